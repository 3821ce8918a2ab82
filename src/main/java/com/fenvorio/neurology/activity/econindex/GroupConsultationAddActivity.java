/*
 * Collects a group-consultation request and submits it through GroupConsultationAddTask. The
 * request holds the patient's name, age and sex, the first-diagnosis doctor with an ID and a
 * remark, an entity, the first-diagnosis date, the consultation date and time, the consulting
 * doctors and case photos. Child screens started with startActivityForResult return the doctor
 * list, the entity, album picks or a camera shot, and onActivityResult folds each of these into
 * the shared doctors and picList lists. The date and time pickers write into int fields, which
 * operateView later formats into request strings. Photos are uploaded as soon as they are picked,
 * and picList holds the results plus one trailing add-tile placeholder that every insert keeps
 * last.
 */
package com.fenvorio.neurology.activity.econindex;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.activity.DoctorSearchActivity;
import com.fenvorio.neurology.activity.EconConversationGalleryActivity;
import com.fenvorio.neurology.activity.SysAlbumShowActivity;
import com.fenvorio.neurology.adapter.DcPicAdapter;
import com.fenvorio.neurology.adapter.DoctorListAdapter;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DoctorForZZ;
import com.fenvorio.neurology.bean.GalleryBean;
import com.fenvorio.neurology.bean.HealthFileDCBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.bean.SysAlbumPicBean;
import com.fenvorio.neurology.bean.SysAlbumPicListBean;
import com.fenvorio.neurology.task.GroupConsultationAddTask;
import com.fenvorio.neurology.activity.econindex.PicUploadCallback;
import com.fenvorio.neurology.task.PicUploadTask;
import com.fenvorio.neurology.task.TaskStatusCallback;
import com.fenvorio.neurology.util.BaseConstants;
import com.fenvorio.neurology.callback.ActionListener;
import com.fenvorio.neurology.util.ConfirmDialog;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.ListViewUtils;
import com.fenvorio.neurology.view.MyListView;
import com.fenvorio.neurology.view.MyListView.OnMenuItemClickListener;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenu;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuCreator;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuItem;

import java.io.File;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Lint's SimpleDateFormat warning concerns formats built without an explicit Locale, as the
 * "yyyy-MM-dd" format in initViews is.
 */
@SuppressLint("SimpleDateFormat")
public class GroupConsultationAddActivity extends BaseActivity {

	/********************** 页面控件****************************************/
	private MyListView doctorListView;   // 申请会诊医生列表
	private RelativeLayout saveLayout;  // 保存按钮
	private DatePickerDialog firstDatePicker; // 首诊日期选择器
	private DatePickerDialog consultationDatePicker; // 会诊日期选择器
	private TimePickerDialog timePicker;  // 会诊时间选择器
	private SwipeMenuCreator menuCreator;  // 删除会诊医生按钮
	private View picDialogView;  //  照片选择对话框视图
	private TextView picTitleView;  //  标题
	/**
	 * Shows "￥" followed by the integer total. The doctor-delete path parses this text back, so it
	 * must stay in exactly that form.
	 */
	private TextView priceView;	//总会诊费用
	// 照片上传时显示进度条
	Dialog progressDialog;	
	/**
	 * These two counters in the progress dialog show picUploaded and picTotal while an album batch
	 * uploads.
	 */
	TextView uploadedSizeView;
	private TextView totalSizeView;

	private TextView entityView; // 实体名称视图
	// 抬头
	protected String pageTitle;
	protected int status;
	private TextView titleView;
	ImageView backImage;
	private LinearLayout consultationLayout;
	// 姓名、年龄、性别、病种、首诊时间、首诊医生、诊断
	EditText nameEdit,ageEdit;
	RadioButton boyRadio,girlRadio;
	LinearLayout diseaseLayout;
	TextView firstDateView;
	TextView consultationDateView,consultationTimeView;
	EditText firstReferralEdit, firstReferralIdEdit,firstReferralRemarkEdit;
	/**
	 * The sum of the selected doctors' prices, rebuilt from zero each time the doctor search
	 * returns.
	 */
	private int price = 0; // 会诊总价格
	/**
	 * Empty until an entity is picked. It is sent to the entity search as "Entityids", to the
	 * doctor search as "ENTITY_ID", and with the saved request as goodEntityIds.
	 */
	String entityId = "";

	// 医生列表
	List<DoctorForZZ> doctors;
	DoctorListAdapter doctorAdapter;
	StringBuffer textBuffer;

