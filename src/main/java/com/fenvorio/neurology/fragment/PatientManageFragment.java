package com.fenvorio.neurology.fragment;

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
	private List<Patient> patients;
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
		patientListView.setPullLoadEnable(false);
		patients = new ArrayList<Patient>();
		patientAdapter = new PatientManageAdapter(getActivity(), patientListView, patients);
		patientListView.setAdapter(patientAdapter);
		patientListView.setPulldownListViewListener(new PatientManagePullListener(this));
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
		PatientQueryTask task = new PatientQueryTask(getActivity(), "", "", page,
				"", "", "", "", "", "");
		task.setShowProgress(showProgress);
		task.setListener(new PatientManageListCallback(this));
		task.execute();
	}

	void showPatients(PatientListBean bean) {
		patientListView.stopRefresh();
		patientListView.stopLoadMore();
		if (bean != null) {
			if (isRefresh) {
				patients.clear();
			}
			if (bean.getList() != null) {
				patients.addAll(bean.getList());
			}
			patientAdapter.notifyDataSetChanged();
			// 总数多于已显示的条数才能加载更多
			patientListView.setPullLoadEnable(bean.getRecords() > patients.size());
		}
		emptyView.setVisibility(patients.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {

	}
}
