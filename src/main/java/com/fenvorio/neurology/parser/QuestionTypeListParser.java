/*
 * Builds a two-level tree of question types. Each element of quessionTypes becomes a
 * QuestionTypeParentBean with id and name, holding one QuestionTypeBean for every element of its
 * quessionTypeList, and quessionTypeDate is stored alongside. On a JSONException the error is
 * logged and the partly built result is returned without calling onParsed. After a full parse,
 * onParsed receives the result before it is returned.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionTypeBean;
import com.fenvorio.neurology.bean.QuestionTypeListResultBean;
import com.fenvorio.neurology.bean.QuestionTypeParentBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionTypeListParser extends BaseParser {

	@Override
	public BaseBean parse(String resultStr) {
		QuestionTypeListResultBean questionTypeListResultBean = new QuestionTypeListResultBean();

		List<QuestionTypeParentBean> list = new ArrayList<QuestionTypeParentBean>();
		questionTypeListResultBean.setQuestionTypeParentList(list);
		JSONObject jsonObject;

		try {
			jsonObject = new JSONObject(resultStr);
			if (jsonObject != null) {

				if (jsonObject.has("quessionTypeDate")) {
					String quessionTypeDate = jsonObject
							.getString("quessionTypeDate");
					questionTypeListResultBean
							.setQuessionTypeDate(quessionTypeDate);
				}

				// The top-level key and quessionTypeDate are optional, but inside each parent,
				// quessionTagId, quessionTagName and quessionTypeList are required.
				if (jsonObject.has("quessionTypes")) {
					JSONArray jsonArray = jsonObject
							.getJSONArray("quessionTypes");
					if (jsonArray != null && jsonArray.length() > 0) {
						for (int i = 0; i < jsonArray.length(); i++) {
							QuestionTypeParentBean questionTypeParentBean = new QuestionTypeParentBean();
							String id = jsonArray.getJSONObject(i).getString(
									"quessionTagId");
							String quessionTagName = jsonArray.getJSONObject(i)
									.getString("quessionTagName");

							questionTypeParentBean.setId(id);
							questionTypeParentBean
									.setQuestionTypeParentName(quessionTagName);

							// The child list is attached before it is filled, so a failure in a
							// child stops parsing before the parent is added to the result.
							List<QuestionTypeBean> qtlist = new ArrayList<QuestionTypeBean>();
							questionTypeParentBean.setQuestionTypeList(qtlist);

							JSONArray qtArray = jsonArray.getJSONObject(i)
									.getJSONArray("quessionTypeList");
							if (qtArray != null && qtArray.length() > 0) {
								for (int j = 0; j < qtArray.length(); j++) {
									QuestionTypeBean questionTypeBean = new QuestionTypeBean();
									String typeId = qtArray.getJSONObject(j)
											.getString("quessionTypeId");
									// Each child's quessionTagId is read from the child itself,
									// not copied from the enclosing parent.
									String parentId = qtArray.getJSONObject(j)
											.getString("quessionTagId");

									String quessionTypeName = qtArray
											.getJSONObject(j).getString(
													"quessionTypeName");
									questionTypeBean.setId(typeId);
									questionTypeBean
											.setQuestionTypeParentId(parentId);
									questionTypeBean
											.setQuestionTypeName(quessionTypeName);
									qtlist.add(questionTypeBean);

								}
							}

							list.add(questionTypeParentBean);
						}
					}
				}
			}

		} catch (JSONException e) {
			LogUtil.error(tag, e.toString());
			return questionTypeListResultBean;
		}

		onParsed(questionTypeListResultBean);
		return questionTypeListResultBean;
	}

	/**
	 * Called only after a successful parse; its body is empty, so the call has no effect.
	 */
	private void onParsed(QuestionTypeListResultBean questionTypeListResultBean) {
	}

	@Override
	public void handleIntent(Intent intent) {
	}

}
