/*
 * Parses a paged course-of-disease response into a HealthFileDCListBean. Paging values are read
 * with org.json, and the rows array is mapped to HealthFileDCBean objects by fastjson.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCBean;
import com.fenvorio.neurology.bean.HealthFileDCListBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 病程列表：{"total","page","records","rows":[病程]}，rows 由 fastjson 按字段名解析
 */
public class CourseDiseaseParser extends BaseParser {

	@Override
	public BaseBean parse(String json) {
		HealthFileDCListBean listBean = new HealthFileDCListBean();
		List<HealthFileDCBean> list = new ArrayList<HealthFileDCBean>();
		// The list is attached before it is filled, so with no rows the bean holds an empty list
		// rather than null.
		listBean.setDcList(list);
		try {
			JSONObject jsonObject = new JSONObject(json);
			// optString gives an empty string for a missing key, so absent paging values do not
			// fail the parse.
			listBean.setTotal(jsonObject.optString("total"));
			listBean.setPage(jsonObject.optString("page"));
			listBean.setRecords(jsonObject.optString("records"));
			JSONArray rows = jsonObject.optJSONArray("rows");
			if (rows != null && rows.length() > 0) {
				list.addAll(JSON.parseArray(rows.toString(), HealthFileDCBean.class));
			}
		} catch (JSONException e) {
			LogUtil.error(tag, e.getMessage());
			// Malformed top-level JSON makes the caller receive null.
			listBean = null;
		}
		return listBean;
	}

	@Override
	public void handleIntent(Intent intent) {
	}
}
