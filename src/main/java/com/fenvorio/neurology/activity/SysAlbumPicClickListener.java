/*
 * Back closes the photo picker with no result. The right button collects every checked photo from
 * picList, in list order, into a SysAlbumPicListBean and returns it under KEY_SYSALBUM with
 * RESULT_OK.
 */
package com.fenvorio.neurology.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.bean.SysAlbumPicBean;
import com.fenvorio.neurology.bean.SysAlbumPicListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片选择页：返回、完成（把选中的照片交回去）
 */
class SysAlbumPicClickListener implements View.OnClickListener {

	final SysAlbumPicSelectActivity activity;

	SysAlbumPicClickListener(SysAlbumPicSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.backButton) {
			activity.finish();
		} else if (v == activity.rightButton) {
			// If nothing is checked, an empty list is still returned with RESULT_OK.
			List<SysAlbumPicBean> selected = new ArrayList<SysAlbumPicBean>();
			for (SysAlbumPicBean pic : activity.picList) {
				if (pic.isCheckd()) {
					selected.add(pic);
				}
			}
			SysAlbumPicListBean listBean = new SysAlbumPicListBean();
			listBean.setAlbumPicList(selected);
			Intent intent = new Intent();
			intent.putExtra("KEY_SYSALBUM", listBean);
			// setResult is called before finish so that the result is delivered when this screen
			// closes.
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
