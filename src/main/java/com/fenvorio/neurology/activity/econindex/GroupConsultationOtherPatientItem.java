/*
 * Shows the detail of one group consultation opened from another doctor's list. onCreate reads the
 * title, id, receive status, meeting and login extras from the intent and binds and configures the
 * views in initViews. It then runs ReferralDetailTask2 for that id with a progress indicator and a
 * GroupConsultationDetailCallback. fillDiagnosis copies a loaded PatientDiagnosis into the views
 * and into activity fields such as applyId, patientId and projectId. It needs initViews to have
 * run and the diagnosis field to be set first. One click listener instance serves the back arrow,
 * both tabs, the patient row, both buttons and the save text.
 */
package com.fenvorio.neurology.activity.econindex;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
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
import com.fenvorio.neurology.util.ImageLoader;
import com.fenvorio.neurology.util.ListViewUtils;
import com.fenvorio.neurology.util.PhoneUtils;
import com.fenvorio.neurology.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class GroupConsultationOtherPatientItem extends BaseActivity {

	private TextView tvTitle;

	TextView tvIcon;

	ImageView ivTitleBack, ivIcon;

	private TextView tvNick;

	private TextView tvGoodEntityName;

	private TextView tvDescription;

	TextView tvOtherReferral, tvMyReferral, tvSave;

	private TextView tvApplyName, tvPhone, tvApplyDate, tvFirstDate, tvDoctorsTime, tvAddDoctorsTime, tvTitleDoctor, tvPrice;

	private TextView tvFirstReferral, tvFirstReferralId, tvUpdateReferral;

	Button updateButton, gotoButton;

	private String title, receiveStatus;

	String id;

	private LinearLayout applyLayout, addDoctorsTimeLayout, doctorsTimeLayout;

	RelativeLayout rlPatient;

	private RelativeLayout rlSave;

	private DoctorListAdapter doctorAdapter;

	List<DoctorForZZ> doctors;

	ScrollView scrollApply;

	ListView lvCase;

	PlanAdapter2 caseAdapter;

	List<Plan> plans;

	private MyListView doctorList;

	Drawable bottomDrawable;

	float otherReferralTextWidth;

	float myReferralTextWidth;

	String applyId, projectPatientId, patientId, patientName, projectId, code, email, password;

	String startVideoMeetingStatus, meetingId, havePlanFlag;

	protected int statusCode;

	protected PatientDiagnosis diagnosis;

	boolean expanded = false;

	private View.OnClickListener clickListener = new OtherPatientBackClickListener(this);

	boolean publicCellphoneFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before initViews so each findViewById there can resolve;
		// super.onCreate runs last, after the detail task has been started.
		setContentView(R.layout.activity_referral_item);

		title = getIntent().getStringExtra("TITLE");
		id = getIntent().getStringExtra("ID");
		receiveStatus = getIntent().getStringExtra("receiveStatus");
		startVideoMeetingStatus = getIntent().getStringExtra("startVideoMeetingStatus");
		meetingId = getIntent().getStringExtra("meetingId");
		email = getIntent().getStringExtra("email");
		password = getIntent().getStringExtra("password");
		code = getIntent().getStringExtra("code");
		initViews();
		// The detail request is keyed by the ID extra; if that extra is missing, null is what
		// reaches the task.
		ReferralDetailTask2 task = new ReferralDetailTask2(this, id);
		task.setSourceType(2);// 其他会诊进入详情
		task.setShowProgress(true);
		// The callback receives the loaded detail; fillDiagnosis reads the diagnosis field, so
		// that field has to be filled before fillDiagnosis is called.
		task.setListener(new GroupConsultationDetailCallback(this));
		task.execute();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData() {

	}

	@Override
	protected void initViews() {
		tvTitle = (TextView) findViewById(R.id.tv_cernn_text);
		ivTitleBack = (ImageView) findViewById(R.id.iv_title_back);
		tvTitle.setText(title);
		ivTitleBack.setOnClickListener(clickListener);
		ivTitleBack.setVisibility(View.VISIBLE);

		rlPatient = (RelativeLayout) findViewById(R.id.rl_patient);
		tvIcon = (TextView) findViewById(R.id.tv_icon);
		ivIcon = (ImageView) findViewById(R.id.iv_icon);
		tvNick = (TextView) findViewById(R.id.tv_nick);
		tvGoodEntityName = (TextView) findViewById(R.id.tv_goodEntityName);
		tvDescription = (TextView) findViewById(R.id.tv_shuoming);
		tvOtherReferral = (TextView) findViewById(R.id.tv_lift);
		tvMyReferral = (TextView) findViewById(R.id.tv_right);

		tvFirstReferral = (TextView) findViewById(R.id.tv_first_referral);
		tvFirstReferralId = (TextView) findViewById(R.id.tv_first_referralID);
		tvUpdateReferral = (TextView) findViewById(R.id.tv_update_referral);
		tvUpdateReferral.setVisibility(View.GONE);
		updateButton = (Button) findViewById(R.id.bt_update);
		gotoButton = (Button) findViewById(R.id.bt_goto);
		tvApplyName = (TextView) findViewById(R.id.tv_apply_name);
		tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
		tvPhone = (TextView) findViewById(R.id.tv_phone);
		tvFirstDate = (TextView) findViewById(R.id.tv_first_date);

		applyLayout = (LinearLayout) findViewById(R.id.ll_apply);
		addDoctorsTimeLayout = (LinearLayout) findViewById(R.id.ll_add_doctors_time);
		doctorsTimeLayout = (LinearLayout) findViewById(R.id.ll_doctors_time);
		tvDoctorsTime = (TextView) findViewById(R.id.tv_doctors_time);
		tvAddDoctorsTime = (TextView) findViewById(R.id.tv_add_doctors_time);
		rlSave = (RelativeLayout) findViewById(R.id.rl_save);
		tvTitleDoctor = (TextView) findViewById(R.id.tv_title_doctor);
		tvPrice = (TextView) findViewById(R.id.tv_prics);
		tvSave = (TextView) findViewById(R.id.tv_save);

		doctorList = (MyListView) findViewById(R.id.lv_add_doctors);
		// The doctor list is a static display: pull to refresh and pull to load are turned off,
		// and its rows come from the doctors list that fillDiagnosis fills.
		doctorList.setPullLoadEnable(false);
		doctorList.setPullRefreshEnable(false);
		// The adapter holds this same list object, so fillDiagnosis changes it in place with clear
		// and addAll rather than assigning a new list.
		doctors = new ArrayList<DoctorForZZ>();
		doctorAdapter = new DoctorListAdapter(this, doctors);
		doctorAdapter.setPriceMode(1);
		doctorList.setAdapter(doctorAdapter);

		tvOtherReferral.setText("会诊申请");
		// The title extra picks the variant: the my-consultation title hides the applicant block
		// and shows the doctor list with its time row, while the other-consultation title shows
		// the applicant block with its own time row; any other title leaves the layout defaults.
		if (getResources().getString(R.string.my_consultation).equals(title)) {
			applyLayout.setVisibility(View.GONE);
			doctorList.setVisibility(View.VISIBLE);
			addDoctorsTimeLayout.setVisibility(View.VISIBLE);
		} else if (getResources().getString(R.string.other_consultation).equals(title)) {
			applyLayout.setVisibility(View.VISIBLE);
			doctorsTimeLayout.setVisibility(View.VISIBLE);
		}

		scrollApply = (ScrollView) findViewById(R.id.sll_apply);
		lvCase = (ListView) findViewById(R.id.lv_case);

		plans = new ArrayList<Plan>();
		// havePlanFlag is still unset at this point, so this adapter is built with null;
		// fillDiagnosis builds a new adapter once the diagnosis supplies the flag.
		caseAdapter = new PlanAdapter2(this, plans, havePlanFlag);
		lvCase.setAdapter(caseAdapter);
		lvCase.setOnItemClickListener(new CaseItemClickListener3(this));

		// Both tab widths are measured from string resources, but only the left tab's width is
		// used to size the underline drawable.
		otherReferralTextWidth = PhoneUtils.getTextWidth(tvOtherReferral, this.getResources().getText(R.string.other_referral).toString());
		myReferralTextWidth = PhoneUtils.getTextWidth(tvMyReferral, this.getResources().getText(R.string.my_referral).toString());
		bottomDrawable = getResources().getDrawable(R.drawable.type_bottom);
		// The underline is as wide as the left tab's text rounded to whole pixels, for example
		// 120.4 gives 120, and one pixel taller than the drawable's minimum height; putting it
		// under the left tab only marks that tab as selected.
		bottomDrawable.setBounds(0, 0, Math.round(otherReferralTextWidth), bottomDrawable.getMinimumHeight() + 1);
		tvOtherReferral.setCompoundDrawables(null, null, null, bottomDrawable);
		tvMyReferral.setCompoundDrawables(null, null, null, null);
		// ScrollingMovementMethod lets long referral and suggestion texts scroll inside their
		// fixed boxes.
		tvFirstReferral.setMovementMethod(ScrollingMovementMethod.getInstance());
		tvFirstReferralId.setMovementMethod(ScrollingMovementMethod.getInstance());
		rlPatient.setOnClickListener(clickListener);
		tvOtherReferral.setOnClickListener(clickListener);
		tvMyReferral.setOnClickListener(clickListener);
		updateButton.setOnClickListener(clickListener);
		gotoButton.setOnClickListener(clickListener);
		tvSave.setOnClickListener(clickListener);

		tvFirstReferral.setOnTouchListener(new FirstReferralTouchListener(this));
		tvFirstReferralId.setOnTouchListener(new FirstReferralTouchListener(this));

		// Status 0 sets adapter mode 0 and hides the update and go buttons; statuses 1, 2 and 3
		// share mode 1 and show both buttons. Any other value, including null, skips both branches
		// and keeps the layout's default visibility and the adapter's default mode.
		if ("0".equals(receiveStatus)) {
			doctorAdapter.setStatusMode(0);
			rlSave.setVisibility(View.VISIBLE);
			tvTitleDoctor.setVisibility(View.VISIBLE);
			tvPrice.setVisibility(View.GONE);
			tvSave.setVisibility(View.GONE);
			updateButton.setVisibility(View.GONE);
			gotoButton.setVisibility(View.GONE);
		} else if ("1".equals(receiveStatus) || "2".equals(receiveStatus) || "3".equals(receiveStatus)) {
			doctorAdapter.setStatusMode(1);
			rlSave.setVisibility(View.VISIBLE);
			tvTitleDoctor.setVisibility(View.VISIBLE);
			tvPrice.setVisibility(View.GONE);
			tvSave.setVisibility(View.GONE);
			updateButton.setVisibility(View.VISIBLE);
			gotoButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Fills the screen from the diagnosis field and dereferences it at once, so calling this
	 * before the field is set throws a NullPointerException.
	 */
	final void fillDiagnosis() {
		applyId = diagnosis.getApplyId();
		String applyDate = diagnosis.getApplyDate();
		String applyName = diagnosis.getApplyName();
		String applyCellphone = diagnosis.getApplyCellphone();
		String newlyReferralDate = diagnosis.getNewlyReferralDate();
		String initialReferral = diagnosis.getInitialReferral();
		String initialSuggest = diagnosis.getInitialSuggest();
		String appointDateStr = diagnosis.getAppointDateStr();
		// havePlanFlag is kept on the activity because the plan adapter rebuilt further down is
		// constructed with it.
		havePlanFlag = diagnosis.getHavePlanFlag();
		tvApplyName.setText(applyName);
		tvPhone.setText(applyCellphone);
		tvApplyDate.setText(applyDate);
		tvFirstDate.setText(newlyReferralDate);
		tvFirstReferral.setText(initialReferral);
		tvFirstReferralId.setText(initialSuggest);
		tvDoctorsTime.setText(appointDateStr);
		// The same appointment string goes into both time rows, because initViews shows one row or
		// the other depending on the title.
		tvAddDoctorsTime.setText(appointDateStr);

		patientId = diagnosis.getPatientId();
		projectId = diagnosis.getProjectId();
		projectPatientId = diagnosis.getProjectPatientId();
		publicCellphoneFlag = diagnosis.isPublicCellphoneFlag();
		patientName = diagnosis.getPatientName();
		// nickFirst is the text-avatar fallback: the first character of the patient name (a name
		// starting with W gives W), or a fixed placeholder character when the name is null or
		// empty.
		String nickFirst = "";
		if (TextUtils.isEmpty(patientName)) {
			nickFirst = "患";
		} else {
			nickFirst = patientName.substring(0, 1);
		}

		String headUrl = diagnosis.getLocalPic();

		String sex = diagnosis.getSex();
		String age = diagnosis.getAge();
		String goodEntityName = diagnosis.getGoodEntityName();
		// Missing parts become empty strings so the description never prints null; sex present
		// with age 35 gives the sex, a space, then 35 with the age suffix, and both missing leave
		// a single space.
		if (TextUtils.isEmpty(sex)) {
			sex = "";
		}
		if (TextUtils.isEmpty(age)) {
			age = "";
		} else {
			age = age + "岁";
		}

		tvNick.setText(patientName);
		tvGoodEntityName.setText(goodEntityName);
		tvDescription.setText(sex + " " + age);

		if (!TextUtils.isEmpty(headUrl)) {
			ivIcon.setVisibility(View.VISIBLE);
			tvIcon.setVisibility(View.GONE);
			String avatarUrl = headUrl;
			// Paths not starting with http, a test that https URLs also pass, get a fixed image
			// host prepended; full URLs are used as they are.
			if (!avatarUrl.startsWith("http")) {
				avatarUrl = "http://img.clinic-app.example" + avatarUrl;
			}
			PatientAvatarCallback callback = new PatientAvatarCallback(this, nickFirst);
			ImageLoader.displayImage(avatarUrl, ivIcon, callback);
		} else {
			ivIcon.setVisibility(View.GONE);
			tvIcon.setVisibility(View.VISIBLE);
			tvIcon.setText(nickFirst);
		}

		// The plan list and adapter are replaced so the new adapter carries the diagnosis's
		// havePlanFlag; plans stays empty here.
		plans = new ArrayList<Plan>();
		caseAdapter = new PlanAdapter2(this, plans, havePlanFlag);
		lvCase.setAdapter(caseAdapter);

		List<DoctorForZZ> forZZs = diagnosis.getForZZs();
		// A null or empty doctor list leaves the current rows as they are; otherwise the rows are
		// replaced inside the adapter's own list, the list height is recalculated and the adapter
		// is notified.
		if (forZZs != null && forZZs.size() > 0) {
			doctors.clear();
			doctors.addAll(forZZs);
			ListViewUtils.setListViewHeight(doctorList);
			doctorAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void initListeners() {
	}

}
