/*
 * Handles the label save reply for LableDoneClickListener: on "true" it returns the activity's
 * selectedIds and selectedNames with result code 1 and finishes; in every case it toasts the reply
 * content.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class LableSaveCallback extends ResultListener {
	
	final LableDoneClickListener parent;
	
	LableSaveCallback(LableDoneClickListener parent){
		this.parent = parent;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if("true".equals(bean.getSuccess())){
			final Intent intent = new Intent();
			intent.putExtra("tasgID", parent.activity.selectedIds);
			intent.putExtra("lableName", parent.activity.selectedNames);
			parent.activity.setResult(1, intent);
			parent.activity.finish();
		}
		///展示返回的结果类型
		parent.activity.showToast(parent.activity, bean.getContent(), Toast.LENGTH_SHORT);
	}
	
}
