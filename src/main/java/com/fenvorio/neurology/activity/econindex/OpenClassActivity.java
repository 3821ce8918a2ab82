/*
 * Shows a searchable, pageable list of OpenClassBean items fetched by ReleaseProjectListTask, plus
 * a popup that offers two sort options. onCreate binds the views in initViews, which also builds
 * the popup, and then calls loadList, whose OpenClassListCallback is handed the activity. loadList
 * reads the package-visible fields searchName, searchKey and page, and fillList writes page and
 * the items list the adapter displays. The isRefresh field decides whether fillList replaces the
 * list or appends to it. The click, text-watch, refresh and item-click helpers each receive the
 * activity and reach this shared state through it.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.adapter.OpenClassAdapter;
import com.fenvorio.neurology.bean.OpenClassBean;
import com.fenvorio.neurology.bean.OpenClassListBean;
import com.fenvorio.neurology.task.ReleaseProjectListTask;
import com.fenvorio.neurology.util.DensityUtil;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;

public class OpenClassActivity extends BaseActivity{

	TextView descText;
	TextView searchText;
	private PulldownListView listView;
	EditText searchEdit;
	ImageView clearButton;
	private ImageView noResultImage;
	String searchName = "";
	String searchKey = "";
	PopupWindow popupWindow;
	private RelativeLayout optionOneLayout;
	RelativeLayout optionTwoLayout;
	RelativeLayout optionThreeLayout;
	private RelativeLayout optionFourLayout;
	private TextView optionOneText;
	private TextView optionTwoText;
	private TextView optionThreeText;
	private View dividerOne;
	private View dividerThree;
	private View popupView;
	ArrayList<OpenClassBean> items;
	private OpenClassAdapter adapter;
	int page = 0;
	boolean isRefresh = true;
	private int totalRecords = 0;
	private final int pageSize = 10;
	private TextView titleText;
	ImageView backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is bound and the first load is started before super.onCreate runs, so
		// BaseActivity's onCreate already sees bound views.
		setContentView(R.layout.activity_openclass);
		initViews();
		loadList();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onViewReady() {

	}

	@Override
	protected void initViews() {
		titleText = (TextView)findViewById(R.id.tv_cernn_text);
		backButton = (ImageView)findViewById(R.id.iv_title_back);
		
		titleText.setText(R.string.clinic_openclass);
		backButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);
		
		descText = (TextView)findViewById(R.id.tv_desc);
		searchEdit = (EditText)findViewById(R.id.et_searchname);
		searchEdit.addTextChangedListener(textWatcher);
		clearButton = (ImageView)findViewById(R.id.iv_clear);
		searchText = (TextView)findViewById(R.id.tv_gosearch);
		listView = (PulldownListView)findViewById(R.id.openclass_Pulldown);
		noResultImage = (ImageView)findViewById(R.id.no_resultId);
		
		// The list shows noResultImage whenever the adapter has no items, both before the first
		// response and when a search matches nothing.
		listView.setEmptyView(noResultImage);
		// Loading more stays off until fillList sees a total above pageSize.
		listView.setPullLoadEnable(false);
		listView.setVisibility(View.VISIBLE);
		items = new ArrayList<OpenClassBean>();
		
		// The adapter holds this same items instance, and fillList changes it in place. Assigning
		// a new list to items would leave the adapter showing the old one.
		adapter = new OpenClassAdapter(this,items);
		listView.setAdapter(adapter);
		
		listView.setPulldownListViewListener(new OpenClassRefreshListener(this));
		listView.setOnItemClickListener(new OpenClassListItemClickListener(this));
		
		
		descText.setOnClickListener(clickListener);
		searchText.setOnClickListener(clickListener);
		clearButton.setOnClickListener(clickListener);

		initPopup();
	}
	
	/**
	 * Field initializers run during construction, before onCreate, so this listener and
	 * textWatcher already exist when initViews attaches them.
	 */
	private View.OnClickListener clickListener = new OpenClassClickListener(this);

	private TextWatcher textWatcher = new OpenClassTextWatcher(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onPageReset() {

	}
	
	/**
	 * The request uses whatever searchName, searchKey and page hold at call time, so callers must
	 * set them, and isRefresh, before calling.
	 */
	final void loadList(){
		ReleaseProjectListTask task= new ReleaseProjectListTask(this,searchName,searchKey,page);
		task.setShowProgress(true);
		task.setListener(new OpenClassListCallback(this));
		task.execute();
	}
	
	private void initPopup() {
		final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.popup_menu_case_layout, null);

		optionOneLayout = (RelativeLayout) popupView
				.findViewById(R.id.rl_managepatient_One);
		optionTwoLayout = (RelativeLayout) popupView
				.findViewById(R.id.rl_managepatient_two);
		optionThreeLayout = (RelativeLayout) popupView
				.findViewById(R.id.rl_managepatient_thre);
		optionFourLayout = (RelativeLayout) popupView
				.findViewById(R.id.rl_managepatient_four);
		// Option four, option one and the dividers are hidden. Only options two and three stay
		// visible, and both route to the shared clickListener.
		optionFourLayout.setVisibility(View.GONE);

		optionOneText = (TextView) popupView
				.findViewById(R.id.tv_managepatient_One);
		optionTwoText = (TextView) popupView
				.findViewById(R.id.tv_managepatient_two);
		optionThreeText = (TextView) popupView
				.findViewById(R.id.tv_managepatient_thre);
		dividerOne = (View) popupView.findViewById(R.id.v_one);
		dividerThree = (View) popupView.findViewById(R.id.v_thre);
		dividerOne.setVisibility(View.GONE);
		dividerThree.setVisibility(View.GONE);
		optionOneText.setTextColor(getResources().getColor(R.color.big_gray));
		optionOneLayout.setVisibility(View.GONE);
		optionTwoText.setText("按时间");
		optionThreeText.setText("按姓名");

		optionTwoLayout.setOnClickListener(clickListener);
		optionThreeLayout.setOnClickListener(clickListener);

		// The width is 205dp converted to pixels for this screen, the height wraps the content,
		// and the final true makes the popup focusable.
		popupWindow = new PopupWindow(popupView,
				DensityUtil.dpToPx(this, 205),
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
		popupView.setOnTouchListener(new PopupTouchListener(popupWindow));
		// A background drawable lets touches outside the popup dismiss it, which
		// setOutsideTouchable alone does not ensure on older Android releases.
		ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.transparent));
		popupWindow.setBackgroundDrawable(cd);
		// On dismissal the window alpha is restored to 1, undoing any dimming applied through
		// setWindowAlpha.
		popupWindow.setOnDismissListener(new ResetAlphaOnDismissListener());
	}

	class ResetAlphaOnDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			setWindowAlpha(1);
		}

	}

	/**
	 * set alpha
	 * 
	 * @param alpha window alpha
	 */
	public void setWindowAlpha(float alpha) {
		// Changes the alpha of the whole activity window. Every call also adds FLAG_DIM_BEHIND,
		// including the restoring call with 1.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = alpha;
		getWindow().setAttributes(params);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	/**
	 * Ends both the pull-down refresh indicator and the load-more indicator, whichever was
	 * running.
	 */
	final void stopRefreshing() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * A null response changes nothing. On refresh the list is replaced and the record total and
	 * page are parsed from strings with Integer.valueOf. Load-more is enabled only when the total
	 * exceeds 10: 25 records enable it, while exactly 10 disable it.
	 */
	void fillList(OpenClassListBean data) {
		if (data != null) {
			if (isRefresh) {
				items.clear();
				items.addAll(data.getList());
				adapter.notifyDataSetChanged();
				totalRecords = Integer.valueOf(data.getRecords());
				page = Integer.valueOf(data.getPage());
				if (totalRecords > pageSize) {
					listView.setPullLoadEnable(true);
				} else {
					listView.setPullLoadEnable(false);
				}
			} else {
				// Load-more appends the new page's items and updates page, but leaves totalRecords
				// and the load-more switch unchanged.
				items.addAll(data.getList());
				adapter.notifyDataSetChanged();
				page = Integer.valueOf(data.getPage());
			}
		}
	}
}
