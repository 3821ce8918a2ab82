/*
 * Checks with org.json that the text is a JSON object, then binds the original text to a
 * DoctorBean with fastjson. mList starts as null and only becomes a bean once the object parses,
 * so invalid JSON returns null.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DoctorBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 风采解析
 *
 */
public class DoctorParser2 extends BaseParser {
	
	@Override
	public void handleIntent(Intent intent) {

	}

	@Override
	public BaseBean parse(String json) {
		DoctorBean mList = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			mList = new DoctorBean();
			if( jsonObject != null ){          
				mList = JSON.parseObject(json, DoctorBean.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mList;
	}

}
