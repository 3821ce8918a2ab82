/*
 * Reads one question object into a QuestionBean: id, instruction, quesstionName as the title, and
 * the newFlag and doctorreadEnable booleans.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.QuestionBean;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionParser extends BaseParser {

	@Override
	public BaseBean parse(String resultStr) {
		QuestionBean questionBean = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(resultStr);

			// From here on, a failure returns the bean filled up to the failing field, while
			// invalid JSON returns null.
			questionBean = new QuestionBean();

			if (jsonObject != null) {
				questionBean = new QuestionBean();
				
				questionBean.setId(jsonObject.getString("id"));
				questionBean.setInstruction(jsonObject
						.getString("instruction"));
				questionBean.setQuestionTitle(jsonObject
						.getString("quesstionName"));
				// getBoolean accepts a boolean or its string form "true" or "false", and throws
				// for anything else.
				questionBean
						.setNewFlag(jsonObject.getBoolean("newFlag"));
				questionBean
						.setDoctorreadEnable(jsonObject.getBoolean("doctorreadEnable"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return questionBean;
		}

		return questionBean;
	}

	@Override
	public void handleIntent(Intent intent) {
	}
}
