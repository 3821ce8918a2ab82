/*
 * Toggles the selection of a questionnaire on the plan screen. ProjectPlanClickListener reads the
 * onclick flag set here to build the comma-separated question ids.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.QuestionBean;

class QuestionItemClickListener implements AdapterView.OnItemClickListener {
	final ProjectPlanQuestionActivity activity;

	QuestionItemClickListener(ProjectPlanQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is skipped and the rest map to index position - 1, so tapping position 1
		// toggles the first question.
		if (position >= 1) {
			QuestionBean bean = activity.questionList.get(position - 1);
			if (bean.isOnclick()) {
				bean.setOnclick(false);
			} else {
				bean.setOnclick(true);
			}
			activity.questionAdapter.notifyDataSetChanged();
		}
	}
}
