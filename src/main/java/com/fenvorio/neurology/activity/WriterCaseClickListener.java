/*
 * Routes each click on the hospital-stay record edit screen by comparing the clicked view with the
 * activity's fields. The confirm view reads the form, checks the admit and discharge dates and
 * sends a CourseDiseaseUpdateTask. The two pairs of tab views switch between the form list and the
 * file list. The type views start child screens for forms or attachments, and the date views open
 * pickers.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.task.CourseDiseaseUpdateTask;
import com.fenvorio.neurology.util.DialogUtils;

/**
 * 修改住院/出院记录界面的点击监听：返回、确认修改、切换表单/文件、选择日期、新增表单和附件
 */
class WriterCaseClickListener implements View.OnClickListener {

	final WriterCaseUpdateHistoryActivity activity;

	WriterCaseClickListener(WriterCaseUpdateHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.rightTitleView) {
			final String admitDate = activity.admitTimeView.getText().toString(); // 入院日期
			String dischargeDate = activity.dischargeTimeView.getText().toString(); // 出院日期
			String hospitalNum = activity.admitHospitalEdit.getText().toString(); // 住院号
			String bedNum = activity.admitBedEdit.getText().toString(); // 床号
			String hospitalDay = activity.admitDaysEdit.getText().toString(); // 住院天数
			String outDiagnosis = activity.dischargeDiagnosisEdit.getText().toString(); // 出院诊断
			// Stays empty when neither diagnosis radio is checked, and the empty value is sent as
			// it is.
			String diagnosticLevel = ""; // 诊断程度
			if (activity.radioQz.isChecked()) {
				diagnosticLevel = "确诊";
			} else if (activity.radioLcDiagnosis.isChecked()) {
				diagnosticLevel = "临床诊断";
			}
			// 住院时间必填，出院时间可不填
			if (TextUtils.isEmpty(admitDate)) {
				activity.showToast(activity, "请选择住院时间", Toast.LENGTH_SHORT);
				return;
			}
			// Removing the dashes turns two yyyy-MM-dd strings into eight-digit numbers whose
			// numeric order matches calendar order. Equal dates pass, because only an admit date
			// strictly later than the discharge date is rejected. An empty discharge date skips
			// the check, and text of another shape makes parseInt throw.
			if (!TextUtils.isEmpty(dischargeDate)
					&& Integer.parseInt(admitDate.replace("-", "")) > Integer.parseInt(dischargeDate.replace("-", ""))) {
				DialogUtils.showToast(activity, "出院时间应大于住院时间！");
				return;
			}
			// The arguments are positional, so their order must follow CourseDiseaseUpdateTask's
			// constructor; the record is identified by extraValue and relationId.
			CourseDiseaseUpdateTask task = new CourseDiseaseUpdateTask(activity, activity.extraValue,
					activity.relationId, "", activity.title, hospitalNum, bedNum, hospitalDay,
					outDiagnosis, diagnosticLevel, admitDate, dischargeDate);
			task.setShowProgress(true);
			task.setListener(new ResultListener() {
				@Override
				public void handleBean(BaseBean bean) {
					// The server message is shown for every outcome. Only a success value of
					// "true" updates admitTime, which is why admitDate is captured as final.
					activity.showToast(activity, bean.getContent(), Toast.LENGTH_SHORT);
					if ("true".equals(bean.getSuccess())) {
						// 保存成功后，新增表单时用新的住院日期
						activity.admitTime = admitDate;
					}
				}
			});
			task.execute();
		} else if (v == activity.tabTableView || v == activity.tabTableTop) {
			activity.caseListView.setVisibility(View.VISIBLE);
			activity.fileListView.setVisibility(View.GONE);
			// setCompoundDrawables draws a drawable within its own bounds, so the bounds are set
			// before it is attached. One shared indicator goes under both the tab and its top
			// copy.
			activity.tabIndicator.setBounds(0, 0, activity.tabIndicator.getMinimumWidth(),
					activity.tabIndicator.getMinimumHeight() + 1);
			activity.tabTableView.setCompoundDrawables(null, null, null, activity.tabIndicator);
			activity.tabFileView.setCompoundDrawables(null, null, null, null);
			activity.tabTableTop.setCompoundDrawables(null, null, null, activity.tabIndicator);
			activity.tabFileTop.setCompoundDrawables(null, null, null, null);
			// 表单只在第一次切换时加载
			if (activity.initialLoad) {
				activity.loadQuestions(true);
				activity.initialLoad = false;
			}
		} else if (v == activity.tabFileView || v == activity.tabFileTop) {
			activity.caseListView.setVisibility(View.GONE);
			activity.fileListView.setVisibility(View.VISIBLE);
			activity.tabIndicator.setBounds(0, 0, activity.tabIndicator.getMinimumWidth(),
					activity.tabIndicator.getMinimumHeight() + 1);
			activity.tabFileView.setCompoundDrawables(null, null, null, activity.tabIndicator);
			activity.tabTableView.setCompoundDrawables(null, null, null, null);
			activity.tabFileTop.setCompoundDrawables(null, null, null, activity.tabIndicator);
			activity.tabTableTop.setCompoundDrawables(null, null, null, null);
			// This only resets the file list to its first page and sets refreshFiles; the listener
			// itself starts no load.
			activity.filePage = 0;
			activity.refreshFiles = true;
		} else if (v == activity.typeFormView) {
			// 创建表格
			Intent intent = new Intent(activity, WriterCaseQuestionActivity.class);
			// The form screen receives admitTime as its gather date, and admitTime changes only
			// after a successful save; the result comes back with code 100.
			intent.putExtra("BCid", activity.relationId);
			intent.putExtra("type", activity.title);
			intent.putExtra("gatherDate", activity.admitTime);
			intent.putExtra("patientid", activity.patientId);
			activity.startActivityForResult(intent, 100);
		} else if (v == activity.typeOrderView) {
			// The four attachment types differ only in the type text passed to startAddFile.
			startAddFile("医嘱");
		} else if (v == activity.typePrescriptionView) {
			startAddFile("处方");
		} else if (v == activity.typeHuayanView) {
			startAddFile("化验");
		} else if (v == activity.typeYingxiangView) {
			startAddFile("影像");
		} else if (v == activity.admitTimeView) {
			activity.showAdmitDatePicker();
		} else if (v == activity.dischargeTimeView) {
			// 还没有出院日期时，从已保存的出院日期或今天开始
			if (activity.dischargeDateUnset) {
				activity.initDischargeDate();
			}
			activity.showDischargeDatePicker();
		}
	}

	/**
	 * 新增医嘱/处方/化验/影像附件，返回时(102)刷新文件列表
	 */
	private void startAddFile(String type) {
		Intent intent = new Intent(activity, WriterCaseHistoryAddFileInfoActivity.class);
		// Attachments use relationId, the same id that the form screen receives as BCid.
		intent.putExtra("relationId", activity.relationId);
		intent.putExtra("type", type);
		activity.startActivityForResult(intent, 102);
	}
}
