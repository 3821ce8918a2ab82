/*
 * Carries one page of medical-record entries with its paging counters, all counters held as
 * strings.
 */
package com.fenvorio.neurology.bean;

import java.util.List;

public class HealthFileDCListBean extends BaseBean {
	
	private static final long serialVersionUID = 3423824671171335809L;
	
	private String page;// 当前页
	/**
	 * A String here, unlike the int records counters in the conversation and message list beans,
	 * so it reads null, not 0, when absent.
	 */
	private String records;// 记录数量
	private String total;// 当前页的记录数量
	/**
	 * No initializer, so getDcList returns null until set.
	 */
	private List<HealthFileDCBean> dcList;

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

	public List<HealthFileDCBean> getDcList() {
		return dcList;
	}

	public void setDcList(List<HealthFileDCBean> dcList) {
		this.dcList = dcList;
	}
	
}
