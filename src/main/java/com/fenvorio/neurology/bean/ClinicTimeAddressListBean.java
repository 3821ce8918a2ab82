/*
 * Wraps a list of ClinicTimeAddressBean days together with a visitSettingFlag boolean.
 */
package com.fenvorio.neurology.bean;

import java.util.ArrayList;
import java.util.List;

public class ClinicTimeAddressListBean extends BaseBean {
	private static final long serialVersionUID = 2997570810167292868L;
	/**
	 * Primitive boolean, so it reads false until set and is never null.
	 */
	private boolean visitSettingFlag;
	/**
	 * Starts as an empty ArrayList; setList stores the given reference, including null.
	 */
	List<ClinicTimeAddressBean> list = new ArrayList<ClinicTimeAddressBean>();

	public boolean isVisitSettingFlag() {
		return visitSettingFlag;
	}

	public void setVisitSettingFlag(boolean visitSettingFlag) {
		this.visitSettingFlag = visitSettingFlag;
	}

	public List<ClinicTimeAddressBean> getList() {
		return list;
	}

	public void setList(List<ClinicTimeAddressBean> list) {
		this.list = list;
	}
}
