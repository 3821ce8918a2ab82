/*
 * Parses a system question response. When quessionSystemDate is present it becomes the result's
 * system date, and each element of systemQuessions becomes a QuestionBean with id, url, title,
 * instruction and send count. A JSONException is logged and the partly filled result is returned
 * without calling onParsed.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.bean.QuestionListResultBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemQuestionListParser extends BaseParser {

	@Override
	public BaseBean parse(String resultStr) {
		// The bean is created before parsing, so even text that is not a JSON object yields a
		// non-null bean with an empty list.
		QuestionListResultBean questionListResultBean = new QuestionListResultBean();
		List<QuestionBean> list = new ArrayList<QuestionBean>();
		questionListResultBean.setQuestionList(list);
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(resultStr);

			if (jsonObject != null) {

				if (jsonObject.has("quessionSystemDate")) {
					String quessionSystemDate = (jsonObject
							.getString("quessionSystemDate"));
					questionListResultBean
							.setQuessionSystemDate(quessionSystemDate);
				}

				if (jsonObject.has("systemQuessions")) {
					JSONArray jsonArray = jsonObject
							.getJSONArray("systemQuessions");
					if (jsonArray != null && jsonArray.length() > 0) {
						for (int i = 0; i < jsonArray.length(); i++) {
							QuestionBean questionBean = new QuestionBean();
							// All five keys are required in each element; a missing one ends the
							// loop, and earlier questions stay in the list.
							String id = jsonArray.getJSONObject(i).getString(
									"id");
							String url = (jsonArray.getJSONObject(i)
									.getString("url"));
							String quesstionName = jsonArray.getJSONObject(i)
									.getString("quesstionName");
							String instruction = jsonArray.getJSONObject(i)
									.getString("instruction");
							String sendNum = jsonArray.getJSONObject(i)
									.getString("sendNum");

							questionBean.setId(id);
							questionBean.setUrl(url);
							// quesstionName is stored as the question title, as in
							// MyQuestionListParser.
							questionBean.setQuestionTitle(quesstionName);
							questionBean.setInstruction(instruction);
							questionBean.setSendNum(sendNum);
							list.add(questionBean);

						}
					}
				}
			}

		} catch (JSONException e) {
			LogUtil.error(tag, e.toString());
			return questionListResultBean;
		}

		onParsed(questionListResultBean);

		return questionListResultBean;
	}

	/**
	 * The body is empty, so the call after a successful parse has no effect.
	 */
	private void onParsed(QuestionListResultBean questionListResultBean) {
	}

	@Override
	public void handleIntent(Intent intent) {
	}

}
