/*
 * Shows one existing case-history record passed in the intent as a HealthFileDCBean, filling the
 * date, remark and picture grid from it; tapping a picture opens the gallery at that picture. The
 * done button, camera, album and select-picture controls are hidden, and the grid has no
 * long-click listener. The same save, upload, delete and date-picker paths as the add screen are
 * present, with saveCaseHistory sending the record's own id and relation id. onCreate reads the
 * record before initView because loadRecord needs it.
 */
package com.fenvorio.neurology.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.CaseHistoryInfoPicAdapter;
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

public class ManagePatientCaseHistoryInfoActivity extends BaseActivity {

	private TextView titleText;
	ImageView titleBackImage, titleRightImage;

	TextView dayText;
	TextView remarkText;
	LinearLayout cameraLayout, albumLayout;
	TextView selectPicText;
	GridView picGrid;

	/**
	 * These differ from the add screen's 100 and 101 and are matched in onActivityResult.
	 */
	private final int albumRequestCode = 2000;
	private final int cameraRequestCode = 2001;

	File cameraFile;

	private DatePickerDialog datePicker;
	int year;
	int month;
	int day;

	/**
	 * Read in onCreate from KEY_HEALTHFILE_DC and used by loadRecord and saveCaseHistory with no
	 * null check, so the intent must carry it.
	 */
	private HealthFileDCBean caseHistoryRecord;
	private String type;

	private List<SysAlbumPicBean> albumPics;

	Dialog progressDialog;

	TextView uploadedSizeText;
	private TextView totalSizeText;

	int totalCount, uploadedCount;

