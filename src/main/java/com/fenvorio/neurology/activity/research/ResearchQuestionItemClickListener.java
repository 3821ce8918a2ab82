/*
 * Opens the question browser for the tapped row, first storing the row's questions index in
 * clickedIndex and then starting the browser with request code 99.
 */
package com.fenvorio.neurology.activity.research;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.activity.BrowserQuestonActivity;
import com.fenvorio.neurology.bean.QuestionBean;

class ResearchQuestionItemClickListener implements AdapterView.OnItemClickListener {

	final ResearchPatientElvItemActivity activity;
	
	
	ResearchQuestionItemClickListener(ResearchPatientElvItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long itemId) {
		// Row 0 is ignored, and row n maps to questions index n-1.
		if (position >= 1) {
			activity.clickedIndex = position - 1;
			
			QuestionBean bean = activity.questions.get(activity.clickedIndex);
			Intent intent = new Intent(activity, BrowserQuestonActivity.class);
			intent.putExtra("KEY_FROM_SOURCE", "QUESTION_LIST_ITEM");
			// Both branches append type=1 with "&", which expects the URL to already hold a query.
			// When authorized is set, authorizePatiengFlag=true is added too, so "…?id=5" becomes
			// "…?id=5&type=1&authorizePatiengFlag=true".
			if (activity.authorized) {
				intent.putExtra("KEY_URL", bean.getUrl() + "&type=1&authorizePatiengFlag=true");
			} else {
				intent.putExtra("KEY_URL", bean.getUrl() + "&type=1");
			}
			activity.startActivityForResult(intent, 99);
		}
	}
}
