/*
 * Binds a top-level JSON array directly into DoctorForZZ objects with fastjson and adds them to
 * the bean's list. Every Exception is caught, so any failure, including malformed input, prints
 * the trace and returns null.
 */
package com.fenvorio.neurology.parser;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.DoctorForZZ;
import com.fenvorio.neurology.bean.DoctorListBean;

import java.util.List;

public class DoctorListParser2 extends BaseParser{
	@Override
	public BaseBean parse(String json) {
		DoctorListBean doctorListBean = new DoctorListBean();
		List<DoctorForZZ> list = null;

		try {
			list = JSON.parseArray(json,DoctorForZZ.class);
			if (!isEmpty(list)) {
				doctorListBean.getList().addAll(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
			doctorListBean = null;
		}
		return doctorListBean;
	}


	@Override
	public void handleIntent(Intent intent) {
	}
}
