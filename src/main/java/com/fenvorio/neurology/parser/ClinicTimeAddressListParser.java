/*
 * Builds a seven-row weekly schedule from visitSettingFlag and a visitList array. For each day
 * index from 0 to 6 it scans the whole visitList and copies the morning and afternoon id, time,
 * place and address of each entry whose visitDay matches. If several entries match, the last one
 * wins. Days with no match keep empty strings. A JSONException is printed, and the bean is
 * returned with the rows built so far.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.ClinicAmPmTimeAddressBean;
import com.fenvorio.neurology.bean.ClinicTimeAddressBean;
import com.fenvorio.neurology.bean.ClinicTimeAddressListBean;
import com.fenvorio.neurology.bean.pm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析 医生门诊时间地点列表
 *
 */
public class ClinicTimeAddressListParser extends BaseParser {

	@Override
	public void handleIntent(Intent intent) {
	}

	@Override
	public BaseBean parse(String json) {
		ClinicTimeAddressListBean bean = new ClinicTimeAddressListBean();
		List<ClinicTimeAddressBean> list = new ArrayList<ClinicTimeAddressBean>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			bean.setVisitSettingFlag(jsonObject.getBoolean("visitSettingFlag"));
			// fastjson reads visitList again from its string form and binds each element to
			// ClinicAmPmTimeAddressBean.
			List<ClinicAmPmTimeAddressBean> visitLists = JSON.parseArray(jsonObject.getString("visitList"), ClinicAmPmTimeAddressBean.class);
			for (int i = 0; i < 7; i++) {
				ClinicTimeAddressBean cb = new ClinicTimeAddressBean();

				String time_am = "";
				String time_pm = "";

				String time_am_detail = "";
				String time_am_address1 = "";
				String time_am_address2 = "";

				String time_pm_detail = "";
				String time_pm_address1 = "";
				String time_pm_address2 = "";
				if (visitLists != null && visitLists.size() > 0) {
					for (ClinicAmPmTimeAddressBean caab : visitLists) {
						// visitDay is compared as an integer: an entry with visitDay "3" fills the
						// row whose week is "3". A non-numeric visitDay makes parseInt throw
						// NumberFormatException, which the JSONException catch below does not
						// handle.
						if (i == Integer.parseInt(caab.getVisitDay())) {
							com.fenvorio.neurology.bean.am am = caab.getAm();
							pm pm = caab.getPm();
							if (am != null) {
								time_am = am.getId();
								time_am_detail = am.getVisitTime();
								time_am_address1 = am.getVisitPlace();
								time_am_address2 = am.getVisitAddress();
							}
							if (pm != null) {
								time_pm = pm.getId();
								time_pm_detail = pm.getVisitTime();
								time_pm_address1 = pm.getVisitPlace();
								time_pm_address2 = pm.getVisitAddress();
							}
						}
					}
				}
				cb.setWeek(i + "");
				// The "am" and "pm" markers are constant labels, set on every row whatever the
				// data holds.
				cb.setMorning("am");
				cb.setAmid(time_am);
				cb.setMorning_time(time_am_detail);
				cb.setMorning_address(time_am_address1);
				cb.setMorning_detail_address(time_am_address2);
				cb.setPmid(time_pm);
				cb.setAfternoon("pm");
				cb.setAfternoon_time(time_pm_detail);
				cb.setAfternoon_address(time_pm_address1);
				cb.setAfternoon_detail_address(time_pm_address2);
				list.add(cb);
				bean.setList(list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

}
