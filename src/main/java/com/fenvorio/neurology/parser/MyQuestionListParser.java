/*
 * Parses a JSON object into a QuestionListResultBean. When quessionDate is present it becomes the
 * system date, and each element of the optional myquessions array becomes a QuestionBean with id,
 * instruction, title, send count and url. Parse errors are printed and the result built so far is
 * returned.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyQuestionListParser extends BaseParser {

	@Override
	public void handleIntent(Intent intent) {

	}

	@Override
	public BaseBean parse(String resultStr) {
		QuestionListResultBean questionListResultBean = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(resultStr);

			// The bean is created only after the text parses as an object, so invalid JSON returns
			// null, while a later failure returns this bean with a partial list.
			questionListResultBean = new QuestionListResultBean();

			List<QuestionBean> list = new ArrayList<QuestionBean>();
			questionListResultBean.setQuestionList(list);

			if (jsonObject != null) {

				if (jsonObject.has("quessionDate")) {
					String quessionDate = jsonObject.getString("quessionDate");
					questionListResultBean.setQuessionSystemDate(quessionDate);
				}

				if (jsonObject.has("myquessions")) {
					JSONArray jsonArray = jsonObject.getJSONArray("myquessions");

					if (jsonArray != null && jsonArray.length() > 0) {
						for (int i = 0; i < jsonArray.length(); i++) {
							QuestionBean questionBean = new QuestionBean();
							// getString throws when any of the five keys is missing, which ends
							// the loop at that element; questions added before it stay in the
							// list.
							String id = jsonArray.getJSONObject(i)
									.getString("id");
							String instruction = jsonArray.getJSONObject(i)
									.getString("instruction");
							String quesstionName = jsonArray.getJSONObject(i)
									.getString("quesstionName");
							String sendNum = jsonArray.getJSONObject(i)
									.getString("sendNum");
							String url = jsonArray.getJSONObject(i).getString(
									"url");

							questionBean.setId(id);
							questionBean.setInstruction(instruction);
							// quesstionName is stored as the question title.
							questionBean.setQuestionTitle(quesstionName);
							questionBean.setSendNum(sendNum);
							questionBean.setUrl(url);

							list.add(questionBean);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return questionListResultBean;
		}

		return questionListResultBean;
	}
}
