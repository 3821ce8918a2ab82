/*
 * Wraps a list of ClinicServiceBean entries.
 */
package com.fenvorio.neurology.bean;

import java.util.ArrayList;
import java.util.List;

public class ClinicServiceListBean extends BaseBean {

	private static final long serialVersionUID = -7105993538379556429L;
	/**
	 * Package-private and initialized empty, so getBeans is non-null until setBeans passes null.
	 */
	List<ClinicServiceBean> beans = new ArrayList<ClinicServiceBean>();

	public List<ClinicServiceBean> getBeans() {
		return beans;
	}

	public void setBeans(List<ClinicServiceBean> beans) {
		this.beans = beans;
	}

}
