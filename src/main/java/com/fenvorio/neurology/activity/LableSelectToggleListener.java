/*
 * Toggles the "all patients" filter on the label screen against the individual label grid.
 */
package com.fenvorio.neurology.activity;

import android.view.View;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.LableBean;

/**
 * @Description: 全部患者选择过滤listener
 */
class LableSelectToggleListener implements View.OnClickListener {
	
	final LableActivity activity;

	LableSelectToggleListener(LableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each click flips allSelected. Turning it on shows the checked icon, disables the grid
		// and clears every label's show flag. Turning it off only re-enables the grid, and the
		// label flags stay cleared.
		activity.allSelected = !activity.allSelected;
		if (activity.allSelected) {
			activity.allIcon.setBackgroundResource(R.drawable.lable_cheak);
			// 置灰下面筛选面板
			activity.gridView.setEnabled(false);
			// 筛选面板内所有标签不被选中
			if (activity.lables != null && activity.lables.size() > 0) {
				for (LableBean lable : activity.lables) {
					lable.setShow(false);
				}
				activity.lableAdapter.notifyDataSetChanged();
			}
		} else {
			activity.allIcon.setBackgroundResource(R.drawable.lable_cheakpressed);
			activity.gridView.setEnabled(true);
		}
	}
}
