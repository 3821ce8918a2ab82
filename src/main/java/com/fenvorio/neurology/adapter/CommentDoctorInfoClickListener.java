/*
 * Opens the comment author's doctor profile screen when the avatar is tapped, passing the author's
 * id as the "userId" extra and starting the screen from the adapter's activity.
 */
package com.fenvorio.neurology.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.activity.research.CommentDoctorInfoActivity;

class CommentDoctorInfoClickListener implements View.OnClickListener {
	final ResearchCommentAdapter adapter;
	private final String userId;
	
	
	CommentDoctorInfoClickListener(ResearchCommentAdapter adapter,
			String userId) {
		super();
		this.adapter = adapter;
		this.userId = userId;
	}


	@Override
	public void onClick(View v) {
		Intent intent=new Intent(adapter.activity, CommentDoctorInfoActivity.class);
		intent.putExtra("userId", userId);
		adapter.activity.startActivity(intent);
	}

}
