/*
 * Expects the whole text to be a JSON array and binds its elements to ResearchProject items with
 * fastjson. The items are appended to the list already attached to the ResearchProjectListBean. An
 * empty array gives an empty list. Text that is not a JSON array is logged and gives null.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ResearchProject;
import com.fenvorio.neurology.bean.ResearchProjectListBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 *	项目集合
 *
 */
public class ResearchProjectListParser2 extends BaseParser{

	@Override
	public BaseBean parse(String json) {
		ResearchProjectListBean mList = new ResearchProjectListBean();
		List<ResearchProject> list = new ArrayList<ResearchProject>();
		mList.setPjList(list);
		try {
			JSONArray jsonArray = new JSONArray(json);
			if( jsonArray != null && jsonArray.length()>0){
				List<ResearchProject> temp = JSON.parseArray(jsonArray.toString(),ResearchProject.class);
				list.addAll(temp);
			}
		} catch ( JSONException e) {
			LogUtil.error(tag, e.getMessage());
			mList = null;
		}
		return mList;
	}

	@Override
	public void handleIntent(Intent intent) {
		
	}

}
