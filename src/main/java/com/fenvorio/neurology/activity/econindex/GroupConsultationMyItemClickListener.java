/*
 * Opens the detail screen for a tapped row of my consultations. The row's sourceFlag picks the
 * screen: 1 gives GroupConsultationMyAddPatientItem, 0 gives GroupConsultationMyPatientItem, and
 * any other value does nothing. The screen receives a title from resources plus the row's id,
 * invite, pay and video meeting status, meeting id, email, password, code and order number.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.R;

/**
 * 点击事件处理
 */
class GroupConsultationMyItemClickListener implements AdapterView.OnItemClickListener
{

    final GroupConsultationActivity activity;

    GroupConsultationMyItemClickListener(GroupConsultationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
    {
        // Position 0 is ignored, and position n reads myDiagnoses[n - 1]. For example, position 1
        // reads the first item.
        if (arg2 < 1)
        {
            return;
        }

        String sourceFlag = activity.myDiagnoses.get(arg2 - 1).getSourceFlag();
        String status = activity.myDiagnoses.get(arg2 - 1).getInviteStatus();
        String payStatus = activity.myDiagnoses.get(arg2 - 1).getPayStatus();
        String videoState = activity.myDiagnoses.get(arg2 - 1).getStartVideoMeetingStatus();

        Intent intent = null;

        // equals is called on the literal, so a null sourceFlag falls through to the null intent
        // check instead of throwing.
        if ("1".equals(sourceFlag))
        {
            intent = new Intent(activity, GroupConsultationMyAddPatientItem.class);
        }
        else if ("0".equals(sourceFlag))
        {
            intent = new Intent(activity, GroupConsultationMyPatientItem.class);
        }

        if (intent == null)
        {
            return;
        }

        intent.putExtra("TITLE", activity.getResources().getString(R.string.my_consultation));
        intent.putExtra("ID", activity.myDiagnoses.get(arg2 - 1).getId());
        intent.putExtra("inviteStatus", status);
        intent.putExtra("paystatus", payStatus);
        intent.putExtra("startVideoMeetingStatus", videoState);
        intent.putExtra("meetingId", activity.myDiagnoses.get(arg2 - 1).getMeetingId());
        intent.putExtra("email", activity.myDiagnoses.get(arg2 - 1).getEmail());
        intent.putExtra("password", activity.myDiagnoses.get(arg2 - 1).getPassword());
        intent.putExtra("code", activity.myDiagnoses.get(arg2 - 1).getCode());
        intent.putExtra("orderNum", activity.myDiagnoses.get(arg2 - 1).getOrderNum());
        // Started with startActivity rather than for a result, so nothing here reloads the list
        // when the detail screen closes.
        activity.startActivity(intent);
    }

}
