/*
 * Collects every checked entity across all type groups when the title's right text is tapped. The
 * ids and names are joined into two comma-separated strings. These go back to the caller, or the
 * activity saves them itself. Tapping back just closes the screen.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvorio.neurology.bean.EntityBean;
import com.fenvorio.neurology.bean.EntityTypeBean;

import java.util.List;

class EntityConfirmClickListener implements View.OnClickListener {
	final SetDocEntityNameActivity activity;
	EntityConfirmClickListener(SetDocEntityNameActivity entityActivity) {
		activity = entityActivity;
	}
	@Override
	public void onClick(View v) {
		if(v == activity.rightText){
			// New buffers on each tap keep earlier picks from piling up.
			activity.idBuffer = new StringBuffer();
			activity.nameBuffer = new StringBuffer();
			if(activity.typeList.size() > 0){
				for(EntityTypeBean item : activity.typeList){
					List<EntityBean> list = item.getEntitynames();
					for(EntityBean entity : list){
						if(entity.isCheck()){
							activity.idBuffer.append(entity.getId()).append(",");
							activity.nameBuffer.append(entity.getName()).append(",");
						}
					}
				}
			}
			String ids = "";
			if(!TextUtils.isEmpty(activity.idBuffer)){
				// Cuts the trailing comma: ids 4 and 9 build "4,9," and give "4,9". No picks leave
				// an empty string.
				ids = activity.idBuffer.substring(0, activity.idBuffer.length() - 1).toString();
			}
			String names = "";
			if(!TextUtils.isEmpty(activity.nameBuffer)){
				names = activity.nameBuffer.substring(0, activity.nameBuffer.length() - 1).toString();
			}
			// With a result key the picks return to the caller under result code 2; without one
			// the activity saves them itself.
			if(!TextUtils.isEmpty(activity.resultKey)){
				Intent intent = new Intent();
				intent.putExtra("tityid", ids);
				intent.putExtra("entityname", names);
				activity.setResult(2, intent);
				activity.finish();
			} else {
				activity.loadEntitiesByType(ids, names);
			}
		} else if(v == activity.backView){
			activity.finish();
		}
	}
}
