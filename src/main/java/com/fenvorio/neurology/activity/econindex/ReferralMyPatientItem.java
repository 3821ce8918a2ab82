/*
 * Shows one referral read-only: the patient header, the referral texts and a case list under two
 * tab labels. The intent's TITLE picks the detail query's source type and the doctor and date
 * captions. The query result reaches fillData through diagnosis. fillData fills the text views,
 * chooses between an avatar image and a one-character badge, and binds a new, empty plan list. Ids
 * and flags from diagnosis, such as patientId, projectId, applyId and publicCellphoneFlag, are
 * stored in fields rather than shown.
 */
package com.fenvorio.neurology.activity.econindex;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.adapter.PlanAdapter2;
import com.fenvorio.neurology.bean.PatientDiagnosis;
import com.fenvorio.neurology.bean.Plan;
import com.fenvorio.neurology.task.ReferralDetailTask2;
import com.fenvorio.neurology.util.ImageLoader;
import com.fenvorio.neurology.util.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

public class ReferralMyPatientItem extends BaseActivity {
	
	ScrollView applyScrollView;

	ListView caseListView;

	TextView leftLabel;

	TextView rightLabel;
	
	/**
	 * Text widths of the two tab labels, measured in initView; the left width sizes the underline
	 * drawable at start.
	 */
	float leftLabelWidth;
	
	float rightLabelWidth;
	
	/**
	 * A single underline drawable, put under whichever tab label is marked.
	 */
	Drawable bottomDrawable;

	List<Plan> planList;
	
	PlanAdapter2 planAdapter;
	
	/**
	 * Comes from diagnosis and is passed to PlanAdapter2 when the plan list is bound.
	 */
	String havePlanFlag;

	private TextView nickView;

	private TextView goodEntityNameView;

	private TextView descriptionView;

	private TextView applyNameView;

	private TextView applyDateView;

	private TextView phoneView;

	private TextView newlyReferralDateView;

	private TextView initialReferralView;

	private TextView initialSuggestView;

	TextView updateReferralView;

	private TextView doctorNameLabel;

	private TextView dateLabel;
	
	private TextView titleView;

	ImageView backButton;

	private String title;

	String referralId;
	
	PatientDiagnosis diagnosis;

	boolean publicCellphoneFlag;

	String patientId;
	
	String projectId;

	String projectPatientId;

	ImageView iconImage;

	TextView iconText;

	String patientName;
	
	RelativeLayout patientLayout;
	
	String applyId;
	
	boolean initialized = false;

