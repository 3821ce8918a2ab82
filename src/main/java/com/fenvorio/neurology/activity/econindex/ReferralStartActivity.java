/*
 * Screen for starting a consultation. It shows the logged-in doctor's name, contact and today's
 * date, plus a first-visit date chosen from a date picker. Two on/off switches are drawn by moving
 * a white knob image left or right over a green or gray track. The doctor chosen in a picker
 * screen comes back as request 100. Clicks and date choices go to separate listener classes that
 * read and write this activity's package-visible fields, then call the update methods here to
 * redraw.
 */
package com.fenvorio.neurology.activity.econindex;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.bean.DoctorForZZ;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 会诊管理-->(发起会诊)
 */
@SuppressLint("SimpleDateFormat")
public class ReferralStartActivity extends BaseActivity {
	private TextView title;
	ImageView backButton;
	TextView applyDate;
	private TextView phone;
	TextView firstDate;
	/**
	 * Selected first-visit date; month is zero-based as Calendar gives it, so the update methods
	 * add one for display.
	 */
	int year;
	int month;
	int day;
	private DatePickerDialog datePickerDialog;
	/**
	 * Both switches start on, and updateInfoSwitch and updateManageSwitch draw them from these
	 * flags.
	 */
	boolean infoEnabled = true;
	boolean manageEnabled = true;
	private ImageView infoOpenSwitch;
	private ImageView manageOpenSwitch;
	private LinearLayout manageLayout;
	EditText firstReferral;
	EditText firstReferralId;
	LinearLayout addDoctorLayout;
	ImageView infoWhiteSwitch;
	ImageView manageWhiteImage;
	ImageView rightButton;
	private TextView applyName;
	private TextView referralDocName;
	/**
	 * Patient and project come from the launching intent, and doctorId stays null until a doctor
	 * is picked.
	 */
	String patientId;
	String projectId;
	String doctorId;
	/**
	 * Both listeners are built at field initialisation with this activity, before any view exists,
	 * and only touch views when they are called.
	 */
	private View.OnClickListener clickListener = new ReferralStartClickListener(ReferralStartActivity.this);
	private DatePickerDialog.OnDateSetListener dateSetListener = new StartDateSetListener(ReferralStartActivity.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views are looked up before super.onCreate runs, so the view fields are already set when
		// the base class's create logic executes.
		setContentView(R.layout.activity_referral_start);
		patientId=getIntent().getStringExtra("patientId");
		projectId=getIntent().getStringExtra("projectId");
		initViews();
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onRestartHook() {
		
	}

	@Override
	protected void initViews() {
		title = (TextView) findViewById(R.id.tv_cernn_text);
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		rightButton = (ImageView) findViewById(R.id.iv_title_right);
		// The right title button shows the finish image and is wired to the same click listener as
		// back.
		rightButton.setBackgroundResource(R.drawable.finish);
		title.setText(R.string.referral_start);
		backButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		applyName = (TextView) findViewById(R.id.tv_apply_name);
		applyDate = (TextView) findViewById(R.id.tv_apply_date);
		phone = (TextView) findViewById(R.id.tv_phone);
		firstDate = (TextView) findViewById(R.id.tv_first_date);
		firstReferral = (EditText) findViewById(R.id.et_first_referral);
		firstReferralId = (EditText) findViewById(R.id.et_first_referralID);
		referralDocName = (TextView) findViewById(R.id.tv_referral_docname);
		addDoctorLayout = (LinearLayout) findViewById(R.id.ll_add_referral_doctor);
		addDoctorLayout.setVisibility(View.VISIBLE);
		infoOpenSwitch = (ImageView) findViewById(R.id.iv_info_open);
		infoWhiteSwitch = (ImageView) findViewById(R.id.iv_info_white_open);
		manageLayout = (LinearLayout) findViewById(R.id.ll_manage);
		manageLayout.setVisibility(View.VISIBLE);
		manageOpenSwitch = (ImageView) findViewById(R.id.iv_manage_open);
		manageWhiteImage = (ImageView) findViewById(R.id.iv_manage_white);
		firstDate.setOnClickListener(clickListener);
		infoWhiteSwitch.setOnClickListener(clickListener);
		manageWhiteImage.setOnClickListener(clickListener);
		addDoctorLayout.setOnClickListener(clickListener);

		// Applicant name and phone come from the logged-in doctor, and the apply date is today
		// formatted as year-month-day with zero padding.
		applyName.setText(EconApplication.getInstance().getDoctor().getFamilyname());
			SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
			applyDate.setText(simpleDateFormat.format(new Date())+"");
		phone.setText(EconApplication.getInstance().getDoctor().getContactway());

		// The date fields must be set before the switches are drawn; initDate also writes the
		// first-visit text.
		initDate();
		updateInfoSwitch();
		updateManageSwitch();
	
	}

	/**
	 * Seeds the first-visit date with today and shows it.
	 */
	private void initDate() {
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		updateDateText();
	}

	/**
	 * The dialog is created once and reused, so updateDate syncs it to the current fields every
	 * time it opens.
	 */
	final void showDatePicker() {
		if (datePickerDialog == null) {
			datePickerDialog = new DatePickerDialog(this, dateSetListener,
					year, month, day);
		}
		datePickerDialog.updateDate(year, month, day);
		datePickerDialog.show();
	}

	/**
	 * Writes the first-visit date as year-month-day, padding month and day below 10 with a zero.
	 * Zero-based month 2 and day 7 give -03-07.
	 */
	final void updateDateText() {
		firstDate.setText(new StringBuilder().append(year).append("-")
				.append((month + 1 < 10) ? "0" + (month + 1) : (month + 1))
				.append("-").append((day < 10) ? "0" + day : day));
	}

	/**
	 * Redraws the info switch from infoEnabled by swapping the track image and giving the knob new
	 * RelativeLayout rules, so its parent must be a RelativeLayout.
	 */
	final void updateInfoSwitch() {
		if (infoEnabled) {
			infoOpenSwitch.setBackgroundResource(R.drawable.switch_bg_green);
			// On: the knob is aligned to the right and top edges of the track, so it sits at the
			// right end.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_RIGHT,
					R.id.iv_info_open);
			layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.iv_info_open);
			infoWhiteSwitch.setLayoutParams(layoutParams);

		} else {
			// Off: the knob is aligned to the left and top edges of the track, so it sits at the
			// left end.
			infoOpenSwitch.setBackgroundResource(R.drawable.switch_bg_gray);

			RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams1.addRule(RelativeLayout.ALIGN_LEFT, R.id.iv_info_open);
			layoutParams1.addRule(RelativeLayout.ALIGN_TOP, R.id.iv_info_open);
			infoWhiteSwitch.setLayoutParams(layoutParams1);
		}
	}

	/**
	 * Same drawing as updateInfoSwitch, applied to the manage switch and manageEnabled.
	 */
	final void updateManageSwitch() {
		if (manageEnabled) {
			manageOpenSwitch.setBackgroundResource(R.drawable.switch_bg_green);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_RIGHT,
					R.id.iv_manage_open);
			layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.iv_manage_open);
			manageWhiteImage.setLayoutParams(layoutParams);

		} else {
			manageOpenSwitch.setBackgroundResource(R.drawable.switch_bg_gray);

			RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams1.addRule(RelativeLayout.ALIGN_LEFT,
					R.id.iv_manage_open);
			layoutParams1.addRule(RelativeLayout.ALIGN_TOP, R.id.iv_manage_open);
			manageWhiteImage.setLayoutParams(layoutParams1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results with data are read, and any request code other than 100 is
		// ignored.
		if(resultCode==RESULT_OK && data!=null){
			List<DoctorForZZ> doctors=null;
			switch(requestCode){
			case 100:
				// The picker returns a serializable list of doctors, and only the first entry is
				// used; a null or empty list leaves the current choice untouched.
				doctors=(List<DoctorForZZ>) data.getSerializableExtra("doctors");
				if(doctors!=null && doctors.size()>0){
					doctorId=doctors.get(0).getDoctorId();
					String doctorName=doctors.get(0).getDoctorName();
					referralDocName.setText(doctorName);
				}
				break;
			}
		}
		// The base class sees every result, including ones handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onPauseHook() {
		
	}
}
