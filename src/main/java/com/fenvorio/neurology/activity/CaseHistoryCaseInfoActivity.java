package com.fenvorio.neurology.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;

public class CaseHistoryCaseInfoActivity extends BaseActivity {
	EditText contentEdit;
	ImageView backButton, shareButton;
	private TextView tvTitle;
	String itemId, todoType, caseInfo, diagnosis;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_case_info);
		
		itemId = getIntent().getStringExtra("id");
		todoType = getIntent().getStringExtra("todo");
		caseInfo = getIntent().getStringExtra("caseinfo");
		diagnosis = getIntent().getStringExtra("casezhengd");
		initViews();

	}

	@Override
	protected void onPrepare() {
		// 不需要加载数据
	}

	@Override
	protected void initViews() {
		tvTitle = (TextView) findViewById(R.id.tv_cernn_text);
		
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		shareButton = (ImageView) findViewById(R.id.iv_title_right);
		shareButton.setImageResource(R.drawable.btn_done_selector);
		shareButton.setOnClickListener(clickListener);
		shareButton.setVisibility(View.VISIBLE);
		
		
		if ("1".equals(todoType)) {
			tvTitle.setText("病情");
		}else if ("2".equals(todoType)) {
			tvTitle.setText("诊断");
		}
		backButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);
		contentEdit = (EditText)findViewById(R.id.case_et_content);
		if ("1".equals(todoType)) {
			contentEdit.setText(caseInfo);
			// Selecting at the text length puts the cursor after the pre-filled text.
			contentEdit.setSelection(caseInfo.length());
		}else if ("2".equals(todoType)) {
			contentEdit.setText(diagnosis);
			contentEdit.setSelection(diagnosis.length());
		}
		
	}

	/**
	 * Initialized during construction, so it exists before initViews attaches it.
	 */
	private View.OnClickListener clickListener = new CaseInfoClickListener(this);

	
	
	@Override
	public void onLoadData() {
		// 不需要加载数据

	}

	
}
