/*
 * Fills a ResearchProjectListBean from a response object with two optional arrays: projectList
 * goes into its project list and researchList into its doctor list.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ResearchDoctor;
import com.fenvorio.neurology.bean.ResearchProject;
import com.fenvorio.neurology.bean.ResearchProjectListBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResearchListParser extends BaseParser {

	@Override
	public BaseBean parse(String content) {
		ResearchProjectListBean rpb = new ResearchProjectListBean();
		JSONObject json;
		try {
			json = new JSONObject(content);
			if (json != null) {

				JSONArray array = json.optJSONArray("projectList");
				if (array != null && array.length() > 0) {
					List<ResearchProject> list1 = JSON.parseArray(array.toString(), ResearchProject.class);
					// No list is set on the bean here; elements are added to whatever getPjList
					// and getDcList return.
					rpb.getPjList().addAll(list1);
				}

				// The two arrays are read independently, so either may be absent without affecting
				// the other.
				JSONArray array1 = json.optJSONArray("researchList");

				if (array1 != null && array1.length() > 0) {
					List<ResearchDoctor> list2 = JSON.parseArray(array1.toString(), ResearchDoctor.class);
					rpb.getDcList().addAll(list2);
				}

			}

		} catch (JSONException e) {
			// Only text that is not a JSON object reaches here; absent arrays leave their lists as
			// the bean provides them.
			rpb = null;
			LogUtil.error(tag, e.getMessage());
		}
		return rpb;
	}

	@Override
	public void handleIntent(Intent i) {
	}

}
