/*
 * Parses a paged comment response. The paging strings come from "records", "page" and "total", and
 * fastjson binds the "rows" array to CommentBean objects, which are appended to the list attached
 * at the start. An org.json error is logged and null is returned.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.CommentBean;
import com.fenvorio.neurology.bean.CommentListBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListParser extends BaseParser{

	@Override
	public void handleIntent(Intent intent) {
		
	}

	@Override
	@SuppressWarnings("null")
	public BaseBean parse(String json) {
		CommentListBean commentListBean = new CommentListBean();
		List<CommentBean> list = new ArrayList<CommentBean>();
		commentListBean.setRcList(list);
		try {
			JSONObject jsonObject = new JSONObject(json);
			
			if(jsonObject != null){
				// optString yields an empty string for a missing key, so absent paging fields
				// never fail the parse.
				commentListBean.setRecords(jsonObject.optString("records"));
				commentListBean.setPage(jsonObject.optString("page"));
				commentListBean.setTotal(jsonObject.optString("total"));
				JSONArray jsonArray = jsonObject.optJSONArray("rows");
				if (jsonArray != null && jsonArray.length() > 0) {
					// The array is serialized back to text so that fastjson can bind each element
					// to a CommentBean.
					List<CommentBean> rcList = JSON.parseArray(jsonArray.toString(), CommentBean.class);
					list.addAll(rcList);
				}
			}				
		} catch (JSONException e) {
		    LogUtil.error(tag, e.getMessage());
		    commentListBean = null;
		}
		
		return commentListBean;
	}

}
