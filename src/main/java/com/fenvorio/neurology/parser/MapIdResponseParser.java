/*
 * Reads the success and content values of a result object into a BaseBean, and when success is the
 * text true, also the id inside its map object.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class MapIdResponseParser extends BaseParser {

	@Override
	public void handleIntent(Intent i) {
	}

	@Override
	public BaseBean parse(String content) {
		BaseBean base = new BaseBean();
		JSONObject json;
		try {
			json = new JSONObject(content);
			if (json != null) {
				// get throws when a key is missing; toString lets a boolean success value compare
				// against the text true below.
				String success = json.get("success").toString();
				String content2 = json.get("content").toString();
				base.setSuccess(success);
				base.setContent(content2);

				if ("true".equals(success)) {
					JSONObject json2 = json.getJSONObject("map");
					if (json2.has("id")) {
						base.setId(json2.get("id").toString());
					}
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
			base = null;
		}
		return base;
	}

}
