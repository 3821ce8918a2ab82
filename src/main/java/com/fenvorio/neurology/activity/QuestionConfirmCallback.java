/*
 * Turns the choice made in the send dialog into one save request for the selected questionnaires.
 * Both callbacks build the same SaveCourseQuestionTask from the activity's patient, reportId,
 * bcId, type and gatherDate, and differ only in the third argument and the reply handler.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.callback.ActionListener;
import com.fenvorio.neurology.task.SaveCourseQuestionTask;

class QuestionConfirmCallback implements ActionListener {

    final WriterCaseQuestionActivity activity;

    QuestionConfirmCallback(WriterCaseQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // onStart sends "true", and its reply is handled by ConfirmSaveCallback. reportId must
        // already hold the comma-joined ids built by QuestionClickListener.
        SaveCourseQuestionTask task = new SaveCourseQuestionTask(activity.patientId, activity.reportId, "true", activity.bcId, activity.type, activity.gatherDate);
        task.setListener(new ConfirmSaveCallback(this));
        task.execute();
    }

    @Override
    public void onStop() {
        // onStop sends the same request with "false", and its reply is handled by
        // ConfirmCancelCallback.
        SaveCourseQuestionTask task = new SaveCourseQuestionTask(activity.patientId, activity.reportId, "false", activity.bcId, activity.type, activity.gatherDate);
        task.setListener(new ConfirmCancelCallback(this));
        task.execute();
    }
}
