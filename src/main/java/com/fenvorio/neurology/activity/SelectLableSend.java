/*
 * Lets the user pick one label from a list and sends that label's id and name back to the calling
 * screen. onCreate builds the views, then hooks item clicks, then starts LabelPageTask with a
 * callback that holds this activity. The list starts empty and shows a placeholder image until the
 * adapter has rows. The confirm button returns the chosen tag through setResult, or shows a toast
 * if none is chosen.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.QuestionLableAdapter;
import com.fenvorio.neurology.bean.LableBean;
import com.fenvorio.neurology.task.LabelPageTask;

import java.util.ArrayList;
import java.util.List;

public class SelectLableSend extends BaseActivity implements View.OnClickListener {
	private ListView lableListView;
	private ImageView noResearchImage; // ListView为空时，显示的imageview
	QuestionLableAdapter lableAdapter;
	List<LableBean> lables;
	private ImageView backButton;
	private TextView titleText, rightButton;
	/**
	 * Id and name of the chosen label. This class only reads them. They start null, so confirm is
	 * refused until they hold a value.
	 */
	java.lang.String selectedTagId, selectedTagName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_lable);
		initView();
		initListener();
		// Runs after initView and initListener, so the adapter and click handling exist before any
		// result arrives.
		LabelPageTask task = new LabelPageTask(this);
		task.setListener(new SelectLabelCallback(this));
		task.execute();
	}

	/**
	 * 初始化界面
	 */
	@Override
	protected void initView() {
		lableListView = (ListView) findViewById(R.id.question_lv_lable);
		noResearchImage = (ImageView) findViewById(R.id.no_research_resultId);
		lables = new ArrayList<LableBean>();
		lableAdapter = new QuestionLableAdapter(this, lables);
		lableListView.setAdapter(lableAdapter);
		// While the adapter has no rows, the list shows the no-result image instead.
		lableListView.setEmptyView(noResearchImage);

		backButton = (ImageView) findViewById(R.id.iv_title_back);
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		rightButton = (TextView) findViewById(R.id.tv_title_right);

		titleText.setText(getString(R.string.question_lable_fafang));
		rightButton.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		rightButton.setText(getString(R.string.question_request_fafang));

		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back: // 返回、退出
			finish();
			break;
		case R.id.tv_title_right: // 右侧按钮 确定
			// TextUtils.isEmpty is true for both null and "", so either case shows the toast and
			// keeps the screen open.
			if (TextUtils.isEmpty(selectedTagId)) {
				showToast(getApplicationContext(), "请选择标签", Toast.LENGTH_SHORT);
			} else {
				Intent intent = new Intent();
				intent.putExtra("tagId", selectedTagId);
				intent.putExtra("tagIdName",
						selectedTagName);
				// The result code is 1, not RESULT_OK, so the caller must check for 1 to read the
				// "tagId" and "tagIdName" extras.
				setResult(1, intent);
				finish();
			}
			break;
		}
	}

	@Override
	public void initListener() {
		super.initListener();
		lableListView.setOnItemClickListener(new LabelItemClickListener2(this));
	}

	@Override
	public void initData() {

	}

	@Override
	protected void initDialog() {
	}
}
