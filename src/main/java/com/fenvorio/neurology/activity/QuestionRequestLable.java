/*
 * Lets the user pick one label for a question and sends that choice to the server. The question id
 * arrives as an intent extra. LabelListTask loads the labels through LabelListCallback, and a tap
 * on a row goes to LabelItemClickListener. The title-bar send button checks that both the question
 * id and selectedLableId are present before starting SaveQuestionPushTask.
 */
package com.fenvorio.neurology.activity;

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
import com.fenvorio.neurology.task.LabelListTask;
import com.fenvorio.neurology.task.SaveQuestionPushTask;

import java.util.ArrayList;
import java.util.List;

public class QuestionRequestLable extends BaseActivity implements View.OnClickListener {
	private ImageView backButton;
    private TextView titleText;
    private TextView sendButton;
    
    private java.lang.String questionId;
    
    private ImageView emptyView;
    private ListView lableListView;
    List<LableBean> lables;
    QuestionLableAdapter adapter;
    
    /**
     * Starts null, and the send button refuses to proceed until it is non-empty.
     */
    java.lang.String  selectedLableId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, so the id is already set while the base class runs its own
		// setup.
		questionId = getIntent().getStringExtra("question_id");
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_question_lable);
	    initView();
		initListener();
		LabelListTask labelsTask = new LabelListTask(QuestionRequestLable.this);
		labelsTask.setListener(new LabelListCallback(QuestionRequestLable.this));
		labelsTask.execute();
	}

	@Override
	public void initListener() {
		super.initListener();
		lableListView.setOnItemClickListener(new LabelItemClickListener(this));
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initView() {
		lableListView = (ListView) this.findViewById(R.id.question_lv_lable);
		emptyView = (ImageView) findViewById(R.id.no_research_resultId);
		// The adapter and the list view share this list, so label data has to be put into this
		// instance to show up.
		lables = new ArrayList<LableBean>();
		adapter = new QuestionLableAdapter(this,lables);
		lableListView.setAdapter(adapter);
		lableListView.setEmptyView(emptyView);
	    this.backButton = (ImageView) this.findViewById(R.id.iv_title_back);
	    this.titleText = (TextView) this.findViewById(R.id.tv_cernn_text);
	    this.sendButton = (TextView) this.findViewById(R.id.tv_title_right);
	    this.titleText.setText(getString(R.string.question_lable_fafang));
	    
	    this.sendButton.setVisibility(View.VISIBLE);
	    this.backButton.setVisibility(View.VISIBLE);
	    
	    this.sendButton.setText(getString(R.string.question_request_fafang));
	    
	    backButton.setOnClickListener(this);
	    this.sendButton.setOnClickListener(this);
	}

	@Override
	public void onReload() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.tv_title_right:
			// An empty or absent question id stops here with a toast, before the label check, so
			// no task is started.
			if(TextUtils.isEmpty(questionId)){
				showToast(getApplicationContext(), "请重新选择问卷", Toast.LENGTH_SHORT);
				break;
			}
			if(TextUtils.isEmpty(selectedLableId)){
				showToast(getApplicationContext(), "请选择标签", Toast.LENGTH_SHORT);
				break;
			}
			// The second argument is passed as null. No listener is set, so this screen does
			// nothing with the task's result and stays open.
			SaveQuestionPushTask saver = new SaveQuestionPushTask(this, questionId, null, selectedLableId);
			saver.setShowProgress(true);
			saver.execute();
			
			break;
		}
	}

}
