/*
 * Browses the system question library filtered by one question type. onCreate reads the source
 * activity name, the patient id and an optional type bean that sets typeId, tagId and the shown
 * type name, then builds the views and requests page 0. loadQuestions resets paging and shows
 * progress, while loadMoreQuestions asks for the current page quietly through a different
 * callback. showQuestions replaces or appends according to refreshing. A type picked on another
 * screen returns through onActivityResult under request code 101 and triggers a fresh load.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.QuestionLibraryAdapter;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.bean.QuestionTypeBean;
import com.fenvorio.neurology.task.QuestionBySystemTask;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;
import java.util.List;

public class QuestionLibraryActivity extends BaseActivity {
	ImageView backButton;
	private TextView titleText;
	ImageView searchButton;
	TextView questionTypeText;
	private ImageView emptyView;
	private PulldownListView listView;
	List<QuestionBean> questionList;
	private QuestionLibraryAdapter questionAdapter;
	private QuestionTypeBean questionType;
	private String sourceActivity;
	String patientId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_library);
		sourceActivity = getIntent().getStringExtra("Activity");
		patientId = getIntent().getStringExtra("patientId");
		// Without a type bean, typeId and tagId keep their "" initializers and questionTypeName
		// stays null.
		questionType = (QuestionTypeBean) getIntent().getSerializableExtra("KEY_QUESTION_TYPE");
		if (questionType != null) {
			typeId = questionType.getId();
			tagId = questionType.getQuessionTagId();
			questionTypeName = questionType.getQuestionTypeName();
		}
		// initViews must come after the type fields are read, because it shows questionTypeName.
		initViews();
		loadQuestions();
	}

	int page = 0;
	boolean refreshing = true;

	void showQuestions(QuestionListResultBean data) {
		if (data != null) {
			List<QuestionBean> questions = data.getQuestionList();
			// On refresh an empty or null result clears the list, which lets the empty view
			// appear; during load-more an empty result leaves the list as it is.
			if (refreshing) {
				if (questions != null && questions.size() > 0) {
					questionList.clear();
					questionList.addAll(questions);
					questionAdapter.notifyDataSetChanged();
				}else{
					questionList.clear();
					questionAdapter.notifyDataSetChanged();
				}
			} else {
				// loading more
				if (questions != null && questions.size() > 0) {
					questionList.addAll(data.getQuestionList());
					questionAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	final void stopRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		titleText.setText(getString(R.string.questionLibraryStr));
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setImageResource(R.drawable.back);
		backButton.setOnClickListener(clickListener);
		searchButton = (ImageView) findViewById(R.id.iv_title_right);
		searchButton.setVisibility(View.VISIBLE);
		searchButton.setOnClickListener(clickListener);
		searchButton.setImageResource(R.drawable.btn_search_selector);
		emptyView = (ImageView) findViewById(R.id.no_research_resultId);
		questionTypeText = (TextView) findViewById(R.id.questionType);
		questionTypeText.setVisibility(View.VISIBLE);
		questionTypeText.setText(questionTypeName);
		questionTypeText.setOnClickListener(clickListener);

		listView = (PulldownListView) findViewById(R.id.questionLibraryListView);
		// Loading more starts disabled; nothing in this class enables it.
		listView.setPullLoadEnable(false);
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(new QuestionLibraryItemClickListener(this));
		listView.setPulldownListViewListener(new QuestionLibraryPulldownListener(this));
		questionList = new ArrayList<QuestionBean>();
		// The adapter gets the source activity name and patient id along with the shared list.
		questionAdapter = new QuestionLibraryAdapter(questionList,
				QuestionLibraryActivity.this, sourceActivity, patientId);
		listView.setAdapter(questionAdapter);
	}
		
	final void loadMoreQuestions() {
		QuestionBySystemTask bySystemTask = new QuestionBySystemTask(
				QuestionLibraryActivity.this, "0", tagId, typeId, String.valueOf(page),
				"");
		bySystemTask.setShowProgress(false);
		bySystemTask.setListener(new QuestionLibraryListCallback(this));
		bySystemTask.execute();
	}

	/**
	 * onActivityResult reacts only to this request code.
	 */
	private final int questionTypeRequestCode = 101;
	/**
	 * These initializers run at construction, before onCreate, so values assigned from the intent
	 * there are not overwritten.
	 */
	private String tagId = "";
	private String typeId = "";

	private String questionTypeName;

	private View.OnClickListener clickListener= new QuestionLibraryClickListener(this);

	private void loadQuestions() {
		// Resetting refreshing and page makes the callback replace the list with page 0 of the new
		// filter.
		refreshing = true;
		page = 0;
		QuestionBySystemTask bySystemTask = new QuestionBySystemTask(
				QuestionLibraryActivity.this, "0", tagId, typeId, page + "", "");
		bySystemTask.setShowProgress(true);
		bySystemTask.setListener(new QuestionLibraryReloadCallback(this));
		bySystemTask.execute();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result or one without data leaves the current filter and list unchanged.
		if (requestCode == questionTypeRequestCode && resultCode == RESULT_OK
				&& data != null) {
			questionType = (QuestionTypeBean) data
					.getSerializableExtra("KEY_QUESTION_TYPE");
			if (questionType != null) {
				questionTypeText.setText(questionType.getQuestionTypeName());
				typeId = questionType.getId();
				tagId = questionType.getQuessionTagId();
				loadQuestions();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRefreshData() {
		
	}

	@Override
	protected void onLoadData() {
		
	}

}
