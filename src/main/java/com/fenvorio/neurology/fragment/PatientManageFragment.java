/*
 * Pages through the doctor's patients in a pull-to-refresh list, with header views for search,
 * labels, group messages and new patients. loadPatients resets to page 0 and replaces the list,
 * while the pull listener's load-more raises page and appends. Both go through loadPage, whose
 * callback hands the result to showPatients. The filter strings are shared state: onActivityResult
 * overwrites them from the search or label screen and then reloads, and the click listener reads
 * them for the group-message screen.
 */
package com.fenvorio.neurology.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.PatientManageAdapter;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.bean.PatientListBean;
import com.fenvorio.neurology.task.PatientQueryTask;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的患者
 */
public class PatientManageFragment extends BaseFragment {

	PulldownListView patientListView;
	private ImageView emptyView;
	private PatientManageAdapter patientAdapter;
	List<Patient> patients;
	// 搜索、标签筛选、群发短信、新患者
	View searchView, lableView, sendView, newPatientView;
	// 筛选条件，来自搜索页或标签页；为空时列出全部患者
	String patientName = "", tagIds = "", primarySymptom = "", beginAge = "", endAge = "", sex = "", projectId = "";
	// 当前页，从0开始，每页10条
	int page;
	// 刷新时替换列表，加载更多时追加
	boolean isRefresh;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_patient_manage, container, false);
	}

	@Override
	protected void initView() {
		patientListView = (PulldownListView) getActivity().findViewById(R.id.manage_lv_patients);
		emptyView = (ImageView) getActivity().findViewById(R.id.manage_iv_noresult);
		patientListView.setPullRefreshEnable(true);
		// Load-more stays off until showPatients sees that the server reports more records than
		// are shown.
		patientListView.setPullLoadEnable(false);
		patients = new ArrayList<Patient>();
		patientAdapter = new PatientManageAdapter(getActivity(), patientListView, patients);
		patientListView.setAdapter(patientAdapter);
		patientListView.setPulldownListViewListener(new PatientManagePullListener(this));
		PatientManageClickListener clickListener = new PatientManageClickListener(this);
		patientListView.setOnItemClickListener(clickListener);
		searchView = getActivity().findViewById(R.id.manage_tv_search);
		lableView = getActivity().findViewById(R.id.manage_tv_lable);
		sendView = getActivity().findViewById(R.id.manage_tv_send);
		newPatientView = getActivity().findViewById(R.id.manage_tv_newpatient);
		searchView.setOnClickListener(clickListener);
		lableView.setOnClickListener(clickListener);
		sendView.setOnClickListener(clickListener);
		newPatientView.setOnClickListener(clickListener);
		loadPatients(true);
	}

	/**
	 * 从第一页重新加载
	 */
	public void loadPatients(boolean showProgress) {
		isRefresh = true;
		page = 0;
		loadPage(showProgress);
	}

	void loadPage(boolean showProgress) {
		PatientQueryTask task = new PatientQueryTask(getActivity(), patientName, tagIds, page,
				primarySymptom, beginAge, endAge, sex, "", projectId);
		task.setShowProgress(showProgress);
		task.setListener(new PatientManageListCallback(this));
		task.execute();
	}

	void showPatients(PatientListBean bean) {
		// Both indicators are stopped first, so a null response still ends the pull animation.
		patientListView.stopRefresh();
		patientListView.stopLoadMore();
		if (bean != null) {
			if (isRefresh) {
				patients.clear();
			}
			if (bean.getList() != null) {
				patients.addAll(bean.getList());
			}
			// For example, with 25 records, pages 0 and 1 show 20, so load-more stays on; once
			// page 2 brings the count to 25 it turns off.
			patientAdapter.notifyDataSetChanged();
			// 总数多于已显示的条数才能加载更多
			patientListView.setPullLoadEnable(bean.getRecords() > patients.size());
		}
		// This also runs when bean is null, so the empty image reflects whatever the list still
		// holds.
		emptyView.setVisibility(patients.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/**
	 * 1 搜索页返回筛选条件；2 标签页返回 10（全部患者）或 1（按标签）；3 患者详情返回（标签、屏蔽可能已改）
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A search (1) or label (2) result with result code 1 or 10 replaces every filter field;
		// the tag ids come under a different key for each screen. Any other result code from those
		// screens leaves the filters and the list unchanged.
		if ((requestCode == 1 || requestCode == 2) && (resultCode == 1 || resultCode == 10)) {
			patientName = text(data, "paitentname");
			tagIds = text(data, requestCode == 1 ? "tagIds" : "tasgID");
			primarySymptom = text(data, "endity");
			beginAge = text(data, "biginage");
			endAge = text(data, "endage");
			sex = text(data, "sex");
			projectId = text(data, "projectid");
		} else if (requestCode != 3) {
			return;
		}
		// This is reached when filters were applied and on any return from the patient detail
		// screen, whatever its result code.
		loadPatients(false);
	}

	private static String text(Intent data, String key) {
		// A missing Intent or a missing extra becomes an empty string, which clears that filter.
		String value = data == null ? null : data.getStringExtra(key);
		return value == null ? "" : value;
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {

	}
}
