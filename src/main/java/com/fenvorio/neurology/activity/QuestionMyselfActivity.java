/*
 * Shows a list of questions fetched page by page by QuestionListTask. onCreate builds the views,
 * attaches the item-click and pull-down listeners, then starts the first fetch for pageIndex.
 * loadMoreQuestions starts a quieter follow-up fetch. Results come back through the callback
 * classes into deliverQuestionList, and updateQuestionList either replaces or extends the shared
 * questions list depending on refreshing. stopPulldown closes the list's refresh and load-more
 * indicators once a fetch ends.
 */
package com.fenvorio.neurology.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.QuestionMineAdapter;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.task.QuestionListTask;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;
import java.util.List;

public class QuestionMyselfActivity extends BaseActivity implements View.OnClickListener{
	private ImageView backButton;
    private TextView titleText;
    
    private ImageView emptyView;
    private PulldownListView questionListView;
    /**
     * Backing list handed to the adapter in initView. It is only cleared and added to, never
     * replaced, so the adapter keeps seeing the same instance.
     */
    List<QuestionBean> questions;
    private QuestionMineAdapter adapter;
    
    /**
     * Page number sent to the task as a string, so 0 becomes "0".
     */
    int pageIndex = 0;
    QuestionListResultBean resultBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_question_extend);
    	initView();
		initListener();
		QuestionListTask questionTask = new QuestionListTask(QuestionMyselfActivity.this,pageIndex+"","0");
		questionTask.setListener(new QuestionMyselfListCallback(this));
		questionTask.execute();
    }
    /**
     * When true, an incoming non-empty page replaces the list; when false, it is appended. It
     * starts true, so the first load replaces.
     */
    boolean refreshing = true;

	@Override
	public void onReload() {
		
	}
	
	/**
	 * Unlike the first load in onCreate, this fetch hides the progress indicator and reports
	 * through QuestionMyselfReloadCallback instead.
	 */
	final void loadMoreQuestions(){
		QuestionListTask questionTask = new QuestionListTask(this, pageIndex+"","0");
		questionTask.setShowProgress(false);
		questionTask.setListener(new QuestionMyselfReloadCallback(this));
		questionTask.execute();
	}
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
    	questionListView = (PulldownListView) findViewById(R.id.myQuestionListView);
    	emptyView = (ImageView) findViewById(R.id.no_research_resultId);
    	// Pull-up loading is switched off, so only the pull-down gesture is offered.
    	questionListView.setPullLoadEnable(false);
		// The empty image shows whenever the adapter holds no rows.
		questionListView.setEmptyView(emptyView);
    	questions = new ArrayList<QuestionBean>();
    	adapter = new QuestionMineAdapter(QuestionMyselfActivity.this, questions, questionListView);
    	questionListView.setAdapter(adapter);
    	questionListView.setVisibility(View.VISIBLE);
    	this.backButton = (ImageView) this.findViewById(R.id.iv_title_back);
        this.titleText = (TextView) this.findViewById(R.id.tv_cernn_text);
        this.titleText.setText(getString(R.string.myQuestion));
        backButton.setVisibility(View.VISIBLE);
        this.backButton.setOnClickListener(this);
    }


    @Override
    public void initListener() {
    	super.initListener();
    	questionListView.setOnItemClickListener(new QuestionMyselfItemClickListener(this));
    	questionListView.setPulldownListViewListener(new QuestionMyselfPulldownListener(this));
    }

    // Lets the task callbacks hand loaded questions to this screen
    static void deliverQuestionList(QuestionMyselfActivity activity, QuestionListResultBean resultBean) {
    	activity.updateQuestionList(resultBean);
    }

    void updateQuestionList(QuestionListResultBean resultBean) {
		if(resultBean!=null){
			List<QuestionBean> lst =resultBean.getQuestionList();
			// A null or empty page changes nothing in either branch, so a refresh that returns no
			// rows keeps the old rows on screen.
			if(refreshing){
				if(lst!=null&&lst.size()>0){
					questions.clear();
					questions.addAll(lst);
					adapter.notifyDataSetChanged();
				}
			}else{
				if(lst!=null&&lst.size()>0){
					questions.addAll(lst);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}
    /**
     * Stops both indicators, whichever one the last gesture started.
     */
    final void stopPulldown(){
		questionListView.stopRefresh();
		questionListView.stopLoadMore();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			finish();
			break;
		}
	}

}
