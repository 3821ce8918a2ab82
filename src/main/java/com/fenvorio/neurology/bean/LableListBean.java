/*
 * Carries one page of LableBean entries with page, record and total counters held as strings.
 */
package com.fenvorio.neurology.bean;

import java.util.ArrayList;
import java.util.List;

public class LableListBean extends BaseBean {

	private static final long serialVersionUID = -2080538171882679553L;

	private String page;// 当前页
	private String records;// 总记录
	private String total;// 当前
	/**
	 * Starts as an empty list so the getter is non-null on a new instance; the setter keeps the
	 * passed reference, not a copy.
	 */
	private List<LableBean> lableBeans = new ArrayList<LableBean>();

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getRecords() {
		return records;
	}

	public void setRecords(String records) {
		this.records = records;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public List<LableBean> getLableBeans() {
		return lableBeans;
	}

	public void setLableBeans(List<LableBean> lableBeans) {
		this.lableBeans = lableBeans;
	}

	
}
