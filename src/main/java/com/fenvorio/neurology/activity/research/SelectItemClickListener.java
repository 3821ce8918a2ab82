/*
 * Each instance is bound to one target TextView and its option list. A pick shows the option's
 * name in that view, stores the option's id in the matching activity field and closes the popup.
 */
package com.fenvorio.neurology.activity.research;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvorio.neurology.bean.ReqPatientSelect;

import java.util.List;

/**
 * 字典下拉选项的点击：显示名称并按目标控件记下字典id
 */
class SelectItemClickListener implements AdapterView.OnItemClickListener {

	final ResearchPatientOtherInfoActivity activity;
	private final TextView textView;
	private final List<ReqPatientSelect> options;

	SelectItemClickListener(ResearchPatientOtherInfoActivity activity, TextView textView, List<ReqPatientSelect> options) {
		this.activity = activity;
		this.textView = textView;
		this.options = options;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position must index options in the same order the popup shows them.
		ReqPatientSelect option = options.get(position);
		textView.setText(option.getName());
		// The target is matched by identity against the four dictionary views. Any other TextView
		// gets the name, but no id is stored.
		if (textView == activity.educationText) {
			activity.educationIdValue = option.getId();
		} else if (textView == activity.nationText) {
			activity.nationIdValue = option.getId();
		} else if (textView == activity.occupationText) {
			activity.occupationIdValue = option.getId();
		} else if (textView == activity.marriageText) {
			activity.marriageIdValue = option.getId();
		}
		activity.popupWindow.dismiss();
	}
}
