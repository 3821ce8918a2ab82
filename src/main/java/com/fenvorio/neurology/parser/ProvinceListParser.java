/*
 * Reads the provinceList array of a response object into the province list of a ReqPatientList,
 * mapping each element to a ReqPatientSelect.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ReqPatientList;
import com.fenvorio.neurology.bean.ReqPatientSelect;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProvinceListParser extends BaseParser {

	@Override
	public BaseBean parse(String content) {
		ReqPatientList list = new ReqPatientList();
		List<ReqPatientSelect> ls = new ArrayList<>();
		// The list is attached before parsing, so an absent or empty provinceList still returns a
		// bean with an empty list.
		list.setProviceList(ls);
		JSONObject json;
		try {
			json = new JSONObject(content);
			if (json != null) {
				JSONArray array = json.optJSONArray("provinceList");
				if (array != null && array.length() > 0) {
					List<ReqPatientSelect> list1 = JSON.parseArray(array.toString(), ReqPatientSelect.class);
					ls.addAll(list1);
				}
			}
		} catch (JSONException e) {
			// Only text that is not a JSON object gets here, because provinceList itself is
			// optional.
			list = null;
			LogUtil.error(tag, e.getMessage());
		}
		return list;
	}

	@Override
	public void handleIntent(Intent i) {
	}

}
