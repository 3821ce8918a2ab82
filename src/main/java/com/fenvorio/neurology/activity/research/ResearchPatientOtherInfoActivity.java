/*
 * Shows a research patient's basic-information form and locks most of it for an authorized case.
 * onCreate reads the project and patient extras, then initViews binds every input and attaches one
 * shared click listener. onCreate also starts a DictionaryTagTask with its own listener.
 * fillPatientInfo copies a Patient into the activity's string fields and the views, and turns the
 * four dictionary ids into display names. It then parses the birthday into the year, month and day
 * used by the date picker. The four dictionary selections use list views shown in one reused
 * popup.
 */
package com.fenvorio.neurology.activity.research;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.adapter.PatientSelectAdapter2;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.bean.ReqPatientSelect;
import com.fenvorio.neurology.task.DictionaryTagTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ResearchPatientOtherInfoActivity extends BaseActivity {

    //项目所属类型
    String projectOwnType ;
    //是否是授权病例
	boolean  authorizedFlag;
    //项目病人ID
	String projectPatientId;

	String patientId ;
	/**
	 * Defaults to true when the intent carries no PublicCellphoneFlag extra.
	 */
	boolean publicCellphoneFlag;
	
	String doctorId;

	private TextView titleText;
	ImageView backImage;
	TextView saveText;

	LinearLayout moreInfoLayout;
    RelativeLayout moreRow;
    ImageView moreArrow;
    
    ScrollView scrollView;

	 TextView  educationText;
	 TextView  nationText;
	 TextView  occupationText;
	 TextView  marriageText;
	
	 ListView educationListView;
	 ListView nationListView;
	 ListView occupationListView;
	 ListView marriageListView;

	 /**
	  * Dictionary options for the four selectors; fillPatientInfo walks these lists directly, so
	  * they must be set before it runs.
	  */
	 List<ReqPatientSelect> educationOptions;
	 List<ReqPatientSelect> nationOptions;
	 List<ReqPatientSelect> occupationOptions;
	 List<ReqPatientSelect> marriageOptions;
	 /**
	  * A single popup created on first use and reused by showPopup for every selector.
	  */
	 PopupWindow popupWindow;
	
	//布局中涉及的view
	EditText patientNameEdit;
	EditText nameAbcEdit;
	EditText caseRandomEdit;
	EditText phoneEdit;
	EditText ageEdit;
	TextView  birthdayText;
	EditText fixedPhoneEdit;
	EditText idCardEdit;
	EditText heightEdit;
	EditText weightEdit;
	EditText temperatureEdit;
	EditText addressEdit;
	EditText clinicNumEdit;
	EditText sickNumEdit;
	EditText bedNumEdit;

    			
    /**
     * Birth date split for the picker; birthMonth is zero-based like Calendar.MONTH, so March is
     * 2.
     */
    int birthYear;
    int birthMonth;
    int birthDay;

	Patient patient;

	private EditText groupNumberEdit;

	private EditText patientNumberEdit;

	private EditText doctorEdit;

	private EditText hospitalEdit;

	private EditText joinDateEdit;

	Button saveButton;

	boolean saveRequested = false;

	//相应选项的ID
	String educationId;
    /**
     * Dictionary ids as stored on the Patient; they can hold a value that matches no option, in
     * which case the matching IdValue field below stays empty.
     */
    String nationId ;
    String occupationId;
    String marriageId;
	 /**
	  * Holds the option id that matched in fillPatientInfo, and stays empty when the patient's id
	  * is empty or matches no entry.
	  */
	 String educationIdValue = "";
	 String nationIdValue = "";
	 String occupationIdValue = "";
	 String marriageIdValue = "";


	/**
	 * Raw Patient values copied in fillPatientInfo before they are written to the views.
	 */
	private String groupNumber ;
	private String patientNumber ;
	 String patientName ;
	 String nameAbc ;
	 String caseRandom ;
	 
	private String doctorName;

	private String communityHospital;

	private String joinProjectDate;

	 String cellphone;

	 String sex;

	 String age ;

	 String birthday ;

	 String fixedCellPhone ;

	 String idCardNum ;

	 String height ;
	 String weight ;
	 String temperature ;

	 String address ;
	 String clinicNum ;
	 String  sickNum ;

	 String bedNum ;

	 RadioButton maleRadio ;

	 RadioButton femaleRadio ;
	 /**
	  * Created on the first showDatePicker call and reused afterwards.
	  */
	 private DatePickerDialog birthPicker;

	 LinearLayout fixedPhoneRow;
	 LinearLayout phoneRow;
	 LinearLayout addressRow;
	 LinearLayout idCardRow;
	 ImageView fixedPhoneIcon;
	 ImageView addressIcon;
	 ImageView phoneIcon;
	 ImageView idCardIcon;

	private String province;

	private String city;
	EditText provinceEdit;
	EditText cityEdit;
	
	/**
	 * One listener instance serves the back image, both save controls, the more row, the birthday
	 * text and the four option texts.
	 */
	private View.OnClickListener clickListener = new FirstReferralTouchListener(this);
	/**
	 * Handed to the birthday DatePickerDialog when showDatePicker first builds it.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new DoctorMenuItemClickListener(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_research_patient_info);
		
		projectOwnType = getIntent().getStringExtra("projectOwnType");
		// Defaults to false, so every input stays editable unless the caller sets this extra.
		authorizedFlag = getIntent().getBooleanExtra("isAuthorizePatiengFlag", false);
		projectPatientId = getIntent().getStringExtra("projectPatientId");
		patientId = getIntent().getStringExtra("patientId");
		publicCellphoneFlag = getIntent().getBooleanExtra("PublicCellphoneFlag", true);
		doctorId = getIntent().getStringExtra("doctorid");
		// The extras must be read before this call, because initViews checks authorizedFlag to
		// decide which inputs to lock.
		initViews();

		DictionaryTagTask dictionaryTagTask = new DictionaryTagTask(this);
		dictionaryTagTask.setShowProgress(false);
		dictionaryTagTask.setListener(new DoctorItemClickListener(this));
		dictionaryTagTask.execute();

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onReady() {

	}

	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backImage = (ImageView) findViewById(R.id.iv_title_back);
		saveText=(TextView)findViewById(R.id.tv_title_right);
        // The right-hand title text becomes a second save control alongside saveButton; both go to
        // clickListener.
        saveText.setText("保存");
        saveText.setTextSize(16);
		titleText.setText("基础信息");
		backImage.setOnClickListener(clickListener);
		saveText.setOnClickListener(clickListener);
		backImage.setVisibility(View.VISIBLE);
		
		
		moreArrow=(ImageView)findViewById(R.id.patient_iv_genduo);
        moreRow=(RelativeLayout)findViewById(R.id.patient_rl_genduo);
        moreInfoLayout=(LinearLayout)findViewById(R.id.patient_ll_gengduo_info);
        scrollView=(ScrollView)findViewById(R.id.patient_scll_patient);
		
		groupNumberEdit = (EditText) findViewById(R.id.patient_et_zxbh);
		patientNumberEdit = (EditText) findViewById(R.id.patient_et_hzbh);
		patientNameEdit = (EditText) findViewById(R.id.patient_et_reqname);
		nameAbcEdit = (EditText) findViewById(R.id.patient_et_nameABC);
		caseRandomEdit = (EditText) findViewById(R.id.patient_et_blsjh);
		doctorEdit = (EditText) findViewById(R.id.patient_et_doctor);
		hospitalEdit = (EditText) findViewById(R.id.patient_et_danwei);
		joinDateEdit = (EditText) findViewById(R.id.patient_et_jixian);
		phoneEdit = (EditText) findViewById(R.id.patient_et_phone);

		maleRadio = (RadioButton) findViewById(R.id.boy);
		femaleRadio = (RadioButton) findViewById(R.id.girl);

		ageEdit = (EditText) findViewById(R.id.patient_et_age);
		birthdayText = (TextView) findViewById(R.id.patient_et_birthday);
		
		fixedPhoneEdit = (EditText) findViewById(R.id.patient_et_dhh);
		idCardEdit = (EditText) findViewById(R.id.patient_et_sfz);
		heightEdit = (EditText) findViewById(R.id.patient_et_SG);
		weightEdit = (EditText) findViewById(R.id.patient_et_TZ);
		temperatureEdit = (EditText) findViewById(R.id.patient_et_TW);
		addressEdit = (EditText) findViewById(R.id.patient_et_addres);
		educationText = (TextView) findViewById(R.id.patient_tv_XL);
		nationText = (TextView) findViewById(R.id.patient_tv_MZ);
		occupationText = (TextView) findViewById(R.id.patient_tv_ZY);
		marriageText = (TextView) findViewById(R.id.manage_tv_M);
		clinicNumEdit = (EditText) findViewById(R.id.patient_et_MZH);
		sickNumEdit = (EditText) findViewById(R.id.patient_et_ZYH);
		bedNumEdit = (EditText) findViewById(R.id.patient_et_BCH);
		provinceEdit=(EditText)findViewById(R.id.patient_et_SSQ);
		cityEdit=(EditText)findViewById(R.id.patient_et_SXQ);
		
		saveButton = (Button) findViewById(R.id.patient_bt_save);
		
		fixedPhoneRow=(LinearLayout)findViewById(R.id.ll_patient_et_dhh);
		phoneRow=(LinearLayout)findViewById(R.id.ll_patient_et_phone);
		addressRow=(LinearLayout)findViewById(R.id.ll_patient_et_addres);
		idCardRow=(LinearLayout)findViewById(R.id.ll_sfz);
		fixedPhoneIcon=(ImageView)findViewById(R.id.iv_dhh);
		addressIcon=(ImageView)findViewById(R.id.iv_addres);
		phoneIcon=(ImageView)findViewById(R.id.iv_phone);
		idCardIcon=(ImageView)findViewById(R.id.iv_sfz);

		// The click listeners are set here, before the authorized-case block, so that block can
		// turn clickability off afterwards.
		moreRow.setOnClickListener(clickListener);
		birthdayText.setOnClickListener(clickListener);
		educationText.setOnClickListener(clickListener);
		nationText.setOnClickListener(clickListener);
		occupationText.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		marriageText.setOnClickListener(clickListener);

        //针对修改授权病人的修改权限的限制,为授权信息的EditText不可编辑
        if( authorizedFlag ){
            // Turning off focus in both normal and touch mode stops the field from taking input,
            // and the empty hint keeps a locked blank field from looking editable.
            patientNameEdit.setFocusable(false);
            patientNameEdit.setHint("");
            patientNameEdit.setFocusableInTouchMode(false);

            nameAbcEdit.setFocusable(false);
            nameAbcEdit.setHint("");
            nameAbcEdit.setFocusableInTouchMode(false);

            caseRandomEdit.setFocusable(false);
            caseRandomEdit.setHint("");
            caseRandomEdit.setFocusableInTouchMode(false);
            phoneEdit.setFocusable(false);
            phoneEdit.setHint("");
            phoneEdit.setFocusableInTouchMode(false);
            // Sex is locked by disabling the radio buttons, because they are not text inputs.
            maleRadio.setEnabled(false);
            femaleRadio.setEnabled(false);
            // setClickable(false) has to come after the setOnClickListener calls above, since
            // setting a listener makes a view clickable again.
            educationText.setClickable(false);
            nationText.setClickable(false);
            occupationText.setClickable(false);
            marriageText.setClickable(false);
            
            ageEdit.setFocusable(false);
            ageEdit.setHint("");
            ageEdit.setFocusableInTouchMode(false);

            birthdayText.setFocusable(false);
            birthdayText.setHint("");
            birthdayText.setFocusableInTouchMode(false);

            fixedPhoneEdit.setFocusable(false);
            fixedPhoneEdit.setHint("");
            fixedPhoneEdit.setFocusableInTouchMode(false);

            idCardEdit.setFocusable(false);
            idCardEdit.setHint("");
            idCardEdit.setFocusableInTouchMode(false);

            heightEdit.setFocusable(false);
            heightEdit.setHint("");
            heightEdit.setFocusableInTouchMode(false);

            weightEdit.setFocusable(false);
            weightEdit.setHint("");
            weightEdit.setFocusableInTouchMode(false);


            temperatureEdit.setFocusable(false);
            temperatureEdit.setHint("");
            temperatureEdit.setFocusableInTouchMode(false);

            addressEdit.setFocusable(false);
            addressEdit.setHint("");
            addressEdit.setFocusableInTouchMode(false);

            clinicNumEdit.setFocusable(false);
            clinicNumEdit.setHint("");
            clinicNumEdit.setFocusableInTouchMode(false);

            sickNumEdit.setFocusable(false);
            sickNumEdit.setHint("");
            sickNumEdit.setFocusableInTouchMode(false);

            bedNumEdit.setFocusable(false);
            bedNumEdit.setHint("");
            bedNumEdit.setFocusableInTouchMode(false);
            
            // Province and city keep their hints; only their focus is removed.
            provinceEdit.setFocusable(false);
            provinceEdit.setFocusableInTouchMode(false);
            
            cityEdit.setFocusable(false);
            cityEdit.setFocusableInTouchMode(false);
        }
	}

	/**
	 * 将病人信息填入界面
	 * @param patient
	 */
	void fillPatientInfo(Patient patient){
		
		// Values land in the activity's fields before the views, so the dictionary loops and
		// parseBirthday below read the ids and birthday from these fields.
		groupNumber=patient.getGroupNumber();
		patientNumber=patient.getPatientNumber();
		 patientName=patient.getPatientName();
		 nameAbc=patient.getNameAbc();
		 caseRandom=patient.getCaseRandom();
			 doctorName=patient.getDoctorName();
			 communityHospital=patient.getCommunityHospital();
			 joinProjectDate=patient.getJoinProjectDateStr();
			 
			 cellphone=patient.getCellphone();
			 marriageId= patient.getMarriageId();
			 province= patient.getProvince();
			 city= patient.getCity();
		
			 sex= patient.getSex();
			 age = patient.getAge();
			 birthday = patient.getBirthday();
			 fixedCellPhone  = patient.getFixedCellPhone() ;
			 idCardNum    = patient.getIdCardNum();
			 height= patient.getHeight();
			 weight = patient.getWeight();
			 temperature = patient.getTemperature();
			 address  = patient.getAddress();
			 clinicNum  = patient.getClinicNum();
			 sickNum    = patient.getSickNum();
			 bedNum    = patient.getBedNum();
			 educationId    = patient.getDegreeId();
			 nationId    = patient.getNationId();
			 occupationId    = patient.getOccupationId();
			 
			 provinceEdit.setText(province);
			 cityEdit.setText(city);
			 
			 groupNumberEdit.setText( groupNumber);
			 patientNumberEdit.setText( patientNumber);
			 patientNameEdit .setText(patientName );
			 nameAbcEdit.setText(nameAbc);
			 caseRandomEdit .setText(caseRandom);
			 doctorEdit .setText(doctorName);
		     hospitalEdit.setText(communityHospital);
		     joinDateEdit  .setText(joinProjectDate);
		     phoneEdit.setText(cellphone);
  		     // Sex is matched against the Chinese words for male and female. Any other value,
  		     // including null, leaves both radio buttons as they were.
  		     if ( "男".equals(sex)) 
  		     {
  		    	 maleRadio.setChecked(true);
  		     }
  		     else if ( "女".equals(sex))
  		     {
  		    	femaleRadio .setChecked(true);
  		     }
			 ageEdit.setText( age);
			 birthdayText.setText( birthday );
			 fixedPhoneEdit.setText( fixedCellPhone );
			 idCardEdit  .setText(idCardNum );
			 heightEdit.setText(height);
			 weightEdit.setText(weight  );
			 temperatureEdit .setText(temperature);
			 addressEdit .setText(address);
			 clinicNumEdit.setText(clinicNum);
			 sickNumEdit  .setText(sickNum);
			 bedNumEdit  .setText(bedNum);
			 
			 //显示字典描述信息-学历
			 for (  ReqPatientSelect educationReqPatientSelect :educationOptions) {
				// An empty id skips every entry and leaves the label untouched. If several entries
				// share the id, the last one sets both the text and the stored id.
				if ( !TextUtils.isEmpty(educationId) && educationId.equals( educationReqPatientSelect.getId()))
				{
					educationText.setText( educationReqPatientSelect.getName() );
		    		 educationIdValue = educationReqPatientSelect.getId();
				}
			 }
			 //显示字典描述信息-民族
			 for (  ReqPatientSelect nationReqPatientSelect :nationOptions) {
				if ( !TextUtils.isEmpty(nationId) && nationId.equals( nationReqPatientSelect.getId()))
				{
					nationText.setText(nationReqPatientSelect.getName() );
		    		 nationIdValue = nationReqPatientSelect.getId();
				}
			 }
			 //显示字典描述信息-职业
			 for (  ReqPatientSelect occupationReqPatientSelect :occupationOptions) {
					if ( !TextUtils.isEmpty(occupationId) && occupationId.equals( occupationReqPatientSelect.getId()))
					{
						occupationText.setText( occupationReqPatientSelect.getName() );
			    		 occupationIdValue = occupationReqPatientSelect.getId();
					}
				 }
			//显示字典描述信息-婚姻 
			 for (  ReqPatientSelect marriageReqPatientSelect :marriageOptions) {
					if ( !TextUtils.isEmpty(marriageId) && marriageId .equals( marriageReqPatientSelect.getId()))
					{
						marriageText .setText( marriageReqPatientSelect.getName() );
			    		 marriageIdValue = marriageReqPatientSelect.getId();
					}
				 }
				// Runs last, so the picker fields follow the birthday just written to
				// birthdayText; on success that text is rewritten in padded form.
				parseBirthday();		 
	}
	
	@SuppressLint("SimpleDateFormat")
	private void parseBirthday() {
        // An empty or null birthday starts the picker at 1970-01-01 (month 0 is January) and
        // leaves birthdayText as it is.
        if (TextUtils.isEmpty(birthday))
        {
            birthYear = 1970;
            birthMonth = 0;
            birthDay = 1;
        }
        else
        {
            // The default lenient parser rolls over out-of-range parts, so 2020-13-05 becomes
            // 2021-01-05. It also ignores any text after the day.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Only a placeholder: it is replaced by the parse result, or the method returns in the
            // catch block.
            Date birthdayDate = new Date();
            try
            {
                // If parsing fails, the text keeps the stored value and the picker starts at
                // 1970-01-01.
                birthdayDate = sdf.parse(birthday);
            }
            catch (ParseException e)
            {
                e.printStackTrace();
                birthYear = 1970;
                birthMonth = 0;
                birthDay = 1;
                return;
            }
            // Calendar.getInstance uses the same default time zone as the parser, so the extracted
            // parts match the parsed date.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(birthdayDate);
            birthYear = calendar.get(Calendar.YEAR);
            birthMonth = calendar.get(Calendar.MONTH);
            birthDay = calendar.get(Calendar.DAY_OF_MONTH);
            // Writes the parsed date back, so a stored 1985-3-7 is shown as 1985-03-07.
            updateBirthdayText();
        }
    }
	
	/**
	 * Adds one to the zero-based month and pads month and day to two digits: year 1985, month 2,
	 * day 7 gives 1985-03-07. The year is written without padding.
	 */
	final void updateBirthdayText() {
        birthdayText.setText(new StringBuilder().append(birthYear).append("-")
                .append(((birthMonth + 1) < 10) ? ("0" + (birthMonth + 1)) : (birthMonth + 1)).append("-")
                .append((birthDay < 10) ? ("0" + (birthDay)) : birthDay));
    }

    /**
     * The dialog is built only once, and updateDate runs on every call. This makes the dialog open
     * at the current birthYear, birthMonth and birthDay even if they changed after the dialog was
     * created.
     */
    final void showDatePicker() {
        if (birthPicker == null) {
            birthPicker = new DatePickerDialog(this, dateSetListener,
                    birthYear, birthMonth, birthDay);
        }
        birthPicker.updateDate(birthYear, birthMonth, birthDay);
        birthPicker.show();
    }

	/**
	 * Styles the list and binds it to the given options through PatientSelectAdapter2. The item
	 * listener gets the same list plus the TextView it belongs to, so one method serves all four
	 * dictionaries.
	 */
	void setupOptionList(List<ReqPatientSelect> options,TextView optionButton,ListView optionListView ){
		optionListView.setBackgroundResource(R.drawable.listview_background);
		optionListView.setDivider(null);
		optionListView.setSelector(getResources().getDrawable(R.drawable.list_selector));
		optionListView.setVerticalScrollBarEnabled(false);
	  	PatientSelectAdapter2 optionAdapter = new PatientSelectAdapter2(this,options );
		optionListView.setAdapter(optionAdapter);
		optionListView.setOnItemClickListener(new SelectItemClickListener(this,optionButton,options )); 
	}

	 /**
	  * The width is taken from the anchor only when the popup is first created, so later anchors
	  * reuse that first width. The height is fixed at 300 pixels, and each later call only swaps
	  * in another list before dropping the popup below the anchor.
	  */
	 final void showPopup(TextView view,ListView listView) {
		if (popupWindow == null) {
			popupWindow = new PopupWindow(this);
			popupWindow.setWidth(view.getWidth());
			popupWindow.setHeight(300);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
		}
		
		popupWindow.setContentView(listView);
		popupWindow.showAsDropDown(view, 0, 0);
	}

	@Override
	protected void onRelease() {
		
	}
}
