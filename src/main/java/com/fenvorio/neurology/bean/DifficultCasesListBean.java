/*
 * Holds one page of difficult-case summaries. The paging values total, page and records are kept
 * as strings and never parsed here.
 */
package com.fenvorio.neurology.bean;

import java.util.List;

public class DifficultCasesListBean extends BaseBean {
	private static final long serialVersionUID = -2247998285580518627L;

	private String total;
	private String page;
	private String records;
	/**
	 * difficultCasesList starts as null, so on a page where no list was set the getter returns
	 * null rather than an empty list.
	 */
	private List<DifficultCasesBean> difficultCasesList;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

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

	public List<DifficultCasesBean> getDifficultCasesList() {
		return difficultCasesList;
	}

	public void setDifficultCasesList(List<DifficultCasesBean> difficultCasesList) {
		this.difficultCasesList = difficultCasesList;
	}
}
