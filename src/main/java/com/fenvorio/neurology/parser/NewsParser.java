/*
 * Copies eleven fields from a flat JSON news object into a NewsBean by key. Five are renamed on
 * the way: title to newsTitle, listurl to imgUrl, instruction to content, bigPic to videoImgUrl
 * and url to videoUrl.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.NewsBean;
import com.fenvorio.neurology.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsParser extends BaseParser{

	@Override
	public BaseBean parse(String response) {
		BaseBean bean = new NewsBean();
		
		try {
			JSONObject json = new JSONObject(response);
			if(json != null){
				((NewsBean) bean).setId(json.getString("id"));
				((NewsBean) bean).setNewsTitle(json.getString("title"));
				((NewsBean) bean).setAuthor(json.getString("author"));
				((NewsBean) bean).setImgUrl(json.getString("listurl"));
				((NewsBean) bean).setCreateDate(json.getString("createDate"));
				((NewsBean) bean).setSingleUrl(json.getString("singleUrl"));
				((NewsBean) bean).setContent(json.getString("instruction"));
				((NewsBean) bean).setPdfUrl(json.getString("pdfUrl"));
				((NewsBean) bean).setVideoImgUrl(json.getString("bigPic"));
				((NewsBean) bean).setVideoUrl(json.getString("url"));
				((NewsBean) bean).setViewNum(json.getString("viewNum"));
				
			}
			
		} catch (JSONException e) {
			// getString throws when any of the eleven keys is missing, so a single absent field
			// discards the whole bean and null is returned.
			LogUtil.error(tag, e.toString());
			bean = null;
		}
		return bean;
	}

	@Override
	public void handleIntent(Intent data) {

	}

}
