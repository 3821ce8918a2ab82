/*
 * Shows one patient's record on a form and lets the user change it. onCreate reads a Patient and a
 * Demographic from the launching Intent. When a patient is present, it binds every view in
 * initViews and then copies the patient's and demographic's values into those views in
 * loadPatientData. Clicks, text edits and date choices go to separate listener objects that are
 * constructed with this activity. Each of the four dates is held as a year, zero-based month and
 * day triple, which seeds its DatePickerDialog and is rendered as yyyy-MM-dd. Results from a
 * disease chooser, a tag chooser and the system contact picker arrive through onActivityResult.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.fenvorio.neurology.bean.Demographic;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.bean.ReqPatientSelect;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Activity for a single patient. Its package-private fields and final methods are reachable from
 * the listener classes in this package. The private string fields hold values copied from Patient
 * and Demographic before they are put into views.
 */
@SuppressWarnings("deprecation")
public class ManagePatientInfoUpdataActivity extends BaseActivity {


	/**
	 * Taken from the Intent's "patient" extra; when it is null, no view is bound or filled.
	 */
	Patient patient;
	/**
	 * Taken from the "demographic" extra. loadPatientData reads the hospital dates and diagnosis
	 * time from it, so it must be non-null whenever patient is.
	 */
	private Demographic demographic;

	private TextView titleText;
	ImageView backIcon;
	/**
	 * 	姓名显示
	 */
	private String patientName;
	/**
	 *  联系地址
	 */
	private String address;
	/**
	 *  出生日期
	 */
	private String birthdayStr;
	/**
	 *  身份证信息
	 */
	String certificateCode;
	/**
	 *  联系人信息
	 */
	String contactPerson;
	/**
	 *  备注信息
	 */
	private String otherInfo;
	/**
	 * 并发症
	 */
	private String complication;
	/**
	 *  疾病项
	 */
	String goodEntityName;
	/**
	 *  性别
	 */
	private String sex;
	/**
	 *  手机号码
	 */
	private String cellphone;
	/**
	 *  固定性号码
	 */
	private String fixedCellPhone;

	/**
	 * Adapter over dictionaryList, built in loadPatientData and set on dictionaryListView.
	 */
	private PatientSelectAdapter2 dictionaryAdapter;

	private String linkName;
	String sureTime;


	/**
	 * Raw Demographic values, copied in loadDemographicData before they are written into the
	 * matching edit fields.
	 */
	private String courseTimeYear;
	private String courseTimeMonth;
	private String courseTimeDay;
	private String height;
	private String weight;
	private String bmi;
	private String temperature;
	String linkRelation;
	private String idCardNum;
	String degreeId;
	String nationId;
	String marriageId;
	private String province;
	private String city;
	String occupationId;
	private String clinicNum;
	private String sickNum;
	private String bedNum;

	private String outHospitalDiagnostic;

	private String communityHospital;
	private String communityDoctor;
	String goodEntityIds;
	String tagIds;
	private String tags;

	String hospitalStartDateStr;
	String hospitalEndDateStr;

	private String linkPhone;
	String wechat;
	String qq;
	String email;

	/**
	 *  生日时间选择器
	 */
	private DatePickerDialog birthdayDialog;
	/** 诊断时间选择器 */
	private DatePickerDialog sureTimeDialog;
	/** 入院时间选择器 */
	private DatePickerDialog startDateDialog;
	/** 出院时间选择器 */
	private DatePickerDialog endDateDialog;
	// 日期
	int birthYear, birthMonth, birthDay;
	/**
	 * Each date triple uses a zero-based month (0 is January), as Calendar and DatePickerDialog
	 * expect. The init methods fill the triples and the show*Text methods format them.
	 */
	int sureTimeYear, sureTimeMonth, sureTimeDay;
	int hospitalStartYear, hospitalStartMonth, hospitalStartDay;
	int hospitalEndYear, hospitalEndMonth, hospitalEndDay;


	/**
	 * dictionaryListView is built in loadPatientData; the other lists can be styled through
	 * setupListView and shown in popupWindow.
	 */
	ListView dictionaryListView;
	ListView popupListView;
	ListView popupListView2;
	ListView popupListView3;
	ListView popupListView4;

