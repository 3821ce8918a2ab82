/*
 * Copies the "success" and "content" values of a JSON object into a plain BaseBean as strings. A
 * missing key or invalid JSON prints the trace and returns null.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleResultParser2 extends BaseParser{
	@Override
	public void handleIntent(Intent intent) {
		
	}

	@Override
	public BaseBean parse(String json) {

		JSONObject object = null;
		BaseBean bean = null;
		
		try {
			object = new JSONObject(json);
			
			if (null != object) {
				bean = new BaseBean();
				// toString turns any value into text: true becomes "true" and JSON null becomes
				// "null".
				String success = object.get("success").toString();
				String content = object.get("content").toString();
				
				bean.setSuccess(success);
				bean.setContent(content);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			bean = null;
		}

		return bean;
	}

}