	private View.OnClickListener clickListener = new ReferralMyPatientClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_referral_item);
		title = getIntent().getStringExtra("TITLE");
		referralId = getIntent().getStringExtra("ID");
		initView();
		ReferralDetailTask2 task = null;
		// The my-referral title queries with source type 1, the other-referral title with 0.
		if (getResources().getString(R.string.my_referral).equals(title)) {
			task = new ReferralDetailTask2(this, referralId);
			task.setSourceType(1);
		} else if (getResources().getString(R.string.other_referral).equals(title)) {
			task = new ReferralDetailTask2(this, referralId);
			task.setSourceType(0);
		}
		task.setShowProgress(true);
		task.setListener(new PatientDiagnosisLoadCallback(this));
		task.execute();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		titleView = (TextView) findViewById(R.id.tv_cernn_text);
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		titleView.setText(title);
		backButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);

		patientLayout = (RelativeLayout) findViewById(R.id.rl_patient);
		iconText = (TextView) findViewById(R.id.tv_icon);
		iconImage = (ImageView) findViewById(R.id.iv_icon);
		nickView = (TextView) findViewById(R.id.tv_nick);
		goodEntityNameView = (TextView) findViewById(R.id.tv_goodEntityName);
		descriptionView = (TextView) findViewById(R.id.tv_shuoming);

		applyNameView = (TextView) findViewById(R.id.tv_apply_name);
		applyDateView = (TextView) findViewById(R.id.tv_apply_date);
		phoneView = (TextView) findViewById(R.id.tv_phone);
		newlyReferralDateView = (TextView) findViewById(R.id.tv_first_date);
		leftLabel = (TextView) findViewById(R.id.tv_lift);
		rightLabel = (TextView) findViewById(R.id.tv_right);
		initialReferralView = (TextView) findViewById(R.id.tv_first_referral);
		initialSuggestView = (TextView) findViewById(R.id.tv_first_referralID);
		updateReferralView = (TextView) findViewById(R.id.tv_update_referral);
		doctorNameLabel = (TextView) findViewById(R.id.tv_doctor_name);
		dateLabel = (TextView) findViewById(R.id.tv_date);

		// Unlike the editable screen, the captions here are chosen in initView from the title,
		// before any data loads.
		if (getResources().getString(R.string.my_referral).equals(title)) {
			doctorNameLabel.setText("受邀医生");
			dateLabel.setText("邀请日期");
		} else if (getResources().getString(R.string.other_referral).equals(title)) {
			doctorNameLabel.setText("申请人");
			dateLabel.setText("申请日期");
		}
		applyScrollView = (ScrollView) findViewById(R.id.sll_apply);
		caseListView = (ListView) findViewById(R.id.lv_case);
		caseListView.setOnItemClickListener(new PlanItemClickListener(this));
		// The left label is measured with the other-referral string and the right label with the
		// my-referral string.
		leftLabelWidth = PhoneUtils.getTextWidth(leftLabel, getResources().getText(R.string.other_referral).toString());
		rightLabelWidth = PhoneUtils.getTextWidth(rightLabel, getResources().getText(R.string.my_referral).toString());
		bottomDrawable = getResources().getDrawable(R.drawable.type_bottom);
		// The underline is as wide as the rounded left text width and one pixel taller than its
		// minimum height; a width of 120.4 gives 120.
		bottomDrawable.setBounds(0, 0, Math.round(leftLabelWidth), bottomDrawable.getMinimumHeight() + 1);
		// Only the left label gets the underline at start, so it shows as the selected tab.
		leftLabel.setCompoundDrawables(null, null, null, bottomDrawable);
		rightLabel.setCompoundDrawables(null, null, null, null);
		initialReferralView.setMovementMethod(ScrollingMovementMethod.getInstance());
		initialSuggestView.setMovementMethod(ScrollingMovementMethod.getInstance());
		patientLayout.setOnClickListener(clickListener);
		leftLabel.setOnClickListener(clickListener);
		rightLabel.setOnClickListener(clickListener);
		updateReferralView.setOnClickListener(clickListener);
		initialReferralView.setOnTouchListener(new FirstReferralTouchListener(this));
		initialSuggestView.setOnTouchListener(new FirstReferralTouchListener(this));
	}

	/**
	 * Needs diagnosis to be set; every value is read from it without a null check.
	 */
	final void fillData() {
		applyId = diagnosis.getApplyId();
		String applyDate = diagnosis.getApplyDate();
		String doctorName = diagnosis.getDoctorName();
		String cellphone = diagnosis.getCellphone();
		String newlyReferralDate = diagnosis.getNewlyReferralDate();
		String initialReferral = diagnosis.getInitialReferral();
		String initialSuggest = diagnosis.getInitialSuggest();
		havePlanFlag = diagnosis.getHavePlanFlag();
		applyNameView.setText(doctorName);
		phoneView.setText(cellphone);
		applyDateView.setText(applyDate);
		newlyReferralDateView.setText(newlyReferralDate);
		initialReferralView.setText(initialReferral);
		initialSuggestView.setText(initialSuggest);
		patientId = diagnosis.getPatientId();
		projectId = diagnosis.getProjectId();
		projectPatientId = diagnosis.getProjectPatientId();
		publicCellphoneFlag = diagnosis.isPublicCellphoneFlag();
		patientName = diagnosis.getPatientName();
		
		// The badge shows the first character of the patient name, or the default character when
		// the name is empty.
		String iconText1 = "患";
		if (TextUtils.isEmpty(patientName)) {
			iconText1 = "患";
		} else {
			iconText1 = patientName.substring(0, 1);
		}

		String localPic = diagnosis.getLocalPic();
		String sex = diagnosis.getSex();
		String age = diagnosis.getAge();
		String goodEntityName = diagnosis.getGoodEntityName();
		// An empty sex or age becomes an empty string, and a present age gets the age suffix. Sex
		// "男" with age "30" gives "男 30岁"; with neither set, the description is a single space.
		if (TextUtils.isEmpty(sex)) {
			sex = "";
		}
		if (TextUtils.isEmpty(age)) {
			age = "";
		} else {
			age += "岁";
		}
		nickView.setText(patientName);
		goodEntityNameView.setText(goodEntityName);
		descriptionView.setText(sex + " " + age);
		// With a picture path, the avatar image shows and the badge hides. A path not starting
		// with "http" gets the fixed image host prepended, and the load listener receives the
		// badge text.
		if (!TextUtils.isEmpty(localPic)) {
			iconImage.setVisibility(View.VISIBLE);
			iconText.setVisibility(View.GONE);
			if (!localPic.startsWith("http")) {
				localPic = "http://img.patient-portal.example" + localPic;
			}
			ImageLoadErrorListener imageLoadListener = new ImageLoadErrorListener(this, iconText1);
			ImageLoader.displayImage(localPic, iconImage, imageLoadListener);
		} else {
			iconImage.setVisibility(View.GONE);
			iconText.setVisibility(View.VISIBLE);
			iconText.setText(iconText1);
		}
		
		// The plan list starts empty here; the adapter is given the list and havePlanFlag.
		planList = new ArrayList<Plan>();
		planAdapter = new PlanAdapter2(this, planList, havePlanFlag);
		caseListView.setAdapter(planAdapter);
	}
	
	/**
	 * Empty; this activity does nothing on refresh or in initData.
	 */
	@Override
	public void refreshData() {
		
	}

	@Override
	protected void initData() {
		
	}
}
