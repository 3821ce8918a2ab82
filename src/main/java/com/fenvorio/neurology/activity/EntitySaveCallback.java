/*
 * Handles the reply to saving the doctor's chosen entities. The message is always shown. On
 * success the ids and names are copied into the doctor held by the application, and the screen
 * closes.
 */
package com.fenvorio.neurology.activity;

import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class EntitySaveCallback extends ResultListener {
	final SetDocEntityNameActivity activity;
	/**
	 * The ids and names sent in the save, kept so the doctor record can be updated once the server
	 * confirms.
	 */
	private final String goodEntityIds;
	private final String docEntityName;
	EntitySaveCallback(SetDocEntityNameActivity entityActivity, String entityIds, String entityName) {
		activity = entityActivity;
		goodEntityIds = entityIds;
		docEntityName = entityName;
	}
	@Override
	public void handleBean(BaseBean baseBean) {
		activity.showToast(activity, baseBean.getContent(), Toast.LENGTH_SHORT);
		if ("true".equals(baseBean.getSuccess())) {
			// The doctor record is only updated after success, so a failed save leaves the old
			// values in place.
			EconApplication.getInstance().getDoctor().setGoodEntityIds(goodEntityIds);
			EconApplication.getInstance().getDoctor().setDocEntityName(docEntityName);
			activity.finish();
		}
		super.handleBean(baseBean);
	}
}
