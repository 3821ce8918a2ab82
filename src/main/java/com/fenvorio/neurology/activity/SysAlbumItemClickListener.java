/*
 * Opens the photo picker for the tapped album and passes the album's directory id under KEY_ID.
 * The picker is started for a result with request code 3000.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点击相册，打开相册里的照片
 */
class SysAlbumItemClickListener implements AdapterView.OnItemClickListener {

	final SysAlbumShowActivity activity;

	SysAlbumItemClickListener(SysAlbumShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, SysAlbumPicSelectActivity.class);
		// The position indexes albumList directly, so that list must match what the adapter shows.
		intent.putExtra("KEY_ID", activity.albumList.get(position).getDirId());
		// 照片页的结果按3000转回调用方
		activity.startActivityForResult(intent, 3000);
	}
}
