/*
 * Toggles the checked flag of the tapped photo in picList and refreshes the adapter. The right
 * button of the picker later reads these flags to build the returned selection.
 */
package com.fenvorio.neurology.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvorio.neurology.bean.SysAlbumPicBean;

/**
 * 点击照片，勾选或取消
 */
class SysAlbumPicItemClickListener implements AdapterView.OnItemClickListener {

	final SysAlbumPicSelectActivity activity;

	SysAlbumPicItemClickListener(SysAlbumPicSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SysAlbumPicBean pic = activity.picList.get(position);
		pic.setCheckd(!pic.isCheckd());
		activity.picAdapter.notifyDataSetChanged();
	}
}
