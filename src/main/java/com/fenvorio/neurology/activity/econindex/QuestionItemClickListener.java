/*
 * Opens a tapped question in BrowserQuestonActivity with its URL plus extra query parameters. It
 * also stores the row in selectedIndex for when the result returns under request code 99.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.activity.BrowserQuestonActivity;
import com.fenvorio.neurology.bean.QuestionBean;

/**
 * Listener for click events of questions in a list.
 */
class QuestionItemClickListener implements AdapterView.OnItemClickListener {
	final PatientCaseItemActivity activity;
	
	QuestionItemClickListener(PatientCaseItemActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 获取患者问卷内容
		if (position >= 1) {
			position = position - 1;
			activity.selectedIndex = position;

			QuestionBean question = activity.questions.get(position);
			Intent intent = new Intent(activity, BrowserQuestonActivity.class);
			intent.putExtra("KEY_FROM_SOURCE", "QUESTION_LIST_ITEM");

			if (activity.authorizeFlag) {
				// The suffixes start with "&", so getUrl is expected to already hold a query
				// string; a URL ending in id=5 becomes one ending in id=5&type=1.
				intent.putExtra("KEY_URL", question.getUrl()
						+ "&type=1&authorizePatiengFlag=true");
			} else {
				intent.putExtra("KEY_URL", question.getUrl() + "&type=1");
			}

			activity.startActivityForResult(intent, 99);
		}
	}
}
