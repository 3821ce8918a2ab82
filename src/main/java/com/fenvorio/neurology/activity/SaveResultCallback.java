/*
 * Handles the PatientUpdateTask response. It shows the returned content as a short toast, and when
 * the success field is the string "true" it sets result code 0 and finishes the edit screen.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

  class SaveResultCallback extends ResultListener {
	  final ManagePatientInfoClickListener2 clickListener;
	    
		SaveResultCallback(ManagePatientInfoClickListener2 clickListener){
		    this.clickListener=clickListener;
		  }
	@Override
	public void handleBean(BaseBean baseBean) {
		clickListener.activity.showToast(clickListener.activity, baseBean.getContent(), Toast.LENGTH_SHORT);
		// Any other success value, including null, keeps the screen open so the user can save
		// again.
		if ("true".equals(baseBean.getSuccess())) {
			Intent intent = new Intent();
			clickListener.activity.setResult(0, intent);
			clickListener.activity.finish();
		}
	}
	
}
