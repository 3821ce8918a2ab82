/*
 * Sends a chosen question to patients picked from a paged list. onCreate reads the question's
 * title, id and type from the intent, builds the header and patient list, then loadPatients starts
 * PatientQueryTask for pageIndex. The fetched page returns through PatientListCallback2 and
 * deliverPatients into updatePatients, which replaces or appends rows depending on refreshing.
 * Taps on the back button, send button and label row all go to one QuestionSendClickListener,
 * while row taps and pull gestures go to their own listeners.
 */
package com.fenvorio.neurology.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.PatientSelectAdapter;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.bean.PatientListBean;
import com.fenvorio.neurology.task.PatientQueryTask;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;
import java.util.List;

public class QuestionSendActivity extends BaseActivity {
	
	private java.lang.String questionTitle;
	java.lang.String questionId;
	
	private java.lang.String questionType;
	
	private TextView titleText;
	ImageView backButton;
	TextView sendButton;
	
	
	
	private TextView questionTitleView;
	private ImageView questionIcon;
	
	RelativeLayout labelLayout;
	private PulldownListView patientListView;
	List<Patient> patients;
	PatientSelectAdapter adapter;
	PatientListBean patientListBean;
	
	int pageIndex = 0;
	boolean refreshing = true;
	/**
	 * Built during field setup, before onCreate runs, so it already exists when initView hands it
	 * to three views.
	 */
	private View.OnClickListener clickListener = new QuestionSendClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_send);
		// The extras are read before initView because initView fills the title text and picks the
		// icon from them.
		questionTitle = getIntent().getStringExtra("question_title");
		questionId = getIntent().getStringExtra("question_id");
		questionType = getIntent().getStringExtra("question_type");
		
		initView();
		initListener();
		loadPatients();
	}
	
	final void loadPatients(){
		// The page number goes to the task as text, for example 0 as "0", and results arrive in
		// PatientListCallback2.
		PatientQueryTask task = new PatientQueryTask(QuestionSendActivity.this, pageIndex+"");
		task.setListener(new PatientListCallback2(this));
		task.execute();
	}

	@Override
	protected void initView() {
		this.titleText = (TextView) this.findViewById(R.id.tv_cernn_text);
		this.titleText.setText(getString(R.string.question_send));
		this.backButton = (ImageView) this.findViewById(R.id.iv_title_back);
		this.sendButton = (TextView) this.findViewById(R.id.tv_title_right);
		
		this.sendButton.setText(getString(R.string.confirmationSendQuestionStr));
		this.sendButton.setVisibility(View.VISIBLE);
		this.sendButton.setOnClickListener(clickListener);
		
		this.backButton.setVisibility(View.VISIBLE);
		this.backButton.setImageResource(R.drawable.back);
		this.backButton.setOnClickListener(clickListener);
		
		this.questionTitleView = (TextView)this.findViewById(R.id.questionTitle);
		this.questionIcon = (ImageView) this.findViewById(R.id.questionIcon);
		
		this.labelLayout = (RelativeLayout) this.findViewById(R.id.questionLableLayout);
		
		this.labelLayout.setOnClickListener(clickListener);
		
		
		
		patientListView = (PulldownListView) findViewById(R.id.patientListView);
		// Pull-up loading is off, so only a pull-down refresh can start a new fetch.
		patientListView.setPullLoadEnable(false);
		patients = new ArrayList<Patient>();
		adapter = new PatientSelectAdapter(patients,this);
		patientListView.setAdapter(adapter);
		
		// With no title extra, the header keeps the layout's text.
		if( !TextUtils.isEmpty(questionTitle)){
			questionTitleView.setText(questionTitle);
		}
		// Type "0" selects one icon and "1" the other; any other value, or none, leaves the icon
		// as the layout set it.
		if(!TextUtils.isEmpty(questionType)){
			if( "0".equals(questionType) || "0"==questionType){
				this.questionIcon.setBackgroundResource(R.drawable.questionaire_pc);
			}else if( "1".equals(questionType) || "0"==questionType){
				this.questionIcon.setBackgroundResource(R.drawable.questionaire_mine);
			}
		}
		
	}

	@Override
	public void initListener() {
		super.initListener();
		patientListView.setOnItemClickListener(new PatientItemClickListener(this));
		patientListView.setPulldownListViewListener(new QuestionSendPulldownListener(this));
	}

	@Override
	protected void initData() {
		
	}

	@Override
	public void onReload() {
		
	}

	// Lets the task callbacks hand loaded patients to this screen
	static void deliverPatients(QuestionSendActivity activity, List list) {
		activity.updatePatients(list);
	}

	void updatePatients(List<Patient> resultBean) {
		if(resultBean!=null){
			// A null result is skipped, but an empty refresh result does clear the list:
			// refreshing with 0 patients leaves the screen empty.
			if(refreshing){
				if(patients!=null){
					patients.clear();
				}
				patients.addAll(resultBean);
				adapter.notifyDataSetChanged();
			}else{
				patients.addAll(resultBean);
				adapter.notifyDataSetChanged();
			}
		}
	}
	/**
	 * Ends whichever pull indicator is running once a fetch completes.
	 */
	final void stopPulldown(){
		patientListView.stopRefresh();
		patientListView.stopLoadMore();
	}

}
