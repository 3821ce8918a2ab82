/*
 * Parses the text with org.json to check that it is a JSON object, then binds the object's string
 * form to a CommentDoctorBean with fastjson. A JSONException is logged and the method returns
 * null.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.CommentDoctorBean;
import com.fenvorio.neurology.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生评价解析
 *
 */
public class CommentDoctorParser extends BaseParser {

	@Override
	public void handleIntent(Intent intent) {
	}

	@Override
	public BaseBean parse(String json) {
		CommentDoctorBean l = new CommentDoctorBean();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject != null) {
				l = JSON.parseObject(jsonObject.toString(), CommentDoctorBean.class);
			}
		} catch (JSONException e) {
			LogUtil.error(tag, e.getMessage());
			l = null;
		}
		return l;
	}

}
