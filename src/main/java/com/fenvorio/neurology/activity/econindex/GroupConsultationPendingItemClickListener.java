/*
 * Opens the detail screen for a tapped row of other consultations. sourceFlag 1 selects
 * GroupConsultationOtherAddPatientItem and 0 selects GroupConsultationOtherPatientItem. Any other
 * value, including null, leaves intent null, and the tap is ignored. The extras carry a title from
 * resources and the row's id, receive status, video meeting status, meeting id, email, password
 * and code, but no pay status or order number.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.R;

/**
 * 点击事件处理
 */
class GroupConsultationPendingItemClickListener implements AdapterView.OnItemClickListener
{

    final GroupConsultationActivity activity;

    GroupConsultationPendingItemClickListener(GroupConsultationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
    {
        //点击项目列表中的项进入详情
        if (arg2 < 1)
        {
            return;
        }
        String statuss = activity.otherDiagnoses.get(arg2 - 1).getReceiveStatus();
        String videoState = activity.otherDiagnoses.get(arg2 - 1).getStartVideoMeetingStatus();
        String sourceFlag = activity.otherDiagnoses.get(arg2 - 1).getSourceFlag();

        Intent intent = null;

        if ("1".equals(sourceFlag))
        {
            intent = new Intent(activity, GroupConsultationOtherAddPatientItem.class);
        }
        else if ("0".equals(sourceFlag))
        {
            intent = new Intent(activity, GroupConsultationOtherPatientItem.class);
        }

        if (intent == null)
        {
            return;
        }

        intent.putExtra("TITLE", activity.getResources().getString(R.string.other_consultation));
        intent.putExtra("ID", activity.otherDiagnoses.get(arg2 - 1).getId());
        intent.putExtra("receiveStatus", statuss);
        intent.putExtra("startVideoMeetingStatus", videoState);
        intent.putExtra("meetingId", activity.otherDiagnoses.get(arg2 - 1).getMeetingId());
        intent.putExtra("email", activity.otherDiagnoses.get(arg2 - 1).getEmail());
        intent.putExtra("password", activity.otherDiagnoses.get(arg2 - 1).getPassword());
        intent.putExtra("code", activity.otherDiagnoses.get(arg2 - 1).getCode());
        activity.startActivity(intent);
    }

}
