/*
 * Handles clicks on the visit detail screen. The confirm button sends the chosen date and title
 * through CourseDiseaseUpdateTask. Two tab views switch between the question table and the file
 * list, moving an underline drawable between them. The time view opens a date picker. The
 * remaining views start the questionnaire screen or the add-file screen for one of four record
 * types. The questionnaire and file tabs share bottomDrawable, so only one tab shows the underline
 * at a time.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.task.CourseDiseaseUpdateTask;

class SeeFirstEndClickListener implements View.OnClickListener {

    final WriterCaseSeeFirstEndActivity activity;

    SeeFirstEndClickListener(WriterCaseSeeFirstEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view == activity.backButton) {
            activity.finish();
        } else if (view == activity.okButton) {
            // 确定按钮
            CourseDiseaseUpdateTask task = new CourseDiseaseUpdateTask(activity,
                    activity.id, activity.relationId, activity.dateText, activity.title, "", "", "", "", "", "", "");
            // The progress indicator is shown while the update runs. On success,
            // SeeFirstEndRefreshCallback copies dateText into time.
            task.setShowProgress(true);
            task.setListener(new SeeFirstEndRefreshCallback(this));
            task.execute();
        } else if (view == activity.tableButton) {
            activity.tableList.setVisibility(View.VISIBLE);
            activity.fileList.setVisibility(View.GONE);
            // setCompoundDrawables draws nothing unless the drawable has bounds. Here the width is
            // the drawable's minimum width and the height its minimum height plus 1.
            activity.bottomDrawable.setBounds(0, 0,
                    activity.bottomDrawable.getMinimumWidth(), (activity.bottomDrawable.getMinimumHeight() + 1));
            activity.tableButton.setCompoundDrawables(null, null, null, activity.bottomDrawable);
            // Removing the drawable from the other tab leaves exactly one tab underlined.
            activity.historyFileView.setCompoundDrawables(null, null, null, null);

            /** 加载表单问题 */
            if (activity.loaded) {
                // Questions load only on the first switch to this tab. Clearing loaded afterwards
                // stops later switches from reloading.
                activity.loadQuestions(true);
                activity.loaded = false;
            }
        } else if (view == activity.historyFileView) {
            activity.tableList.setVisibility(View.GONE);
            activity.fileList.setVisibility(View.VISIBLE);
            activity.bottomDrawable.setBounds(0, 0,
                    activity.bottomDrawable.getMinimumWidth(), (activity.bottomDrawable.getMinimumHeight() + 1));
            activity.historyFileView.setCompoundDrawables(null, null, null, activity.bottomDrawable);
            activity.tableButton.setCompoundDrawables(null, null, null, null);

            // Resets the file list's paging to its first page; no file request is started here.
            activity.filePage = 0;
            activity.firstPageFile = true;
        } else if (view == activity.timeView) {
            activity.showDatePicker();
        } else if (view == activity.typeForm) {
            Intent intent = new Intent(activity, WriterCaseQuestionActivity.class);
            // The questionnaire screen reads BCid, type, gatherDate and patientid. gatherDate is
            // time, the last date the server accepted, not the date currently picked.
            intent.putExtra("BCid", activity.relationId);
            intent.putExtra("type", activity.title);
            intent.putExtra("gatherDate", activity.time);
            intent.putExtra("patientid", activity.patientId);
            // The questionnaire screen returns under request code 100, while all four file types
            // share 102.
            activity.startActivityForResult(intent, 100);
        } else if (view == activity.typeOrder) {
            Intent intent = new Intent(activity, WriterCaseHistoryAddFileInfoActivity.class);
            intent.putExtra("relationId", activity.relationId);
            // The type extra picks the record kind: 医嘱 (doctor's orders), 处方 (prescription), 化验
            // (lab test) or 影像 (imaging). The four branches differ only in this value.
            intent.putExtra("type", "医嘱");
            activity.startActivityForResult(intent, 102);
        } else if (view == activity.typePrescription) {
            Intent intent = new Intent(activity, WriterCaseHistoryAddFileInfoActivity.class);
            intent.putExtra("relationId", activity.relationId);
            intent.putExtra("type", "处方");
            activity.startActivityForResult(intent, 102);
        } else if (view == activity.typeLabTest) {
            Intent intent = new Intent(activity, WriterCaseHistoryAddFileInfoActivity.class);
            intent.putExtra("relationId", activity.relationId);
            intent.putExtra("type", "化验");
            activity.startActivityForResult(intent, 102);
        } else if (view == activity.typeImaging) {
            Intent intent = new Intent(activity, WriterCaseHistoryAddFileInfoActivity.class);
            intent.putExtra("relationId", activity.relationId);
            intent.putExtra("type", "影像");
            activity.startActivityForResult(intent, 102);
        }

    }
}
