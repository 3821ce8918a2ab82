/*
 * Checks the response with org.json, then maps the whole text onto an OpenClassApplyBean with
 * fastjson. If the org.json check fails, it logs the error and returns null.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.OpenClassApplyBean;
import com.fenvorio.neurology.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenClassApplyParser extends BaseParser {

	public OpenClassApplyParser() {

	}

	@Override
	public BaseBean parse(String resultStr) {
		OpenClassApplyBean openClassApplyBean = new OpenClassApplyBean();
		try {
			// This parse only validates: its result is discarded, and fastjson reads the original
			// string.
			JSONObject jsonObj = new JSONObject(resultStr);

			if (jsonObj != null) {
				openClassApplyBean = JSON.parseObject(resultStr,
						OpenClassApplyBean.class);
			}
		} catch (JSONException e) {
			LogUtil.error(tag, e.getMessage());
			openClassApplyBean = null;
		}

		return openClassApplyBean;
	}

	@Override
	public void handleIntent(Intent intent) {
	}
}
