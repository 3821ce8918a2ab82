/*
 * Opens the conversation gallery at the tapped received image. It collects the big image of each
 * message of type 1 in the adapter's list, sent and received alike, in list order. It then finds
 * the first entry whose URL equals the tapped message's big image and passes the list and that
 * index in a GalleryBean extra.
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

class LeftImageClickListener implements View.OnClickListener {

	final ConversationAdapter adapter;
	private final EconConversationBean bean;

	LeftImageClickListener(ConversationAdapter adapter, EconConversationBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
        int index = 0;
        GalleryBean galleryBean = new GalleryBean();
        List<BaseBean> imageBeans = new ArrayList<BaseBean>();
        // Read before the loops, whose local variables named bean hide this field.
        String url = bean.getBigImage();
        if (adapter.messages != null && adapter.messages.size() > 0) {
            for (EconConversationBean message : adapter.messages) {
                if (message.getMsgType() == 1) {
                    BaseBean bean = new BaseBean();
                    bean.setId(message.getId());
                    bean.setContent(message.getBigImage());
                    imageBeans.add(bean);
                }
            }
            // Example: rows of text, image A, text and image B, with B tapped, give the list A, B
            // and index 1. If nothing matches, index stays 0. Duplicate URLs resolve to the first.
            if (imageBeans.size() > 0) {
                for (int i = 0; i < imageBeans.size(); i++) {
                    BaseBean bean = imageBeans.get(i);
                    if (url.equals(bean.getContent())) {
                        index = i;
                        break;
                    }
                }
            }
        }
        galleryBean.setImgList(imageBeans);
        galleryBean.setCurrentItemIndex(index);
        Intent intent = new Intent(adapter.activity, EconConversationGalleryActivity.class);
        intent.putExtra("galleryBean", galleryBean);
        adapter.activity.startActivity(intent);
	}
}
