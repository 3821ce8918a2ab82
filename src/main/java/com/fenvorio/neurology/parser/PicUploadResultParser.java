/*
 * Parses a picture upload reply into a HealthFileDCPicUploadBean; fastjson maps the picture's id
 * and image addresses from the map object.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.bean.HealthFileDCPicUploadBean;
import com.fenvorio.neurology.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片上传结果：{"success","content","map":{"id","bigImage","smallImage"}}
 */
public class PicUploadResultParser extends BaseParser {

	@Override
	public BaseBean parse(String json) {
		HealthFileDCPicUploadBean uploadBean = new HealthFileDCPicUploadBean();
		try {
			JSONObject jsonObject = new JSONObject(json);
			// getString throws when success or content is missing, so such a reply returns null,
			// just as malformed JSON does.
			uploadBean.setSuccess(jsonObject.getString("success"));
			uploadBean.setContent(jsonObject.getString("content"));
			JSONObject map = jsonObject.optJSONObject("map");
			// Without a map object setPicBean is never called, so callers must allow for a missing
			// picture.
			if (map != null) {
				uploadBean.setPicBean(JSON.parseObject(map.toString(), HealthFileDCPicBean.class));
			}
		} catch (JSONException e) {
			LogUtil.error(tag, e.getMessage());
			uploadBean = null;
		}
		return uploadBean;
	}

	@Override
	public void handleIntent(Intent intent) {
	}
}
