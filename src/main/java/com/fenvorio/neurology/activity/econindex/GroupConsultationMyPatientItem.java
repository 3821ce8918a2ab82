/*
 * Shows one group consultation case in detail. onCreate reads the launch Intent extras, builds the
 * screen in initViews, then starts a ReferralDetailTask2 request that reports to
 * ResultLoadCallback. initViews decides which sections, buttons and doctor-list features appear,
 * from the title and inviteStatus extras. fillData copies the loaded PatientDiagnosis into the
 * views: the avatar, the plan list, the doctor list and the price total. One shared click listener
 * serves the title bar, the tabs, the buttons and the input dialog. onActivityResult repeats the
 * same load when request code 100 comes back with data.
 */
package com.fenvorio.neurology.activity.econindex;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.adapter.DoctorListAdapter;
import com.fenvorio.neurology.adapter.PlanAdapter2;
import com.fenvorio.neurology.bean.DoctorForZZ;
import com.fenvorio.neurology.bean.PatientDiagnosis;
import com.fenvorio.neurology.bean.Plan;
import com.fenvorio.neurology.task.ReferralDetailTask2;
import com.fenvorio.neurology.util.ConfirmDialog;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.ImageLoader;
import com.fenvorio.neurology.util.ListViewUtils;
import com.fenvorio.neurology.util.PhoneUtils;
import com.fenvorio.neurology.view.MyListView;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen whose layout and allowed actions depend on extras given at launch and on the
 * PatientDiagnosis loaded afterwards.
 */
public class GroupConsultationMyPatientItem extends BaseActivity {
	
	private TextView applyNameView;
	
	private TextView applyDateView;
	
	private TextView phoneView;
	
	private TextView firstDateView;
	
	private TextView firstReferralView;
	
	private TextView firstSuggestView;

	private TextView doctorsTimeView;
	
	private TextView addDoctorsTimeView;
	
	ListView caseListView;
	
	private TextView nickView;

	private TextView goodEntityView;
	
	private TextView descriptionView;

	private TextView updateReferralView;

	private TextView titleView;
	
	ImageView backIconView;

	TextView leftView;
	
	TextView rightView;
	
	/**
	 * Pixel widths of the two tab labels, measured with each view's paint; the left width sets how
	 * wide the underline drawable is.
	 */
	float leftTextWidth;

	float rightTextWidth;
	
	Drawable bottomDrawable;
	/**
	 * 患者头像处显示的值
	 */
	TextView iconTextView;
	
	ImageView iconView;
	
	/**
	 * Created when the field is initialised, so it already exists when initViews and
	 * initInputDialog attach it to every clickable view and to both dialog buttons.
	 */
	private View.OnClickListener clickListener = new ItemClickListener(this);
	
	protected int status;
	
	ScrollView applyScrollView;
	
	RelativeLayout patientLayout;
	
	Button updateButton;
	
	Button gotoButton;
	
	private String title;
	
	/**
	 * Holds the loaded case and must be non-null before fillData runs, because fillData reads it
	 * on its first line.
	 */
	protected PatientDiagnosis diagnosis;
	
	String itemId;
	
	String patientId;
	
	String projectId;
	
	String projectPatientId;
	
	private String inviteStatus;
	
	private String payStatus;
	
	String startVideoMeetingStatus;
	
	String meetingId;
	
	String email;
	
	String password;
	
	String code;
	//订单编号
	String orderNum;
	
	String havePlanFlag;
	
	boolean publicCellphoneFlag;
	/**
	 * 患者姓名
	 */
	String patientName;
	String applyId;
	
	boolean loaded = false;
	private LinearLayout doctorsTimeLayout;
	private LinearLayout addDoctorsTimeLayout;
	private LinearLayout applyLayout;
	TextView addDoctorView;
	MyListView doctorListView;
	private SwipeMenuCreator menuCreator;
	/**
	 * Starts empty and is replaced in fillData together with a new caseAdapter, so a saved
	 * reference to the old list or adapter goes stale.
	 */
	List<Plan> planList;
	/**
	 * Backing list owned by doctorAdapter; fillData clears and refills this same instance so the
	 * adapter keeps seeing its rows.
	 */
	List<DoctorForZZ> doctorList;
	DoctorListAdapter doctorAdapter;
	private RelativeLayout saveLayout;
	private TextView titleDoctorView;
	private TextView priceView;
	TextView saveView;
	
