/*
 * Builds an advanced doctor search form with nickname and hospital fields, plus department,
 * professional title, province and disease selectors. onCreate wires the views, then starts a
 * CodeListTask (argument 2) and a DiagnosisDictionaryTask without progress dialogs, passing their
 * results to the ranks and province callbacks. Taps go to one shared DoctorSearchClickListener.
 * Dropdown choices are shown through setupResultList and showPopup, and values picked on other
 * screens come back through onActivityResult.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.adapter.PatientSelectAdapter2;
import com.fenvorio.neurology.bean.ReqPatientSelect;
import com.fenvorio.neurology.task.CodeListTask;
import com.fenvorio.neurology.task.DiagnosisDictionaryTask;

import java.util.ArrayList;
import java.util.List;

public class DoctorSearchConditionActivity extends BaseActivity {
	private TextView titleText;
	ImageView backButton;
	LinearLayout deptLayout;
	TextView deptText;
	TextView professionalTitleText;
	TextView provinceText;
	
	TextView diseaseText;
	Button searchButton;
	EditText nickEdit;
	EditText hospitalEdit;
	protected String doctorId;
	protected String deptName;
	
	protected ListView selectedList;
	PopupWindow popupWindow;
	ListView resultList;
	protected ArrayList<ReqPatientSelect> selectedPatients;
	protected String selectedLabel;
	/**
	 * Holds the "tityid" extra of a request-code-130 result; only the matching entity name is
	 * displayed.
	 */
	String entityId;
	
	/**
	 * Created at field initialization, so one listener instance handles the back button, the
	 * disease selector, the search button and the department row.
	 */
	View.OnClickListener clickListener=new DoctorSearchClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_doctor_condition_search);
		initView();
		
		CodeListTask ranksTask=new CodeListTask(this, 2);
		ranksTask.setShowProgress(false);
		ranksTask.setListener(new DoctorSearchRanksCallback(this));
		ranksTask.execute();
		
		DiagnosisDictionaryTask ddTask=new DiagnosisDictionaryTask(this);
		ddTask.setShowProgress(false);
		ddTask.setListener(new DoctorSearchProvinceCallback(this));
		ddTask.execute();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onReload() {
		
	}

	@Override
	protected void initView() {
		titleText=(TextView) findViewById(R.id.tv_cernn_text);
		backButton=(ImageView) findViewById(R.id.iv_title_back);
		titleText.setText("高级搜索");
		backButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);
		
		nickEdit=(EditText) findViewById(R.id.et_nick);
		hospitalEdit=(EditText) findViewById(R.id.et_hospital);
		
		deptLayout=(LinearLayout) findViewById(R.id.ll_dept);
		deptText=(TextView) findViewById(R.id.tv_dept);
		
		professionalTitleText=(TextView) findViewById(R.id.tv_ZC);
		provinceText=(TextView) findViewById(R.id.tv_SF);
		diseaseText=(TextView) findViewById(R.id.tv_bingzhong);
		searchButton=(Button) findViewById(R.id.bt_search);
		
		diseaseText.setOnClickListener(clickListener);
		searchButton.setOnClickListener(clickListener);
		deptLayout.setOnClickListener(clickListener);
	}

	@Override
	protected void onRetry() {
		
	}
	/**
	 * Prepares a ListView as dropdown content. PatientSelectAdapter2 renders the entries, and the
	 * item listener gets the same patients list and the target TextView, so a chosen row can be
	 * written back to that view.
	 */
	void setupResultList(final List<ReqPatientSelect> patients, final TextView target, ListView resultListView) {
		resultListView.setBackgroundResource(R.drawable.listview_background);
		resultListView.setDivider(null);
		resultListView.setSelector(getResources().getDrawable(R.drawable.list_selector));
		resultListView.setVerticalScrollBarEnabled(false);
		resultListView.setAdapter(new PatientSelectAdapter2(this, patients));
		resultListView.setOnItemClickListener(new DoctorSearchDropdownItemClickListener(this,target,patients));
	}
	
	final void showPopup(TextView target, ListView resultListView) {
		// The popup is created once and reused, so the first target's width fixes its width. Later
		// targets get that same width and a height of 300 pixels.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(this);
			popupWindow.setWidth(target.getWidth());
			popupWindow.setHeight(300);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
		}
		// Content is swapped on every call, so one window can show whichever list was prepared for
		// the current selector.
		popupWindow.setContentView(resultListView);
		popupWindow.showAsDropDown(target, 0, 0);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK&&data!=null) {
			// Code 130 returns a disease entity and code 100 a department. Other codes, and
			// results that are not OK or have no data, leave the form unchanged.
			if(requestCode==130){
				entityId = data.getStringExtra("tityid");
				String entityname=data.getStringExtra("entityname");
				diseaseText.setText(entityname);
			}else if (requestCode == 100) {
				doctorId = data.getStringExtra("ID");
				deptName=data.getStringExtra("deptname");
				deptText.setText(deptName);
			}	
		}
	}
}
