/*
 * Shows one group consultation's patient record and lets the user edit it while the invitation is
 * still open. onCreate reads the consultation id and status extras from the launching Intent,
 * binds views in initView, and starts a ReferralDetailTask; patientDiagnosis must be set before
 * fillData copies it into the screen. inviteStatus drives most behaviour: "0" enables adding
 * pictures, the doctor swipe menu and the dialogs, while other values lock the inputs and show the
 * price or buttons according to payStatus. The date and time pickers, the picture grid and
 * onActivityResult share the year, month, day, hour and minute fields and picList.
 */
package com.fenvorio.neurology.activity.econindex;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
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

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.activity.EconConversationGalleryActivity;
import com.fenvorio.neurology.adapter.DcPicAdapter;
import com.fenvorio.neurology.adapter.DoctorListAdapter;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DoctorForZZ;
import com.fenvorio.neurology.bean.GalleryBean;
import com.fenvorio.neurology.bean.HealthFileDCBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.bean.PatientDiagnosis;
import com.fenvorio.neurology.bean.SysAlbumPicBean;
import com.fenvorio.neurology.bean.SysAlbumPicListBean;
import com.fenvorio.neurology.task.PicUploadTask;
import com.fenvorio.neurology.task.ReferralDetailTask;
import com.fenvorio.neurology.util.ConfirmDialog;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.ListViewUtils;
import com.fenvorio.neurology.view.MyListView;
import com.fenvorio.neurology.view.swipemenulistview.SwipeMenuCreator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GroupConsultationMyAddPatientItem extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before initView, because initView's findViewById calls need it.
		this.setContentView(R.layout.activity_referral_update_item);
		// Every extra is read as a String; a missing key leaves the field null. Comparisons such
		// as "0".equals(inviteStatus) are written constant-first, so a null status falls through
		// to the final else branch.
		title = getIntent().getStringExtra("TITLE");
		consultationId = getIntent().getStringExtra("ID");
		inviteStatus = getIntent().getStringExtra("inviteStatus");
		payStatus = getIntent().getStringExtra("paystatus");
		videoMeetingStatus = getIntent().getStringExtra(
				"startVideoMeetingStatus");
		meetingId = getIntent().getStringExtra(
				"meetingId");
		email = getIntent().getStringExtra("email");
		password = getIntent().getStringExtra("password");
		code = getIntent().getStringExtra("code");
		orderNum = getIntent().getStringExtra("orderNum");
		initView();

		// The same fetch (list type 2, with progress shown) is repeated in onActivityResult for
		// request code 120, so the screen can be reloaded after a child screen returns.
		ReferralDetailTask task = new ReferralDetailTask(this, consultationId);
		task.setListType(2);
		task.setShowProgress(true);
		task.setListener(new ConsultationFetchCallback(this));
		task.execute();
		// super.onCreate is called only after the views are bound and the fetch has started.
		super.onCreate(savedInstanceState);

	}

	@Override
	public void initData() {
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initView() {
		titleView = (TextView) findViewById(R.id.tv_cernn_text);
		backImage = (ImageView) findViewById(R.id.iv_title_back);
		rightImage = (ImageView) findViewById(R.id.iv_title_right);
		// The right title icon is set up here but stays hidden unless inviteStatus is "0".
		rightImage.setBackgroundResource(R.drawable.finish);
		titleView.setText(title);
		backImage.setOnClickListener(clickListener);
		rightImage.setOnClickListener(clickListener);
		backImage.setVisibility(View.VISIBLE);
		applyNameView = (TextView) findViewById(R.id.tv_apply_name);
		applyDateView = (TextView) findViewById(R.id.tv_apply_date);
		phoneView = (TextView) findViewById(R.id.tv_phone);
		referralDateView = (TextView) findViewById(R.id.tv_first_date);
		boyRadio = (RadioButton) findViewById(R.id.boy);
		girlRadio = (RadioButton) findViewById(R.id.girl);
		ageInput = (EditText) findViewById(R.id.et_apply_age);
		diseaseLayout = (LinearLayout) findViewById(R.id.ll_bingzhong);
		entityNameView = (TextView) findViewById(R.id.tv_entity);
		consultationDateView = (TextView) findViewById(R.id.tv_consultation_date);
		consultationTimeView = (TextView) findViewById(R.id.tv_consultation_time);
		firstReferralInput = (EditText) findViewById(R.id.et_first_referral);
		firstSuggestInput = (EditText) findViewById(R.id.et_first_referralID);
		firstRemarkInput = (EditText) findViewById(R.id.et_first_referral_remak);
		addDoctorView = (TextView) findViewById(R.id.tv_add_doctor);
		consultationDateLayout = (LinearLayout) findViewById(R.id.ll_consultation_date);
		consultationDateLayout.setVisibility(View.VISIBLE);
		titleDoctorView = (TextView) findViewById(R.id.tv_title_doctor);
		saveLayout = (RelativeLayout) findViewById(R.id.rl_save);
		patientNameView = (TextView) findViewById(R.id.tv_name);

		picGridView = (GridView) findViewById(R.id.gv_image);
		// picList starts with one placeholder bean whose small image is the sentinel
		// "addSmallImage"; openGallery filters on this sentinel, and onActivityResult inserts new
		// pictures in front of it.
		picList = new ArrayList<HealthFileDCPicBean>();
		HealthFileDCPicBean pbean = new HealthFileDCPicBean();
		pbean.setSmallImage("addSmallImage");
		picList.add(pbean);
		picAdapter = new DcPicAdapter(picList, GroupConsultationMyAddPatientItem.this, picGridView);
		picGridView.setAdapter(picAdapter);
		// The grid's height is recalculated after each change to picList, because the grid sits
		// inside a scrolling page.
		ListViewUtils.setListViewHeight(picGridView);

		updateButton = (Button) findViewById(R.id.bt_update);
		gotoButton = (Button) findViewById(R.id.bt_goto);
		priceView = (TextView) findViewById(R.id.tv_prics);
		saveTextView = (TextView) findViewById(R.id.tv_save);

		doctorListView = (MyListView) findViewById(R.id.lv_add_doctors);
		// The doctor list only shows the doctors from the record, so pull-to-load and
		// pull-to-refresh are both turned off.
		doctorListView.setPullLoadEnable(false);
		doctorListView.setPullRefreshEnable(false);

		doctorList = new ArrayList<DoctorForZZ>();
		doctorAdapter = new DoctorListAdapter(this, doctorList);
		doctorListView.setAdapter(doctorAdapter);

		// The title comparison only makes the add-doctor link and the list visible; the
		// other-consultation branch changes nothing, and the inviteStatus checks below can hide
		// the link again.
		if (getResources().getString(R.string.my_consultation).equals(title)) {
			addDoctorView.setVisibility(View.VISIBLE);
			doctorListView.setVisibility(View.VISIBLE);
		} else if (getResources()
				.getString(R.string.other_consultation).equals(title)) {
		}

		firstReferralInput.setMovementMethod(ScrollingMovementMethod
				.getInstance());
		firstSuggestInput.setMovementMethod(ScrollingMovementMethod
				.getInstance());
		addDoctorView.setOnClickListener(clickListener);
		updateButton.setOnClickListener(clickListener);
		gotoButton.setOnClickListener(clickListener);
		saveTextView.setOnClickListener(clickListener);
		diseaseLayout.setOnClickListener(clickListener);
		// One touch-listener class serves both multi-line inputs, which were also given
		// ScrollingMovementMethod above so their text can scroll.
		firstReferralInput.setOnTouchListener(new FirstReferralTouchListener(this));
		firstSuggestInput.setOnTouchListener(new FirstReferralTouchListener(this));
		// "0" is the editable state: swipe menu, item clicks, choice dialog and alert dialog are
		// wired only here. The update and goto buttons stay hidden.
		if ("0".equals(inviteStatus)) {
			rightImage.setVisibility(View.VISIBLE);
			doctorAdapter.setStatusMode(0);
			addDoctorView.setVisibility(View.VISIBLE);
			initMenuCreator();
			doctorListView.setMenuCreator(swipeMenuCreator);
			doctorListView
					.setOnMenuItemClickListener(new DoctorMenuItemClickListener(
							this));
			doctorListView.setOnItemClickListener(new DoctorItemClickListener(
					this));
			choiceDialogHelper = new ConfirmDialog(this);
			choiceDialogHelper.setListener(new ChoiceCallback(this));
			updateButton.setVisibility(View.GONE);
			gotoButton.setVisibility(View.GONE);
			initAlertDialog();
		} else if ("1"
				.equals(inviteStatus)
				|| "2"
						.equals(inviteStatus)) {
			doctorAdapter.setStatusMode(0);
			addDoctorView.setVisibility(View.GONE);
			saveLayout.setVisibility(View.VISIBLE);
			titleDoctorView.setVisibility(View.VISIBLE);
			priceView.setVisibility(View.GONE);
			saveTextView.setVisibility(View.GONE);
			updateButton.setVisibility(View.GONE);
			gotoButton.setVisibility(View.GONE);

		} else if ("3".equals(inviteStatus)
				|| "4"
						.equals(inviteStatus)) {
			doctorAdapter.setStatusMode(1);
			addDoctorView.setVisibility(View.GONE);
			saveLayout.setVisibility(View.VISIBLE);
			titleDoctorView.setVisibility(View.VISIBLE);

			if ("1".equals(payStatus)) {
				priceView.setVisibility(View.GONE);
				saveTextView.setVisibility(View.GONE);
			} else {
				priceView.setVisibility(View.VISIBLE);
				saveTextView.setVisibility(View.VISIBLE);
			}

			updateButton.setVisibility(View.VISIBLE);
			gotoButton.setVisibility(View.VISIBLE);
		}
		// 其他
		else {
			doctorAdapter.setStatusMode(1);
			addDoctorView.setVisibility(View.GONE);
			saveLayout.setVisibility(View.VISIBLE);
			titleDoctorView.setVisibility(View.VISIBLE);
			if ("1".equals(payStatus)) {
				priceView.setVisibility(View.GONE);
				saveTextView.setVisibility(View.GONE);
			} else {
				priceView.setVisibility(View.VISIBLE);
				saveTextView.setVisibility(View.VISIBLE);
			}

			updateButton.setVisibility(View.VISIBLE);
			gotoButton.setVisibility(View.VISIBLE);
		}

		// The album list is created here so that onActivityResult can clear and refill it without
		// a null check.
		albumPicList = new ArrayList<SysAlbumPicBean>();
		initUploadDialog();
	}

	/**
	 * Builds the upload progress dialog once. It cannot be cancelled by touch or the back key, so
	 * it stays up until code dismisses it.
	 */
	private void initUploadDialog() {
		uploadDialog = new Dialog(this, R.style.econLittleProgressBar);

		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.dialog_prograss_upload_pic, null);
		uploadDialog.setContentView(view);
		uploadDialog.setCanceledOnTouchOutside(false);
		uploadDialog.setCancelable(false);
		Window dialogWindow = uploadDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);

		float density = getResources().getDisplayMetrics().density;
		// setLayout takes pixel sizes: screens at density 3.0 or above get 600x200, all others get
		// 400x120.
		if (density >= 3.0) {
			dialogWindow.setLayout(600, 200);
		} else {
			dialogWindow.setLayout(400, 120);
		}

		// These two counters are the dialog's "uploaded / total" labels, filled by uploadPics.
		uploadedSizeView = (TextView) view.findViewById(R.id.uploadedSize);
		totalSizeView = (TextView) view.findViewById(R.id.totalSize);
	}

	/**
	 * Requires patientDiagnosis to be set; every getter below is called on it directly. Copies the
	 * record into the views, then locks the inputs unless inviteStatus is "0".
	 */
	final void fillData() {
		applyId = patientDiagnosis.getApplyId();
		String applyDate = patientDiagnosis.getApplyDate();
		String applyName = patientDiagnosis.getApplyName();
		String applyCellphone = patientDiagnosis.getApplyCellphone();
		String initialReferral = patientDiagnosis.getInitialReferral();
		String initialSuggest = patientDiagnosis.getInitialSuggest();
		String appointDateStr = patientDiagnosis.getAppointDateStr();
		String sex = patientDiagnosis.getSex();
		String age = patientDiagnosis.getAge();
		String goodEntityName = patientDiagnosis.getGoodEntityName();
		entityIds = patientDiagnosis.getGoodEntityIds();
		String remark = patientDiagnosis.getRemark();
		String picMap = patientDiagnosis.getPicMap();
		String newlyReferralDate = patientDiagnosis.getNewlyReferralDate();
		String patientName = patientDiagnosis.getPatientName();
		// A non-empty picMap is parsed with fastjson as a JSON array of picture beans, and the
		// parsed list replaces picList. The add placeholder goes back at the end only in the
		// editable state. When picMap is empty, picList keeps just the placeholder from initView.
		if (!TextUtils.isEmpty(picMap)) {
			List<HealthFileDCPicBean> fileList = JSON
					.parseArray(picMap, HealthFileDCPicBean.class);
			picList.clear();
			picList.addAll(fileList);
			if ("0".equals(inviteStatus)) {
				HealthFileDCPicBean bean = new HealthFileDCPicBean();
				bean.setSmallImage("addSmallImage");
				picList.add(picList.size(), bean);
			}
			picAdapter.notifyDataSetChanged();
			ListViewUtils.setListViewHeight(picGridView);

		}
		// The sex field is matched against the male and female characters; any other value leaves
		// both radio buttons unchecked.
		if ("男".equals(sex)) {
			boyRadio.setChecked(true);
		} else if ("女".equals(sex)) {
			girlRadio.setChecked(true);
		}

		// In the editable state, a tap on a picture goes to PicItemClickListener and a long press
		// goes to a listener that holds picList and the adapter. In every other state, a tap only
		// opens the viewer.
		if ("0".equals(inviteStatus)) {

			picGridView.setOnItemClickListener(new PicItemClickListener(this));
			picGridView.setOnItemLongClickListener(new PicGridItemLongClickListener(picList, picAdapter));

		} else {
			picGridView.setOnItemClickListener(new PicItemViewListener(this));

			// A field is made read-only by turning off both kinds of focus and clearing its hint;
			// the listeners on the disease row, the date and time views and the add-doctor link
			// are removed as well.
			ageInput.setFocusable(false);
			ageInput.setHint("");
			ageInput.setFocusableInTouchMode(false);

			firstReferralInput.setFocusable(false);
			firstReferralInput.setHint("");
			firstReferralInput.setFocusableInTouchMode(false);

			firstSuggestInput.setFocusable(false);
			firstSuggestInput.setHint("");
			firstSuggestInput.setFocusableInTouchMode(false);

			firstRemarkInput.setFocusable(false);
			firstRemarkInput.setHint("");
			firstRemarkInput.setFocusableInTouchMode(false);
			diseaseLayout.setOnClickListener(null);
			consultationDateView.setOnClickListener(null);
			consultationTimeView.setOnClickListener(null);
			addDoctorView.setOnClickListener(null);

			boyRadio.setEnabled(false);
			girlRadio.setEnabled(false);
		}
		// Parses the referral date into referralYear, referralMonth and referralDay. The raw
		// string is still written to referralDateView further down, so the view shows the server
		// text while the fields seed the picker.
		setReferralDate(newlyReferralDate);
		// appointDateStr is parsed twice: once here with a date-only pattern, once in
		// setConsultationTime with a date-and-time pattern.
		setConsultationDate(appointDateStr);
		setConsultationTime(appointDateStr);
		applyNameView.setText(applyName);
		phoneView.setText(applyCellphone);

		applyDateView.setText(applyDate);
		ageInput.setText(age);
		entityNameView.setText(goodEntityName);
		firstRemarkInput.setText(remark);

		applyNameView.setText(applyName);
		phoneView.setText(applyCellphone);

		applyDateView.setText(applyDate);
		referralDateView.setText(newlyReferralDate);
		firstReferralInput.setText(initialReferral);
		firstSuggestInput.setText(initialSuggest);
		patientNameView.setText(patientName);

		// add doctors
		List<DoctorForZZ> dzs = patientDiagnosis.getForZZs();
		// With no doctors the method returns here, so doctorList and the price label keep their
		// earlier contents.
		if (dzs == null || dzs.size() <= 0) {
			return;
		}
		doctorList.clear();
		doctorList.addAll(dzs);
		int total = 0;
		// Each doctor is marked as checked, and its price is added to the total. The price must be
		// a plain integer string, because Integer.parseInt throws otherwise. Prices 200 and 150,
		// for example, show a total of 350.
		for (DoctorForZZ doctor : doctorList) {
			doctor.setCleckflag(true);
			int price = Integer.parseInt(doctor.getPrice());
			total += price;
		}
		priceView.setText("合计:￥" + total);
		doctorAdapter.notifyDataSetChanged();
		ListViewUtils.setListViewHeight(doctorListView);
	}

	private void initMenuCreator() {
		// Only the editable state calls this, and it must run before setMenuCreator, which
		// receives the field.
		swipeMenuCreator = new DoctorSwipeMenuCreator(this);
	}

	/**
	 * Parses a date-and-time string into consultationHour and consultationMinute. An empty string,
	 * or text that fails to parse, leaves date at the current time. Each part is zero-padded to
	 * two digits, so hour 9 and minute 5 display as "09:05".
	 */
	private void setConsultationTime(String dateStr) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = new Date();
		if (TextUtils.isEmpty(dateStr)) {
			date = new Date();
		} else {
			try {
				date = sdf.parse(dateStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		consultationHour = calendar.get(Calendar.HOUR_OF_DAY);
		consultationMinute = calendar.get(Calendar.MINUTE);
		StringBuilder sb = new StringBuilder();
		sb.append(consultationHour < 10 ? "0" + consultationHour
				: consultationHour).append(":");
		sb.append(consultationMinute < 10 ? "0" + consultationMinute
				: consultationMinute);
		consultationTimeView.setText(sb);
	}

	/**
	 * A new 24-hour dialog is built on every call, seeded from the stored hour and minute.
	 * TimeSetListener receives the activity to apply the chosen time.
	 */
	public void showTimePicker() {
		this.timePickerDialog = new TimePickerDialog(
				GroupConsultationMyAddPatientItem.this, new TimeSetListener(
						this), this.consultationHour, this.consultationMinute,
				true);
		this.timePickerDialog.updateTime(this.consultationHour,
				this.consultationMinute);
		this.timePickerDialog.show();
	}

	/**
	 * An empty string uses today's date. If parsing fails, the three referral fields keep their
	 * previous values, which are all zero before any successful set. Calendar.MONTH is zero-based,
	 * so referralMonth ranges from 0 to 11.
	 */
	private void setReferralDate(String dateStr) {
		if (TextUtils.isEmpty(dateStr)) {
			Date date = new Date();
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			referralYear = calendar.get(Calendar.YEAR);
			referralMonth = calendar.get(Calendar.MONTH);
			referralDay = calendar.get(Calendar.DAY_OF_MONTH);
		} else {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Date date = sdf.parse(dateStr);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				referralYear = calendar.get(Calendar.YEAR);
				referralMonth = calendar.get(Calendar.MONTH);
				referralDay = calendar.get(Calendar.DAY_OF_MONTH);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		updateReferralDateText();
	}

	/**
	 * The dialog is created once and reused. updateDate pushes the current fields into it each
	 * time, so a reopened dialog shows the latest chosen date and not the one it was built with.
	 */
	final void showReferralDatePicker() {
		if (this.referralDatePicker == null) {
			this.referralDatePicker = new DatePickerDialog(this,
					this.referralDateListener, this.referralYear,
					this.referralMonth, this.referralDay);
		}

		this.referralDatePicker.updateDate(this.referralYear,
				this.referralMonth, this.referralDay);
		this.referralDatePicker.show();
	}

	/**
	 * Adds 1 to the zero-based month before padding, so month index 2 and day 7 display as
	 * "-03-07".
	 */
	final void updateReferralDateText() {
		StringBuilder sb = new StringBuilder();
		sb.append(referralYear).append("-");
		sb.append(referralMonth + 1 < 10 ? "0" + (referralMonth + 1)
				: referralMonth + 1).append("-");
		sb.append(referralDay < 10 ? "0" + (referralDay) : referralDay);
		referralDateView.setText(sb);
	}

	/**
	 * Same parsing as setConsultationTime, but with a date-only pattern. SimpleDateFormat.parse
	 * reads from the start of the string and ignores trailing text, so a value that also carries a
	 * time still yields its date. On failure the current date is used.
	 */
	private void setConsultationDate(String dateStr) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		if (TextUtils.isEmpty(dateStr)) {
			date = new Date();
		} else {
			try {
				date = sdf.parse(dateStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		consultationYear = calendar.get(Calendar.YEAR);
		consultationMonth = calendar.get(Calendar.MONTH);
		consultationDay = calendar.get(Calendar.DAY_OF_MONTH);
		updateConsultationDateText();
	}

	/**
	 * Like showReferralDatePicker, the dialog is built lazily once and re-synced from the
	 * consultation fields before every show.
	 */
	final void showConsultationDatePicker() {
		if (this.consultationDatePicker == null) {
			this.consultationDatePicker = new DatePickerDialog(this,
					this.consultationDateListener, this.consultationYear,
					this.consultationMonth, this.consultationDay);
		}

		this.consultationDatePicker.updateDate(this.consultationYear,
				this.consultationMonth, this.consultationDay);
		this.consultationDatePicker.show();
	}

	/**
	 * Formats the consultation fields as yyyy-MM-dd, with the month shifted from zero-based and
	 * both month and day padded to two digits.
	 */
	final void updateConsultationDateText() {
		StringBuilder sb = new StringBuilder();
		sb.append(consultationYear).append("-");
		sb.append(consultationMonth + 1 < 10 ? "0" + (consultationMonth + 1)
				: consultationMonth + 1).append("-");
		sb.append(consultationDay < 10 ? "0" + (consultationDay)
				: consultationDay);
		consultationDateView.setText(sb);
	}

	/**
	 * The bottom sheet is inflated only on the first call. Its three buttons go to the shared
	 * click listener, which tells them apart by view. It writes to the same dialogView field as
	 * initAlertDialog, so the field holds whichever view was inflated last.
	 */
	final void showImageSelectDialog() {
		if (imageSelectDialog == null) {
			// 自定义Dialog
			LayoutInflater mInflater = LayoutInflater
					.from(GroupConsultationMyAddPatientItem.this);
			dialogView = mInflater.inflate(
					R.layout.dialog_conversation_image_select, null);
			imageSelectDialog = DialogFactory.createBottomSheetDialog(
					GroupConsultationMyAddPatientItem.this, dialogView);
			imageSelectTitleView = (TextView) dialogView
					.findViewById(R.id.titleText);
			imageSelectTitleView.setText("选择照片");
			// 从相册选择
			albumSelectButton = (Button) dialogView
					.findViewById(R.id.albumSelectBtn);
			takePictureButton = (Button) dialogView
					.findViewById(R.id.takePictureBtn);
			cancelButton = (Button) dialogView.findViewById(R.id.cancelBtn);

			albumSelectButton.setOnClickListener(clickListener);
			takePictureButton.setOnClickListener(clickListener);
			cancelButton.setOnClickListener(clickListener);
		}

		imageSelectDialog.show();
	}

	/**
	 * Builds the viewer's list from picList without the add placeholder, and opens it at the
	 * picture whose big image equals the tapped bean's. If none matches, the viewer starts at
	 * index 0. When picList has real pictures, the tapped bean's big image must be non-null, since
	 * equals is called on it.
	 */
	void openGallery(HealthFileDCPicBean bean) {
		GalleryBean galleryBean = new GalleryBean();
		List<BaseBean> imgList = new ArrayList<BaseBean>();
		int currentItemIndex = 0;
		String bigImage = bean.getBigImage();
		if (picList != null && picList.size() > 0) {
			for (HealthFileDCPicBean dcPicBean : picList) {
				BaseBean baseBean = new BaseBean();
				baseBean.setId(dcPicBean.getId());
				baseBean.setContent(dcPicBean.getBigImage());
				if (!"addSmallImage".equals(dcPicBean.getSmallImage())) {
					imgList.add(baseBean);
				}
			}
			if (imgList.size() > 0) {
				for (int i = 0; i < imgList.size(); i++) {
					String content = imgList.get(i).getContent();
					if (bigImage.equals(content)) {
						currentItemIndex = i;
						break;
					}
				}
			}
		}
		galleryBean.setImgList(imgList);
		galleryBean.setCurrentItemIndex(currentItemIndex);
		Intent intent = new Intent(this, EconConversationGalleryActivity.class);
		intent.putExtra("galleryBean", galleryBean);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results that are OK and carry data are handled in this switch. Other request codes
		// fall through with no action.
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
				// 120 reloads the whole record with the same task settings as onCreate, and the
				// reload refills the screen.
				case 120:
					ReferralDetailTask task = new ReferralDetailTask(
							GroupConsultationMyAddPatientItem.this, consultationId);

					task.setListType(2);
					task.setShowProgress(true);
					task.setListener(new ConsultationFetchCallback(
							GroupConsultationMyAddPatientItem.this));
					task.execute();
					break;
				case 130:
					// 130 returns a new disease entity. The ids are kept for later use, and only
					// the name is shown.
					entityIds = data.getStringExtra("tityid");
					String entityname = data.getStringExtra("entityname");
					entityNameView.setText(entityname);
					break;
				// albumRequestCode can be a case label because it is a final int set from a
				// constant, which makes it a compile-time constant.
				case albumRequestCode:
					SysAlbumPicListBean sysAlbumPicListBean = (SysAlbumPicListBean) data
							.getSerializableExtra("KEY_SYSALBUM");// 返回值

					// The selected album pictures replace albumPicList, and one upload per picture
					// starts at once.
					if (sysAlbumPicListBean != null) {
						albumPicList.clear();
						albumPicList.addAll(sysAlbumPicListBean.getAlbumPicList());
						uploadPics();
					}
					break;

			}
		}
		// This check runs outside the data-null guard above. It inserts the returned pictures in
		// front of the last element, so the add placeholder stays at the end of the grid.
		if (requestCode == dcRequestCode && resultCode == RESULT_OK) {
			HealthFileDCBean dcbean = (HealthFileDCBean) data.getSerializableExtra("dcBean");
			picList.addAll(picList.size() - 1, dcbean.getDcPicList());
			picAdapter.notifyDataSetChanged();
			ListViewUtils.setListViewHeight(picGridView);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Built only in the editable state. It inflates the input dialog once and keeps its title,
	 * content, two inputs and buttons in fields, so the shared click listener can read and fill
	 * them.
	 */
	private void initAlertDialog() {
		// 自定义Dialog
		LayoutInflater mInflater = LayoutInflater
				.from(GroupConsultationMyAddPatientItem.this);
		dialogView = mInflater.inflate(R.layout.dialog_alert_input, null);
		dialogTitleView = (TextView) dialogView.findViewById(R.id.dialogTitle);
		dialogContentView = (TextView) dialogView
				.findViewById(R.id.dialogContent);
		dialogPicInput = (EditText) dialogView.findViewById(R.id.dialogPic);
		dialogInfoInput = (EditText) dialogView.findViewById(R.id.dialoginfo);
		dialogOkButton = (Button) dialogView.findViewById(R.id.dialogOk);
		dialogCancelButton = (Button) dialogView.findViewById(R.id.dialogCancel);

		dialogTitleView.setText(R.string.dialogTitleStr);
		dialogOkButton.setOnClickListener(clickListener);
		dialogCancelButton.setOnClickListener(clickListener);

		confirmDialog = DialogFactory.createCenterDialog(
				GroupConsultationMyAddPatientItem.this, dialogView);
	}

	/**
	 * Any upload dialog still showing is dismissed first, so a new batch starts from a closed
	 * dialog with its counters reset to 0 of N. One PicUploadTask per picture then runs, each with
	 * its own progress indicator off, so that only this dialog shows progress.
	 */
	private void uploadPics() {
		if (uploadDialog.isShowing()) {
			uploadDialog.dismiss();
		}
		if (albumPicList != null && albumPicList.size() > 0) {
			// totalPicCount is set before the tasks start, and uploadedPicCount is reset here for
			// each batch.
			this.totalPicCount = albumPicList.size();
			uploadedPicCount = 0;
			uploadedSizeView.setText(String.valueOf(uploadedPicCount));
			totalSizeView.setText(String.valueOf(totalPicCount));
			uploadDialog.show();
			for (int i = 0; i < totalPicCount; i++) {
				SysAlbumPicBean bean = albumPicList.get(i);
				PicUploadTask task = new PicUploadTask(this, bean.getPicPath());
				task.setShowProgress(false);
				task.setListener(new UploadCallback(this));
				task.execute();
			}
		}
	}

	private TextView titleView;

	ImageView backImage;

	ImageView rightImage;

	/**
	 * Set from the record in fillData; package-visible, like most fields here, so the listener
	 * classes in this package can read them.
	 */
	String applyId;
	/**
	 * Governs editability: "0" is editable, "1" and "2" show doctors in status mode 0, and every
	 * other value uses status mode 1 with the update and goto buttons.
	 */
	private String inviteStatus;
	ConfirmDialog choiceDialogHelper;
	private RelativeLayout saveLayout;
	private String title;
	String consultationId;

	private TextView titleDoctorView;

	private SwipeMenuCreator swipeMenuCreator;

	// 组件
	private TextView applyNameView;
	private TextView applyDateView;
	private TextView phoneView;
	TextView addDoctorView;


	private LinearLayout consultationDateLayout;

	/**
	 * Filled from the record's doctors; every entry is marked checked, and their prices add up to
	 * the total shown in priceView.
	 */
	List<DoctorForZZ> doctorList;
	DoctorListAdapter doctorAdapter;
	Button updateButton;
	Button gotoButton;
	MyListView doctorListView;
	TextView priceView;
	TextView saveTextView;

	protected PatientDiagnosis patientDiagnosis;
	/**
	 * Request code for the album picker; its result carries a SysAlbumPicListBean under
	 * "KEY_SYSALBUM".
	 */
	private final int albumRequestCode = 100;

	protected int mode;

	TextView referralDateView;

	TextView consultationDateView;
	TextView consultationTimeView;

	EditText firstReferralInput;
	EditText firstSuggestInput;

	EditText firstRemarkInput;


	RadioButton boyRadio;
	RadioButton girlRadio;

	EditText ageInput;

	LinearLayout diseaseLayout;

	private TextView entityNameView;

	/**
	 * Starts as the record's entity ids and is replaced when request 130 returns.
	 */
	String entityIds;

	String meetingId;

	String email;

	String password;

	String code;

	/**
	 * "1" hides the price total and the save text in the status 3, 4 and other branches.
	 */
	private String payStatus;

	private DatePickerDialog consultationDatePicker;
	/**
	 * Both date listeners are created along with the activity, because the pickers take them when
	 * first built.
	 */
	private DatePickerDialog.OnDateSetListener consultationDateListener =  new ConsultationDateSetListener(this);
	private DatePickerDialog referralDatePicker;

	private DatePickerDialog.OnDateSetListener referralDateListener =  new ReferralDateSetListener(this);
	private TimePickerDialog timePickerDialog;

	/**
	 * One listener serves every clickable view, including the dialog buttons that are wired up
	 * later.
	 */
	private View.OnClickListener clickListener = new ViewClickListener(this);
	/**
	 * Referral date parts in Calendar form: the month is zero-based, and the text view adds 1 when
	 * formatting.
	 */
	int referralYear;

	int referralMonth;
	int referralDay;
	/**
	 * Consultation date and time parts, seeded from the appointment string and used to open the
	 * pickers at the current value.
	 */
	int consultationYear;
	int consultationMonth;
	int consultationDay;
	int consultationHour;
	int consultationMinute;

	String orderNum;

	String videoMeetingStatus;

	GridView picGridView;

	/**
	 * Grid data. In the editable state, its last element is the placeholder whose small image is
	 * "addSmallImage".
	 */
	ArrayList<HealthFileDCPicBean> picList;

	private View dialogView;
	private TextView dialogTitleView;
	Dialog confirmDialog;
	TextView dialogContentView;
	EditText dialogInfoInput;
	EditText dialogPicInput;
	Button dialogOkButton;
	Button dialogCancelButton;
	DcPicAdapter picAdapter;
	private TextView imageSelectTitleView;
	Button albumSelectButton;
	Button takePictureButton;
	Button cancelButton;
	Dialog imageSelectDialog;
	/**
	 * Request code for the picture source that returns a HealthFileDCBean under "dcBean".
	 */
	private final int dcRequestCode = 101;
	private List<SysAlbumPicBean> albumPicList;
	Dialog uploadDialog;
	TextView uploadedSizeView;
	private TextView totalSizeView;
	/**
	 * Upload progress for the current batch, reset by uploadPics and shown in the upload dialog.
	 */
	int totalPicCount;
	int uploadedPicCount;
	TextView patientNameView;

}
