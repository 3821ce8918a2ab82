/*
 * Handles taps on a plain comment's text by opening the comment input screen to reply to that
 * comment's author. It hands over the research id, the author's id and name, and a title built
 * from the name.
 */
package com.fenvorio.neurology.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.activity.research.CommentInputEditActivity;

class CommentReplyClickListener implements View.OnClickListener {
	final ResearchCommentAdapter adapter;
	private final String userName;
	private final String researchId;
	private final String userId;
	
	
	CommentReplyClickListener(ResearchCommentAdapter adapter,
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
		intent.putExtra("id", userId);
		intent.putExtra("name", userName);
		// Request code 1 sends the editor's result back to the hosting ResearchInfoActivity's
		// onActivityResult; the reply-layout handler uses the same code.
		adapter.activity.startActivityForResult(intent, 1);
	}

}
