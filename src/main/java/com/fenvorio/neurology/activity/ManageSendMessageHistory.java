/*
 * Shows the history of messages sent for one patient, identified by the "cellphone" and
 * "patientid" intent extras. onCreate binds the views and starts a PatientSendHistoryTask for the
 * current page. reloadHistory runs the same task without a progress indicator. showHistory
 * replaces or appends items according to isRefresh, and stopLoading ends both pull indicators.
 */
package com.fenvorio.neurology.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.SendHistoryAdapter;
import com.fenvorio.neurology.bean.MessageHistoryBean;
import com.fenvorio.neurology.task.PatientSendHistoryTask;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;
import java.util.List;

//发送历史界面
public class ManageSendMessageHistory extends BaseActivity {

	private ImageView emptyImage;

	private java.lang.String cellPhone;
	private java.lang.String patientId;
	//主界面标题(区别于标题栏),上面的覆盖返回键等界面标题
	private TextView titleText;
	//返回
	ImageView backImage;
	private PulldownListView historyList;
	private ArrayList<MessageHistoryBean>historyItems;
	private SendHistoryAdapter historyAdapter;
	@Override
	public void onDestroyView() {

	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		cellPhone = this.getIntent().getStringExtra("cellphone");
		patientId = getIntent().getStringExtra("patientid");
		setContentView(R.layout.activity_manage_patient_send_history);
		initViews();
		// page is already 0 here, because field initializers run before onCreate.
		PatientSendHistoryTask task = new PatientSendHistoryTask(this, page,cellPhone, patientId);
		task.setListener(new SendHistoryCallback(this));
		task.execute();
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backImage = (ImageView) findViewById(R.id.iv_title_back);
		titleText.setText(R.string.manage_send_message_history_title);
		backImage.setOnClickListener(backClickListener);
		backImage.setVisibility(View.VISIBLE);
		historyList = (PulldownListView) findViewById(R.id.send_lv_history);
		emptyImage = (ImageView) findViewById(R.id.no_fragment_resultId);
		historyList.setPullLoadEnable(false);
		historyList.setEmptyView(emptyImage);
		historyItems = new ArrayList<MessageHistoryBean>();
		historyAdapter = new SendHistoryAdapter(this,
				historyItems, historyList);
		historyList.setAdapter(historyAdapter);
		historyList.setPulldownListViewListener(new SendHistoryPulldownListener(this));
	}

	private View.OnClickListener backClickListener = new HistoryBackClickListener(
			this);
	/**
	 * Chooses between replacing and appending in showHistory.
	 */
	boolean isRefresh = true;

	/**
	 * A null list is ignored. On a refresh, a total of 7 disables load-more because it is below
	 * pageSize (10), while 10 or more enables it. Appended pages never change the load-more state.
	 */
	final void showHistory(List<MessageHistoryBean> historys, int total) {
		if (historys != null) {
			if (isRefresh) {
				if (historyItems != null){
					historyItems.clear();
				}
				historyItems.addAll(historys);
				historyAdapter.notifyDataSetChanged();
				if (total < pageSize) {
					historyList.setPullLoadEnable(false);
				} else {
					historyList.setPullLoadEnable(true);
				}
			} else {
				historyItems.addAll(historys);
				historyAdapter.notifyDataSetChanged();
			}
		}
	}
	/**
	 * Passed unchanged to each task; nothing in this file changes it, so reloadHistory asks for
	 * the same page until it is changed.
	 */
	int page = 0;
	final void reloadHistory() {
		PatientSendHistoryTask task = new PatientSendHistoryTask(this, page,cellPhone, patientId);
		task.setShowProgress(false);
		task.setListener(new SendHistoryCallback(this));
		task.execute();
	}
	final void stopLoading() {
		historyList.stopRefresh();
		historyList.stopLoadMore();
	}

	private int pageSize = 10;
	
}
