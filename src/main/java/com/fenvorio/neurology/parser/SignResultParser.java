/*
 * Copies success and sign from a response into a BaseBean, storing the sign value in the content
 * field. If either key is absent the read throws and the method returns null.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签名  解析
 *
 */
public class SignResultParser extends BaseParser {

	@Override
	public void handleIntent(Intent intent) {

	}

	@Override
	public BaseBean parse(String json) {
		BaseBean rswBean = new BaseBean();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject != null) {
				rswBean.setSuccess(jsonObject.get("success").toString());
				rswBean.setContent(jsonObject.get("sign").toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			rswBean = null;
		}
		return rswBean;
	}

}
