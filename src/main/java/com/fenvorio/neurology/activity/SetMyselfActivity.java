/*
 * Edits the doctor's self-introduction text, prefilled from the doctor held by the application.
 * SelfInfoClickListener handles the confirm and back buttons, reading the edited text from
 * selfInfoEdit.
 */
package com.fenvorio.neurology.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;

public class SetMyselfActivity extends BaseActivity {
	private TextView titleView;
	ImageView backView;
	TextView confirmView;
	private String selfInfo;
	EditText selfInfoEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_myselfmessage);
		
		initViews();
	}

	private View.OnClickListener clickListener = new SelfInfoClickListener(this);

	@Override
	protected void initViews() {
		
		titleView = (TextView) findViewById(R.id.tv_cernn_text);
		confirmView = (TextView) findViewById(R.id.tv_title_right);
		backView = (ImageView) findViewById(R.id.iv_title_back);
		
		titleView.setText(R.string.set_tv_myself);
		confirmView.setText(R.string.set_tv_rightwanc);
		confirmView.setOnClickListener(clickListener);
		backView.setOnClickListener(clickListener);
		confirmView.setVisibility(View.VISIBLE);
		backView.setVisibility(View.VISIBLE);
		
		selfInfoEdit = (EditText) findViewById(R.id.set_et_myselfmessage);
		// Both the doctor and its self-introduction must be non-null here, because length() is
		// called on the value below.
		selfInfo = EconApplication.getInstance().getDoctor().getSelfInfo();
		selfInfoEdit.setText(selfInfo);
		// Puts the cursor at the end of the prefilled text.
		selfInfoEdit.setSelection(selfInfo.length());
	}

	@Override
	protected void onLoadEnd() {
		
	}

	@Override
	public void onLoadStart() {
		
	}

}
