/*
 * Wraps a list of HealthCaseHistoryBean entries.
 */
package com.fenvorio.neurology.bean;

import java.util.ArrayList;
import java.util.List;

public class HealthCaseHistoryListBean extends BaseBean {

	private static final long serialVersionUID = 1113637032773924043L;

	/**
	 * Package-private, so classes in this package can read or replace it without the setter;
	 * starts empty rather than null.
	 */
	List<HealthCaseHistoryBean> beans = new ArrayList<HealthCaseHistoryBean>();

	public List<HealthCaseHistoryBean> getBeans() {
		return beans;
	}
	public void setBeans(List<HealthCaseHistoryBean> beans) {
		this.beans = beans;
	}
	
	
}