	/**
	 * 数据字典显示列表
	 */
	List<ReqPatientSelect> dictionaryList;
	/**
	 * 亲属关系
	 */
	List<ReqPatientSelect> relationList;
	/**
	 * Lookup lists read by loadDemographicData. They must be assigned before it runs, because its
	 * loops iterate them directly.
	 */
	List<ReqPatientSelect> degreeList;
	List<ReqPatientSelect> nationList;
	List<ReqPatientSelect> marriageList;

	// 诊疗信息
	EditText nameEdit;
	EditText phoneEdit;
	RadioButton boyRadio;
	RadioButton girlRadio;
	TextView birthdayText;
	Button patientButton;
	Button patientOutButton;
	TextView diagnosisText;
	TextView diseaseItemText;
	RelativeLayout genduoLayout;
	LinearLayout genduoInfoLayout;
	LinearLayout diagnosisLayout;
	ImageView genduoIcon;
	TextView diagnosisTimeText;
	// 更多信息
	EditText birthCourseYearEdit;
	EditText birthCourseMonthEdit;
	EditText birthCourseDayEdit;
	EditText heightEdit;
	EditText weightEdit;
	EditText temperatureEdit;
	EditText linkNameEdit;
	EditText linkPhoneEdit;
	EditText idCardEdit;
	TextView linkRelationText;
	TextView degreeText;
	TextView nationText;
	TextView occupationText;
	TextView marriageText;
	EditText addressEdit;
	EditText workUnitEdit;
	EditText cellPhoneEdit;
	EditText doctorNameEdit;
	EditText clinicNumEdit;
	TextView bmiText;
	EditText remarkEdit;

	// 住院信息
	EditText outDiagnosisEdit;
	EditText provinceEdit;
	EditText cityEdit;
	EditText inpatientNumEdit;
	EditText bedNumEdit;
	TextView admissionTimeText;
	TextView dischargeTimeText;

	// 联系信息
	TextView insuranceText;
	TextView wechatText;
	TextView qqText;
	TextView phoneContactText;
	LinearLayout labelLayout;
	private TextView tagListText;
	LinearLayout diseaseLayout;
	LinearLayout birthdayLayout;

	ScrollView scrollView;


	/**
	 * 修改初始化拦截标识
	 */
	boolean initializing = true;
	/**
	 * 是否有修改标识
	 */
	boolean hasChanged = false;

	// 关系
	String linkRelationName = "";
	/**
	 * These start empty and are set only when a loaded value matches a list entry, so a value with
	 * no match leaves them empty.
	 */
	String degreeSelectedId = "";
	String nationSelectedId = "";
	String tagSelectedId = "";
	String marriageSelectedId = "";

	/**
	 * Listeners are created during field initialisation, each given this activity. A single click
	 * listener instance serves every clickable view bound in initViews.
	 */
	private OnClickListener clickListener = new ManagePatientInfoClickListener2(
			ManagePatientInfoUpdataActivity.this);
	/**
	 * Attached to both the height and weight edits, so a change to either one, including setText
	 * calls, fires it.
	 */
	private TextWatcher textWatcher = new PatientInfoBmiTextWatcher(this);
	private OnDateSetListener sureDateSetListener = new SureDateSetListener(
			this);
	private OnDateSetListener birthdateSetListener = new BirthdayDateSetListener(
			this);
	private OnDateSetListener startDateSetListener = new AdmissionDateSetListener(
			this);
	private OnDateSetListener endDateSetListener = new DischargeDateSetListener(
			this);

	/**
	 * Created on the first showPopupList call and reused for every list shown afterwards.
	 */
	PopupWindow popupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The layout is set first, and views are bound and filled only when a patient extra
		// exists, all before the base onCreate runs.
		setContentView(R.layout.activity_manage_pantientinfo);

