/*
 * Lists the doctor's image-and-text consultations in a pull-to-refresh list and opens a
 * conversation when a row is tapped. onResume calls onRefresh on every return, so the list reloads
 * from offset zero each time. onRefresh and onLoadMore set isRefresh and share loadServices. Its
 * callback either replaces or appends to the services list behind the adapter, then enables
 * load-more only while the server's record count exceeds the rows held.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.ServiceImageAdapter;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ServiceBeanList;
import com.fenvorio.neurology.bean.ServiceImageBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.task.ChatListTask;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文咨询列表：每次回到界面重新加载，点击进入会话
 */
public class MyImageServiceActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		PulldownListView.PulldownListener {

	private TextView titleText;
	private ImageView backView;
	private PulldownListView serviceListView;
	private List<ServiceImageBean> services;
	private ServiceImageAdapter serviceAdapter;
	/* 刷新为 true，加载更多为 false */
	private boolean isRefresh = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_image_service);
		initViews();
	}

	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backView = (ImageView) findViewById(R.id.iv_title_back);
		titleText.setText(R.string.service_pice);
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(this);

		serviceListView = (PulldownListView) findViewById(R.id.imageservice_lv_list);
		serviceListView.setEmptyView(findViewById(R.id.imageservice_iv_noresult));
		// Load-more starts off, and the first response decides whether to turn it on.
		serviceListView.setPullLoadEnable(false);
		serviceListView.setPulldownListViewListener(this);
		serviceListView.setOnItemClickListener(this);
		// Later code only clears and adds to this list and never reassigns it, and
		// notifyDataSetChanged follows each change.
		services = new ArrayList<ServiceImageBean>();
		serviceAdapter = new ServiceImageAdapter(services, this, serviceListView);
		serviceListView.setAdapter(serviceAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This also covers the first display, since onResume runs after onCreate, so no separate
		// initial load exists.
		onRefresh();
	}

	/**
	 * 加载咨询列表，加载更多从已有条数开始
	 */
	private void loadServices() {
		// Example: with 20 rows held, load more asks from start "20", while a refresh always asks
		// from "0".
		String start = isRefresh ? "0" : String.valueOf(services.size());
		ChatListTask task = new ChatListTask(this, start, "");
		task.setShowProgress(false);
		task.setListener(new ResultListener() {
			@Override
			public void handleBean(BaseBean bean) {
				// Both indicators stop before the null check, so a failed request does not leave
				// the list spinning.
				serviceListView.stopRefresh();
				serviceListView.stopLoadMore();
				if (bean == null) {
					return;
				}
				ServiceBeanList list = (ServiceBeanList) bean;
				// A refresh drops the old rows first, and a load more appends the new page after
				// them.
				if (isRefresh) {
					services.clear();
				}
				services.addAll(list.getServicelist());
				serviceAdapter.notifyDataSetChanged();
				// A missing or non-numeric record count falls back to 0, which turns load-more
				// off.
				int records = 0;
				try {
					records = Integer.parseInt(list.getRecords());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				// Example: records "45" with 40 rows held keeps load-more on, and once 45 are held
				// it turns off.
				serviceListView.setPullLoadEnable(records > services.size());
			}
		});
		task.execute();
	}

	@Override
	public void onRefresh() {
		isRefresh = true;
		loadServices();
	}

	@Override
	public void onLoadMore() {
		isRefresh = false;
		loadServices();
	}

	@Override
	public void onClick(View v) {
		if (v == backView) {
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 列表有下拉头，位置要减一
		if (position < 1 || position > services.size()) {
			// Position 0 is the header row, and anything past the last item, such as a footer, is
			// ignored.
			return;
		}
		// Example: tapping position 1 opens services.get(0).
		ServiceImageBean service = services.get(position - 1);
		Intent intent = new Intent(this, EconConversationActivity.class);
		intent.putExtra("KEY_CONSULT_ID", service.getMasterConsultId());
		intent.putExtra("KEY_PATIENT_ID", service.getPatientId());
		intent.putExtra("KEY_PATIENT_NAME", service.getPatientName());
		startActivity(intent);
	}
}