	//选择文件
	GridView picGrid;
	/**
	 * Uploaded or imported pictures followed by exactly one placeholder whose smallImage is
	 * "addSmallImage". Every insert uses index size()-1 so that the placeholder stays last.
	 */
	List<HealthFileDCPicBean> picList;
	// 照片适配器
	DcPicAdapter picAdapter;
	// 图片选择器
	Dialog picDialog;
	Button cancelBtn, albumBtn,takePictureBtn;
	// 图片参数
	private File cameraFile;

	// 图片上传进度
	int picTotal,picUploaded;
	/**
	 * Holds the picks from the latest album result only. It is cleared before each new batch is
	 * copied in.
	 */
	private List<SysAlbumPicBean> albumPics;

	// 以下是用于计算时间
	int firstYear,firstMonth,firstDay; // 首诊日期
	/**
	 * firstMonth and consultMonth are zero-based, as Calendar.MONTH and DatePicker deliver them.
	 * One is added only when they are formatted.
	 */
	int consultYear,consultMonth,consultDay; // 会诊日期
	/**
	 * Hours are in 24-hour form: they come from HOUR_OF_DAY and from a TimePickerDialog opened in
	 * 24-hour mode.
	 */
	int hour,minute; // 会诊时间

	/**
	 * A confirmation dialog shown before a consulting doctor is removed from the list.
	 */
	ConfirmDialog selectorHelper;
	
	/**
	 * The request codes 100, 101, 102, 120 and 130 must all differ, because onActivityResult tells
	 * the returning screens apart only by this code.
	 */
	private static final int REQUEST_REFER_DOCTOR = 120;  // 设置转诊医生
	private final int albumRequestCode = 100; // 相册选择照片
	private final int healthFileRequestCode = 101; // 保存选择的医案文件
	private static final int doctorEntityRequestCode = 130; //医生执业机构
	private final int cameraRequestCode = 102; // 拍照
	/**
	 * The swipe-menu click stores the row here, because the delete happens later, when the
	 * confirmation callback runs.
	 */
	private int deletePosition; // 待删除的会诊医生
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews must run before initCurrentTime, because initCurrentTime writes into
		// consultationTimeView, which initViews looks up.
		setContentView(R.layout.activity_referral_new);
		// 初始化页面控件
		initViews();
		// 初始化现在时间为会诊时间
		initCurrentTime();
		// 确认框以后用于医生管理
		selectorHelper = new ConfirmDialog(GroupConsultationAddActivity.this);
		// DoctorSelectCallback performs the actual removal once the dialog reports back.
		selectorHelper.setListener(new DoctorSelectCallback());
		
