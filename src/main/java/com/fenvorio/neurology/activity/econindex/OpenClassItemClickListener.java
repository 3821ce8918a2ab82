/*
 * Handles clicks on the open-class detail screen by matching the clicked view to fields of the
 * detail activity. Share builds an invitation from the logged-in doctor's family name and a share
 * path that carries the release id. Apply starts the apply screen with request code 10. The open
 * layout first turns away helper accounts and then starts the certification screen with request
 * code 2.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.activity.ApplyCopyOfActivity;
import com.fenvorio.neurology.util.DialogUtils;
import com.fenvorio.neurology.util.ShareUtils;

/**
 * 公开课详情页的点击事件：返回、分享、申请（返回 10 后显示审核中）和实名认证提示（返回 2）
 */
class OpenClassItemClickListener implements View.OnClickListener {

	final OpenClassItemActivity activity;

	OpenClassItemClickListener(OpenClassItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.shareText) {
			String content = EconApplication.getInstance().getDoctor().getFamilyname()
					+ "医生邀请您参与课题!";
			// The release id is appended right after the question mark, with no parameter name.
			String url = "/share/projectshare.html?" + activity.projectReleaseId;
			ShareUtils.share(activity, activity.projectName, content, "", url, 1);
		} else if (v == activity.applyText) {
			Intent intent = new Intent(activity, OpenClassApplyActivity.class);
			intent.putExtra("projectId", activity.projectId);
			intent.putExtra("projectReleaseId", activity.projectReleaseId);
			intent.putExtra("flag", activity.flag);
			activity.startActivityForResult(intent, 10);
		} else if (v == activity.openLayout) {
			// 助手不能进行此操作
			if (EconApplication.getInstance().getHelperDoctor() != null) {
				DialogUtils.showToast(activity, "您已成为主任助手，暂时不能操作此功能");
				return;
			}
			Intent intent = new Intent(activity, ApplyCopyOfActivity.class);
			if ("3".equals(EconApplication.getInstance().getDoctor().getType())) {
				if ("1".equals(EconApplication.getInstance().getDoctor().getRegisterType())) {
					intent.putExtra("todo", "notClick");
				}
			} else if ("4".equals(EconApplication.getInstance().getDoctor().getType())) {
				intent.putExtra("todo", "registerDoctor");
			}
			activity.startActivityForResult(intent, 2);
		}
	}
}
