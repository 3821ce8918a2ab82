/*
 * Click handling for the search screen. Back finishes the screen, clear resets the input and
 * result views, and send requests the first page of a keyword search whose result goes to
 * SearchResultCallback.
 */
package com.fenvorio.neurology.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvorio.neurology.task.VideoLectureListTask;

class SearchClickListener implements View.OnClickListener {

	final NewSearchActivity owner;


	SearchClickListener(NewSearchActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (v == owner.backImage) {
			owner.finish();
		} else if (v == owner.clearImage) {
			// This setText also fires SearchTextWatcher, which shows the clear button; the GONE on
			// the next line runs afterwards and wins.
			owner.searchEdit.setText("");
			owner.clearImage.setVisibility(View.GONE);
			owner.keywordLayout.setVisibility(View.VISIBLE);
			owner.resultListView.setVisibility(View.GONE);
			// Emptying newsList drops old results, so nothing stale is left behind for a later
			// tap.
			owner.newsList.clear();
			owner.emptyImage.setVisibility(View.GONE);
		} else if (v == owner.sendText) {
			// A new search resets to page 0 with isRefresh set, the same as
			// SearchPulldownListener.onRefresh.
			owner.isRefresh = true;
			owner.pageNum = 0;
			owner.keyword = owner.searchEdit.getText().toString();
			// An empty keyword sends no request; the keyword panel is shown again and the result
			// list is hidden.
			if (TextUtils.isEmpty(owner.keyword)) {
				owner.showToast(owner.getApplicationContext(), "", Toast.LENGTH_SHORT);
				owner.emptyImage.setVisibility(View.GONE);
				owner.keywordLayout.setVisibility(View.VISIBLE);
				owner.resultListView.setVisibility(View.INVISIBLE);
				return;
			}
			VideoLectureListTask videoTask = new VideoLectureListTask(owner, String.valueOf(owner.pageNum),
					owner.keyword, false);
			videoTask.setShowProgress(true);
			videoTask.setListener(new SearchResultCallback(SearchClickListener.this));
			videoTask.execute();
		}

	}

}
