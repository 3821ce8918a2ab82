/*
 * Routes clicks on the case details screen by comparing the clicked view with the activity's back,
 * edit and comment views. Back closes the screen. Edit and comment each start another activity for
 * a result, with codes 101 and 100, and pass the activity's caseId.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.view.View;

/**
 * 我的病例
 */
class DifficultMyCasesClickListener implements View.OnClickListener
{
    final DifficultMyCasesDetailsActivity activity;

    DifficultMyCasesClickListener(DifficultMyCasesDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        //返回  
        if (view == activity.backButton)
        {
            activity.finish();
            return;
        }

        //编辑
        if (view == activity.editButton)
        {
            //跳到编辑界面
            Intent addCaseIntent = new Intent(activity, DifficultAddCasesActivity.class);
            addCaseIntent.putExtra("detailsBean", activity.caseDetail);
            addCaseIntent.putExtra("TODO", "UPDATE");
            addCaseIntent.putExtra("ID", activity.caseId);
            activity.startActivityForResult(addCaseIntent, 101);
            return;
        }

        //写评论
        if (view == activity.commentButton)
        {
            //跳到评论界面
            Intent intent = new Intent(activity, DifficultAddCommentActivity.class);
            intent.putExtra("ID", activity.caseId);
            activity.startActivityForResult(intent, 100);
        }
    }

}
