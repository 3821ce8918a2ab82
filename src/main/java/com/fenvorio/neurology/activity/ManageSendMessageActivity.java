/*
 * Lists patients who match filter values passed in the launching intent, so that a message can be
 * sent to a selection of them. onCreate reads the filters, and initViews wires the title actions,
 * message box and a pull-down list whose adapter shares the patients list. It then calls
 * loadPatients, which runs a MessagePatientTask with the filters and currentPage. showPatients
 * takes a page of results and either replaces or appends the list, depending on firstPage.
 */
package com.fenvorio.neurology.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.PatientAdapter;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.bean.PatientListBean;
import com.fenvorio.neurology.task.MessagePatientTask;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;

public class ManageSendMessageActivity extends BaseActivity {
	
	//主界面标题(区别于标题栏),上面的覆盖返回键等界面标题
	private TextView titleText;
	//全选
	TextView selectAllText;
	//返回
	ImageView backImage;
	//病人
	ArrayList<Patient> patients;
	//消息编辑
	EditText messageEdit;
	//清除按钮
	ImageView clearImage;
	//发送按钮
	TextView sendButton;
	private PulldownListView patientList;
	/**
	 * Decides whether showPatients replaces or appends the rows; this file only reads it.
	 */
	boolean firstPage = true;
	/**
	 * Sent with every task and overwritten with the page number reported in each response.
	 */
	int currentPage =0;
	private final int pageSize = 10;
	PatientAdapter patientAdapter;
	private ImageView emptyImage;
	java.lang.String patientName = "";
	java.lang.String entityName = "";
	java.lang.String beginAge="";
	java.lang.String endAge="";
	java.lang.String sex="";
	java.lang.String tagIds = "";
	java.lang.String projectId;
	@Override
	public void onDestroyView() {
		

	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_manage_patients_send);
		tagIds = getIntent().getStringExtra("tagIds");
		patientName = getIntent().getStringExtra("paitentname");
		entityName = getIntent().getStringExtra("endity");
		beginAge = getIntent().getStringExtra("biginage");
		endAge = getIntent().getStringExtra("endage");
		sex = getIntent().getStringExtra("sex");
		projectId = getIntent().getStringExtra("projectid");
		initViews();
		loadPatients(true);
	}

	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		selectAllText = (TextView) findViewById(R.id.tv_title_right);
		backImage = (ImageView) findViewById(R.id.iv_title_back);
		titleText.setText(R.string.manage_send_message);
		selectAllText.setText("全选");
		selectAllText.setOnClickListener(clickListener);
		backImage.setOnClickListener(clickListener);
		selectAllText.setVisibility(View.VISIBLE);
		backImage.setVisibility(View.VISIBLE);
		messageEdit = (EditText) findViewById(R.id.manage_et_message);
		clearImage = (ImageView) findViewById(R.id.message_iv_clear);
		sendButton = (TextView) findViewById(R.id.manage_bt_sendOK);
		sendButton.setOnClickListener(clickListener);
		patientList = (PulldownListView) findViewById(R.id.manage_pull_send);
		emptyImage = (ImageView) findViewById(R.id.no_fragment_resultId);

		// Load-more stays disabled until the first response reports more records than pageSize.
		patientList.setPullLoadEnable(false);
		patientList.setEmptyView(emptyImage);
		patients = new ArrayList<Patient>();
		patientAdapter = new PatientAdapter(this, patients);
		patientList.setAdapter(patientAdapter);
		clearImage.setOnClickListener(clickListener);
		patientList.setOnItemClickListener(new SendPatientItemClickListener(this));
		patientList.setPulldownListViewListener(new PatientPulldownListener(this));
		messageEdit.addTextChangedListener(textWatcher);
	}
	private TextWatcher textWatcher = new SendMessageTextWatcher(this);
	/**
	 * When true, showPatients marks every loaded patient as selected, including rows appended by
	 * later pages.
	 */
	protected boolean selectAll = false;

	private View.OnClickListener clickListener = new ManageSendMessageClickListener(
			this);

	@Override
	protected void initListeners() {

	}
	void loadPatients(boolean refresh) {
		MessagePatientTask task = new MessagePatientTask(this, patientName,
				tagIds, currentPage, entityName, beginAge, endAge, sex,projectId);
		// The refresh flag only decides whether the task shows a progress indicator; the filters
		// and currentPage are sent either way.
		task.setShowProgress(refresh);
		task.setListener(new SendPatientListCallback(this));
		task.execute();

	}

	/**
	 * Both list indicators are stopped first, whichever one triggered the load. For a first page,
	 * records "25" enables load-more, while "8" or "10" disables it. Integer.valueOf throws
	 * NumberFormatException if records or page is not numeric.
	 */
	void showPatients(PatientListBean patients) {
		patientList.stopLoadMore();
		patientList.stopRefresh();
		if (firstPage) {
			this.patients.clear();
			this.patients.addAll(patients.getList());
			int records = Integer.valueOf(patients.getRecords());
			currentPage=Integer.valueOf(patients.getPage());
			if (records > pageSize) {
				patientList.setPullLoadEnable(true);
			} else {
				patientList.setPullLoadEnable(false);
			}
		} else {
			this.patients.addAll(patients.getList());
			currentPage=Integer.valueOf(patients.getPage());
		}
		if (selectAll&&this.patients!=null&&this.patients.size()>0) {
			for (Patient pat : this.patients) {	
					pat.setSelected(true);				
				
			}
		}
		patientAdapter.notifyDataSetChanged();
	}
}
