/*
 * Shows two paged consultation lists on one screen, "other" and "my", switched by tabs that move a
 * shared underline drawable. Each list is fetched by ReferralListTask with the shared
 * searchKeyword and filterValue and its own page counter. Its callback passes the results to
 * updateOtherList or updateMyList, which replace the list on a first page and append otherwise.
 * onCreate loads the first other page, then registers a list broadcast receiver and an EventBus
 * subscription, both released in onDestroy. A sort popup can dim the window, and full opacity is
 * restored on dismiss.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.fenvorio.neurology.adapter.ConsultationAdapter;
import com.fenvorio.neurology.bean.PatientDiagnosis;
import com.fenvorio.neurology.bean.PatientDiagnosisListBean;
import com.fenvorio.neurology.event.PayedEvent;
import com.fenvorio.neurology.task.ReferralListTask;
import com.fenvorio.neurology.util.DensityUtil;
import com.fenvorio.neurology.util.PhoneUtils;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class GroupConsultationActivity extends BaseActivity{
	ImageView backButton;
	ImageView addButton;
	TextView otherTab;
	TextView myTab;
	TextView descText;
	EditText searchEdit;
	ImageView clearButton;
	TextView searchText;
	Drawable arrowDrawable;
	/**
	 * Measured widths of the tab labels; the underline drawable is sized to the selected tab's
	 * width.
	 */
	float myTabWidth;
	float otherTabWidth;
	PopupWindow popupWindow;
	private View popupView;
	private RelativeLayout manageOneLayout;
	RelativeLayout manageTwoLayout;
	RelativeLayout manageThreeLayout;
	private RelativeLayout manageFourLayout;
	private View dividerOne;
	private View dividerThree;
	private TextView manageOneText;
	private TextView manageTwoText;
	private TextView manageThreeText;
	PulldownListView otherList;
	PulldownListView myList;
	ArrayList<PatientDiagnosis> otherDiagnoses;
	ArrayList<PatientDiagnosis> myDiagnoses;
	private ConsultationAdapter otherAdapter;
	private ConsultationAdapter myAdapter;
	ImageView emptyImage;
	/**
	 * Sent with every request for either list; both start empty.
	 */
	java.lang.String searchKeyword="";
	java.lang.String filterValue="";
	/**
	 * Page sent with the next other-list request, overwritten by the page number returned in each
	 * response.
	 */
	int otherPage = 0;
	/**
	 * True makes updateOtherList clear and replace the list; false makes it append the response.
	 */
	boolean otherIsFirstPage = true;
	private int otherRecords = 0;
	/**
	 * Load-more is enabled only when the total reported with a first page exceeds this value.
	 */
	private final int PAGE_SIZE = 10;
	int myPage = 0;
	boolean myIsFirstPage = true;
	private int myRecords = 0;
	boolean myListReady=true;
	/**
	 * Cleared once a request-code-100 result has switched to the my list and reloaded it.
	 */
	protected boolean initialLoad=true;
	private View.OnClickListener clickListener = new GroupConsultationClickListener(this);
	private TextView titleText;
	private TextWatcher textWatcher=new GroupConsultationSearchTextWatcher(this);
	private BroadcastReceiver listReceiver = new ConsultationListReceiver(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_group_consultation);
		initView();
		// The other tab is selected first, so only its list is fetched at startup, with a progress
		// indicator.
		loadOtherDiagnoses(true);
		registerReceiver(listReceiver, new IntentFilter("action.conconsultationlistread"));
		// EventBus keeps a reference to each registered subscriber, so the matching unregister in
		// onDestroy stops events from reaching a destroyed activity.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(listReceiver);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * 会诊费用支付成功（GroupConsultationDoctorsActivity 发出）：我的会诊的支付状态随之刷新
	 */
	public void onEventMainThread(PayedEvent event) {
		reloadMyDiagnoses();
	}

	/**
	 * 从第一页重新加载我的会诊
	 */
	void reloadMyDiagnoses() {
		// Resetting both values makes updateMyList clear the list instead of appending, and the
		// reload runs without a progress indicator.
		myPage = 0;
		myIsFirstPage = true;
		loadMyDiagnoses(false);
	}

	@Override
	public void onReload() {
		
	}

	@Override
	protected void initView() {
		titleText=(TextView) findViewById(R.id.tv_cernn_text);
		backButton=(ImageView) findViewById(R.id.iv_title_back);
		addButton=(ImageView) findViewById(R.id.iv_title_right);
		addButton.setBackgroundResource(R.drawable.add_patient);
		titleText.setText(R.string.clinic_group_consultation);
		backButton.setOnClickListener(clickListener);
		addButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);
		addButton.setVisibility(View.VISIBLE);
		otherTab=(TextView) findViewById(R.id.tv_other_consultation);
		myTab=(TextView) findViewById(R.id.tv_my_consultation);
		descText=(TextView) findViewById(R.id.tv_desc);
		searchEdit=(EditText) findViewById(R.id.et_searchname);
		searchEdit.addTextChangedListener(textWatcher);
		clearButton=(ImageView) findViewById(R.id.iv_clear);
		searchText=(TextView) findViewById(R.id.tv_gosearch);
		otherList=(PulldownListView) findViewById(R.id.other_consultation_Pulldown);
		emptyImage=(ImageView) findViewById(R.id.no_resultId);
		// Load-more stays off until a first-page response reports more than PAGE_SIZE records.
		otherList.setPullLoadEnable(false);
		otherDiagnoses=new ArrayList<PatientDiagnosis>();
		otherAdapter=new ConsultationAdapter(this, otherDiagnoses);
		otherAdapter.setConsultType(1);
		otherList.setAdapter(otherAdapter);
		
		myList=(PulldownListView) findViewById(R.id.my_consultation_Pulldown);
		myList.setPullLoadEnable(false);
		myDiagnoses=new ArrayList<PatientDiagnosis>();
		myAdapter=new ConsultationAdapter(this, myDiagnoses);
		myAdapter.setConsultType(2);
		myList.setAdapter(myAdapter);
		
		otherList.setPulldownListViewListener(new GroupConsultationPendingPulldownListener(this));
		myList.setPulldownListViewListener(new GroupConsultationMyPulldownListener(this));
		otherList.setOnItemClickListener(new GroupConsultationPendingItemClickListener(this));
		myList.setOnItemClickListener(new GroupConsultationMyItemClickListener(this));
		otherTab.setOnClickListener(clickListener);
		myTab.setOnClickListener(clickListener);
		descText.setOnClickListener(clickListener);
		searchText.setOnClickListener(clickListener);
		clearButton.setOnClickListener(clickListener);
		// The rounded label width sets the underline width. For a label measuring 84.6 px the
		// arrow spans 85 px and is one pixel taller than the drawable's minimum height.
		otherTabWidth = PhoneUtils.getTextWidth(otherTab, 
				getResources().getText(R.string.other_consultation).toString());
		myTabWidth = PhoneUtils.getTextWidth(myTab, 
				getResources().getText(R.string.my_consultation).toString());
		arrowDrawable = getResources()
				.getDrawable(R.drawable.type_bottom);
		arrowDrawable.setBounds(0, 0, Math.round(otherTabWidth),
				arrowDrawable.getMinimumHeight() + 1);
		// Only the other tab starts underlined, matching the list loaded in onCreate.
		otherTab.setCompoundDrawables(null, null, null, arrowDrawable);
		myTab.setCompoundDrawables(null, null, null, null);
		initPopupMenu();
	}

	/**
	 * Builds the sort popup once from a four-row layout. Rows one and four and two dividers are
	 * hidden, which leaves "by time" and "by name", both routed to clickListener. The popup is 205
	 * dp wide, converted to pixels, and the transparent background together with outside-touchable
	 * lets a tap outside dismiss it.
	 */
	private void initPopupMenu() {
		popupView = ((LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.popup_menu_case_layout, null);
		manageOneLayout = (RelativeLayout) popupView
				.findViewById(R.id.rl_managepatient_One);
		manageTwoLayout = (RelativeLayout) popupView
				.findViewById(R.id.rl_managepatient_two);
		manageThreeLayout = (RelativeLayout) popupView
				.findViewById(R.id.rl_managepatient_thre);
		manageFourLayout = (RelativeLayout) popupView
				.findViewById(R.id.rl_managepatient_four);
		manageFourLayout.setVisibility(View.GONE);
		manageOneText = (TextView) popupView
				.findViewById(R.id.tv_managepatient_One);
		manageTwoText = (TextView) popupView
				.findViewById(R.id.tv_managepatient_two);
		manageThreeText = (TextView) popupView
				.findViewById(R.id.tv_managepatient_thre);
		dividerOne = popupView.findViewById(R.id.v_one);
		dividerThree = popupView.findViewById(R.id.v_thre);
		dividerOne.setVisibility(View.GONE);
		dividerThree.setVisibility(View.GONE);
		manageOneText.setTextColor(getResources().getColor(
				R.color.big_gray));
		manageOneLayout.setVisibility(View.GONE);
		manageTwoText.setText("按时间");
		manageThreeText.setText("按姓名");
		manageTwoLayout.setOnClickListener(clickListener);
		manageThreeLayout.setOnClickListener(clickListener);
		popupWindow = new PopupWindow(popupView,
				DensityUtil.dpToPx(this, 205.0f),
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
		popupView.setOnTouchListener(new GroupConsultationDismissTouchListener(
				this));
		ColorDrawable cd = new ColorDrawable(getResources().getColor(
				R.color.transparent));
		popupWindow.setBackgroundDrawable(cd);
		// Restores full window opacity however the popup is closed.
		popupWindow.setOnDismissListener(new WindowAlphaResetListener());
	}
	
	/**
	 * Applies the alpha to the whole activity window. FLAG_DIM_BEHIND is added on every call,
	 * including the reset to 1.0, and is not cleared here.
	 */
	public void setWindowAlpha(float popupAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = popupAlpha;
		getWindow().setAttributes(lp);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}
	
	/**
	 * Requests list type 2 at the current otherPage. Callers set otherPage and otherIsFirstPage
	 * beforehand, since the response handler uses the flag to choose between replacing and
	 * appending.
	 */
	void loadOtherDiagnoses(boolean showProgress) {
		ReferralListTask referralTask = new ReferralListTask(this,
				searchKeyword, filterValue, otherPage);
		referralTask.setListType(2);
		referralTask.setShowProgress(showProgress);
		referralTask.setListener(new GroupConsultationPendingCallback(this));
		referralTask.execute();
	}
	
	final void stopOtherRefresh() {
		otherList.stopRefresh();
		otherList.stopLoadMore();
	}
	
	/**
	 * result is dereferenced without a null check, so the caller must pass a bean. Records and
	 * page arrive as strings, and Integer.valueOf throws NumberFormatException on non-numeric
	 * text. For example, a first page reporting records "23" enables load-more because 23 > 10,
	 * while "8" disables it.
	 */
	void updateOtherList(final PatientDiagnosisListBean result) {
		if(otherIsFirstPage) {
			otherDiagnoses.clear();
			otherDiagnoses.addAll(result.getDiagnosis());
			otherAdapter.notifyDataSetChanged();
			otherRecords = Integer.valueOf(result
					.getRecords());
			otherPage = Integer
					.valueOf(result.getPage());
			if (otherRecords > PAGE_SIZE) {
				otherList.setPullLoadEnable(true);
			} else {
				otherList.setPullLoadEnable(false);
			}
		}else{
			// Later pages only append and advance the page; the record total and the load-more
			// flag stay as the first page set them.
			otherDiagnoses.addAll(result.getDiagnosis());
			otherAdapter.notifyDataSetChanged();
			otherPage = Integer.valueOf(result
					.getPage());
		}
	}
	
	final void stopMyRefresh() {
		myList.stopRefresh();
		myList.stopLoadMore();
	}
	
	/**
	 * Follows the same replace-or-append rule as updateOtherList, except that a null result is
	 * ignored and the list stays unchanged.
	 */
	void updateMyList(final PatientDiagnosisListBean result) {
		if (result != null) {
			if (myIsFirstPage) {
				myDiagnoses.clear();
				myDiagnoses.addAll(result.getDiagnosis());
				myAdapter.notifyDataSetChanged();
				myRecords = Integer.valueOf(result
						.getRecords());
				myPage = Integer
						.valueOf(result.getPage());
				if (myRecords > PAGE_SIZE) {
					myList.setPullLoadEnable(true);
				} else {
					myList.setPullLoadEnable(false);
				}
			}else{
				myDiagnoses.addAll(result.getDiagnosis());
				myAdapter.notifyDataSetChanged();
				myPage = Integer.valueOf(result
						.getPage());
			}
		}
	}
	
	class WindowAlphaResetListener implements
			android.widget.PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			setWindowAlpha(1.0f);
		}
	}
	
	/**
	 * Requests list type 3 at the current myPage, with results handled by
	 * GroupConsultationMyCallback.
	 */
	void loadMyDiagnoses(boolean showProgress) {
		ReferralListTask  referraltask=new ReferralListTask(this, searchKeyword, filterValue, myPage);
		referraltask.setListType(3);
		referraltask.setShowProgress(showProgress);
		referraltask.setListener(new GroupConsultationMyCallback(this));
		referraltask.execute();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 100 switches to the my tab and reloads its first page; other codes or
		// missing data do nothing.
		if (resultCode == RESULT_OK && data != null) {
			if (requestCode == 100) {
				// Checked against the entries already held, before the reload below returns.
				if (myDiagnoses.size() <= 0 ) {
					emptyImage.setVisibility(View.VISIBLE);
				}else{
					emptyImage.setVisibility(View.GONE);
				}
				arrowDrawable.setBounds(0, 0, Math.round(myTabWidth),
						arrowDrawable.getMinimumHeight() + 1);
				otherTab.setCompoundDrawables(null, null, null, null);
				myTab.setCompoundDrawables(null, null, null, arrowDrawable);
				otherList.setVisibility(View.GONE);
				myList.setVisibility(View.VISIBLE);
				myPage=0;
				myIsFirstPage=true;
				loadMyDiagnoses(true);
				initialLoad=false;
			}
			
		}
	}

	@Override
	protected void onRetry() {
		
	}
	
}
