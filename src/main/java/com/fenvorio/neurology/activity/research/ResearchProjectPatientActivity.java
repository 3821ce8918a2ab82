/*
 * Shows the patient list of one research project and lets the user filter it, sort it and page
 * through it. onCreate reads the project from the intent, resets every filter to "", builds the
 * views and a receiver for the "PROJECT_PATIENT_ITEM" broadcast, then requests the first page. The
 * filter fields, pageNo and refreshing are shared state. loadPatients sends them to
 * PatientListTask, and showPatients either replaces the list or appends to it, then stores the
 * page number the response reports. onActivityResult fills or clears the filters from another
 * screen, resets paging and reloads.
 */
package com.fenvorio.neurology.activity.research;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.adapter.PatientAdapter2;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.bean.PatientListBean;
import com.fenvorio.neurology.bean.ResearchProject;
import com.fenvorio.neurology.task.PatientListTask;
import com.fenvorio.neurology.util.DensityUtil;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;
import java.util.List;

public class ResearchProjectPatientActivity extends BaseActivity {
	ResearchProject project;
	private int unReadNum;
	/**
	 * When true, the next non-empty response replaces the list instead of being appended to it,
	 * and it also decides whether pull-to-load-more is enabled.
	 */
	boolean refreshing = true;
	String projectId;
	/**
	 * Sent with each request and reset to 0 for a new search; after a non-empty response it is
	 * overwritten with the page the server reports.
	 */
	int pageNo = 0;
	/**
	 * Not sent to the task; it is only compared with the total record count to decide whether more
	 * pages exist.
	 */
	private final int pageSize = 10;
	/**
	 * Holds the human-readable summary of the active filters, rebuilt from scratch on every
	 * buildSearchCondition call.
	 */
	private StringBuffer searchCondition = new StringBuffer();
	private String projectName;
	RelativeLayout requestPatientLayout;
	RelativeLayout projectLogLayout;
	RelativeLayout projectTallLayout;
	RelativeLayout searchPatientLayout;
	ImageView backIcon;
	ImageView clearSearchIcon;
	private PulldownListView patientListView;
	TextView descText;
	TextView goSearchText;
	EditText searchNameEdit;
	RelativeLayout searchNameLayout;
	TextView searchText;
	private ImageView emptyView;
	static ImageView unreadBadge;
	List<Patient> patients;
	PatientAdapter2 patientAdapter;
	PopupWindow popupWindow;
	private View popupView;
	private RelativeLayout managePatientOneLayout;
	RelativeLayout managePatientTwoLayout;
	RelativeLayout managePatientThreeLayout;
	private RelativeLayout managePatientFourLayout;
	private TextView manageOneText;
	private TextView manageTwoText;
	private TextView manageThreeText;
	private View dividerOne;
	private View dividerThree;
	Dialog alertDialog;
	TextView sendText;
	TextView deleteText;
	private View dialogView;
	private BroadcastReceiver receiver;
	private IntentFilter filter;
	private TextView titleText;
	java.lang.String extraText;
	boolean hasPendingLoad;
	int pendingIndex;
	int pendingCount;
	java.lang.String extraNote;
	/**
	 * Passed to PatientListTask as its last argument; clearSearchFields leaves it unchanged, so a
	 * chosen sort survives a filter reset.
	 */
	java.lang.String sortOrder = "";
	java.lang.String patientName;
	private java.lang.String groupNumber;
	private java.lang.String patientNumber;
	private java.lang.String sex;
	private java.lang.String nameAbc;
	private java.lang.String address;
	private java.lang.String communityHospital;
	private java.lang.String startDate;
	private java.lang.String endDate;
	private java.lang.String projectPlanMainId;
	private java.lang.String projectPlanMainName;
	private java.lang.String minAge;
	private java.lang.String maxAge;
	private java.lang.String caseRandom;
	private java.lang.String doctorName;
	private java.lang.String typeName;

	protected void onCreate(Bundle paramBundle) {
		setContentView(R.layout.activity_research_patients);
		project = (ResearchProject) getIntent().getSerializableExtra("project");
		if (project != null) {
			projectId = project.getId();
			projectName = project.getProjectName();
			unReadNum = project.getUnReadNum();
		}
		// Runs before any request so every filter starts as "" rather than null.
		clearSearchFields();
		initView();
		// The receiver and filter must exist before registerReceiver; onDestroy unregisters the
		// same receiver.
		initReceiver();
		registerReceiver(receiver, filter);
		// unreadBadge is only assigned in initView, so this check must come after it.
		if (unReadNum > 0)
			unreadBadge.setVisibility(View.VISIBLE);
		// true makes the task show its progress indicator for the first load.
		loadPatients(true);
		super.onCreate(paramBundle);
	}

