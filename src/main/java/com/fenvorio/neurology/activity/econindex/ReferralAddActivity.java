/*
 * Builds a new referral form with these fields: patient name, sex and age, a disease entity, a
 * date, referral text fields, a chosen doctor, a management switch and a picture grid. Other
 * screens report back through onActivityResult, keyed by request code: 120 for the doctor, 130 for
 * the entity, 100 for album pictures and 101 for a picture bundle. Album pictures are uploaded
 * with one task per picture while a non-cancelable dialog shows uploaded and total counts. The
 * grid list starts with an "add" placeholder as its last entry, and new pictures from request 101
 * are inserted before it.
 */
package com.fenvorio.neurology.activity.econindex;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.adapter.DcPicAdapter;
import com.fenvorio.neurology.bean.DoctorForZZ;
import com.fenvorio.neurology.bean.HealthFileDCBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.bean.SysAlbumPicBean;
import com.fenvorio.neurology.bean.SysAlbumPicListBean;
import com.fenvorio.neurology.task.PicUploadTask;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.ListViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReferralAddActivity extends BaseActivity {

	ImageView backButton;

	private TextView titleText;// 标题
	EditText applyNameEdit;
	RadioButton maleRadio;
	RadioButton femaleRadio;
	EditText applyAgeEdit;

	LinearLayout diseaseLayout;

	private TextView entityText;

	/**
	 * Id of the chosen disease entity, set from the request 130 result; empty until then.
	 */
	java.lang.String entityId = "";

	TextView dateText;
	EditText firstReferralEdit;
	EditText referralIdEdit;
	EditText referralRemarkEdit;

	LinearLayout addDoctorLayout;
	private TextView doctorNameText;

	private LinearLayout manageLayout;
	private ImageView manageSwitch;
	ImageView manageSwitchKnob;

	ImageView titleRightButton;

	GridView picGrid;
	/**
	 * Backing list for the picture grid; its last entry is the "add" placeholder created in
	 * initViews.
	 */
	List<HealthFileDCPicBean> picList;
	DcPicAdapter picAdapter;
	/**
	 * Request codes for the album picker (100) and for the screen that returns a HealthFileDCBean
	 * (101).
	 */
	private final int sysAlbumRequestCode = 100;
	private final int dcRequestCode = 101;

	Dialog imageSelectDialog;
	private View imageSelectView;
	private TextView imageSelectTitle;
	Button albumSelectButton;
	Button takePictureButton;
	Button cancelButton;

	/**
	 * Currently held date. Month is zero-based as Calendar returns it, so 0 is January.
	 */
	int year;
	int month;
	int day;

	private DatePickerDialog datePickerDialog;

	private List<SysAlbumPicBean> selectedAlbumPics;

	/**
	 * Counters shown in the upload dialog. uploadedPicCount is reset to 0 for each batch and is
	 * package-private, so classes in this package can reach it.
	 */
	int totalPicCount;
	int uploadedPicCount;

	/**
	 * Id of the first doctor returned for request 120; null until one is picked.
	 */
	java.lang.String doctorId;
	protected java.lang.String savedKey;
	protected int savedCount;

	Dialog uploadDialog;
	TextView uploadedSizeText;
	private TextView totalSizeText;
	/**
	 * Management switch state, on at start; updateSwitchState draws it.
	 */
	boolean isSwitchOn = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.activity_referral_new);

		initViews();

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		titleText = (TextView) findViewById(R.id.tv_cernn_text);

		backButton = (ImageView) findViewById(R.id.iv_title_back);
		titleRightButton = (ImageView) findViewById(R.id.iv_title_right);
		titleRightButton.setBackgroundResource(R.drawable.finish);
		titleText.setText(R.string.referral_new);
		backButton.setOnClickListener(clickListener);
		titleRightButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);
		titleRightButton.setVisibility(View.VISIBLE);

		TextView temp = (TextView) findViewById(R.id.tv_doctor_name);
		// The shared label above the name field is reused here with referral-name text.
		temp.setText("转诊名称");

		applyNameEdit = (EditText) findViewById(R.id.et_apply_name);
		maleRadio = (RadioButton) findViewById(R.id.boy);
		femaleRadio = (RadioButton) findViewById(R.id.girl);
		applyAgeEdit = (EditText) findViewById(R.id.et_apply_age);

		diseaseLayout = (LinearLayout) findViewById(R.id.ll_bingzhong);
		entityText = (TextView) findViewById(R.id.tv_entity);

		dateText = (TextView) findViewById(R.id.tv_first_date);

		firstReferralEdit = (EditText) findViewById(R.id.et_first_referral);
		referralIdEdit = (EditText) findViewById(R.id.et_first_referralID);
		referralRemarkEdit = (EditText) findViewById(R.id.et_first_referral_remak);

		addDoctorLayout = (LinearLayout) findViewById(R.id.ll_add_referral_doctor);
		doctorNameText = (TextView) findViewById(R.id.tv_referral_docname);

		manageLayout = (LinearLayout) findViewById(R.id.ll_manage);
		manageSwitch = (ImageView) findViewById(R.id.iv_manage_open);
		manageSwitchKnob = (ImageView) findViewById(R.id.iv_manage_white);

		addDoctorLayout.setVisibility(View.VISIBLE);
		manageLayout.setVisibility(View.VISIBLE);

		dateText.setOnClickListener(clickListener);
		addDoctorLayout.setOnClickListener(clickListener);
		diseaseLayout.setOnClickListener(clickListener);
		manageSwitchKnob.setOnClickListener(clickListener);

		// Fills year, month and day with today's date and writes it into dateText before any
		// picker is shown.
		initDate();

		picGrid = (GridView) findViewById(R.id.gv_image);
		picList = new ArrayList<HealthFileDCPicBean>();
		// The placeholder is marked only by its small image value "addSmallImage" and takes the
		// last grid position.
		HealthFileDCPicBean addpic = new HealthFileDCPicBean();
		addpic.setSmallImage("addSmallImage");
		picList.add(addpic);
		picAdapter = new DcPicAdapter(picList, this, picGrid);
		picGrid.setAdapter(picAdapter);
		// Grid height is recomputed from its items here and again after pictures are added.
		ListViewUtils.setListViewHeight(picGrid);
		picGrid.setOnItemClickListener(new PicGridItemClickListener(this));
		// The long-click listener gets the same list and adapter that the grid uses.
		picGrid.setOnItemLongClickListener(new PicGridItemLongClickListener(picList, picAdapter));
		
		
		// Refilled from the album result before each upload batch.
		selectedAlbumPics = new ArrayList<SysAlbumPicBean>();
		initUploadDialog();
	}
	
	private void initUploadDialog() {
		uploadDialog = new Dialog(this, R.style.econLittleProgressBar);
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View vContent = layoutInflater.inflate(
				R.layout.dialog_prograss_upload_pic, null);
		uploadDialog.setContentView(vContent);
		// Neither back nor an outside touch can cancel the dialog, so it stays until code
		// dismisses it.
		uploadDialog.setCanceledOnTouchOutside(false);
		uploadDialog.setCancelable(false);
		Window dialogWindow = uploadDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		
		// Dialog size is in raw pixels: 600 by 200 on screens with density 3 or more, otherwise
		// 400 by 120.
		double mdensity = this.getResources().getDisplayMetrics().density;
		if (mdensity >= 3) {
			dialogWindow.setLayout(600, 200);
		} else {
			dialogWindow.setLayout(400, 120);
		}
		
		uploadedSizeText = (TextView) vContent.findViewById(R.id.uploadedSize);
		totalSizeText = (TextView) vContent.findViewById(R.id.totalSize);
	}

	/**
	 * Builds the bottom-sheet dialog and its buttons on the first call only; later calls reuse and
	 * show it. All three buttons report to the activity's click listener.
	 */
	final void showImageSelectDialog() {
		if (imageSelectDialog == null) {
			imageSelectView = LayoutInflater.from(this).inflate(
					R.layout.dialog_conversation_image_select, null);
			imageSelectDialog = DialogFactory.createBottomSheetDialog(this,
					imageSelectView);
			imageSelectTitle = (TextView) imageSelectView
					.findViewById(R.id.titleText);
			imageSelectTitle.setText("选择照片");
			albumSelectButton = (Button) imageSelectView
					.findViewById(R.id.albumSelectBtn);
			takePictureButton = (Button) imageSelectView
					.findViewById(R.id.takePictureBtn);
			cancelButton = (Button) imageSelectView.findViewById(R.id.cancelBtn);

			albumSelectButton.setOnClickListener(clickListener);
			takePictureButton.setOnClickListener(clickListener);
			cancelButton.setOnClickListener(clickListener);
		}

		imageSelectDialog.show();
	}

	@Override
	protected void initData() {

	}

	/**
	 * Draws the switch from isSwitchOn. When on, it shows a green background with the knob aligned
	 * to the right edge; when off, a gray background with the knob aligned left. New layout params
	 * are set each time, so the previous alignment rule is dropped.
	 */
	final void updateSwitchState() {
		if (isSwitchOn) {
			manageSwitch.setBackgroundResource(R.drawable.switch_bg_green);
			RelativeLayout.LayoutParams rLp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			rLp.addRule(RelativeLayout.ALIGN_RIGHT,
					R.id.iv_manage_open);
			rLp.addRule(RelativeLayout.ALIGN_TOP, R.id.iv_manage_open);
			manageSwitchKnob.setLayoutParams(rLp);
		} else {
			manageSwitch.setBackgroundResource(R.drawable.switch_bg_gray);
			RelativeLayout.LayoutParams rLp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			rLp.addRule(RelativeLayout.ALIGN_LEFT, R.id.iv_manage_open);
			rLp.addRule(RelativeLayout.ALIGN_TOP, R.id.iv_manage_open);
			manageSwitchKnob.setLayoutParams(rLp);
		}
	}

	@Override
	public void initListeners() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && data != null) {
			if (requestCode == 120) {
				@SuppressWarnings("unchecked")
				List<DoctorForZZ> referrals = (List<DoctorForZZ>) data
						.getSerializableExtra("doctors");
				// Only the first doctor in the returned list is used. A null or empty list leaves
				// doctorId and the label unchanged.
				if (referrals != null && referrals.size() > 0) {
					doctorId = referrals.get(0).getDoctorId();
					java.lang.String doctorName = referrals.get(0).getDoctorName();
					doctorNameText.setText(doctorName);
				}
			} else if (requestCode == sysAlbumRequestCode) {
				SysAlbumPicListBean savedList = (SysAlbumPicListBean) data
						.getSerializableExtra("KEY_SYSALBUM");
				// The new selection replaces any earlier one, and uploads start at once.
				if (savedList != null) {
					selectedAlbumPics.clear();
					selectedAlbumPics.addAll(savedList.getAlbumPicList());
					uploadSelectedPics();
				}
			} else if(requestCode==130){
				// The entity result carries the id under "tityid" and the display name under
				// "entityname".
				entityId=data.getStringExtra("tityid");
				java.lang.String entityname=data.getStringExtra("entityname");
				entityText.setText(entityname);
			}
		}
		// This check is made separately from the block above. New pictures go before the
		// placeholder: with two pictures plus the placeholder, size is 3 and they are inserted at
		// index 2.
		if (requestCode == dcRequestCode
				&& resultCode == RESULT_OK) {
			HealthFileDCBean battBean = (HealthFileDCBean) data.getSerializableExtra("dcBean");

			picList.addAll(picList.size() - 1, battBean.getDcPicList());
			picAdapter.notifyDataSetChanged();
			ListViewUtils.setListViewHeight(picGrid);

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private View.OnClickListener clickListener = new AddReferralClickListener(this);

	/**
	 * Dismisses any dialog still showing first, and an empty or null selection returns with the
	 * dialog hidden. Otherwise it resets the counters to 0 of N, shows the dialog and starts one
	 * PicUploadTask per selected path. Each task runs without its own progress indicator and
	 * reports to a new PicUploadCallback3.
	 */
	private void uploadSelectedPics() {
		if (uploadDialog.isShowing()) {
			uploadDialog.dismiss();
		}

		if (null == selectedAlbumPics || selectedAlbumPics.size() <= 0)
			return;
		totalPicCount = selectedAlbumPics.size();
		uploadedPicCount = 0;
		uploadedSizeText.setText(java.lang.String.valueOf(uploadedPicCount));
		totalSizeText.setText(java.lang.String.valueOf(totalPicCount));
		uploadDialog.show();

		for (int i = 0; i < totalPicCount; i++) {
			SysAlbumPicBean savedPic = selectedAlbumPics.get(i);
			PicUploadTask task = new PicUploadTask(this,
					savedPic.getPicPath());
			task.setShowProgress(false);
			task.setListener(new PicUploadCallback3(this));
			task.execute();
		}
	}

	private void initDate() {
		Date todayDate = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(todayDate);
		this.year = calendar.get(Calendar.YEAR);
		this.month = calendar.get(Calendar.MONTH);
		this.day = calendar.get(Calendar.DATE);

		updateDateText();
	}

	/**
	 * Writes the date as year-month-day. Month is shifted to one-based, and both month and day are
	 * padded to two digits: month 2 and day 5 give "-03-05" after the year.
	 */
	final void updateDateText() {
		dateText.setText(new StringBuilder().append(year).append("-")
				.append((month + 1) < 10 ? "0" + (month + 1) : (month + 1))
				.append("-").append((day < 10) ? "0" + day : day));
	}

	private DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);

	/**
	 * The picker is created once, then reset before each show so it opens on the date held in
	 * year, month and day.
	 */
	final void showDatePicker() {
		if (datePickerDialog == null) {
			datePickerDialog = new DatePickerDialog(this, dateSetListener, year,
					month, day);
		}
		datePickerDialog.updateDate(year, month, day);
		datePickerDialog.show();
	}
}