		super.onCreate(savedInstanceState);
	}
	
	
	/**
	 *  初始化当前时间
	 */
	private void initCurrentTime(){
		// 初始化时间
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// 系统当前时间
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		// Zero-pads both parts. For example, hour 9 and minute 5 give "09:05".
		StringBuilder builder = new StringBuilder().append(hour < 10 ? "0" + hour : hour)
		.append(":").append(minute < 10? "0" + minute : minute);
		consultationTimeView.setText(builder);
	}
	
	/**
	 * 初始化会诊时间选择器
	 */
	public void showTimePicker(){
		// A new dialog is built on every call, seeded from the stored hour and minute. The final
		// true selects 24-hour mode, and TimeSetListener writes the choice back.
		timePicker = new TimePickerDialog(this, new TimeSetListener(), hour, minute, true);
		timePicker.updateTime(hour, minute);
		timePicker.show();
	}

	/** 
	 * 初始化页面控件
	 */
	@Override
	protected void initViews() {

		// 抬头
		titleView = (TextView) findViewById(R.id.tv_cernn_text);
		backImage = (ImageView) findViewById(R.id.iv_title_back);
		titleView.setText(R.string.consultation_new);
		backImage.setOnClickListener(clickListener);
		backImage.setVisibility(View.VISIBLE);
		
		priceView = (TextView) findViewById(R.id.tv_prics); // 总会诊费用
		saveButton = (Button) findViewById(R.id.bt_save);
		saveButton.setOnClickListener(clickListener);
		
		nameEdit = (EditText) findViewById(R.id.et_apply_name);
		boyRadio = (RadioButton) findViewById(R.id.boy);
		girlRadio = (RadioButton) findViewById(R.id.girl);
		ageEdit = (EditText) findViewById(R.id.et_apply_age);
		diseaseLayout = (LinearLayout) findViewById(R.id.ll_bingzhong);  // 病种
		
		entityView =  (TextView) findViewById(R.id.tv_entity); // 实体
		firstDateView = (TextView)findViewById(R.id.tv_first_date);   //首次诊断日期
		
		consultationLayout = (LinearLayout) findViewById(R.id.ll_consultation_date);
		consultationLayout.setVisibility(View.VISIBLE); 
		
		consultationDateView = (TextView) findViewById(R.id.tv_consultation_date); // 会诊日期
		consultationTimeView = (TextView) findViewById(R.id.tv_consultation_time); // 会诊时间
		firstReferralEdit = (EditText) findViewById(R.id.et_first_referral);  // 首诊医生
		firstReferralIdEdit = (EditText) findViewById(R.id.et_first_referralID);  // 首诊编号
		firstReferralRemarkEdit = (EditText) findViewById(R.id.et_first_referral_remak);  // 首诊诊断
		saveLayout = (RelativeLayout) findViewById(R.id.rl_referral_save);

	    // 申请会诊列表
		doctorListView = (MyListView)findViewById(R.id.lv_add_doctors);
		doctorListView.setPullLoadEnable(false);
		doctorListView.setPullRefreshEnable(false);
		// The adapter is built on this same list instance. Later changes clear and refill it
		// rather than replace it, so notifyDataSetChanged keeps seeing the current doctors.
		doctors = new ArrayList<DoctorForZZ>(); // 空列表
		
		doctorAdapter = new DoctorListAdapter(GroupConsultationAddActivity.this,doctors);
		doctorAdapter.setStatusMode(0);
		doctorListView.setAdapter(doctorAdapter);
		// 医生列表的删除医生菜单选项
		initMenuCreator();
		// Each doctor row gets one swipe delete item. Tapping it goes through
		// DoctorMenuItemClickListener and a confirmation before anything is removed.
		doctorListView.setMenuCreator(menuCreator);
		doctorListView.setOnMenuItemClickListener(new DoctorMenuItemClickListener());
		
		addDoctorView = (TextView) findViewById(R.id.tv_add_doctor); // 添加会诊医生
		// 显示添加医生会诊及医生列表
		consultationLayout = (LinearLayout) findViewById(R.id.ll_consultation_date);
		consultationLayout.setVisibility(View.VISIBLE);
		addDoctorView.setVisibility(View.VISIBLE);
		doctorListView.setVisibility(View.VISIBLE);
		saveLayout.setVisibility(View.VISIBLE);
		
		// 设置点击事件
		firstDateView.setOnClickListener(clickListener);
		addDoctorView.setOnClickListener(clickListener);
		consultationDateView.setOnClickListener(clickListener);	
		consultationTimeView.setOnClickListener(clickListener);	
		diseaseLayout.setOnClickListener(clickListener);
		
		// 初始化当前时间
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		consultationDateView.setText(new StringBuilder(String.valueOf(dateFormat.format(new Date()))).toString());
		// 初始化首诊选择时间
		initFirstDate();
		// 初始化会诊日期选择
		initConsultDate();
		
		// 选择上传照片
		picGrid =  (GridView) findViewById(R.id.gv_image);
		picList = new ArrayList<HealthFileDCPicBean>();
		HealthFileDCPicBean picBean = new HealthFileDCPicBean();
		// "addSmallImage" is the marker the click, long-click and gallery code test to recognise
		// the add tile.
		picBean.setSmallImage("addSmallImage");
		picList.add(picBean);
		picAdapter = new DcPicAdapter(picList, GroupConsultationAddActivity.this, picGrid);
		picGrid.setAdapter(picAdapter);
		// Called again after every change to picList so that the grid's height keeps up with its
		// rows.
		ListViewUtils.setListViewHeight(picGrid);
		picGrid.setOnItemClickListener(new PicItemClickListener());
		picGrid.setOnItemLongClickListener(new PicItemLongClickListener());
		albumPics = new ArrayList<SysAlbumPicBean>();
		
		// 初始化进度条
		initProgressDialog();
	}
	
	/**
	 * 初始化进度条
	 */
	private void initProgressDialog(){
		// The dialog cannot be cancelled by touch or by the back key, so it stays until the last
		// album upload callback dismisses it.
		progressDialog = new Dialog(this,R.style.econLittleProgressBar);
		View thisView = LayoutInflater.from(this).inflate(R.layout.dialog_prograss_upload_pic, null);
		progressDialog.setContentView(thisView);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		Window window = progressDialog.getWindow();
		window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
		// Sizes are raw pixels. Densities of 3 or more get 600x200, and all others get 400x120.
		if (this.getResources().getDisplayMetrics().density >=3 ) {
			window.setLayout(600, 200);
		} else {
			window.setLayout(400, 120);
		}
		
		uploadedSizeView = (TextView) thisView.findViewById(R.id.uploadedSize);
		totalSizeView = (TextView) thisView.findViewById(R.id.totalSize);
	}

	/**
	 * 会诊医生删除选项
	 */
	private void initMenuCreator() {
		menuCreator = new DoctorMenuCreator(GroupConsultationAddActivity.this);
	}
	
	/**
	 * 显示图片选择对话框
	 */
	final void showPicDialog() {  
		// The bottom sheet and its buttons are built on the first call only and reused afterwards.
		// The buttons share clickListener with the page.
		if (null == picDialog) {
			picDialogView = LayoutInflater.from(this).inflate(
					R.layout.dialog_conversation_image_select, null);
			picDialog = DialogFactory.createBottomSheetDialog(this,
					picDialogView);
			picTitleView = (TextView) picDialogView.findViewById(R.id.titleText);
			picTitleView.setText("选择照片");
			albumBtn = (Button) picDialogView.findViewById(R.id.albumSelectBtn);
			takePictureBtn = (Button) picDialogView.findViewById(R.id.takePictureBtn);
			cancelBtn = (Button) picDialogView.findViewById(R.id.cancelBtn);
			albumBtn.setOnClickListener(clickListener);
			takePictureBtn.setOnClickListener(clickListener);
			cancelBtn.setOnClickListener(clickListener);
		}
		picDialog.show();
	}
	
	/**
	 * 上传照片
	 */
	private void uploadPic(String picPath) {
		// A single-photo upload that shows the task's own progress. Its result arrives in
		// PicTaskCallback.
		PicUploadTask uploadTask = new PicUploadTask(GroupConsultationAddActivity.this, picPath);
		uploadTask.setShowProgress(true);
		uploadTask.setListener(new PicTaskCallback());
		uploadTask.execute();
	}
	
	/**
     * 处理新增申请会诊的医生
     */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The doctor, album and entity results are handled only with RESULT_OK and a non-null
		// Intent.
		if (resultCode == RESULT_OK && null != data) {
			if (requestCode == REQUEST_REFER_DOCTOR) {
				// The returned list replaces the old one completely. DoctorSearchActivity receives
				// the current doctors as its "doctors" extra and hands back the full selection.
				doctors.clear();  // 清空原列表
				price = 0;
				
				@SuppressWarnings("unchecked")
				List<DoctorForZZ> ds = (List<DoctorForZZ>) data.getSerializableExtra("doctors");
				doctors.addAll(ds);
				doctorAdapter.notifyDataSetChanged();
				ListViewUtils.setListViewHeight(doctorListView);
				
				// 计算总价格
				for (DoctorForZZ doctor : doctors) {
					// Each getPrice() must hold an integer string, or parseInt throws. For
					// example, prices "200" and "150" sum to 350, and the view shows "￥350".
					price += Integer.parseInt(doctor.getPrice());
				}
				
				priceView.setText("￥" + price);
			} else if (requestCode == albumRequestCode){
				// 从相册选择返回
				SysAlbumPicListBean sBean = (SysAlbumPicListBean) data.getSerializableExtra("KEY_SYSALBUM");
				if (null != sBean && null != sBean) {
					// A new album result replaces the previous batch before its uploads start.
					albumPics.clear();
					albumPics.addAll(sBean.getAlbumPicList());
					uploadAlbumPics();
				}
			} else if (requestCode == doctorEntityRequestCode) {
				// The entity ID arrives under the key "tityid" and is kept for later searches and
				// for the save.
				entityId = data.getStringExtra("tityid");
				String cesntername = data.getStringExtra("entityname");
				entityView.setText(cesntername);
			}
		}

		// Pictures from the health-file result go in at size()-1, ahead of the placeholder. For
		// example, [A, add] plus two new pictures becomes [A, B, C, add].
		if (requestCode == healthFileRequestCode && resultCode == RESULT_OK) {
			HealthFileDCBean dcBean = (HealthFileDCBean) data.getSerializableExtra("dcBean");
			picList.addAll(picList.size() -1, dcBean.getDcPicList());
			picAdapter.notifyDataSetChanged(); 
			ListViewUtils.setListViewHeight(picGrid);
		}
		// 拍照返回，上传照片
		if (requestCode == cameraRequestCode && resultCode == RESULT_OK && null != cameraFile) {
			uploadPic(cameraFile.getAbsolutePath());
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	/**
	 * 初始化首次诊断日期
	 */
	private void initFirstDate(){
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// 系统当前时间
		firstYear = calendar.get(Calendar.YEAR);
		firstMonth = calendar.get(Calendar.MONTH);
		firstDay = calendar.get(Calendar.DAY_OF_MONTH);
		// Defaults the first-diagnosis date to today and shows it right away.
		updateFirstDateView();
	}
	
	/**
	 * 显示首次诊断日期选择
	 */
	final void showFirstDatePicker() {
		// The dialog is created once. updateDate re-seeds it from the stored fields on each show,
		// so a picker that was cancelled earlier reopens on the last accepted date.
		if (null == firstDatePicker) {
			firstDatePicker = new DatePickerDialog(this,
					firstDateListener, firstYear, firstMonth, firstDay);
		}
		firstDatePicker.updateDate(firstYear, firstMonth, firstDay);
		firstDatePicker.show();
	}
	/**
	 * 显示首次诊断时间
	 */
	final void updateFirstDateView() {
		// Adds one to the month and zero-pads. For example, firstMonth 0 and firstDay 7 end in
		// "-01-07".
		StringBuilder builder = new StringBuilder().append(firstYear)
				.append("-").append((firstMonth + 1) < 10 ? "0" + (firstMonth + 1) : (firstMonth + 1))
				.append("-").append((firstDay < 10) ? "0" + firstDay : firstDay);
		firstDateView.setText(builder);
	}
	
	
	/**
	 * 初始化会诊日期
	 */
	private void initConsultDate() {
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// 系统当前时间
		consultYear = calendar.get(Calendar.YEAR);
		consultMonth = calendar.get(Calendar.MONTH);
		consultDay = calendar.get(Calendar.DAY_OF_MONTH);
		updateConsultDateView();
	}
	
	/**
	 * 显示会诊日期选择
	 */
	final void showConsultDatePicker() {
		if (null == consultationDatePicker) {
			consultationDatePicker = new DatePickerDialog(this,
					consultDateListener, consultYear, consultMonth, consultDay);
		}
		// Re-seeds the dialog from the stored consult fields on each show, as the first-date
		// picker does.
		consultationDatePicker.updateDate(consultYear, consultMonth, consultDay);
		consultationDatePicker.show();
	}
	
	/**
	 * 显示会诊日期
	 */
	final void updateConsultDateView() {
		// Uses the same yyyy-MM-dd padding as updateFirstDateView, but from the consult fields.
		StringBuilder builder = new StringBuilder().append(consultYear)
				.append("-").append((consultMonth + 1) < 10 ? "0" + (consultMonth + 1) : (consultMonth + 1))
				.append("-").append((consultDay < 10) ? "0" + consultDay : consultDay);
		consultationDateView.setText(builder);
	}
	
	/**
	 * 上传图片
	 */
	private void uploadAlbumPics() {
		// Dismisses any dialog left from an earlier batch before the counters are reset.
		if(progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		
		// An empty or null batch returns without showing the dialog or starting any task.
		if (null != albumPics && albumPics.size() > 0) {
			picTotal =  albumPics.size();
			picUploaded = 0;
			uploadedSizeView.setText(String.valueOf(picUploaded));
			totalSizeView.setText(String.valueOf(picTotal));
			progressDialog.show();
		} else {
			return;
		}
		
		// Starts one upload task per picked picture with the task progress turned off. The shared
		// dialog tracks the batch instead, through AlbumPicUploadCallback.
		for (int i = 0; i < picTotal; i++) {
			SysAlbumPicBean aPicBean = albumPics.get(i);
			PicUploadTask uploadTask = new PicUploadTask(GroupConsultationAddActivity.this, aPicBean.getPicPath());
			uploadTask.setShowProgress(false);
			uploadTask.setListener(new AlbumPicUploadCallback());
			uploadTask.execute();
		}
	}

	/**
	 * 页面事件处理监听器
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			// Dispatches by view ID. The same listener serves the page controls and the three
			// buttons in the picture dialog.
			if (id == R.id.ll_bingzhong) {
				//选择病种
				Intent intent = new Intent(GroupConsultationAddActivity.this, SearchEntityNameActivity.class);
				intent.putExtra("Entityids", entityId);
				startActivityForResult(intent, doctorEntityRequestCode);
			} else if (id == R.id.iv_title_back) {  // 回退
				finish();
			} else if (id == R.id.bt_save) {  // 保存会诊申请
				saveGroupConsultation();
			} else if (id == R.id.tv_first_date) {  // 选择初次诊断时间
				showFirstDatePicker();
			} else if (id == R.id.tv_consultation_date) {  // 选择会诊日期
				showConsultDatePicker();
			} else if (id == R.id.tv_consultation_time) {  // 选择会诊时间
				showTimePicker();
			} else if (id == R.id.cancelBtn) {  // 取消
				if (null != picDialog && picDialog.isShowing()){
					picDialog.dismiss();
				}
			} else if (id == R.id.albumSelectBtn) {  // 从相册选择
				if (null != picDialog && picDialog.isShowing()){
					picDialog.dismiss();
				}
				// 跳转到系统相册选择界面
				Intent sysAlbumIntent = new Intent(v.getContext(), SysAlbumShowActivity.class);
				startActivityForResult(sysAlbumIntent, albumRequestCode);
			} else if (id == R.id.takePictureBtn) {  // 拍照
				if (null != picDialog && picDialog.isShowing()){
					picDialog.dismiss();
				}
				
				// Only when storage is mounted does the capture go to a fixed file under external
				// storage, and only then is the camera started.
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				String sd = Environment.getExternalStorageState();
				if (sd.equals(Environment.MEDIA_MOUNTED)) {
					// The capture is written to a fixed Camera.jpg under external storage and
					// uploaded when the camera returns. Nothing happens when storage isn't mounted.
					String strpath = Environment.getExternalStorageDirectory()
							.getAbsolutePath()
							+ "/Camera.jpg";
					cameraFile = new File(strpath);
					Uri outputUri = Uri.fromFile(cameraFile);
					if (null != outputUri) {
						intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
					}
					startActivityForResult(intent, cameraRequestCode);
				}
			} else if (id == R.id.tv_add_doctor){
				// 选择需要会诊的医生	
				Intent intent = new Intent(GroupConsultationAddActivity.this, DoctorSearchActivity.class);
				intent.putExtra("ENTITY_ID", entityId);
				// The current selection is passed along, so the search screen can start from it
				// and return the full list.
				intent.putExtra("doctors", (Serializable) doctors);
				startActivityForResult(intent, REQUEST_REFER_DOCTOR);
			}
		}

		/**
		 * 保存会诊申请
		 */
		private void saveGroupConsultation(){
			// Checks run in this order: the four required text fields (trimmed, not blank), then
			// at least one doctor, then at least one picture. Only the first failure shows a
			// toast.
			if (!nameEdit.getText().toString().trim().equals("") && !ageEdit.getText().toString().trim().equals("")
					&& !firstReferralEdit.getText().toString().trim().equals("") && !firstReferralIdEdit.getText().toString().trim().equals("")) {
				if (doctors.size() > 0) {
					// The list always contains the placeholder, so a size above 1 means at least
					// one real picture.
					if (picList.size() > 1) {
						 operateView();
					} else {
						showToast("请上传病例照片或记录！");
					}
				} else {
					showToast("请选择会诊医生！");
				}
			} else {
				showToast("姓名，年龄，首次诊疗医生和诊断不能空！");
			}
		}
		
		
		/**
		 * 调用接口，保存会诊数据
		 */
		private void operateView() {
			
			// 删除最后一张默认图片
			List<HealthFileDCPicBean> uploadList = new ArrayList<HealthFileDCPicBean>(picList);
			uploadList.remove(uploadList.size()-1);
			final GroupConsultationAddTask operateAppoint = new GroupConsultationAddTask();
			// Builds "yyyy-MM-dd HH:mm" from the consult fields. For example, consultMonth 2,
			// consultDay 5, hour 9 and minute 5 end in "-03-05 09:05".
			StringBuilder builder1 = new  StringBuilder().append(consultYear).append("-")
			.append(consultMonth + 1 < 10 ? "0" + (consultMonth + 1) : (consultMonth + 1)).append("-")
			.append(consultDay < 10 ? "0" + consultDay : consultDay).append(" ")
			.append((hour < 10)? ("0" + hour) : hour ).append(":").append(minute < 10 ? "0" + minute : minute);
			
			// The first-diagnosis date is sent as yyyy-MM-dd, without a time.
			StringBuilder builder2 = new  StringBuilder().append(firstYear).append("-")
			.append(firstMonth + 1 < 10 ? "0" + (firstMonth + 1) : (firstMonth + 1)).append("-")
			.append(firstDay < 10 ? "0" + firstDay : firstDay);
			
			operateAppoint.setBtAgeEdit(ageEdit.getText().toString());
			operateAppoint.setBtNameEdit(nameEdit.getText().toString());
			operateAppoint.setBtFirstreferral(firstReferralEdit.getText().toString().trim());
			operateAppoint.setBtFirstreferralId(firstReferralIdEdit.getText().toString().trim());
			operateAppoint.setBtFirstreferralRemark(firstReferralRemarkEdit.getText().toString().trim());
			operateAppoint.setConsulations(doctors);
			operateAppoint.setHpdcBean(uploadList);
			operateAppoint.setGoodEntityIds(entityId);
			operateAppoint.setFirstDate(builder2.toString());
			operateAppoint.setConsuNuber(builder1.toString());
			// When neither radio button is checked, setSex is not called at all.
			if (boyRadio.isChecked()) {
				operateAppoint.setSex("1");
			} else if (girlRadio.isChecked()) {
				operateAppoint.setSex("0");
			}

			// On success the screen broadcasts "action.conconsultationlistread", returns RESULT_OK
			// to its caller and closes. On failure it shows the task's error message and stays
			// open.
			operateAppoint.setListener(new TaskStatusCallback() {
				
				@Override
				public void onTaskStarted() {
					showProgress();
				}
				
				@Override
				public void onTaskPostExecute(int resultCode, boolean success, String errorMsg) {
					dismissDialog();
					if (success) {
						showToast("会诊申请已发送！");
						sendBroadcast(new Intent("action.conconsultationlistread"));
						setResult(RESULT_OK, new Intent());
						finish();
					} else {
						showToast(errorMsg);
					}
				}
			});
			operateAppoint.execute();
		}
	};
	
	
	/**
	 * 设置首次诊断日期
	 */
	private DatePickerDialog.OnDateSetListener firstDateListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// Stores the picked date, with its zero-based month, and refreshes the label. The same
			// fields are later read by operateView.
			firstYear = year;
			firstMonth = monthOfYear;
			firstDay = dayOfMonth;
			updateFirstDateView();
		}
	};
	
	
	 /**
	  *  设置会诊日期
	  */
	private DatePickerDialog.OnDateSetListener consultDateListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// Stores the consult date, which operateView and the next showConsultDatePicker call
			// then use.
			consultYear = year;
			consultMonth = monthOfYear;
			consultDay = dayOfMonth;
			updateConsultDateView();
		}
	};
	
	
	/**
	 * 以下为页面控件与变量
	 */
	TextView addDoctorView; // 添加会诊医生
	Button saveButton;  // 保存按钮
	

	/*******************************************事件监听器******************************************************/
	/**
	 * 选择上传图片事件
	 */
	private class PicItemClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// DcPicAdapter.getItem gives the position, so the picture is read from the list
			HealthFileDCPicBean pic = picList.get(position);
			// Tapping the add tile opens the choice between camera and album. Tapping any real
			// picture opens the gallery.
			if (pic.getSmallImage().equals("addSmallImage")) {
				// 选择拍照和相册选择照片方式
				showPicDialog();
			} else {
				// 图片查看，不含末尾的添加图标
				GalleryBean galleryBean = new GalleryBean();
				List<BaseBean> imgList = new ArrayList<BaseBean>();
				// The placeholder is always last, so skipping it leaves every earlier picture at
				// its grid position. That position can then serve as the gallery index.
				for (HealthFileDCPicBean picBean : picList) {
					if (!"addSmallImage".equals(picBean.getSmallImage())) {
						BaseBean img = new BaseBean();
						img.setId(picBean.getId());
						img.setContent(picBean.getBigImage());
						imgList.add(img);
					}
				}
				galleryBean.setImgList(imgList);
				galleryBean.setCurrentItemIndex(position);
				Intent intent = new Intent(GroupConsultationAddActivity.this,
						EconConversationGalleryActivity.class);
				intent.putExtra("galleryBean", galleryBean);
				startActivity(intent);
			}
		}
	}

	/**
	 * 删除选中的图片
	 */
	private class PicItemLongClickListener implements OnItemLongClickListener{

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			HealthFileDCPicBean dcPic = picList.get(position);
			String smallImage = dcPic.getSmallImage();
			// The add tile cannot be deleted. Returning false for it leaves the long-click
			// unconsumed.
			if (!"addSmallImage".equals(smallImage)) {
				// 需要删除的图片
				picList.remove(position);
				// Removes only the tapped entry. Files already uploaded are left as they are.
				picAdapter.notifyDataSetChanged();
				ListViewUtils.setListViewHeight(picGrid);
				return true;
			}
			return false;
		}
	}
	
	
	/************************************** 会诊医生列表控制菜单 *******************************************/
	
	/**
	 * 菜单点击事件处理
	 */
	private class DoctorMenuItemClickListener implements OnMenuItemClickListener{
		@Override
		public void onMenuItemClick(int position, SwipeMenu menu, int index) {
			// Remembers the row, because removal waits for the confirmation dialog.
			deletePosition = position;
			selectorHelper.showMessage("确定删除当前申请医生吗？");
		}
	}
	/**
	 * 确认框点击后，管理会诊医生列表
	 */
	private class DoctorSelectCallback implements ActionListener{
		@Override
		public void onStart() {
			// onStart is treated as the confirmation and deletes the remembered row.
			onClicked(deletePosition, true);
		}

		@Override
		public void onStop() {
		}

		public void onClicked(int position, boolean isConfirmed) {
			if (isConfirmed){
				DoctorForZZ deleteDoc = doctors.get(position);
				doctors.remove(position);
				doctorAdapter.notifyDataSetChanged();
				ListViewUtils.setListViewHeight(doctorListView);
				// The new total is the displayed amount minus this doctor's price. For example,
				// "￥350" with a doctor priced 150 becomes "￥200".
				int price = Integer.parseInt(deleteDoc.getPrice());
				int totalPrice = Integer.valueOf(priceView.getText().toString().replace("￥", "")) - price;
				priceView.setText("￥"+totalPrice);
			}
		}

	}
	
	/**
	 *  删除需要会诊的医生
	 *
	 */
	private class DoctorMenuCreator implements SwipeMenuCreator {

		private Context context;

		public DoctorMenuCreator(Context context) {
			this.context = context;
		}

		@Override
		public void create(SwipeMenu menu) {
			SwipeMenuItem deletItem = new SwipeMenuItem(context);
			// A single delete item on a red background, with its width and text size taken from
			// dimension resources.
			deletItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x45, 0x6c)));
			deletItem.setWidth(getResources().getDimensionPixelSize(R.dimen.itemWidth));
			deletItem.setTitleSize(getResources().getDimensionPixelSize(R.dimen.itemTextSize));
			deletItem.setTitle(R.string.delete);
			deletItem.setTitleColor(Color.rgb(0xEE, 0xEE, 0xEE));
			menu.addMenuItem(deletItem);
		}
	}
	
	/****************************** 网络访问回调定义 ***********************************************/
	/**
	 * 图片上传回调
	 */
	private class PicTaskCallback extends PicUploadCallback{
		@Override
		public void onPicUploaded(String picId, String imageRemote, int resultCode, String errorMsg) {
			// A failed single upload adds nothing and shows no message.
			if (resultCode == BaseConstants.RESULT_SUCCESS) {
				HealthFileDCPicBean picBean = new HealthFileDCPicBean();
				// Photos uploaded one at a time share a fixed thumbnail and store the remote image
				// as the big image. They go in before the placeholder, and the grid height is not
				// recomputed.
				picBean.setId(picId);
				picBean.setSmallImage("c_xiaotu.png");
				picBean.setBigImage(imageRemote);				
				picList.add(picList.size() - 1, picBean);
				showToast("上传成功!");
				picAdapter.notifyDataSetChanged();
			}
		}	
	}
	
	/**
	 * 相册选择照片上传回调
	 */
	private class AlbumPicUploadCallback extends PicUploadCallback{

		@Override
		public void onPicUploaded(String picId, String imageRemote,
				int resultCode, String errorMsg) {
			// Every callback is counted, whether it succeeded or failed, so the dialog closes
			// after picTotal callbacks. For example, three picks with one failure close the dialog
			// after the third callback with two pictures added.
			picUploaded ++;
			uploadedSizeView.setText(String.valueOf(picUploaded));
			if (resultCode == BaseConstants.RESULT_SUCCESS) {
				HealthFileDCPicBean indexPicBean = new HealthFileDCPicBean();
				indexPicBean.setId(picId);
				indexPicBean.setSmallImage("c_xiaotu.png");
				indexPicBean.setBigImage(imageRemote);
				// Inserted before the placeholder, like the case-file insert in onActivityResult.
				picList.add(picList.size() - 1, indexPicBean);
				picAdapter.notifyDataSetChanged();
			}
			
			if (picUploaded == picTotal) {
				if (progressDialog.isShowing()){
					progressDialog.dismiss();
				}
				// The grid height is recomputed once, after the whole batch has finished.
				ListViewUtils.setListViewHeight(picGrid);
			}
		}
	}
	
	
	/**
	 * 设置会诊时间
	 */
	@SuppressLint("SimpleDateFormat")
	private class TimeSetListener implements TimePickerDialog.OnTimeSetListener{

		@Override
		public void onTimeSet(TimePicker view, int hour, int minute) {
			// The parameters shadow the fields, so the activity fields are named explicitly.
			// operateView and the next showTimePicker call read them from there.
			GroupConsultationAddActivity.this.hour = hour;
			GroupConsultationAddActivity.this.minute = minute;
			StringBuilder builder = new StringBuilder().append(hour < 10 ? "0" + hour : hour)
			.append(":").append(minute < 10 ? "0" + minute : minute);
			consultationTimeView.setText(builder);
		}
		
	}
	
	@Override
	protected void onCleanup() {
		
	}

	@Override
	public void onRetry() {
		
	}
	

}
