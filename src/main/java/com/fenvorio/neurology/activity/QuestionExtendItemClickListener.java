/*
 * Opens a tapped questionnaire from QuestionExtendActivity in BrowserQuestonActivity. It records
 * which item was opened and flags the activity as needing a refresh.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class QuestionExtendItemClickListener implements AdapterView.OnItemClickListener {
	final QuestionExtendActivity activity;

	QuestionExtendItemClickListener(QuestionExtendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is skipped and the list index is position - 1; selectedPosition keeps that
		// index for QuestionExtendReadCallback.
		if (position >= 1) {
			activity.selectedPosition = position - 1;
			activity.selectedQuestion = activity.questionList.get(position - 1);
			// 跳转到浏览器，打开url
			Intent intent = new Intent(activity, BrowserQuestonActivity.class);
			intent.putExtra("KEY_FROM_SOURCE", "QUESTION_LIST_ITEM");
			// "&type=1" is appended as is, so the stored URL must already carry a query string.
			intent.putExtra("KEY_URL", activity.selectedQuestion.getUrl() + "&type=1");
			activity.startActivity(intent);
			activity.needsRefresh = true;
		}
	}
}
