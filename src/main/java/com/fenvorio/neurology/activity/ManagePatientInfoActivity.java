/*
 * Shows and edits one patient record passed in the launching Intent under "patient". onCreate
 * calls initViews and then bindPatientData, in that order, because binding writes into the views
 * that initViews looks up. bindPatientData copies the record into string fields, turns each of the
 * four dates (birth, consult, hospital start, hospital end) into a year/month/day int triple, and
 * fills the form. A date picker dialog, a dictionary popup list and a separate entity-picker
 * activity each write back into those fields and refresh the matching text. Every clickable view
 * shares one click listener that dispatches on view id.
 */
package com.fenvorio.neurology.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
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
 * Marked deprecated; the screen edits a patient record but holds all edits in fields of this
 * instance.
 */
@Deprecated
public class ManagePatientInfoActivity extends BaseActivity {
    /**
     * Built in bindPatientData over selectList; PatientSelectListener reads the clicked entry back
     * from it by position.
     */
    private PatientSelectAdapter2 dictionaryAdapter;
    ListView dictionaryListView;
    Button saveButton;
    RadioButton maleRadio;
    RadioButton femaleRadio;
    ImageView backButton;
    private TextView titleText;
    TextView consultTimeText;
    TextView dictionaryText;
    TextView hospitalStartText;
    TextView hospitalEndText;
    LinearLayout birthdayLayout;
    TextView birthdayText;
    LinearLayout consultLayout;
    LinearLayout entityLayout;
    /**
     * Replaced by a new window on each tap of the dictionary text; PatientSelectListener dismisses
     * whichever was created last.
     */
    PopupWindow popupWindow;
    EditText patientNameEdit;
    EditText phoneEdit;
    private EditText hospitalNumberEdit;
    private EditText bedNumberEdit;
    EditText addressEdit;
    EditText contactPersonEdit;
    EditText certificateCodeEdit;
    EditText otherInfoEdit;
    EditText complicationEdit;
    private TextView goodEntityText;
    private DatePickerDialog birthDatePicker;
    private DatePickerDialog consultDatePicker;
    private DatePickerDialog hospitalStartDatePicker;
    private DatePickerDialog hospitalEndDatePicker;
    /**
     * The month fields are zero-based, as Calendar.MONTH and DatePickerDialog use them; the
     * update*Text methods add 1 for display.
     */
    int birthYear;
    int birthMonth;
    int birthDay;
    int consultYear;
    int consultMonth;
    int consultDay;
    int hospitalStartYear;
    int hospitalStartMonth;
    int hospitalStartDay;
    int hospitalEndYear;
    int hospitalEndMonth;
    int hospitalEndDay;
    java.lang.String goodEntityName;
    java.lang.String goodEntityIds;
    java.lang.String sex;
    /**
     * Id of the chosen dictionary entry; stays "" until bindPatientData finds a flagged entry or
     * the user picks one.
     */
    java.lang.String selectedIdValue = "";
    /**
     * Starts empty and is filled once from the patient's dictionary list; the adapter shows this
     * same list.
     */
    List<ReqPatientSelect> selectList = new ArrayList<ReqPatientSelect>();

