/*
 * Opens the question browser for a tapped question row. It skips list position 0, stores the
 * shifted index on the activity as selectedIndex, and starts BrowserQuestonActivity for a result.
 * Two extras are passed: a source marker and the question URL with a type parameter added.
 */
package com.fenvorio.neurology.activity.research;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.activity.BrowserQuestonActivity;
import com.fenvorio.neurology.bean.QuestionBean;

/**
 * Question list item click listener.
 */
class ResearchCourseQuestionClickListener implements AdapterView.OnItemClickListener {

	final ResearchCourseElvItemActivity activity;

	ResearchCourseQuestionClickListener(
			ResearchCourseElvItemActivity researchCourseElvItemActivity) {
		activity = researchCourseElvItemActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position >= 1) {
			// Position 1 becomes selectedIndex 0; the index stays on the activity after this call
			// returns.
			activity.selectedIndex = position - 1;

			QuestionBean bean = activity.questionList
					.get(activity.selectedIndex);
			Intent questionIntent = new Intent(activity, BrowserQuestonActivity.class);
			questionIntent.putExtra("KEY_FROM_SOURCE", "QUESTION_LIST_ITEM");
			// The appended text starts with "&", so it forms a separate query parameter only if
			// the question URL already has a query part.
			questionIntent.putExtra("KEY_URL", bean.getUrl() + "&type=1");
			// Request code 99 is the value the browser's result comes back with.
			activity.startActivityForResult(questionIntent, 99);
		}
	}
}
