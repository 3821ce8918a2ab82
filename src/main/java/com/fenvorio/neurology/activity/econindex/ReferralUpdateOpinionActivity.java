/*
 * Screen for viewing and editing consultation opinions. On create, it asks DiagnosisDoctorTask for
 * the consultation's doctors, whose callback fills a doctor list shown in a popup. Picking a
 * doctor passes through showDoctor, which fills the diagnosis and suggestion fields. The fields
 * are editable, with a save button, only when the entry is the current doctor's own. Clicks, item
 * picks and popup touches are handled by separate listener classes that use this activity's
 * package-visible fields.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.adapter.DoctorListAdapter2;
import com.fenvorio.neurology.bean.DoctorForZZ;
import com.fenvorio.neurology.task.DiagnosisDoctorTask;
import com.fenvorio.neurology.util.DensityUtil;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会诊--转诊医生修改意见界面
 */
public class ReferralUpdateOpinionActivity extends BaseActivity {
	private TextView title;
	ImageView backButton;
	EditText opinionInput;
	EditText caseInput;
	Button saveButton;
	private TextView diagnosisTitle;
	private TextView doctorInfo;
	RelativeLayout doctorLayout;
	PopupWindow doctorPopup;
	ImageView arrowIcon;
	private PulldownListView doctorListView;
	private View popupView;
	DoctorListAdapter2 doctorAdapter;
	private RelativeLayout titleBar;
	List<DoctorForZZ> doctorList;
	
	private java.lang.String doctorName;
	java.lang.String diagnosis;
	java.lang.String suggest;
	private java.lang.String selfFlag;
	private java.lang.String modifyDate;
	java.lang.String consultId;
	/**
	 * Vertical offset for the doctor popup: the pixel value DensityUtil gives for 100 plus the
	 * status bar height.
	 */
	int popupOffset;
	protected int status;
	/**
	 * Built at field initialisation with this activity, before initViews attaches it to the back
	 * and save buttons.
	 */
	View.OnClickListener clickListener = new UpdateOpinionClickListener(ReferralUpdateOpinionActivity.this);
	@Override
	protected void onCreate(Bundle arg0) {
		setContentView(R.layout.activity_referral_updateopinion);
		popupOffset=DensityUtil.dpToPx(ReferralUpdateOpinionActivity.this, 100)+DensityUtil.getStatusBarHeight(ReferralUpdateOpinionActivity.this);
		// consultId starts as the launching intent's ID, and showDoctor later replaces it with the
		// selected entry's id.
		consultId=getIntent().getStringExtra("ID");
		initViews();
				
		// The doctor list is requested after initViews, because the callback fills doctorList and
		// doctorAdapter, which initPopup creates.
		DiagnosisDoctorTask task=new DiagnosisDoctorTask(ReferralUpdateOpinionActivity.this, consultId, "consultation_doctor_list");
		task.setShowProgress(false);
		task.setListener(new DoctorListCallback(ReferralUpdateOpinionActivity.this));
		task.execute();
		super.onCreate(arg0);
	}

