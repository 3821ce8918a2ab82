/*
 * Collects a new patient case for a research project. onCreate reads the project id and ownership
 * type from the launching intent, binds the form views, and then starts
 * MaxPatientSerialNumberTask, whose TaskResultListener receives the project coding settings. Most
 * taps go through one shared ReqPatientClickListener. Date pickers, dropdown lists, the plan
 * dialog and the BMI watcher are separate objects built with this activity, and they reach its
 * package-private fields directly. Each date is held as year, zero-based month and day ints: a
 * show...Dialog method opens a lazily created picker, and the matching update...Text method
 * renders yyyy-MM-dd. Picks made in the contact, tag and disease screens come back through
 * onActivityResult.
 */
package com.fenvorio.neurology.activity.research;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.adapter.PatientSelectAdapter2;
import com.fenvorio.neurology.adapter.ProjectPlanAdapter;
import com.fenvorio.neurology.bean.ProjectPlanBean;
import com.fenvorio.neurology.bean.ReqPatientSelect;
import com.fenvorio.neurology.task.MaxPatientSerialNumberTask;
import com.fenvorio.neurology.util.DialogFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 请求病例.
 */
public class ResearchReqPatientActivity extends BaseActivity {
	/**
	 * Left empty; this screen reads its intent extras directly in onCreate.
	 */
	@Override
	public void onExtraReady() {
		
	}

	/**
	 * Views are package-private so the separate listener classes in this package can compare
	 * clicked views against them and update them.
	 */
	ImageView backButton;
	LinearLayout birthdayLayout;
	LinearLayout diseaseLayout;
	LinearLayout labelLayout;
	EditText telephoneEdit;
	EditText cellPhoneEdit;
	TextView bmiText;
	TextView dischargeTimeText;
	TextView admissionTimeText;
	EditText contactNameEdit;
	EditText nameEdit;
	RadioButton girlRadio;
	RadioButton boyRadio;
	Button submitButton;
	RelativeLayout moreLayout;
	LinearLayout moreInfoLayout;
	ImageView moreArrow;

	EditText bloodPhoneEdit;
	EditText patientCodeEdit;
	EditText patientNameEdit;
	LinearLayout planLayout;
	TextView queueText;
	TextView visitTimeText;

	LinearLayout diagnosisLayout;
	TextView diagnosisTimeText;

	TextView contactLabelText;
	TextView educationText;
	TextView ethnicityText;
	TextView hospitalizationText;
	TextView manageText;

	EditText ageEdit;

	ScrollView scrollView;

	/**
	 * Set from the disease selection result, request code 130.
	 */
	String entityId;

	/**
	 * Each picker is created on first use by its show...Dialog method and then reused.
	 */
	private DatePickerDialog birthdayDialog;
	private DatePickerDialog todayDialog;
	private DatePickerDialog diagnosisDialog;
	private DatePickerDialog admissionDialog;
	private DatePickerDialog dischargeDialog;

	/**
	 * Visit date parts; the month is zero-based as in Calendar, so 0 means January.
	 */
	int todayYear;
	int todayMonth;
	int todayDay;

	/**
	 * Diagnosis, admission and discharge date parts, with zero-based months, each defaulting to
	 * year 1970, month 0, day 1.
	 */
	int diagnosisYear;
	int diagnosisMonth;
	int diagnosisDay;

	int admissionYear;
	int admissionMonth;
	int admissionDay;

	int dischargeYear;
	int dischargeMonth;
	int dischargeDay;

	String projectOwnType;

	private TextView titleText;
	String projectId;
	protected boolean showHeader;
	TextView birthdayText;
	TextView phoneContactText;
	EditText doctorNameEdit;

	boolean isLoaded = false;
	boolean isSaved = false;

	boolean contactFilled = false;
	protected String requestHint;
	TextView pathogenesisText;
	private TextView diseaseItemText;
	/**
	 * Set from the tag selection result, request code 120, and overwritten on every such result.
	 */
	String tagId;
	private TextView labelListText;

	protected String requestTitle;
	protected String requestSubtitle;
	private RelativeLayout titleBar;
	EditText hospitalNoEdit;
	EditText bedNoEdit;
	EditText dischargeDiagnosisEdit;
	EditText heightEdit;
	EditText weightEdit;
	EditText temperatureEdit;


