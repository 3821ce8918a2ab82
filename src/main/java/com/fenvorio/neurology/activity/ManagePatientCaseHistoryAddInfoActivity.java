/*
 * Collects a case-history entry for the record whose id arrives in the intent: a date picked in a
 * dialog, a remark returned by another screen, and pictures taken by camera or chosen from an
 * album. Each picture result is copied into albumPics, and uploadPics starts one PicUploadTask per
 * picture behind a counting progress dialog, while picList holds the pictures the grid shows.
 * saveCaseHistory later sends the date text, the remark text and the ids from picList as a JSON
 * array. onCreate reads the intent before initView, and initView builds the grid and dialog that
 * the result and upload paths rely on.
 */
package com.fenvorio.neurology.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.adapter.CaseHistoryAddPicAdapter;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.GalleryBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.bean.SysAlbumPicBean;
import com.fenvorio.neurology.bean.SysAlbumPicListBean;
import com.fenvorio.neurology.task.CourseDiseaseSaveTask;
import com.fenvorio.neurology.task.PicUploadTask;
import com.fenvorio.neurology.task.TradeLeadPicDeleteTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

public class ManagePatientCaseHistoryAddInfoActivity extends BaseActivity {

	private TextView titleText;
	ImageView titleBackImage, titleRightImage;

	LinearLayout cameraLayout, albumLayout, priceLayout;

	TextView selectPicText;

	TextView dayText;
	TextView remarkText;
	GridView picGrid;

	String caseHistoryId;
	private String type;

	File cameraFile;

	private DatePickerDialog datePicker;
	int year;
	/**
	 * Zero-based, as Calendar returns it; updateDateText adds one before showing it.
	 */
	int month;
	int day;

	/**
	 * Request codes matched in onActivityResult; the info screen uses 2000 and 2001 for the same
	 * two results.
	 */
	private final int albumRequestCode = 100;
	private final int cameraRequestCode = 101;

	/**
	 * Pictures of the current upload batch; cleared and refilled on each camera or album result,
	 * so it only ever holds the latest batch.
	 */
	private List<SysAlbumPicBean> albumPics;

	Dialog progressDialog;

	TextView uploadedSizeText;
	private TextView totalSizeText;

	/**
	 * Per-batch counters reset by uploadPics and shown in the progress dialog's two text views.
	 */
	int totalCount, uploadedCount;

