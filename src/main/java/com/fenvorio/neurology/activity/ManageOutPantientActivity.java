/*
 * Shows a text box for entering a refusal reason, with done and back buttons in the title bar.
 * onCreate reads the doctorPatientId and gotofragment extras before initViews binds the views.
 * Both buttons share one OutPatientClickListener that holds this activity, and the edit box, id
 * and target are package-visible fields.
 */
package com.fenvorio.neurology.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;

public class ManageOutPantientActivity extends BaseActivity {

	EditText contentEdit;
	ImageView backButton;
	java.lang.String gotoFragment;
	protected String content;
	private TextView titleText;
	ImageView doneButton;
	String doctorPatientId;
	/**
	 * Created at construction, before onCreate, so it is ready when initViews attaches it.
	 */
	private View.OnClickListener clickListener = new OutPatientClickListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_edit);
		doctorPatientId = getIntent().getStringExtra("doctorPatientId");
		gotoFragment =getIntent().getStringExtra("gotofragment");
		initViews();
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initViews() {
		contentEdit = (EditText) findViewById(R.id.et_content);
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		doneButton = (ImageView) findViewById(R.id.iv_title_right);
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		titleText.setText("拒绝原因");
		doneButton.setImageResource(R.drawable.btn_done_selector);
		doneButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		doneButton.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void initListener() {
	}
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
