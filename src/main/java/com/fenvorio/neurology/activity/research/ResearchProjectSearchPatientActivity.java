/*
 * Search form for the patients of one research project. onCreate reads projectId from the intent,
 * builds the form and starts ProjectPlanLoadTask for that project, whose result goes to
 * PatientNumberCallback. Two option lists, each holding 5 to 100 in steps of 5, open under their
 * text fields in one shared PopupWindow. A bottom-sheet dialog lists project plans from planList.
 * Two DatePickerDialogs edit enrollment start and end dates, keeping year, month and day in fields
 * that the update*Text methods format into the matching text view.
 */
package com.fenvorio.neurology.activity.research;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.adapter.PatientSelectAdapter2;
import com.fenvorio.neurology.adapter.ProjectPlanAdapter;
import com.fenvorio.neurology.bean.ProjectPlanBean;
import com.fenvorio.neurology.bean.ReqPatientSelect;
import com.fenvorio.neurology.task.ProjectPlanLoadTask;
import com.fenvorio.neurology.util.DialogFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ResearchProjectSearchPatientActivity extends BaseActivity {
	private TextView titleText;
	ImageView backIcon;
	EditText caseNumberEdit;
	EditText patientNumberEdit;
	TextView queueText;
	EditText recordNumberEdit;
	EditText nameAbcEdit;
	EditText addressEdit;
	EditText unitEdit;
	EditText doctorEdit;
	EditText infoEdit;
	EditText requestNameEdit;
	RadioButton boyRadio;
	RadioButton girlRadio;
	TextView beginDateText;
	TextView endDateText;
	TextView enrollStartText;
	TextView enrollEndText;
	Button searchButton;
	private ReqPatientSelect tempSelect;
	/**
	 * Twenty options (5 to 100) shown under beginDateText; endDateItems holds an equal but
	 * separate set.
	 */
	private List<ReqPatientSelect> beginDateItems;
	private List<ReqPatientSelect> endDateItems;
	/**
	 * Created lazily on first use and shared by both option lists; only its content view changes
	 * between them.
	 */
	PopupWindow dropdownPopup;
	ListView beginDateList;
	ListView endDateList;
	java.lang.String selectedValue;
	private java.lang.String projectId;
	List<ProjectPlanBean> planList = new ArrayList<ProjectPlanBean>();
	ProjectPlanBean selectedPlan;
	private boolean hasPlanFilter = true;
	private ListView planListView;
	ProjectPlanAdapter planAdapter;
	private View planDialogView;
	Dialog planDialog;
	LinearLayout planLayout;
	private DatePickerDialog beginPicker;
	private DatePickerDialog endPicker;
	/**
	 * Month fields are zero-based, as in Calendar and DatePickerDialog, so 0 is January.
	 */
	int beginYear;
	int beginMonth;
	int beginDay;
	int endYear;
	int endMonth;
	int endDay;
	private java.lang.String beginDate;
	private java.lang.String endDate;
	protected java.lang.String pendingText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.research_reqpatient);
		projectId = getIntent().getStringExtra("projectId");
		initView();
		ProjectPlanLoadTask planTask = new ProjectPlanLoadTask(this, projectId);
		planTask.setListener(new PatientNumberCallback(this));
		planTask.execute();
	}

	@Override
	protected void initView() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backIcon = (ImageView) findViewById(R.id.iv_title_back);
		titleText.setText(R.string.manage_patient_search);
		backIcon.setOnClickListener(clickListener);
		backIcon.setVisibility(View.VISIBLE);
		caseNumberEdit = (EditText) findViewById(R.id.search_et_zxbh);
		patientNumberEdit = (EditText) findViewById(R.id.search_et_hzbh);
		queueText = (TextView) findViewById(R.id.search_tv_duilie);
		recordNumberEdit = (EditText) findViewById(R.id.search_et_blsjh);
		nameAbcEdit = (EditText) findViewById(R.id.search_et_nameABC);
		addressEdit = (EditText) findViewById(R.id.search_et_addres);
		unitEdit = (EditText) findViewById(R.id.search_et_danwei);
		doctorEdit = (EditText) findViewById(R.id.search_et_doctor);
		infoEdit = (EditText) findViewById(R.id.search_et_info);
		requestNameEdit = (EditText) findViewById(R.id.search_et_reqname);
		beginDateText = (TextView) findViewById(R.id.search_tv_bigin);
		endDateText = (TextView) findViewById(R.id.search_tv_end);
		enrollStartText = (TextView) findViewById(R.id.search_tv_rz_bigin);
		enrollEndText = (TextView) findViewById(R.id.search_tv_rz_end);
		boyRadio = (RadioButton) findViewById(R.id.search_boy);
		girlRadio = (RadioButton) findViewById(R.id.search_girl);
		searchButton = (Button) findViewById(R.id.search_bt_patient);
		planLayout = (LinearLayout) findViewById(R.id.search_rl_plan);
		searchButton.setOnClickListener(clickListener);
		beginDateText.setOnClickListener(clickListener);
		endDateText.setOnClickListener(clickListener);
		planLayout.setOnClickListener(clickListener);
		enrollStartText.setOnClickListener(clickListener);
		enrollEndText.setOnClickListener(clickListener);
		beginDateItems = new ArrayList<ReqPatientSelect>();
		tempSelect = new ReqPatientSelect();
		// Options 5, 10, ..., 100
		for (int i = 1; i <= 100; i++) {
			if (i % 5 == 0) {
				tempSelect = new ReqPatientSelect();
				tempSelect.setName(i + "");
				beginDateItems.add(tempSelect);
			}
		}
		// Each option set gets its own ListView so the shared popup can swap between them.
		beginDateList = new ListView(this);
		setupDropdownList(beginDateItems, beginDateText, beginDateList);
		endDateItems = new ArrayList<ReqPatientSelect>();
		for (int i = 1; i <= 100; i++) {
			if (i % 5 == 0) {
				tempSelect = new ReqPatientSelect();
				tempSelect.setName(i + "");
				endDateItems.add(tempSelect);
			}
		}
		endDateList = new ListView(this);
		setupDropdownList(endDateItems, endDateText, endDateList);
		// initPlanDialog must run first because it creates planListView; the next two lines then
		// replace its adapter with a new one over the same planList.
		initPlanDialog();
		planAdapter = new ProjectPlanAdapter(planList, this);
		planListView.setAdapter(planAdapter);
		initBeginDate();
		initEndDate();
	}

	private void initPlanDialog() {
		planDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_plan_select, null);
		planDialog = DialogFactory.createBottomSheetDialog(this, planDialogView);
		planListView = (ListView) planDialogView.findViewById(R.id.planListView);
		planListView.setOnItemClickListener(new ProjectPlanItemClickListener(this));
		planAdapter = new ProjectPlanAdapter(planList, this);
		planListView.setAdapter(planAdapter);
	}

	private View.OnClickListener clickListener = new ProjectSearchClickListener(this);

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Only the first call sets the size: the width of the trigger it was given and a fixed height
	 * of 300 px. Later calls reuse that size and just swap the list and anchor.
	 */
	final void showDropdown(TextView triggerToDrop, ListView itemList) {
		if (dropdownPopup == null) {
			dropdownPopup = new PopupWindow(this);
			dropdownPopup.setWidth(triggerToDrop.getWidth());
			dropdownPopup.setHeight(300);
			dropdownPopup.setOutsideTouchable(true);
			dropdownPopup.setFocusable(true);
		}
		dropdownPopup.setContentView(itemList);
		dropdownPopup.showAsDropDown(triggerToDrop, 0, 0);
	}

	/**
	 * The item listener gets the trigger and the option list, so a pick can be tied to the field
	 * that opened the list.
	 */
	private void setupDropdownList(List<ReqPatientSelect> options, TextView trigger, ListView itemList) {
		itemList.setBackgroundResource(R.drawable.listview_background);
		itemList.setDivider(null);
		itemList.setSelector(getResources().getDrawable(R.drawable.list_selector));
		itemList.setVerticalScrollBarEnabled(false);
		itemList.setAdapter(new PatientSelectAdapter2(this, options));
		itemList.setOnItemClickListener(new ReqPatientSelectItemListener(this, trigger, options));
	}

	/**
	 * With no stored date the picker starts at 1970-01-01 and the text is left as it is. Otherwise
	 * the date is parsed as yyyy-MM-dd; for example, "2020-03-05" gives 2020, 2 and 5. If parsing
	 * fails, parseDate keeps the current date.
	 */
	private void initBeginDate() {
		if (TextUtils.isEmpty(beginDate)) {
			beginYear = 1970;
			beginMonth = 0;
			beginDay = 1;
		} else {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			java.util.Date parseDate = new Date();
			try {
				parseDate = format.parse(beginDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(parseDate);
			beginYear = calendar.get(Calendar.YEAR);
			beginMonth = calendar.get(Calendar.MONTH);
			beginDay = calendar.get(Calendar.DAY_OF_MONTH);
			updateBeginDateText();
		}
	}

	final void updateBeginDateText() {
		// Month is shifted to one-based and both parts are zero-padded; for example, beginMonth 2
		// and beginDay 5 produce "…-03-05".
		enrollStartText.setText(beginYear + "-" + (beginMonth + 1 < 10 ? "0" + (beginMonth + 1) : (beginMonth + 1)) + "-" + (beginDay < 10 ? "0" + beginDay : beginDay));
	}

	private DatePickerDialog.OnDateSetListener beginDateListener = new ProjectSearchDateListener(this);

	/**
	 * The dialog is built once, and updateDate runs on every show so it opens at the current begin
	 * fields.
	 */
	final void showBeginPicker() {
		if (beginPicker == null) {
			beginPicker = new DatePickerDialog(this, beginDateListener, beginYear, beginMonth, beginDay);
		}
		beginPicker.updateDate(beginYear, beginMonth, beginDay);
		beginPicker.show();
	}

	/**
	 * Same as initBeginDate, but for the end-date fields and enrollEndText.
	 */
	private void initEndDate() {
		if (TextUtils.isEmpty(endDate)) {
			endYear = 1970;
			endMonth = 0;
			endDay = 1;
		} else {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			java.util.Date parseDate = new Date();
			try {
				parseDate = format.parse(endDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(parseDate);
			endYear = calendar.get(Calendar.YEAR);
			endMonth = calendar.get(Calendar.MONTH);
			endDay = calendar.get(Calendar.DAY_OF_MONTH);
			updateEndDateText();
		}
	}

	final void updateEndDateText() {
		enrollEndText.setText(endYear + "-" + (endMonth + 1 < 10 ? "0" + (endMonth + 1) : (endMonth + 1)) + "-" + (endDay < 10 ? "0" + endDay : endDay));
	}

	private DatePickerDialog.OnDateSetListener endDateListener = new SearchPatientDateListener(this);

	/**
	 * Same as showBeginPicker, but for the end-date fields.
	 */
	final void showEndPicker() {
		if (endPicker == null) {
			endPicker = new DatePickerDialog(this, endDateListener, endYear, endMonth, endDay);
		}
		endPicker.updateDate(endYear, endMonth, endDay);
		endPicker.show();
	}

	@Override
	protected void loadData() {
	}

	@Override
	public void initData() {
	}

}
