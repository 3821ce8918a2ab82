/*
 * Reads records and total, and binds the optional list array to ServiceImageBean items appended to
 * the list set on the ServiceBeanList beforehand. records is read with getString, so a response
 * without it returns null; total falls back to an empty string.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ServiceBeanList;
import com.fenvorio.neurology.bean.ServiceImageBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生随访列表     解析
 *
 */
public class ServiceListParser extends BaseParser {

	@Override
	public BaseBean parse(String json) {
		ServiceBeanList list = new ServiceBeanList();
		List<ServiceImageBean> tlist = new ArrayList<ServiceImageBean>();
		list.setServicelist(tlist);
		try {
			JSONObject jsonObject = new JSONObject(json);
			list.setRecords(jsonObject.getString("records"));
			list.setTotal(jsonObject.optString("total"));
			if (jsonObject.has("list")) {
				JSONArray jArray = jsonObject.getJSONArray("list");
				List<ServiceImageBean> temp = JSON.parseArray(jArray.toString(),ServiceImageBean.class);
				// When list is present but empty, nothing is appended and servicelist stays empty.
				if( temp != null && temp.size()>0){
					tlist.addAll(temp);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	@Override
	public void handleIntent(Intent intent) {

	}
}
