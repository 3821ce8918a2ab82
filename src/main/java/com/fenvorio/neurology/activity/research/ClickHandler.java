/*
 * Handles clicks on the project patient list screen. Navigation branches open the request,
 * advanced search and project conversation screens, the first two under request codes 110 and 100.
 * The search and sort branches reset pageNo to zero, set refreshing and reload through
 * loadPatients(true). The send and delete items act on the patient whose phone (extraNote) and id
 * (extraText) are held on the activity, and hasPendingLoad blocks both with a toast.
 */
package com.fenvorio.neurology.activity.research;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.fragment.ResearchDoctorFragment;
import com.fenvorio.neurology.task.ProjectPatientDeleteTask;

/**
 * 项目患者列表页面的点击事件
 */
class ClickHandler implements View.OnClickListener {

	final ResearchProjectPatientActivity activity;

	ClickHandler(ResearchProjectPatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backIcon) {
			activity.finish();
		} else if (v == activity.requestPatientLayout) {
			// 请求病例，返回码110时刷新列表
			Intent intent = new Intent(activity, ResearchReqPatientActivity.class);
			intent.putExtra("projectId", activity.projectId);
			intent.putExtra("projectOwnType", activity.project.getProjectOwnType());
			activity.startActivityForResult(intent, 110);
		} else if (v == activity.searchPatientLayout) {
			// 高级搜索，返回码100时带回筛选条件
			Intent intent = new Intent(activity, ResearchProjectSearchPatientActivity.class);
			intent.putExtra("projectId", activity.projectId);
			activity.startActivityForResult(intent, 100);
		} else if (v == activity.projectLogLayout) {
			// 项目交流，进入后清除未读标记
			ResearchProjectPatientActivity.unreadBadge.setVisibility(View.GONE);
			ResearchDoctorFragment.clearSelectedUnread();
			Intent intent = new Intent(activity, EconConversationProjectActivity.class);
			intent.putExtra("KEY_PROJECT_ID", activity.projectId);
			activity.startActivity(intent);
		} else if (v == activity.clearSearchIcon) {
			activity.searchNameEdit.setText("");
			activity.clearSearchIcon.setVisibility(View.GONE);
		} else if (v == activity.goSearchText) {
			// The same control doubles as cancel: when its label reads "取消", it clears the search
			// fields and restores the name box instead of taking the typed name.
			if ("取消".equals(activity.goSearchText.getText().toString())) {
				// 取消筛选条件，恢复搜索框
				activity.clearSearchFields();
				activity.searchText.setVisibility(View.GONE);
				activity.searchNameLayout.setVisibility(View.VISIBLE);
				activity.goSearchText.setText("搜索");
			} else {
				activity.patientName = activity.searchNameEdit.getText().toString();
			}
			// Both paths restart paging at zero and mark a refresh before reloading.
			activity.pageNo = 0;
			activity.refreshing = true;
			activity.loadPatients(true);
		} else if (v == activity.descText) {
			// 排序菜单
			if (activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
			} else {
				activity.popupWindow.showAsDropDown(activity.descText);
				activity.setWindowAlpha(0.7F);
			}
		} else if (v == activity.managePatientTwoLayout) {
			// 按时间排序
			sortBy("createDate");
		} else if (v == activity.managePatientThreeLayout) {
			// 按姓名排序
			sortBy("patientName");
		} else if (v == activity.sendText) {
			// 给患者发短信，号码为长按时记下的手机号
			activity.alertDialog.dismiss();
			if (activity.hasPendingLoad) {
				activity.showToast(activity, "授权项目只能修改本人添加患者信息", Toast.LENGTH_SHORT);
			} else if (TextUtils.isEmpty(activity.extraNote)) {
				activity.showToast(activity, "该患者没有手机号", Toast.LENGTH_SHORT);
			} else {
				// The smsto URI opens a messaging app addressed to the number; nothing is sent
				// from here.
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + activity.extraNote));
				activity.startActivity(intent);
			}
		} else if (v == activity.deleteText) {
			// 从项目中删除长按的患者
			activity.alertDialog.dismiss();
			if (activity.hasPendingLoad) {
				activity.showToast(activity, "授权项目只能修改本人添加患者信息", Toast.LENGTH_SHORT);
			} else {
				// The result goes to PatientDeleteCallback; unlike the tasks in the other
				// listeners, no progress display is requested.
				ProjectPatientDeleteTask task = new ProjectPatientDeleteTask(activity, activity.projectId, activity.extraText);
				task.setListener(new PatientDeleteCallback(activity));
				task.execute();
			}
		}
	}

	/**
	 * Closes the sort menu if it is open, stores the order key, and reloads from page zero with
	 * refreshing set, the same reset the search button performs.
	 */
	private void sortBy(String order) {
		if (activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		}
		activity.sortOrder = order;
		activity.pageNo = 0;
		activity.refreshing = true;
		activity.loadPatients(true);
	}
}
