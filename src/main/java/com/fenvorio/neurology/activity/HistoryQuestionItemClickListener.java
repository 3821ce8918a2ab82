/*
 * Opens a tapped question in BrowserQuestonActivity for a result under request code 99, and stores
 * the tapped data index in selectedIndex first.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.QuestionBean;

class HistoryQuestionItemClickListener implements AdapterView.OnItemClickListener {
	final WriterCaseAddHistoryActivity activity;

	HistoryQuestionItemClickListener(WriterCaseAddHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is skipped and the others shift down by one, so position 1 reads questionList
		// index 0.
		if (position < 1) {
			return;
		}
		activity.selectedIndex = position - 1;
		QuestionBean bean = activity.questionList
				.get(activity.selectedIndex);
		Intent intent = new Intent(activity, BrowserQuestonActivity.class);
		intent.putExtra(
				"KEY_FROM_SOURCE",
				"QUESTION_LIST_ITEM");
		// The suffix &type=1 is appended to the item's URL exactly as written.
		intent.putExtra("KEY_URL",
				bean.getUrl() + "&type=1");
		activity.startActivityForResult(intent,
				99);
	}
}
