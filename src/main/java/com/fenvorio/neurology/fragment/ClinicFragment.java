package com.fenvorio.neurology.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BrowserAssistActivity;
import com.fenvorio.neurology.activity.MainActivity;
import com.fenvorio.neurology.activity.MyImageServiceActivity;
import com.fenvorio.neurology.adapter.ClinicServiceAdapter;
import com.fenvorio.neurology.bean.ClinicServiceBean;
import com.fenvorio.neurology.bean.DoctorBean;
import com.fenvorio.neurology.bean.GetAllNumberBean;
import com.fenvorio.neurology.bean.MyServiceUnReadMsgBean;
import com.fenvorio.neurology.task.DoctorHomePageLoadTask;
import com.fenvorio.neurology.task.UnviewCountTask;
import com.fenvorio.neurology.util.DialogUtils;
import com.fenvorio.neurology.view.PulldownListView;
import com.fenvorio.neurology.view.datedialog.DatePickerDialog2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 诊所
 * 
 */
public class ClinicFragment extends BaseFragment {

	private ImageView msgDotView;
	private DoctorBean doctorBean;
	GetAllNumberBean allNumberBean;

	private TextView openEconText;
	RelativeLayout openLayout;

	/* 中间选择日期部分 */
	DatePickerDialog2 dateDialog;
	String selectedDate;
	Calendar calendar;

	/**
	 * 上方头部布局
	 * */
	PulldownListView pulldownListView;
	private LinearLayout headerView;
	ListView serviceListView;

	private RelativeLayout consultLayout;// 图文咨询
	private RelativeLayout telConsultLayout;// 电话咨询
	private RelativeLayout openClassLayout;// 打开课堂
	RelativeLayout referralLayout;// 转诊
	RelativeLayout groupConsultationLayout;// 远程会诊
	RelativeLayout difficultCaseLayout;// 疑难病历

	/* 诊所顶部 */
	private TextView praiseText;
	private TextView orderNumText;
	private TextView signText;
	private ImageView praiseIcon;

	private TextView pointOneText;
	/* 有问题没有回复医生tip */
	private ImageView consultDot;
	private ImageView referralDot;

	ImageView helpIcon;
	ImageView leftArrow;
	TextView centerDateText;
	ImageView rightArrow;
	private ImageView emptyView;

	ClinicServiceAdapter serviceAdapter;
	List<ClinicServiceBean> serviceList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_clinic_main, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Views are looked up from the activity, so the layout must already be attached when this
	 * runs.
	 */
	@Override
	protected void initView() {

		pulldownListView = (PulldownListView) getActivity().findViewById(
				R.id.clinicPulldown);
		openEconText = (TextView) getActivity().findViewById(
				R.id.main_tv_openecon);
		openLayout = (RelativeLayout) getActivity().findViewById(
				R.id.main_ll_open);
		// Pull gestures are off, so the refresh listener set below fires only if they are enabled
		// elsewhere.
		pulldownListView.setPullLoadEnable(false);
		pulldownListView.setPullRefreshEnable(false);

		headerView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_clinic, null);
		consultLayout = (RelativeLayout) headerView
				.findViewById(R.id.main_rl_iconsult);
		telConsultLayout = (RelativeLayout) headerView
				.findViewById(R.id.main_rl_telsult);
		openClassLayout = (RelativeLayout) headerView
				.findViewById(R.id.main_rl_openclass);

		referralLayout = (RelativeLayout) headerView
				.findViewById(R.id.main_rl_referral);
		referralDot = (ImageView) headerView
				.findViewById(R.id.point_iv_referral);
		groupConsultationLayout = (RelativeLayout) headerView
				.findViewById(R.id.main_rl_group_consultation);
		difficultCaseLayout = (RelativeLayout) headerView
				.findViewById(R.id.main_rl_difficult_case);
		praiseIcon = (ImageView) headerView.findViewById(R.id.clinic_iv_ping);
		praiseText = (TextView) headerView.findViewById(R.id.clinic_tv_ping);
		orderNumText = (TextView) headerView
				.findViewById(R.id.clinic_tv_orderNum);
		signText = (TextView) headerView.findViewById(R.id.clinic_tv_sing);

