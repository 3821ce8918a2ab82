/*
 * Shows a paged list of patients in a pull-down list. loadPatients starts an InfectionCaseListTask
 * at offset page*pageSize, and PatientListCallback passes the reply to showPatients. showPatients
 * either replaces the list when firstPage is set or appends to it, and then stores the server's
 * page number. Item clicks, pull gestures and the back image are handled by separate listener
 * classes that hold this activity.
 */
package com.fenvorio.neurology.activity.econindex;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.PatientAdapter3;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.bean.PatientListBean;
import com.fenvorio.neurology.task.InfectionCaseListTask;
import com.fenvorio.neurology.view.PulldownListView;

import java.util.ArrayList;

public class AssisthistoryActivity extends BaseActivity{

	private TextView titleView;
	ImageView backButton;
	private ImageView emptyView;
	private PulldownListView listView;
	private PatientAdapter3 adapter;
	ArrayList<Patient> patients;
	boolean firstPage = true;
	int page =0;
	private int totalRecords =0;
	private final int pageSize =10;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_assisthistory);
		// Views and the backing list must exist before the first load, because its result is
		// written into patients and the adapter.
		initViews();
		loadPatients(true);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initViews() {
		titleView =(TextView) findViewById(R.id.tv_cernn_text);
		backButton =(ImageView) findViewById(R.id.iv_title_back);
		titleView.setText(R.string.clinic_assist_history);	
		backButton.setOnClickListener(backClickListener);
		backButton.setVisibility(View.VISIBLE);
		emptyView =(ImageView) findViewById(R.id.no_resultId);
		listView =(PulldownListView)findViewById(R.id.lv_pull);
		listView.setPullLoadEnable(false);
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(new AssisthistoryItemClickListener(this));
		listView.setPulldownListViewListener(new PatientPulldownListener(this));
		patients = new ArrayList<Patient>();
		adapter = new PatientAdapter3(this,patients);
		listView.setAdapter(adapter);
}

	@Override
	public void initData() {
		
	}
@Override
protected void initListeners() {
	
}
	private View.OnClickListener backClickListener= new AssistHistoryClickListener(this);

void loadPatients(boolean showDialog) {
		// The offset is counted in records: with page 2 and pageSize 10, the task asks from record
		// 20.
		InfectionCaseListTask task = new InfectionCaseListTask(this,page*pageSize);
		task.setShowProgress(showDialog);
		task.setListener(new PatientListCallback(this));
		task.execute();
	}
final  void stopRefresh(){
	// Ends both the header refresh and the footer load-more states, whichever one was active.
	listView.stopRefresh();
	listView.stopLoadMore();
}

void showPatients(PatientListBean patientBeans) {
	if(patientBeans!=null){
		if(firstPage){
			patients.clear();
			patients.addAll(patientBeans.getList());
			adapter.notifyDataSetChanged();
			totalRecords = Integer.valueOf(patientBeans.getRecords());
			page = Integer.valueOf(patientBeans.getPage());
			// Footer loading is enabled only when there are more records than one page holds: 25
			// records turns it on, while exactly 10 leaves it off.
			if(totalRecords>pageSize){
				listView.setPullLoadEnable(true);				
			}else{
				listView.setPullLoadEnable(false);
			}
		}else{
			// Later pages only append and update page; the total and the pull-load flag stay as
			// the first page set them.
			patients.addAll(patientBeans.getList());
			adapter.notifyDataSetChanged();
			page = Integer.valueOf(patientBeans.getPage());
		}
	}
}






}