	/**
	 * Set by loadRecord to the record's own picture list, the same object the adapter is given.
	 */
	List<HealthFileDCPicBean> picList;
	CaseHistoryInfoPicAdapter picAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_patient_casehistory_info);

		// get info from intent
		caseHistoryRecord = (HealthFileDCBean) getIntent().getSerializableExtra("KEY_HEALTHFILE_DC");
		type = getIntent().getStringExtra("type");

		initView();
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);
		titleBackImage = (ImageView) findViewById(R.id.iv_title_back);
		titleRightImage = (ImageView) findViewById(R.id.iv_title_right);
		titleText.setText(R.string.title_tv_casehistoryinfo);
		titleRightImage.setImageResource(R.drawable.btn_done_selector);
		titleBackImage.setOnClickListener(clickListener);
		titleRightImage.setOnClickListener(clickListener);

		titleBackImage.setVisibility(View.VISIBLE);
		// Unlike the add screen, the done button is hidden.
		titleRightImage.setVisibility(View.GONE);

		dayText = (TextView) findViewById(R.id.caseinfo_tv_day);
		remarkText = (TextView) findViewById(R.id.caseinfo_tv_remark);
		selectPicText = (TextView) findViewById(R.id.casehistory_tv_selectpic);
		picGrid = (GridView) findViewById(R.id.caseinfo_gv_image);

		cameraLayout = (LinearLayout) findViewById(R.id.caseinfo_ll_paiz);
		albumLayout = (LinearLayout) findViewById(R.id.caseinfo_ll_xiangc);

		// The picture-adding controls are hidden, so the screen only displays the record.
		cameraLayout.setVisibility(View.GONE);
		albumLayout.setVisibility(View.GONE);
		selectPicText.setVisibility(View.GONE);

		// set detailed info
		loadRecord();

		// Only a tap listener is set; unlike the add screen there is no long-click listener.
		picGrid.setOnItemClickListener(new InfoPicItemClickListener(this));

		// Must exist before any album or camera result reaches onActivityResult, which clears and
		// refills it.
		albumPics = new ArrayList<SysAlbumPicBean>();

	}

	/**
	 * Fills the screen from the record. The date goes through setDateFromString so the year, month
	 * and day fields match the text, then the remark is set, then the grid.
	 */
	private void loadRecord() {
		setDateFromString(caseHistoryRecord.getCourseDiseaseTime());

		remarkText.setText(caseHistoryRecord.getRemark());

		picList = caseHistoryRecord.getDcPicList();
		picAdapter = new CaseHistoryInfoPicAdapter(picList, this, picGrid);
		picGrid.setAdapter(picAdapter);
	}

	@Override
	public void initListener() {

	}

	private View.OnClickListener clickListener = new InfoClickListener(this);

	/**
	 * OnDateSetListener
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new InfoDateSetListener(this);

	/**
	 * Every branch needs returned data, including the camera one, whose picture is still read from
	 * cameraFile. Request code 1 carries a remark under KEY_STRING.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (intent != null) {
			if (requestCode == 1) {
				String remark = intent.getStringExtra("KEY_STRING");
				remarkText.setText(remark);
			} else if (requestCode == albumRequestCode && resultCode == Activity.RESULT_OK && intent != null) {
				SysAlbumPicListBean albumPicListBean = (SysAlbumPicListBean) intent
						.getSerializableExtra("KEY_SYSALBUM");
				if (albumPicListBean != null) {
					albumPics.clear();
					albumPics.addAll(albumPicListBean.getAlbumPicList());

					uploadPics();
				}

			} else if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK && cameraFile != null) {
				String picPath = cameraFile.getAbsolutePath();
				SysAlbumPicBean bean = new SysAlbumPicBean();
				bean.setPicPath(picPath);

				albumPics.clear();
				albumPics.add(bean);

				uploadPics();
			}

		}
	}

	/**
	 * Same as the add screen's save, except that the record's id and relation id fill the first
	 * two task arguments.
	 */
	final void saveCaseHistory() {
		String dayStr = dayText.getText().toString();
		String remark = remarkText.getText().toString();

		// Ids follow picList order; with no pictures the array prints as [].
		JSONArray picIdsArray = new JSONArray();
		if (picList != null && picList.size() > 0) {
			for (int i = 0; i < picList.size(); i++) {
				picIdsArray.put(picList.get(i).getId());
			}
		}
		String picIds = picIdsArray.toString();
		// save case history
		CourseDiseaseSaveTask task = new CourseDiseaseSaveTask(ManagePatientCaseHistoryInfoActivity.this,
				caseHistoryRecord.getId(), caseHistoryRecord.getRelationId(), dayStr, type, remark, picIds);
		task.setListener(new InfoSaveCallback(this));
		task.setShowProgress(true);
		task.execute();
	}

	/**
	 * Builds the gallery list from picList as id and big-image pairs and starts at the first entry
	 * whose big image equals the tapped one, or 0 if none does. Tapping the third of four pictures
	 * gives index 2.
	 */
	void openGallery(HealthFileDCPicBean picBean) {
		GalleryBean galleryBean = new GalleryBean();
		List<BaseBean> imgList = new ArrayList<BaseBean>();

		String currentImage = picBean.getBigImage();
		int initial_position = 0;

		if (picList != null && picList.size() > 0) {
			for (HealthFileDCPicBean bean : picList) {
				BaseBean countryNumBean = new BaseBean();
				countryNumBean.setId(bean.getId());
				countryNumBean.setContent(bean.getBigImage());

				imgList.add(countryNumBean);
			}

			if (imgList.size() > 0) {
				for (int i = 0; i < imgList.size(); ++i) {
					if (currentImage.equals(imgList.get(i).getContent())) {
						initial_position = i;
						break;
					}
				}
			}
		}

		galleryBean.setImgList(imgList);
		galleryBean.setCurrentItemIndex(initial_position);

		Intent intent = new Intent(this, EconConversationGalleryActivity.class);
		intent.putExtra("galleryBean", galleryBean);

		startActivity(intent);
	}

	/**
	 * Position must be a valid index into picList. Only the picture's id goes to the delete task,
	 * and its callback is also given the position.
	 */
	public void deletePic(int position) {
		HealthFileDCPicBean bean = picList.get(position);
		if (bean != null) {
			TradeLeadPicDeleteTask task = new TradeLeadPicDeleteTask(this, bean.getId());
			task.setShowProgress(true);
			task.setListener(new InfoDeletePicCallback(this, position));
			task.execute();
		}
	}

	/**
	 * Resets the counters to 0 of the batch size, shows the dialog and starts one upload task per
	 * picture with its own progress hidden. An empty batch does nothing.
	 */
	private void uploadPics() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (albumPics != null && albumPics.size() > 0) {
			totalCount = albumPics.size();
			uploadedCount = 0;
			uploadedSizeText.setText(String.valueOf(uploadedCount));
			totalSizeText.setText(String.valueOf(totalCount));
			progressDialog.show();

			for (int i = 0; i < totalCount; i++) {
				SysAlbumPicBean bean = albumPics.get(i);
				PicUploadTask task = new PicUploadTask(this, bean.getPicPath());
				task.setShowProgress(false);
				task.setListener(new InfoUploadPicCallback(this));
				task.execute();
			}
		}
	}

	/**
	 * Built once; updateDate on each call makes it open on the current field values.
	 */
	final void showDatePicker() {
		if (datePicker == null) {
			datePicker = new DatePickerDialog(this, dateSetListener, year, month, day);
		}
		datePicker.updateDate(year, month, day);
		datePicker.show();
	}

	/**
	 * Parses yyyy-MM-dd into the year, month and day fields and refreshes the text. On a
	 * ParseException the date stays at the current time, so the screen shows today.
	 */
	private void setDateFromString(String dateStr) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		try {
			date = format.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);

		updateDateText();
	}

	/**
	 * Shows year-month-day with the month made one-based and both parts padded to two digits, so
	 * month 10 and day 7 appear as -11-07 after the year.
	 */
	final void updateDateText() {
		dayText.setText(new StringBuilder().append(year).append("-")
				.append((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1)).append("-")
				.append((day < 10) ? ("0" + day) : day));
	}

}
