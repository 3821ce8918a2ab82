/*
 * Handles taps on a comment shown inside its reply block by opening the same comment input screen
 * as the plain-text handler, with identical extras and request code, so both tap targets lead into
 * one reply flow.
 */
package com.fenvorio.neurology.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.activity.research.CommentInputEditActivity;

class CommentReplyLayoutClickListener implements View.OnClickListener {
	final ResearchCommentAdapter adapter;
	private final String userName;
	private final String researchId;
	private final String userId;
	
	
	CommentReplyLayoutClickListener(ResearchCommentAdapter adapter,
			String userName, String researchId, String userId) {
		super();
		this.adapter = adapter;
		this.userName = userName;
		this.researchId = researchId;
		this.userId = userId;
	}


	@Override
	public void onClick(View v) {
		Intent intent=new Intent(adapter.activity, CommentInputEditActivity.class);
		intent.putExtra("KEY_TITLE", "回复"+userName+"医生");
		intent.putExtra("researchid", researchId);
		// The "id" extra carries the comment author's user id, since the adapter passes
		// commentUserId here and not the replied-to doctor's id.
		intent.putExtra("id", userId);
		intent.putExtra("name", userName);
		adapter.activity.startActivityForResult(intent, 1);
	}

}
