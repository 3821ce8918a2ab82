/*
 * Builds an absolute share link and image URL and passes them, with the title and content, to the
 * shared UMSocialService. Only TYPE_NEWS (0) puts the news host in front of the link; any other
 * type value uses the page host. Image paths always get the news image prefix.
 */
package com.fenvorio.neurology.util;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.controller.UMSocialService;

/**
 * 友盟分享
 */
public class ShareUtils {

	/** 分享类型：0 资讯文章，1 应用自己的分享页（/share/...） */
	private static final int TYPE_NEWS = 0;

	/** 资讯页地址前缀同资讯详情页，图片前缀同资讯列表 */
	private static final String NEWS_HOST = "http://s.medportal.example";
	private static final String NEWS_IMAGE_HOST = "http://img.newsimages.example";
	/** 分享页地址前缀，同帮助、关于等页面 */
	private static final String PAGE_HOST = "http://portal.example";

	/** 分享服务，页面的 onActivityResult 把登录授权结果交给它的 SSO 处理 */
	public static final UMSocialService shareService = new UMSocialService();

	/**
	 * @Description 分享标题、内容、图片和链接；相对地址按类型补上前缀
	 */
	public static void share(Activity activity, String title, String content, String picUrl,
			String url, int type) {
		String host = type == TYPE_NEWS ? NEWS_HOST : PAGE_HOST;
		// Any url that already starts with "http" (https included) is kept as it is, and a null
		// url stays null. Example: type 1 with "/share/x" gives PAGE_HOST + "/share/x".
		String targetUrl = url != null && !url.startsWith("http") ? host + url : url;
		if (!TextUtils.isEmpty(picUrl) && !picUrl.startsWith("http")) {
			picUrl = NEWS_IMAGE_HOST + picUrl;
		}
		shareService.share(activity, title, content, picUrl, targetUrl);
	}
}
