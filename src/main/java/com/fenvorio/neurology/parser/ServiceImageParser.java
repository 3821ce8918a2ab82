/*
 * Checks with org.json that the text is a JSON object, then binds it to a ServiceImageBean with
 * fastjson. On a JSONException the stack trace is printed and null is returned.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ServiceImageBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceImageParser extends BaseParser {
	@Override
	public void handleIntent(Intent intent) {

	}

	@Override
	public BaseBean parse(String json) {
		ServiceImageBean sib = new ServiceImageBean();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject != null) {
				sib = JSON.parseObject(json, ServiceImageBean.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			sib = null;
		}
		return sib;
	}

}
