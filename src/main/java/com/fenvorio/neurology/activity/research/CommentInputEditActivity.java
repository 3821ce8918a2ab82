/*
 * Screen for writing a comment, with a done button and a back button in the title bar. onCreate
 * reads the title, research id, item id and author name from the intent before binding views. Both
 * buttons share one InputEditClickListener, which must tell them apart by the clicked view.
 */
package com.fenvorio.neurology.activity.research;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;

/**
 * 评论编辑
 * */
public class CommentInputEditActivity extends BaseActivity {
	 	
	EditText contentEdit;
	private TextView titleText;
	ImageView doneButton;
	ImageView backButton;
	String authorName;
	String researchId;
	String itemId;
	/**
	 * This default is replaced unconditionally in onCreate by the KEY_TITLE extra.
	 */
	private String title = "发表评论";
	private View.OnClickListener clickListener = new InputEditClickListener(this);
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_input_edit);
		Intent in = getIntent();
		// Read before initViews, which puts this value into the title bar.
		title = in.getStringExtra("KEY_TITLE");
		researchId = in.getStringExtra("researchid");
		itemId = in.getStringExtra("id");
		authorName = in.getStringExtra("name");
		initViews();
		
	}

	

	@Override
	protected void initViews() {
		contentEdit = (EditText) findViewById(R.id.et_content);
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		doneButton = (ImageView) findViewById(R.id.iv_title_right);
		backButton = (ImageView) findViewById(R.id.iv_title_back);				
		titleText.setText(title);
		// The right-hand title image is turned into a done button here; the layout does not give
		// it that image.
		doneButton.setImageResource(R.drawable.btn_done_selector);
		// A single listener handles both buttons, so any new button wired to it needs its own
		// branch there.
		doneButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		doneButton.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
	}
	
	
	
	
	@Override
	public void onStop() {	
		super.onStop();
	}
	
	@Override
	public void onDestroy() {		
		super.onDestroy();
	}


	@Override
	public void initListeners() {
		
	}


	@Override
	protected void initData() {
		
	}

	
}
