/*
 * Handles taps on ResearchDoctorFragment's tab bar, its search bar and its empty view. Switching
 * tabs moves the underline drawable, swaps which list and search bar are visible, and syncs the
 * empty view with that tab's data. The open-class tab loads its first page only on the first
 * visit; search and clear restart open-class loading from page 0 with the current keyword.
 */
package com.fenvorio.neurology.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.activity.BrowserActivity;
import com.fenvorio.neurology.task.ReleaseProjectListTask;

class TabClickListener implements View.OnClickListener {

	protected final ResearchDoctorFragment fragment;

	TabClickListener(ResearchDoctorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		// The empty view doubles as a link to the project help page, and the method returns before
		// any tab logic runs.
		if (v == fragment.emptyView) {// 什么也无
			Intent intent = new Intent(fragment.getHostActivity(),
					BrowserActivity.class);
			intent.putExtra("KEY_FROM_SOURCE", "PROJECT_HELP");
			intent.putExtra("KEY_URL", "/project/help_project.html");
			fragment.startPage(intent);
			return;
		} else if (v == fragment.searchButton) {
			// The keyword is read only when search is tapped, not as the text changes.
			fragment.keyword = fragment.searchInput.getText().toString();

			fragment.openClassPage = 0;
			fragment.openClassRefresh = true;
			fragment.loadOpenClasses(true);

		} else if (v == fragment.clearButton) {
			// setText fires SearchTextWatcher, which shows the clear button, so hiding it must
			// come after this line.
			fragment.searchInput.setText("");
			fragment.clearButton.setVisibility(View.GONE);
			fragment.keyword = "";
			fragment.openClassPage = 0;
			fragment.openClassRefresh = true;
			fragment.loadOpenClasses(true);

		} else if (v == fragment.projectTab) {
			fragment.searchLayout.setVisibility(View.GONE);

			// The indicator spans the tab's width rounded to whole pixels and stands one pixel
			// above its minimum height; a width of 179.6 gives 180.
			fragment.tabIndicator.setBounds(
					0,
					0,
					Math.round(fragment.projectTabWidth),
					fragment.tabIndicator.getMinimumHeight() + 1);
			fragment.projectTab.setCompoundDrawables(null, null, null,
					fragment.tabIndicator);
			fragment.openClassTab.setCompoundDrawables(null, null, null, null);

			fragment.projectList.setVisibility(View.VISIBLE);
			fragment.openClassList.setVisibility(View.GONE);

			if (fragment.researchProjects.size() <= 0) {

				fragment.emptyView.setVisibility(View.VISIBLE);
			} else {
				fragment.emptyView.setVisibility(View.GONE);
			}

		} else if (v == fragment.openClassTab) {// 我的邀请
			fragment.searchLayout.setVisibility(View.VISIBLE);

			fragment.tabIndicator.setBounds(
					0,
					0,
					Math.round(fragment.openClassTabWidth),
					fragment.tabIndicator.getMinimumHeight() + 1);
			fragment.projectTab.setCompoundDrawables(null, null, null, null);
			fragment.openClassTab.setCompoundDrawables(null, null, null,
					fragment.tabIndicator);

			fragment.projectList.setVisibility(View.GONE);
			fragment.openClassList.setVisibility(View.VISIBLE);

			// Once firstLoad is cleared it stays false, so later visits only resync the empty view
			// from the cached openClasses.
			if (fragment.firstLoad) {
				fragment.firstLoad = false;

				fragment.openClassPage = 0;
				fragment.openClassRefresh = true;

				ReleaseProjectListTask task = new ReleaseProjectListTask(
						fragment.getHostActivity(), fragment.keyword, "",
						fragment.openClassPage);
				task.setShowProgress(true);
				task.setListener(new OpenClassLoadCallback(this));
				task.execute();
			} else {
				if (fragment.openClasses.size() > 0) {
					fragment.emptyView.setVisibility(View.GONE);
				} else {
					fragment.emptyView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

}
