/*
 * Flattens a response with success, content and map.bussiness into one ClinicServiceListBean whose
 * beans list holds both appointment and plan entries. Each bussiness element adds its appointment
 * items first and then its projectPlan items, so the list follows the array order. Both kinds
 * share ClinicServiceBean, and their type comes from the JSON. Plan entries get no id, and
 * appointment entries get no plan fields. A JSONException is logged, and the partly filled bean is
 * still returned, not null.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ClinicServiceBean;
import com.fenvorio.neurology.bean.ClinicServiceListBean;
import com.fenvorio.neurology.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 诊后服务(预约、方案)
 *
 */
public class ClinicServiceListParser extends BaseParser {
	@Override
	public void handleIntent(Intent intent) {

	}

	@Override
	public BaseBean parse(String json) {
		ClinicServiceListBean bean = new ClinicServiceListBean();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject != null) {
				// getString throws if success or content is absent, which jumps to the catch with
				// nothing further filled in.
				bean.setSuccess(jsonObject.getString("success"));
				bean.setContent(jsonObject.getString("content"));

				// getJSONObject and getJSONArray throw rather than return null. A missing map,
				// bussiness, appointment or projectPlan key therefore ends parsing there, and
				// items already added stay in the bean.
				JSONObject jo = jsonObject.getJSONObject("map");
				if (jo != null) {
					JSONArray bu = jo.getJSONArray("bussiness");
					if (bu != null && bu.length() > 0) {
						for (int i = 0; i < bu.length(); i++) {
							JSONObject k = bu.getJSONObject(i);
							@SuppressWarnings("unused")
							String serviceTime = k.getString("currentTime");

							// 预约数据
							JSONArray ya = k.getJSONArray("appointment");
							if (ya != null && ya.length() > 0) {
								List<ClinicServiceBean> csrs = new ArrayList<ClinicServiceBean>();
								for (int j = 0; j < ya.length(); j++) {
									ClinicServiceBean csr = new ClinicServiceBean();
									JSONObject kk = ya.getJSONObject(j);
									csr.setId(kk.getString("id"));
									csr.setPatientName(kk.getString("patientName"));
									csr.setRealTime(kk.getString("realTime"));
									csr.setType(kk.getString("type"));
									csrs.add(csr);
								}
								// Items are gathered in a local list and appended in one step, so
								// a failure partway through one array adds none of that array's
								// items.
								bean.getBeans().addAll(csrs);
							}

							// 方案数据
							JSONArray pparr = k.getJSONArray("projectPlan");
							if (pparr != null && pparr.length() > 0) {
								List<ClinicServiceBean> csrs = new ArrayList<ClinicServiceBean>();
								for (int z = 0; z < pparr.length(); z++) {
									ClinicServiceBean csr = new ClinicServiceBean();
									JSONObject ppo =  pparr.getJSONObject(z);
									csr.setPatientName(ppo.getString("patientName"));
									csr.setPlanName(ppo.getString("planName"));
									csr.setProjectName(ppo.getString("projectName"));
									csr.setPlanMainName(ppo.getString("planMainName"));
									csr.setType(ppo.getString("type"));
									csr.setPatientId(ppo.getString("patientId"));
									csr.setProjectId(ppo.getString("projectId"));
									csr.setProjectMainId(ppo.getString("projectMainId"));
									csr.setCycleMark(ppo.getString("cycleMark"));
									csr.setExecuteDate(ppo.getString("executeDate"));
									
									csrs.add(csr);
								}
								bean.getBeans().addAll(csrs);
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			LogUtil.error(tag, e.toString());
		}
		return bean;
	}
}
