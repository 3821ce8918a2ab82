/*
 * Shows the research project list on ClassProjectActivity and ticks any project whose id equals
 * the earlier chosen projectId. Each result replaces both the list and its adapter.
 */
package com.fenvorio.neurology.activity;

import android.text.TextUtils;

import com.fenvorio.neurology.adapter.ProjectSelectAdapter;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ResearchProject;
import com.fenvorio.neurology.bean.ResearchProjectListBean;
import com.fenvorio.neurology.callback.ResultListener;

class ResearchProjectCallback extends ResultListener {
	final ClassProjectActivity outer;

	ResearchProjectCallback(ClassProjectActivity classProjectActivity) {
		outer = classProjectActivity;
	}

	@Override
	public void handleBean(BaseBean result) {
		ResearchProjectListBean bean = (ResearchProjectListBean) result;
		outer.projects = bean.getPjList();
		// When there is no earlier projectId, nothing is pre-checked. When several projects share
		// that id, each of them is checked.
		if (!TextUtils.isEmpty(outer.projectId)) {
			for (ResearchProject project : outer.projects) {
				if (outer.projectId.equals(project.getId())) {
					project.setCheck(true);
				}
			}
		}
		outer.projectAdapter = new ProjectSelectAdapter(outer, outer.projects);
		outer.projectListView.setAdapter(outer.projectAdapter);
	}
}
