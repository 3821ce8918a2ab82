/*
 * Puts the tapped template's content into the message input, replacing any text there, and closes
 * the template dialog if it is showing.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.Mould;

/**针对列表的点击事件，该点击事件会在模板编辑框中加入模板*/
class MouldItemClickListener implements AdapterView.OnItemClickListener {
	/**所在的模块*/
	final EconConversationActivity activity;

	MouldItemClickListener(EconConversationActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes moulds directly, so the list must show moulds in the same order.
		final Mould mould = activity.moulds.get(position);
		activity.inputEdit.setText(mould.getContent());
		if(activity.mouldDialog.isShowing()){
			activity.mouldDialog.dismiss();
		}
	}

}
