package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.task.SaveCourseDiseaseTask;
import com.fenvorio.neurology.util.DialogUtils;

/**
 * 住院历史点击监听
 * 
 */
class ZYHistoryClickListener implements View.OnClickListener {
	/**
	 * Handles clicks for the hospital stay screen: submit, the four tabs, the type picker, file
	 * uploads and date pickers.
	 */
	final WriterCaseAddZYHistoryActivity activity;

	ZYHistoryClickListener(WriterCaseAddZYHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		if (view == activity.backButton) {
			activity.finish();
		} else if (view == activity.submitButton) {
			String admitDate = activity.admitDateText.getText().toString();
			String dischargeDate = activity.dischargeDateText.getText()
					.toString();
			String diagnosis = activity.diagnosisEdit.getText().toString();
			String treatment = activity.treatmentEdit.getText().toString();
			String symptom = activity.symptomEdit.getText().toString();

			// The admit date is required; the discharge date may be left empty.
			if (TextUtils.isEmpty(admitDate)) {
				activity.showToast(activity, "请选择住院时间", Toast.LENGTH_SHORT);
				return;
			}

			// 两个时间都已填写时才比较先后
			if (!TextUtils.isEmpty(admitDate)
					&& !TextUtils.isEmpty(dischargeDate)) {
				// Dashes are removed so the date compares as a number, for example "2015-03-04"
				// becomes 20150304.
				int admit = Integer.parseInt(admitDate.replace("-", ""));
				// This assumes the text always holds digits and dashes in year-month-day order;
				// any other text makes parseInt throw.
				int discharge = Integer.parseInt(dischargeDate.replace("-", ""));
				// Equal dates pass the check; only a discharge day earlier than the admit day is
				// rejected.
				if (admit > discharge) {
					DialogUtils.showToast(activity, "出院时间应大于住院时间！");
					return;
				}
			}

			// Optional fields are normalised to empty strings before they are sent to the task.
			if (TextUtils.isEmpty(dischargeDate)) {
				dischargeDate = "";
			}
			if (TextUtils.isEmpty(diagnosis)) {
				diagnosis = "";
			}
			if (TextUtils.isEmpty(treatment)) {
				treatment = "";
			}
			if (TextUtils.isEmpty(symptom)) {
				symptom = "";
			}

			// 提交住院记录
			SaveCourseDiseaseTask task = new SaveCourseDiseaseTask(
					activity, activity.userId, "",
					activity.caseType, diagnosis, treatment, symptom, "", "",
					admitDate, dischargeDate);
			task.setShowProgress(true);
			// On success the callback stores the new case id and locks the form.
			task.setListener(new SaveHistoryCallback(this));
			task.execute();

		} else if (view == activity.tabOne) {
			// Tabs one and three show the history list; tabs two and four show the question list.
			activity.historyListView.setVisibility(View.VISIBLE);
			activity.questionListView.setVisibility(View.GONE);

			// The bounds must be set before the drawable is attached, because setCompoundDrawables
			// uses the bounds that are already set.
			activity.tabIndicator
					.setBounds(
							0,
							0,
							activity.tabIndicator.getMinimumWidth(),
							activity.tabIndicator.getMinimumHeight() + 1);
			// The indicator is placed under tab one and tab three together, and tabs two and four
			// are cleared.
			activity.tabOne.setCompoundDrawables(null, null, null,
					activity.tabIndicator);
			activity.tabTwo.setCompoundDrawables(null, null, null, null);

			activity.tabThree.setCompoundDrawables(null, null, null,
					activity.tabIndicator);
			activity.tabFour.setCompoundDrawables(null, null, null, null);

			activity.historyListView.setVisibility(View.VISIBLE);
			activity.questionListView.setVisibility(View.GONE);
		} else if (view == activity.tabTwo) {
			activity.historyListView.setVisibility(View.GONE);
			activity.questionListView.setVisibility(View.VISIBLE);

			activity.tabIndicator
					.setBounds(
							0,
							0,
							activity.tabIndicator.getMinimumWidth(),
							activity.tabIndicator.getMinimumHeight() + 1);
			// The indicator is placed under tab two and tab four together, and tabs one and three
			// are cleared.
			activity.tabTwo.setCompoundDrawables(null, null, null,
					activity.tabIndicator);
			activity.tabOne.setCompoundDrawables(null, null, null, null);

			activity.tabFour.setCompoundDrawables(null, null, null,
					activity.tabIndicator);
			activity.tabThree.setCompoundDrawables(null, null, null, null);

			activity.historyListView.setVisibility(View.GONE);
			activity.questionListView.setVisibility(View.VISIBLE);
		} else if (view == activity.tabThree) {
			activity.historyListView.setVisibility(View.VISIBLE);
			activity.questionListView.setVisibility(View.GONE);

			activity.tabIndicator
					.setBounds(
							0,
							0,
							activity.tabIndicator.getMinimumWidth(),
							activity.tabIndicator.getMinimumHeight() + 1);
			activity.tabOne.setCompoundDrawables(null, null, null,
					activity.tabIndicator);
			activity.tabTwo.setCompoundDrawables(null, null, null, null);

			activity.tabThree.setCompoundDrawables(null, null, null,
					activity.tabIndicator);
			activity.tabFour.setCompoundDrawables(null, null, null, null);

			activity.historyListView.setVisibility(View.VISIBLE);
			activity.questionListView.setVisibility(View.GONE);
		} else if (view == activity.tabFour) {
			activity.historyListView.setVisibility(View.GONE);
			activity.questionListView.setVisibility(View.VISIBLE);

			activity.tabIndicator
					.setBounds(
							0,
							0,
							activity.tabIndicator.getMinimumWidth(),
							activity.tabIndicator.getMinimumHeight() + 1);
			activity.tabTwo.setCompoundDrawables(null, null, null,
					activity.tabIndicator);
			activity.tabOne.setCompoundDrawables(null, null, null, null);

			activity.tabFour.setCompoundDrawables(null, null, null,
					activity.tabIndicator);
			activity.tabThree.setCompoundDrawables(null, null, null, null);

			activity.historyListView.setVisibility(View.GONE);
			activity.questionListView.setVisibility(View.VISIBLE);
		} else if (view == activity.selectTypeView) {
			Intent intent = new Intent(activity,
					QuestionTypeSelectedActivity.class);
			// These extra keys must match the names that QuestionTypeSelectedActivity reads.
			intent.putExtra("BCid",
					activity.caseId);
			intent.putExtra("type",
					activity.caseType);
			intent.putExtra("gatherDate",
					activity.gatherDate);
			intent.putExtra("patientid",
					activity.patientId);
			intent.putExtra("TODO",
					"WriterCase");
			activity.startActivityForResult(intent,
					100);
		} else if (view == activity.addYiZhuFile) {
			// Every add file button opens the same screen with request code 102; only the "type"
			// extra differs.
			Intent intent = new Intent(activity,
					WriterCaseHistoryAddFileInfoActivity.class);
			intent.putExtra("relationId",
							activity.caseId);
			intent.putExtra("type",
					"医嘱");
			activity.startActivityForResult(intent,
					102);
		} else if (view == activity.addChuFangFile) {

			Intent intent = new Intent(activity,
					WriterCaseHistoryAddFileInfoActivity.class);
			intent.putExtra("relationId",
							activity.caseId);
			intent.putExtra("type",
					"处方");
			activity.startActivityForResult(intent,
					102);

		} else if (view == activity.addHuaYanFile) {

			Intent intent = new Intent(activity,
					WriterCaseHistoryAddFileInfoActivity.class);
			intent.putExtra("relationId",
					activity.caseId);
			intent.putExtra("type",
					"化验");
			activity.startActivityForResult(intent,
					102);

		} else if (view == activity.addYingXiangFile) {

			Intent intent = new Intent(activity,
					WriterCaseHistoryAddFileInfoActivity.class);
			intent.putExtra("relationId",
					activity.caseId);
			intent.putExtra("type",
					"影像");
			activity.startActivityForResult(intent,
					102);

		} else if (view == activity.admitDateText) {

			// 仅在第一次点击时初始化日期
			if (activity.admitDateInitialized) {
				// The date is set up while the flag is true, then the flag is cleared so later
				// clicks keep the date that was picked.
				activity.initAdmitDate();
				activity.admitDateInitialized = false;
			}
			activity.showAdmitDatePicker();
		} else if (view == activity.dischargeDateText) {

			// 仅在第一次点击时初始化日期
			if (activity.dischargeDateInitialized) {
				activity.initDischargeDate();
				activity.dischargeDateInitialized = false;
			}
			activity.showDischargeDatePicker();
		}
	}
}