	PlanAdapter2 caseAdapter;
	/**
	 * Created only when inviteStatus is "0"; in the other modes it stays null.
	 */
	ConfirmDialog popupHelper;
	Dialog inputDialog;
	private View dialogView;
	TextView dialogContentView;
	private TextView dialogTitleView;
	EditText dialogPicEdit;
	EditText dialogInfoEdit;
	Button dialogOkButton;
	Button dialogCancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_referral_item);
		// The extras must be read before initViews, because initViews uses title and inviteStatus
		// to choose what is visible.
		title = getIntent().getStringExtra("TITLE");
		itemId = getIntent().getStringExtra("ID");
		inviteStatus = getIntent().getStringExtra("inviteStatus");
		payStatus = getIntent().getStringExtra("paystatus");
		startVideoMeetingStatus = getIntent().getStringExtra("startVideoMeetingStatus");
		meetingId = getIntent().getStringExtra("meetingId");
		email = getIntent().getStringExtra("email");
		password = getIntent().getStringExtra("password");
		code = getIntent().getStringExtra("code");
		orderNum = getIntent().getStringExtra("orderNum");
		initViews();
		// Source type 2 and a visible progress dialog. The same request is rebuilt in
		// onActivityResult.
		ReferralDetailTask2 loadReferralTask = new ReferralDetailTask2(this, itemId);
		loadReferralTask.setSourceType(2);
		loadReferralTask.setShowProgress(true);
		loadReferralTask.setListener(new ResultLoadCallback(this));

		loadReferralTask.execute();
		super.onCreate(savedInstanceState);
	}

	/**
	 * Finds and wires every view. Visibility is then set in two passes: first by title, then by
	 * inviteStatus. The inviteStatus pass runs later and also sets addDoctorView, so its value
	 * wins.
	 */
	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.tv_cernn_text);
		backIconView = (ImageView) findViewById(R.id.iv_title_back);
		titleView.setText(title);
		backIconView.setOnClickListener(clickListener);
		backIconView.setVisibility(View.VISIBLE);

		patientLayout = (RelativeLayout) findViewById(R.id.rl_patient);
		
		iconTextView = (TextView) findViewById(R.id.tv_icon);
		iconView = (ImageView) findViewById(R.id.iv_icon);
		nickView = (TextView) findViewById(R.id.tv_nick);
		goodEntityView = (TextView) findViewById(R.id.tv_goodEntityName);
		descriptionView = (TextView) findViewById(R.id.tv_shuoming);

		leftView = (TextView) findViewById(R.id.tv_lift);
		rightView = (TextView) findViewById(R.id.tv_right);

		firstReferralView = (TextView) findViewById(R.id.tv_first_referral);
		firstSuggestView = (TextView) findViewById(R.id.tv_first_referralID);
		updateReferralView = (TextView) findViewById(R.id.tv_update_referral);
		updateReferralView.setVisibility(View.GONE);
		updateButton = (Button) findViewById(R.id.bt_update);
		gotoButton = (Button) findViewById(R.id.bt_goto);

		applyNameView = (TextView) findViewById(R.id.tv_apply_name);
		applyDateView = (TextView) findViewById(R.id.tv_apply_date);
		phoneView = (TextView) findViewById(R.id.tv_phone);
		firstDateView = (TextView) findViewById(R.id.tv_first_date);
		applyLayout = (LinearLayout) findViewById(R.id.ll_apply);
		addDoctorsTimeLayout = (LinearLayout) findViewById(R.id.ll_add_doctors_time);
		doctorsTimeLayout = (LinearLayout) findViewById(R.id.ll_doctors_time);
		doctorsTimeView = (TextView) findViewById(R.id.tv_doctors_time);
		addDoctorsTimeView = (TextView) findViewById(R.id.tv_add_doctors_time);
		addDoctorView = (TextView) findViewById(R.id.tv_add_doctor);
		saveLayout = (RelativeLayout) findViewById(R.id.rl_save);
		titleDoctorView = (TextView) findViewById(R.id.tv_title_doctor);
		priceView = (TextView) findViewById(R.id.tv_prics);
		saveView = (TextView) findViewById(R.id.tv_save);
		doctorListView = (MyListView) findViewById(R.id.lv_add_doctors);
		doctorListView.setPullLoadEnable(false);
		doctorListView.setPullRefreshEnable(false);
		doctorList = new ArrayList<DoctorForZZ>();
		doctorAdapter = new DoctorListAdapter(this, doctorList);
		doctorListView.setAdapter(doctorAdapter);

		leftView.setText("会诊申请");
		// The title is compared with string resources. A title matching neither leaves the apply,
		// doctor-time and add-doctor views as the layout declares them.
		if(getResources().getString(R.string.my_consultation).equals(title)){
			applyLayout.setVisibility(View.GONE);
			addDoctorView.setVisibility(View.VISIBLE);
			doctorListView.setVisibility(View.VISIBLE);
			addDoctorsTimeLayout.setVisibility(View.VISIBLE);
		}else if(getResources().getString(R.string.other_consultation).equals(title)){
			applyLayout.setVisibility(View.VISIBLE);
			doctorsTimeLayout.setVisibility(View.VISIBLE);
		}
		
		applyScrollView = (ScrollView) findViewById(R.id.sll_apply);
		
		caseListView = (ListView) findViewById(R.id.lv_case);
		planList = new ArrayList<Plan>();
		// havePlanFlag is still null at this point, since only fillData assigns it. The adapter is
		// built again there once the flag is known.
		caseAdapter = new PlanAdapter2(this, planList, havePlanFlag);
		caseListView.setAdapter(caseAdapter);
		
		caseListView.setOnItemClickListener(new CaseItemClickListener(this));
		
		// Only the left tab receives the underline. Its width is the measured label width rounded,
		// for example 87.6 px becomes 88, and its height is the drawable's minimum height plus
		// one.
		leftTextWidth = PhoneUtils.getTextWidth(leftView, getResources().getText(R.string.other_referral).toString());
		rightTextWidth = PhoneUtils.getTextWidth(rightView, getResources().getText(R.string.my_referral).toString());
		bottomDrawable = getResources().getDrawable(R.drawable.type_bottom);
		bottomDrawable.setBounds(0, 0, Math.round(leftTextWidth), bottomDrawable.getMinimumHeight() + 1);
		leftView.setCompoundDrawables(null, null, null, bottomDrawable);
		rightView.setCompoundDrawables(null, null, null, null);
		
		// Lets long referral and suggestion text scroll inside its own TextView instead of growing
		// the view.
		firstReferralView.setMovementMethod(ScrollingMovementMethod.getInstance());
		firstSuggestView.setMovementMethod(ScrollingMovementMethod.getInstance());
		
		addDoctorView.setOnClickListener(clickListener);
		patientLayout.setOnClickListener(clickListener);
		leftView.setOnClickListener(clickListener);
		rightView.setOnClickListener(clickListener);
		updateButton.setOnClickListener(clickListener);
		gotoButton.setOnClickListener(clickListener);
		saveView.setOnClickListener(clickListener);
		
		firstReferralView.setOnTouchListener(new FirstReferralTouchListener(this));
		firstSuggestView.setOnTouchListener(new FirstReferralTouchListener(this));
		
		// Mode "0" is the only editable one. It adds the swipe menu, doctor row clicks, the
		// confirm dialog with PayCallback and the input dialog, and hides the update and goto
		// buttons.
		if ("0".equals(inviteStatus)) {
			doctorAdapter.setStatusMode(0);
			addDoctorView.setVisibility(View.VISIBLE);
			createMenuCreator();
			doctorListView.setMenuCreator(menuCreator);
			doctorListView.setOnMenuItemClickListener(new MenuItemClickListener(this));
			doctorListView.setOnItemClickListener(new DoctorItemClickListener(this));
			popupHelper = new ConfirmDialog(this);
			popupHelper.setListener(new PayCallback(this));
			updateButton.setVisibility(View.GONE);
			gotoButton.setVisibility(View.GONE);
			initInputDialog();
		} else if ("1".equals(inviteStatus) || "2".equals(inviteStatus)) {
			doctorAdapter.setStatusMode(0);
			addDoctorView.setVisibility(View.GONE);
			saveLayout.setVisibility(View.VISIBLE);
			titleDoctorView.setVisibility(View.VISIBLE);
			priceView.setVisibility(View.GONE);
			saveView.setVisibility(View.GONE);
			updateButton.setVisibility(View.GONE);
			gotoButton.setVisibility(View.GONE);
		}else if("3".equals(inviteStatus)||"4".equals(inviteStatus)){
			doctorAdapter.setStatusMode(1);
			addDoctorView.setVisibility(View.GONE);
			saveLayout.setVisibility(View.VISIBLE);
			titleDoctorView.setVisibility(View.VISIBLE);
			if("1".equals(payStatus)){
				priceView.setVisibility(View.GONE);
				saveView.setVisibility(View.GONE);
			}else{
				priceView.setVisibility(View.VISIBLE);
				saveView.setVisibility(View.VISIBLE);
			}
			updateButton.setVisibility(View.VISIBLE);
			gotoButton.setVisibility(View.VISIBLE);
		} else {
			doctorAdapter.setStatusMode(1);
			addDoctorView.setVisibility(View.GONE);
			saveLayout.setVisibility(View.VISIBLE);
			titleDoctorView.setVisibility(View.VISIBLE);
			if("1".equals(payStatus)){
				priceView.setVisibility(View.GONE);
				saveView.setVisibility(View.GONE);
			}else{
				priceView.setVisibility(View.VISIBLE);
				saveView.setVisibility(View.VISIBLE);
			}
			updateButton.setVisibility(View.VISIBLE);
			gotoButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Copies the diagnosis fields into the views and into the id fields that other handlers read.
	 * patientId, projectId, projectPatientId, publicCellphoneFlag and patientName are only valid
	 * after this has run.
	 */
	final void fillData() {
		applyId = diagnosis.getApplyId();
		String date = diagnosis.getApplyDate();
		String name = diagnosis.getApplyName();
		String phone = diagnosis.getApplyCellphone();
		String firstDate = diagnosis.getNewlyReferralDate();
		String firstReferral = diagnosis.getInitialReferral();
		String firstSuggest = diagnosis.getInitialSuggest();
		String doctorsTime = diagnosis.getAppointDateStr();
		
		havePlanFlag = diagnosis.getHavePlanFlag();
		
		applyNameView.setText(name);
		phoneView.setText(phone);
		applyDateView.setText(date);
		firstDateView.setText(firstDate);
		firstReferralView.setText(firstReferral);
		firstSuggestView.setText(firstSuggest);
		doctorsTimeView.setText(doctorsTime);
		addDoctorsTimeView.setText(doctorsTime);
		
		patientId = diagnosis.getPatientId();
		projectId = diagnosis.getProjectId();
		projectPatientId = diagnosis.getProjectPatientId();
		publicCellphoneFlag = diagnosis.isPublicCellphoneFlag();
		patientName = diagnosis.getPatientName();
		
		// The avatar text is the first character of the name, for example "张三" gives "张". An empty
		// or null name falls back to "患".
		String iconStr = "";
		if(TextUtils.isEmpty(patientName)) {
			iconStr = "患";
		} else {
			iconStr = patientName.substring(0, 1);
		}
		
		String personUrl = diagnosis.getLocalPic();
		
		String sex = diagnosis.getSex();
		String age = diagnosis.getAge();
		String goodEntityName = diagnosis.getGoodEntityName();
		// Builds the description from sex and age. Sex "男" with age "45" becomes "男 45岁"; if both
		// are empty the view shows a single space.
		if(TextUtils.isEmpty(sex)){
			sex = "";
		}
		if(TextUtils.isEmpty(age)){
			age = "";
		}else{
			age+="岁";
		}
		nickView.setText(patientName);
		goodEntityView.setText(goodEntityName);
		descriptionView.setText(sex + " " + age);
		if (!TextUtils.isEmpty(personUrl)) {
			iconView.setVisibility(View.VISIBLE);
			iconTextView.setVisibility(View.GONE);
			// 相对路径补全为图片服务器地址
			if(!personUrl.startsWith("http")){
				personUrl = "http://img.clinic.example" + personUrl;
			}
			// The callback is given the avatar text so it has the initial on hand while the image
			// loads.
			PicLoadCallback icon = new PicLoadCallback(this, iconStr);
			ImageLoader.displayImage(personUrl, iconView, icon);
		} else {
			iconView.setVisibility(View.GONE);
			iconTextView.setVisibility(View.VISIBLE);
			iconTextView.setText(iconStr);
		}
		// Rebinds the plan list with the havePlanFlag that was just read. The list handed to the
		// new adapter is empty.
		planList = new ArrayList<Plan>();
		caseAdapter = new PlanAdapter2(this, planList, havePlanFlag);
		caseListView.setAdapter(caseAdapter);
		
		List<DoctorForZZ> doctors = diagnosis.getForZZs();
		// With no doctors the method returns before clearing. doctorList keeps its earlier rows,
		// and neither the price text nor the list height is refreshed.
		if(doctors==null||doctors.size()<=0){   
			return ;
			}
		doctorList.clear();
		doctorList.addAll(doctors);
		// Each doctor is flagged with setCleckflag(true) and its price string is parsed as an int
		// and added. For example, "200" and "150" give "合计:￥350". A price that is not an integer
		// throws NumberFormatException from Integer.parseInt.
		int price =0;
		for (DoctorForZZ doctor : doctorList) {
			doctor.setCleckflag(true);
			price = Integer.parseInt(doctor.getPrice())+price;
		}
		priceView.setText("合计:￥"+price);
		doctorAdapter.notifyDataSetChanged();
		// Runs after notifyDataSetChanged so the height is measured from the refilled rows.
		ListViewUtils.setListViewHeight(doctorListView);
	}

	/**
	 * Nothing is paused or released when the page stops or hides.
	 */
	@Override
	public void onPageStop() {
	}

	@Override
	protected void onPageHide() {

	}
	/**
	 * Called only from the mode "0" branch, and it must run before setMenuCreator reads the field.
	 */
	private void createMenuCreator() {
		// 创建滑动菜单
		menuCreator = new DoctorSwipeMenuCreator(this);
		}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 100 with RESULT_OK and a non-null intent triggers a reload. The reload
		// reports to ResultLoadCallback, as the first load does. All other results are passed
		// straight to super.
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
			case 100:
				ReferralDetailTask2 loadReferralTask = new ReferralDetailTask2(this, itemId);
				loadReferralTask.setSourceType(2);
				loadReferralTask.setShowProgress(true);
				loadReferralTask.setListener(new ResultLoadCallback(this));
				loadReferralTask.execute();
				break;
			}
		}
		// Also reached after a reload is started, so super sees every result.
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Inflated and built once, and only in mode "0", so inputDialog is null in the other modes. It
	 * is created here but not shown. Its OK and Cancel buttons use the shared clickListener.
	 */
	private void initInputDialog() {
		dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_alert_input, null);
		dialogTitleView = (TextView) dialogView.findViewById(R.id.dialogTitle);
		dialogContentView = (TextView) dialogView.findViewById(R.id.dialogContent);
		dialogPicEdit = (EditText) dialogView.findViewById(R.id.dialogPic);
		dialogInfoEdit = (EditText) dialogView.findViewById(R.id.dialoginfo);
		dialogOkButton = (Button) dialogView.findViewById(R.id.dialogOk);
		dialogCancelButton = (Button) dialogView.findViewById(R.id.dialogCancel);
		dialogTitleView.setText(R.string.dialogTitleStr);
		dialogOkButton.setOnClickListener(clickListener);
		dialogCancelButton.setOnClickListener(clickListener);
		inputDialog = DialogFactory.createCenterDialog(this, dialogView);
	}
}