	/**
	 * Pictures shown in the grid; their ids are what saveCaseHistory sends, in list order.
	 */
	List<HealthFileDCPicBean> picList;
	CaseHistoryAddPicAdapter picAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_patient_casehistory_info);

		// get info from intent
		caseHistoryId = getIntent().getStringExtra("id");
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

		// Both title images are shown, the right one as the done button; the info screen hides
		// that one.
		titleBackImage.setVisibility(View.VISIBLE);
		titleRightImage.setVisibility(View.VISIBLE);

		dayText = (TextView) findViewById(R.id.caseinfo_tv_day);
		remarkText = (TextView) findViewById(R.id.caseinfo_tv_remark);
		selectPicText = (TextView) findViewById(R.id.casehistory_tv_selectpic);
		picGrid = (GridView) findViewById(R.id.caseinfo_gv_image);
		selectPicText = (TextView) findViewById(R.id.casehistory_tv_selectpic);
		priceLayout = (LinearLayout) findViewById(R.id.casehistory_ll_price);
		cameraLayout = (LinearLayout) findViewById(R.id.caseinfo_ll_paiz);
		albumLayout = (LinearLayout) findViewById(R.id.caseinfo_ll_xiangc);

		dayText.setOnClickListener(clickListener);
		remarkText.setOnClickListener(clickListener);
		selectPicText.setOnClickListener(clickListener);
		cameraLayout.setOnClickListener(clickListener);
		albumLayout.setOnClickListener(clickListener);

		// This same list object goes to the adapter, so the grid and saveCaseHistory read one
		// shared list.
		picList = new ArrayList<HealthFileDCPicBean>();

		picAdapter = new CaseHistoryAddPicAdapter(picList, this, picGrid);
		picGrid.setAdapter(picAdapter);

		picGrid.setOnItemClickListener(new AddInfoPicItemClickListener(this));
		picGrid.setOnItemLongClickListener(new AddInfoPicItemLongClickListener(this));

		// set date
		initDate();

		albumPics = new ArrayList<SysAlbumPicBean>();

		// init upload progress dialog
		initProgressDialog();
	}

	/**
	 * Builds the upload dialog once; it cannot be cancelled by back or an outside touch, so it
	 * stays until code dismisses it. Its size is in raw pixels: 600 by 200 when density is 3.0 or
	 * more, otherwise 400 by 120.
	 */
	private void initProgressDialog() {
		progressDialog = new Dialog(this, R.style.econLittleProgressBar);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_prograss_upload_pic, null);
		progressDialog.setContentView(view);

		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);

		Window dialogWindow = progressDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		float density = getResources().getDisplayMetrics().density;
		if (density >= 3.0) {
			dialogWindow.setLayout(600, 200);
		} else {
			dialogWindow.setLayout(400, 120);
		}

		// These views belong to the dialog's inflated layout, not the activity's, hence
		// view.findViewById.
		uploadedSizeText = (TextView) view.findViewById(R.id.uploadedSize);
		totalSizeText = (TextView) view.findViewById(R.id.totalSize);
	}

	@Override
	public void initListener() {

	}

	/**
	 * Field initializers run during construction, before onCreate, so both listeners exist by the
	 * time initView attaches them; each is given this activity.
	 */
	private View.OnClickListener clickListener = new AddInfoClickListener(this);

	/**
	 * OnDateSetListener
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new AddInfoDateSetListener(this);

	/**
	 * Handles three results: a remark under request code 250, an album selection, and a camera
	 * shot. Album and camera results both replace albumPics and start a new upload batch.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Runs on every result, whatever the request code or outcome: priceLayout flips between
		// VISIBLE and GONE, and an INVISIBLE layout is left unchanged.
		if (priceLayout.getVisibility() == View.VISIBLE) {
			priceLayout.setVisibility(View.GONE);
		} else if (priceLayout.getVisibility() == View.GONE) {
			priceLayout.setVisibility(View.VISIBLE);
		}
		// The remark branch checks only that data came back, not resultCode.
		if (requestCode == 250 && intent != null) {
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
			// The camera result is read from cameraFile, not from the returned data, so cameraFile
			// must be set before the camera is started.
			String picPath = cameraFile.getAbsolutePath();
			SysAlbumPicBean bean = new SysAlbumPicBean();
			bean.setPicPath(picPath);

			albumPics.clear();
			albumPics.add(bean);

			uploadPics();
		}
	}

	/**
	 * Date and remark are read straight from their text views, so what is sent is exactly what is
	 * shown, with the date in updateDateText's format.
	 */
	final void saveCaseHistory() {
		String dayStr = dayText.getText().toString();
		String remark = remarkText.getText().toString();

		// With no pictures the array is empty and prints as [], so picIds is never an empty
		// string.
		JSONArray picIdsArray = new JSONArray();
		if (picList != null && picList.size() > 0) {
			for (int i = 0; i < picList.size(); i++) {
				picIdsArray.put(picList.get(i).getId());
			}
		}
		String picIds = picIdsArray.toString();
		// save case history
		CourseDiseaseSaveTask task = new CourseDiseaseSaveTask(ManagePatientCaseHistoryAddInfoActivity.this, "",
				caseHistoryId, dayStr, type, remark, picIds);
		// The empty first argument sits where the info screen passes the existing record's id;
		// caseHistoryId goes where that screen passes the relation id.
		task.setListener(new AddInfoSaveCallback(this));
		task.setShowProgress(true);
		task.execute();

	}

	/**
	 * Opens the gallery on the whole picture list at the tapped picture. Each entry pairs a
	 * picture id with its big image, and the start index is the first entry whose big image equals
	 * the tapped one, or 0 if none matches. With three pictures and the second tapped, the index
	 * is 1.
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
	 * Looks the picture up by grid position, so position must be a valid index into picList. Only
	 * its id goes to the delete task, and the callback is also given the position.
	 */
	public void deletePic(int position) {
		HealthFileDCPicBean bean = picList.get(position);
		if (bean != null) {
			TradeLeadPicDeleteTask task = new TradeLeadPicDeleteTask(this, bean.getId());
			task.setShowProgress(true);
			task.setListener(new AddInfoDeletePicCallback(this, position));
			task.execute();
		}
	}

	/**
	 * Starts a batch: an open dialog is closed first, the counters reset to 0 of albumPics.size(),
	 * the dialog is shown and one upload task starts per picture. Each task hides its own progress
	 * so only this dialog shows. An empty batch does nothing. Two album picks start the dialog at
	 * 0 of 2.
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
				task.setListener(new AddInfoUploadPicCallback(this));
				task.execute();
			}
		}
	}

	/**
	 * The dialog is built once; calling updateDate every time makes it open on the current year,
	 * month and day fields rather than the ones it was built with.
	 */
	final void showDatePicker() {
		if (datePicker == null) {
			datePicker = new DatePickerDialog(this, dateSetListener, year, month, day);
		}
		datePicker.updateDate(year, month, day);
		datePicker.show();
	}

	/**
	 * Defaults the date fields and the shown text to today.
	 */
	private void initDate() {
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);

		updateDateText();
	}

	/**
	 * Shows year-month-day with the month made one-based and both parts padded to two digits:
	 * month 2 and day 5 appear as -03-05 after the year.
	 */
	final void updateDateText() {
		dayText.setText(new StringBuilder().append(year).append("-")
				.append((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1)).append("-")
				.append((day < 10) ? ("0" + day) : day));
	}

}
