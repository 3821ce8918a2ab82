/*
 * Dispatches every click on the record form by comparing the clicked view with the activity's
 * fields. The save button checks the dates and submits a SaveCourseDiseaseTask, whose reply
 * SaveHistoryCallback handles. The tab labels switch between the file and table lists, the type
 * buttons open follow-up screens keyed by visitId, and the date texts open pickers. A view that
 * matches no branch is ignored.
 */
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
	final WriterCaseAddZYHistoryActivity activity;

	ZYHistoryClickListener(WriterCaseAddZYHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		if (view == activity.backButton) {
			activity.finish();
		} else if (view == activity.rightButton) {
			String admitDate = activity.tvZyTime.getText().toString();
			String dischargeDate = activity.tvCyTime.getText()
					.toString();
			String diagnosis = activity.etZyHospital.getText().toString();
			String treatment = activity.etCourse.getText().toString();
			String symptom = activity.etZyDays.getText().toString();
			String outDiagnosis = activity.etCyDiagnosis.getText().toString(); // 出院诊断
			// diagnosticLevel is 确诊 when rbQualified is checked, otherwise 临床诊断 when
			// rbClinicalDiagnosis is checked, and empty when neither is.
			String diagnosticLevel = activity.rbQualified.isChecked() ? "确诊"
					: activity.rbClinicalDiagnosis.isChecked() ? "临床诊断" : ""; // 诊断程度

			// Only the admission date is required. An empty discharge date skips the order check
			// below and is sent as an empty string.
			if (TextUtils.isEmpty(admitDate)) {
				activity.showToast(activity, "请选择住院时间", Toast.LENGTH_SHORT);
				return;
			}

			// 两个时间都已填写时才比较先后
			if (!TextUtils.isEmpty(admitDate)
					&& !TextUtils.isEmpty(dischargeDate)) {
				// Each date has its dashes removed and is parsed as one integer, so text a-b-c
				// compares as the number abc. The text must be all digits once the dashes are
				// gone, or parseInt throws NumberFormatException.
				int admit = Integer.parseInt(admitDate.replace("-", ""));
				int discharge = Integer.parseInt(dischargeDate.replace("-", ""));
				// Equal values pass, so an admission and discharge on the same day are accepted.
				if (admit > discharge) {
					DialogUtils.showToast(activity, "出院时间应大于住院时间！");
					return;
				}
			}

			// Optional fields are sent as empty strings rather than left out; outDiagnosis and
			// diagnosticLevel are passed as read.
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
					activity, activity.caseId, "",
					activity.titleString, diagnosis, treatment, symptom, outDiagnosis, diagnosticLevel,
					admitDate, dischargeDate);
			// The constructor arguments above are positional and mostly strings, so swapping two
			// still compiles but sends fields to the wrong slots. The reply, including the new id,
			// is handled by SaveHistoryCallback.
			task.setShowProgress(true);
			task.setListener(new SaveHistoryCallback(this));
			task.execute();

		} else if (view == activity.tvHistoryFile) {
			// Both tab rows are kept in the same state, so each label, top or bottom, selects the
			// same list and underlines both matching labels.
			activity.fileList.setVisibility(View.VISIBLE);
			activity.tableList.setVisibility(View.GONE);

			// setCompoundDrawables draws with the bounds already on the drawable, so the bounds
			// are set first: the minimum width, and the minimum height plus one pixel. One
			// drawable instance is shared by both selected labels.
			activity.tabUnderline
					.setBounds(
							0,
							0,
							activity.tabUnderline.getMinimumWidth(),
							activity.tabUnderline.getMinimumHeight() + 1);
			activity.tvHistoryFile.setCompoundDrawables(null, null, null,
					activity.tabUnderline);
			activity.tvHistoryTable.setCompoundDrawables(null, null, null, null);

			activity.tvTopHistoryFile.setCompoundDrawables(null, null, null,
					activity.tabUnderline);
			activity.tvTopHistoryTable.setCompoundDrawables(null, null, null, null);

			activity.fileList.setVisibility(View.VISIBLE);
			activity.tableList.setVisibility(View.GONE);
		} else if (view == activity.tvHistoryTable) {
			// This mirrors the file tab: the table list is shown and the underline moves to both
			// table labels.
			activity.fileList.setVisibility(View.GONE);
			activity.tableList.setVisibility(View.VISIBLE);

			activity.tabUnderline
					.setBounds(
							0,
							0,
							activity.tabUnderline.getMinimumWidth(),
							activity.tabUnderline.getMinimumHeight() + 1);
			activity.tvHistoryTable.setCompoundDrawables(null, null, null,
					activity.tabUnderline);
			activity.tvHistoryFile.setCompoundDrawables(null, null, null, null);

			activity.tvTopHistoryTable.setCompoundDrawables(null, null, null,
					activity.tabUnderline);
			activity.tvTopHistoryFile.setCompoundDrawables(null, null, null, null);

			activity.fileList.setVisibility(View.GONE);
			activity.tableList.setVisibility(View.VISIBLE);
		} else if (view == activity.tvTopHistoryFile) {
			activity.fileList.setVisibility(View.VISIBLE);
			activity.tableList.setVisibility(View.GONE);

			activity.tabUnderline
					.setBounds(
							0,
							0,
							activity.tabUnderline.getMinimumWidth(),
							activity.tabUnderline.getMinimumHeight() + 1);
			activity.tvHistoryFile.setCompoundDrawables(null, null, null,
					activity.tabUnderline);
			activity.tvHistoryTable.setCompoundDrawables(null, null, null, null);

			activity.tvTopHistoryFile.setCompoundDrawables(null, null, null,
					activity.tabUnderline);
			activity.tvTopHistoryTable.setCompoundDrawables(null, null, null, null);

			activity.fileList.setVisibility(View.VISIBLE);
			activity.tableList.setVisibility(View.GONE);
		} else if (view == activity.tvTopHistoryTable) {
			activity.fileList.setVisibility(View.GONE);
			activity.tableList.setVisibility(View.VISIBLE);

			activity.tabUnderline
					.setBounds(
							0,
							0,
							activity.tabUnderline.getMinimumWidth(),
							activity.tabUnderline.getMinimumHeight() + 1);
			activity.tvHistoryTable.setCompoundDrawables(null, null, null,
					activity.tabUnderline);
			activity.tvHistoryFile.setCompoundDrawables(null, null, null, null);

			activity.tvTopHistoryTable.setCompoundDrawables(null, null, null,
					activity.tabUnderline);
			activity.tvTopHistoryFile.setCompoundDrawables(null, null, null, null);

			activity.fileList.setVisibility(View.GONE);
			activity.tableList.setVisibility(View.VISIBLE);
		} else if (view == activity.tvTypeForm) {
			// visitId, set from the save reply, is passed as BCid together with the title,
			// zyDateText and the patient id; the result comes back under request code 100.
			Intent intent = new Intent(activity,
					QuestionTypeSelectedActivity.class);
			intent.putExtra("BCid",
					activity.visitId);
			intent.putExtra("type",
					activity.titleString);
			intent.putExtra("gatherDate",
					activity.zyDateText);
			intent.putExtra("patientid",
					activity.patientId);
			intent.putExtra("TODO",
					"WriterCase");
			activity.startActivityForResult(intent,
					100);
		} else if (view == activity.tvTypeOrder) {
			// The four file buttons differ only in the type label sent along with visitId as
			// relationId, and all of them use request code 102.
			Intent intent = new Intent(activity,
					WriterCaseHistoryAddFileInfoActivity.class);
			intent.putExtra("relationId",
							activity.visitId);
			intent.putExtra("type",
					"医嘱");
			activity.startActivityForResult(intent,
					102);
		} else if (view == activity.tvTypePrescription) {

			Intent intent = new Intent(activity,
					WriterCaseHistoryAddFileInfoActivity.class);
			intent.putExtra("relationId",
							activity.visitId);
			intent.putExtra("type",
					"处方");
			activity.startActivityForResult(intent,
					102);

		} else if (view == activity.tvTypeInspection) {

			Intent intent = new Intent(activity,
					WriterCaseHistoryAddFileInfoActivity.class);
			intent.putExtra("relationId",
					activity.visitId);
			intent.putExtra("type",
					"化验");
			activity.startActivityForResult(intent,
					102);

		} else if (view == activity.tvTypeImaging) {

			Intent intent = new Intent(activity,
					WriterCaseHistoryAddFileInfoActivity.class);
			intent.putExtra("relationId",
					activity.visitId);
			intent.putExtra("type",
					"影像");
			activity.startActivityForResult(intent,
					102);

		} else if (view == activity.tvZyTime) {

			// 仅在第一次点击时初始化日期
			if (activity.admitDateInitialized) {
				// initZyDate runs only while admitDateInitialized is true, and the flag is then
				// cleared, so later taps open the picker with whatever values are already stored.
				activity.initZyDate();
				activity.admitDateInitialized = false;
			}
			activity.showZyDatePicker();
		} else if (view == activity.tvCyTime) {

			// 仅在第一次点击时初始化日期
			if (activity.dischargeDateInitialized) {
				// The discharge date gets the same one-time setup, guarded by
				// dischargeDateInitialized.
				activity.initCyDate();
				activity.dischargeDateInitialized = false;
			}
			activity.showCyDatePicker();
		}
	}
}
