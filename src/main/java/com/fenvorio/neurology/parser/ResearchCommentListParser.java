/*
 * Parses a paged comment response into a ResearchCommentListBean, with records, page and total
 * stored as strings and the rows array mapped to ResearchCommentBean items.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ResearchCommentBean;
import com.fenvorio.neurology.bean.ResearchCommentListBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResearchCommentListParser extends BaseParser {

	@SuppressWarnings("unchecked")
	@Override
	public BaseBean parse(String content) {
		ResearchCommentListBean d = new ResearchCommentListBean();

		List<ResearchCommentBean> list = new ArrayList<>();
		d.setRcList(list);
		JSONObject json;

		try {
			json = new JSONObject(content);
			if (json != null) {
				// optString turns a missing paging field into an empty string instead of failing.
				d.setRecords(json.optString("records"));
				d.setPage(json.optString("page"));
				d.setTotal(json.optString("total"));
				// A missing or non-array rows value leaves the comment list empty.
				JSONArray array = json.optJSONArray("rows");

				if (array != null && array.length() > 0) {
					// Only org.json's JSONException is caught, so an exception thrown by this
					// fastjson call reaches the caller.
					List<ResearchCommentBean> list2 = JSON.parseArray(array.toString(), ResearchCommentBean.class);
					list.addAll(list2);
				}
			}

		} catch (JSONException e) {
			d = null;
			LogUtil.error(tag, e.getMessage());
		}

		return d;

	}

	@Override
	public void handleIntent(Intent i) {
	}

}