	private void initReceiver() {
		filter = new IntentFilter();
		filter.addAction("PROJECT_PATIENT_ITEM");
		this.receiver = new PatientItemReceiver(this);
	}

	@Override
	protected void initView() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backIcon = (ImageView) findViewById(R.id.iv_title_back);
		// Fallback title, used when the intent carried no project or the project has no name.
		if (TextUtils.isEmpty(projectName))
			projectName = "科研项目";
		titleText.setText(projectName);
		titleText.setTextSize(16.0F);
		backIcon.setOnClickListener(clickListener);
		backIcon.setVisibility(View.VISIBLE);
		descText = (TextView) findViewById(R.id.tv_desc);
		goSearchText = (TextView) findViewById(R.id.research_tv_gosearch);
		searchNameLayout = (RelativeLayout) findViewById(R.id.research_rl_et_searchname);
		searchNameEdit = (EditText) findViewById(R.id.research_et_searchname);
		searchNameEdit.addTextChangedListener(textWatcher);
		clearSearchIcon = (ImageView) findViewById(R.id.research_iv_clear);
		searchText = (TextView) findViewById(R.id.research_tv_search);
		projectLogLayout = (RelativeLayout) findViewById(R.id.research_rl_project_log);
		projectTallLayout = (RelativeLayout) findViewById(R.id.research_rl_project_tall);
		unreadBadge = (ImageView) findViewById(R.id.iv_point);
		patientListView = (PulldownListView) findViewById(R.id.research_Pulldown);
		emptyView = (ImageView) findViewById(R.id.no_fragment_resultId);
		// Load-more stays off until showPatients sees more records than pageSize.
		patientListView.setPullLoadEnable(false);
		patientListView.setEmptyView(emptyView);
		patients = new ArrayList<Patient>();
		patientAdapter = new PatientAdapter2(this, patientListView, patients);
		patientListView.setAdapter(patientAdapter);
		requestPatientLayout = (RelativeLayout) findViewById(R.id.research_rl_request_patient);
		projectLogLayout = (RelativeLayout) findViewById(R.id.research_rl_project_log);
		searchPatientLayout = (RelativeLayout) findViewById(R.id.research_rl_serch_patient);
		requestPatientLayout.setOnClickListener(clickListener);
		searchPatientLayout.setOnClickListener(clickListener);
		clearSearchIcon.setOnClickListener(clickListener);
		projectLogLayout.setOnClickListener(clickListener);
		projectTallLayout.setOnClickListener(clickListener);
		descText.setOnClickListener(clickListener);
		goSearchText.setOnClickListener(clickListener);
		// Each listener object receives this activity, so it can reach its fields and methods.
		patientListView.setPulldownListViewListener(new PulldownRefreshCallback(this));
		patientListView.setOnItemClickListener(new PatientItemClickListener(this));
		patientListView.setOnItemLongClickListener(new PatientItemLongClickListener(this));
		// The dialog and the popup are each built once here and reused; both route their clicks to
		// the shared clickListener.
		initDialog();
		initPopupWindow();
	}

	private void initPopupWindow() {
		LayoutInflater manager = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupView = manager.inflate(R.layout.popup_menu_case_layout, null);
		managePatientOneLayout = (RelativeLayout) popupView.findViewById(R.id.rl_managepatient_One);
		managePatientTwoLayout = (RelativeLayout) popupView.findViewById(R.id.rl_managepatient_two);
		managePatientThreeLayout = (RelativeLayout) popupView.findViewById(R.id.rl_managepatient_thre);
		managePatientFourLayout = (RelativeLayout) popupView.findViewById(R.id.rl_managepatient_four);
		// Only rows two and three stay visible: row four, row one and the dividers around them are
		// hidden, leaving a two-choice menu.
		managePatientFourLayout.setVisibility(View.GONE);
		manageOneText = (TextView) popupView.findViewById(R.id.tv_managepatient_One);
		manageTwoText = (TextView) popupView.findViewById(R.id.tv_managepatient_two);
		manageThreeText = (TextView) popupView.findViewById(R.id.tv_managepatient_thre);
		dividerOne = popupView.findViewById(R.id.v_one);
		dividerThree = popupView.findViewById(R.id.v_thre);
		dividerOne.setVisibility(View.GONE);
		dividerThree.setVisibility(View.GONE);
		manageOneText.setTextColor(getResources().getColor(R.color.big_gray));
		managePatientOneLayout.setVisibility(View.GONE);
		// The two remaining rows are relabelled as sort choices: by time and by name.
		manageTwoText.setText("按时间");
		manageThreeText.setText("按姓名");
		managePatientTwoLayout.setOnClickListener(clickListener);
		managePatientThreeLayout.setOnClickListener(clickListener);
		managePatientFourLayout.setOnClickListener(clickListener);
		// The width of 205 dp is converted to pixels; the last argument makes the popup focusable,
		// so it takes key and touch events.
		popupWindow = new PopupWindow(popupView, DensityUtil.dpToPx(this, 205.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
		popupView.setOnTouchListener(new PopupTouchListener(this));
		// Setting a background drawable, here a transparent one, is what lets outside touches
		// dismiss the popup.
		ColorDrawable colordrawable = new ColorDrawable(this.getResources().getColor(R.color.transparent));
		popupWindow.setAnimationStyle(R.style.zoomStyle);
		popupWindow.setBackgroundDrawable(colordrawable);
		// Restores full opacity when the popup closes, undoing any dimming applied while it was
		// shown.
		popupWindow.setOnDismissListener(new PopupDismissListener());
	}

	public void initDialog() {
		dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_item_alert, null);
		sendText = (TextView) dialogView.findViewById(R.id.dialog_send);
		deleteText = (TextView) dialogView.findViewById(R.id.dialog_delete);
		sendText.setOnClickListener(clickListener);
		deleteText.setOnClickListener(clickListener);
		alertDialog = DialogFactory.createCenterDialog(this, dialogView);
	}

	class PopupDismissListener implements PopupWindow.OnDismissListener {
		public void onDismiss() {
			setWindowAlpha(1.0F);
		}
	}

	/**
	 * Changes the alpha of the whole activity window through its layout attributes; 1.0 is fully
	 * opaque, lower values dim it.
	 */
	public void setWindowAlpha(float f) {
		WindowManager.LayoutParams windowmanager = getWindow().getAttributes();
		windowmanager.alpha = f;
		getWindow().setAttributes(windowmanager);
		getWindow().addFlags(2);
	}

	/**
	 * Field initializers run at construction, so this listener already exists when initView
	 * attaches it in onCreate.
	 */
	private View.OnClickListener clickListener = new ClickHandler(this);

	private TextWatcher textWatcher = new SearchTextWatcher(this);

	/**
	 * buildSearchCondition runs first so that any null filter (for example, from a missing result
	 * extra) is sent as "". The refresh flag only controls the progress display; the response goes
	 * to PatientListCallback.
	 */
	public void loadPatients(boolean refresh) {
		buildSearchCondition();
		PatientListTask patientListTask = new PatientListTask(this, pageNo, groupNumber, patientNumber, projectPlanMainId, patientName, sex, minAge, maxAge, caseRandom, nameAbc, address,
				communityHospital, doctorName, typeName, startDate, endDate, projectId, sortOrder);
		patientListTask.setShowProgress(refresh);
		patientListTask.setListener(new PatientListCallback(this));
		patientListTask.execute();
	}

	/**
	 * Both pull indicators are stopped whatever the response. A null bean leaves the list
	 * untouched.
	 */
	void showPatients(PatientListBean bean) {
		patientListView.stopRefresh();
		patientListView.stopLoadMore();
		if (bean != null) {
			if ((bean.getList() == null) || (bean.getList().size() <= 0)) {
				// An empty page clears the list only when it is the first page, so an empty later
				// page keeps the rows already loaded.
				if (this.pageNo == 0) {
					patients.clear();
					patientAdapter.notifyDataSetChanged();
				}
			} else if (refreshing) {
				patients.clear();
				patients.addAll(bean.getList());
				patientAdapter.notifyDataSetChanged();
				// The record count and the page number arrive as strings; a non-numeric value
				// throws NumberFormatException here. For example, records "23" is more than 10, so
				// load-more is enabled, while "8" disables it.
				int count = Integer.valueOf(bean.getRecords()).intValue();
				pageNo = Integer.valueOf(bean.getPage()).intValue();
				if (count > pageSize) {
					patientListView.setPullLoadEnable(true);
				} else {
					patientListView.setPullLoadEnable(false);
				}
			} else {
				// Appends a later page and keeps the current load-more setting.
				patients.addAll(bean.getList());
				patientAdapter.notifyDataSetChanged();
				pageNo = Integer.valueOf(bean.getPage()).intValue();
			}
		}
	}

	// Builds the summary text of the active filters; empty filters are reset to "".
	private void buildSearchCondition() {
		// Fields are appended in a fixed order, each followed by a separator. For example, name
		// "Li", minAge "20" and maxAge "40" give "Li, 20-40, ".
		searchCondition = new StringBuffer();
		if (TextUtils.isEmpty(patientName)) {
			patientName = "";
		} else {
			searchCondition.append(patientName + ", ");
		}
		if (TextUtils.isEmpty(groupNumber)) {
			groupNumber = "";
		} else {
			searchCondition.append(groupNumber + ", ");
		}
		if (TextUtils.isEmpty(patientNumber)) {
			patientNumber = "";
		} else {
			searchCondition.append(patientNumber + ", ");
		}
		if (TextUtils.isEmpty(projectPlanMainName)) {
			projectPlanMainName = "";
		} else {
			searchCondition.append(projectPlanMainName + ", ");
		}
		if (TextUtils.isEmpty(sex)) {
			sex = "";
		} else {
			searchCondition.append(sex + ", ");
		}
		if (TextUtils.isEmpty(minAge)) {
			minAge = "";
		} else {
			// The dash lets minAge join with the maxAge that follows, so the two read as one age
			// range.
			searchCondition.append(minAge + "-");
		}
		if (TextUtils.isEmpty(maxAge)) {
			maxAge = "";
		} else {
			searchCondition.append(maxAge + ", ");
		}
		if (TextUtils.isEmpty(caseRandom)) {
			caseRandom = "";
		} else {
			searchCondition.append(caseRandom + ", ");
		}
		if (TextUtils.isEmpty(nameAbc)) {
			nameAbc = "";
		} else {
			searchCondition.append(nameAbc + ", ");
		}
		if (TextUtils.isEmpty(address)) {
			address = "";
		} else {
			// From address onward, entries end with ". " instead of ", ".
			searchCondition.append(address + ". ");
		}
		if (TextUtils.isEmpty(communityHospital)) {
			communityHospital = "";
		} else {
			searchCondition.append(communityHospital + ". ");
		}
		if (TextUtils.isEmpty(doctorName)) {
			doctorName = "";
		} else {
			searchCondition.append(doctorName + ". ");
		}
		if (TextUtils.isEmpty(typeName)) {
			typeName = "";
		} else {
			searchCondition.append(typeName + ". ");
		}
		if (TextUtils.isEmpty(startDate)) {
			startDate = "";
		} else {
			searchCondition.append(startDate + ". ");
		}
		if (TextUtils.isEmpty(endDate)) {
			endDate = "";
		} else {
			searchCondition.append(endDate + ". ");
		}
	}

	/**
	 * Resets every filter sent to the task, including projectPlanMainId, which
	 * buildSearchCondition does not normalize.
	 */
	final void clearSearchFields() {
		groupNumber = "";
		patientNumber = "";
		projectPlanMainId = "";
		projectPlanMainName = "";
		patientName = "";
		sex = "";
		minAge = "";
		maxAge = "";
		caseRandom = "";
		nameAbc = "";
		address = "";
		communityHospital = "";
		doctorName = "";
		typeName = "";
		startDate = "";
		endDate = "";
	}

	/**
	 * Request 100 brings back a new set of filters, and request 110 clears them; any other code,
	 * or a null intent, changes nothing.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			if (requestCode == 100) {
				// getStringExtra yields null for an absent key; buildSearchCondition then turns
				// those nulls into "" for every field except projectPlanMainId.
				groupNumber = data.getStringExtra("groupNumber");
				patientNumber = data.getStringExtra("patientNumber");
				projectPlanMainId = data.getStringExtra("projectPlanMainId");
				projectPlanMainName = data.getStringExtra("projectPlanMainName");
				patientName = data.getStringExtra("patientName");
				minAge = data.getStringExtra("minAge");
				maxAge = data.getStringExtra("maxAge");
				sex = data.getStringExtra("sex");
				caseRandom = data.getStringExtra("caseRandom");
				nameAbc = data.getStringExtra("nameAbc");
				address = data.getStringExtra("address");
				communityHospital = data.getStringExtra("communityHospital");
				doctorName = data.getStringExtra("doctorName");
				typeName = data.getStringExtra("typeName");
				startDate = data.getStringExtra("startDate");
				endDate = data.getStringExtra("endDate");
				buildSearchCondition();
				// An empty summary means no filter is active, so the name search box returns and
				// the button reads "搜索"; otherwise the summary replaces the box and the button
				// reads "取消".
				if (TextUtils.isEmpty(searchCondition.toString())) {
					searchText.setVisibility(View.GONE);
					searchNameLayout.setVisibility(View.VISIBLE);
					goSearchText.setText("搜索");
				} else {
					searchText.setVisibility(View.VISIBLE);
					searchNameLayout.setVisibility(View.GONE);
					searchText.setText(searchCondition.toString());
					goSearchText.setText("取消");
				}
				// Paging restarts and refreshing is set, so the results replace the current list
				// instead of being appended.
				pageNo = 0;
				refreshing = true;
				loadPatients(true);
			} else if (requestCode == 110) {
				clearSearchFields();
				searchText.setVisibility(View.GONE);
				searchNameLayout.setVisibility(View.VISIBLE);
				goSearchText.setText("搜索");
				pageNo = 0;
				refreshing = true;
				loadPatients(true);
			}
		}
	}

	public void onDestroy() {
		// The null check covers the case where onCreate did not reach initReceiver.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	@Override
	public void initData() {
	}

	@Override
	protected void loadData() {
	}
}
