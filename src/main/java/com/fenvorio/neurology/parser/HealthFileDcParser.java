/*
 * Turns a JSON array of picture records into a HealthFileDCBean with one HealthFileDCPicBean per
 * element, copying picId, bigImage, smallImage and, when present, remark. If the text or any
 * element is not valid JSON, the error is logged and null is returned. An empty array yields a
 * bean with an empty list.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthFileDcParser extends BaseParser {

	@Override
	public BaseBean parse(String resultStr) {
		HealthFileDCBean dCBean = new HealthFileDCBean();
		List<HealthFileDCPicBean> list = new ArrayList<HealthFileDCPicBean>();
		// The list is attached before parsing, so entries added below appear in the returned bean
		// without another setter call.
		dCBean.setDcPicList(list);

		try {
			JSONArray jObject = new JSONArray(resultStr);

			if (jObject != null) {
				if (jObject != null && jObject.length() > 0) {
					for (int i = 0; i < jObject.length(); i++) {
						JSONObject jsonObject = jObject.getJSONObject(i);

						if (jsonObject != null) {
							HealthFileDCPicBean bean = new HealthFileDCPicBean();
							// optString does not throw when a key is absent, so a record missing
							// picture fields still becomes an entry.
							String picId = jsonObject.optString("picId");
							String bigImage = jsonObject.optString("bigImage");
							String smallImage = jsonObject
									.optString("smallImage");

							bean.setPicId(picId);
							bean.setBigImage(bigImage);
							bean.setSmallImage(smallImage);
							// Checking has first leaves remark unset, rather than defaulted, when
							// the key is absent.
							if (jsonObject.has("remark")) {
								String remark = jsonObject.optString("remark");
								bean.setRemark(remark);
							}
							list.add(bean);
						}
					}
				}
			}
		} catch (JSONException e) {
			LogUtil.error(tag, e.getMessage());
			return null;
		}

		return dCBean;
	}

	@Override
	public void handleIntent(Intent intent) {
	}
}
