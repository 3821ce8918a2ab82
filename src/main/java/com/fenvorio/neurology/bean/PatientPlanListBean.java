/*
 * One page of PatientPlan rows with its paging values; records is an int, while page and total
 * stay as strings.
 */
package com.fenvorio.neurology.bean;

import java.util.List;

/**
 * 患者课题分页列表
 */
public class PatientPlanListBean extends BaseBean {

	private static final long serialVersionUID = 2999123686710634085L;

	/**
	 * This is null until setRows is called, so callers must check it before iterating.
	 */
	private List<PatientPlan> rows;
	private int records;
	private String page;
	private String total;

	public List<PatientPlan> getRows() {
		return rows;
	}

	public void setRows(List<PatientPlan> rows) {
		this.rows = rows;
	}

	public int getRecords() {
		return records;
	}

	public void setRecords(int records) {
		this.records = records;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

}
