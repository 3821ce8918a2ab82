/*
 * Routes every click on the add-file screen by comparing the clicked view with the activity's
 * fields. Back closes the screen and the done button submits. The date and remark views open their
 * editors. One view toggles the priceLayout panel, and the camera and album views start picker
 * screens for a result.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class FileInfoClickListener implements View.OnClickListener {

    final WriterCaseHistoryAddFileInfoActivity activity;

    FileInfoClickListener(WriterCaseHistoryAddFileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity, so each view must already be assigned in the activity's
        // fields before clicks arrive. A click on any other view does nothing.
        if (view == activity.backButton) {
            activity.finish();
        } else if (view == activity.rightDoneButton) {
            activity.submitCase();
        } else if (view == activity.tvDate) {
            activity.showDatePicker();
        } else if (view == activity.tvRemark) {
            String defaultText = activity.tvRemark.getText().toString();
            Intent intent = new Intent(activity, com.fenvorio.neurology.activity.InputEditActivity.class);
            intent.putExtra("KEY_TITLE", "备注"); //设置显示的标题
            intent.putExtra("KEY_STRING", defaultText);
            // The current remark is passed in so the editor opens with it. Request code 250 is
            // what comes back with the edited text in the activity's result callback.
            activity.startActivityForResult(intent, 250);
        } else if (view == activity.tvSelectPic) {
            // Switches the panel between VISIBLE and GONE. If it is INVISIBLE, neither branch
            // matches and the click changes nothing.
            if (activity.priceLayout.getVisibility() == View.VISIBLE) {
                activity.priceLayout.setVisibility(View.GONE);
            } else if (activity.priceLayout.getVisibility() == View.GONE) {
                activity.priceLayout.setVisibility(View.VISIBLE);
            }
        } else if (view == activity.cameraLayout) {
            Intent intent = new Intent(activity, com.fenvorio.neurology.activity.EconCameraActivity.class);
            // The camera screen returns under request code 101 and the album under 100, so the
            // result handler can tell the two sources apart.
            activity.startActivityForResult(intent, 101);
        } else if (view == activity.albumLayout) {
            Intent intent = new Intent(activity, com.fenvorio.neurology.activity.SysAlbumShowActivity.class);
            activity.startActivityForResult(intent, 100);
        }
    }
}
