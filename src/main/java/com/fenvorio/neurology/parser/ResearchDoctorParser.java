/*
 * Maps the research object of a response to a ResearchDoctor with fastjson.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ResearchDoctor;
import com.fenvorio.neurology.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ResearchDoctorParser extends BaseParser {

	@Override
	public void handleIntent(Intent i) {
	}

	@Override
	public BaseBean parse(String content) {
		ResearchDoctor rpb = new ResearchDoctor();

		JSONObject json;
		try {
			json = new JSONObject(content);

			// Without a research key, the default ResearchDoctor created above is returned; a
			// research value that is not an object throws and yields null.
			if (json != null && json.has("research")) {
				rpb = JSON.parseObject(json.getJSONObject("research").toString(), ResearchDoctor.class);
			}
		} catch (JSONException e) {
			rpb = null;
			LogUtil.error(tag, e.getMessage());
		}
		return rpb;
	}
}
