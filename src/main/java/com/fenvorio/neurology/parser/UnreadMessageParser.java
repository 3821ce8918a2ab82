/*
 * Reads four unread counts from a JSON response into a MyServiceUnReadMsgBean. A null or empty
 * response gives a bean with no counts set; malformed JSON or a missing key gives null.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;
import android.text.TextUtils;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.MyServiceUnReadMsgBean;
import com.fenvorio.neurology.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  我的服务未读消息解析者
 */

public class UnreadMessageParser  extends BaseParser{

	@Override
	public BaseBean parse(String response) {
		
		MyServiceUnReadMsgBean bean = null;
		
		try {
			
			JSONObject json = null;
			
			if (!TextUtils.isEmpty(response)) {
				json = new JSONObject(response);
			}
			// Created after the emptiness check, so empty input still returns a fresh bean rather
			// than null.
			bean = new MyServiceUnReadMsgBean();
			if (json != null) {
				
					// Each count is read as text and converted with Integer.valueOf; non-numeric
					// text raises NumberFormatException, which is not a JSONException and so is
					// not caught by this block.
					bean.setTotal(Integer.valueOf(json.getString("total")));				// 未读总数
					bean.setGroupNum(Integer.valueOf(json.getString("groupNum")));			// 医患群未读消息条数
					bean.setImgTextConsultUnReadSize(Integer.valueOf(json.getString("chatNum")));		// 图文咨询未读消息条数
					bean.setReferralNum(Integer.valueOf(json.getString("referralNum")));		// 转诊未读消息条数
			}
			
		} catch (JSONException e) {
			LogUtil.error(tag, e.getMessage());
			bean = null;
	}
		
		return bean;
}

	@Override
	public void handleIntent(Intent data) {
		
	}

}
