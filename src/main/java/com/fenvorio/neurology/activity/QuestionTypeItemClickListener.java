package com.fenvorio.neurology.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.QuestionTypeBean;

class QuestionTypeItemClickListener implements AdapterView.OnItemClickListener {

    private final QuestionTypeSelectedActivity activity;

    QuestionTypeItemClickListener(final QuestionTypeSelectedActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position is used as it is, with no header offset, unlike the list screens.
        QuestionTypeBean bean = (QuestionTypeBean) activity.types.get(position);
        // selectedParent is set by QuestionTypeParentItemClickListener. In group 0 every item
        // copies its ID into the tag, but in other groups only the item at position 0 does, so
        // group 2, position 3 keeps whatever tag it had.
        if (activity.selectedParent == 0) {
            // 如果选择的是第一组
            bean.setQuessionTagId(bean.getId());
        }
        else {
            if (position == 0) {
                // 如果选择的是第一个tab
                bean.setQuessionTagId(bean.getId());
            }
        }
        // 按来源标识决定跳转
        activity.selectedTypeId = activity.getIntent().getStringExtra("TODO");
        // selectedTypeId is overwritten on every tap. A missing extra gives null, which leads to
        // the result branch.
        if ("WriterCase".equals(activity.selectedTypeId)) {
            Intent intent = new Intent(activity, WriterCaseQuestionActivity.class);
            intent.putExtra("BCid", activity.getIntent().getStringExtra("BCid"));
            intent.putExtra("type", activity.getIntent().getStringExtra("type"));
            intent.putExtra("gatherDate", activity.getIntent().getStringExtra("gatherDate"));
            // Extra keys are case-sensitive: this route copies 'patientid', while the EconConvers
            // route copies 'patientId'.
            intent.putExtra("patientid", activity.getIntent().getStringExtra("patientid"));
            intent.putExtra("KEY_QUESTION_TYPE", bean);
            // 结果直接交回打开分类的界面
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            activity.startActivity(intent);
            activity.finish();
        }
        else if ("EconConvers".equals(activity.selectedTypeId)) {
            Intent intent = new Intent(activity.getApplicationContext(), QuestionLibraryActivity.class);
            intent.putExtra("Activity", activity.getIntent().getStringExtra("Activity"));
            intent.putExtra("patientId", activity.getIntent().getStringExtra("patientId"));
            intent.putExtra("KEY_QUESTION_TYPE", bean);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            activity.startActivity(intent);
            activity.finish();
        }
        else {
            Intent i = new Intent();
            i.putExtra("KEY_QUESTION_TYPE", bean);
            // Used when the picker was started for a result, as QuestionLibrarySearchClickListener
            // does with request code 101.
            activity.setResult(Activity.RESULT_OK, i);
            activity.finish();
        }
    }
}
