/*
 * Parses a paged patient list: total and page as strings, records as an int, and rows mapped to
 * Patient objects, each marked unselected before being appended. Any JSON error returns null.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.bean.PatientListBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientListParser extends BaseParser {

	@Override
	public BaseBean parse(String response) {
		PatientListBean bean = new PatientListBean();
		try {

			JSONObject json = new JSONObject(response);
			if (json != null) {

				bean.setTotal(json.getString("total"));
				bean.setPage(json.getString("page"));
				bean.setRecords(json.getInt("records"));

				// rows is read as text; getString throws when the key is missing, and an empty
				// value skips mapping and leaves the list unchanged.
				String s = json.getString("rows");
				if (!TextUtils.isEmpty(s)) {

					List<Patient> patients = JSON.parseArray(s,
							Patient.class);
					if (!isEmpty(patients)) {

						for (Patient patient : patients) {

							patient.setSelected(false);		// 初始化为未选中
						}
					}
					// Guards against parseArray returning null, because addAll(null) would throw
					// NullPointerException.
					if (patients != null) {

						bean.getList().addAll(patients);
					}
				}
			}
		} catch (JSONException e) {

			LogUtil.error(tag, e.toString());
			return null;
		}
		return bean;
	}

	@Override
	public void handleIntent(Intent data) {

	}

}
