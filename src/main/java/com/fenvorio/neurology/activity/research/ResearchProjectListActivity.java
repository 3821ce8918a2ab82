/*
 * Shows research projects in a pull-down list that loads them page by page. onCreate binds the
 * views, attaches the pull, item and click listeners, and starts a ProjectPlanTask with a
 * ProjectListLoadListener. onProjectsLoaded replaces or appends items depending on refreshing,
 * changes the projects list in place and notifies the adapter. Load-more is turned on only when
 * the total record count exceeds one page.
 */
package com.fenvorio.neurology.activity.research;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.adapter.ResearchProjectAdapter2;
import com.fenvorio.neurology.bean.ResearchProject;
import com.fenvorio.neurology.bean.ResearchProjectListBean;
import com.fenvorio.neurology.task.ProjectPlanTask;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：项目列表页面。<br>
 */
public class ResearchProjectListActivity extends BaseActivity {
    //控件区
    private TextView titleText;
    ImageView backImage;
    PulldownListView listView;
    ImageView emptyImage;
    //数据区
    public  List<ResearchProject> projects;
    private ResearchProjectAdapter2 projectAdapter;
    //标志
    boolean refreshing = true;
    int currentPage = 1;
    int totalRecords = 0;
    protected static int requestCode;

    
    /**
     * Compared with the total record count to decide whether paging is needed.
     */
    private final int pageSize = 10;
    
	private boolean created = false;

	private View.OnClickListener clickListener = new ProjectClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_research_doctor);
		created = true;
		initViews();
		loadProjects();
    }

    @Override
    public void onReady() {       
        
    }

    @Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backImage = (ImageView) findViewById(R.id.iv_title_back);
		titleText.setText("我的项目");
		backImage.setOnClickListener(clickListener);
		backImage.setVisibility(View.VISIBLE);
		listView=(PulldownListView)findViewById(R.id.research_pull);
		emptyImage=(ImageView)findViewById(R.id.no_project);
		emptyImage.setOnClickListener(clickListener);
		// The image shows whenever the adapter has no items, and tapping it goes to clickListener.
		listView.setEmptyView(emptyImage);
		listView.setPulldownListViewListener(new ProjectPullListener(this));
		listView.setOnItemClickListener(new ProjectItemClickListener(this));
		projects=new ArrayList<ResearchProject>();
		// The adapter is built on projects, and onProjectsLoaded updates this same list with clear
		// and addAll instead of assigning a new one.
		projectAdapter=new ResearchProjectAdapter2(this, projects);
		listView.setAdapter(projectAdapter);
	}
    
    /**
     * 加载项目列表
     */
    private void loadProjects(){
        ProjectPlanTask planTask = new ProjectPlanTask(0, this);
        planTask.setListener(new ProjectListLoadListener(this));
        planTask.execute();
    }
    
    void onProjectsLoaded(ResearchProjectListBean bean){
		// Both loading indicators are stopped on every result, whichever gesture started the load.
		listView.stopLoadMore();
		listView.stopRefresh();
		if(refreshing){
			projects.clear();
			projects.addAll(bean.getPjList());
			projectAdapter.notifyDataSetChanged();
			// Integer.valueOf throws NumberFormatException if records or page is not numeric. With
			// pageSize 10, 25 records turns load-more on and exactly 10 turns it off.
			totalRecords=Integer.valueOf(bean.getRecords());
			currentPage=Integer.valueOf(bean.getPage());
			if(totalRecords>pageSize)
				listView.setPullLoadEnable(true);
			else
				listView.setPullLoadEnable(false);
		}else{
			// The append path keeps totalRecords and the load-more setting from the last refresh.
			projects.addAll(bean.getPjList());
			projectAdapter.notifyDataSetChanged();
			currentPage=Integer.valueOf(bean.getPage());
		}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only redraws the current items; no new load is started.
        projectAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRelease() {    
		
    }
}
