/*
 * Shows a paged list of extended questions. onCreate loads the first page through QuestionListTask
 * with QuestionExtendListCallback, while loadQuestions later requests the current page with no
 * progress dialog and QuestionExtendRefreshCallback. showQuestions replaces the list on refresh
 * and appends otherwise, and stopRefresh ends both pull indicators. When the screen resumes with
 * needsRefresh set and a selectedQuestion held, SingleQuestionTask fetches that one question
 * again. page, refreshing, selectedQuestion and needsRefresh are package-visible for the helper
 * classes, which all receive this activity.
 */
package com.fenvorio.neurology.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.QuestionAdapter;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.task.QuestionListTask;
import com.fenvorio.neurology.task.SingleQuestionTask;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;
import java.util.List;

public class QuestionExtendActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView backButton;
	private TextView titleText;
	private ImageView emptyView;
	private PulldownListView listView;

	List<QuestionBean> questionList;
	QuestionAdapter questionAdapter;
	protected int selectedPosition;
	int page = 0;
	boolean refreshing = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_extend);
		initViews();
		// Listeners are attached after initViews because they are set on listView, which initViews
		// creates.
		initListeners();

		QuestionListTask listTask = new QuestionListTask(QuestionExtendActivity.this,
				page + "");

		listTask.setListener(new QuestionExtendListCallback(this));

		listTask.execute();
	}

	QuestionBean selectedQuestion;
	boolean needsRefresh = false;

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs on first start, when needsRefresh is false, so no single-question
		// request is made then.
		if (needsRefresh && selectedQuestion != null) {

			SingleQuestionTask questionTask = new SingleQuestionTask(
					QuestionExtendActivity.this, selectedQuestion.getId());
			questionTask.setShowProgress(false);
			questionTask.setListener(new QuestionExtendReadCallback(this));
			questionTask.execute();

		}
	}

	final void loadQuestions() {
		QuestionListTask listTask = new QuestionListTask(QuestionExtendActivity.this,
				page + "");
		listTask.setShowProgress(false);
		listTask.setListener(new QuestionExtendRefreshCallback(this));

		listTask.execute();

	}

	@Override
	protected void onLoadData() {

	}

	@Override
	protected void initViews() {
		emptyView = (ImageView) findViewById(R.id.no_research_resultId);
		listView = (PulldownListView) findViewById(R.id.extendedQuestionListView);
		listView.setPullLoadEnable(false);
		listView.setEmptyView(emptyView);
		questionList = new ArrayList<QuestionBean>();
		questionAdapter = new QuestionAdapter(QuestionExtendActivity.this,
				questionList, listView);
		listView.setAdapter(questionAdapter);
		listView.setVisibility(android.view.View.VISIBLE);
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		titleText.setText(getString(R.string.question_exend));
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void initListeners() {
		super.initListeners();
		listView.setOnItemClickListener(new QuestionExtendItemClickListener(this));
		listView.setPulldownListViewListener(new QuestionExtendPulldownListener(this));
	}

	void showQuestions(QuestionListResultBean data) {
		if (data != null) {
			List<QuestionBean> questions = data.getQuestionList();
			if (refreshing) {
				// A refresh that returns a null or empty list keeps the rows already shown instead
				// of clearing them.
				if (questions != null && questions.size() > 0) {
					questionList.clear();
					questionList.addAll(questions);
					questionAdapter.notifyDataSetChanged();
				}
			} else {
				// loading more
				questionList.addAll(questions);
				questionAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Both indicators are stopped because either gesture may have started the request.
	 */
	final void stopRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onRefreshData() {
		
	}

}
