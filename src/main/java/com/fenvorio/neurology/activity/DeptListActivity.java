/*
 * Department picker. It shows the list that CodeListTask returns for the current keyword. An
 * optional "TITLE" extra changes the header and search hint from department wording to discipline
 * wording. Pull-to-refresh and load-more are both turned off, so each load replaces the list in a
 * single request. DeptSearchWatcher, DeptListClickListener and DeptItemClickListener share the
 * `depts` list and the `keyword` field with loadDepts.
 */
package com.fenvorio.neurology.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.DeptAdapter;
import com.fenvorio.neurology.bean.DeptBean;
import com.fenvorio.neurology.task.CodeListTask;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室选择界面
 * 
 */

public class DeptListActivity extends BaseActivity {

	private PulldownListView deptListView;
	// 最上层项目的名字
	private TextView titleText;
	// 定义向后退
	ImageView backImage;
	// 搜索框
	EditText searchEdit;
	TextView searchButton;
	private RelativeLayout searchLayout;
	// 清除
	ImageView clearImage;

	private String title;
	private ImageView emptyImage;
	public List<DeptBean> depts;
	DeptAdapter deptAdapter;
	/**
	 * This starts as the empty string, so the first load in onCreate is sent with no search text.
	 * Later loads read whatever the search listeners have stored here.
	 */
	String keyword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview);
		title = getIntent().getStringExtra("TITLE");
		initViews();
		// initViews must run first, because the adapter and list that the callback fills are
		// created there.
		loadDepts();
	}

	// 页面初始化
	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backImage = (ImageView) findViewById(R.id.iv_title_back);
		backImage.setOnClickListener(clickListener);
		backImage.setVisibility(View.VISIBLE);
		searchLayout = (RelativeLayout) findViewById(R.id.rl_search);
		searchLayout.setVisibility(View.VISIBLE);
		deptListView = (PulldownListView) findViewById(R.id.lv_pulldown);
		// With both pull gestures off, the list only changes when loadDepts is called again.
		deptListView.setPullLoadEnable(false);
		deptListView.setPullRefreshEnable(false);
		emptyImage = (ImageView) findViewById(R.id.no_resultId);
		deptListView.setEmptyView(emptyImage);
		searchEdit = (EditText) findViewById(R.id.et_searchname);
		searchEdit.addTextChangedListener(textWatcher);
		clearImage = (ImageView) findViewById(R.id.iv_clear);
		// A null or empty title keeps the department wording; any other value is shown as the
		// header and switches the hint to discipline names.
		if (TextUtils.isEmpty(title)) {
			titleText.setText("选择科室");
			searchEdit.setHint("请输入科室名称");
		} else {
			titleText.setText(title);
			searchEdit.setHint("请输入学科名称");
		}
		searchButton = (TextView) findViewById(R.id.tv_gosearch);
		searchButton.setOnClickListener(clickListener);
		clearImage.setOnClickListener(clickListener);

		deptListView.setOnItemClickListener(new DeptItemClickListener(this));

		// The list and adapter are created together, so `depts` holds the adapter's backing list
		// instance.
		depts = new ArrayList<DeptBean>();
		deptAdapter = new DeptAdapter(this, depts);
		deptListView.setAdapter(deptAdapter);
	}

	/**
	 * These listeners are built at construction, before onCreate, so initViews can attach them.
	 */
	private View.OnClickListener clickListener = new DeptListClickListener(
			this);
	private TextWatcher textWatcher = new DeptSearchWatcher(this);

	// 科室加载数据
	final void loadDepts() {
		// Each call builds a new task and reads `keyword` at that moment, so a search must set the
		// keyword before calling this.
		CodeListTask listTask = new CodeListTask(this, keyword);
		listTask.setListener(new DeptListCallback(this));
		listTask.execute();
	}

	@Override
	protected void initListeners() {

	}

	@Override
	public void initData() {

	}

}