    private Patient patient;
    private Demographic demographic;
    private java.lang.String patientName;
    private java.lang.String cellphone;
    private java.lang.String hospitalNumber;
    private java.lang.String bedNumber;
    private java.lang.String address;
    private java.lang.String birthday;
    private java.lang.String consultTime;
    private java.lang.String contactPerson;
    private java.lang.String certificateCode;
    private java.lang.String otherInfo;
    private java.lang.String complication;
    private java.lang.String hospitalStartDate;
    private java.lang.String hospitalEndDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_pantientinfo);

        // Without a "patient" extra neither method runs, so the layout is shown with no data and
        // no click handlers.
        Intent intent = getIntent();
        patient = (Patient) intent.getSerializableExtra("patient");
        if (patient != null) {
            initViews();
            bindPatientData();
        }
    }


    @Override
    public void initData() {
    }


    /**
     * Sets the title, makes the back arrow visible and looks up the form views. Every tappable
     * view gets clickListener.
     */
    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.tv_cernn_text);
        backButton = (ImageView) findViewById(R.id.iv_title_back);
        titleText.setText("患者信息");

        backButton.setOnClickListener(clickListener);
        backButton.setVisibility(View.VISIBLE);

        patientNameEdit = (EditText) findViewById(R.id.patient_et_name);
        phoneEdit = (EditText) findViewById(R.id.patient_et_phone);
        saveButton = (Button) findViewById(R.id.patient_bt_save);
        hospitalNumberEdit = (EditText) findViewById(R.id.patient_et_ZYH);
        bedNumberEdit = (EditText) findViewById(R.id.patient_et_BCH);
        hospitalStartText = (TextView) findViewById(R.id.patient_tv_ZYtime);
        hospitalEndText = (TextView) findViewById(R.id.patient_tv_CYtime);
        hospitalEndText.setOnClickListener(clickListener);
        hospitalStartText.setOnClickListener(clickListener);
        birthdayLayout.setOnClickListener(clickListener);
        entityLayout.setOnClickListener(clickListener);
        consultLayout.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
        dictionaryText.setOnClickListener(clickListener);
    }


    /**
     * Copies the record into fields, sets the sex radio, the four dates and the text boxes, then
     * builds the dictionary list shown by the popup.
     */
    private void bindPatientData() {
        patientName = patient.getPatientName();
        address = patient.getAddress();
        birthday = patient.getBirthday();
        consultTime = patient.getConsultTime();
        certificateCode = patient.getCertificateCode();
        contactPerson = patient.getContactPerson();
        otherInfo = patient.getOtherInfo();
        complication = patient.getComplication();
        goodEntityName = patient.getGoodEntityName();
        goodEntityIds = patient.getGoodEntityIds();
        sex = patient.getSex();
        cellphone = patient.getCellphone();
        hospitalStartDate = patient.getHospitalStartDate();
        hospitalEndDate = patient.getHospitalEndDate();
        // Only the displayed name gets full-width commas; goodEntityIds is kept as received.
        if (goodEntityName.contains(",")) {
            goodEntityName = goodEntityName.replace(",", "，");
        }
        // Any other value, including null, leaves both radio buttons unchecked.
        if ("男".equals(sex)) {
            maleRadio.setChecked(true);
        } else if ("女".equals(sex)) {
            femaleRadio.setChecked(true);
        }
        // These must run after the string fields above are set, because each one parses its date
        // string and then writes its text view.
        initBirthDate();
        initConsultDate();
        initHospitalStartDate();
        initHospitalEndDate();

        this.patientNameEdit.setText(patientName);
        this.complicationEdit.setText(complication);
        this.goodEntityText.setText(goodEntityName);
        this.phoneEdit.setText(cellphone);
        this.hospitalNumberEdit.setText(hospitalNumber);
        this.bedNumberEdit.setText(bedNumber);
        this.addressEdit.setText(address);
        this.consultTimeText.setText(consultTime);
        this.contactPersonEdit.setText(contactPerson);
        this.certificateCodeEdit.setText(certificateCode);
        this.otherInfoEdit.setText(otherInfo);

        // addAll appends, so the list mirrors the patient's dictionary entries only because it
        // starts empty and this method runs once.
        selectList.addAll(patient.getDictionaryList());
        // The list view is built in code rather than inflated; it becomes the content of each
        // popup created in clickListener.
        dictionaryListView = new ListView(this);
        dictionaryAdapter = new PatientSelectAdapter2(this, selectList);
        dictionaryListView.setBackgroundResource(R.drawable.listview_background);
        dictionaryListView.setDivider(null);
        dictionaryListView.setSelector(getResources().getDrawable(R.drawable.list_selector));
        dictionaryListView.setVerticalScrollBarEnabled(false);
        dictionaryListView.setAdapter(dictionaryAdapter);
        dictionaryListView.setOnItemClickListener(new PatientSelectListener());

        // The loop does not break, so if several entries are flagged the last one sets both the
        // text and the id; if none is flagged the id stays "".
        for (ReqPatientSelect select : selectList) {
            if (select.isFlag()) {
                dictionaryText.setText(select.getName());
                selectedIdValue = select.getId();
            }
        }
    }


    @Override
    protected void initListeners() {
    }


    /**
     * Stores the picked date and refreshes the birthday text; the next showBirthDatePicker reopens
     * on this date.
     */
    private DatePickerDialog.OnDateSetListener birthDateListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            birthYear = year;
            birthMonth = monthOfYear;
            birthDay = dayOfMonth;
            updateBirthDateText();
        }
    };


    /**
     * The dialog is created once and reused; updateDate runs on every show so it always opens on
     * the stored fields.
     */
    final void showBirthDatePicker() {
        if (birthDatePicker == null) {
            birthDatePicker = new DatePickerDialog(this, birthDateListener, birthYear, birthMonth, birthDay);
        }
        birthDatePicker.updateDate(birthYear, birthMonth, birthDay);
        birthDatePicker.show();
    }



    /**
     * With no birthday the default is 1970-01-01 (month 0 is January). Otherwise it is parsed as
     * yyyy-MM-dd: "1985-07-03" gives birthYear 1985, birthMonth 6, birthDay 3. If parsing throws,
     * date keeps its new Date() value, so the current day is used.
     */
    private void initBirthDate() {
        if (TextUtils.isEmpty(birthday)) {
            birthYear = 1970;
            birthMonth = 0;
            birthDay = 1;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            try {
                date = sdf.parse(birthday);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            birthYear = c.get(Calendar.YEAR);
            birthMonth = c.get(Calendar.MONTH);
            birthDay = c.get(Calendar.DAY_OF_MONTH);
        }
        updateBirthDateText();
    }


    /**
     * Pads month+1 and day to two digits, but not the year: 1985, 6, 3 gives "1985-07-03"; 2020,
     * 10, 15 gives "2020-11-15".
     */
    final void updateBirthDateText() {
        birthdayText.setText(new StringBuilder().append(birthYear).append("-").append((birthMonth + 1) < 10 ? "0" + (birthMonth + 1) : (birthMonth + 1)).append("-").append((birthDay < 10) ? "0" + birthDay : birthDay));
    }


    /**
     * Same role as birthDateListener, for the consult date fields.
     */
    private DatePickerDialog.OnDateSetListener consultDateListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            consultYear = year;
            consultMonth = monthOfYear;
            consultDay = dayOfMonth;
            updateConsultDateText();
        }
    };


    /**
     * Lazily created and re-synced on each show, like showBirthDatePicker.
     */
    final void showConsultDatePicker() {
        if (consultDatePicker == null) {
            consultDatePicker = new DatePickerDialog(this, consultDateListener, consultYear, consultMonth, consultDay);
        }
        consultDatePicker.updateDate(consultYear, consultMonth, consultDay);
        consultDatePicker.show();
    }


    /**
     * Unlike the birth date, an empty consult time defaults to today. A parse failure also falls
     * back to today, because date keeps its new Date() value.
     */
    private void initConsultDate() {
        if (TextUtils.isEmpty(consultTime)) {
            Calendar c = Calendar.getInstance();
            Date date = new Date();
            c.setTime(date);
            consultYear = c.get(Calendar.YEAR);
            consultMonth = c.get(Calendar.MONTH);
            consultDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            try {
                date = sdf.parse(consultTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            consultYear = c.get(Calendar.YEAR);
            consultMonth = c.get(Calendar.MONTH);
            consultDay = c.get(Calendar.DAY_OF_MONTH);
        }
        updateConsultDateText();
    }


    /**
     * An empty or unparseable admission date falls back to today, as in initConsultDate.
     */
    private void initHospitalStartDate() {
        if (TextUtils.isEmpty(hospitalStartDate)) {
            Calendar c = Calendar.getInstance();
            Date date = new Date();
            c.setTime(date);
            hospitalStartYear = c.get(Calendar.YEAR);
            hospitalStartMonth = c.get(Calendar.MONTH);
            hospitalStartDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            try {
                date = sdf.parse(hospitalStartDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            hospitalStartYear = c.get(Calendar.YEAR);
            hospitalStartMonth = c.get(Calendar.MONTH);
            hospitalStartDay = c.get(Calendar.DAY_OF_MONTH);
        }
        updateHospitalStartDateText();
    }


    /**
     * An empty or unparseable discharge date falls back to today, as in initConsultDate.
     */
    private void initHospitalEndDate() {
        if (TextUtils.isEmpty(hospitalEndDate)) {
            Calendar c = Calendar.getInstance();
            Date date = new Date();
            c.setTime(date);
            hospitalEndYear = c.get(Calendar.YEAR);
            hospitalEndMonth = c.get(Calendar.MONTH);
            hospitalEndDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            try {
                date = sdf.parse(hospitalEndDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            hospitalEndYear = c.get(Calendar.YEAR);
            hospitalEndMonth = c.get(Calendar.MONTH);
            hospitalEndDay = c.get(Calendar.DAY_OF_MONTH);
        }
        updateHospitalEndDateText();
    }


    /**
     * Same two-digit padding as updateBirthDateText, written to the consult time view.
     */
    final void updateConsultDateText() {
        consultTimeText.setText(new StringBuilder().append(consultYear).append("-").append((consultMonth + 1) < 10 ? "0" + (consultMonth + 1) : (consultMonth + 1)).append("-").append((consultDay < 10) ? "0" + consultDay : consultDay));
    }


    /**
     * Only result code 2 with non-null data is handled, and the request code is not checked. The
     * name from the picker is shown as returned, without the comma replacement done in
     * bindPatientData.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == 2) {
                this.goodEntityIds = data.getStringExtra("tityid");
                this.goodEntityName = data.getStringExtra("entityname");
                goodEntityText.setText(this.goodEntityName);
            }
        }
    }


    /**
     * Position i indexes the adapter over selectList. It records the entry's name and id, then
     * closes the popup it was picked from.
     */
    class PatientSelectListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            ReqPatientSelect select = (ReqPatientSelect) dictionaryAdapter.getItem(i);
            dictionaryText.setText(select.getName());
            selectedIdValue = select.getId();
            popupWindow.dismiss();
        }
    }


    /**
     * Dispatches on the clicked view's id; ids with no matching case do nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_title_back:
                    finish();
                    break;
                case R.id.patient_tv_birthday:
                    showBirthDatePicker();
                    break;
                case R.id.patient_tv_attr:
                    // Each tap wraps the same ListView in a new window. Focusable plus
                    // outside-touchable with a background drawable lets a tap outside close it. It
                    // is anchored below dictionaryText, shifted 15 px right and 20 px up.
                    popupWindow = new PopupWindow(dictionaryListView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setFocusable(true);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.showAsDropDown(dictionaryText, 15, -20);
                    break;
                case R.id.patient_bt_save:
                    break;
                case R.id.patient_tv_visittime:
                    showConsultDatePicker();
                    break;
                case R.id.patient_tv_entity_text:
                    // Request code 1; the selection comes back through onActivityResult.
                    Intent intent1 = new Intent(ManagePatientInfoActivity.this, SetDocEntityNameActivity.class);
                    // 当前病种预选；带 forresult 时选择结果以 "tityid" 返回
                    intent1.putExtra("Entityids", goodEntityIds);
                    intent1.putExtra("forresult", "SetDocEntityNameActivity");
                    startActivityForResult(intent1, 1);
                    break;
                case R.id.patient_tv_ZYtime:
                    showHospitalStartDatePicker();
                    break;
                case R.id.patient_tv_CYtime:
                    showHospitalEndDatePicker();
                    break;
            }
        }
    };


    /**
     * Lazily created and re-synced on each show, like showBirthDatePicker, for the admission date.
     */
    final void showHospitalStartDatePicker() {
        if (hospitalStartDatePicker == null) {
            hospitalStartDatePicker = new DatePickerDialog(this, hospitalStartListener, hospitalStartYear, hospitalStartMonth, hospitalStartDay);
        }
        hospitalStartDatePicker.updateDate(hospitalStartYear, hospitalStartMonth, hospitalStartDay);
        hospitalStartDatePicker.show();
    }


    /**
     * Stores the picked admission date and refreshes its text.
     */
    private DatePickerDialog.OnDateSetListener hospitalStartListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            hospitalStartYear = year;
            hospitalStartMonth = monthOfYear;
            hospitalStartDay = dayOfMonth;
            updateHospitalStartDateText();
        }
    };


    /**
     * Same padding as updateBirthDateText: 2021, 0, 5 gives "2021-01-05".
     */
    final void updateHospitalStartDateText() {
        hospitalStartText.setText(new StringBuilder().append(hospitalStartYear).append("-").append((hospitalStartMonth + 1) < 10 ? "0" + (hospitalStartMonth + 1) : (hospitalStartMonth + 1)).append("-").append((hospitalStartDay < 10) ? "0" + hospitalStartDay : hospitalStartDay));
    }


    /**
     * Lazily created and re-synced on each show, for the discharge date.
     */
    final void showHospitalEndDatePicker() {
        if (hospitalEndDatePicker == null) {
            hospitalEndDatePicker = new DatePickerDialog(this, hospitalEndListener, hospitalEndYear, hospitalEndMonth, hospitalEndDay);
        }
        hospitalEndDatePicker.updateDate(hospitalEndYear, hospitalEndMonth, hospitalEndDay);
        hospitalEndDatePicker.show();
    }


    /**
     * Stores the picked discharge date and refreshes its text.
     */
    private DatePickerDialog.OnDateSetListener hospitalEndListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            hospitalEndYear = year;
            hospitalEndMonth = monthOfYear;
            hospitalEndDay = dayOfMonth;
            updateHospitalEndDateText();
        }
    };


    /**
     * Same padding as updateBirthDateText, written to the discharge date view.
     */
    final void updateHospitalEndDateText() {
        hospitalEndText.setText(new StringBuilder().append(hospitalEndYear).append("-").append((hospitalEndMonth + 1) < 10 ? "0" + (hospitalEndMonth + 1) : (hospitalEndMonth + 1)).append("-").append((hospitalEndDay < 10) ? "0" + hospitalEndDay : hospitalEndDay));
    }

}
