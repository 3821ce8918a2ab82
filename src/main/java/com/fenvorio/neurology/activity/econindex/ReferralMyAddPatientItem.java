/*
 * Shows one referral's details in a form and, in one case, lets the user edit them and add
 * pictures. The intent's TITLE picks the detail query, and a load callback receives the result;
 * fillForm reads it from diagnosis. If TITLE is the my-referral string and the referral flag is
 * not "1", the form stays editable. The picture grid then ends with a placeholder entry whose
 * smallImage is "addSmallImage". In every other case the inputs are locked and grid taps open a
 * preview. Album pictures come back through onActivityResult and are uploaded one task per picture
 * behind a counting progress dialog.
 */
package com.fenvorio.neurology.activity.econindex;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.activity.EconConversationGalleryActivity;
import com.fenvorio.neurology.adapter.DcPicAdapter;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.GalleryBean;
import com.fenvorio.neurology.bean.HealthFileDCBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.bean.PatientDiagnosis;
import com.fenvorio.neurology.bean.SysAlbumPicBean;
import com.fenvorio.neurology.bean.SysAlbumPicListBean;
import com.fenvorio.neurology.task.PicUploadTask;
import com.fenvorio.neurology.task.ReferralDetailTask;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.ListViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReferralMyAddPatientItem extends BaseActivity {
	/**
	 * Request code for album selection; a matching OK result with data replaces albumPicList and
	 * starts the upload.
	 */
	private final int albumRequestCode = 100;
	
	/**
	 * Request code whose result carries a HealthFileDCBean; its pictures are inserted just before
	 * the last grid entry.
	 */
	private final int dcRequestCode = 101;
	
	private TextView applyNameView;
	
	private TextView applyDateView;
	
	private TextView phoneView;
	
	RadioButton boyRadio;
	
	RadioButton girlRadio;
	
	EditText ageInput;
	
	LinearLayout entityLayout;
	
	private TextView entityView;
	
	TextView newlyReferralDateView;
	
	EditText initialReferralInput;
	
	EditText initialSuggestInput;
	
	EditText remarkInput;
	
	GridView picGrid;
	
	/**
	 * Backs the picture grid. When the form is editable, the last element is the placeholder, not
	 * a real picture, so inserts go at size() - 1 and showGallery skips it.
	 */
	ArrayList<HealthFileDCPicBean> picList;
	
	DcPicAdapter picAdapter;
	
	Dialog imageSelectDialog;
	
	private View imageSelectView;
	
	private TextView imageSelectTitle;
	
	Button albumSelectButton;
	
	Button takePictureButton;
	
	Button cancelButton;
	
	private DatePickerDialog datePickerDialog;
	
	/**
	 * Created with the activity instance and handed to the date picker dialog when that dialog is
	 * first built.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new AddPatientDateSetListener(this);

	/**
	 * year, month and day hold the date behind the newly-referral field; month is zero-based as in
	 * Calendar.MONTH, so updateDateLabel adds one.
	 */
	int year;

	int month;

	int day;
	
	private TextView nameTitleView;
	
	private TextView nameView;
	
	private TextView titleView;

	ImageView backButton;

	ImageView rightButton;

	private String title;

	private List<SysAlbumPicBean> albumPicList;

	Dialog uploadProgressDialog;

	TextView uploadedSizeView;

	private TextView totalSizeView;

	/**
	 * Number of pictures in the current upload batch; set, together with uploadedPicCount, when
	 * uploadAlbumPics starts.
	 */
	int totalPicCount;

	int uploadedPicCount;
	
	private TextView doctorNameLabel;
	
	private TextView dateLabel;
	
	/**
	 * Must be assigned before fillForm runs, since fillForm reads every value from it without a
	 * null check.
	 */
	PatientDiagnosis diagnosis;
	
	String referralId;
	
	/**
	 * Comes from diagnosis in fillForm and is replaced by the "tityid" extra of a result with
	 * request code 130.
	 */
	String goodEntityIds;
	
	/**
	 * Empty until fillForm copies the patient name from diagnosis.
	 */
	String patientName = "";
	
	private View.OnClickListener clickListener = new AddPatientClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_referral_update_item);
		// TITLE decides the list type of the detail query here and, later, which mode fillForm
		// applies.
		title = getIntent().getStringExtra("TITLE");
		referralId = getIntent().getStringExtra("ID");
		initView();
		ReferralDetailTask task = null;
		// The my-referral title queries with list type 1, the other-referral title with list type
		// 0.
		if (getResources().getString(R.string.my_referral).equals(title)) {
			task = new ReferralDetailTask(this, referralId);
			task.setListType(1);
		} else if (getResources().getString(R.string.other_referral).equals(title)) {
			task = new ReferralDetailTask(this, referralId);
			task.setListType(0);
		}
		task.setShowProgress(true);
		// The details arrive asynchronously through this callback, after initView has already
		// built every view.
		task.setListener(new DiagnosisLoadCallback(this));
		task.execute();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		titleView = (TextView) findViewById(R.id.tv_cernn_text);
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		rightButton = (ImageView) findViewById(R.id.iv_title_right);
		rightButton.setBackgroundResource(R.drawable.finish);
		titleView.setText(title);
		backButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		backButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		applyNameView = (TextView) findViewById(R.id.tv_apply_name);
		applyDateView = (TextView) findViewById(R.id.tv_apply_date);
		phoneView = (TextView) findViewById(R.id.tv_phone);
		boyRadio = (RadioButton) findViewById(R.id.boy);
		girlRadio = (RadioButton) findViewById(R.id.girl);
		ageInput = (EditText) findViewById(R.id.et_apply_age);
		entityLayout = (LinearLayout) findViewById(R.id.ll_bingzhong);
		entityView = (TextView) findViewById(R.id.tv_entity);
		newlyReferralDateView = (TextView) findViewById(R.id.tv_first_date);
		initialReferralInput = (EditText) findViewById(R.id.et_first_referral);
		initialSuggestInput = (EditText) findViewById(R.id.et_first_referralID);
		remarkInput = (EditText) findViewById(R.id.et_first_referral_remak);
		doctorNameLabel = (TextView) findViewById(R.id.tv_doctor_name);
		dateLabel = (TextView) findViewById(R.id.tv_date);
		nameTitleView = (TextView) findViewById(R.id.tv_name_title);
		nameView = (TextView) findViewById(R.id.tv_name);
		nameTitleView.setText("转诊名称");
		picGrid = (GridView) findViewById(R.id.gv_image);
		// Until details load, the grid holds only the placeholder entry.
		picList = new ArrayList<HealthFileDCPicBean>();
		HealthFileDCPicBean addPic = new HealthFileDCPicBean();
		addPic.setSmallImage("addSmallImage");
		picList.add(addPic);
		picAdapter = new DcPicAdapter(picList, this, picGrid);
		picGrid.setAdapter(picAdapter);
		// The grid height is recomputed after every change to picList, here and in fillForm and
		// onActivityResult.
		ListViewUtils.setListViewHeight(picGrid);
		// 内容较多时可在输入框内滚动
		initialReferralInput.setMovementMethod(ScrollingMovementMethod.getInstance());
		initialSuggestInput.setMovementMethod(ScrollingMovementMethod.getInstance());
		entityLayout.setOnClickListener(clickListener);
		newlyReferralDateView.setOnClickListener(clickListener);
		initialReferralInput.setOnTouchListener(new FirstReferralTouchListener(this));
		initialSuggestInput.setOnTouchListener(new FirstReferralTouchListener(this));
		albumPicList = new ArrayList<SysAlbumPicBean>();
		// The progress dialog is built once here and reused by every upload batch.
		initProgressDialog();
	}

	/**
	 * Method：initProgressDialog<br>
	 * Description: 初始化图片上传进度框
	 */
	private void initProgressDialog() {
		uploadProgressDialog = new Dialog(this, R.style.econLittleProgressBar);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_prograss_upload_pic, null);
		uploadProgressDialog.setContentView(view);
		uploadProgressDialog.setCanceledOnTouchOutside(false);
		uploadProgressDialog.setCancelable(false);
		Window window = uploadProgressDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Screens with density 3.0 or more get a 600 by 200 pixel window; all others get 400 by
		// 120.
		if (metrics.density >= 3.0) {
			window.setLayout(600, 200);
		} else {
			window.setLayout(400, 120);
		}
		uploadedSizeView = (TextView) view.findViewById(R.id.uploadedSize);
		totalSizeView = (TextView) view.findViewById(R.id.totalSize);
	}

	/**
	 * Copies diagnosis into the views and chooses between the editable and read-only modes, then
	 * passes the newly-referral date to loadDate.
	 */
	final void fillForm() {
		String applyDate = diagnosis.getApplyDate();
		String doctorName = diagnosis.getDoctorName();
		String cellphone = diagnosis.getCellphone();
		String newlyReferralDate = diagnosis.getNewlyReferralDate();
		String initialReferral = diagnosis.getInitialReferral();
		String initialSuggest = diagnosis.getInitialSuggest();
		String age = diagnosis.getAge();
		String sex = diagnosis.getSex();
		goodEntityIds = diagnosis.getGoodEntityIds();
		String goodEntityName = diagnosis.getGoodEntityName();
		String remark = diagnosis.getRemark();
		String picMap = diagnosis.getPicMap();
		String referralFlag = diagnosis.getReferralFlag();
		patientName = diagnosis.getPatientName();
		// 图片列表
		if (!TextUtils.isEmpty(picMap)) {
			List<HealthFileDCPicBean> picListTmp = JSON.parseArray(picMap, HealthFileDCPicBean.class);
			picList.clear();
			picList.addAll(picListTmp);
			// clear() removed the placeholder, so it is appended again only in editable mode; for
			// example, two parsed pictures give a three-entry list with the placeholder at index
			// 2.
			if (getResources().getString(R.string.my_referral).equals(title) && !"1".equals(referralFlag)) {
				HealthFileDCPicBean addPic = new HealthFileDCPicBean();
				addPic.setSmallImage("addSmallImage");
				picList.add(picList.size(), addPic);
			}
			picAdapter.notifyDataSetChanged();
			ListViewUtils.setListViewHeight(picGrid);
		}
		// Only the two exact sex strings check a radio button; any other value, including null,
		// leaves both unchecked.
		if ("男".equals(sex)) {
			boyRadio.setChecked(true);
		} else if ("女".equals(sex)) {
			girlRadio.setChecked(true);
		}
		if (getResources().getString(R.string.my_referral).equals(title)) {
			doctorNameLabel.setText("受邀医生");
			dateLabel.setText("邀请日期");
			// Flag "1" makes even my own referral read-only: the finish button is hidden, the
			// inputs lose focusability and hints, the pickers lose their click listeners and the
			// radios are disabled.
			if ("1".equals(referralFlag)) {
				picGrid.setOnItemClickListener(new PicPreviewClickListener(this));
				rightButton.setVisibility(View.GONE);
				// 下面修改对应控件的状态为不可点击及修改
				ageInput.setFocusable(false);
				ageInput.setHint("");
				ageInput.setFocusableInTouchMode(false);
				initialReferralInput.setFocusable(false);
				initialReferralInput.setHint("");
				initialReferralInput.setFocusableInTouchMode(false);
				initialSuggestInput.setFocusable(false);
				initialSuggestInput.setHint("");
				initialSuggestInput.setFocusableInTouchMode(false);
				remarkInput.setFocusable(false);
				remarkInput.setHint("");
				remarkInput.setFocusableInTouchMode(false);
				entityLayout.setOnClickListener(null);
				newlyReferralDateView.setOnClickListener(null);
				boyRadio.setEnabled(false);
				girlRadio.setEnabled(false);
			} else {
				// Editable mode gets both a click and a long-click listener on the grid.
				picGrid.setOnItemClickListener(new PicItemClickListener3(this));
				picGrid.setOnItemLongClickListener(new PicItemLongClickListener2(this));
			}
		} else if (getResources().getString(R.string.other_referral).equals(title)) {
			doctorNameLabel.setText("申请人");
			dateLabel.setText("申请日期");
			picGrid.setOnItemClickListener(new PicPreviewClickListener2(this));
			rightButton.setVisibility(View.GONE);
			// 下面修改对应控件的状态为不可点击及修改
			ageInput.setFocusable(false);
			ageInput.setHint("");
			ageInput.setFocusableInTouchMode(false);
			initialReferralInput.setFocusable(false);
			initialReferralInput.setHint("");
			initialReferralInput.setFocusableInTouchMode(false);
			initialSuggestInput.setFocusable(false);
			initialSuggestInput.setHint("");
			initialSuggestInput.setFocusableInTouchMode(false);
			remarkInput.setFocusable(false);
			remarkInput.setHint("");
			remarkInput.setFocusableInTouchMode(false);
			entityLayout.setOnClickListener(null);
			newlyReferralDateView.setOnClickListener(null);
			boyRadio.setEnabled(false);
			girlRadio.setEnabled(false);
		}
		// The field values are written in both modes, after the mode has been applied.
		ageInput.setText(age);
		entityView.setText(goodEntityName);
		remarkInput.setText(remark);
		applyNameView.setText(doctorName);
		phoneView.setText(cellphone);
		applyDateView.setText(applyDate);
		newlyReferralDateView.setText(newlyReferralDate);
		initialReferralInput.setText(initialReferral);
		initialSuggestInput.setText(initialSuggest);
		nameView.setText(patientName);
		// loadDate sets year, month and day from this string and then rewrites the label through
		// updateDateLabel.
		loadDate(newlyReferralDate);
	}

	/**
	 * Method：showImageSelectDialog<br>
	 * Description:上传图片选择弹出框
	 */
	final void showImageSelectDialog() {
		// The bottom sheet and its buttons are built on the first call only and reused after that;
		// all three buttons share clickListener.
		if (imageSelectDialog == null) {
			imageSelectView = LayoutInflater.from(this).inflate(R.layout.dialog_conversation_image_select, null);
			imageSelectDialog = DialogFactory.createBottomSheetDialog(this, imageSelectView);
			imageSelectTitle = (TextView) imageSelectView.findViewById(R.id.titleText);
			imageSelectTitle.setText("选择照片");
			albumSelectButton = (Button) imageSelectView.findViewById(R.id.albumSelectBtn);
			takePictureButton = (Button) imageSelectView.findViewById(R.id.takePictureBtn);
			cancelButton = (Button) imageSelectView.findViewById(R.id.cancelBtn);
			albumSelectButton.setOnClickListener(clickListener);
			takePictureButton.setOnClickListener(clickListener);
			cancelButton.setOnClickListener(clickListener);
		}
		imageSelectDialog.show();
	}

	/**
	 * Method：showGallery<br>
	 * Description:图片预览查看
	 * 
	 * @param healthpickbean
	 */
	void showGallery(HealthFileDCPicBean healthpickbean) {
		// Collects the big-image URLs of the real pictures and opens the gallery at the one whose
		// URL matches the tapped picture. For example, with [A, B, placeholder] and B tapped, the
		// index is 1; with no match, it stays 0.
		GalleryBean bean = new GalleryBean();
		List<BaseBean> imgBeanList = new ArrayList<BaseBean>();
		// 大图片
		String bigImage = healthpickbean.getBigImage();
		int curIndex = 0;
		if (picList != null && picList.size() > 0) {
			for (HealthFileDCPicBean pic : picList) {
				// The BaseBean is built before the placeholder check and is simply dropped for the
				// placeholder.
				BaseBean baseBean = new BaseBean();
				baseBean.setId(pic.getId());
				baseBean.setContent(pic.getBigImage());
				if ("addSmallImage".equals(pic.getSmallImage())) {
					continue;
				}
				imgBeanList.add(baseBean);
			}

			if (imgBeanList.size() > 0) {
				for (int i = 0; i < imgBeanList.size(); i++) {
					if (bigImage.equals(imgBeanList.get(i).getContent())) {
						curIndex = i;
						break;
					}
				}
			}
		}
		bean.setImgList(imgBeanList);
		bean.setCurrentItemIndex(curIndex);
		Intent it = new Intent(this, EconConversationGalleryActivity.class);
		it.putExtra("galleryBean", bean);
		startActivity(it);
	}

	private void loadDate(String date) {
		// An empty date falls back to today's date.
		if (TextUtils.isEmpty(date)) {
			Date date1 = new Date();
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date1);
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
		} else {
			try {
				// Expects yyyy-MM-dd. On a parse error, year, month and day keep their earlier
				// values (0 before any set), and the label is still rewritten from them.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Date date2 = sdf.parse(date);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date2);
				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH);
				day = calendar.get(Calendar.DAY_OF_MONTH);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		updateDateLabel();
	}

	/**
	 * Method：showDatePicker<br>
	 * Description:日期选择框
	 */
	final void showDatePicker() {
		// The dialog is created once; updateDate on every call keeps it in step with the current
		// year, month and day fields.
		if (datePickerDialog == null) {
			datePickerDialog = new DatePickerDialog(this, dateSetListener, year, month, day);
		}
		datePickerDialog.updateDate(year, month, day);
		datePickerDialog.show();
	}

	final void updateDateLabel() {
		// Converts the zero-based month and pads month and day to two digits; for example, month 2
		// and day 7 give "-03-07".
		newlyReferralDateView.setText(new StringBuilder().append(year).append("-")
				.append((month + 1) < 10 ? "0" + (month + 1) : (month + 1)).append("-")
				.append((day < 10) ? "0" + day : day));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The album result and the request-code-130 result need both RESULT_OK and non-null data.
		if (resultCode == Activity.RESULT_OK && data != null) {
			if (requestCode == albumRequestCode) {
				SysAlbumPicListBean albumPicListBean = (SysAlbumPicListBean) data.getSerializableExtra("KEY_SYSALBUM");
				if (albumPicListBean != null) {
					albumPicList.clear();
					albumPicList.addAll(albumPicListBean.getAlbumPicList());
					uploadAlbumPics();// 开始上传图片
				}
			}else if (requestCode == 130) {
				goodEntityIds = data.getStringExtra("tityid");
				String entityName = data.getStringExtra("entityname");
				entityView.setText(entityName);
			}
		}
		if (requestCode == dcRequestCode && resultCode == Activity.RESULT_OK) {
			HealthFileDCBean healthFileDCBean = (HealthFileDCBean) data.getSerializableExtra("dcBean");
			// Inserting at size() - 1 puts the new pictures before the last entry, which in
			// editable mode is the placeholder.
			picList.addAll(picList.size() - 1, healthFileDCBean.getDcPicList());
			picAdapter.notifyDataSetChanged();
			ListViewUtils.setListViewHeight(picGrid);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Method：uploadAlbumPics<br>
	 * Description:上传所选相册图片
	 */
	private void uploadAlbumPics() {
		// Any dialog still open from an earlier batch is dismissed before the counts are reset.
		if (uploadProgressDialog.isShowing()) {
			uploadProgressDialog.dismiss();
		}
		if (albumPicList != null && albumPicList.size() > 0) {
			totalPicCount = albumPicList.size();
			uploadedPicCount = 0;
			uploadedSizeView.setText(String.valueOf(uploadedPicCount));
			totalSizeView.setText(String.valueOf(totalPicCount));
			uploadProgressDialog.show();
			// Starts one upload task per selected picture, all in this loop without waiting for
			// each other. Each task's own progress display is off, because the shared dialog shows
			// the counts.
			for (int i = 0; i < totalPicCount; i++) {
				SysAlbumPicBean sysAlbumPicBean = albumPicList.get(i);
				String imagePath = sysAlbumPicBean.getPicPath();
				PicUploadTask task = new PicUploadTask(this, imagePath);
				task.setShowProgress(false);
				task.setListener(new PicUploadCallback4(this));
				task.execute();
			}
		}
	}
	
	/**
	 * Empty; this activity does nothing on refresh or in initData.
	 */
	@Override
	public void refreshData() {
		
	}

	@Override
	protected void initData() {
		
	}
}
