/*
 * Searches for doctors to refer to. onCreate reads the referral extras, with isTask defaulting to
 * "YES", and any doctors already selected. It builds a paged pull-down list, then one of two
 * dialogs depending on "dialog_show". searchDoctors sends the filter fields and a page to
 * DoctorSearchTask, and DoctorSearchCallback hands the result to showDoctorList. showDoctorList
 * either replaces or extends `doctors`, depending on isRefresh. An advanced-search result (request
 * code 99) swaps in new filters and searches again from the first page. The listeners and
 * callbacks share the page, isRefresh and filter fields with these methods.
 */
package com.fenvorio.neurology.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.DoctorSearchAdapter2;
import com.fenvorio.neurology.bean.DoctorForZZ;
import com.fenvorio.neurology.bean.DoctorListBean;
import com.fenvorio.neurology.task.DoctorSearchTask;
import com.fenvorio.neurology.util.ConfirmDialog;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件名：DoctorSearchActivity.java
 * 文件作用：进入对应医生查询界面
 */

public class DoctorSearchActivity extends BaseActivity {

	// 标题
	private TextView titleText;
	ImageView backImage;

	// 右边点击高级搜索
	TextView advancedSearchText;

	// 批量转诊医生文本框
	EditText searchEdit;
	// 搜索的图片
	ImageView searchImage;
	ImageView emptyImage;
	// 数据
	List<DoctorForZZ> doctors;
	// 数据
	private DoctorSearchAdapter2 doctorAdapter;
	// 转诊其他医生界面
	PulldownListView doctorListView;
	protected int pageNumber;
	// 页面
	int page=0;
	// 每次展示内容
	private final int pageSize=10;
	/**
	 * This starts true, so a search asks for page 0 and replaces the list until a listener sets it
	 * to false.
	 */
	boolean isRefresh=true;
	private String docEntityName;
	// 新建其他医生布局
	LinearLayout otherDoctorLayout;
	// 其他医生的姓名
	TextView otherDoctorText;
	// 医生的电话
	TextView phoneText;
	// 取消的按钮
	TextView qxText;
	// 邀请的按钮
	TextView yqText;
	// 医生的姓名
	String doctorName = "";
	// 部门名字
	String deptName = "";
	// 医院名字
	String hospitalName = "";
	// 省份的名字
	String province = "";
	/**
	 * Filters for entity ids and professional ranks; both start empty and are replaced only by the
	 * advanced-search result.
	 */
	String docEntityIds = "";
	String professionalRanks = "";
	// 已经选择的医生
	List<DoctorForZZ> selectedDoctors;
	private View dialogView;
	private TextView dialogTitle;
	Button okButton;
	TextView dialogContent;
	Button cancelButton;
	Dialog alertDialog;
	EditText dialogPicEdit;
	EditText dialogInfoEdit;
	// 用于判断dialog是否显示
	String dialogShow;
	// 选中的在线医生
	protected DoctorForZZ selectedDoctor;
	String applyId;
	// 诊断id
	String diagnosisId;
	// 是否是值班转诊
	String isTask;
	// 选择医生的下拉框
	ConfirmDialog doctorPicker;
	// haId
	protected String hospitalId;
	// deptId
	protected String deptId;
	
