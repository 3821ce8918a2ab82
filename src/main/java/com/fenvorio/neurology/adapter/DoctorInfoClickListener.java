/*
 * Opens CommentDoctorInfoActivity from an avatar tap, passing the id captured when the row was
 * bound under the key userId. The adapter's activity serves as the starting context.
 */
package com.fenvorio.neurology.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.activity.research.CommentDoctorInfoActivity;

class DoctorInfoClickListener implements View.OnClickListener {

	final ConversationAdapter adapter;
	private final String userId;

	DoctorInfoClickListener(ConversationAdapter adapter, String userId) {
		this.adapter = adapter;
		this.userId = userId;
	}

	@Override
	public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, CommentDoctorInfoActivity.class);
        intent.putExtra("userId", userId);
        adapter.activity.startActivity(intent);
	}
}
