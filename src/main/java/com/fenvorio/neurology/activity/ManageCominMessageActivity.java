/*
 * Lists patients who have registered with this doctor, fetched page by page through
 * AcceptedPatientTask. loadPatients sends the current page, and PatientListCallback delivers the
 * result to showPatients, which replaces or extends the list depending on isRefresh. The click,
 * long-click and refresh listeners work through the activity's package-visible fields. A long
 * press records a row in pendingRemovePosition and opens a screen under request code 1; a
 * RESULT_OK from it removes that row.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.PatientManageAdapter;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.bean.PatientListBean;
import com.fenvorio.neurology.task.AcceptedPatientTask;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新患者：向本医生报到的患者列表
 */
public class ManageCominMessageActivity extends BaseActivity {

	// 返回
	View backIcon;
	private TextView titleText;
	private PulldownListView patientList;
	private ImageView emptyImage;
	List<Patient> patients;
	private PatientManageAdapter patientAdapter;
	// 下拉刷新时为 true，上拉加载时为 false
	boolean isRefresh = true;
	/**
	 * The page sent with the next request. It is overwritten by the page number in each response.
	 */
	int page = 0;
	private final int pageSize = 10;
	// 打开详情的那一行，返回后从列表中去掉
	int pendingRemovePosition = -1;

	private View.OnClickListener clickListener = new ManageCommMsgClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_comin_message);
		initViews();
		// The first load starts at page 0 with isRefresh true, so it fills the empty list.
		loadPatients(true);
	}

	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backIcon = findViewById(R.id.iv_title_back);
		titleText.setText(R.string.manage_comin_message_title);
		backIcon.setOnClickListener(clickListener);
		backIcon.setVisibility(View.VISIBLE);

		patientList = (PulldownListView) findViewById(R.id.comin_lv_patient);
		emptyImage = (ImageView) findViewById(R.id.no_fragment_resultId);
		// Load-more starts off. showPatients turns it on once the total record count exceeds one
		// page.
		patientList.setPullLoadEnable(false);
		patientList.setEmptyView(emptyImage);
		patients = new ArrayList<Patient>();
		patientAdapter = new PatientManageAdapter(this, patientList, patients);
		patientList.setAdapter(patientAdapter);
		patientList.setOnItemClickListener(new ManageCommMsgItemClickListener(this));
		patientList.setOnItemLongClickListener(new ManageCommMsgLongClickListener(this));
		patientList.setPulldownListViewListener(new CommMsgRefreshListener(this));
	}

	final void loadPatients(boolean showProgress) {
		AcceptedPatientTask task = new AcceptedPatientTask(this, page);
		task.setShowProgress(showProgress);
		task.setListener(new PatientListCallback(this));
		task.execute();
	}

	/**
	 * 刷新时替换列表，加载更多时追加；总数超过一页才开启上拉加载
	 */
	final void showPatients(PatientListBean bean) {
		patientList.stopRefresh();
		patientList.stopLoadMore();
		if (isRefresh) {
			patients.clear();
			// Compares the total record count with pageSize. For example, 25 records with pageSize
			// 10 enables load-more, while 10 records does not. This is checked only on refresh, so
			// appended pages keep the setting. A non-numeric count throws NumberFormatException.
			patientList.setPullLoadEnable(Integer.valueOf(bean.getRecords()) > pageSize);
		}
		patients.addAll(bean.getList());
		// 服务端返回的页码作为下一次请求的页码
		page = Integer.valueOf(bean.getPage());
		patientAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The bounds check covers a list that has shrunk since the long press. After removal the
		// marker goes back to -1, so a later result cannot remove another row.
		if (requestCode == 1 && resultCode == RESULT_OK && pendingRemovePosition >= 0
				&& pendingRemovePosition < patients.size()) {
			patients.remove(pendingRemovePosition);
			pendingRemovePosition = -1;
			patientAdapter.notifyDataSetChanged();
		}
	}
}