		consultDot = (ImageView) headerView.findViewById(R.id.point_iv_one);
		pointOneText = (TextView) headerView.findViewById(R.id.point_iv_onetext);
		leftArrow = (ImageView) headerView.findViewById(R.id.clinic_iv_left);
		centerDateText = (TextView) headerView
				.findViewById(R.id.clinic_tv_center);
		rightArrow = (ImageView) headerView.findViewById(R.id.clinic_iv_right);

		emptyView = (ImageView) headerView.findViewById(R.id.clinic_iv_nosearch);
		serviceListView = (ListView) headerView
				.findViewById(R.id.clinic_lv_servicelist);
		// The service list shows emptyView when it has no rows.
		serviceListView.setEmptyView(emptyView);
		serviceList = new ArrayList<ClinicServiceBean>();

		pulldownListView.addHeaderView(headerView);
		// Only the header is shown; the outer list has no rows of its own.
		pulldownListView.setAdapter(null);

		consultLayout.setOnClickListener(clickListener);
		telConsultLayout.setOnClickListener(clickListener);
		openClassLayout.setOnClickListener(clickListener);
		referralLayout.setOnClickListener(clickListener);
		groupConsultationLayout.setOnClickListener(clickListener);
		difficultCaseLayout.setOnClickListener(clickListener);
		leftArrow.setOnClickListener(clickListener);
		rightArrow.setOnClickListener(clickListener);
		centerDateText.setOnClickListener(clickListener);
		serviceListView.setOnItemClickListener(new ClinicItemClickListener(this));
		pulldownListView.setPulldownListViewListener(new ClinicRefreshListener(
				this));
		// 动态获取当前日期
		calendar = Calendar.getInstance();
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int month = calendar.get(Calendar.MONTH);
		int year = calendar.get(Calendar.YEAR);
		// Date sent to the server as yyyy-MM-dd, e.g. March 5, 2024 gives "2024-03-05"; MONTH is
		// zero-based, hence month + 1.
		selectedDate = String
				.valueOf(year + "-" + formatDigits(month + 1) + "-"
						+ formatDigits(day));
		dateDialog = DatePickerDialog2.newInstance(dateChangeListener,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), true);
		dateDialog.setCancelable(true);
		// Dates outside 2015 to 2028 cannot be picked in the dialog.
		dateDialog.setYearRange(2015, 2028);
		dateDialog.setCyclic(false);

		refreshDoctorInfo();
		loadOrderNumber();
		centerDateText.setText(year + "年" + formatDigits(month + 1) + "月"
				+ formatDigits(day) + "日");
		// The same date is used as both start and end, so one day's services are loaded.
		loadClinicData(selectedDate, true);
	}

	DatePickerDialog2.OnDateSetListener dateChangeListener = new DateChangeListener(
			this);

	public void loadClinicData(String date, boolean showProgress) {
		DoctorHomePageLoadTask task = new DoctorHomePageLoadTask(getActivity(),
				date, date);
		task.setShowProgress(showProgress);
		task.setListener(new ClinicServiceCallback(this));
		task.execute();
	}

	/**
	 * 获取最近某天n天后的日期
	 */
	public static Date addDays(final Date date, final int days) {
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, days);
		return new Date(calendar.getTimeInMillis());
	}

	private void refreshDoctorInfo() {
		doctorBean = EconApplication.getInstance().getDoctor();
		// Returns early if there is no doctor or the views are not bound yet.
		if (doctorBean == null || praiseText == null) {
			return;
		}
		refreshOrderStatus();
		String praiseIndex = doctorBean.getPraiseIndex();
		String orderNum = doctorBean.getOrderNum();
		String sign = doctorBean.getSign();

		// A praise index of empty or "0" hides both the icon and the text instead of showing zero.
		if (!(TextUtils.isEmpty(praiseIndex) || "0".equals(praiseIndex))) {
			praiseText.setText(praiseIndex);
		} else {
			praiseIcon.setVisibility(View.GONE);
			praiseText.setVisibility(View.GONE);
		}
		orderNumText.setText(orderNum);
		signText.setText(sign);

	}

	/**
	 * 监听事件
	 */
	private View.OnClickListener clickListener = new ClinicClickListener(this);

	/**
	 * 处理咨询、科研和辅助诊疗入口的点击
	 */
	void onViewClicked(View view) {
		boolean consultFlag = EconApplication.getInstance().getDoctor()
				.isConsultFlag();
		if (view == consultLayout) { // 图文咨询
			if (consultFlag) {
				Intent intent = new Intent(getActivity(),
						MyImageServiceActivity.class);
				// 在这里传递图文咨询信息
				intent.putExtra("type", "icon");
				startActivity(intent);
			} else {
				DialogUtils
						.showToast(
								getActivity(),
								"您的在线交流服务未开通，请点击右上角设置键去开通服务");
			}
		} else if (view == telConsultLayout) { // 电话咨询
			// 切换到科研页
			((MainActivity) getActivity()).switchToFragment("research");
			((MainActivity) getActivity()).updateTabStates();
		} else if (view == openClassLayout) { // 辅助诊疗(原打开课堂)
			Intent intent = new Intent(getActivity(), BrowserAssistActivity.class);
			intent.putExtra("KEY_FROM_SOURCE", "ASSISTHISTORY_ADD");
			intent.putExtra("KEY_URL", "/app/aid_diagnosis_add.html?did="
					+ EconApplication.getInstance().getDoctor().getId());
			// Request code 99 is not handled in onActivityResult, so no refresh follows the assist
			// page.
			startActivityForResult(intent, 99);
		}

	}

	public void refreshUnReadCount() {
		MyServiceUnReadMsgBean msgBean = EconApplication.getInstance()
				.getUnreadServiceMsg();
		if (msgBean != null) {
			int consultNum = msgBean.getImgTextConsultUnReadSize();
			int referralNum = msgBean.getReferralNum();
			if (consultNum > 0) {
				consultDot.setVisibility(View.VISIBLE);
			} else {
				consultDot.setVisibility(View.GONE);
			}
			if (referralNum > 0) {
				referralDot.setVisibility(View.VISIBLE);
			} else {
				referralDot.setVisibility(View.GONE);
			}
		}
		// This reads the doctor even when there is no unread bean, so a doctor must be set.
		boolean consultFlag = EconApplication.getInstance().getDoctor()
				.isConsultFlag();
		if (consultFlag) {
			// INVISIBLE rather than GONE keeps the header layout from shifting.
			pointOneText.setVisibility(View.INVISIBLE);

		} else {
			pointOneText.setVisibility(View.VISIBLE);
		}

	}

	public void showMsgDot(MyServiceUnReadMsgBean bean) {
		msgDotView.setVisibility(View.VISIBLE);
	}

	private void loadOrderNumber() {
		// Unread counts are only fetched when the doctor has a non-empty id.
		if (!TextUtils.isEmpty(EconApplication.getInstance().getDoctor().getId())) {
			UnviewCountTask task = new UnviewCountTask();
			task.setShowProgress(false);
			task.setListener(new UnReadMsgCallback(this));
			task.execute();
		}
	}

	@Override
	public void initData() {
		refreshDoctorInfo();
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 2 comes from the verification page opened by the status banner.
		if (requestCode == 2) {
			refreshOrderStatus();
		}

	}

	/**
	 * Type "3" shows a pending or not-yet-verified banner, type "4" a rejection banner, any other
	 * type hides it.
	 */
	public void refreshOrderStatus() {
		if (openLayout != null) {
			if ("3".equals(EconApplication.getInstance().getDoctor().getType())) {
				openLayout.setVisibility(View.VISIBLE);
				if ("1".equals(EconApplication.getInstance().getDoctor()
						.getRegisterType())) {
					openEconText.setText("您的资料已成功提交,后台审核中");
					openLayout.setOnClickListener(clickListener);
				} else {
					openEconText.setText("您尚未通过实名认证，现在去认证");
					openLayout.setOnClickListener(clickListener);
				}
			} else if ("4".equals(EconApplication.getInstance().getDoctor()
					.getType())) {
				openLayout.setVisibility(View.VISIBLE);
				openEconText.setText("您提交的信息审核未通过,请重新提交");
				openLayout.setOnClickListener(clickListener);
			} else {
				openLayout.setVisibility(View.GONE);
			}
		}
	}

	public void refreshSign() {
		if (signText != null) {
			signText.setText(EconApplication.getInstance().getDoctor().getSign());
		}
	}

	/**
	 * Pads to two digits: 7 gives "07", 12 gives "12".
	 */
	String formatDigits(int digit) {
		return digit >= 10 ? String.valueOf(digit) : "0" + digit;
	}
}
