/*
 * Parses a bare JSON array of departments into a DeptListBean, with fastjson mapping each element
 * to a DeptBean.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DeptBean;
import com.fenvorio.neurology.bean.DeptListBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class DeptListParser extends BaseParser {

	@Override
	public BaseBean parse(String content) {
		DeptListBean d = new DeptListBean();

		List<DeptBean> list = new ArrayList<>();
		d.setDeptList(list);
		JSONArray json;

		try {
			// Text that is not a JSON array throws here and makes the result null; an empty array
			// returns the bean with an empty department list.
			json = new JSONArray(content);
			if (json != null && json.length() > 0) {
				List<DeptBean> list1 = JSON.parseArray(content.toString(), DeptBean.class);
				list.addAll(list1);
			}

		} catch (JSONException e) {
			d = null;
			LogUtil.error(tag, e.getMessage());
		}

		return d;

	}

	@Override
	public void handleIntent(Intent i) {
	}

}
