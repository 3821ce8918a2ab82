/*
 * Maps the four rows of the send-type menu to actions: row 0 opens the template dialog, row 1
 * starts question selection with request code 1, row 2 starts free input with request code 120,
 * and row 3 opens image selection.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 输入内容类型，包括模板、历史提问、自己输入请求、图片
 */
class ConversationMenuClickListener implements AdapterView.OnItemClickListener {
	/**所在的类*/
	final EconConversationActivity activity;
	
	ConversationMenuClickListener(EconConversationActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The menu is closed first for every row, including positions outside 0 to 3, which do
		// nothing else.
		activity.sendTypeDialog.dismiss();
		switch (position) {
		case 0:
			activity.showMouldDialog();
			break;
		case 1:
			// Extras name the calling activity and the patient; the chosen result comes back to
			// the activity under request code 1.
			Intent intent = new Intent(activity.getApplicationContext(), QuestionTypeSelectedActivity.class);
			intent.putExtra("Activity", "EconConversationActivity");
			intent.putExtra("patientId", activity.patientId);
			intent.putExtra("TODO", "EconConvers");
			activity.startActivityForResult(intent, 1);
			break;
		case 2:
			Intent myself = new Intent(activity.getApplicationContext(), QuestionMyselfActivity.class);
			myself.putExtra("Activity", "EconConversationActivity");
			activity.startActivityForResult(myself, 120);
			break;
		case 3:
			activity.showImageSelectDialog();
			break;

		default:
			break;
		}
	}
}