	protected String doctorKeyword;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanzen_doctor);
		dialogShow = getIntent().getStringExtra("dialog_show");
		applyId = getIntent().getStringExtra("applyId");
		diagnosisId = getIntent().getStringExtra("diagnosisId");
		isTask = getIntent().getStringExtra("isTask");
		// A missing or empty extra becomes "YES".
		if (TextUtils.isEmpty(isTask)) {
			isTask = "YES";
		}
		// 获取医生
		selectedDoctors = (List<DoctorForZZ>) getIntent().getSerializableExtra(
				"doctors");
		initViews();
		showSearchDialog();

	}

	private void showSearchDialog() {
		// When "dialog_show" is missing or empty, the input alert dialog is built with its OK and
		// Cancel buttons wired. Otherwise only the ConfirmDialog picker is created, and
		// alertDialog stays null.
		if (TextUtils.isEmpty(dialogShow)) {
			dialogView = LayoutInflater.from(this).inflate(
					R.layout.dialog_alert_input, null);
			dialogTitle = (TextView) dialogView.findViewById(R.id.dialogTitle);
			dialogContent = (TextView) dialogView
					.findViewById(R.id.dialogContent);
			dialogPicEdit = (EditText) dialogView.findViewById(R.id.dialogPic);
			dialogInfoEdit = (EditText) dialogView
					.findViewById(R.id.dialoginfo);
			okButton = (Button) dialogView.findViewById(R.id.dialogOk);
			cancelButton = (Button) dialogView.findViewById(R.id.dialogCancel);
			dialogTitle.setText(R.string.dialogTitleStr);
			okButton.setOnClickListener(clickListener);
			cancelButton.setOnClickListener(clickListener);
			// The dialog is created here but not shown; showing it is left to the click listener.
			alertDialog = DialogFactory
					.createCenterDialog(this, dialogView);
		} else {
			doctorPicker = new ConfirmDialog(this);
			doctorPicker.setListener(new DoctorSearchDialogListener(this));
		}
	}

	// 页面加载初始化
	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backImage = (ImageView) findViewById(R.id.iv_title_back);
		advancedSearchText = (TextView) findViewById(R.id.tv_title_right);
		titleText.setText(R.string.manage_title_search_doctor);
		advancedSearchText.setText("高级搜索");
		backImage.setOnClickListener(clickListener);
		advancedSearchText.setOnClickListener(clickListener);
		backImage.setVisibility(View.VISIBLE);
		advancedSearchText.setVisibility(View.VISIBLE);

		searchEdit = (EditText) findViewById(R.id.doctor_et_search);
		searchEdit.addTextChangedListener(textWatcher);
		searchImage = (ImageView) findViewById(R.id.doctor_iv_search);
		doctorListView = (PulldownListView) findViewById(R.id.doctor_lv_doctors);
		emptyImage = (ImageView) findViewById(R.id.no_fragment_resultId);
		doctorListView.setEmptyView(emptyImage);
		doctorListView
				.setPulldownListViewListener(new DoctorSearchPulldownListener(
						this));
		otherDoctorLayout = (LinearLayout) findViewById(R.id.ll_doc_otherdoctor);
		otherDoctorText = (TextView) findViewById(R.id.tv_doc_otherdoctor);
		phoneText = (TextView) findViewById(R.id.et_doc_phone);
		qxText = (TextView) findViewById(R.id.tv_doc_QX);
		yqText = (TextView) findViewById(R.id.tv_doc_YQ);

		searchImage.setOnClickListener(clickListener);
		qxText.setOnClickListener(clickListener);
		yqText.setOnClickListener(clickListener);

		// The adapter receives this list instance, so showDoctorList and onActivityResult change
		// the rows by editing it in place.
		doctors = new ArrayList<DoctorForZZ>();
		doctorAdapter = new DoctorSearchAdapter2(this, doctors, doctorListView);
		doctorListView.setAdapter(doctorAdapter);
		doctorListView.setOnItemClickListener(new DoctorItemClickListener(this));
	}



	/**
	 * These field initializers run at construction, so the watcher and listener exist before
	 * initViews and showSearchDialog attach them.
	 */
	private TextWatcher textWatcher = new DoctorSearchWatcher(this);
	private View.OnClickListener clickListener=new DoctorSearchClickListener(this);

	// 医生搜索功能
	final void searchDoctors() {
		// A refresh asks for page 0, a load-more for the page after the one the server last
		// returned; the filters are the fields set by the advanced search result.
		DoctorSearchTask searchTask = new DoctorSearchTask(this, doctorName,
				deptName, hospitalName, province, docEntityIds,
				professionalRanks, isRefresh ? 0 : page);
		searchTask.setShowProgress(true);
		searchTask.setListener(new DoctorSearchCallback(this));
		searchTask.execute();
	}

	// 加载数据过程
	void showDoctorList(DoctorListBean bean) {
		// Both indicators are stopped, so whichever gesture started this load is ended.
		doctorListView.stopRefresh();
		doctorListView.stopLoadMore();
		if (isRefresh) {
			doctors.clear();
			doctors.addAll(bean.getList());
			doctorAdapter.notifyDataSetChanged();
			// Load-more is offered only when the total record count exceeds one page. For example,
			// 25 records is more than 10, so it is enabled; 8 records disables it. The append
			// branch leaves this setting as it was.
			if (bean.getRecords() > pageSize) {
				doctorListView.setPullLoadEnable(true);
			} else {
				doctorListView.setPullLoadEnable(false);
			}
			page = bean.getPage();
		} else {
			doctors.addAll(bean.getList());
			doctorAdapter.notifyDataSetChanged();
			page = bean.getPage();
		}
	}

	// 返回的数据集
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 99 with a non-null result is handled; a cancelled or unrelated result
		// leaves the filters and the list unchanged.
		if (data != null && requestCode == 99) {
			// 先清空搜索框：它的 TextWatcher 会改 doctorName
			searchEdit.setText("");
			doctorName = data.getStringExtra("doctorName");
			deptName = data.getStringExtra("deptName");
			hospitalName = data.getStringExtra("hospitalName");
			province = data.getStringExtra("province");

			docEntityName = data.getStringExtra("docEntityName");
			// The result keys are read exactly as spelled, including "docEntityids" and
			// "professionalRanksName".
			docEntityIds = data.getStringExtra("docEntityids");
			professionalRanks = data.getStringExtra("professionalRanksName");
			// 清空之前的数据，从第一页重新查
			doctors.clear();
			// Setting this makes searchDoctors send page 0, so the new filters start from the
			// first page.
			isRefresh = true;
			searchDoctors();
		}
	}

	@Override
	protected void initListeners() {

	}

	@Override
	public void initData() {

	}

}
