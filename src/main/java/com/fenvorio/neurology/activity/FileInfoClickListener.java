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
        if (view == activity.backButton) {
            activity.finish();
        } else if (view == activity.submitButton) {
            activity.submit();
        } else if (view == activity.remarkText) {
            String defaultText = activity.remarkText.getText().toString();
            Intent intent = new Intent(activity, com.fenvorio.neurology.activity.InputEditActivity.class);
            intent.putExtra("KEY_TITLE", ""); //设置显示的标题
            intent.putExtra("KEY_STRING", defaultText);
            activity.startActivityForResult(intent, 250);
        } else if (view == activity.confirmButton) {
            /** 确认按钮 */
            if (!TextUtils.isEmpty(activity.selectedPath)) {
                activity.startUpload();//完成后对上传的图片开始上传
            }
        } else if (view == activity.toggleButton) {
            if (activity.picLayout.getVisibility() == View.VISIBLE) {
                activity.picLayout.setVisibility(View.GONE);
            } else if (activity.picLayout.getVisibility() == View.GONE) {
                activity.picLayout.setVisibility(View.VISIBLE);
            }
        } else if (view == activity.cameraButton) {
            Intent intent = new Intent(activity, com.fenvorio.neurology.activity.EconCameraActivity.class);
            activity.startActivityForResult(intent, 101);
        } else if (view == activity.albumButton) {
            Intent intent = new Intent(activity, com.fenvorio.neurology.activity.SysAlbumShowActivity.class);
            activity.startActivityForResult(intent, 100);
        }
    }
}
