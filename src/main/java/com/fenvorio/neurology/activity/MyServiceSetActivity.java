/*
 * Service settings hub for the doctor. onCreate wires the rows and two confirmation dialogs, then
 * refetches the doctor's profile through DoctorInfoTask with a DoctorSetCallback. onResume
 * repaints the summary texts from the doctor held by the application singleton, so edits made on
 * sub-screens show on return. Row clicks go to MyServiceSetClickListener, which uses checkLogin,
 * checkApply and openStatistic from here.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DoctorBean;
import com.fenvorio.neurology.bean.GetAllNumberBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.task.DoctorInfoTask;
import com.fenvorio.neurology.task.GetAllNumTask;
import com.fenvorio.neurology.util.ConfirmDialog;

/**
 * 服务设置：图文咨询、出诊时间、回复模板、签名、简介、擅长病种、服务统计
 */
public class MyServiceSetActivity extends BaseActivity {

	/**
	 * Package-visible so MyServiceSetClickListener can compare the clicked view against these
	 * fields by identity.
	 */
	View backView;
	View piceLayout, timeLayout, mouldLayout, signLayout, myselfLayout, entityLayout, statisticLayout;
	private TextView piceText, signText, myselfText, entityText;

	// 体验账号去登录
	private ConfirmDialog loginDialog;
	// 未认证去实名认证
	private ConfirmDialog applyDialog;

	/**
	 * Created during field initialisation, before onCreate. It reads the view fields only when
	 * clicked, by which point initViews has assigned them.
	 */
	private View.OnClickListener clickListener = new MyServiceSetClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_service_set);
		initViews();
		// The dialogs must exist before any click reaches checkLogin or checkApply, because both
		// call showMessage on them.
		initDialog();

		// 重新获取医生信息
		DoctorInfoTask task = new DoctorInfoTask(this, EconApplication.getInstance().getDoctor().getId());
		// The refetch runs without a progress indicator, while onResume first shows the cached
		// doctor.
		task.setShowProgress(false);
		task.setListener(new DoctorSetCallback(this));
		task.execute();
	}

	@Override
	protected void initViews() {
		backView = findViewById(R.id.iv_title_back);
		piceLayout = findViewById(R.id.service_rl_pice);
		timeLayout = findViewById(R.id.service_rl_time);
		mouldLayout = findViewById(R.id.service_rl_mould);
		signLayout = findViewById(R.id.service_rl_sign);
		myselfLayout = findViewById(R.id.service_rl_myself);
		entityLayout = findViewById(R.id.service_rl_entity);
		statisticLayout = findViewById(R.id.service_rl_statistic);
		piceText = (TextView) findViewById(R.id.service_tv_pice);
		signText = (TextView) findViewById(R.id.service_tv_sign);
		myselfText = (TextView) findViewById(R.id.service_tv_myself);
		entityText = (TextView) findViewById(R.id.service_tv_entity);

		// The back arrow and every row share one listener, which tells them apart by identity.
		View[] clickViews = { backView, piceLayout, timeLayout, mouldLayout, signLayout,
				myselfLayout, entityLayout, statisticLayout };
		for (View view : clickViews) {
			view.setOnClickListener(clickListener);
		}
	}

	@Override
	protected void initDialog() {
		loginDialog = new ConfirmDialog(this);
		loginDialog.setListener(new LoginRedirectCallback(this, loginDialog));
		applyDialog = new ConfirmDialog(this);
		applyDialog.setListener(new ApplyCopyCallback(this, applyDialog));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从各设置界面返回后显示最新的值
		DoctorBean doctor = EconApplication.getInstance().getDoctor();
		// Example: with consultation on and price 20, the row reads "已开通 20元/次"; otherwise it
		// reads "未开通".
		if (doctor.isConsultFlag()) {
			piceText.setText("已开通 " + doctor.getConsultPrice() + "元/次");
		} else {
			piceText.setText("未开通");
		}
		signText.setText(doctor.getSign());
		myselfText.setText(doctor.getSelfInfo());
		entityText.setText(doctor.getDocEntityName());
	}

	/**
	 * 体验账号不能设置服务
	 */
	boolean checkLogin() {
		// When EconApplication.notifyEnabled is set, the login prompt shows and false stops the
		// caller.
		if (EconApplication.notifyEnabled) {
			loginDialog.showMessage("体验账号不能设置服务，是否去登录？");
			return false;
		}
		return true;
	}

	/**
	 * 开通收费服务需先通过实名认证
	 */
	boolean checkApply() {
		String type = EconApplication.getInstance().getDoctor().getType();
		// Types "3" and "4" are treated as unverified, so any other value, including null, passes.
		if ("3".equals(type) || "4".equals(type)) {
			applyDialog.showMessage("您尚未通过实名认证，是否现在去认证？");
			return false;
		}
		return true;
	}

	/**
	 * 取各项服务的统计数后打开统计页
	 */
	void openStatistic() {
		GetAllNumTask task = new GetAllNumTask(EconApplication.getInstance().getDoctor().getId(), this);
		task.setListener(new ResultListener() {
			@Override
			public void handleBean(BaseBean bean) {
				// A null result still opens the statistics screen, with a null "allNumberBean"
				// extra.
				Intent intent = new Intent(MyServiceSetActivity.this, StatisticDataActivity.class);
				intent.putExtra("allNumberBean", (GetAllNumberBean) bean);
				startActivity(intent);
			}
		});
		task.execute();
	}
}
