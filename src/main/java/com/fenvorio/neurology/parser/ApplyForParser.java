/*
 * Turns a JSON response string into an ApplyForBean, returning null when org.json rejects the
 * text.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.ApplyForBean;
import com.fenvorio.neurology.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyForParser extends BaseParser{

	@Override
	public BaseBean parse(String response) {
		
		BaseBean bean = new ApplyForBean();
		
		try {
			
			// The JSONObject only validates the text; the bean itself is mapped from the raw
			// string by fastjson, and a JSONException here makes parse return null.
			JSONObject json = new JSONObject(response);
			
			if(json != null){
				
				bean = JSON.parseObject(response, ApplyForBean.class);
				
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			bean = null;
		}
		return bean;
	}

	@Override
	public void handleIntent(Intent data) {

	}

}
