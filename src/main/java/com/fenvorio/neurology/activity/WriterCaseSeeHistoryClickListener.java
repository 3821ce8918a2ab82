/*
 * Routes clicks on the history case screen by comparing the clicked view against the activity's
 * fields in turn. The confirm button validates the hospital stay form and sends it in a background
 * update task. The table and file tabs exist in two rows, the lower tableTab/fileTab and the top
 * topTableTab/topFileTab. Any of them switches which list is shown and moves the shared underline
 * drawable in both rows, so the rows stay in step. The type tabs open the form or add-file screens
 * for a result, and the date fields open their pickers. A view that matches no field does nothing.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.task.CourseDiseaseUpdateTask;
import com.fenvorio.neurology.util.DialogUtils;

class WriterCaseSeeHistoryClickListener implements View.OnClickListener {

    final WriterCaseSeeHistoryActivity activity;

    WriterCaseSeeHistoryClickListener(WriterCaseSeeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.backButton) {
            activity.finish();
        } else if (v == activity.confirmText) {
            String admissionDate = activity.admissionTimeView.getText().toString(); // 入院日期
            String discharDate = activity.dischargeTimeView.getText().toString(); // 出院日期
            String ward = activity.admissionWardEdit.getText().toString();
            String bedNum = activity.bedNumberEdit.getText().toString();// 床号
            String hospitalDuration = activity.admissionDaysEdit.getText().toString();// 住院天数
            String OutHospitalDiagnostic = activity.dischargeDiagnosisEdit.getText().toString(); // 出院诊断
            // Stays empty when neither radio is checked and is then sent as the empty string.
            String diagnosticLevel = ""; // 诊断程度

            if (activity.qualitativeRadio.isChecked()) {
                diagnosticLevel = "确诊";
            } else if (activity.clinicalDiagnosisRadio.isChecked()) {
                diagnosticLevel = "临床诊断";
            }

            // The admission date is required; the discharge date is optional and is compared only
            // when present.
            if (TextUtils.isEmpty(admissionDate)) {
                activity.showToast(activity, "请选择住院时间", Toast.LENGTH_SHORT);
            } else if (!TextUtils.isEmpty(admissionDate) && !TextUtils.isEmpty(discharDate)
                    && Integer.parseInt(admissionDate.replace("-", "")) > Integer.parseInt(discharDate.replace("-", ""))) {
                // Both texts are compared as integers after removing dashes, so yyyy-MM-dd becomes
                // the eight-digit yyyyMMdd and a later date gives a larger number. Equal dates
                // pass. Text that is not all digits once the dashes are gone throws
                // NumberFormatException.
                DialogUtils.showToast(activity, "出院时间应大于住院时间！");
            } else {
                discharDate = TextUtils.isEmpty(discharDate) ? "" : discharDate;
                ward = TextUtils.isEmpty(ward) ? "" : ward;
                bedNum = TextUtils.isEmpty(bedNum) ? "" : bedNum;
                hospitalDuration = TextUtils.isEmpty(hospitalDuration) ? "" : hospitalDuration;
                OutHospitalDiagnostic = TextUtils.isEmpty(OutHospitalDiagnostic) ? "" : OutHospitalDiagnostic;
                // Arguments go in this order: caseId, relationId, an empty string, the title,
                // ward, bed number, duration, diagnosis and diagnostic level, then the admission
                // and discharge dates last.
                CourseDiseaseUpdateTask updateTask = new CourseDiseaseUpdateTask(activity, activity.caseId, activity.relationId, "",
                        activity.title, ward, bedNum, hospitalDuration, OutHospitalDiagnostic, diagnosticLevel, admissionDate, discharDate);
                updateTask.setShowProgress(true);
                // The admission date becomes visitTime only once the server reports success.
                updateTask.setListener(new SaveHospitalInfoCallback(this, admissionDate));
                updateTask.execute();
            }
        } else if (v == activity.tableTab) {
            // Selecting tableTab shows tableListView and hides fileListView.
            activity.tableListView.setVisibility(View.VISIBLE);
            activity.fileListView.setVisibility(View.GONE);
            // setCompoundDrawables draws using the drawable's current bounds, so these bounds must
            // be set first. The height is one pixel more than the minimum.
            activity.tabIndicator.setBounds(0, 0, activity.tabIndicator.getMinimumWidth(), activity.tabIndicator.getMinimumHeight() + 1);
            activity.tableTab.setCompoundDrawables(null, null, null,
                    activity.tabIndicator);
            activity.fileTab.setCompoundDrawables(null, null, null, null);

            // The same drawable goes under the matching tab in the top row as well, keeping both
            // rows in step.
            activity.topTableTab.setCompoundDrawables(null, null, null,
                    activity.tabIndicator);
            activity.topFileTab.setCompoundDrawables(null, null, null, null);

            // The question list loads only while autoRefresh is true. The flag is cleared right
            // after the load starts, so later taps just switch views until autoRefresh is set
            // again.
            if (activity.autoRefresh) {
                activity.loadQuestionList(true);
                activity.autoRefresh = false;
            }
        } else if (v == activity.fileTab) {
            activity.fileListView.setVisibility(View.VISIBLE);
            activity.tableListView.setVisibility(View.GONE);
            activity.tabIndicator.setBounds(0, 0, activity.tabIndicator.getMinimumWidth(), activity.tabIndicator.getMinimumHeight() + 1);
            activity.fileTab.setCompoundDrawables(null, null, null,
                    activity.tabIndicator);
            activity.tableTab.setCompoundDrawables(null, null, null, null);

            activity.topFileTab.setCompoundDrawables(null, null, null,
                    activity.tabIndicator);
            activity.topTableTab.setCompoundDrawables(null, null, null, null);

            // Choosing the lower file tab resets file paging to page 0 with fileFirstPage set, but
            // starts no load here.
            activity.filePage = 0;
            activity.fileFirstPage = true;
        } else if (v == activity.topTableTab) {
            // Matches tableTab, including the autoRefresh-gated question load.
            activity.tableListView.setVisibility(View.VISIBLE);
            activity.fileListView.setVisibility(View.GONE);
            activity.tabIndicator.setBounds(0, 0, activity.tabIndicator.getMinimumWidth(), activity.tabIndicator.getMinimumHeight() + 1);
            activity.tableTab.setCompoundDrawables(null, null, null,
                    activity.tabIndicator);
            activity.fileTab.setCompoundDrawables(null, null, null, null);

            activity.topTableTab.setCompoundDrawables(null, null, null,
                    activity.tabIndicator);
            activity.topFileTab.setCompoundDrawables(null, null, null, null);

            if (activity.autoRefresh) {
                activity.loadQuestionList(true);
                activity.autoRefresh = false;
            }
        } else if (v == activity.topFileTab) {
            // The same view switch as fileTab, but file paging is left unchanged.
            activity.fileListView.setVisibility(View.VISIBLE);
            activity.tableListView.setVisibility(View.GONE);
            activity.tabIndicator.setBounds(0, 0, activity.tabIndicator.getMinimumWidth(), activity.tabIndicator.getMinimumHeight() + 1);
            activity.fileTab.setCompoundDrawables(null, null, null,
                    activity.tabIndicator);
            activity.tableTab.setCompoundDrawables(null, null, null, null);

            activity.topFileTab.setCompoundDrawables(null, null, null,
                    activity.tabIndicator);
            activity.topTableTab.setCompoundDrawables(null, null, null, null);
        } else if (v == activity.formTypeTab) {
            /**
             * 创建表格
             */
            Intent intent = new Intent(activity,
                    WriterCaseQuestionActivity.class);
            // The form screen gets relationId, the title as its type, visitTime as the gather date
            // and the patient id. It returns under request code 100.
            intent.putExtra("BCid", activity.relationId);
            intent.putExtra("type", activity.title);
            intent.putExtra("gatherDate", activity.visitTime);
            intent.putExtra("patientid", activity.patientId);
            activity.startActivityForResult(intent, 100);
        } else if (v == activity.orderTypeTab) {
            /**
             * 创建医嘱
             */
            Intent intent = new Intent(activity,
                    WriterCaseHistoryAddFileInfoActivity.class);
            // The four add-file tabs differ only in the type text: 医嘱 (orders), 处方 (prescription),
            // 化验 (lab test) and 影像 (imaging). All of them return under request code 102.
            intent.putExtra("relationId", activity.relationId);
            intent.putExtra("type", "医嘱");
            activity.startActivityForResult(intent, 102);
        } else if (v == activity.prescriptionTypeTab) {
            Intent intent = new Intent(activity,
                    WriterCaseHistoryAddFileInfoActivity.class);
            intent.putExtra("relationId", activity.relationId);
            intent.putExtra("type", "处方");
            activity.startActivityForResult(intent, 102);
        } else if (v == activity.examTypeTab) {
            Intent intent = new Intent(activity,
                    WriterCaseHistoryAddFileInfoActivity.class);
            intent.putExtra("relationId", activity.relationId);
            intent.putExtra("type", "化验");
            activity.startActivityForResult(intent, 102);
        } else if (v == activity.imagingTypeTab) {
            Intent intent = new Intent(activity,
                    WriterCaseHistoryAddFileInfoActivity.class);
            intent.putExtra("relationId", activity.relationId);
            intent.putExtra("type", "影像");
            activity.startActivityForResult(intent, 102);
        } else if (v == activity.admissionTimeView) {
            activity.showAdmissionDatePicker();
        } else if (v == activity.admissionTimeView) {
            activity.showAdmissionDatePicker();
        } else if (v == activity.dischargeTimeView) {
            // initDischargeDate runs only while dischargeDateUnset is true, and always before the
            // picker is shown.
            if (activity.dischargeDateUnset) {
                activity.initDischargeDate();
            }
            activity.showDischargeDatePicker();
        }
    }
}
