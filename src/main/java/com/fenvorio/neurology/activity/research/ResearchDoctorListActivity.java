/*
 * Lists research doctors in a pull-down list view. onCreate builds the list, its adapter and
 * listeners, then loadDoctors starts a ResearchListTask. showDoctors puts a page of doctors in the
 * list, replacing or appending according to isRefresh, and turns pull-to-load on when the total
 * record count exceeds one page. A result with request code 1 redraws the doctor at
 * selectedPosition.
 */
package com.fenvorio.neurology.activity.research;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.adapter.ResearchDoctorAdapter;
import com.fenvorio.neurology.bean.ResearchDoctor;
import com.fenvorio.neurology.bean.ResearchDoctorListBean;
import com.fenvorio.neurology.task.ResearchListTask;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择科研 页面
 * 
 * @ClassName: ResearchDoctorListActivity
 * 
 */
public class ResearchDoctorListActivity extends BaseActivity {

	ImageView backButton;
	private PulldownListView pulldownListView;

	private TextView titleText;
	private ImageView emptyView;
	List<ResearchDoctor> doctorList;

	private ResearchDoctorAdapter doctorAdapter;

	/**
	 * Index into doctorList read when a request-code-1 result returns; it must still be valid
	 * then.
	 */
	protected int selectedPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_research_doctor);
		initView();
		loadDoctors();
	}

	@Override
	protected void initView() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		titleText.setText(R.string.title_tv_research_doc);
		backButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);
		pulldownListView = (PulldownListView) findViewById(R.id.research_pull);
		emptyView = (ImageView) findViewById(R.id.no_fragment_resultId);
		pulldownListView.setEmptyView(emptyView);
		pulldownListView.setPulldownListViewListener(new ResearchDoctorListRefreshListener(this));
		pulldownListView.setOnItemClickListener(new ResearchDoctorItemClickListener(this));

		doctorList = new ArrayList<ResearchDoctor>();
		doctorAdapter = new ResearchDoctorAdapter(this, doctorList,
				pulldownListView);
		pulldownListView.setAdapter(doctorAdapter);
	}

	private View.OnClickListener clickListener = new ResearchDoctorListBackListener(this);

	@Override
	protected void initEvents() {
	}

	@Override
	public void initData() {
	}

	/**
	 * Paging state: isRefresh picks replace or append, while currentPage and totalRecords come
	 * from the last response.
	 */
	boolean isRefresh = true;
	int currentPage = 1;
	int totalRecords = 0;
	private final int pageSize = 10;

	private void loadDoctors() {

		ResearchListTask task = new ResearchListTask(0, this);
		task.setListener(new ResearchDoctorListCallback(this));
		task.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Handled whatever the result code, even with null data; the doctor is removed and
		// reinserted at the same index, so the order is unchanged and the adapter redraws the
		// list.
		if (requestCode == 1) {
			ResearchDoctor doctor = doctorList.get(selectedPosition);
			doctorList.remove(selectedPosition);
			doctorList.add(selectedPosition, doctor);
			doctorAdapter.notifyDataSetChanged();
		}
	}

	void showDoctors(ResearchDoctorListBean listBean) {
		// Both pull indicators stop whichever mode the response is for.
		pulldownListView.stopRefresh();
		pulldownListView.stopLoadMore();
		if (isRefresh) {
			doctorList.clear();
			doctorList.addAll(listBean.getDcList());
			doctorAdapter.notifyDataSetChanged();

			// records and page are parsed from strings; non-numeric text throws
			// NumberFormatException. E.g. "12" records with pageSize 10 turns pull-to-load on,
			// while "8" turns it off.
			totalRecords = Integer.valueOf(listBean.getRecords());
			currentPage = Integer.valueOf(listBean.getPage());

			if (totalRecords > pageSize) {
				pulldownListView.setPullLoadEnable(true);
			} else {
				pulldownListView.setPullLoadEnable(false);
			}
		} else {
			// Append mode adds the page's doctors at the end and leaves the pull-to-load switch as
			// it was.
			doctorList.addAll(listBean.getDcList());
			doctorAdapter.notifyDataSetChanged();
			currentPage = Integer.valueOf(listBean.getPage());
		}
	}

}
