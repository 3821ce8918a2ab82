/*
 * Edits one existing case-history record received in the "KEY_HEALTHFILE_DC" extra. onCreate
 * copies the record's date, remark, picture list, id and relation id into fields, and initViews
 * binds them to a date text, a remark text and a picture grid. The done button posts the current
 * values through CourseDiseaseSaveTask. Pictures arrive three ways: the album screen started with
 * request 999 returns pictures that are appended straight to the grid, while the album picker
 * (2000) and the camera (2001) return local files that are each uploaded by a PicUploadTask under
 * a shared progress dialog. When the "ShowOnclick" extra is "false", the date, remark,
 * picture-selection and long-press listeners are removed and the done button is hidden.
 */
package com.fenvorio.neurology.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.CaseHistoryUpdatePicAdapter;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.GalleryBean;
import com.fenvorio.neurology.bean.HealthFileDCBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.bean.SysAlbumPicBean;
import com.fenvorio.neurology.bean.SysAlbumPicListBean;
import com.fenvorio.neurology.task.CourseDiseaseSaveTask;
import com.fenvorio.neurology.task.PicUploadTask;
import com.fenvorio.neurology.task.TradeLeadPicDeleteTask;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class ManagePatientCaseHistoryUpdataInfoActivity extends BaseActivity {
	
	/**
	 * Request codes matched in onActivityResult, kept apart from 1 (remark editor) and 999 (album
	 * screen that returns pictures already on the server).
	 */
	private final int albumRequestCode = 2000;		//相册选取
	private final int cameraRequestCode = 2001;		//相机拍摄

	private TextView titleText; // 标题
	ImageView titleBackIcon; // 返回
	ImageView titleRightIcon; // 完成
	
	LinearLayout priceLayout;		//价格布局
	LinearLayout cameraLayout;		//拍摄layout
	LinearLayout albumLayout;		//相册选取layout
		
	TextView dayText;		//日期
	TextView remarkText;	//备注
	TextView selectPicText; //选择图片
	GridView picGrid;
	
	/**
	 * Files of the current upload batch. Each album or camera return clears the list and refills
	 * it, so a new batch replaces the previous one.
	 */
	private List<SysAlbumPicBean> selectedAlbumPics; 	//选择的相册照片	
	
	Dialog uploadDialog; // 上传时显示的dialog
	TextView uploadedSizeText; // 已经上传的照片数量
	private TextView totalSizeText; // 需要上传的照片总数量
	/**
	 * Set to the batch size in uploadSelectedPics and shown as the dialog's total, while
	 * uploadedCount is reset to 0 at the same point.
	 */
	int totalPicCount; // 需要上传的照片数量
	int uploadedCount; // 已经上传的照片数量
	private File cameraFile; // 相机照片缓存文件
	/**
	 * Recreated on every camera click and read back when the camera returns. While it is null, no
	 * camera result is handled.
	 */
	private File tempFile; // 拍照图片缓存
	
	private HealthFileDCBean caseHistoryBean;
	private String courseDiseaseTime;
	private String remark;
	/**
	 * The initial empty list is replaced by whatever list the bean returns in loadCaseData. The
	 * adapter, submit, gallery and delete code all work on that list.
	 */
	List<HealthFileDCPicBean> picList = new ArrayList<HealthFileDCPicBean>();
	CaseHistoryUpdatePicAdapter picAdapter;
	private String id;
	private String relationId;
	private String showOnClick;
	
	private DatePickerDialog datePickerDialog;
	/**
	 * Date fields shared by parseAndSetDate, showDatePicker, updateDateText and dateSetListener.
	 * month is zero-based, as in Calendar.MONTH.
	 */
	int year;
	int month;
	int day;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		setContentView(R.layout.activity_manage_patient_casehistory_info);
		
		//获取传过来的信息
		caseHistoryBean = (HealthFileDCBean) getIntent().getSerializableExtra("KEY_HEALTHFILE_DC");
		showOnClick = getIntent().getStringExtra("ShowOnclick");
		
		// Must run before initViews because bindCaseData reads the fields it fills.
		loadCaseData();
		//组件初始化，事件加载，数据绑定。。。
		initViews();
	}
	

	private void loadCaseData() {
		
		courseDiseaseTime = caseHistoryBean.getCourseDiseaseTime();
		remark = caseHistoryBean.getRemark();
		picList = caseHistoryBean.getDcPicList();
		
		//病历修改需要用到
		id = caseHistoryBean.getId();
		relationId = caseHistoryBean.getRelationId();
	}

	@Override
	protected void initData() {
		
	}

	/**
	 * 病历修改
	 */
	@Override
	protected void initViews() {
		
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		titleBackIcon = (ImageView) findViewById(R.id.iv_title_back);
		titleRightIcon = (ImageView) findViewById(R.id.iv_title_right);
		
		titleText.setText(R.string.title_tv_casehistoryinfo);
		titleRightIcon.setImageResource(R.drawable.btn_done_selector);

		titleBackIcon.setOnClickListener(clickListener);
		titleRightIcon.setOnClickListener(clickListener);

		titleBackIcon.setVisibility(View.VISIBLE);
		titleRightIcon.setVisibility(View.VISIBLE);
		
		dayText = (TextView) findViewById(R.id.caseinfo_tv_day);
		remarkText = (TextView) findViewById(R.id.caseinfo_tv_remark);
		selectPicText = (TextView) findViewById(R.id.casehistory_tv_selectpic);
		picGrid = (GridView) findViewById(R.id.caseinfo_gv_image);
		
		priceLayout = (LinearLayout) findViewById(R.id.casehistory_ll_price);
		cameraLayout = (LinearLayout) findViewById(R.id.caseinfo_ll_paiz);
		albumLayout = (LinearLayout) findViewById(R.id.caseinfo_ll_xiangc);
		
		dayText.setOnClickListener(clickListener);
		remarkText.setOnClickListener(clickListener);
		selectPicText.setOnClickListener(clickListener);
		cameraLayout.setOnClickListener(clickListener);
		albumLayout.setOnClickListener(clickListener);
		
		// 显示出初始病历信息
		bindCaseData();

		// A tap on a grid item opens the large-image gallery. A long press is the entry point that
		// the read-only mode below removes.
		picGrid.setOnItemClickListener(new UpdateInfoPicItemClickListener(this));
		picGrid.setOnItemLongClickListener(new UpdateInfoPicItemLongClickListener(this));
		
		// 相册照片选择
		selectedAlbumPics = new ArrayList<SysAlbumPicBean>();
		// The dialog and its two text views must exist before any upload starts, because
		// uploadSelectedPics writes to them.
		initUploadDialog(); // 配置上传进度dialog

		// Only the exact string "false" disables editing; null or any other value keeps it. The
		// camera and album layouts keep their listeners in both modes.
		if ("false".equals(showOnClick)) {
		
			dayText.setOnClickListener(null);
			remarkText.setOnClickListener(null);
			selectPicText.setOnClickListener(null);
			titleRightIcon.setVisibility(View.GONE);
			picGrid.setOnItemLongClickListener(null);
		}
		
	}
	
	
	/**
	 * parseAndSetDate fills year, month, day and dayText. The adapter wraps picList, so a later
	 * change to picList followed by notifyDataSetChanged refreshes the grid.
	 */
	private void bindCaseData() {
		
		parseAndSetDate(courseDiseaseTime);
		remarkText.setText(remark);
		picAdapter = new CaseHistoryUpdatePicAdapter(picList, this, picGrid);
		picGrid.setAdapter(picAdapter);
		
	}
	
	/**
	 * 初始化进度条
	 */
	private void initUploadDialog() {
		uploadDialog = new Dialog(this, R.style.econLittleProgressBar);
		int layoutId = R.layout.dialog_prograss_upload_pic;
		View layout = LayoutInflater.from(this).inflate(layoutId, null);
		uploadDialog.setContentView(layout);
		uploadDialog.setCanceledOnTouchOutside(false);
		uploadDialog.setCancelable(false);
		Window window = uploadDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		
		// Window.setLayout takes raw pixels, so screens with density 3 or more get the larger
		// fixed box of 600 by 200, and all others get 400 by 120.
		if (getResources().getDisplayMetrics().density >= 3) {
			window.setLayout(600, 200);
		} else {
			window.setLayout(400, 120);
		}
		
		uploadedSizeText = (TextView) layout.findViewById(R.id.uploadedSize);
		totalSizeText = (TextView) layout.findViewById(R.id.totalSize);
	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Flips priceLayout on every returned result, whatever the request or result code. An
		// INVISIBLE layout is left unchanged.
		if (priceLayout.getVisibility() == View.VISIBLE) {
			priceLayout.setVisibility(View.GONE);
		} else if (priceLayout.getVisibility() == View.GONE) {
			priceLayout.setVisibility(View.VISIBLE);
		}
		
		
		// The remark result does not check resultCode. Any returned Intent replaces the remark
		// with its "KEY_STRING" value.
		if (requestCode == 1 && data != null) { // 引导医生获取备注	
			String val = data.getStringExtra("KEY_STRING");	
			remarkText.setText(val);
		} else if (requestCode == albumRequestCode && resultCode == RESULT_OK && data != null) { // 选择相册照片
			SysAlbumPicListBean picList = (SysAlbumPicListBean) data.getSerializableExtra("KEY_SYSALBUM");
			if (picList != null) { // 从系统相册返回
				selectedAlbumPics.clear();
				selectedAlbumPics.addAll(picList.getAlbumPicList());
				uploadSelectedPics();
			}
		} else if (requestCode == cameraRequestCode && resultCode == RESULT_OK && tempFile != null) { // 使用相机拍照返回
			String path = tempFile.getAbsolutePath();
			SysAlbumPicBean ap = new SysAlbumPicBean();
			ap.setPicPath(path);
			selectedAlbumPics.clear();
			selectedAlbumPics.add(ap);
			uploadSelectedPics();
		}
		
		/**
		 * 添加照片从相册中回来
		 */
		if (requestCode == 999 && data != null) {

			HealthFileDCBean albumBean = (HealthFileDCBean) data.getSerializableExtra("dcBean");
			picList.addAll(albumBean.getDcPicList());
			picAdapter.notifyDataSetChanged();
		}
		
	}
	
	/**
	 * 提交病历
	 */
	final void submitCaseHistory() {
		
		String day  = dayText.getText().toString();
		String remarkString = remarkText.getText().toString();
		JSONArray jsonArray = new JSONArray();

		if(picList != null && picList.size() > 0){
			for (int i = 0; i < picList.size(); i++) {
				jsonArray.put(picList.get(i).getId());
			}				
		}	
		
		String dcPicId = jsonArray.toString();
		
		CourseDiseaseSaveTask caseTask = new CourseDiseaseSaveTask(this, id, relationId, day, caseHistoryBean.getCourseDiseaseType(), remarkString, dcPicId, 0);
		caseTask.setListener(new UpdateInfoSaveCallback(this));
		caseTask.setShowProgress(true);
		caseTask.execute();
		
	}
	
	/**
	 * 查看大图
	 */
	void openGallery(HealthFileDCPicBean selectedPic) {
		// Builds an id and large-image URL pair for each picture, then starts the gallery at the
		// first entry whose URL equals the selected picture's. If the selected picture is third
		// with a unique URL, the index is 2. The index stays 0 when the list is empty or no URL
		// matches.
		int currentIndex = 0;
		GalleryBean galleryBean = new GalleryBean();
		List<BaseBean> bigImageList = new ArrayList<BaseBean>();
		String currentPicUrl = selectedPic.getBigImage();
		if (picList != null && picList.size() > 0) {
			BaseBean bb = null;
			for (HealthFileDCPicBean hcp : picList) {
				bb = new BaseBean();
				bb.setId(hcp.getId());
				bb.setContent(hcp.getBigImage());
				bigImageList.add(bb);
			}
			if (bigImageList.size() > 0) {
				for (int i = 0; i < bigImageList.size(); i++) {
					if (currentPicUrl.equals(bigImageList.get(i).getContent())) {
						currentIndex = i;
						break;
					}
				}
			}
		}
		galleryBean.setImgList(bigImageList);
		galleryBean.setCurrentItemIndex(currentIndex);
		Intent intent = new Intent(this, EconConversationGalleryActivity.class);
		intent.putExtra("galleryBean", galleryBean);
		startActivity(intent);
	}
	
	/**
	 * position must be a valid index into picList. It is handed to the delete callback along with
	 * the request so the result can be matched to that grid entry.
	 */
	public void deletePic(int position) {
		HealthFileDCPicBean hdp = picList.get(position);

		if (hdp != null) {
			TradeLeadPicDeleteTask deleteTask = new TradeLeadPicDeleteTask(this, hdp.getId());
			deleteTask.setShowProgress(true);
			deleteTask.setListener(new UpdateInfoDeletePicCallback(this, position));
			deleteTask.execute();
		}
	}
	
	/**
	 * 上传选择的照片
	 */
	private void uploadSelectedPics() {
		// Closes any dialog still open before resetting the counters, so each batch starts its
		// display at 0 of its own total.
		if (uploadDialog.isShowing()) {
			uploadDialog.dismiss();
		}
		if (selectedAlbumPics != null && selectedAlbumPics.size() > 0) {
			totalPicCount = selectedAlbumPics.size();
			uploadedCount = 0;
			uploadedSizeText.setText(String.valueOf(uploadedCount));
			totalSizeText.setText(String.valueOf(totalPicCount));
			uploadDialog.show(); 
			
			//每张照片单独上传
			for (int i = 0 ; i < totalPicCount; i++) {
				SysAlbumPicBean picbean = selectedAlbumPics.get(i);
				PicUploadTask task1 = new PicUploadTask(this, picbean.getPicPath());
				task1.setShowProgress(false);
				task1.setListener(new UpdateInfoUploadPicCallback(this));
				task1.execute();
			}
			
		}
	}

	@Override
	public void onRelease() {
		
	}
	
	
	
	/**
	 * The dialog is built once. updateDate then syncs it with the current fields on every show, so
	 * it opens at the parsed or last picked date.
	 */
	final void showDatePicker() {
		if (datePickerDialog == null) {
			datePickerDialog = new DatePickerDialog(this, dateSetListener, year, month, day);
		}
		datePickerDialog.updateDate(year, month, day);
		datePickerDialog.show();
	}
	
	/**
	 * Pads month and day to two digits and adds 1 to the zero-based month. For example, month 2
	 * and day 5 give "-03-05".
	 */
	final void updateDateText() {
		dayText.setText(new StringBuilder().append(year).append("-")
				.append((month + 1) < 10 ? "0" + (month + 1) : (month + 1))
				.append("-")
				.append((day < 10) ? "0" + day : day));
	}
	
	/**
	 * A null string keeps today's date. An unparsable string prints a stack trace and also falls
	 * back to today, because date still holds new Date().
	 */
	private void parseAndSetDate(String dateString) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();

		try {
			if (dateString != null) {
				date = sdf.parse(dateString);
			}
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		
		updateDateText();
	}
			
	/**
	 * 页面组件监听
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
			// Opens the album screen with a limit of 9 pictures; its result arrives as request
			// 999.
			case R.id.casehistory_tv_selectpic: // 选择相册
				//打开相册
				intent = new Intent(ManagePatientCaseHistoryUpdataInfoActivity.this, EconAlbumActivity.class);
				intent.putExtra("photoNum", 9);
				startActivityForResult(intent, 999);
				break;
			case R.id.iv_title_back:	
				finish();
				break;
			// An empty date silently blocks the submit. An empty remark is replaced with "无"
			// before submitting, so the saved remark is never empty.
			case R.id.iv_title_right:	
				//检查日期和备注
				if (TextUtils.isEmpty(dayText.getText())) {
					return;	
				}
				if (TextUtils.isEmpty(remarkText.getText())) {
					remarkText.setText("无");	
				}
				submitCaseHistory();
				break;
			case R.id.caseinfo_tv_remark:
				//传递备注信息
				intent = new Intent(ManagePatientCaseHistoryUpdataInfoActivity.this, InputEditActivity.class);
				intent.putExtra("KEY_STRING", (String) remarkText.getText().toString().trim());
				startActivityForResult(intent, 1);
				break;
			case R.id.caseinfo_tv_day:
				showDatePicker();
				break;
			case R.id.caseinfo_ll_paiz:	//相机拍照
				// The photo goes to the external storage root under a timestamp name, and the
				// camera writes it there through EXTRA_OUTPUT.
				tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
				intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); 
				// 指定调用相机拍照后照片的储存路径 
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile)); 
				startActivityForResult(intent, cameraRequestCode);
				break;
			case R.id.caseinfo_ll_xiangc:	//打开相册
				//打开相册
				intent = new Intent(ManagePatientCaseHistoryUpdataInfoActivity.this, EconAlbumActivity.class);
				startActivityForResult(intent, albumRequestCode);
				break;
			}
		}
	};
	
	/**
	 * 根据系统时间产生一个文件名
	 */
	@SuppressLint("SimpleDateFormat") 
	private String getPhotoFileName() {
		// Names have one-second resolution, so two photos taken in the same second get the same
		// file name.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dareFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
		return dareFormat.format(date) + ".jpg";
	}
	
	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		// Stores the picked values so the next showDatePicker opens at them. Writes the same
		// padded yyyy-MM-dd text as updateDateText.
		public void onDateSet(DatePicker view, int y, int m, int d) {
			year = y;
			month = m;
			day = d;
			String ms = null;
			String ds  = null;
			if ((m + 1)< 10) {
				ms = "0"+(m+1);
			}else {
				ms = ""+(m+1);
			}
			
			if (d < 10) {
				ds = "0"+d;
			}else {
				ds  = ""+d;
			}
			dayText.setText(y+"-"+ms+"-"+ds);
		}
	};
}
