/*
 * Screen for writing a comment on the difficult case named by the "ID" extra. The title bar shows
 * a back image and a send text, both handled by CommentSubmitClickListener. The comment text and
 * the anonymous checkbox are kept in package-visible fields.
 */
package com.fenvorio.neurology.activity.econindex;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;

public class DifficultAddCommentActivity extends BaseActivity {
	private TextView  titleView;
	TextView sendButton;
	ImageView backButton;
	EditText commentEdit;
	CheckBox anonymousBox;
	String caseId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_difficult_comment);
		caseId = getIntent().getStringExtra("ID");
		initViews();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		titleView =(TextView) findViewById(R.id.tv_cernn_text);
		backButton =(ImageView) findViewById(R.id.iv_title_back);
		sendButton = (TextView) findViewById(R.id.tv_title_right);
		titleView.setText(R.string.difficult_case_comment);
		sendButton.setText(R.string.send);
		backButton.setVisibility(View.VISIBLE);
		sendButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(clickListener);
		sendButton.setOnClickListener(clickListener);
		anonymousBox = (CheckBox)findViewById(R.id.cb_comment);
		commentEdit = (EditText) findViewById(R.id.et_comment);
	}
/**
 * Field initialisers run at construction, before onCreate, so this listener is already set when
 * initViews attaches it, even though it is declared further down.
 */
private View.OnClickListener clickListener = new CommentSubmitClickListener(this);
	@Override
	protected void initListeners() {
		
	}

	@Override
	public void initData() {
		
	}

}
