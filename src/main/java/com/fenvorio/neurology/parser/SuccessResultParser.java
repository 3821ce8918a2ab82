/*
 * Copies success and content as strings into a BaseBean. When errno holds a non-null value, the
 * bean is returned with nothing set. When success or content is absent, the method returns null.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成功与否 &消息说明
 *
 */
public class SuccessResultParser extends BaseParser {

	@Override
	public void handleIntent(Intent intent) {

	}

	@Override
	public BaseBean parse(String json) {
		BaseBean rswBean = new BaseBean();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject != null && jsonObject.isNull("errno")) {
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
