/*
 * Lists plans to add for one project and patient. onCreate reads the projectId, PatientId and
 * ProjectMainId extras, binds the title bar, the OK/cancel bar and the list, then starts a
 * ProjectPlanTask whose results go to a ProjectPlanLoadCallback. planList is public static and is
 * recreated in each initViews, so other classes read the list of the most recently created
 * instance. onActivityResult only redraws the list.
 */
package com.fenvorio.neurology.activity.research;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.adapter.PlanAdapter;
import com.fenvorio.neurology.bean.Plan;
import com.fenvorio.neurology.task.ProjectPlanTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目计划添加
 * */
public class ProjectPlanAddActivity extends BaseActivity {
    String projectId;
    String patientId;
    String projectMainId;
    private ListView planListView;
    PlanAdapter planAdapter;
    /**
     * Static, so it is shared by every instance and by other classes. Each initViews replaces it
     * with a new empty list.
     */
    public static List<Plan> planList;
    ImageView backButton;
    LinearLayout bottomLayout;
    Button okButton,cancelButton;
   
    ImageView emptyImage;
	private TextView titleText;
	/**
	 * Static and protected; it is not assigned in this class, so other code in the package or
	 * subclasses sets it.
	 */
	protected static int selectedIndex;
	 
	/**
	 * Built before onCreate; the back button, OK, cancel and empty image all share it, so it must
	 * tell them apart by view.
	 */
	private View.OnClickListener clickListener = new PlanClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_research_project_plan);
		Intent intent = this.getIntent();
		projectId = intent.getStringExtra("projectId");
		patientId = intent.getStringExtra("PatientId");
		projectMainId = intent.getStringExtra("ProjectMainId");
		initViews();
		loadPlans();
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		titleText.setText("添加信息");
		backButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom_todo);
		bottomLayout.setVisibility(View.VISIBLE);
		okButton = (Button) findViewById(R.id.patient_bt_ok);
		cancelButton = (Button) findViewById(R.id.patient_bt_out);
		planListView = (ListView) findViewById(R.id.research_pull);
    	
    	emptyImage = (ImageView)findViewById(R.id.no_research_result);

    	emptyImage.setOnClickListener(clickListener);
    	okButton.setOnClickListener(clickListener);
    	cancelButton.setOnClickListener(clickListener);
    	// The empty image shows whenever the adapter has no rows, and it stays clickable through
    	// the shared listener.
    	planListView.setEmptyView(emptyImage);
		planListView.setOnItemClickListener(new PlanItemClickListener(this));
		planList = new ArrayList<Plan>();
		// The adapter keeps this list object, so later changes must go into this list in place;
		// assigning a new list to planList would leave the adapter on the old one.
		planAdapter = new PlanAdapter(this, planList);
		planListView.setAdapter(planAdapter);

	}

	

	private void loadPlans() {
		ProjectPlanTask planTask = new ProjectPlanTask(this, projectId, patientId,projectMainId);

		planTask.setListener(new ProjectPlanLoadCallback(this));

		planTask.execute();

	}

	@Override
	public void initListeners() {
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returned result, whatever its code, redraws the rows from the shared static list,
		// which the started screen may have changed.
		planAdapter.notifyDataSetChanged();
	}

	
	
	

}
