/*
 * Starts a new difficult case for a patient in a project. The patient, project and project-patient
 * ids come from intent extras in onCreate, and the form shows the current doctor's family name.
 * Both title-bar images and the buttons of the visibility dialog share one StartClickListener.
 * showSelectDialog builds the visibility sheet once and reuses it, and startCase sends the ids,
 * requestIdA, requestIdB and caseId through CaseSaveTask, with StartCallback handling the reply.
 */
package com.fenvorio.neurology.activity.econindex;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.bean.DoctorBean;
import com.fenvorio.neurology.task.CaseSaveTask;
import com.fenvorio.neurology.util.DialogFactory;

public class DifficultCaseStartActivity extends BaseActivity {
	private TextView  doctorNameText,titleView;
	ImageView backButton,finishButton;
	EditText caseTitleEdit,casesDescEdit;
	Button cancelButton,albumButton,cameraButton,cancelBottomButton;
	Dialog selectDialog;
	private String patientId,projectId,projectPatientId;
	protected String requestIdA;
	protected String requestIdB;
	private View dialogView;
	private TextView dialogTitle;
    String caseId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_difficultcase_start);
		patientId =getIntent().getStringExtra("patientId");
		projectId =getIntent().getStringExtra("projectId");
		// Extra keys must match exactly, including the capitalised "ProjectPatientId" beside the
		// camel-case keys above.
		projectPatientId =getIntent().getStringExtra("ProjectPatientId");
		initViews();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		titleView =(TextView) findViewById(R.id.tv_cernn_text);
		backButton =(ImageView) findViewById(R.id.iv_title_back);
		finishButton = (ImageView) findViewById(R.id.iv_title_right);
		titleView.setText(R.string.public_difficultcase);
		finishButton.setBackgroundResource(R.drawable.finish);
		backButton.setOnClickListener(clickListener);
		finishButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);
		finishButton.setVisibility(View.VISIBLE);
		doctorNameText =(TextView) findViewById(R.id.doctorName);
		caseTitleEdit = (EditText)findViewById(R.id.tv_case_title);
		casesDescEdit = (EditText)findViewById(R.id.casesDesc);
		// Reads the doctor from the application singleton, so a doctor must already be set before
		// this screen opens.
		doctorNameText.setText(EconApplication.getInstance().getDoctor().getFamilyname());
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	public void initData() {
		
	}
	/**
	 * Built when the activity is constructed, so it is ready before initViews and the dialog
	 * buttons attach it.
	 */
	private View.OnClickListener clickListener =new StartClickListener(this);
	final void showSelectDialog(){
		// The dialog and its buttons are created only on the first call; later calls just show it
		// again, so the doctor-type checks below run once.
		if(selectDialog==null){
			dialogView =LayoutInflater.from(this).inflate(R.layout.dialog_conversation_image_select, null);
			selectDialog = DialogFactory.createBottomSheetDialog(this, dialogView);
			dialogTitle =(TextView) dialogView.findViewById(R.id.titleText);
			dialogTitle.setText("选择可见范围");
			albumButton =(Button) dialogView.findViewById(R.id.albumSelectBtn);
			albumButton.setText("所有医生可见");
			cameraButton =(Button) dialogView.findViewById(R.id.takePictureBtn);
			cameraButton.setText("本科室可见");
			cancelButton =(Button) dialogView.findViewById(R.id.cancelBtn);
			cancelButton.setText("本病区可见");
			cancelBottomButton = (Button) dialogView.findViewById(R.id.cancelBottom);
			cancelBottomButton.setVisibility(View.VISIBLE);
			albumButton.setOnClickListener(clickListener);
			cameraButton.setOnClickListener(clickListener);
			cancelButton.setOnClickListener(clickListener);
			cancelBottomButton.setOnClickListener(clickListener);
			//类型为3和4的医生只保留第一个选项
			DoctorBean doctor =EconApplication.getInstance().getDoctor();
			// Doctors of type "3" or "4" keep only the all-doctors option; other doctors without a
			// patient area lose only the third option.
			if("3".equals(doctor.getType())||"4".equals(doctor.getType())){
				cameraButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);
			}else if(TextUtils.isEmpty(doctor.getPatientAreaId())){//没有病区的医生不显示第三个选项
				cancelButton.setVisibility(View.GONE);
			}
		}
		selectDialog.show();
	}
	final void startCase(){
		//新建病例
		CaseSaveTask task =new CaseSaveTask(this,requestIdB,EconApplication.getInstance().getDoctor().getId(),patientId,projectId,projectPatientId,requestIdA,caseId);
		task.setListener(new StartCallback(this));
		task.execute();
	}

}
