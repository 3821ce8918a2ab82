/*
 * Returns the tapped department's id and name to whoever started DeptListActivity as a RESULT_OK
 * result, then closes that screen.
 */
package com.fenvorio.neurology.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.DeptBean;

class DeptItemClickListener implements AdapterView.OnItemClickListener {
	
	final DeptListActivity outer;

	DeptItemClickListener(DeptListActivity deptListActivity) {
		outer = deptListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is offset by one, so position 1 reads depts.get(0).
		DeptBean dept = outer.depts.get(position - 1);
		Intent intent = new Intent();
		intent.putExtra("ID", dept.getDeptId());
		intent.putExtra("deptname", dept.getDeptName());
		outer.setResult(Activity.RESULT_OK, intent);
		outer.finish();
	}
}
