/*
 * Builds a LableListBean from a paged JSON response: records, page and total are copied as
 * strings, and each element of rows is mapped to a LableBean. Malformed JSON returns null.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.LableBean;
import com.fenvorio.neurology.bean.LableListBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LableListParser extends BaseParser {

	@Override
	public BaseBean parse(String response) {

		LableListBean bean = new LableListBean();
		List<LableBean> lableBeans = new ArrayList<LableBean>();
		// The list is attached before parsing and filled in place later, so a returned bean always
		// holds a non-null list.
		bean.setLableBeans(lableBeans);
		
		try {
			JSONObject json = new JSONObject(response);
			if (json != null) {

				// optString gives an empty string instead of throwing when a key is missing, so
				// absent paging fields do not fail the parse.
				bean.setRecords(json.optString("records"));
				bean.setPage(json.optString("page"));
				bean.setTotal(json.optString("total"));

				JSONArray array = json.optJSONArray("rows");
				// A missing or empty rows array leaves the list empty rather than null.
				if (array != null && array.length() > 0) {
					lableBeans.addAll(JSON.parseArray(array.toString(),LableBean.class));
				}
			}
		} catch (JSONException e) {

			LogUtil.error(tag, e.getMessage());
			bean = null;
		}
		return bean;
	}

	@Override
	public void handleIntent(Intent data) {

	}

}
