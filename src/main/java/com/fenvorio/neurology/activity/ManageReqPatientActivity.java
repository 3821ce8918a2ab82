/*
 * Builds a form for entering a patient's details. onCreate inflates the layout, and initViews
 * binds every widget, attaches one shared click listener to the tappable rows and a text watcher
 * to the height and weight fields, and resets the diagnosis, admission and discharge dates to
 * 1970-01-01. Each date is kept as year, zero-based month and day fields; a lazily created
 * DatePickerDialog edits the fields and a matching show method formats them into a TextView.
 * Option lists share a single PopupWindow. onActivityResult fills the name and phone from a picked
 * contact, and the label and disease texts from results of other screens.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.PatientSelectAdapter2;
import com.fenvorio.neurology.bean.ReqPatientSelect;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ManageReqPatientActivity extends BaseActivity {

	EditText nameEdit;
	EditText phoneEdit;
	EditText mobilePhoneEdit;
	RadioButton boyRadio, girlRadio;
	TextView birthdayText;
	private TextView diseaseItemText, labelListText;
	LinearLayout diseaseLayout,labelLayout,birthdayLayout;
	Button submitButton;
	/**
	 * Receives the "tasgID" extra in onActivityResult when requestCode is 120, even when the label
	 * name in that result is empty.
	 */
	java.lang.String tagIds;
	/**
	 * Receives the "tityid" extra in onActivityResult when requestCode is 130.
	 */
	java.lang.String entityId;
	java.lang.String nameValue = "", phoneValue = "",sexValue="",addressValue="",remarkValue="";
	java.lang.String diseaseName, diseaseCode;
	java.lang.String onsetCode;
	java.lang.String labelName, labelIds;
	java.lang.String contactName, contactPhone;
	java.lang.String projectName;
	PopupWindow popupWindow;
	ListView diseasePopupList, labelPopupList, genderPopupList, agePopupList, onsetPopupList;
	List<ReqPatientSelect> diseaseOptions, labelOptions, genderOptions,ageOptions,onsetOptions;
	private DatePickerDialog birthdayDialog, diagnosisDialog, admissionDialog, dischargeDialog;
	/**
	 * Months are zero-based, as DatePickerDialog uses them, so every show method adds 1 before
	 * printing. These birth fields stay at the int default 0 until initBirthDate runs, because
	 * initViews never sets them.
	 */
	int birthYear, birthMonth, birthDay;
	int diagnosisYear, diagnosisMonth, diagnosisDay;
	int admissionYear, admissionMonth, admissionDay;
	int dischargeYear, dischargeMonth, dischargeDay;
	boolean editing = false;
	boolean initialized = false;
	@Override
	public void onDestroyView() {
		
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.fragment_managereqpatient);
		initViews();
	}

	@Override
	protected void initViews() {
		// Order matters here: every view must be found before listeners are attached or dates are
		// reset, because the listener objects and later show calls use these fields.
		titleBar = (RelativeLayout) findViewById(R.id.piceserver_TitleBar);
		titleBar.setVisibility(View.VISIBLE);
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backImage = (ImageView) findViewById(R.id.iv_title_back);
		titleText.setText(R.string.request_patient);
		backImage.setOnClickListener(clickListener);
		backImage.setVisibility(View.VISIBLE);
		scrollView = (ScrollView) findViewById(R.id.sllv_request_patient);
		labelLayout = (LinearLayout) findViewById(R.id.patient_rl_lable);
		diseaseLayout = (LinearLayout) findViewById(R.id.patient_rl_bingzhong);
		birthdayLayout = (LinearLayout) findViewById(R.id.managerpatient_rl_birsday);
		nameEdit = (EditText) findViewById(R.id.patient_et_name);
		phoneEdit = (EditText) findViewById(R.id.patient_et_tell);
		mobilePhoneEdit = (EditText) findViewById(R.id.patient_cellPhone);
		boyRadio = (RadioButton) findViewById(R.id.boy);
		girlRadio = (RadioButton) findViewById(R.id.girl);
		birthdayText = (TextView) findViewById(R.id.patient_et_birthday);
		contactPersonText = (TextView) findViewById(R.id.patient_tv_phonepeople);
		submitButton = (Button) findViewById(R.id.managerpatient_bt_patient);
		diseaseItemText = (TextView) findViewById(R.id.patient_tv_bingzhongitem);
		labelListText = (TextView) findViewById(R.id.patient_tv_lablelist);
		onsetText = (TextView) findViewById(R.id.patient_et_bingfazheng);
		manageLayout = (LinearLayout) findViewById(R.id.ll_manage);
		ageLayout = (LinearLayout) findViewById(R.id.ll_age);
		// The manage and age sections are forced visible, whatever visibility the layout file
		// sets.
		manageLayout.setVisibility(View.VISIBLE);
		ageLayout.setVisibility(View.VISIBLE);
		ageEdit = (EditText) findViewById(R.id.et_age);
		switchBgImage = (ImageView) findViewById(R.id.iv_manage_open);
		switchKnobImage = (ImageView) findViewById(R.id.iv_manage_white);
		moreInfoLayout = (RelativeLayout) findViewById(R.id.manage_rl_genduo);
		moreArrowImage = (ImageView) findViewById(R.id.manage_iv_genduo);
		moreInfoContainer = (LinearLayout) findViewById(R.id.manage_ll_gengduo_info);
		diagnosisLayout = (LinearLayout) findViewById(R.id.manager_rl_quezhen);
		diagnosisText = (TextView) findViewById(R.id.patient_tv_quezhen_time);
		bcYearEdit = (EditText) findViewById(R.id.patient_et_BCyear);
		bcMonthEdit = (EditText) findViewById(R.id.patient_et_BCmonth);
		bcDayEdit = (EditText) findViewById(R.id.patient_et_BCday);
		heightEdit = (EditText) findViewById(R.id.patient_et_SG);
		weightEdit = (EditText) findViewById(R.id.patient_et_TZ);
		// Both fields share one watcher, so editing either height or weight triggers the same BMI
		// handling.
		weightEdit.addTextChangedListener(textWatcher);
		heightEdit.addTextChangedListener(textWatcher);
		bmiText = (TextView) findViewById(R.id.patient_tv_bmi);
		temperatureEdit = (EditText) findViewById(R.id.patient_et_TW);
		emailEdit = (EditText) findViewById(R.id.patient_et_YX);
		wechatEdit = (EditText) findViewById(R.id.patient_et_WXH);
		qqEdit = (EditText) findViewById(R.id.patient_et_QQH);
		contactNameEdit = (EditText) findViewById(R.id.patient_et_LXR);
		contactPhoneEdit = (EditText) findViewById(R.id.patient_et_LXR_phone);
		idCardEdit = (EditText) findViewById(R.id.patient_et_SFZ);
		addressEdit = (EditText) findViewById(R.id.patient_et_adress);
		workUnitEdit = (EditText) findViewById(R.id.patient_et_DW);
		doctorNameEdit = (EditText) findViewById(R.id.patient_et_doctorname);
		outpatientNoEdit = (EditText) findViewById(R.id.patient_et_MZH);
		remarkEdit = (EditText) findViewById(R.id.patient_et_BZ);
		inpatientNoEdit = (EditText) findViewById(R.id.patient_et_ZYH);
		caseNoEdit = (EditText) findViewById(R.id.patient_et_BCH);
		admissionText = (TextView) findViewById(R.id.patient_tv_ZYtime);
		dischargeText = (TextView) findViewById(R.id.patient_tv_CYtime);
		dischargeDiagnosisEdit = (EditText) findViewById(R.id.patient_et_CYZD);
		systolicEdit = (EditText) findViewById(R.id.patient_et_SSQ);
		diastolicEdit = (EditText) findViewById(R.id.patient_et_SXQ);
		contactLabelText = (TextView) findViewById(R.id.manage_tv_LXR);
		educationText = (TextView) findViewById(R.id.manage_tv_XL);
		nationText = (TextView) findViewById(R.id.manage_tv_MZ);
		admissionLabelText = (TextView) findViewById(R.id.manage_tv_ZY);
		maritalText = (TextView) findViewById(R.id.manage_tv_M);


		dischargeText.setOnClickListener(clickListener);
		admissionText.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		contactPersonText.setOnClickListener(clickListener);
		labelLayout.setOnClickListener(clickListener);
		birthdayLayout.setOnClickListener(clickListener);
		diseaseLayout.setOnClickListener(clickListener);
		moreInfoLayout.setOnClickListener(clickListener);
		diagnosisLayout.setOnClickListener(clickListener);
		contactLabelText.setOnClickListener(clickListener);
		educationText.setOnClickListener(clickListener);
		nationText.setOnClickListener(clickListener);
		admissionLabelText.setOnClickListener(clickListener);
		maritalText.setOnClickListener(clickListener);
		switchKnobImage.setOnClickListener(clickListener);
		// These resets only set the fields and do not update the date TextViews, which keep the
		// layout's text until a show method runs.
		initDiagnosisDate();
		initAdmissionDate();
		initDischargeDate();
	}
	/**
	 * The same options list backs both the adapter and the item click listener, so the rows the
	 * user sees and the entries the listener looks up come from one list.
	 */
	void setupListView(final List<ReqPatientSelect> options,
			final TextView tv, ListView lv) {
		lv.setBackgroundResource(R.drawable.listview_background);
		lv.setDivider(null);
		lv.setSelector(getResources().getDrawable((R.drawable.list_selector)));
		lv.setVerticalScrollBarEnabled(false);
		lv.setAdapter(new PatientSelectAdapter2(this, options));
		lv.setOnItemClickListener(new PatientSelectItemClickListener2(this,
				tv, options));
	}

	/**
	 * Only one PopupWindow is ever created. Its width is taken from the first anchor passed in,
	 * and its height is fixed at 250 pixels. Later calls only swap in the new list and re-anchor
	 * the popup under tv, so lists shown under wider or narrower rows keep the first width.
	 */
	final void showPopup(TextView tv, ListView lv) {

		if (popupWindow == null) {
			popupWindow = new PopupWindow(this);
			popupWindow.setWidth(tv.getWidth());
			popupWindow.setHeight(250);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
		}
		popupWindow.setContentView(lv);
		popupWindow.showAsDropDown(tv, 0, 0);
	}

	/**
	 * Unlike the other init methods, this one also displays the reset date and recomputes the age
	 * straight away.
	 */
	final void initBirthDate() {
		birthYear = 1970;
		birthMonth = 0;
		birthDay = 1;
		showBirthDate();
	}
	private void initDiagnosisDate() {
		diagnosisYear = 1970;
		diagnosisMonth = 0;
		diagnosisDay = 1;
	}
	private void initAdmissionDate() {
		admissionYear = 1970;
		admissionMonth = 0;
		admissionDay = 1;
	}
	private void initDischargeDate() {
		dischargeYear = 1970;
		dischargeMonth = 0;
		dischargeDay = 1;
	}
	/**
	 * Pads month and day to two digits: diagnosisMonth 2 and diagnosisDay 5 in 1970 give
	 * "1970-03-05", and month 11, day 25 give "1970-12-25".
	 */
	final void showDiagnosisDate(){
		diagnosisText.setText(diagnosisYear + "-"
				+ ((diagnosisMonth + 1 < 10) ? ("0" + (diagnosisMonth + 1))
						: (diagnosisMonth + 1)) + "-"
				+ ((diagnosisDay < 10) ? ("0" + diagnosisDay) : diagnosisDay));
	}
	final void showBirthDate() {
		birthdayText.setText(birthYear + "-"
				+ ((birthMonth + 1 < 10) ? ("0" + (birthMonth + 1))
						: (birthMonth + 1)) + "-"
				+ ((birthDay < 10) ? ("0" + birthDay) : birthDay));
		// The age is the current calendar year minus the birth year, so month and day are ignored.
		// A birth year of 1990 gives the same age on the first and the last day of any year.
		Date date=new Date();//取时间
		Calendar calendar = Calendar.getInstance(); 
		calendar.setTime(date);
		int mYear = calendar.get(Calendar.YEAR);
		int age = mYear - birthYear;
		 ageEdit.setText(new StringBuilder(java.lang.String.valueOf(age)).toString());
	}

	/**
	 * The dialog is built once and reused. updateDate runs on every call so the dialog opens on
	 * the stored date, not on whatever was last shown in it.
	 */
	final void showBirthDialog() {
		if (birthdayDialog == null) {
			birthdayDialog = new DatePickerDialog(this, birthDateListener,
					birthYear, birthMonth, birthDay);

		}

		birthdayDialog.updateDate(birthYear, birthMonth, birthDay);
		birthdayDialog.show();
	}
	final void showDiagnosisDialog() {
		if (diagnosisDialog == null) {
			diagnosisDialog = new DatePickerDialog(this, diagnosisDateListener,
					diagnosisYear, diagnosisMonth, diagnosisDay);

		}

		diagnosisDialog.updateDate(diagnosisYear, diagnosisMonth, diagnosisDay);
		diagnosisDialog.show();
	}
	final void showAdmissionDialog() {
		if (admissionDialog == null) {
			admissionDialog = new DatePickerDialog(this, admissionDateListener,
					admissionYear, admissionMonth, admissionDay);

		}

		admissionDialog.updateDate(admissionYear, admissionMonth, admissionDay);
		admissionDialog.show();
	}
	final void showAdmissionDate() {
		admissionText.setText(admissionYear + "-"
				+ ((admissionMonth + 1 < 10) ? ("0" + (admissionMonth + 1))
						: (admissionMonth + 1)) + "-"
				+ ((admissionDay < 10) ? ("0" + admissionDay) : admissionDay));
		
	}
	final void showDischargeDialog() {
		if (dischargeDialog == null) {
			dischargeDialog = new DatePickerDialog(this, dischargeDateListener,
					dischargeYear, dischargeMonth, dischargeDay);

		}

		dischargeDialog.updateDate(dischargeYear, dischargeMonth, dischargeDay);
		dischargeDialog.show();
	}
	final void showDischargeDate() {
		dischargeText.setText(dischargeYear + "-"
				+ ((dischargeMonth + 1 < 10) ? ("0" + (dischargeMonth + 1))
						: (dischargeMonth + 1)) + "-"
				+ ((dischargeDay < 10) ? ("0" + dischargeDay) : dischargeDay));
	}
	/**
	 * These listener fields are set when the instance is created, before onCreate runs, so they
	 * are non-null by the time any dialog is built. Each receives this activity.
	 */
	private DatePickerDialog.OnDateSetListener birthDateListener = new ReqDateSetListener(
			this);
	private DatePickerDialog.OnDateSetListener diagnosisDateListener = new ReqBirthDateSetListener(
			this);
	private DatePickerDialog.OnDateSetListener admissionDateListener = new AdmissionDateSetListener2(
			this);
	private DatePickerDialog.OnDateSetListener dischargeDateListener = new DischargeDateSetListener2(this);
	/**
	 * Expects c to be on a contact row. The phone table is queried only when HAS_PHONE_NUMBER is
	 * above 0, and only the first phone row is used; its display name goes to nameEdit and its
	 * number to phoneEdit. A contact with no number leaves both fields unchanged.
	 */
	private void loadContact(Cursor c) {
		if (c.getInt(c
				.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
			java.lang.String contactId = c.getString(c
					.getColumnIndex(ContactsContract.Contacts._ID));
			Cursor cursorPhone = getContentResolver().query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
					new java.lang.String[] { contactId }, null);
			if (cursorPhone != null && cursorPhone.moveToFirst()) {
				java.lang.String number = "";
				java.lang.String name = "";
				int inumber = cursorPhone
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
				int iname = cursorPhone
						.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
				number = cursorPhone.getString(inumber);
				name = cursorPhone.getString(iname);
				// The pattern "\\s*" removes every whitespace character, and the next step removes
				// hyphens: "12 34-56" becomes "123456".
				if (number.contains(" ")) {
					number = number.replaceAll("\\s*", "");
				}
				if (number.contains("-")) {
					number = number.replaceAll("-", "");
				}
				nameEdit.setText("");
				phoneEdit.setText("");
				nameEdit.setText(name);
				phoneEdit.setText(number);
				if (!cursorPhone.isClosed()) {
					cursorPhone.close();
				}
			}
		}
	}

	// 根据开关状态切换背景，并把滑块对齐到右侧或左侧
	final void updateSwitch() {
		if (switchOn) {
			switchBgImage.setBackgroundResource(R.drawable.switch_bg_green);
			// New layout params are built on each call, so the rules from the previous state are
			// dropped and ALIGN_RIGHT and ALIGN_LEFT are never set on the knob together.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.iv_manage_open);
			params.addRule(RelativeLayout.ALIGN_TOP, R.id.iv_manage_open);
			switchKnobImage.setLayoutParams(params);
		} else {
			switchBgImage.setBackgroundResource(R.drawable.switch_bg_gray);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_LEFT, R.id.iv_manage_open);
			params.addRule(RelativeLayout.ALIGN_TOP, R.id.iv_manage_open);
			switchKnobImage.setLayoutParams(params);
		}
	}

	private RelativeLayout titleBar;
	//邮箱
	EditText emailEdit;
	//微信
	EditText wechatEdit;
	//QQ
	EditText qqEdit;
	//主界面标题(区别于标题栏),上面的覆盖返回键等界面标题
	private TextView titleText;
	//返回
	ImageView backImage;
	//住院号
	EditText inpatientNoEdit;
	//病案号
	EditText caseNoEdit;
	//住院时间
	TextView admissionText;
	//出院时间
	TextView dischargeText;
	//出院诊断
	EditText dischargeDiagnosisEdit;
	//收缩压
	EditText systolicEdit;
	//舒张压
	EditText diastolicEdit;
	private ImageView switchBgImage;
	// 可以移动的那个
	ImageView switchKnobImage;
		ScrollView scrollView;
		// 年龄，选择生日后自动计算
		EditText ageEdit;
		private LinearLayout manageLayout;//管理信息
		private LinearLayout ageLayout;//年龄
	
	RelativeLayout moreInfoLayout;
	// 箭头
	ImageView moreArrowImage;
	// 显示更多信息
	LinearLayout moreInfoContainer;

	


	// 年份
	EditText bcYearEdit;
	// 月
	EditText bcMonthEdit;
	// 日
	EditText bcDayEdit;

	EditText contactNameEdit;
	EditText contactPhoneEdit;
	TextView contactPersonText;
	EditText idCardEdit;
	// 显示地址
	EditText addressEdit;
	// 工作单位
	EditText workUnitEdit;

	EditText outpatientNoEdit;

	EditText remarkEdit;

	@Override
	protected void initListeners() {

	}
		/**
		 * updateSwitch reads this flag. It starts false, so the switch shows the gray background
		 * with the knob on the left until the flag is set to true.
		 */
		boolean switchOn = false;

		// 身高
		EditText heightEdit;
		// 体重
		EditText weightEdit;
		// BMI
		TextView bmiText;

		// 诊断
		LinearLayout diagnosisLayout;
		// 确诊时间
		TextView diagnosisText;

		EditText temperatureEdit;

		//联系人
		TextView contactLabelText;
		//医生名字
		EditText doctorNameEdit;
	    //教育
		TextView educationText;
		TextView onsetText;
		TextView nationText;
		TextView admissionLabelText;
		TextView maritalText;

	/**
	 * A single listener object serves every view registered in initViews, so any new clickable
	 * view must also be handled there.
	 */
	private View.OnClickListener clickListener = new ManageReqPatientClickListener(
			this);
	
	private TextWatcher textWatcher = new BmiTextWatcher(this);
	/**
	 * Results with null data are ignored entirely. Only the contact pick (2001) checks for
	 * RESULT_OK; the label (120) and disease (130) branches use the data whatever the result code
	 * is.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {

			if (2001 == requestCode) {
				if (resultCode == RESULT_OK) {
					Uri contactLocalUri = data.getData();
					Cursor c = getContentResolver().query(
							contactLocalUri, null, null, null, null);
					// loadContact reads from the current row, so the cursor is moved to its first
					// row beforehand.
					c.moveToFirst();
					loadContact(c);
				}
			} else if (requestCode == 120) {
				tagIds = data.getStringExtra("tasgID");
				java.lang.String name = data.getStringExtra("lableName");
				if (!TextUtils.isEmpty(name)) {
					// ASCII commas are shown as full-width commas, so "A,B" is displayed as "A，B".
					// An empty or null name clears the label text instead.
					if (name.contains(",")) {
						name = name.replace(",", "，");
					}
					labelListText.setText(name);
				}else{
					labelListText.setText("");
				}
				
			}else if (requestCode == 130) {
				entityId = data.getStringExtra("tityid");
				java.lang.String disease = data.getStringExtra("entityname");

				diseaseItemText.setText(disease);
			}
		}

	}
}
