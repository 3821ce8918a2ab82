/*
 * Parses a bare JSON array into the ranks list of a ReqPatientList, with fastjson mapping each
 * element to a ReqPatientSelect.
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

public class RankListParser extends BaseParser {

	@Override
	public BaseBean parse(String content) {
		ReqPatientList list = new ReqPatientList();
		List<ReqPatientSelect> ls = new ArrayList<>();
		// Attaching the list first keeps an empty ranks list on the result when the array is
		// empty.
		list.setRanksList(ls);
		JSONArray json;
		try {
			// Parsing with org.json first rejects non-array text, which returns null, before
			// fastjson maps the same string.
			json = new JSONArray(content);
			if (json != null && json.length() > 0) {
				List<ReqPatientSelect> list1 = JSON.parseArray(content.toString(), ReqPatientSelect.class);
				ls.addAll(list1);
			}
		} catch (JSONException e) {
			list = null;
			LogUtil.error(tag, e.getMessage());
		}
		return list;
	}

	@Override
	public void handleIntent(Intent i) {
	}

}
