package com.fenvorio.neurology.activity.econindex;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.adapter.DcPicAdapter;
import com.fenvorio.neurology.bean.DifficultCasesDetailsBean;
import com.fenvorio.neurology.bean.DoctorBean;
import com.fenvorio.neurology.bean.HealthFileDCBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.bean.SysAlbumPicBean;
import com.fenvorio.neurology.bean.SysAlbumPicListBean;
import com.fenvorio.neurology.task.CaseDetailTask;
import com.fenvorio.neurology.task.CaseSubmitTask;
import com.fenvorio.neurology.task.CaseUpdateTask;
import com.fenvorio.neurology.task.PicUploadTask;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.ListViewUtils;

import java.util.ArrayList;
import java.util.List;

public class DifficultAddCasesActivity extends BaseActivity {
	private TextView  titleView;
	ImageView backButton;
	EditText titleEdit,sourceEdit,contentEdit;
	Button cameraButton,albumButton,cancelButton,cancelBottomButton,entityCameraButton,entityCancelButton;
	Button entityAlbumButton,openButton,saveButton;
	Dialog choosePicDialog,uploadDialog,entityDialog;
	GridView picGrid;
	List<HealthFileDCPicBean> picList;
	private TextView dialogTitle;
	DcPicAdapter picAdapter;
	/**
	 * Request code for picking album pictures; the result arrives as a SysAlbumPicListBean under
	 * "KEY_SYSALBUM".
	 */
	private final int requestPick =100;
	/**
	 * Request code whose result carries a HealthFileDCBean; its pictures are inserted before the
	 * trailing add-picture placeholder.
	 */
	private final int requestCase =101;
	private String action;
	private View dialogView;
	private TextView entityText,totalSizeText;
	TextView uploadedSizeText;
	String entityIds;
	String caseId;
	boolean hasCase=false;
	LinearLayout entityLayout;
	String patientId;
	private List<SysAlbumPicBean> sysAlbumPics;
	DifficultCasesDetailsBean caseDetail;
	int uploadedPics,totalPics;
	/**
	 * Created at construction, before onCreate, so it already exists when initViews and the
	 * dialogs attach it.
	 */
	private View.OnClickListener clickListener = new AddCasesClickListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_add_difficultcase);
		action = getIntent().getStringExtra("TODO");
		caseId = getIntent().getStringExtra("ID");
		// The UPDATE path does not bind views here, yet fillCase writes into them, so initViews
		// has to run before fillCase. Any action other than "UPDATE" or "SAVE" leaves the views
		// unbound.
		if("UPDATE".equals(action)){
			CaseDetailTask task = new CaseDetailTask(this,caseId);
			task.setShowProgress(true);
			task.setListener(new DifficultCaseDetailCallback(this));
			task.execute();
		}else if("SAVE".equals(action)){
			initViews();
		}
		super.onCreate(savedInstanceState);
	}
	
	
	@Override
	protected void initViews() {
		titleView =(TextView) findViewById(R.id.tv_cernn_text);
		backButton =(ImageView) findViewById(R.id.iv_title_back);
		titleView.setText(R.string.clinic_difficult_case);	
		backButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);
		entityLayout =(LinearLayout) findViewById(R.id.rl_bingzhong);
		entityText = (TextView)findViewById(R.id.tv_entity);
		titleEdit =(EditText) findViewById(R.id.et_case_title);
		sourceEdit =(EditText) findViewById(R.id.doctorName);
		contentEdit =(EditText) findViewById(R.id.casesDesc);
		openButton = (Button) findViewById(R.id.bt_open);
		saveButton = (Button) findViewById(R.id.bt_save);
		entityLayout.setOnClickListener(clickListener);
		// When hasCase is already true at this point, the open button is greyed and gets no
		// listener, so tapping it does nothing.
		if(hasCase){
			openButton.setBackgroundResource(R.drawable.button_gray_shape);
		}else{
			openButton.setOnClickListener(clickListener);
		}
		saveButton.setOnClickListener(clickListener);
		picGrid = (GridView) findViewById(R.id.gv_image);
		picList = new ArrayList<HealthFileDCPicBean>();
		// The grid always ends with a placeholder whose small image is "addSmallImage"; saveCase
		// skips it, and new pictures are inserted before it.
		HealthFileDCPicBean picBean = new HealthFileDCPicBean();
		picBean.setSmallImage("addSmallImage");  //初始时添加一个加号
		picList.add(picBean);
		picAdapter = new DcPicAdapter(picList, this, picGrid);
		picGrid.setAdapter(picAdapter);
		// Grid height is recomputed after each change to picList so that every row stays visible.
		ListViewUtils.setListViewHeight(picGrid);
		picGrid.setOnItemClickListener(new PicGridItemClickListener2(this));
		picGrid.setOnItemLongClickListener(new PicGridItemLongClickListener2(this));
		// 初始化图片列表，来自图片库的图片
		sysAlbumPics = new ArrayList<SysAlbumPicBean>();
		initUploadDialog();
		}
