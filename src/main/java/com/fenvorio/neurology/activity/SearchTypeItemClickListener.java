/*
 * Fills the search box with the name of a tapped keyword type without starting a search; the edit
 * then makes SearchTextWatcher show the clear button.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.NewsSearchTypeBean;

class SearchTypeItemClickListener implements AdapterView.OnItemClickListener {
	final NewSearchActivity activity;

	SearchTypeItemClickListener(NewSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions map straight to keywordTypes, with no header offset.
		NewsSearchTypeBean typeBean = activity.keywordTypes.get(position);
		String keyword = typeBean.getName();
		activity.searchEdit.setText(keyword);
	}
}
