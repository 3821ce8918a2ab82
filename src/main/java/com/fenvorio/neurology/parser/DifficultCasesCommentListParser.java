/*
 * Parses a paged list of difficult-case comments. Paging strings are copied from "records", "page"
 * and "total", and fastjson binds the "rows" array into DifficultCasesCommentBean objects, which
 * are appended to a list attached before parsing. An org.json error is logged and null is
 * returned; missing keys are tolerated because only opt getters are used.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DifficultCasesCommentBean;
import com.fenvorio.neurology.bean.DifficultCasesCommentListBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DifficultCasesCommentListParser extends BaseParser {

	@Override
	public BaseBean parse(String json) {
		DifficultCasesCommentListBean difficultCasesCommentListBean = new DifficultCasesCommentListBean();
		List<DifficultCasesCommentBean> commentList = new ArrayList<DifficultCasesCommentBean>();
		difficultCasesCommentListBean.setCommentList(commentList);
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject != null) {
				difficultCasesCommentListBean.setRecords(jsonObject
						.optString("records"));
				difficultCasesCommentListBean.setPage(jsonObject
						.optString("page"));
				difficultCasesCommentListBean.setTotal(jsonObject
						.optString("total"));
				// A missing or non-array "rows" gives null here, so the comment list stays empty.
				// For example, {"page":"1"} yields page "1", empty records and total, and no
				// comments.
				JSONArray jsonArray = jsonObject.optJSONArray("rows");
				if (jsonArray != null && jsonArray.length() > 0) {
					List<DifficultCasesCommentBean> difficultCasesCommentList = JSON
							.parseArray(jsonArray.toString(),
									DifficultCasesCommentBean.class);
					commentList.addAll(difficultCasesCommentList);
				}
			}
		} catch (JSONException e) {
		    LogUtil.error(tag, e.getMessage());
			difficultCasesCommentListBean = null;
		}

		return difficultCasesCommentListBean;
	}

	@Override
	public void handleIntent(Intent intent) {

	}

}
