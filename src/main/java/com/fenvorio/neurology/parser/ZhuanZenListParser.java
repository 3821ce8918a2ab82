/*
 * Reads orgId and two doctor arrays, binding notEnableDoctor to DoctorForZZ items and enableDoctor
 * to ZhuanZen items with fastjson. Both lists are attached before parsing and filled in place, so
 * each comes back empty, not null, when its array is missing or empty.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DoctorForZZ;
import com.fenvorio.neurology.bean.ZhuanZen;
import com.fenvorio.neurology.bean.ZhuanZenTwoList;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转诊
 *
 */
public class ZhuanZenListParser extends BaseParser {

	@Override
	public BaseBean parse(String json) {
		ZhuanZenTwoList list = new ZhuanZenTwoList();
		List<DoctorForZZ> list1 = new ArrayList<DoctorForZZ>();
		List<ZhuanZen> list2 = new ArrayList<ZhuanZen>();
		list.setForZZs(list1);
		list.setBlzens(list2);
		try {
			JSONObject jsonObject = new JSONObject(json);
			if( jsonObject != null ){
				// Every read uses an opt getter, so only text that is not a JSON object reaches
				// the catch and yields null. A missing orgId becomes an empty string.
				list.setOrgId(jsonObject.optString("orgId"));
				JSONArray ps1 = jsonObject.optJSONArray("notEnableDoctor");
				JSONArray ps2 = jsonObject.optJSONArray("enableDoctor");
				if( ps1 != null && ps1.length() > 0 ){
					List<DoctorForZZ> temp = JSON.parseArray(ps1.toString(), DoctorForZZ.class);
					list1.addAll(temp);
				}
				if( ps2 != null && ps2.length() > 0 ){
					List<ZhuanZen> temp = JSON.parseArray(ps2.toString(), ZhuanZen.class);
					list2.addAll(temp);
				}
			}
			
		} catch (JSONException e) {
			LogUtil.error(tag, e.getMessage());
			list = null;
		}
		return list;
	}

	@Override
	public void handleIntent(Intent intent) {

	}
}
