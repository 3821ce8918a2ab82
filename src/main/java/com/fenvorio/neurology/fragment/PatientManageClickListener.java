/*
 * Routes clicks on PatientManageFragment's four header views and its list rows to other screens,
 * reading the fragment's current filter fields for the extras. The fragment's onActivityResult
 * acts on request codes 1 (search), 2 (labels) and 3 (patient detail).
 */
package com.fenvorio.neurology.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.activity.LableActivity;
import com.fenvorio.neurology.activity.ManageCominMessageActivity;
import com.fenvorio.neurology.activity.ManageItemPatientActivity;
import com.fenvorio.neurology.activity.ManagePatientSearchActivity;
import com.fenvorio.neurology.activity.ManageSendMessageActivity;

/**
 * 我的患者：搜索、标签筛选、群发短信、新患者，点一行打开患者详情
 */
class PatientManageClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {

	final PatientManageFragment fragment;

	PatientManageClickListener(PatientManageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (v == fragment.searchView) {
			fragment.startActivityForResult(new Intent(fragment.getActivity(), ManagePatientSearchActivity.class), 1);
		} else if (v == fragment.lableView) {
			Intent intent = new Intent(fragment.getActivity(), LableActivity.class);
			intent.putExtra("activity", "MyManageFragment");
			// The current tag ids go along with the label request, and its result comes back under
			// request code 2.
			intent.putExtra("tagids", fragment.tagIds);
			fragment.startActivityForResult(intent, 2);
		} else if (v == fragment.sendView) { // 群发短信：带上当前的筛选条件
			Intent intent = new Intent(fragment.getActivity(), ManageSendMessageActivity.class);
			// The extra keys are spelled as they stand here and must match what the receiving
			// screen reads.
			intent.putExtra("paitentname", fragment.patientName);
			intent.putExtra("tagIds", fragment.tagIds);
			intent.putExtra("endity", fragment.primarySymptom);
			intent.putExtra("biginage", fragment.beginAge);
			intent.putExtra("endage", fragment.endAge);
			intent.putExtra("sex", fragment.sex);
			intent.putExtra("projectid", fragment.projectId);
			fragment.startActivity(intent);
		} else if (v == fragment.newPatientView) {
			fragment.startActivity(new Intent(fragment.getActivity(), ManageCominMessageActivity.class));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 第0行是下拉刷新的头，最后是“查看更多”
		if (position >= 1 && position <= fragment.patients.size()) {
			// Position 1 maps to patients.get(0). A position past the list size, such as the
			// load-more footer, opens nothing.
			Intent intent = new Intent(fragment.getActivity(), ManageItemPatientActivity.class);
			intent.putExtra("patient", fragment.patients.get(position - 1));
			intent.putExtra("isAuthority", false);
			fragment.startActivityForResult(intent, 3);
		}
	}
}