		patient = (Patient) getIntent().getSerializableExtra("patient");
		demographic = (Demographic) getIntent().getSerializableExtra(
				"demographic");
		if (patient != null) {
			initViews();
			loadPatientData();
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {

		// Must run before loadPatientData, which writes into every view bound here.
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backIcon = (ImageView) findViewById(R.id.iv_title_back);
		titleText.setText("患者信息");
		backIcon.setOnClickListener(clickListener);
		backIcon.setVisibility(View.VISIBLE);

		scrollView = (ScrollView) findViewById(R.id.scll_manage_patient);
		labelLayout = (LinearLayout) findViewById(R.id.patient_rl_lable);
		tagListText = (TextView) findViewById(R.id.patient_tv_lablelist);
		diseaseLayout = (LinearLayout) findViewById(R.id.patient_rl_bingzhong);
		birthdayLayout = (LinearLayout) findViewById(R.id.managerpatient_rl_birsday);
		phoneEdit = (EditText) findViewById(R.id.patient_et_tell);
		cellPhoneEdit = (EditText) findViewById(R.id.patient_cellPhone);
		nameEdit = (EditText) findViewById(R.id.patient_et_name);
		phoneContactText = (TextView) findViewById(R.id.patient_tv_phonepeople);
		boyRadio = (RadioButton) findViewById(R.id.boy);
		girlRadio = (RadioButton) findViewById(R.id.girl);
		birthdayText = (TextView) findViewById(R.id.patient_et_birthday);

		patientButton = (Button) findViewById(R.id.managerpatient_bt_patient);

		patientOutButton = (Button) findViewById(R.id.managerpatient_bt_patient_out);


		diseaseItemText = (TextView) findViewById(R.id.patient_tv_bingzhongitem);
		diagnosisText = (TextView) findViewById(R.id.patient_et_bingfazheng);
		genduoLayout = (RelativeLayout) findViewById(R.id.manage_rl_genduo);
		genduoIcon = (ImageView) findViewById(R.id.manage_iv_genduo);
		genduoInfoLayout = (LinearLayout) findViewById(R.id.manage_ll_gengduo_info);
		diagnosisLayout = (LinearLayout) findViewById(R.id.manager_rl_quezhen);
		diagnosisTimeText = (TextView) findViewById(R.id.patient_tv_quezhen_time);
		birthCourseYearEdit = (EditText) findViewById(R.id.patient_et_BCyear);
		birthCourseMonthEdit = (EditText) findViewById(R.id.patient_et_BCmonth);
		birthCourseDayEdit = (EditText) findViewById(R.id.patient_et_BCday);
		heightEdit = (EditText) findViewById(R.id.patient_et_SG);
		weightEdit = (EditText) findViewById(R.id.patient_et_TZ);
		// Both body-size edits share one watcher, so filling either field programmatically
		// triggers it as well.
		weightEdit.addTextChangedListener(textWatcher);
		heightEdit.addTextChangedListener(textWatcher);
		bmiText = (TextView) findViewById(R.id.patient_tv_bmi);
		temperatureEdit = (EditText) findViewById(R.id.patient_et_TW);
		linkNameEdit = (EditText) findViewById(R.id.patient_et_LXR);
		linkPhoneEdit = (EditText) findViewById(R.id.patient_et_LXR_phone);
		idCardEdit = (EditText) findViewById(R.id.patient_et_SFZ);
		addressEdit = (EditText) findViewById(R.id.patient_et_adress);
		workUnitEdit = (EditText) findViewById(R.id.patient_et_DW);
		doctorNameEdit = (EditText) findViewById(R.id.patient_et_doctorname);
		clinicNumEdit = (EditText) findViewById(R.id.patient_et_MZH);
		remarkEdit = (EditText) findViewById(R.id.patient_et_BZ);
		outDiagnosisEdit = (EditText) findViewById(R.id.patient_et_CYZD);
		provinceEdit = (EditText) findViewById(R.id.patient_et_SSQ);
		cityEdit = (EditText) findViewById(R.id.patient_et_SXQ);
		inpatientNumEdit = (EditText) findViewById(R.id.patient_et_ZYH);
		bedNumEdit = (EditText) findViewById(R.id.patient_et_BCH);
		admissionTimeText = (TextView) findViewById(R.id.patient_tv_ZYtime);
		dischargeTimeText = (TextView) findViewById(R.id.patient_tv_CYtime);
		insuranceText = (TextView) findViewById(R.id.patient_et_YX);
		wechatText = (TextView) findViewById(R.id.patient_et_WXH);
		qqText = (TextView) findViewById(R.id.patient_et_QQH);
		// 亲属关系
		linkRelationText = (TextView) findViewById(R.id.manage_tv_LXR);
		// 学历
		degreeText = (TextView) findViewById(R.id.manage_tv_XL);
		// 民族
		nationText = (TextView) findViewById(R.id.manage_tv_MZ);
		// 职业
		occupationText = (TextView) findViewById(R.id.manage_tv_ZY);
		// 婚姻
		marriageText = (TextView) findViewById(R.id.manage_tv_M);

		// All clickable views below share the same clickListener instance.
		genduoLayout.setOnClickListener(clickListener);
		diagnosisLayout.setOnClickListener(clickListener);



		linkRelationText.setOnClickListener(clickListener);
		degreeText.setOnClickListener(clickListener);
		nationText.setOnClickListener(clickListener);
		occupationText.setOnClickListener(clickListener);
		marriageText.setOnClickListener(clickListener);
		patientButton.setOnClickListener(clickListener);
		patientOutButton.setOnClickListener(clickListener);

		birthdayLayout.setOnClickListener(clickListener);
		diseaseLayout.setOnClickListener(clickListener);
		phoneContactText.setOnClickListener(clickListener);
		labelLayout.setOnClickListener(clickListener);
		dischargeTimeText.setOnClickListener(clickListener);
		admissionTimeText.setOnClickListener(clickListener);

	}

	private void loadPatientData() {

		patientName = patient.getPatientName();
		address = patient.getAddress();
		birthdayStr = patient.getBirthday();

		certificateCode = patient.getCertificateCode();
		contactPerson = patient.getContactPerson();

		otherInfo = patient.getOtherInfo();
		complication = patient.getComplication();
		goodEntityName = patient.getGoodEntityName();
		sex = patient.getSex();
		cellphone = patient.getCellphone();
		fixedCellPhone = patient.getFixedCellPhone();
		communityDoctor = patient.getCommunityDoctor();
		communityHospital = patient.getCommunityHospital();
		tags = patient.getTags();
		tagIds = patient.getTagIds();
		goodEntityIds = patient.getGoodEntityIds();

		// The community doctor and hospital are shown in the doctor-name and work-unit edits.
		doctorNameEdit.setText(communityDoctor);
		workUnitEdit.setText(communityHospital);

		// Commas are replaced with full-width commas, e.g. "A,B" becomes "A，B". The fields
		// themselves are overwritten, so goodEntityName and tags keep this display form from here
		// on.
		if (!TextUtils.isEmpty(goodEntityName)
				&& goodEntityName.contains(",")) {
			goodEntityName = goodEntityName.replace(",", "，");
		}
		if (!TextUtils.isEmpty(tags)
				&& tags.contains(",")) {
			tags = tags.replace(",", "，");
		}

		// 性别
		if ("男".equals(sex)) {
			boyRadio.setChecked(true);
		} else if ("女".equals(sex)) {
			girlRadio.setChecked(true);
		}

		// These are read before the init calls below, because those methods parse these strings.
		hospitalStartDateStr = demographic.getHospitalStartDateStr();
		hospitalEndDateStr = demographic.getHospitalEndDateStr();
		sureTime = demographic.getSureTime();

		// Each init call fills a date triple and, when a date was stored, its text view.
		initBirthday();
		initSureTime();
		initHospitalStart();
		initHospitalEnd();

		nameEdit.setText(patientName);
		diagnosisText.setText(complication);
		tagListText.setText(tags);
		diseaseItemText.setText(goodEntityName);

		phoneEdit.setText(cellphone);
		cellPhoneEdit.setText(fixedCellPhone);
		addressEdit.setText(address);

		linkNameEdit.setText(contactPerson);
		idCardEdit.setText(certificateCode);
		remarkEdit.setText(otherInfo);

		// A new list holding the patient's dictionary entries backs the adapter. getDictionaryList
		// must not return null, or addAll throws.
		dictionaryList = new ArrayList<ReqPatientSelect>();
		dictionaryList.addAll(patient.getDictionaryList());
		dictionaryListView = new ListView(ManagePatientInfoUpdataActivity.this);
		dictionaryAdapter = new PatientSelectAdapter2(ManagePatientInfoUpdataActivity.this,
				dictionaryList);
		dictionaryListView.setBackgroundResource(R.drawable.listview_background);
		dictionaryListView.setDivider(null);
		dictionaryListView.setSelector(getResources().getDrawable(
				R.drawable.list_selector));
		dictionaryListView.setVerticalScrollBarEnabled(false);
		// 给ListView设置数据源
		dictionaryListView.setAdapter(dictionaryAdapter);
		dictionaryListView.setOnItemClickListener(new PatientSelectItemClickListener(ManagePatientInfoUpdataActivity.this));

		// Each flagged entry overwrites the previous one. If entries 2 and 4 are both flagged,
		// entry 4's name is shown and its id is kept in tagSelectedId.
		for (ReqPatientSelect patientSelect : dictionaryList) {
			if (patientSelect.isFlag()) {
				occupationText.setText(patientSelect.getName());
				tagSelectedId = patientSelect.getId();
			}
		}
	}

	/**
	 * Copies demographic values into the form and resolves stored lookup ids to display names; it
	 * needs demographic and all four lookup lists set.
	 */
	final void loadDemographicData() {

		courseTimeYear = demographic.getCourseTimeYear();
		courseTimeMonth = demographic.getCourseTimeMonth();
		courseTimeDay = demographic.getCourseTimeDay();
		height = demographic.getHeight();
		weight = demographic.getWeight();
		bmi = demographic.getBmi();
		temperature = demographic.getTemperature();

		linkName = demographic.getLinkName();
		linkPhone = demographic.getLinkCellPhone();
		linkRelation = demographic.getLinkRelation();
		idCardNum = demographic.getIdCardNum();
		degreeId = demographic.getDegreeId();
		nationId = demographic.getNationId();
		marriageId = demographic.getMarriageId();
		province = demographic.getProvince();
		city = demographic.getCity();
		occupationId = demographic.getOccupationId();
		clinicNum = demographic.getClinicNum();
		sickNum = demographic.getSickNum();
		bedNum = demographic.getBedNum();
		outHospitalDiagnostic = demographic.getOutHospitalDiagnostic();

		qq = demographic.getQq();
		wechat = demographic.getWechat();
		email = demographic.getEmail();

		// insuranceText shows the stored email value.
		insuranceText.setText(email);
		wechatText.setText(wechat);
		qqText.setText(qq);


		birthCourseYearEdit.setText(courseTimeYear);
		birthCourseMonthEdit.setText(courseTimeMonth);
		birthCourseDayEdit.setText(courseTimeDay);
		heightEdit.setText(height);
		weightEdit.setText(weight);
		// bmiText is set after height and weight, so the stored bmi replaces any text the watcher
		// placed there while those two fields were being filled.
		bmiText.setText(bmi);
		temperatureEdit.setText(temperature);

		// If this runs after loadPatientData, these calls replace the contact person and
		// certificate code that it wrote into the same edits.
		linkNameEdit.setText(linkName);
		linkPhoneEdit.setText(linkPhone);
		idCardEdit.setText(idCardNum);

		clinicNumEdit.setText(clinicNum);
		inpatientNumEdit.setText(sickNum);
		bedNumEdit.setText(bedNum);
		outDiagnosisEdit.setText(outHospitalDiagnostic);
		provinceEdit.setText(province);
		cityEdit.setText(city);


		// Degree, nation and marriage are matched by id, while the relation is matched by name. An
		// empty stored value matches nothing, and when several entries match, the last one wins.
		for (ReqPatientSelect patientSelect : degreeList) {
			if (!TextUtils.isEmpty(degreeId)
					&& degreeId.equals(patientSelect.getId())) {
				degreeText.setText(patientSelect.getName());
				degreeSelectedId = patientSelect.getId();
			}

		}

		for (ReqPatientSelect patientSelect : relationList) {
			if (!TextUtils.isEmpty(linkRelation)
					&& linkRelation.equals(patientSelect.getName())) {
				linkRelationText.setText(patientSelect.getName());
				linkRelationName = patientSelect.getName();
			}
		}

		for (ReqPatientSelect patientSelect : nationList) {
			if (!TextUtils.isEmpty(nationId)
					&& nationId.equals(patientSelect.getId())) {
				nationText.setText(patientSelect.getName());
				nationSelectedId = patientSelect.getId();
			}
		}
		for (ReqPatientSelect patientSelect : marriageList) {
			if (!TextUtils.isEmpty(marriageId)
					&& marriageId.equals(patientSelect.getId())) {
				marriageText.setText(patientSelect.getName());
				marriageSelectedId = patientSelect.getId();
			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			// Request 130 returns the disease items: the ids are stored and the names are shown
			// exactly as returned.
			if (requestCode == 130) {
				// 疾病项
				goodEntityIds = data.getStringExtra("tityid");
				String entityname = data.getStringExtra("entityname");
				diseaseItemText.setText(entityname);

			} else if (requestCode == 120) {// 返回标签选择
				// tagIds is stored even when it is absent. An empty or missing label clears the
				// tag text; otherwise commas become full-width, as in loadPatientData.
				tagIds = data.getStringExtra("tasgID");
				String labelName = data.getStringExtra("lableName");
				if(!TextUtils.isEmpty(labelName)){
					if (labelName.contains(",")) {// 修改逗号字符
						labelName = labelName.replace(",", "，");
					}
					tagListText.setText(labelName);
				}else {
					tagListText.setText("");
				}
			}
		}

		// Request 2001 with result -1 (RESULT_OK) is the contact pick. The returned Uri is
		// queried, and the cursor is moved to its first row before readContact reads it.
		if (2001 == requestCode && resultCode == -1) {
			Uri dataUri = data.getData();
			Cursor c = getContentResolver().query(dataUri, null, null, null,
					null);
			// moveToFirst() 将光标移动到结果集的第一条数据
			c.moveToFirst();
			this.readContact(c);
		}
	}

	// 设置ListView属性
	void setupListView(final List<ReqPatientSelect> list, final TextView tv, ListView listView) {
		// Styled like dictionaryListView and given a new adapter over list. Item clicks go to a
		// SelectItemClickListener built with the target TextView and the list.
		listView.setBackgroundResource(R.drawable.listview_background);
		listView.setDivider(null);
		listView.setSelector(getResources().getDrawable(R.drawable.list_selector));
		listView.setVerticalScrollBarEnabled(false);
		listView.setAdapter(new PatientSelectAdapter2(this, list));
		listView.setOnItemClickListener(new SelectItemClickListener(this, tv, list));
	}

	final void showPopupList(final TextView textView, ListView listView) {
		// The width comes from the first anchor view only, and later anchors reuse it; the height
		// is 300 pixels.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(ManagePatientInfoUpdataActivity.this);
			popupWindow.setWidth(textView.getWidth());
			popupWindow.setHeight(300);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
		}

		// The content is swapped on every call, so the one window can show whichever list is
		// passed. It drops down directly below textView.
		popupWindow.setContentView(listView);
		popupWindow.showAsDropDown(textView, 0, 0);

	}

	final void showSureTimePicker() {
		// The dialog is built only once. Calling updateDate on every show resets it to the current
		// triple, so a reopened picker starts at the latest loaded or chosen date.
		if (sureTimeDialog == null)
			sureTimeDialog = new DatePickerDialog(
					ManagePatientInfoUpdataActivity.this, sureDateSetListener, sureTimeYear, sureTimeMonth,
					sureTimeDay);
		sureTimeDialog.updateDate(sureTimeYear, sureTimeMonth, sureTimeDay);
		sureTimeDialog.show();
	}

	/**
	 * 初始化生日
	 */
	private void initBirthday() {
		// 如果没有日期传进来
		if (TextUtils.isEmpty(birthdayStr)) {
			// With no stored birthday, the picker defaults to 1970-01-01 and birthdayText is left
			// unchanged.
			birthYear = 1970;
			birthMonth = 0;
			birthDay = 1;
		} else {
			// If parsing fails, the text keeps the stored value and the picker starts at
			// 1970-01-01.
			SimpleDateFormat sbf = new SimpleDateFormat("yyyy-MM-dd");
			// Parsing is lenient by default, so "1985-13-01" does not fail; it rolls over to
			// 1986-01-01.
			Date date = new Date();
			try {
				date = sbf.parse(birthdayStr);
			} catch (ParseException e) {
				e.printStackTrace();
				birthYear = 1970;
				birthMonth = 0;
				birthDay = 1;
				birthdayText.setText(birthdayStr);
				return;
			}
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			// For example, "1985-03-07" gives 1985, 2, 7, which showBirthdayText renders back as
			// 1985-03-07.
			birthYear = cal.get(Calendar.YEAR);
			birthMonth = cal.get(Calendar.MONTH);
			birthDay = cal.get(Calendar.DAY_OF_MONTH);
			showBirthdayText();
		}
	}

	final void initSureTime() {
		// Clears the initializing flag before the diagnosis date is loaded.
		initializing = false;

		// 如果没有日期传进来
		if (TextUtils.isEmpty(sureTime)) {
			sureTimeYear = 1970;
			sureTimeMonth = 0;
			sureTimeDay = 1;
		} else {
			SimpleDateFormat sbf = new SimpleDateFormat("yyyy-MM-dd");
			// If parsing fails, date keeps the current time, so the triple and diagnosisTimeText
			// show today's date.
			Date date = new Date();
			try {
				date = sbf.parse(sureTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			sureTimeYear = cal.get(Calendar.YEAR);
			sureTimeMonth = cal.get(Calendar.MONTH);
			sureTimeDay = cal.get(Calendar.DAY_OF_MONTH);

			showSureTimeText();
		}

	}

	private void initHospitalStart() {
		// 如果没有日期传进来
		if (TextUtils.isEmpty(hospitalStartDateStr)) {
			// With no stored admission date, the picker starts at today, but admissionTimeText is
			// not set.
			final Calendar calendar = Calendar.getInstance();
			calendar.setTime(new Date());
			hospitalStartYear = calendar.get(Calendar.YEAR);
			hospitalStartMonth = calendar.get(Calendar.MONTH);
			hospitalStartDay = calendar.get(Calendar.DAY_OF_MONTH);
		} else {
			SimpleDateFormat sbf = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date();
			try {
				date = sbf.parse(hospitalStartDateStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			hospitalStartYear = cal.get(Calendar.YEAR);
			hospitalStartMonth = cal.get(Calendar.MONTH);
			hospitalStartDay = cal.get(Calendar.DAY_OF_MONTH);
			showStartDateText();
		}

	}

	private void initHospitalEnd() {
		// 如果没有日期传进来
		if (TextUtils.isEmpty(hospitalEndDateStr)) {
			// With no stored discharge date, the picker starts at today, but dischargeTimeText is
			// not set.
			final Calendar calendar = Calendar.getInstance();
			calendar.setTime(new Date());
			hospitalEndYear = calendar.get(Calendar.YEAR);
			hospitalEndMonth = calendar.get(Calendar.MONTH);
			hospitalEndDay = calendar.get(Calendar.DAY_OF_MONTH);
		} else {
			SimpleDateFormat sbf = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date();
			try {
				date = sbf.parse(hospitalEndDateStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			hospitalEndYear = cal.get(Calendar.YEAR);
			hospitalEndMonth = cal.get(Calendar.MONTH);
			hospitalEndDay = cal.get(Calendar.DAY_OF_MONTH);
			showEndDateText();
		}
	}

	final void showBirthdayText() {
		// Adds one to the zero-based month and pads month and day to two digits. For example,
		// 1985, 0, 5 gives "1985-01-05", and 1985, 11, 25 gives "1985-12-25".
		birthdayText.setText(new StringBuilder().append(birthYear).append("-")
				.append((birthMonth + 1) < 10 ? "0" + (birthMonth + 1) : (birthMonth + 1)).append("-")
				.append((birthDay < 10) ? "0" + birthDay : birthDay)
		);
	}

	final void showSureTimeText() {
		// Uses the same yyyy-MM-dd formatting as showBirthdayText, applied to the diagnosis-time
		// triple.
		diagnosisTimeText.setText(
				new StringBuilder().append(sureTimeYear).append("-")
				.append((sureTimeMonth + 1) < 10 ? "0" + (sureTimeMonth + 1) : (sureTimeMonth + 1)).append("-")
				.append((sureTimeDay < 10) ? "0" + sureTimeDay : sureTimeDay)
		);
	}

	// 显示日期选择对话框
	final void showBirthdayPicker() {
		// Built once and then synced through updateDate on each show, the same pattern as
		// showSureTimePicker.
		if (birthdayDialog == null)
			birthdayDialog = new DatePickerDialog(this, birthdateSetListener,
					birthYear, birthMonth, birthDay);
		birthdayDialog.updateDate(birthYear, birthMonth, birthDay);
		birthdayDialog.show();
	}
	/** 入院时间显示对话框 */
	final void showStartDatePicker() {
		// Admission picker, built once and reset to the current admission triple before each show.
		if (startDateDialog == null)
			startDateDialog = new DatePickerDialog(this, startDateSetListener,
					hospitalStartYear, hospitalStartMonth, hospitalStartDay);
		startDateDialog.updateDate(hospitalStartYear, hospitalStartMonth, hospitalStartDay);
		startDateDialog.show();
	}

	final void showStartDateText() {
		// Renders the admission triple as yyyy-MM-dd, with the month shifted from zero-based to
		// one-based.
		admissionTimeText.setText(
				new StringBuilder().append(hospitalStartYear).append("-")
				.append((hospitalStartMonth + 1) < 10 ? "0" + (hospitalStartMonth + 1) : (hospitalStartMonth + 1)).append("-")
				.append((hospitalStartDay < 10) ? "0" + hospitalStartDay : hospitalStartDay)
		);
	}

	final void showEndDatePicker() {
		// Discharge picker, built once and reset to the current discharge triple before each show.
		if (endDateDialog == null)
			endDateDialog = new DatePickerDialog(this, endDateSetListener,
					hospitalEndYear, hospitalEndMonth, hospitalEndDay);
		endDateDialog.updateDate(hospitalEndYear, hospitalEndMonth, hospitalEndDay);
		endDateDialog.show();
	}

	final void showEndDateText() {
		// Renders the discharge triple as yyyy-MM-dd, with the month shifted from zero-based to
		// one-based.
		dischargeTimeText.setText(
				new StringBuilder().append(hospitalEndYear).append("-")
				.append((hospitalEndMonth + 1) < 10 ? "0" + (hospitalEndMonth + 1) : (hospitalEndMonth + 1)).append("-")
				.append((hospitalEndDay < 10) ? "0" + hospitalEndDay : hospitalEndDay)
		);
	}

	/**
	 * 读取联系人进行显示
	 *
	 * @param cursor
	 */
	@SuppressWarnings("deprecation")
	private void readContact(Cursor cursor) {
		// The caller must position the cursor on a row. Only contacts with HAS_PHONE_NUMBER above
		// zero are looked up further.
		int res = cursor.getInt(cursor
				.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
		if (res > 0) {
			String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

			// Phone rows are selected by the contact's id, and only the first row is read.
			Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
					new String[] { String.valueOf(contactId) }, null);
			// 获取第一条手机联系人
			if (phones != null && phones.moveToFirst()) {
				// 手机号码
				int phoneindex = phones
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
				int nameindex = phones
						.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
				String number = phones.getString(phoneindex);
				String name = phones.getString(nameindex);

				// All whitespace and hyphens are removed, e.g. "12 34-56" becomes "123456".
				if (number.contains(" ")) {
					number = number.replaceAll("\\s*", "");
				}
				if (number.contains("-")) {
					number = number.replaceAll("-", "");
				}

				// The contact's display name and cleaned number replace the patient name and phone
				// already in the form.
				nameEdit.setText("");
				phoneEdit.setText("");
				nameEdit.setText(name);
				phoneEdit.setText(number);
				// The phones cursor is closed only on this path, after its first row has been
				// read.
				if (!phones.isClosed()) {
					phones.close();
				}
			}
		}
	}

	/**
	 * Empty override; all loading happens in onCreate through loadPatientData.
	 */
	@Override
	public void initData() {
	}

	/**
	 * Empty override; this screen fetches nothing here.
	 */
	@Override
	protected void requestData() {
	}

}
