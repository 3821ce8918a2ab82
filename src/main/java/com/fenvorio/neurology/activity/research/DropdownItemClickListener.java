/*
 * Each instance serves one dropdown. It is built with the target TextView and that dropdown's own
 * options, so the clicked position indexes the same list the popup shows. A click shows the
 * option's name, records a value in the tempText field that matches the target, and closes the
 * activity's popup window.
 */
package com.fenvorio.neurology.activity.research;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvorio.neurology.bean.ReqPatientSelect;

import java.util.List;

/**
 * 下拉选项的点击：显示所选名称，并按目标控件记下关系名称或字典id
 */
class DropdownItemClickListener implements AdapterView.OnItemClickListener {

	final ResearchReqPatientActivity activity;
	private final TextView textView;
	private final List<ReqPatientSelect> options;

	DropdownItemClickListener(ResearchReqPatientActivity activity, TextView textView, List<ReqPatientSelect> options) {
		this.activity = activity;
		this.textView = textView;
		this.options = options;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ReqPatientSelect option = options.get(position);
		textView.setText(option.getName());
		// A target matching none of the five views only gets the displayed name.
		if (textView == activity.contactLabelText) {
			// 联系人关系没有id，记名称
			activity.tempText1 = option.getName();
		} else if (textView == activity.educationText) {
			activity.tempText2 = option.getId();
		} else if (textView == activity.ethnicityText) {
			activity.tempText3 = option.getId();
		} else if (textView == activity.hospitalizationText) {
			activity.tempText4 = option.getId();
		} else if (textView == activity.manageText) {
			activity.tempText5 = option.getId();
		}
		activity.popupWindow.dismiss();
	}
}
