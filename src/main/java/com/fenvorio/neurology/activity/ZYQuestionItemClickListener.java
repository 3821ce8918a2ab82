/*
 * Opens a tapped question in BrowserQuestonActivity for a result under request code 99, and
 * records the data index in clickedIndex first; it mirrors HistoryQuestionItemClickListener for
 * this activity.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.QuestionBean;

class ZYQuestionItemClickListener implements AdapterView.OnItemClickListener {
	final WriterCaseAddZYHistoryActivity activity;

	ZYQuestionItemClickListener(WriterCaseAddZYHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is skipped and the others shift down by one, so position 2 reads questionList
		// index 1.
		if (position < 1) {
			return;
		}
		activity.clickedIndex = position - 1;
		QuestionBean bean = activity.questionList
				.get(activity.clickedIndex);
		Intent intent = new Intent(activity, BrowserQuestonActivity.class);
		intent.putExtra(
				"KEY_FROM_SOURCE",
				"QUESTION_LIST_ITEM");
		intent.putExtra("KEY_URL",
				bean.getUrl() + "&type=1");
		activity.startActivityForResult(intent,
				99);
	}
}
