/*
 * Validates the response as a JSON object, then binds the entire text to a single OpenClassBean
 * through fastjson. On an org.json parse failure it logs the error and returns null.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.OpenClassBean;
import com.fenvorio.neurology.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenClassParser extends BaseParser {

	public OpenClassParser() {

	}

	@Override
	public BaseBean parse(String resultStr) {
		// This instance is replaced by the fastjson result on success and by null on failure, so
		// callers never receive it.
		OpenClassBean openClassBean = new OpenClassBean();
		try {
			JSONObject jsonObj = new JSONObject(resultStr);

			if (jsonObj != null) {
				openClassBean = JSON.parseObject(resultStr, OpenClassBean.class);
			}
		} catch (JSONException e) {
			LogUtil.error(tag, e.getMessage());
			openClassBean = null;
		}

		return openClassBean;
	}

	@Override
	public void handleIntent(Intent intent) {
	}
}