private void initUploadDialog() {
	uploadDialog = new Dialog(this,R.style.econLittleProgressBar);
	View prograssbar =LayoutInflater.from(this).inflate(R.layout.dialog_prograss_upload_pic, null);
	uploadDialog.setContentView(prograssbar);
	uploadDialog.setCanceledOnTouchOutside(false);
	uploadDialog.setCancelable(false);
	Window window = uploadDialog.getWindow();
	window.setGravity(Gravity.CENTER);
	float scaleDensity = getResources().getDisplayMetrics().density;
	// Sizes are in pixels and depend on screen density: 600 by 200 at density 3.0 or above, 400 by
	// 120 below it.
	if(scaleDensity >= 3.0){
		window.setLayout(600, 200);
		}
		else{
			window.setLayout(400, 120);
		}
	uploadedSizeText = (TextView)prograssbar.findViewById(R.id.uploadedSize);
	totalSizeText =(TextView) prograssbar.findViewById(R.id.totalSize);
}
/**
 * Requires caseDetail to be set and initViews to have run. When files is non-empty, the JSON is
 * parsed into picture beans, which replace the list, and a new placeholder is appended at the end;
 * for example, two stored pictures give three grid items. Empty files leaves the initial
 * placeholder alone.
 */
final void fillCase(){
	String source = caseDetail.getSource();
	String caseValue =caseDetail.getCaseContent();
	String title =caseDetail.getTitle();
	String entityName =caseDetail.getGoodEntityName();
	entityIds =caseDetail.getGoodEntityIds();
	String files=caseDetail.getFiles();
	entityText.setText(entityName);
	titleEdit.setText(title);
	sourceEdit.setText(source);
	contentEdit.setText(caseValue);
	if(!TextUtils.isEmpty(files)){
		List<HealthFileDCPicBean> files2 = JSON.parseArray(files, HealthFileDCPicBean.class);
		picList.clear();
		picList.addAll(files2);
		HealthFileDCPicBean picBean =new HealthFileDCPicBean();
		picBean.setSmallImage("addSmallImage");
		picList.add(picList.size(),picBean);
		picAdapter.notifyDataSetChanged();
		ListViewUtils.setListViewHeight(picGrid);
	}
}
/**
 * Built once on first use and then reused. It shares the dialogView and dialogTitle fields with
 * showEntityDialog, so those fields point at whichever dialog was built last.
 */
final void showPicDialog(){
	if(choosePicDialog==null){
		dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_conversation_image_select, null);
		choosePicDialog = DialogFactory.createBottomSheetDialog(this, dialogView);
		dialogTitle = (TextView) dialogView.findViewById(R.id.titleText);
		dialogTitle.setText("选择照片");
		albumButton = (Button) dialogView.findViewById(R.id.albumSelectBtn);
		cameraButton = (Button) dialogView.findViewById(R.id.takePictureBtn);
		cancelButton = (Button) dialogView.findViewById(R.id.cancelBtn);
		albumButton.setOnClickListener(clickListener);
		cameraButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
	}
	choosePicDialog.show();
}
/**
 * Uses the same layout as the picture dialog, with its buttons relabelled as visibility scopes and
 * kept in Button fields separate from the picture dialog's. The doctor checks run only on the
 * first build.
 */
final void showEntityDialog() {
	if(entityDialog==null){
		dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_conversation_image_select, null);
		entityDialog = DialogFactory.createBottomSheetDialog(this, dialogView);
		dialogTitle = (TextView) dialogView.findViewById(R.id.titleText);
		dialogTitle.setText("选择可见范围");
		entityAlbumButton = (Button) dialogView.findViewById(R.id.albumSelectBtn);
		entityAlbumButton.setText("所有医生可见");
		entityCameraButton = (Button) dialogView.findViewById(R.id.takePictureBtn);
		entityCameraButton.setText("本科室可见");
		entityCancelButton = (Button) dialogView.findViewById(R.id.cancelBtn);
		entityCancelButton.setText("本病区可见");
		cancelBottomButton = (Button) dialogView.findViewById(R.id.cancelBottom);
		cancelBottomButton.setVisibility(View.VISIBLE);
		entityAlbumButton.setOnClickListener(clickListener);
		entityCameraButton.setOnClickListener(clickListener);
		entityCancelButton.setOnClickListener(clickListener);
		cancelBottomButton.setOnClickListener(clickListener);
		//类型为3和4的医生只保留第一个选项
		DoctorBean doctor =EconApplication.getInstance().getDoctor();
		// Doctors of type "3" or "4" keep only the all-doctors option. Other doctors lose only the
		// third option, and only when they have no patient area.
		if("3".equals(doctor.getType())||"4".equals(doctor.getType())){
			entityCameraButton.setVisibility(View.GONE);
			entityCancelButton.setVisibility(View.GONE);
		}else if(TextUtils.isEmpty(doctor.getPatientAreaId())){//没有病区的医生不显示第三个选项
			entityCancelButton.setVisibility(View.GONE);
		}
	}
	entityDialog.show();
}
/**
 * Joins the picture ids with commas and skips the placeholder: ids a and b give "a,b,", which is
 * trimmed to "a,b". With only the placeholder present, the string stays empty. entityIds is sent
 * as fillCase or the 130 result last set it.
 */
