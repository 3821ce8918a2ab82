/*
 * Receives a news detail result and copies its URL, title, text, image, PDF and video fields into
 * NewsInfoDetailsBrowserActivity. It then asks the activity to render them.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.NewsBean;
import com.fenvorio.neurology.callback.ResultListener;

class NewsDetailsCallback extends ResultListener {
	final NewsInfoDetailsBrowserActivity activity;

	NewsDetailsCallback(NewsInfoDetailsBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		NewsBean detailsBean = (NewsBean) bean;
		activity.url = detailsBean.getSingleUrl();
		activity.title = detailsBean.getNewsTitle();
		activity.info = detailsBean.getContent();
		activity.picUrl = detailsBean.getImgUrl();
		activity.pdfUrl = detailsBean.getPdfUrl();
		activity.videoUrl = detailsBean.getVideoUrl();
		activity.videoImageUrl = detailsBean.getVideoImgUrl();
		// Called last so that loadContent sees every field set above; the bean must be a NewsBean,
		// and a null result throws at the first getter.
		activity.loadContent();
	}
}
