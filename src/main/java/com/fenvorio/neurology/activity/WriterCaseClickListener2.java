/*
 * Routes clicks on the screen for adding a first-visit, follow-up or visit record. okText sends a
 * SaveCourseDiseaseTask for the chosen date. On success it stores the returned id in recordType
 * and shows the type and attachment areas. The form and attachment screens later receive
 * recordType as their relation id, so they depend on that save. The tabs switch lists, and
 * timeText opens the date picker.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.task.SaveCourseDiseaseTask;

/**
 * 新增首诊/复诊/随访记录界面的点击监听：返回、保存记录、切换表单/文件、选择日期、新增表单和附件
 */
class WriterCaseClickListener2 implements View.OnClickListener {

	final WriterCaseAddHistoryActivity activity;

	WriterCaseClickListener2(WriterCaseAddHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.okText) {
			String date = activity.timeText.getText().toString();
			if (TextUtils.isEmpty(date)) {
				activity.showToast(activity, "请选择时间", Toast.LENGTH_SHORT);
				return;
			}
			// 保存病程记录，返回的id作为表单和附件的关联id
			SaveCourseDiseaseTask task = new SaveCourseDiseaseTask(activity,
					activity.caseId, date, activity.pageTitle, "", "", "", "",
					"", "", "");
			task.setShowProgress(true);
			task.setListener(new ResultListener() {
				@Override
				public void handleBean(BaseBean bean) {
					activity.showToast(activity, bean.getContent(), Toast.LENGTH_SHORT);
					if ("true".equals(bean.getSuccess())) {
						// The id stored in recordType is the relation id that later forms and
						// attachments are sent with.
						activity.recordType = bean.getId();
						// 保存成功后锁定日期，显示新增类型和表单/文件列表
						activity.okText.setVisibility(View.GONE);
						// Making timeText unclickable prevents the date from changing once the
						// record exists.
						activity.timeText.setClickable(false);
						activity.typeLayout.setVisibility(View.VISIBLE);
						activity.attachLayout.setVisibility(View.VISIBLE);
					}
				}
			});
			task.execute();
		} else if (v == activity.tableTabText) {
			activity.historyListView.setVisibility(View.VISIBLE);
			activity.fileListView.setVisibility(View.GONE);
			activity.tabIndicator.setBounds(0, 0, activity.tabIndicator.getMinimumWidth(),
					activity.tabIndicator.getMinimumHeight() + 1);
			activity.tableTabText.setCompoundDrawables(null, null, null, activity.tabIndicator);
			activity.fileTabText.setCompoundDrawables(null, null, null, null);
			// 表单只在第一次切换时加载
			if (activity.historyFlag) {
				activity.refreshingFlag = true;
				activity.historyPage = 0;
				activity.loadQuestions(true);
				activity.historyFlag = false;
			}
		} else if (v == activity.fileTabText) {
			activity.historyListView.setVisibility(View.GONE);
			activity.fileListView.setVisibility(View.VISIBLE);
			activity.tabIndicator.setBounds(0, 0, activity.tabIndicator.getMinimumWidth(),
					activity.tabIndicator.getMinimumHeight() + 1);
			activity.fileTabText.setCompoundDrawables(null, null, null, activity.tabIndicator);
			activity.tableTabText.setCompoundDrawables(null, null, null, null);
			// This only resets filePage and sets fileRefreshing; the listener starts no file load
			// itself.
			activity.filePage = 0;
			activity.fileRefreshing = true;
		} else if (v == activity.timeText) {
			// 第一次打开日期框时从今天开始
			if (activity.selectedYear == 0) {
				activity.resetDateToToday();
			}
			activity.showDatePicker();
		} else if (v == activity.formTypeText) {
			intent = new Intent(activity, QuestionTypeSelectedActivity.class);
			intent.putExtra("BCid", activity.recordType);
			intent.putExtra("type", activity.pageTitle);
			intent.putExtra("gatherDate", activity.timeText.getText().toString());
			intent.putExtra("patientid", activity.recordId);
			intent.putExtra("TODO", "WriterCase");
			activity.startActivityForResult(intent, 100);
		} else if (v == activity.orderTypeText) {
			startAddFile("医嘱");
		} else if (v == activity.prescriptionTypeText) {
			startAddFile("处方");
		} else if (v == activity.examTypeText) {
			startAddFile("化验");
		} else if (v == activity.imagingTypeText) {
			startAddFile("影像");
		}
	}

	/**
	 * 新增医嘱/处方/化验/影像附件，返回时(102)刷新文件列表
	 */
	private void startAddFile(String type) {
		Intent intent = new Intent(activity, WriterCaseHistoryAddFileInfoActivity.class);
		// Attachments are linked through recordType, which is the id of the record created by the
		// save.
		intent.putExtra("relationId", activity.recordType);
		intent.putExtra("type", type);
		activity.startActivityForResult(intent, 102);
	}
}
