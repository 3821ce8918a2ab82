/*
 * Opens the conversation image gallery when an image row is tapped. onClick collects every image
 * message (msgType 1) in the adapter's list, in order, each as a BaseBean holding its id and big
 * image URL. It then starts EconConversationGalleryActivity with a GalleryBean holding that list
 * and the position of the tapped image.
 */
package com.fenvorio.neurology.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.activity.EconConversationGalleryActivity;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.EconConversationBean;
import com.fenvorio.neurology.bean.GalleryBean;

import java.util.ArrayList;
import java.util.List;

class ImageClickListener implements View.OnClickListener {
    private final EconConversationBean bean;

    ImageClickListener(EconConversationAdapter context,
            EconConversationBean bean) {
        this.adapter = context;
        this.bean = bean;
    }

    /**
     * Through this adapter's package-visible fields the listener reaches both the message list and
     * the activity.
     */
    final EconConversationAdapter adapter;

    public void onClick(View v) {
        GalleryBean galleryBean = new GalleryBean();

        List<BaseBean> imgList = new ArrayList<BaseBean>();
        int currentItemIndex = 0;
        String currentBigImage = bean.getBigImage();
        if (adapter.messages != null && adapter.messages.size() > 0) {
            for (EconConversationBean msg : adapter.messages) {
                if (msg.getMsgType() == 1) { // image message
                    BaseBean imageBean = new BaseBean();
                    imageBean.setId(msg.getId());
                    imageBean.setContent(msg.getBigImage());
                    imgList.add(imageBean);

                }
            }

            // Picks the first entry whose big image equals the tapped one, so duplicates resolve
            // to the earliest; with no match the gallery opens at index 0.
            if (imgList.size() > 0) {
                for (int i = 0; i < imgList.size(); i++) {
                    String bigImage = imgList.get(i).getContent();
                    if (currentBigImage.equals(bigImage)) {
                        currentItemIndex = i;
                        break;
                    }
                }
            }
        }

        galleryBean.setImgList(imgList);

        galleryBean.setCurrentItemIndex(currentItemIndex);
        Intent intent = new Intent(adapter.activity,
                EconConversationGalleryActivity.class);
        intent.putExtra("galleryBean", galleryBean);
        adapter.activity.startActivity(intent);

    }
}
