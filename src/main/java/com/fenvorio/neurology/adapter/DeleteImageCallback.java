/*
 * Handles the server reply to deleting one picture from a HealthFilePicClickListener's adapter. On
 * success it removes the picture. While fewer than three items remain, it keeps an add-image
 * placeholder at the end, then refreshes the list.
 */
package com.fenvorio.neurology.adapter;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.DialogUtils;

/**
 * 删除相册图片回调
 * 
 */
class DeleteImageCallback extends ResultListener {

	private final HealthFileDCPicBean bean;
	private final int position;
	private boolean isLast = true;
	final HealthFilePicClickListener owner;
	DeleteImageCallback(HealthFilePicClickListener listener,
			HealthFileDCPicBean bean, int position) {
		super();
		owner = listener;
		this.bean = bean;
		this.position = position;
	}

	@Override
	public void handleBean(BaseBean data) {

		if (data != null) {

			// The toast text comes from the deleted bean, and the toast shows for any non-null
			// reply, whether it succeeded or not.
			DialogUtils.showToast(owner.adapter.activity, bean.getContent());

			String success = data.getSuccess();

			if ("true".equals(success)) {
				// 1.移除指定位置图片
				owner.adapter.pics.remove(position);
				// 2.是否需要添加图片
				if (owner.adapter.pics.size() < 3) {

					for (HealthFileDCPicBean image : owner.adapter.pics) {
						// 包含”＋”图片时就不再添加
						if ("addSmallImage".equals(image.getSmallImage())) {
							isLast = false;
						}
					}

					// Example: removing B from [A, B, C] leaves [A, C], size 2, with no
					// placeholder, so one is appended to give [A, C, +].
					if (isLast) {
						HealthFileDCPicBean addPhotoImage = new HealthFileDCPicBean();
						addPhotoImage.setSmallImage("addSmallImage");
						owner.adapter.pics.add(owner.adapter.pics
								.size(),
								addPhotoImage);
					}
				}
				// 3.刷新数据
				owner.adapter.notifyDataSetChanged();
			}
		}
	}

}
