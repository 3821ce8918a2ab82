/*
 * Drives paging of the question search list. A refresh resets page to 0 and sets refreshing, a
 * load-more increments page and clears refreshing, and both re-read the search box before calling
 * searchQuestions.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.view.PulldownListView;

class QuestionLibrarySearchPulldownListener implements PulldownListView.PulldownListener {

    private final QuestionLibrarySearchActivity activity;

    QuestionLibrarySearchPulldownListener(final QuestionLibrarySearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshing = true;
        activity.page = 0;
        activity.searchKeyword = activity.searchEdit.getText().toString();
        activity.searchQuestions();
    }

    @Override
    public void onLoadMore() {
        activity.refreshing = false;
        activity.page++;
        // The keyword is read again on each load, so text typed since the last load is searched at
        // the next page number. For example, after page 2 of one word, editing the text and
        // scrolling asks for page 3 of the new word.
        activity.searchKeyword = activity.searchEdit.getText().toString();
        activity.searchQuestions();
    }
}
