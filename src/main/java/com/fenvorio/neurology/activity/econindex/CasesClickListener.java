/*
 * Handles every click on the difficult-cases list screen, dispatching on which of the activity's
 * views was tapped. Each of the three tabs resets paging (cases cleared, isRefresh true,
 * totalRecords 0, page 1), sets caseType, userId and the underline arrow, then starts an
 * IntractableCaseListTask from offset 0 with a tab-specific callback. Before a tab's load starts,
 * another tab's click listener is removed. ListLoadCallback, DeptLoadCallback and
 * ModifyLoadCallback put it back only when a non-null list arrives. The search, sort and
 * department controls change keyword, sortField or deptId and then load again through the
 * activity.
 */
package com.fenvorio.neurology.activity.econindex;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.activity.DeptListActivity;
import com.fenvorio.neurology.task.IntractableCaseListTask;

class CasesClickListener implements View.OnClickListener {
    
    final DifficultCasesActivity activity;
    
    CasesClickListener(DifficultCasesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.backButton) {
            activity.finish();
        } else if (v == activity.allTab) {
            // myTab stays unclickable until ListLoadCallback receives a non-null list and
            // reattaches activity.clickListener to it.
            activity.myTab.setOnClickListener(null);
            activity.caseType = "all";
            activity.adapter.setShowVisibleRange(false);
            activity.deptLayout.setVisibility(View.VISIBLE);
            // The all tab sends an empty userId, while the dept and my tabs send the logged-in
            // doctor's id.
            activity.userId = "";
            // The arrow is stretched to the rounded tab width and made one pixel taller than its
            // minimum height, then drawn under this tab only. The dept tab reuses allTabWidth,
            // while the my tab uses myTabWidth.
            activity.arrowDrawable.setBounds(
                    0,
                    0,
                    Math.round(activity.allTabWidth),
                    activity.arrowDrawable.getMinimumHeight() + 1);
            activity.allTab.setCompoundDrawables(null, null, null,
                    activity.arrowDrawable);
            activity.deptTab.setCompoundDrawables(null, null, null, null);
            activity.myTab.setCompoundDrawables(null, null, null, null);
            // Old rows are dropped and isRefresh is set true, the opposite of the false that
            // onLoadMore sets, before the request goes out at offset 0.
            activity.cases.clear();
            activity.isRefresh = true;
            activity.totalRecords = 0;
            activity.page = 1;
			IntractableCaseListTask task = new IntractableCaseListTask(
					activity, activity.keyword, activity.sortField, 0,
					activity.userId, activity.deptId, activity.caseType);
            task.setShowProgress(true);
            task.setListener(new ListLoadCallback(this));
            task.execute();
        } else if (v == activity.deptTab) {
        	// The department picker row is hidden for this tab, but deptId keeps its previous
        	// value and is still sent to the task.
        	activity.deptLayout.setVisibility(View.GONE);
            // As with the all tab, myTab is detached here; DeptLoadCallback reattaches it after a
            // non-null result.
            activity.myTab.setOnClickListener(null);
            activity.caseType = "dept";
            activity.adapter.setShowVisibleRange(true);
            activity.userId = EconApplication.getInstance().getDoctor().getId();
            activity.arrowDrawable.setBounds(
                    0,
                    0,
                    Math.round(activity.allTabWidth),
                    activity.arrowDrawable.getMinimumHeight() + 1);
            activity.allTab.setCompoundDrawables(null, null, null, null);
            activity.deptTab.setCompoundDrawables(null, null, null,
                    activity.arrowDrawable);
            activity.myTab.setCompoundDrawables(null, null, null, null);
            activity.cases.clear();
            activity.isRefresh = true;
            activity.totalRecords = 0;
            activity.page = 1;
			IntractableCaseListTask task = new IntractableCaseListTask(
					activity, activity.keyword, activity.sortField, 0,
					activity.userId, activity.deptId, activity.caseType);
            task.setShowProgress(true);
            task.setListener(new DeptLoadCallback(this));
            task.execute();
        } else if (v == activity.myTab) {
        	// The my tab detaches allTab instead, which ModifyLoadCallback reattaches after a
        	// non-null result.
        	activity.allTab.setOnClickListener(null);
        	activity.caseType = "my";
        	activity.adapter.setShowVisibleRange(true);
        	activity.deptLayout.setVisibility(View.GONE);
        	// Both the stored deptId and deptName and the shown text are wiped, so this tab's
        	// request always goes out with an empty deptId.
        	activity.deptText.setText("");
        	activity.deptText.setHint("");
        	activity.deptId = "";
        	activity.deptName = "";
        	activity.deptClearLayout.setVisibility(View.GONE);
            activity.userId = EconApplication.getInstance().getDoctor().getId();
            activity.arrowDrawable.setBounds(
                    0,
                    0,
                    Math.round(activity.myTabWidth),
                    activity.arrowDrawable.getMinimumHeight() + 1);
            activity.allTab.setCompoundDrawables(null, null, null, null);
            activity.deptTab.setCompoundDrawables(null, null, null, null);
            activity.myTab.setCompoundDrawables(null, null, null,
                    activity.arrowDrawable);
            activity.cases.clear();
            activity.isRefresh = true;
            activity.totalRecords = 0;
            activity.page = 1;
			IntractableCaseListTask task = new IntractableCaseListTask(
					activity, activity.keyword, activity.sortField, 0,
					activity.userId, activity.deptId, activity.caseType);
            task.setShowProgress(true);
            task.setListener(new ModifyLoadCallback(this));
            task.execute();
        } else if (v == activity.rightButton) {
            Intent intent = new Intent(activity,
                    DifficultAddCasesActivity.class);
            intent.putExtra("TODO", "SAVE");
            // SubmitCallback and SubmitWithOpenCallback set RESULT_OK before the add-case screen
            // finishes, and that result comes back under request code 101.
            activity.startActivityForResult(intent, 101);
        } else if (v == activity.descText) {
            // A second tap on descText closes the sort popup. Opening it also sets the activity's
            // background alpha to 0.7.
            if (activity.popupWindow.isShowing()) {
                activity.popupWindow.dismiss();
            } else {
                activity.popupWindow.showAtLocation(activity.descText,
                        Gravity.CENTER, 0, 0);
                activity.setBackgroundAlpha(0.7f);
            }
        } else if (v == activity.searchButton) {
            // The keyword is the trimmed search text, so input made only of spaces searches with
            // an empty keyword.
            activity.keyword = activity.searchInput.getText().toString()
                    .trim();
            if (TextUtils.isEmpty(activity.keyword)) {
                activity.keyword = "";
            }
            activity.reloadData();
        } else if (v == activity.clearButton) {
            // Only the field, the clear button and keyword are reset here; no reload starts until
            // search or another control triggers one.
            activity.searchInput.setText("");
            activity.clearButton.setVisibility(View.GONE);
            activity.keyword = "";
        } else if (v == activity.menuItemOne) {
            if (activity.popupWindow.isShowing()) {
                activity.popupWindow.dismiss();
            }
            // Each sort item closes the popup if it is open, sets the sort field and calls
            // reloadData with the current keyword, tab and department.
            activity.sortField = "modifyDate";
            activity.reloadData();
        } else if (v == activity.menuItemTwo) {
            if (activity.popupWindow.isShowing()) {
                activity.popupWindow.dismiss();
            }
            activity.sortField = "shareTime";
            activity.reloadData();
        } else if (v == activity.menuItemThree) {
            if (activity.popupWindow.isShowing()) {
                activity.popupWindow.dismiss();
            }
            activity.sortField = "commentsNum";
            activity.reloadData();
        } else if (v == activity.deptLayout) {
            // The department list is opened for a result under request code 100.
            Intent intent = new Intent(activity, DeptListActivity.class);
            intent.putExtra("TITLE", "");
            activity.startActivityForResult(intent, 100);
        } else if (v == activity.deptClearLayout) {
            // Removing the department filter keeps the current tab and re-reads the keyword from
            // the input. Unlike the tab branches, it does not clear cases and touches no tab
            // listener, so RefreshLoadCallback only fills the list.
            activity.deptText.setText("");
            activity.deptText.setHint("");
            activity.deptId = "";
            activity.deptName = "";
            activity.deptClearLayout.setVisibility(View.GONE);
            activity.keyword = activity.searchInput.getText().toString()
                    .trim();
            if (TextUtils.isEmpty(activity.keyword)) {
                activity.keyword = "";
            }
            activity.isRefresh = true;
            activity.totalRecords = 0;
            activity.page = 1;
            IntractableCaseListTask task = new IntractableCaseListTask(
                    activity, activity.keyword, activity.sortField, 0,
                    activity.userId, activity.deptId, activity.caseType);
            task.setShowProgress(true);
            task.setListener(new RefreshLoadCallback(this));
            task.execute();
        }
    }

}
