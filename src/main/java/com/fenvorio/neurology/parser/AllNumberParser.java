/*
 * Turns a JSON response into a GetAllNumberBean with fastjson, after checking with org.json that
 * the text is a JSON object. On an org.json failure it prints the stack trace and returns null.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.GetAllNumberBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AllNumberParser extends BaseParser{

	@Override
	public void handleIntent(Intent intent) {

	}

	@Override
	public BaseBean parse(String json) {
		BaseBean bean = null;
		
		try {
			JSONObject object = new JSONObject(json);
			if (null != object) {
				bean = new GetAllNumberBean();
				bean = JSON.parseObject(json,GetAllNumberBean.class);			
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return bean;
	}

}