protected void saveCase() {
	 String title =titleEdit.getText().toString();
	 String source =sourceEdit.getText().toString();
	 String casesDesc =contentEdit.getText().toString();
	 StringBuffer picsBuffer = new StringBuffer();
	 if(picList!=null&&picList.size()>0){
		 for(HealthFileDCPicBean picBean:picList){
			 String targetName = picBean.getSmallImage();
			 if(!"addSmallImage".equals(targetName)){
			 	picsBuffer.append(picBean.getId()).append(",");
			 }
		 }
	 }
	 String picString ="";
	 if(picsBuffer.length()>0){
		 picString =picsBuffer.substring(0,picsBuffer.length()-1).toString();
	 }
	// A fetched caseDetail means editing, so CaseUpdateTask runs with caseId and reports to
	// SubmitWithOpenCallback; otherwise a new case goes through CaseSubmitTask and SubmitCallback.
	if(caseDetail!=null){
		CaseUpdateTask task = new CaseUpdateTask(this,caseId,title,entityIds,casesDesc,source, picString,"1",patientId);
		task.setShowProgress(true);
		task.setListener(new SubmitWithOpenCallback(this));
		task.execute();
	}else{
		CaseSubmitTask task = new CaseSubmitTask(this,title,entityIds,casesDesc,source,picString,"1",patientId);  //提交新病例
		task.setShowProgress(true);
		task.setListener(new SubmitCallback(this));
		task.execute();
	}

}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	if (resultCode == RESULT_OK && data != null) {
		if (requestCode == requestPick) {
			SysAlbumPicListBean sysbean =(SysAlbumPicListBean) data.getSerializableExtra("KEY_SYSALBUM");
			//从系统图库返回的图片
			if(sysbean!=null){
				// The earlier selection is replaced, not merged, before the upload starts.
				sysAlbumPics.clear();
				sysAlbumPics.addAll(sysbean.getAlbumPicList());
				uploadPics();
				}
		}else if(requestCode == 130){
			entityIds = data.getStringExtra("tityid");
			String entityName = data.getStringExtra("entityname");
			entityText.setText(entityName);
		}
	}
		if(requestCode == requestCase&&resultCode==RESULT_OK){
		HealthFileDCBean dcBean = (HealthFileDCBean) data.getSerializableExtra("dcBean");
		// Inserting at size-1 keeps the placeholder last: with two pictures plus the placeholder,
		// new pictures start at index 2.
		picList.addAll(picList.size()-1,dcBean.getDcPicList());
		picAdapter.notifyDataSetChanged();
		ListViewUtils.setListViewHeight(picGrid);
	}
	super.onActivityResult(requestCode, resultCode, data);
}
/**
 * Closes any progress dialog still showing and resets the counters, so the dialog opens at 0 of N.
 * It then starts one upload task per picture at once, each without its own progress display and
 * each reporting to PicUploadCallback5. An empty selection shows nothing.
 */
private void uploadPics() {
	if(uploadDialog.isShowing()){
		uploadDialog.dismiss();
	}
	if(sysAlbumPics!=null&&sysAlbumPics.size()>0){
		totalPics = sysAlbumPics.size();
		uploadedPics=0;
		uploadedSizeText.setText(String.valueOf(uploadedPics));
		totalSizeText.setText(String.valueOf(totalPics));
		uploadDialog.show();
		for(int i=0;i<totalPics;i++){
			SysAlbumPicBean bean = sysAlbumPics.get(i);
			PicUploadTask task = new PicUploadTask(this,bean.getPicPath());
			task.setShowProgress(false);
			task.setListener(new PicUploadCallback5(this));
			task.execute();
		}
	}
}


@Override
protected void initListeners() {
	
}

@Override
public void initData() {
	
}
}
