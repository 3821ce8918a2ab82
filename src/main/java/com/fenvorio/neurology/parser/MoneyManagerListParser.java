/*
 * Reads the paging fields records, page and total with opt getters, which fall back to 0 or an
 * empty string instead of throwing. It then binds the rows array to MoneyManager items with
 * fastjson. Because every field read is optional, a JSONException, and so the null result, comes
 * only from text that is not a JSON object.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.MoneyManager;
import com.fenvorio.neurology.bean.MoneyManagerList;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 理财师列表
 *
 */
public class MoneyManagerListParser extends BaseParser {
	@Override
	public void handleIntent(Intent intent) {

	}

	@Override
	public BaseBean parse(String json) {
		MoneyManagerList rswBean = new MoneyManagerList();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject != null) {
				rswBean.setRecords(jsonObject.optInt("records"));
				rswBean.setPage(jsonObject.optInt("page"));
				rswBean.setTotal(jsonObject.optString("total"));

				// A missing "rows" array makes optJSONArray return null, and the managers
				// are then left unset.
				if (jsonObject.optJSONArray("rows") != null) {
					List<MoneyManager> list = JSON.parseArray(jsonObject.optJSONArray("rows").toString(), MoneyManager.class);
					rswBean.setManagers(list);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			rswBean = null;
		}
		return rswBean;
	}
}