	/**
	 * Backing list handed to ProjectPlanAdapter for the bottom-sheet plan chooser.
	 */
	List<ProjectPlanBean> planList = new ArrayList<>();
	Dialog planDialog;
	private ListView planListView;
	private View planDialogView;
	ProjectPlanAdapter planAdapter;
	ProjectPlanBean selectedPlan;

	/**
	 * A single popup shared by all the dropdown lists; showDropdown creates it on first use and
	 * swaps its content on each call.
	 */
	PopupWindow popupWindow;//下拉弹窗
	ListView dropdownListA;//选择1下拉列表
	ListView dropdownListB;
	ListView dropdownListC;
	ListView dropdownListD;
	ListView dropdownListE;

	List<ReqPatientSelect> optionsA;
	List<ReqPatientSelect> optionsB;
	List<ReqPatientSelect> optionsC;
	List<ReqPatientSelect> optionsD;
	List<ReqPatientSelect> optionsE;

	String tempStr1;
	String tempStr2;
	String tempStr3;
	String tempStr4;
	String tempStr5;
	String tempStr6;
	String tempStr7;
	String tempStr8;

	String tempStr9 = "";
	String tempStr10 = "";

	String tempText1 = "";
	String tempText2 = "";
	String tempText3 = "";
	String tempText4 = "";
	String tempText5 = "";

	/**
	 * Read by updateManageSwitch to choose the track colour and the knob side.
	 */
	boolean manageOn = false;//M标签开关
	boolean moreExpanded = false;//更多信息是否展开

	//项目编码设置，由最大患者序号接口返回
	boolean hasProjectPlan;
	boolean hasQueue;
	boolean hasCenter;
	String centerCode;
	String patientSerialNum;
	private ImageView manageSwitchOpen;
	ImageView manageSwitchKnob;


	protected String requestKey;
	protected boolean enableEdit;
	protected boolean autoLoad;
	EditText birthYearEdit;
	EditText birthMonthEdit;
	EditText birthDayEdit;

	/**
	 * Birth date parts with a zero-based month; initBirthDate sets the defaults.
	 */
	int birthYear;
	int birthMonth;
	int birthDay;
	EditText remarkEdit;
	EditText contactPhoneEdit;
				EditText provinceEdit;
				EditText cityEdit;


	EditText idCardEdit;
	EditText addressEdit;
	EditText workUnitEdit;
	EditText clinicNoEdit;
/**
 * Field initializers run when the activity is constructed, before onCreate. So this listener,
 * bmiWatcher and the date listeners declared further down already exist when initViews attaches
 * them.
 */
private View.OnClickListener clickListener = new ReqPatientClickListener(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_research_req_patient);
		// Both extras are read before the task below is built from them; either may be null if the
		// caller did not supply it.
		projectId = getIntent().getStringExtra("projectId");
		projectOwnType = getIntent().getStringExtra("projectOwnType");

		initViews();

