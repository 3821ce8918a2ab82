/*
 * Reads the paging block at map.projectList: it copies records, page and total and binds the rows
 * array to PatientPlan items with fastjson. map and projectList are required, because
 * getJSONObject throws when either is absent, and the method then logs and returns null. Every
 * read inside projectList is optional.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.PatientPlan;
import com.fenvorio.neurology.bean.PatientPlanListBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 	患者方案
 *
 */
public class PatientPlanListParser extends BaseParser{

	@Override
	public BaseBean parse(String json) {
		PatientPlanListBean mList = new PatientPlanListBean();
		List<PatientPlan> list = new ArrayList<PatientPlan>();
		// The rows list is attached first and filled in place, so a non-null result has a list
		// even when rows is absent or empty.
		mList.setRows(list);
		try {
			JSONObject jsonObject = new JSONObject(json);
			if( jsonObject!= null ){
				JSONObject temp1 = jsonObject.getJSONObject("map");
				JSONObject temp2 = temp1.getJSONObject("projectList");
				
				mList.setRecords(temp2.optInt("records"));
				mList.setPage(temp2.optString("page"));
				mList.setTotal(temp2.optString("total"));
				
				JSONArray jsonArray = temp2.optJSONArray("rows");
				if( jsonArray != null && jsonArray.length() > 0 ){
					List<PatientPlan> temp = JSON.parseArray(jsonArray.toString(), PatientPlan.class);
					list.addAll(temp);
				}
			}
		} catch (JSONException e) {
			LogUtil.error(tag, e.getMessage());
			mList = null;
		}
		return mList;
	}

	@Override
	public void handleIntent(Intent intent) {
		
	}

}
