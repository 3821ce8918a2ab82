/*
 * Opens a tapped library questionnaire in BrowserQuestonActivity. It marks the source as a
 * question list item and appends "&type=1" to the URL, like QuestionExtendItemClickListener but
 * without recording the selection.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.QuestionBean;

class QuestionLibraryItemClickListener implements AdapterView.OnItemClickListener {
	final QuestionLibraryActivity activity;

	QuestionLibraryItemClickListener(QuestionLibraryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is skipped, so tapping position 2 opens questionList entry 1.
		if (position >= 1) {
			QuestionBean bean = activity.questionList.get(position - 1);
			// 跳转到浏览器，打开url
			Intent intent = new Intent(activity, BrowserQuestonActivity.class);
			intent.putExtra("KEY_FROM_SOURCE", "QUESTION_LIST_ITEM");
			intent.putExtra("KEY_URL", bean.getUrl() + "&type=1");
			activity.startActivity(intent);
		}
	}
}
