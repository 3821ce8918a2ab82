/*
 * Shows two pageable referral lists, "other" and "my". Each list has its own backing list,
 * adapter, page number, record count and reload flag. Requests go through ReferralListTask with a
 * list type and the shared keyword and keywordType. fillOtherReferrals and fillMyReferrals take a
 * loaded PatientDiagnosisListBean and either replace the list or append to it, depending on that
 * list's reload flag. One bottom indicator drawable is moved between the two tab labels to mark
 * the active tab, a popup menu offers two sort choices, and a request 100 result switches to the
 * "my" tab and reloads it from page 0.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.adapter.ReferralPatientAdapter;
import com.fenvorio.neurology.bean.PatientDiagnosis;
import com.fenvorio.neurology.bean.PatientDiagnosisListBean;
import com.fenvorio.neurology.task.ReferralListTask;
import com.fenvorio.neurology.util.DensityUtil;
import com.fenvorio.neurology.util.PhoneUtils;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;

public class ReferralActivity extends BaseActivity {

	ImageView backButton;
	ImageView titleRightButton;
	/**
	 * Measured text widths of the two tab labels, used as the indicator's width when it is placed
	 * under each tab.
	 */
	float otherTabWidth;
	float myTabWidth;
	/**
	 * A single drawable shared by both tabs; only one tab holds it as its bottom compound drawable
	 * at a time.
	 */
	Drawable indicatorDrawable;

	private TextView titleText;// 标题

	TextView otherReferralTab;
	TextView myReferralTab;
	TextView descText;
	ImageView clearButton;
	TextView searchButton;
	EditText searchEdit;
	ImageView noResultView;
	PulldownListView otherReferralList;
	PulldownListView myReferralList;
	private ReferralPatientAdapter otherAdapter;
	private ReferralPatientAdapter myAdapter;
	ArrayList<PatientDiagnosis> otherReferrals;
	ArrayList<PatientDiagnosis> myReferrals;

	/**
	 * Search terms sent with every list request for both tabs; both start empty.
	 */
	java.lang.String keyword = "";
	java.lang.String keywordType = "";

	/**
	 * Page number sent with the next "other" request; after each load it is replaced by the page
	 * the response reports.
	 */
	int otherPage = 0;
	/**
	 * When true, the next "other" result replaces the list; when false, it is appended.
	 */
	boolean reloadOther = true;
	private int otherRecords = 0;
	/**
	 * After a reload, pull-to-load-more is enabled only when the record count is above this value.
	 */
	private final int pageSize = 10;

	int myPage = 0;
	boolean reloadMy = true;
	private int myRecords = 0;

	boolean myListInitialized = true;

	protected boolean autoRefresh = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set and the views are wired before super.onCreate runs. The first "other"
		// page is then requested at once, with page 0 and reload mode on.
		setContentView(R.layout.activity_referral);

		initViews();
		loadOtherReferrals();

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);

		backButton = (ImageView) findViewById(R.id.iv_title_back);
		titleRightButton = (ImageView) findViewById(R.id.iv_title_right);
		titleRightButton.setBackgroundResource(R.drawable.add_patient);
		
		titleText.setText(R.string.clinic_referral);
		backButton.setOnClickListener(clickListener);
		titleRightButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);
		titleRightButton.setVisibility(View.VISIBLE);

		otherReferralTab = (TextView) findViewById(R.id.tv_other_referral);
		myReferralTab = (TextView) findViewById(R.id.tv_my_referral);

		descText = (TextView) findViewById(R.id.tv_desc);
		searchEdit = (EditText) findViewById(R.id.et_searchname);
		searchEdit.addTextChangedListener(searchWatcher);
		clearButton = (ImageView) findViewById(R.id.iv_clear);
		searchButton = (TextView) findViewById(R.id.tv_gosearch);

		otherReferralList = (PulldownListView) findViewById(R.id.other_referral_Pulldown);
		noResultView = (ImageView) findViewById(R.id.no_resultId);

		// Load-more stays off until fillOtherReferrals sees more records than pageSize.
		otherReferralList.setPullLoadEnable(false);
		otherReferralList.setVisibility(View.VISIBLE);
	
		otherReferrals = new ArrayList<PatientDiagnosis>();
		// The last constructor argument tells the adapter which list it serves: 1 for "other", 2
		// for "my".
		otherAdapter = new ReferralPatientAdapter(this, otherReferrals, 1);
		otherReferralList.setAdapter(otherAdapter);

		myReferralList = (PulldownListView) findViewById(R.id.my_referral_Pulldown);
		myReferralList.setPullLoadEnable(false);
		myReferrals = new ArrayList<PatientDiagnosis>();
		myAdapter = new ReferralPatientAdapter(this, myReferrals, 2);
		myReferralList.setAdapter(myAdapter);
		// Each list gets its own refresh listener and item click listener, all built with this
		// activity.
		otherReferralList.setPulldownListViewListener(new OtherReferralRefreshListener(this));
		myReferralList.setPulldownListViewListener(new MyReferralRefreshListener(this));

		myReferralList.setOnItemClickListener(new MyReferralItemClickListener(this));
		otherReferralList.setOnItemClickListener(new OtherReferralItemClickListener(this));
		
		otherReferralTab.setOnClickListener(clickListener);
		myReferralTab.setOnClickListener(clickListener);
		descText.setOnClickListener(clickListener);

		searchButton.setOnClickListener(clickListener);
		clearButton.setOnClickListener(clickListener);

		// The widths are measured from the label strings so the indicator matches the text rather
		// than the whole tab.
		otherTabWidth = PhoneUtils.getTextWidth(otherReferralTab, getResources()
				.getText(R.string.other_referral).toString());
		myTabWidth = PhoneUtils.getTextWidth(myReferralTab, getResources().getText(
				R.string.my_referral).toString());

		indicatorDrawable = getResources().getDrawable(R.drawable.type_bottom);
		// Height is the drawable's minimum height plus one pixel; at start the indicator sits
		// under the "other" tab.
		indicatorDrawable.setBounds(0, 0, Math.round(otherTabWidth),
				indicatorDrawable.getMinimumHeight() + 1);

		otherReferralTab.setCompoundDrawables(null, null, null, indicatorDrawable);
		myReferralTab.setCompoundDrawables(null, null, null, null);
		initPopupMenu();
	}

	@Override
	protected void initData() {

	}

	@Override
	public void initListeners() {

	}

	/**
	 * Field initializers run during construction, before onCreate. So this listener and
	 * searchWatcher already exist when initViews attaches them, even though they are declared
	 * further down.
	 */
	private View.OnClickListener clickListener = new ReferralClickListener(this);

	/**
	 * Builds a request for the "other" list (list type 1) from the current search terms and
	 * otherPage, with the progress indicator shown. The result goes to OtherReferralLoadCallback.
	 */
	final void loadOtherReferrals() {
		ReferralListTask task = new ReferralListTask(this, keyword, keywordType, otherPage);
		task.setListType(1);
		task.setShowProgress(true);
		task.setListener(new OtherReferralLoadCallback(this));
		task.execute();
	}

	/**
	 * Same as loadOtherReferrals but for the "my" list, using list type 0, myPage and
	 * MyReferralLoadCallback.
	 */
	final void loadMyReferrals() {
		ReferralListTask task = new ReferralListTask(this, keyword, keywordType, myPage);
		task.setListType(0);
		task.setShowProgress(true);
		task.setListener(new MyReferralLoadCallback(this));
		task.execute();
	}

	private View popupView;
	PopupWindow popupWindow;
	private RelativeLayout manageOneLayout, manageFourLayout;
	RelativeLayout manageTwoLayout, manageThreeLayout;
	private TextView manageOneText, manageTwoText, manageThreeText;
	private View dividerOne, dividerThree;

	private void initPopupMenu() {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so its size comes from the PopupWindow created below.
		popupView = layoutInflater.inflate(R.layout.popup_menu_case_layout, null);
		manageOneLayout = (RelativeLayout) popupView.findViewById(R.id.rl_managepatient_One);
		manageTwoLayout = (RelativeLayout) popupView.findViewById(R.id.rl_managepatient_two);
		manageThreeLayout = (RelativeLayout) popupView.findViewById(R.id.rl_managepatient_thre);
		manageFourLayout = (RelativeLayout) popupView.findViewById(R.id.rl_managepatient_four);
		// Only rows two and three stay visible. Rows one and four and dividers one and three are
		// hidden, and rows two and three are relabelled as sort by time and sort by name.
		manageFourLayout.setVisibility(View.GONE);
		manageOneText = (TextView) popupView.findViewById(R.id.tv_managepatient_One);
		manageTwoText = (TextView) popupView.findViewById(R.id.tv_managepatient_two);
		manageThreeText = (TextView) popupView.findViewById(R.id.tv_managepatient_thre);
		dividerOne = popupView.findViewById(R.id.v_one);
		dividerThree = popupView.findViewById(R.id.v_thre);
		dividerOne.setVisibility(View.GONE);
		dividerThree.setVisibility(View.GONE);
		manageOneText.setTextColor(getResources().getColor(R.color.big_gray));
		manageOneLayout.setVisibility(View.GONE);
		manageTwoText.setText("按时间");
		manageThreeText.setText("按姓名");

		manageTwoLayout.setOnClickListener(clickListener);
		manageThreeLayout.setOnClickListener(clickListener);

		// The popup is 205 dp wide, converted to pixels, with content height; the true argument
		// makes the window focusable.
		popupWindow = new PopupWindow(popupView, DensityUtil.dpToPx(this, 205), WindowManager.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
		popupView.setOnTouchListener(new PopupTouchListener(popupWindow));
		// A transparent background is set together with outside-touchable so that a touch outside
		// can dismiss the popup.
		ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.transparent));
		popupWindow.setBackgroundDrawable(dw);
		// Dismissing the popup restores full window opacity through setWindowAlpha(1f).
		popupWindow.setOnDismissListener(new WindowRestoreDismissListener());
	}

	/**
	 * 修改背景透明度
	 * @param alpha
	 */
	public void setWindowAlpha(float alpha) {
		// Changes the alpha of the whole activity window, where 1f is fully opaque. Each call also
		// adds FLAG_DIM_BEHIND.
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.alpha = alpha;
		getWindow().setAttributes(layoutParams);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	class WindowRestoreDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			setWindowAlpha(1f);// close PopupWindow, BackgroundAlpha enable

		}
	}

	/**
	 * Ends both the pull-to-refresh and the load-more animation, since either gesture may have
	 * started the request.
	 */
	final void stopOtherLoading() {
		otherReferralList.stopRefresh();
		otherReferralList.stopLoadMore();
	}

	final void stopMyLoading() {
		myReferralList.stopRefresh();
		myReferralList.stopLoadMore();
	}

	/**
	 * Does nothing when the bean is null. In reload mode it replaces the list, stores the total
	 * record count and the returned page, and turns load-more on only when records exceed
	 * pageSize: 25 records enable it, 10 do not. In append mode it adds the new rows and updates
	 * the page, but leaves the record count and the load-more setting as they were.
	 */
	void fillOtherReferrals(PatientDiagnosisListBean yncRecList) {
		if (yncRecList != null)
			if (reloadOther) {
				otherReferrals.clear();
				otherReferrals.addAll(yncRecList.getDiagnosis());
				otherAdapter.notifyDataSetChanged();
				otherRecords=Integer.valueOf(yncRecList.getRecords());
				otherPage = Integer.valueOf(yncRecList.getPage());
				if(otherRecords>pageSize){
					otherReferralList.setPullLoadEnable(true);
				}else{
					otherReferralList.setPullLoadEnable(false);
				}
			} else {
				otherReferrals.addAll(yncRecList.getDiagnosis());
				otherAdapter.notifyDataSetChanged();
				otherPage = Integer.valueOf(yncRecList.getPage());
			}
	}

	/**
	 * Mirrors fillOtherReferrals for the "my" list, using reloadMy, myRecords, myPage and
	 * myReferralList.
	 */
	void fillMyReferrals(PatientDiagnosisListBean yncRecList) {
		if (yncRecList != null)
			if (reloadMy) {
				myReferrals.clear();
				myReferrals.addAll(yncRecList.getDiagnosis());
				myAdapter.notifyDataSetChanged();
				myRecords=Integer.valueOf(yncRecList.getRecords());
				myPage = Integer.valueOf(yncRecList.getPage());
				if(myRecords>pageSize){
					myReferralList.setPullLoadEnable(true);
				}else{
					myReferralList.setPullLoadEnable(false);
				}
			} else {
				myReferrals.addAll(yncRecList.getDiagnosis());
				myAdapter.notifyDataSetChanged();
				myPage = Integer.valueOf(yncRecList.getPage());
			}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && data != null) {
			// Request 100 switches the screen to the "my" tab. The no-result view follows the
			// current size of myReferrals, and the indicator is resized to the "my" label and
			// moved under it. The "my" list is then shown and a fresh first page is requested in
			// reload mode.
			if (requestCode == 100) {
				if (myReferrals.size() <= 0) {
					noResultView.setVisibility(View.VISIBLE);
				} else {
					noResultView.setVisibility(View.GONE);
				}
				indicatorDrawable.setBounds(0, 0, Math.round(myTabWidth),
						indicatorDrawable.getMinimumHeight() + 1);
				otherReferralTab.setCompoundDrawables(null, null, null, null);
				myReferralTab.setCompoundDrawables(null, null, null, indicatorDrawable);
				otherReferralList.setVisibility(View.GONE);
				myReferralList.setVisibility(View.VISIBLE);
				myPage = 0;
				reloadMy = true;
				loadMyReferrals();
			}
		}
	}

	/**
	 * Restarts the "other" list from page 0 in reload mode, so the next result replaces the list
	 * instead of appending to it.
	 */
	public void refreshOtherReferrals() {
		otherPage = 0;
		reloadOther = true;
		loadOtherReferrals();
	}

	private TextWatcher searchWatcher = new SearchTextWatcher(this);

}
