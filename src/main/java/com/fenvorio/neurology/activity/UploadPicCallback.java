/*
 * After a picture upload, shows the server's message. On success it inserts an entry with the
 * returned id and the local bitmap into the image list, then resizes the grid.
 */
package com.fenvorio.neurology.activity;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * @Description: 上传图片回调
 */
class UploadPicCallback extends ResultListener {

    final ApplyCopyOfActivity activity;
    private final Bitmap bitmap;

    UploadPicCallback(ApplyCopyOfActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void handleBean(BaseBean bean) {
        super.handleBean(bean);

        // The upload result (MapIdResponseParser) carries only the new picture's id.
        final HealthFileDCPicBean bean1 = new HealthFileDCPicBean();
        // Only the id comes from the result; picId is then set to that same id.
        bean1.setId(bean.getId());
        activity.showToast(activity, bean.getContent(), Toast.LENGTH_LONG);
        if ("true".equals(bean.getSuccess())) {
            bean1.setPicId(bean1.getId());
            bean1.setBitmap(bitmap);
            // Inserted before the last element, so the current last entry stays at the end: a list
            // of size 2 gets the new item at index 1.
            activity.imageList.add(activity.imageList.size() - 1, bean1);
            activity.imageAdapter.notifyDataSetChanged();
            // Caps the list at three entries: when an insert makes four, index 3, the entry kept
            // last, is removed. For example, two pictures, the last entry and a new picture make
            // four, and that last entry is dropped.
            if (activity.imageList.size() == 4) {
                activity.imageList.remove(3);
                activity.imageAdapter.notifyDataSetChanged();// 手动刷新下
            }
            // Recomputes the grid's height after the list has changed.
            com.fenvorio.neurology.util.ListViewUtils.setListViewHeight(activity.imageGrid);
        }
    }
}
