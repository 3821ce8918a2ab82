/*
 * Parses the reply to sending a consult. "success" and "content" come from the top level, and the
 * id, creation date, images and master consult id come from map.consult. Errors are only logged,
 * so the bean is returned even then, holding just the fields read before the failure.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.SendMessageResultBean;
import com.fenvorio.neurology.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SendConsultResultParser extends BaseParser{
	@Override
	public void handleIntent(Intent intent) {

	}

	@Override
	public BaseBean parse(String json) {
		SendMessageResultBean messageResultBean = new SendMessageResultBean();
		 JSONObject object = null;
		
		try {
			object = new JSONObject(json);
			if (null != object) {
				
				messageResultBean.setSuccess(object.getString("success"));
				messageResultBean.setContent(object.getString("content"));
				
				// getJSONObject throws when "map" or "consult" is absent. For example, a reply
				// with only success and content keeps those two values and leaves the rest unset.
				JSONObject mapObj = object.getJSONObject("map");
				if (null != mapObj) {
					JSONObject consultObj = mapObj.getJSONObject("consult");
					if (null != consultObj) {
						messageResultBean.setId(consultObj.getString("id"));
						messageResultBean.setCreateDate(consultObj.getString("createDate"));
						messageResultBean.setBigImg(consultObj.getString("bigImage"));
						messageResultBean.setSmallImg(consultObj.getString("smallImage"));
						messageResultBean.setMasterConsultId(consultObj.getString("masterConsultId"));
					}
				}
			} 
		} catch (JSONException e) {
			LogUtil.error(tag, e.toString());
		}
		
		return messageResultBean;
	}

}
