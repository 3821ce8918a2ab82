/*
 * Parses a paged response into a ResearchDoctorListBean, storing records, page and total as
 * strings and mapping rows to ResearchDoctor items.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ResearchDoctor;
import com.fenvorio.neurology.bean.ResearchDoctorListBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResearchDoctorListParser extends BaseParser {

	@Override
	public BaseBean parse(String content) {
		ResearchDoctorListBean d = new ResearchDoctorListBean();

		List<ResearchDoctor> list = new ArrayList<>();
		// The list is attached before parsing, so a response without rows still returns a bean
		// with an empty list.
		d.setDcList(list);
		JSONObject json;

		try {
			json = new JSONObject(content);
			if (json != null) {
				d.setRecords(json.optString("records"));
				d.setPage(json.optString("page"));
				d.setTotal(json.optString("total"));

				JSONArray array = json.optJSONArray("rows");
				if (array != null && array.length() > 0) {
					List<ResearchDoctor> list1 = JSON.parseArray(array.toString(), ResearchDoctor.class);
					list.addAll(list1);
				}

			}
		} catch (JSONException e) {
			// Reached only when the text is not a JSON object, because the paging reads and the
			// rows lookup do not throw.
			d = null;
			LogUtil.error(tag, e.getMessage());
		}

		return d;

	}

	@Override
	public void handleIntent(Intent i) {
	}

}
