/*
 * Application form for a project release. The doctor's existing data is requested through
 * ProjectDoctorInfoTask, using the projectId, projectReleaseId and flag taken from the starting
 * intent. The screen shows read-only profile fields and gender radios, a key-value table list, a
 * birthday picker and a photo grid. Photos come either from the album, where the returned Uri is
 * processed by LocalPicSelectTask first, or from the camera via photoFile. Both paths end in
 * PicUploadTask. The birthday is held in year, month and day, with month zero-based as in
 * Calendar, and updateBirthdayText renders those fields.
 */
package com.fenvorio.neurology.activity.econindex;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.activity.EconConversationGalleryActivity;
import com.fenvorio.neurology.adapter.DcPicAdapter;
import com.fenvorio.neurology.adapter.OpenClassKeyValueAdapter;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.GalleryBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.bean.KeyValueBean;
import com.fenvorio.neurology.task.LocalPicSelectTask;
import com.fenvorio.neurology.task.PicUploadTask;
import com.fenvorio.neurology.task.ProjectDoctorInfoTask;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.ListViewUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OpenClassApplyActivity extends BaseActivity {

	TextView deptText;
	TextView jobText;
	TextView phoneText;
	TextView companyText;
	EditText ageEdit;
	GridView imageGrid;
	ArrayList<HealthFileDCPicBean> picList;
	DcPicAdapter imageAdapter;

	Dialog selectDialog;
	private View dialogView;
	private TextView dialogTitle;
	Button albumButton;
	Button cameraButton;
	Button cancelButton;
	File photoFile;
	ImageView finishButton;
	String projectId;

	RadioButton boyRadio;
	RadioButton girlRadio;
	List<KeyValueBean> tableItems;
	OpenClassKeyValueAdapter tableAdapter;
	/**
	 * Being static, this field is shared by every instance, and each initViews overwrites it. That
	 * lets the static updateListHeight resize whichever table list was bound last.
	 */
	private static ListView tableList;

	private DatePickerDialog datePicker;
	int year;
	int month;
	int day;

	String projectReleaseId;
	String applyId = ""; // 已有申请的 id，新申请为空
	private TextView titleText;
	ImageView backButton;
	TextView birthdayText;
	TextView nameText;

	TextView unitText;
	private final int requestCodeAlbum=100;
	private final int requestCodeCamera =101;
	/**
	 * The default is replaced in onCreate by the intent extra, which is null when the extra is
	 * absent.
	 */
	String flag = "4";
	
	
	protected String emptyText = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// As in the other screens, views are bound and loading starts before super.onCreate.
		setContentView(R.layout.activity_openclass_apply);
		projectId = getIntent().getStringExtra("projectId");
		projectReleaseId = getIntent().getStringExtra("projectReleaseId");
		flag = getIntent().getStringExtra("flag");
		initViews();
		loadApplyInfo();
		super.onCreate(savedInstanceState);
	}
	private void loadApplyInfo(){
		ProjectDoctorInfoTask task = new ProjectDoctorInfoTask(this, projectId, projectReleaseId,flag);
		task.setShowProgress(true);
		task.setListener(new ApplyInfoCallback(this));
		task.execute();
	}
	
	@Override
	protected void onViewReady() {
	}

	@Override
	protected void initViews() {
		titleText = (TextView)findViewById(R.id.tv_cernn_text);
		backButton = (ImageView)findViewById(R.id.iv_title_back);
		finishButton = (ImageView)findViewById(R.id.iv_title_right);
		
		finishButton.setBackgroundResource(R.drawable.finish);
		titleText.setText("申请信息");
		
		finishButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
				
		finishButton.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		
		
		nameText = (TextView)findViewById(R.id.tv_name);
		boyRadio = (RadioButton)findViewById(R.id.boy);
		girlRadio = (RadioButton)findViewById(R.id.girl);
		// The gender radios display a value but cannot be changed by tapping.
		boyRadio.setClickable(false);
		girlRadio.setClickable(false);
		
		unitText = (TextView)findViewById(R.id.tv_unit);
		deptText = (TextView)findViewById(R.id.tv_dept);
		jobText = (TextView)findViewById(R.id.tv_job_name);
		phoneText = (TextView)findViewById(R.id.tv_phone);
		companyText = (TextView)findViewById(R.id.tv_entyname);
		ageEdit = (EditText)findViewById(R.id.et_age);
		birthdayText = (TextView)findViewById(R.id.tv_birthday);
		
		birthdayText.setOnClickListener(clickListener);
		
		tableList = (ListView)findViewById(R.id.lv_table);
		tableItems = new ArrayList<KeyValueBean>();
		tableAdapter = new OpenClassKeyValueAdapter(this, tableItems, tableList);
		tableList.setAdapter(tableAdapter);
		// The height is computed from the current content, which is still empty here.
		// updateListHeight needs to run again whenever the table rows change.
		updateListHeight();
		
		imageGrid = (GridView)findViewById(R.id.gv_image);
		picList = new ArrayList<HealthFileDCPicBean>();
		// picList always begins with one placeholder bean whose small image is the marker
		// "addSmallImage"; openGallery skips that marker.
		HealthFileDCPicBean bean = new HealthFileDCPicBean();
		bean.setSmallImage("addSmallImage");
		picList.add(bean);
		imageAdapter = new DcPicAdapter(picList, this, imageGrid);
		imageGrid.setAdapter(imageAdapter);
		ListViewUtils.setListViewHeight(imageGrid);
		imageGrid.setOnItemClickListener(new ApplyImageItemClickListener(this));
		imageGrid.setOnItemLongClickListener(new ApplyImageItemLongClickListener(this));
		
	}
	private View.OnClickListener clickListener = new OpenClassApplyClickListener(this);
	private DatePickerDialog.OnDateSetListener dateSetListener = new OpenClassDateSetListener(this);

	
	/**
	 * Builds the gallery from the real images only, then finds the tapped image by matching
	 * bigImage. For example, with picList [A, B, placeholder], tapping B gives imgList [A, B] and
	 * index 1. When nothing matches, the index stays 0.
	 */
	void openGallery(HealthFileDCPicBean bean) {

		GalleryBean galleryBean = new GalleryBean();
		List<BaseBean> imgList = new ArrayList<BaseBean>();
		int selectedIndex = 0;
		String imgStr = bean.getBigImage();
		if (null != picList && picList.size() > 0) {
			for (HealthFileDCPicBean picBean : picList) {
				BaseBean rb = new BaseBean();
				rb.setId(picBean.getId());
				rb.setContent(picBean.getBigImage());
				// Only entries without the placeholder marker are added to the gallery, so the
				// index found below counts real images only.
				if (!"addSmallImage".equals(picBean.getSmallImage())) {
					imgList.add(rb);
				}

			}
			if (imgList.size() > 0) {
				for (int i = 0; i < imgList.size(); i++) {
					if (imgStr.equals(imgList.get(i).getContent())) {
						selectedIndex = i;
						break;
					}
				}
			}
		}
		galleryBean.setImgList(imgList);
		galleryBean.setCurrentItemIndex(selectedIndex);
		Intent intent = new Intent(this, EconConversationGalleryActivity.class);
		intent.putExtra("galleryBean", galleryBean);
		startActivity(intent);
	}

	public static void updateListHeight() {
		ListViewUtils.setListViewHeight(tableList);
	}
	/**
	 * The bottom-sheet dialog and its three buttons are created on the first call and reused
	 * afterwards. Every button routes to the shared clickListener.
	 */
	final void showImageDialog() {
		if (selectDialog == null) {
			dialogView = LayoutInflater.from(this).inflate(
					R.layout.dialog_conversation_image_select, null);
			selectDialog = DialogFactory.createBottomSheetDialog(this, dialogView);
			dialogTitle=(TextView)dialogView.findViewById(R.id.titleText);
			dialogTitle.setText("选择照片");
			albumButton = (Button) dialogView.findViewById(R.id.albumSelectBtn);
			cameraButton = (Button) dialogView.findViewById(R.id.takePictureBtn);
			cancelButton = (Button) dialogView.findViewById(R.id.cancelBtn);
			albumButton.setOnClickListener(clickListener);
			cameraButton.setOnClickListener(clickListener);
			cancelButton.setOnClickListener(clickListener);
		}
		selectDialog.show();
	}
	/**
	 * Called directly for camera photos. Album picks reach upload through LocalPicSelectTask and
	 * its callback.
	 */
	final void uploadImage(String imagePath){
		PicUploadTask task=new PicUploadTask(this,imagePath);
		task.setShowProgress(true);
		task.setListener(new ImageUploadCallback(this));
		task.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Album results need the returned Intent for the image Uri, which is passed to
			// LocalPicSelectTask along with 720, 1280, an empty string and false.
			if (data != null && requestCode == requestCodeAlbum) {
				Uri imageFileUri = data.getData();
				LocalPicSelectTask task = new LocalPicSelectTask(this, imageFileUri,720,1280,"",false);
				task.setListener(new LocalPicCallback(this));
				task.execute();
			}
		}
		// Camera results ignore the Intent and upload photoFile, which must be set before the
		// camera is launched.
		if(requestCode==requestCodeCamera&&resultCode==RESULT_OK){
			if(photoFile!=null){
				uploadImage(photoFile.getAbsolutePath());
			}
		}
	}
	
	
	/**
	 * An empty or null value sets the fields to today's date. Otherwise the string is parsed as
	 * yyyy-MM-dd, so "1980-03-07" gives year 1980, month 2 and day 7.
	 */
	final void setBirthday(String d_birthday) {
		if (TextUtils.isEmpty(d_birthday)) {
			Date date = new Date();
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
		} else {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date();
			try {
				date = format.parse(d_birthday);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH);
				day = calendar.get(Calendar.DAY_OF_MONTH);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		updateBirthdayText();
	}
	/**
	 * The dialog is created once, and updateDate resynchronises it with the current fields on
	 * every call, so it always opens on the last chosen or loaded date.
	 */
	final void showDatePicker() {
		if (datePicker == null) {
			datePicker = new DatePickerDialog(this, dateSetListener, year, month,
					day);
		}
		datePicker.updateDate(year, month, day);
		datePicker.show();
	}
	
	/**
	 * Month is stored zero-based, so one is added for display. Month and day are zero-padded to
	 * two digits and the year is not padded: year 1980, month 2, day 7 shows as "1980-03-07".
	 */
	final void updateBirthdayText(){
		birthdayText.setText(new StringBuilder().append(year).append("-")
                .append((month + 1 ) < 10 ? "0" + (month + 1) : (month + 1)).append("-")
                .append((day < 10) ? "0" + day : day));
	}

	@Override
	public void onPageReset() {
	}
}
