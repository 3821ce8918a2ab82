/*
 * Routes every click on the case update screen by comparing the clicked view with the activity's
 * view fields. Back finishes the screen, and OK sends the date and title through
 * CourseDiseaseUpdateTask. The two tab headers swap which list is visible and move the underline
 * drawable, and the time view opens the date picker. The type views start other screens for a
 * result, reported back under code 100 or under 102, which all four add-file screens share.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.task.CourseDiseaseUpdateTask;

class WriterCaseUpdateButtonClickListener implements View.OnClickListener {

    final WriterCaseUpdateFirstEndActivity activity;

    WriterCaseUpdateButtonClickListener(WriterCaseUpdateFirstEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (v == activity.backButton) {
            activity.finish();
        } else if (v == activity.okView) {
            // Only the case id, relation id, date text and title are sent; the seven remaining
            // arguments are empty strings.
            CourseDiseaseUpdateTask task = new CourseDiseaseUpdateTask(
                    activity, activity.caseId, activity.relationId,
                    activity.dateText, activity.title, "", "", "", "", "", "",
                    "");
            task.setShowProgress(true);
            task.setListener(new SubmitCaseCallback(this));
            task.execute();
        } else if (v == activity.tableView) {
            activity.tableList.setVisibility(View.VISIBLE);
            activity.fileList.setVisibility(View.GONE);
            // setCompoundDrawables uses the drawable's existing bounds, so they are set first.
            // With a 40 by 6 minimum size, the bounds become 0, 0, 40, 7.
            activity.bottomDrawable.setBounds(0, 0,
                    activity.bottomDrawable.getMinimumWidth(),
                    activity.bottomDrawable.getMinimumHeight() + 1);
            activity.tableView.setCompoundDrawables(null, null, null,
                    activity.bottomDrawable);
            // Clearing the other header's drawable keeps the underline under one tab only.
            activity.historyFileView
                    .setCompoundDrawables(null, null, null, null);
            // The question table loads only on its first selection, after which editable is
            // cleared so later taps keep the rows already shown.
            if (activity.editable) {
                activity.loadQuestions(true);
                activity.editable = false;
            }
        } else if (v == activity.historyFileView) {
            activity.tableList.setVisibility(View.GONE);
            activity.fileList.setVisibility(View.VISIBLE);
            activity.bottomDrawable.setBounds(0, 0,
                    activity.bottomDrawable.getMinimumWidth(),
                    activity.bottomDrawable.getMinimumHeight() + 1);
            activity.historyFileView.setCompoundDrawables(null, null, null,
                    activity.bottomDrawable);
            activity.tableView.setCompoundDrawables(null, null, null, null);
            // Switching to the file tab reloads the files from page 0.
            activity.filePage = 0;
            activity.firstFilePage = true;
            // Passing true here differs from the paging listener, which calls loadFiles(false).
            activity.loadFiles(true);

        } else if (v == activity.timeView) {
            // CaseDateSetListener puts the picked date into year, month and day, and it reaches
            // the server only when OK is pressed.
            activity.showDatePicker();

        } else if (v == activity.formTypeView) {
            intent = new Intent(activity, QuestionTypeSelectedActivity.class);
            intent.putExtra("BCid", activity.relationId);
            intent.putExtra("type", activity.title);
            // gatherDate takes timeText, the last date the server accepted, not a pick that has
            // not been saved yet.
            intent.putExtra("gatherDate", activity.timeText);
            intent.putExtra("patientid", activity.patientId);
            intent.putExtra("TODO", "WriterCase");
            activity.startActivityForResult(intent, 100);

        } else if (v == activity.orderTypeView) {

            // The four add-file branches differ only in the type string they pass.
            intent = new Intent(activity, WriterCaseHistoryAddFileInfoActivity.class);
            intent.putExtra("relationId", activity.relationId);
            intent.putExtra("type", "医嘱");
            activity.startActivityForResult(intent, 102);

        } else if (v == activity.prescriptionTypeView) {
            intent = new Intent(activity, WriterCaseHistoryAddFileInfoActivity.class);
            intent.putExtra("relationId", activity.relationId);
            intent.putExtra("type", "处方");
            activity.startActivityForResult(intent, 102);

        } else if (v == activity.examTypeView) {
            intent = new Intent(activity, WriterCaseHistoryAddFileInfoActivity.class);
            intent.putExtra("relationId", activity.relationId);
            intent.putExtra("type", "化验");
            activity.startActivityForResult(intent, 102);

        } else if (v == activity.imagingTypeView) {
            intent = new Intent(activity, WriterCaseHistoryAddFileInfoActivity.class);
            intent.putExtra("relationId", activity.relationId);
            intent.putExtra("type", "影像");
            activity.startActivityForResult(intent, 102);

        }

    }
}
