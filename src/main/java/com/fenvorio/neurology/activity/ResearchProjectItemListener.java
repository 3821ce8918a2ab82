/*
 * Returns the tapped research project to whoever started ClassProjectActivity, as extras projectid
 * and projectname, and also keeps both in the activity's fields before closing it.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ResearchProjectItemListener implements AdapterView.OnItemClickListener {
	final ClassProjectActivity outer;

	ResearchProjectItemListener(ClassProjectActivity classProjectActivity) {
		outer = classProjectActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		outer.projectId = outer.projects.get(position).getId();
		outer.projectName = outer.projects.get(position).getProjectName();
		Intent intent = new Intent();
		intent.putExtra("projectid", outer.projectId);
		intent.putExtra("projectname", outer.projectName);
		// Uses result code 1 rather than Activity.RESULT_OK, which is -1.
		outer.setResult(1, intent);
		outer.finish();
	}

}
