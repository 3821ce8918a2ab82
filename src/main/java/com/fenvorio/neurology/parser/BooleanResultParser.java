/*
 * Reads the "successFlag" field of a JSON object into a BooleanBean. Malformed JSON or a missing
 * field logs the error and yields null.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.BooleanBean;
import com.fenvorio.neurology.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BooleanResultParser extends BaseParser{
	@Override
	public void handleIntent(Intent intent) {

	}

	@Override
	public BaseBean parse(String json) {
		JSONObject object = null;
		BooleanBean bean = null;
		
		try {
			object = new JSONObject(json);
			
			bean = new BooleanBean();
			if (null != object) {
				// parseBoolean is true only for "true" in any letter case, so "TRUE" gives true
				// while "1" or "yes" give false.
				boolean isSuccess = Boolean.parseBoolean(object.getString("successFlag"));
				bean.setFlag(isSuccess);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtil.error(tag, e.getMessage());
			bean = null;
		}

		return bean;
	}

}
