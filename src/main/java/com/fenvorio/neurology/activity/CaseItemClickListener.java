/*
 * Opens the questionnaire page for a tapped form row of WriterCaseUpdateHistoryActivity. The
 * result comes back under request code 99.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.QuestionBean;

/**
 * 点击表单：打开问卷页面
 */
class CaseItemClickListener implements AdapterView.OnItemClickListener {

	final WriterCaseUpdateHistoryActivity activity;

	CaseItemClickListener(WriterCaseUpdateHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 第0行是下拉头
		if (position < 1) {
			return;
		}
		// 记下所在行，返回(99)时标记为已填写
		activity.selectedIndex = position - 1;
		QuestionBean question = activity.questions.get(activity.selectedIndex);
		Intent intent = new Intent(activity, BrowserQuestonActivity.class);
		// Tags the page as opened from a list item of the questionnaire list.
		intent.putExtra("KEY_FROM_SOURCE", "QUESTION_LIST_ITEM");
		// The suffix is appended with "&", so the stored url needs a query string already; for
		// example "a?x=1" becomes "a?x=1&type=1".
		intent.putExtra("KEY_URL", question.getUrl() + "&type=1");
		activity.startActivityForResult(intent, 99);
	}
}
