/*
 * Checks that the response is a JSON object using org.json, then lets fastjson bind the object's
 * text to a DifficultCasesDetailsBean. Invalid input is logged and null is returned.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DifficultCasesDetailsBean;
import com.fenvorio.neurology.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DifficultCasesDetailsParser extends BaseParser {

	@Override
	public void handleIntent(Intent intent) {

	}

	@Override
	public BaseBean parse(String json) {
		DifficultCasesDetailsBean detailsBean = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			if(jsonObject != null){
				// The object is serialized back to text because fastjson parses from a string, not
				// from an org.json object.
				detailsBean = JSON.parseObject(jsonObject.toString(), DifficultCasesDetailsBean.class);
			}
		} catch (JSONException e) {
		    LogUtil.error(tag, e.getMessage());
		}
		return detailsBean;
	}

	
}
