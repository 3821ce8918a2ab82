/*
 * Parses a paged question response into a QuestionListResultBean: total and page as strings,
 * records as an int, and the rows array bound to QuestionBean objects with fastjson. The three
 * paging keys are required, while rows is optional.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionListParser extends BaseParser {

	public QuestionListParser() {

	}

	@Override
	public BaseBean parse(String resultStr) {
		QuestionListResultBean questionListResultBean = new QuestionListResultBean();

		List<QuestionBean> list = new ArrayList<QuestionBean>();
		questionListResultBean.setQuestionList(list);

		JSONObject jsonObject = null;
		JSONArray jsonArray = null;
		try {
			jsonObject = new JSONObject(resultStr);

			if (jsonObject != null) {

				// getString and getInt throw when a key is absent or records cannot be read as a
				// number; such a response logs the error and returns null.
				questionListResultBean.setTotal(jsonObject.getString("total"));
				questionListResultBean.setPage(jsonObject.getString("page"));
				questionListResultBean.setRecords(jsonObject.getInt("records"));
				jsonArray = jsonObject.optJSONArray("rows");

				if (jsonArray != null && jsonArray.length() > 0) {
					// fastjson receives the array's JSON text, and the beans it returns are
					// appended to the list already attached to the result.
					list.addAll(JSON.parseArray(jsonArray.toString(),
							QuestionBean.class));
				}
			}
		} catch (JSONException e) {
			LogUtil.error(tag, e.getMessage());
			questionListResultBean = null;
		}

		return questionListResultBean;
	}

	@Override
	public void handleIntent(Intent intent) {
	}
}
