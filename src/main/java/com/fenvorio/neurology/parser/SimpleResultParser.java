/*
 * Reads the success and content values of a JSON object into a BaseBean, turning each into a
 * string whatever its JSON type.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleResultParser extends BaseParser {

	@Override
	public BaseBean parse(String resultStr) {
		BaseBean baseBean = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(resultStr);

			baseBean = new BaseBean();

			if (jsonObject != null) {
				// get throws when a key is absent, and the catch then returns the bean with
				// whatever was set before; invalid JSON returns null.
				String success = jsonObject.get("success").toString();
				String content = jsonObject.get("content").toString();
				baseBean.setSuccess(success);
				baseBean.setContent(content);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return baseBean;
		}

		return baseBean;
	}

	@Override
	public void handleIntent(Intent intent) {
	}
}