	@Override
	protected void initViews() {
		title = (TextView) findViewById(R.id.tv_cernn_text);
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		title.setText(R.string.referral_update_opintion);
		backButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);
		doctorLayout=(RelativeLayout) findViewById(R.id.rl_doctor);
		doctorInfo = (TextView) findViewById(R.id.tv_doctorinfo);
		arrowIcon = (ImageView) findViewById(R.id.iv_details);
		diagnosisTitle=(TextView)findViewById(R.id.tv_zhenduan);
		opinionInput = (EditText) findViewById(R.id.et_opinion_info);
		caseInput = (EditText) findViewById(R.id.et_opinion_case);
		saveButton = (Button) findViewById(R.id.bt_save);
		saveButton.setOnClickListener(clickListener);
		diagnosisTitle.setText("会诊诊断");
		initPopup();
}
	
	@Override
	protected void onRestartHook() {
		
	}


	@Override
	public void onPauseHook() {
		
	}

	/**
	 * Shows one doctor's opinion entry and records its id, flag and texts in the fields the save
	 * path reads.
	 */
	void showDoctor(DoctorForZZ bean){
		consultId=bean.getId();
		selfFlag=bean.getIsSelf();
		modifyDate=bean.getModifyDate();
		// A present modify date is shown after the name with a separator, so name A and date D
		// show as A | D; an empty date shows the name alone.
		if(TextUtils.isEmpty(modifyDate))
			modifyDate="";
		else
			modifyDate=" | "+modifyDate;
		doctorName=bean.getDoctorName();
		diagnosis=bean.getConsultDiagnosis();
		suggest=bean.getConsultSuggest();
		doctorInfo.setText(doctorName+modifyDate);
		if(TextUtils.isEmpty(suggest))
			suggest="";
		if(TextUtils.isEmpty(suggest))
			suggest="";
		opinionInput.setText(diagnosis);
		caseInput.setText(suggest);
		// Flag 1 makes both inputs editable and shows save, and flag 0 makes them read-only and
		// hides save. Any other value leaves the previous state as it was.
		if("1".equals(selfFlag)){
			saveButton.setVisibility(View.VISIBLE);
			opinionInput.setFocusableInTouchMode(true);
			opinionInput.setFocusable(true);
			caseInput.setFocusableInTouchMode(true);
			caseInput.setFocusable(true);
		}else if("0".equals(selfFlag)){
			saveButton.setVisibility(View.GONE);
			opinionInput.setFocusableInTouchMode(false);
			opinionInput.setFocusable(false);
			caseInput.setFocusableInTouchMode(false);
			caseInput.setFocusable(false);
		}
	}

	/**
	 * Builds the doctor popup from the shared list layout: the title bar is hidden, and pull
	 * refresh and load-more are both off.
	 */
	private void initPopup() {
		LayoutInflater inflater = (LayoutInflater) this.getApplication()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.activity_listview, null);
		doctorListView = (PulldownListView) popupView.findViewById(R.id.lv_pulldown);
		titleBar=(RelativeLayout)popupView.findViewById(R.id.TitleBar);
		titleBar.setVisibility(View.GONE);
		doctorListView.setPullLoadEnable(false);
		doctorListView.setPullRefreshEnable(false);
		doctorList = new ArrayList<DoctorForZZ>();
		// The adapter wraps doctorList itself, so the task callback can add to that list and
		// notify the adapter.
		doctorAdapter = new DoctorListAdapter2(ReferralUpdateOpinionActivity.this, doctorList);
		doctorAdapter.setDisplayMode(1);
		doctorListView.setAdapter(doctorAdapter);
		doctorListView.setOnItemClickListener(new DoctorItemClickListener3(ReferralUpdateOpinionActivity.this));
		// A focusable, full-width popup sized to its content, whose item clicks go to
		// DoctorItemClickListener3.
		doctorPopup = new PopupWindow(popupView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		doctorPopup.setFocusable(true);
		doctorPopup.setOutsideTouchable(true);
		doctorPopup.setTouchable(true);
		 popupView.setOnTouchListener(new PopupTouchListener2(ReferralUpdateOpinionActivity.this));
		// A background drawable is set so that touches outside and the back key can dismiss the
		// popup; the transparent colour keeps it invisible.
		ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.transparent));
		doctorPopup.setBackgroundDrawable(cd);
		doctorPopup.setAnimationStyle(android.R.style.Animation_Toast);
		// Dismissal resets the arrow icon, so the arrow always points down when the list is
		// closed.
		doctorPopup.setOnDismissListener(new PopupDismissListener());
	}
	
	class PopupDismissListener implements PopupWindow.OnDismissListener{

		@Override
		public void onDismiss() {
			arrowIcon.setBackgroundResource(R.drawable.down_traffic);
		}
		
	}
}
