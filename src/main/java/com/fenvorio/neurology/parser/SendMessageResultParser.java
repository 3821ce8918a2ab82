/*
 * Parses the reply to a sent message. "success" is required, and an optional "message" object
 * supplies the id, time, images and chat id. A JSON error is logged and null is returned.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.SendMessageResultBean;
import com.fenvorio.neurology.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析发送的消息结果
 */
public class SendMessageResultParser extends BaseParser{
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
			    
			    // has checks only that the key exists, so "message": null passes here, then
			    // getJSONObject throws and the result becomes null.
			    if (object.has("message")) {
			        JSONObject messageObj = object.getJSONObject("message");
			        if (null != messageObj) {
			            messageResultBean.setId(messageObj.getString("id"));
			            // Keys are renamed here: "consultTime" fills createDate and "chatId" fills
			            // masterConsultId.
			            messageResultBean.setCreateDate(messageObj.getString("consultTime"));
			            messageResultBean.setBigImg(messageObj.getString("bigImage"));
			            messageResultBean.setSmallImg(messageObj.getString("smallImage"));
			            messageResultBean.setMasterConsultId(messageObj.getString("chatId"));
			        }
			    } 
			   
			}
		} catch (JSONException e) {
			LogUtil.error(tag, e.toString());
			messageResultBean = null;
		}
		
		return messageResultBean;
	}

}
