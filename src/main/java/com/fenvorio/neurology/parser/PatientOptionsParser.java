/*
 * Parses one object holding four option arrays (educational, national, occupation and marriage)
 * into the four matching ReqPatientSelect lists of a ReqPatientList.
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

public class PatientOptionsParser extends BaseParser {

	@Override
	public BaseBean parse(String content) {
		ReqPatientList list = new ReqPatientList();
		List<ReqPatientSelect> ls = new ArrayList<>();
		List<ReqPatientSelect> lt = new ArrayList<>();
		List<ReqPatientSelect> lm = new ArrayList<>();
		List<ReqPatientSelect> lc = new ArrayList<>();
		// Each list is attached before parsing, so a missing category stays an empty list.
		list.setEducationalLis(ls);
		list.setNationlList(lt);
		list.setOccupationList(lm);
		list.setMarriageList(lc);
		JSONObject json;
		try {
			json = new JSONObject(content);
			if (json != null) {
				// optJSONArray returns null for a missing or non-array key, so each category is
				// optional and independent of the others.
				JSONArray array = json.optJSONArray("educational");
				JSONArray array1 = json.optJSONArray("national");
				JSONArray array2 = json.optJSONArray("occupation");
				JSONArray array3 = json.optJSONArray("marriage");

				if (array != null && array.length() > 0) {
					// fastjson re-reads the array's JSON text to map each element; the same step
					// repeats below for the other three arrays.
					List<ReqPatientSelect> list1 = JSON.parseArray(array.toString(), ReqPatientSelect.class);
					ls.addAll(list1);
				}
				if (array1 != null && array1.length() > 0) {
					List<ReqPatientSelect> list2 = JSON.parseArray(array1.toString(), ReqPatientSelect.class);
					lt.addAll(list2);

				}
				if (array2 != null && array2.length() > 0) {
					List<ReqPatientSelect> list3 = JSON.parseArray(array2.toString(), ReqPatientSelect.class);
					lm.addAll(list3);

				}
				if (array3 != null && array3.length() > 0) {
					List<ReqPatientSelect> list4 = JSON.parseArray(array3.toString(), ReqPatientSelect.class);
					lc.addAll(list4);

				}

			}

		} catch (JSONException e) {
			// Only a body that is not a JSON object reaches here, since every key read above is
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
