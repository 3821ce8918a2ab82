/*
 * Edits one reply template. Empty or missing "content" in the launching intent means a new
 * template, otherwise the existing text is edited. MouldAddButtonListener handles the confirm and
 * back buttons. submitMould starts MouldSaveTask, and handleResponse closes the screen on success
 * or shows the server's message.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvorio.neurology.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SetMouldAddActivity extends BaseActivity {
	private TextView titleView;
	ImageView backView;
	TextView confirmView;
	EditText contentEdit;
	private String initialContent;
	/**
	 * Template id from the launching intent, kept readable by the listener and save task.
	 */
	String mouldId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_mouldadd);
		
		// 获取Intent传递的模版内容
		Intent intent = getIntent();
		initialContent = intent.getStringExtra("content");
		mouldId = intent.getStringExtra("mouldid");
		initViews();
	}
	
	private View.OnClickListener clickListener = new MouldAddButtonListener(this);

	@Override
	protected void initViews() {
		contentEdit = (EditText) findViewById(R.id.set_et_mouldadd);
		titleView = (TextView) findViewById(R.id.tv_cernn_text);
		confirmView = (TextView) findViewById(R.id.tv_title_right);
		backView = (ImageView) findViewById(R.id.iv_title_back);
		if(TextUtils.isEmpty(initialContent)) {
			titleView.setText(R.string.set_response_create);
		} else {
			titleView.setText(R.string.set_response_update);
			contentEdit.setText(initialContent);
			// Puts the cursor after the existing text so editing continues at the end.
			contentEdit.setSelection(initialContent.length());
		}
		confirmView.setText(R.string.set_response_wancheng);
		confirmView.setOnClickListener(clickListener);
		backView.setOnClickListener(clickListener);
		confirmView.setVisibility(View.VISIBLE);
		backView.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onLoadEnd() {
		
	}
	
	@Override
	public void onLoadStart() {
		
	}
	
	protected void submitMould() {
		new MouldSaveTask(this, this).execute();
	}

	/**
	 * 保存成功关闭界面，失败时提示服务器返回的信息
	 */
	void handleResponse(String response) {
		try {
			JSONObject root = new JSONObject(response);
			// optString turns a boolean true into "true", so either form counts as success; a
			// missing flag leads to the toast. Unparsable text is only logged, and the screen
			// stays open.
			if (!"true".equals(root.optString("success"))) {
				showToast(this, root.optString("content"), Toast.LENGTH_SHORT);
			} else {
				finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
