/*
 * Parses a paged list of difficult cases. "records", "page" and "total" are copied as strings,
 * which are empty when absent, and the "rows" array is bound by fastjson into DifficultCasesBean
 * objects. Invalid JSON is logged and null is returned.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DifficultCasesBean;
import com.fenvorio.neurology.bean.DifficultCasesListBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DifficultCasesListParser extends BaseParser {
	@Override
	public BaseBean parse(String json) {
		DifficultCasesListBean difficultCasesListBean = new DifficultCasesListBean();
		List<DifficultCasesBean> difficultCasesList = new ArrayList<DifficultCasesBean>();
		difficultCasesListBean.setDifficultCasesList(difficultCasesList);
		try {
			JSONObject jsonObject = new JSONObject(json);

			if (jsonObject != null) {
				difficultCasesListBean.setRecords(jsonObject
						.optString("records"));
				difficultCasesListBean.setPage(jsonObject.optString("page"));
				difficultCasesListBean
						.setTotal(jsonObject.optString("total"));
				JSONArray jsonArray = jsonObject.optJSONArray("rows");
				if (jsonArray != null && jsonArray.length() > 0) {
					// The parsed elements are appended to the list passed to the bean at the
					// start, so a missing or empty "rows" leaves that list empty rather than null.
					List<DifficultCasesBean> list = JSON.parseArray(
							jsonArray.toString(), DifficultCasesBean.class);
					difficultCasesList.addAll(list);
				}
			}
		} catch (JSONException e) {
		    LogUtil.error(tag, e.getMessage());
			difficultCasesListBean = null;
		}
		return difficultCasesListBean;

	}

	@Override
	public void handleIntent(Intent intent) {

	}
}