		// Started only after initViews, so the views are bound before the asynchronous result can
		// arrive.
		MaxPatientSerialNumberTask maxPatientSerialNumberTask = new MaxPatientSerialNumberTask(this, projectId, projectOwnType);
		maxPatientSerialNumberTask.setListener(new TaskResultListener(ResearchReqPatientActivity.this));
		maxPatientSerialNumberTask.execute();

	}




	@Override
	protected void initViews() {
		titleBar = (RelativeLayout) findViewById(R.id.TitleBar);
		titleBar.setVisibility(View.VISIBLE);
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		titleText.setText(R.string.request_patient);
			// Back and most other clickable views share the one clickListener, which tells them
			// apart by the view it receives.
			backButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);

		scrollView = (ScrollView) findViewById(R.id.sllv_request_patient);

		//项目计划
		planLayout = (LinearLayout) findViewById(R.id.patient_rl_plan);
		queueText = (TextView) findViewById(R.id.patient_tv_duilie);
		visitTimeText = (TextView) findViewById(R.id.patient_tv_jxsj);
		patientCodeEdit = (EditText) findViewById(R.id.patient_et_hzbm);
		bloodPhoneEdit = (EditText) findViewById(R.id.patient_et_blsjh);
		patientNameEdit = (EditText) findViewById(R.id.patient_et_nameABC);
		planLayout.setOnClickListener(clickListener);
		visitTimeText.setOnClickListener(clickListener);



		labelLayout = (LinearLayout) findViewById(R.id.patient_rl_lable);
		diseaseLayout = (LinearLayout) findViewById(R.id.patient_rl_bingzhong);
		birthdayLayout = (LinearLayout) findViewById(R.id.patient_rl_birsday);
		telephoneEdit = (EditText) findViewById(R.id.patient_et_tell);
		cellPhoneEdit = (EditText) findViewById(R.id.patient_et_cellPhone);
		nameEdit = (EditText) findViewById(R.id.patient_et_name);
		phoneContactText = (TextView) findViewById(R.id.patient_tv_phonepeople);
		boyRadio = (RadioButton) findViewById(R.id.boy);
		girlRadio = (RadioButton) findViewById(R.id.girl);
		birthdayText = (TextView) findViewById(R.id.patient_et_birthday);
		submitButton = (Button) findViewById(R.id.patient_bt_patient);
		diseaseItemText = (TextView) findViewById(R.id.patient_tv_bingzhongitem);
		labelListText = (TextView) findViewById(R.id.patient_tv_lablelist);
		pathogenesisText = (TextView) findViewById(R.id.patient_et_bingfazheng);
		moreLayout = (RelativeLayout) findViewById(R.id.patient_rl_genduo);
		moreArrow = (ImageView) findViewById(R.id.patient_iv_genduo);
		moreInfoLayout = (LinearLayout) findViewById(R.id.patient_ll_gengduo_info);
		diagnosisLayout = (LinearLayout) findViewById(R.id.patient_rl_quezhen);
		diagnosisTimeText = (TextView) findViewById(R.id.patient_tv_quezhen_time);
		birthYearEdit = (EditText) findViewById(R.id.patient_et_BCyear);
		birthMonthEdit = (EditText) findViewById(R.id.patient_et_BCmonth);
		birthDayEdit = (EditText) findViewById(R.id.patient_et_BCday);
		heightEdit = (EditText) findViewById(R.id.patient_et_SG);
		weightEdit = (EditText) findViewById(R.id.patient_et_TZ);
		// Height and weight share one watcher instance, so a change in either field runs the same
		// handler.
		weightEdit.addTextChangedListener(bmiWatcher);
		heightEdit.addTextChangedListener(bmiWatcher);
		bmiText = (TextView) findViewById(R.id.patient_tv_bmi);

		temperatureEdit = (EditText) findViewById(R.id.patient_et_TW);
		contactNameEdit = (EditText) findViewById(R.id.patient_et_LXR);
		contactPhoneEdit = (EditText) findViewById(R.id.patient_et_LXR_phone);
		idCardEdit = (EditText) findViewById(R.id.patient_et_SFZ);
		addressEdit = (EditText) findViewById(R.id.patient_et_adress);
		workUnitEdit = (EditText) findViewById(R.id.patient_et_DW);
		doctorNameEdit = (EditText) findViewById(R.id.patient_et_doctorname);

		clinicNoEdit = (EditText) findViewById(R.id.patient_et_MZH);
		remarkEdit = (EditText) findViewById(R.id.patient_et_BZ);
		hospitalNoEdit = (EditText) findViewById(R.id.patient_et_ZYH);
		bedNoEdit = (EditText) findViewById(R.id.patient_et_BCH);
		admissionTimeText = (TextView) findViewById(R.id.patient_tv_ZYtime);
		dischargeTimeText = (TextView) findViewById(R.id.patient_tv_CYtime);

		dischargeDiagnosisEdit = (EditText) findViewById(R.id.patient_et_CYZD);
		provinceEdit = (EditText) findViewById(R.id.patient_et_SSQ);
		cityEdit = (EditText) findViewById(R.id.patient_et_SXQ);

		contactLabelText = (TextView) findViewById(R.id.patient_tv_LXR);
		educationText = (TextView) findViewById(R.id.patient_tv_XL);
		ethnicityText = (TextView) findViewById(R.id.patient_tv_MZ);
		hospitalizationText = (TextView) findViewById(R.id.patient_tv_ZY);
		manageText = (TextView) findViewById(R.id.manage_tv_M);
		ageEdit = (EditText) findViewById(R.id.et_age);
		manageSwitchOpen= (ImageView)findViewById(R.id.iv_manage_open);
		manageSwitchKnob= (ImageView)findViewById(R.id.iv_manage_white);
		dischargeTimeText.setOnClickListener(clickListener);
		admissionTimeText.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		phoneContactText.setOnClickListener(clickListener);
		labelLayout.setOnClickListener(clickListener);
		birthdayLayout.setOnClickListener(clickListener);
		diseaseLayout.setOnClickListener(clickListener);
		moreLayout.setOnClickListener(clickListener);
		diagnosisLayout.setOnClickListener(clickListener);
		contactLabelText.setOnClickListener(clickListener);
		educationText.setOnClickListener(clickListener);
		ethnicityText.setOnClickListener(clickListener);
		hospitalizationText.setOnClickListener(clickListener);
		manageText.setOnClickListener(clickListener);
		manageSwitchKnob.setOnClickListener(clickListener);

		// These set only the diagnosis, admission and discharge fields and leave their text views
		// unfilled; initToday and initBirthDate both set their fields and write their text.
		initDiagnosisDate();
		initAdmissionDate();
		initDischargeDate();
		// planListView exists only after initPlanDialog has inflated the dialog layout, so the
		// adapter assignment below must follow this call.
		initPlanDialog();
		planAdapter = new ProjectPlanAdapter(planList, this);
		planListView.setAdapter(planAdapter);
	}

	private void initPlanDialog() {
		planDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_plan_select, null);
		planDialog = DialogFactory.createBottomSheetDialog(this, planDialogView);
		planListView = (ListView) planDialogView.findViewById(R.id.planListView);
		planListView.setOnItemClickListener(new PlanItemClickListener(this));
		planAdapter = new ProjectPlanAdapter(planList, this);
		planListView.setAdapter(planAdapter);
	}

	/**
	 * Removes the divider and hides the scrollbar so only the custom background and selector show.
	 * The item listener is given nameText and the same options list alongside the activity.
	 */
	void setupDropdownList(List<ReqPatientSelect> options, TextView nameText, ListView list) {
		list.setBackgroundResource(R.drawable.listview_background);
		list.setDivider(null);
		list.setSelector(getResources().getDrawable(R.drawable.list_selector));
		list.setVerticalScrollBarEnabled(false);
		list.setAdapter(new PatientSelectAdapter2(this, options));
		list.setOnItemClickListener(new DropdownItemClickListener(this, nameText, options));
	}

	/**
	 * The popup is built once, so its width comes from the first target it is shown for and its
	 * height stays at 300 pixels for every later dropdown. Each call only swaps in the given list
	 * and anchors the popup directly below target. Being focusable and outside-touchable lets a
	 * tap outside close it.
	 */
	final void showDropdown(TextView target, ListView list) {
		if (popupWindow == null) {
			popupWindow = new PopupWindow(this);
			popupWindow.setWidth(target.getWidth());
			popupWindow.setHeight(300);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
		}
		popupWindow.setContentView(list);
		popupWindow.showAsDropDown(target, 0, 0);
	}

	private TextWatcher bmiWatcher = new BmiTextWatcher(this);

	/**
	 * Loads the current date into the visit fields and renders it; Calendar.MONTH is zero-based,
	 * which is also what DatePickerDialog expects.
	 */
	final void initToday(){
		Date date = new Date();
		Calendar   calendar   =   Calendar.getInstance();
		calendar.setTime(date);
		todayYear = calendar.get(Calendar.YEAR);
		todayMonth = calendar.get(Calendar.MONTH);
		todayDay = calendar.get(Calendar.DATE);
		updateTodayText();
	}

	/**
	 * Defaults to year 1970, month 0 (January), day 1; updateBirthText then also rewrites the age
	 * field.
	 */
	final void initBirthDate() {
		birthYear = 1970;
		birthMonth = 0;
		birthDay = 1;

		updateBirthText();
	}

	/**
	 * Only resets the fields; the diagnosis text stays unfilled until updateDiagnosisText is
	 * called.
	 */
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
	 * Adds one to the zero-based month and zero-pads month and day below 10; for example, year
	 * 1970, month 0, day 5 renders as "1970-01-05".
	 */
	final void updateDiagnosisText() {
		diagnosisTimeText.setText("" + diagnosisYear + "-" + ((diagnosisMonth+1)<10?("0"+(diagnosisMonth+1)):(diagnosisMonth+1)) + "-" + (diagnosisDay<10?("0"+diagnosisDay):diagnosisDay));
	}

	/**
	 * Age is the current calendar year minus birthYear, with month and day left out, so any birth
	 * date in a given year yields the same age. The result overwrites whatever the user typed into
	 * ageEdit.
	 */
	final void updateBirthText() {
		birthdayText.setText("" + birthYear + "-" + ((birthMonth+1)<10?("0"+(birthMonth+1)):(birthMonth+1)) + "-" + (birthDay<10?("0"+birthDay):birthDay));//月份是基于零开始
		Date date = new Date();
		Calendar   calendar   =   Calendar.getInstance();
		calendar.setTime(date);
		int age = calendar.get(Calendar.YEAR) - birthYear;
		ageEdit.setText("" + age);//重新计算
	}
	/**
	 * Same zero-padded yyyy-MM-dd format as updateDiagnosisText, applied to the admission, visit
	 * and discharge fields below.
	 */
	final void updateAdmissionText() {
		admissionTimeText.setText("" + admissionYear + "-" + ((admissionMonth+1)<10?("0"+(admissionMonth+1)):(admissionMonth+1)) + "-" + (admissionDay<10?("0"+admissionDay):admissionDay));
	}
	final void updateTodayText(){
		visitTimeText.setText("" + todayYear +"-" + ((todayMonth+1)<10?("0"+(todayMonth+1)):(todayMonth+1)) +"-" + (todayDay<10?("0"+todayDay):todayDay));
	}
	final void updateDischargeText() {
		dischargeTimeText.setText("" +dischargeYear + "-" + ((dischargeMonth+1)<10?("0"+(dischargeMonth+1)):(dischargeMonth+1)) + "-" + (dischargeDay<10?("0"+dischargeDay):dischargeDay));
	}

	/**
	 * The dialog is built once with birthDateListener. updateDate on every show then syncs it with
	 * the current birth fields, which may have changed since it was created.
	 */
	final void showBirthDialog() {
		if(birthdayDialog == null){
			birthdayDialog = new DatePickerDialog(this, birthDateListener, birthYear, birthMonth, birthDay);//月份是从0
		}
		birthdayDialog.updateDate(birthYear, birthMonth, birthDay);
		birthdayDialog.show();
	}
	/**
	 * Same lazy creation and sync as showBirthDialog, here for the visit date fields.
	 */
	final void showTodayDialog(){
		if(todayDialog == null){
			todayDialog = new DatePickerDialog(this, todayDateListener, todayYear, todayMonth, todayDay);//月份是从0
		}

		todayDialog.updateDate(todayYear, todayMonth, todayDay);
		todayDialog.show();
	}
	/**
	 * Same pattern for the diagnosis, admission and discharge pickers, each bound to its own
	 * listener and fields.
	 */
	final void showDiagnosisDialog() {
		if(diagnosisDialog == null){
			diagnosisDialog = new DatePickerDialog(this, diagnosisDateListener, diagnosisYear, diagnosisMonth, diagnosisDay);//月份是从0
		}
		diagnosisDialog.updateDate(diagnosisYear, diagnosisMonth, diagnosisDay);
		diagnosisDialog.show();
	}
	final void showAdmissionDialog() {
		if(admissionDialog == null){
			admissionDialog = new DatePickerDialog(this, admissionDateListener, admissionYear, admissionMonth, admissionDay);//月份是从0
		}
		admissionDialog.updateDate(admissionYear, admissionMonth, admissionDay);
		admissionDialog.show();
	}
	final void showDischargeDialog() {
		if(dischargeDialog == null){
			dischargeDialog = new DatePickerDialog(this, dischargeDateListener, dischargeYear, dischargeMonth, dischargeDay);//月份是从0
		}
		dischargeDialog.updateDate(dischargeYear, dischargeMonth, dischargeDay);
		dischargeDialog.show();
	}

	/**
	 * Each picker gets its own listener object, built with this activity, so a picked date reaches
	 * the matching handler.
	 */
	private DatePickerDialog.OnDateSetListener birthDateListener = new BirthDateSetListener(this);
	private DatePickerDialog.OnDateSetListener todayDateListener = new TodayDateSetListener(this);
	private DatePickerDialog.OnDateSetListener diagnosisDateListener = new DiagnosisDateSetListener(this);
	private DatePickerDialog.OnDateSetListener admissionDateListener = new AdmissionDateSetListener(this);
	private DatePickerDialog.OnDateSetListener dischargeDateListener = new DischargeDateSetListener(this);

	@Override
	protected void onDataReady() {

	}

	/**
	 * A result that has no Intent is ignored before the request code is checked.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data == null)
			return;

		// -1 is Activity.RESULT_OK, so only a confirmed contact pick is read, and only the first
		// row of the returned cursor.
		if (2001 == requestCode && resultCode == -1) {
			Uri uri = data.getData();
			Cursor cursor = getContentResolver().query(uri, null, null, null, null);
			cursor.moveToFirst();
			fillContactInfo(cursor);
		} else if (120 == requestCode) {
			tagId = data.getStringExtra("tasgID");//标签id
			String tagName = data.getStringExtra("lableName");
			if (!TextUtils.isEmpty(tagName)) {
				if(tagName.contains(",")){
					tagName = tagName.replace(",","，");
				}
				labelListText.setText(tagName);
			} else {
				labelListText.setText("");
			}
		} else if (130 == requestCode) {
			entityId = data.getStringExtra("tityid");
			String entityname = data.getStringExtra("entityname");
			diseaseItemText.setText(entityname);
		}
	}

	/**
	 * Reads the contact row the cursor points at; a contact with no phone number leaves the form
	 * unchanged. Only the first phone row for that contact is used. Its number loses all
	 * whitespace and hyphens, so "12 34-56" becomes "123456", before the display name and number
	 * replace the contents of nameEdit and telephoneEdit.
	 */
	private void fillContactInfo(Cursor cursor) {
		String contactId;
		String name;
		int hasPhoneNumber = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
		if (hasPhoneNumber > 0) {
			//获取联系人i记录id
			contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
			Cursor phone = getContentResolver().query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
					new String[]{String.valueOf(contactId)},
					null);
			if (phone != null && phone.moveToFirst()) {
				int phoneNoIndex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
				int phoneNamIndex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
				String phoneNum = phone.getString(phoneNoIndex);
				name = phone.getString(phoneNamIndex);
				if (phoneNum.contains(" ")) {
					phoneNum = phoneNum.replaceAll("\\s*", "");
				}
				if (phoneNum.contains("-")) {
					phoneNum = phoneNum.replaceAll("-", "");
				}
				nameEdit.setText("");
				telephoneEdit.setText("");
				nameEdit.setText(name);
				telephoneEdit.setText(phoneNum);
				if (!phone.isClosed()) {
					phone.close();
				}

			}
		}
	}

	/**
	 * 根据 manageOn 刷新manageSwitch的状态
	 * */
	final void updateManageSwitch() {
		// On shows a green track with the knob aligned to the right edge of iv_manage_open; off
		// shows gray with the knob on the left. New LayoutParams are built each time so the knob
		// carries only one horizontal rule. Adding rules to the old params would leave ALIGN_LEFT
		// and ALIGN_RIGHT set together.
		if (manageOn) {
			manageSwitchOpen.setBackgroundResource(R.drawable.switch_bg_green);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.iv_manage_open);
			params.addRule(RelativeLayout.ALIGN_TOP, R.id.iv_manage_open);
			manageSwitchKnob.setLayoutParams(params);
		} else {
			manageSwitchOpen.setBackgroundResource(R.drawable.switch_bg_gray);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_LEFT, R.id.iv_manage_open);
			params.addRule(RelativeLayout.ALIGN_TOP, R.id.iv_manage_open);
			manageSwitchKnob.setLayoutParams(params);
		}
	}

}
