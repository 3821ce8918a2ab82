/*
 * Copies map.id, success and content into a BaseBean, converting each with toString so that
 * numbers and strings are both accepted. map and id are optional, but success and content must
 * exist or the method returns null.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * map中的id  解析
 *
 */
public class MapIdResultParser extends BaseParser {

	@Override
	public void handleIntent(Intent intent) {

	}

	@Override
	public BaseBean parse(String json) {
		BaseBean rswBean = new BaseBean();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject != null) {
				if (jsonObject.has("map")) {
					JSONObject jo = jsonObject.getJSONObject("map");
					if (jo.has("id")) {
						rswBean.setId(jo.get("id").toString());
					}
				}
				rswBean.setSuccess(jsonObject.get("success").toString());
				rswBean.setContent(jsonObject.get("content").toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			rswBean = null;
		}
		return rswBean;
	}
}
