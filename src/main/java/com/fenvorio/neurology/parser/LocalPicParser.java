/*
 * Reads success and content from a response and, when map.user.localPic exists, stores that value
 * in the bean's id field. The has checks make map, user and localPic optional. A missing success
 * or content throws, and the method then returns null.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * @ClassName: LocalPicParser 
 * @Description: 用户本地头像解析
 */
public class LocalPicParser extends BaseParser{

	@Override
	public void handleIntent(Intent intent) {
		
	}

	@Override
	public BaseBean parse(String json) {
		BaseBean rswBean = new BaseBean();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject != null) {
				rswBean.setContent(jsonObject.getString("content"));
				rswBean.setSuccess(jsonObject.getString("success"));
				if (jsonObject.has("map")) {
					JSONObject map = jsonObject.getJSONObject("map");
					if(map.has("user")){
						JSONObject user = map.getJSONObject("user");
						if (user.has("localPic")) {
							rswBean.setId(user.getString("localPic"));
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			rswBean = null;
		}
		return rswBean;
	}
}
