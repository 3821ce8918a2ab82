/*
 * Makes the label list single-choice. Tapping a label toggles it and clears every other label. The
 * activity records the chosen label's id and name, or empty strings when the tap unselects it.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.LableBean;

class LabelItemClickListener2 implements AdapterView.OnItemClickListener {
	final SelectLableSend activity;
	LabelItemClickListener2(SelectLableSend sendActivity) {
		activity = sendActivity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LableBean labelBean = activity.lables.get(position);
		for (LableBean labelBean2 : activity.lables) {
			// Equality is checked by equals, so only the tapped label toggles and every other
			// label is set hidden.
			if (labelBean2.equals(labelBean)) {
				if (labelBean.isShow()) {
					labelBean.setShow(false);
					activity.selectedTagId = "";
					activity.selectedTagName = "";
				} else {
					labelBean.setShow(true);
					activity.selectedTagId = labelBean.getId();
					activity.selectedTagName = labelBean.getLabelName();
				}
			} else {
				labelBean2.setShow(false);
			}
			activity.lableAdapter.notifyDataSetChanged();
		}
	}
}
