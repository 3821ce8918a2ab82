/*
 * Shows the course-of-disease page for one patient: the base illness and diagnosis from the
 * Patient in the Intent, a list of case-history entries, and a four-item popup of visit types.
 * onCreate fills the texts, builds the views and popup, then runs CourseDiseaseEntityListTask with
 * a CaseHistoryLoadCallback; request code 101 reruns the task with CaseHistoryRefreshCallback. One
 * CaseHistoryClickListener serves the back arrow, both edits, the add button, the tag area and all
 * popup rows. Separate listeners handle item clicks and long-clicks.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.econindex.PopupTouchListener;
import com.fenvorio.neurology.adapter.CaseHistoryAdapter;
import com.fenvorio.neurology.bean.HealthCaseHistoryBean;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.task.CourseDiseaseEntityListTask;
import com.fenvorio.neurology.util.ConfirmDialog;
import com.fenvorio.neurology.util.DensityUtil;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;

/**
 *
 * 病程管理
 *
 */
public class ManagePatientCaseHistory extends BaseActivity {

	/**
	 * Both edits are filled from the Patient and from request-code-1 results; clicks on them go to
	 * the shared listener.
	 */
	EditText caseInfoEdit,diagnoseEdit;
	ImageView backButton;
	private TextView titleText;
	TextView addCaseButton;
	private String baseIllness,diagnose;
	String patientId;
	LinearLayout tagLayout;
	private PulldownListView historyListView;
	CaseHistoryAdapter historyAdapter;
	ArrayList<HealthCaseHistoryBean> histories;
	private ImageView emptyView;
	RelativeLayout tagContainer;
	ImageView expandIcon;  //标签的展开或折叠箭头
	boolean expanded = true;
	protected int pageType;
	protected String pageTitle;
	Patient patient;
	private View popupView;//popwindow里面的布局
	PopupWindow popupWindow; //弹出菜单
	RelativeLayout popupOneLayout;
	RelativeLayout popupTwoLayout;
	RelativeLayout popupThreeLayout;
	RelativeLayout popupFourLayout;
	private TextView popupOneText;
	private TextView popupTwoText;
	private TextView popupThreeText;
	private TextView popupFourText;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.include_manage_patient_casehistory);
		patient = (Patient) getIntent().getSerializableExtra("patient");
		// Without a Patient, patientId stays null and both texts fall back to "", and the list
		// task still runs with the null id.
		if(patient!=null){
			patientId =patient.getId();
			diagnose = patient.getDiagnose();
			baseIllness = patient.getBaseIllness();
		}
		if (TextUtils.isEmpty(baseIllness)) {
			baseIllness = "";
		}
		if (TextUtils.isEmpty(diagnose)) {
			diagnose = "";
		}
		initViews();
		// Started after initViews, so histories and the adapter exist when the callback runs.
		CourseDiseaseEntityListTask patientCaseHistoryTask = new CourseDiseaseEntityListTask(patientId,this);
		patientCaseHistoryTask.setShowProgress(true);
		patientCaseHistoryTask.setListener(new CaseHistoryLoadCallback(this));
		patientCaseHistoryTask.execute();
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		titleText.setText("病程管理");
		backButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);
		tagContainer = (RelativeLayout) findViewById(R.id.rl_patient_zdbq);
		tagLayout = (LinearLayout) findViewById(R.id.ll_patient_zdbq);
		expandIcon = (ImageView) findViewById(R.id.iv_patient_updown);
		caseInfoEdit = (EditText) findViewById(R.id.casehistory_ev_caseinfo);  //用于显示基本情况
		diagnoseEdit = (EditText) findViewById(R.id.casehistory_ev_zhenduan);  //用于显示诊断
		addCaseButton = (TextView) findViewById(R.id.casehistory_tv_addcase);  //新增病情记录按钮
		caseInfoEdit.setText(baseIllness);
		diagnoseEdit.setText(diagnose);

		historyListView = (PulldownListView) findViewById(R.id.case_pull_history);

		emptyView = (ImageView) findViewById(R.id.no_research_history);
		// The ListView shows emptyView in place of the list whenever the adapter has no rows.
		historyListView.setEmptyView(emptyView);
		historyListView.setVisibility(View.VISIBLE);
		// Pull-to-load and pull-to-refresh are off, so gestures do not reload the list.
		historyListView.setPullLoadEnable(false);
		historyListView.setPullRefreshEnable(false);
		histories = new ArrayList<HealthCaseHistoryBean>();
		// The adapter receives the same list object that histories refers to.
		historyAdapter = new CaseHistoryAdapter(this,histories);
		historyListView.setAdapter(historyAdapter);
		caseInfoEdit.setOnClickListener(clickListener);
		diagnoseEdit.setOnClickListener(clickListener);
		addCaseButton.setOnClickListener(clickListener);
		tagContainer.setOnClickListener(clickListener);
		historyListView.setOnItemLongClickListener(new CaseHistoryItemLongClickListener(this));
		historyListView.setOnItemClickListener(new CaseHistoryItemClickListener(this));
		initPopupMenu();
	}

	@Override
	public void initListener() {
	}
	/**
	 * Declared below the methods, but all field initializers run at construction, before onCreate,
	 * so initViews and initPopupMenu never see it null.
	 */
	private View.OnClickListener clickListener = new CaseHistoryClickListener(this);

	/**
	 * 弹出菜单
	 *
	 */
	private void initPopupMenu(){

			LayoutInflater inflater = (LayoutInflater) getApplication().getSystemService(LAYOUT_INFLATER_SERVICE);
			popupView = inflater.inflate(R.layout.popup_menu_case_layout,null);
			popupOneLayout = (RelativeLayout) popupView.findViewById(R.id.rl_managepatient_One);
			popupTwoLayout = (RelativeLayout) popupView.findViewById(R.id.rl_managepatient_two);
			popupThreeLayout = (RelativeLayout) popupView.findViewById(R.id.rl_managepatient_thre);
			popupFourLayout = (RelativeLayout) popupView.findViewById(R.id.rl_managepatient_four);
			//显示具体的标题菜单
			popupOneText = (TextView) popupView.findViewById(R.id.tv_managepatient_One);
			popupTwoText = (TextView) popupView.findViewById(R.id.tv_managepatient_two);
			popupThreeText = (TextView) popupView.findViewById(R.id.tv_managepatient_thre);
			popupFourText = (TextView) popupView.findViewById(R.id.tv_managepatient_four);
			// Row labels read first visit, return visit, admission/discharge and follow-up.
			popupOneText.setText("首诊");
			popupTwoText.setText("复诊");
			popupThreeText.setText("住院/出院");
			popupFourText.setText("随访");
			popupOneLayout.setOnClickListener(clickListener);
			popupTwoLayout.setOnClickListener(clickListener);
			popupThreeLayout.setOnClickListener(clickListener);
			popupFourLayout.setOnClickListener(clickListener);
			// 205 dp wide with content height, and focusable, so it takes key events and can be
			// closed by touching outside.
			popupWindow = new PopupWindow(popupView,DensityUtil.dpToPx(this,205.0f),
					WindowManager.LayoutParams.WRAP_CONTENT,true);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setTouchable(true);
			popupView.setOnTouchListener(new PopupTouchListener(popupWindow));
			ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.transparent));
			popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
			popupWindow.setBackgroundDrawable(dw);                         //将背景颜色设置成透明颜色
			// Dismissing resets the window alpha to 1.0; unlike the patient detail screen, no dim
			// flag is added here.
			popupWindow.setOnDismissListener(new AlphaResetListener());
	}
	/**
	 * An inner class, so dismissal can call setWindowAlpha on this activity.
	 */
	class AlphaResetListener implements PopupWindow.OnDismissListener{

		@Override
		public void onDismiss() {
			setWindowAlpha(1.0f);
		}

	}
	/**
	 *
	 * 设置窗口透明度
	 *
	 */
	public void setWindowAlpha(float bgAlpha)
	{
		// E.g. 0.5 makes the whole activity window half transparent, and 1.0 restores it.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = bgAlpha;
		getWindow().setAttributes(params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 1 copies the edited base illness and diagnosis back into the two edits; missing
		// extras leave them empty.
		if (data != null && requestCode ==1){
			String caseInfo = data.getStringExtra("caseinfo");
			String caseZhenduan = data.getStringExtra("casezhengd");
			caseInfoEdit.setText(caseInfo);
			diagnoseEdit.setText(caseZhenduan);
		}
		// Code 101 reloads the history list whether or not data was returned, using a refresh
		// callback distinct from the one for the first load.
		if(requestCode == 101){
			CourseDiseaseEntityListTask patientCaseHistoryTask = new CourseDiseaseEntityListTask(patientId,this);
			patientCaseHistoryTask.setShowProgress(true);
			patientCaseHistoryTask.setListener(new CaseHistoryRefreshCallback(this));
			patientCaseHistoryTask.execute();
		}
	}

	/**
	 * 显示删除病情的确认框
	 */
	final void showDeleteConfirm(String action){
		// A new dialog per call; the row to delete is kept in pageType (set by the long-click
		// listener), and the listener deletes it for the "history" action.
		ConfirmDialog confirmDialog = new ConfirmDialog(this);
		confirmDialog.showMessage("是否删除?");
		// The action string goes to DeleteCaseHistoryListener unchanged, and the dialog reference
		// is dropped once this method returns.
		confirmDialog.setListener(new DeleteCaseHistoryListener(this,action));
	}

}
