/*
 * Shows one doctor's profile on a titled screen with a back button. onCreate reads the "userId"
 * extra, inflates the layout and binds the views. It then starts a DoctorDetailLoadTask for that
 * user, whose result goes to a CommentDoctorInfoCallback holding this activity. Most view fields
 * are package-private, so other classes in this package can reach them.
 */
package com.fenvorio.neurology.activity.research;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.task.DoctorDetailLoadTask;

/**
 * 评论医生个人信息
 * 
 * @name CommentDoctorInfoActivity
 * */
public class CommentDoctorInfoActivity extends BaseActivity {
 
	TextView hospitalText;
	private TextView textView;
	ImageView doctorIconView;
	TextView deptNameText;
	private TextView titleText;
	ImageView avatarView;
	View backButton;
	TextView nameText;
	private String userId;
	TextView infoText;
	/**
	 * Built in a field initializer, which runs before onCreate, so it is ready when initViews
	 * attaches it to the back button.
	 */
	private View.OnClickListener backClickListener = new CommentDoctorClickListener(
			this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent in = getIntent();
		userId = in.getStringExtra("userId");
		// The layout must be set before initViews, because every findViewById there searches this
		// content view.
		setContentView(R.layout.activity_research_comment_doctorinfo);
		initViews();
		// The load starts only after the views are bound, so the callback's target views already
		// exist.
		loadDoctorInfo();

		
	}

		
	

	
	private void loadDoctorInfo() {
		// The task is given the id read from the intent; if the extra was missing, that id is
		// null.
		DoctorDetailLoadTask detailTask = new DoctorDetailLoadTask(this, userId);
		detailTask.setListener(new CommentDoctorInfoCallback(this));
		detailTask.execute();
	}

	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);	
		// The field is a plain View, so this cast only checks that the title-bar back view is an
		// ImageView.
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		titleText.setText(R.string.title_tv_research_docinfo);
		backButton.setOnClickListener(backClickListener);
		backButton.setVisibility(View.VISIBLE);
		infoText = (TextView) findViewById(R.id.comment_doctor_info);
		nameText = (TextView) findViewById(R.id.comment_doctor_tv_name);		
		avatarView = (ImageView) findViewById(R.id.comment_iv_tongtong);
		hospitalText = (TextView) findViewById(R.id.comment_doctor_tv_hospital);
		deptNameText = (TextView) findViewById(R.id.comment_doctor_tv_deptName);
		doctorIconView = (ImageView) findViewById(R.id.comment_doctor_iv_doctoricon);
		
		
	}

	@Override
	protected void initData() {
		
	}

	@Override
	public void initListeners() {
		
	}
	

}
