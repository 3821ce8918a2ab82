/*
 * Image-loader listener for one conversation row's avatar. When loading fails, it draws the
 * patient's initial into holder.avatar through AvatarPlaceholder; start, completion and cancel do
 * nothing.
 */
package com.fenvorio.neurology.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.fenvorio.neurology.view.AvatarPlaceholder;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 患者头像加载失败时显示姓名首字
 */
class AvatarLoadingListener implements ImageLoadingListener {

	final EconConversationAdapter adapter;
	private final EconConversationAdapter.ConversationViewHolder holder;
	private final String initname;

	AvatarLoadingListener(EconConversationAdapter adapter,
			EconConversationAdapter.ConversationViewHolder holder, String initname) {
		this.adapter = adapter;
		this.holder = holder;
		this.initname = initname;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// It draws into holder.avatar, not into the view argument the loader passes, using the
		// initname captured when the listener was built.
		AvatarPlaceholder.showInitial(adapter.activity, holder.avatar, initname);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}
}
