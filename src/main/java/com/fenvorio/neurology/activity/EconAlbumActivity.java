/*
 * Extends the album picker so that, when the launching intent carries a positive photoNum, the
 * picked images are uploaded instead of being returned directly. Each picture gets its own
 * PicUploadTask. Its EconAlbumUploadCallback adds the result to uploadedPics and counts
 * pendingCount down. When the count reaches zero, finishUpload returns the collected pictures as a
 * HealthFileDCBean. Any other result goes to the parent's handling.
 */
package com.fenvorio.neurology.activity;

import android.content.Intent;

import com.fenvorio.neurology.bean.HealthFileDCBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.bean.SysAlbumPicBean;
import com.fenvorio.neurology.bean.SysAlbumPicListBean;
import com.fenvorio.neurology.task.PicUploadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册选择。不带 photoNum 时同 SysAlbumShowActivity，返回 KEY_SYSALBUM；
 * 带 photoNum 时最多取 photoNum 张，逐张上传后以 dcBean（HealthFileDCBean）返回。
 */
public class EconAlbumActivity extends SysAlbumShowActivity {

	// 最多上传几张，0 表示不上传
	private int photoNum;
	// 已上传成功的图片
	List<HealthFileDCPicBean> uploadedPics = new ArrayList<HealthFileDCPicBean>();
	// 还在上传的张数
	int pendingCount;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Read again on every result. When the extra is absent, photoNum is 0 and the result
		// passes straight to the parent.
		photoNum = getIntent().getIntExtra("photoNum", 0);
		if (photoNum > 0 && requestCode == 3000 && resultCode == RESULT_OK && data != null) {
			SysAlbumPicListBean listBean = (SysAlbumPicListBean) data
					.getSerializableExtra("KEY_SYSALBUM");
			List<SysAlbumPicBean> pics = listBean.getAlbumPicList();
			// Picks beyond the limit are dropped. With photoNum 3 and 5 pictures picked, only the
			// first 3 are uploaded.
			if (pics.size() > photoNum) {
				pics = pics.subList(0, photoNum);
			}
			// With nothing picked, the method returns without setting a result or finishing.
			if (pics.size() == 0) {
				return;
			}
			// Set to the full count before the loop, so the callbacks' decrements reach zero only
			// after the last upload has answered.
			pendingCount = pics.size();
			//每张照片单独上传
			for (SysAlbumPicBean pic : pics) {
				PicUploadTask task = new PicUploadTask(this, pic.getPicPath());
				task.setShowProgress(true);
				task.setListener(new EconAlbumUploadCallback(this));
				task.execute();
			}
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 全部上传结束后把上传成功的图片交回调用方
	 */
	final void finishUpload() {
		HealthFileDCBean healthBean = new HealthFileDCBean();
		healthBean.setDcPicList(uploadedPics);
		Intent intent = new Intent();
		intent.putExtra("dcBean", healthBean);
		setResult(RESULT_OK, intent);
		finish();
	}
}
