/*
 * Handles clicks for the news screen. The category button toggles the popup, and the search icon
 * opens the search screen. Both are matched by comparing the clicked view with the fragment's
 * fields.
 */
package com.fenvorio.neurology.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.NewSearchActivity;

class NewsFragmentClickListener implements View.OnClickListener {

	final NewsFragment fragment;

	NewsFragmentClickListener(NewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (v == fragment.expandButton) { // 分类按钮
			if (fragment.titlePopup.isShowing()) {
				fragment.titlePopup.dismiss();
			} else {
				// Before showing the popup, the arrow is flipped and the grid is told which tab is
				// current, so the highlight matches the pager.
				fragment.expandButton.setImageResource(R.drawable.arrow_up);
				fragment.gridAdapter.setSelectedIndex(NewsFragment.currentPosition);
				fragment.titlePopup.showAsDropDown(fragment.tabIndicator);
			}
		} else if (v == fragment.searchIcon) {
			Intent intent = new Intent(fragment.getActivity(), NewSearchActivity.class);
			fragment.startActivity(intent);
		}
	}

}
