/*
 * Parses a paged diagnosis response into a PatientDiagnosisListBean: records, page and total are
 * kept as strings, and the rows array is mapped to PatientDiagnosis items.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientDiagnosis;
import com.fenvorio.neurology.bean.PatientDiagnosisListBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientDiagnosisListParser extends BaseParser {

	@Override
	public BaseBean parse(String content) {
		PatientDiagnosisListBean bean = new PatientDiagnosisListBean();
		List<PatientDiagnosis> list = new ArrayList<>();
		bean.setDiagnosis(list);
		JSONObject json;
		try {
			json = new JSONObject(content);
			if (json != null) {

				// optString returns an empty string for an absent key, so missing paging fields do
				// not fail the parse.
				bean.setRecords(json.optString("records"));
				bean.setPage(json.optString("page"));
				bean.setTotal(json.optString("total"));
				// A missing or non-array rows value gives null here and leaves the diagnosis list
				// empty.
				JSONArray array = json.optJSONArray("rows");

				if (array != null && array.length() > 0) {
					List<PatientDiagnosis> list1 = JSON.parseArray(array.toString(), PatientDiagnosis.class);
					list.addAll(list1);
				}
			}
		} catch (JSONException e) {
			bean = null;
			LogUtil.error(tag, e.getMessage());
		}
		return bean;
	}

	@Override
	public void handleIntent(Intent i) {
	}

}
