/*
 * Searches the system question library by keyword, reusing the library layout with the search bar
 * shown and the right title button hidden. Nothing loads in onCreate, so the list stays empty
 * until the user searches. Tapping the search icon resets paging, reads the typed keyword and
 * calls searchQuestions, which sends "0" for both the tag and type arguments. A type chosen on
 * another screen comes back through onActivityResult under code 101 and runs loadQuestions with
 * that tagId and typeId and an empty keyword. showQuestions replaces or appends results according
 * to refreshing.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class QuestionLibrarySearchActivity extends BaseActivity implements
		View.OnClickListener {
	ImageView backButton;
	private TextView titleText;
	private ImageView searchButton;
	TextView questionTypeText;
	private ImageView emptyView;
	private PulldownListView listView;
	List<QuestionBean> questionList;
	private QuestionLibraryAdapter questionAdapter;
	private QuestionTypeBean questionType;
	private String tagId;
	private RelativeLayout searchLayout;
	EditText searchEdit;
	private ImageView searchIcon;
	String searchKeyword = "";
	private String patientId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_library);
		patientId = getIntent().getStringExtra("patientId");
		// No request is made here; results appear only after a search or a type selection.
		initViews();
	}

	int page = 0;
	boolean refreshing = true;

	void showQuestions(QuestionListResultBean data) {
		if (data != null) {
			// On refresh the list is cleared and refilled even when the new result is empty.
			if (refreshing) {
				questionList.clear();
				questionList.addAll(data.getQuestionList());
				questionAdapter.notifyDataSetChanged();
			} else {
				// loading more
				questionList.addAll(data.getQuestionList());
				questionAdapter.notifyDataSetChanged();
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
		// The button is set up and then hidden, so its final state is GONE.
		searchButton.setVisibility(View.GONE);
		searchLayout = (RelativeLayout) findViewById(R.id.question_rl_search);
		searchLayout.setVisibility(View.VISIBLE);
		searchEdit = (EditText) findViewById(R.id.question_et_search);
		searchIcon = (ImageView) findViewById(R.id.question_iv_search);
		searchIcon.setOnClickListener(this);
		emptyView = (ImageView) findViewById(R.id.no_research_resultId);
		questionTypeText = (TextView) findViewById(R.id.questionType);
		questionTypeText.setOnClickListener(clickListener);
		listView = (PulldownListView) findViewById(R.id.questionLibraryListView);
		listView.setPullLoadEnable(false);
		listView.setEmptyView(emptyView);
		questionList = new ArrayList<QuestionBean>();
		// An empty source activity name is passed where the library screen passes its intent
		// value.
		questionAdapter = new QuestionLibraryAdapter(questionList,
				QuestionLibrarySearchActivity.this, "",patientId);
		listView.setAdapter(questionAdapter);
		listView.setOnItemClickListener(new QuestionLibrarySearchItemClickListener(this));
		listView.setPulldownListViewListener(new QuestionLibrarySearchPulldownListener(this));
	}

	@Override
	public void onClick(View v) {
		// Paging is reset before the switch, so any click routed here restarts from page 0 in
		// replace mode.
		page = 0;
		refreshing = true;

		switch (v.getId()) {
		case R.id.question_iv_search:
			// The keyword is taken exactly as typed; an empty keyword is still sent.
			searchKeyword = searchEdit.getText().toString();
			searchQuestions();
			break;

		default:
			break;
		}
	}

	final void searchQuestions() {
		QuestionBySystemTask bySystemTask = new QuestionBySystemTask(
				QuestionLibrarySearchActivity.this, "0", "0", "0", page + "",
				searchKeyword);
		bySystemTask.setShowProgress(true);
		bySystemTask.setListener(new QuestionLibrarySearchListCallback(this));
		bySystemTask.execute();

	}

	private final int questionTypeRequestCode = 101;
	private String typeId = "";

	private View.OnClickListener clickListener = new QuestionLibrarySearchClickListener(this);

	private void loadQuestions() {
		refreshing = true;
		page = 0;
		QuestionBySystemTask bySystemTask = new QuestionBySystemTask(
				QuestionLibrarySearchActivity.this, "0", tagId, typeId, page + "", "");

		bySystemTask.setListener(new QuestionLibrarySearchReloadCallback(this));
		bySystemTask.execute();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result with data changes the filter; other results leave the list as it is.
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
