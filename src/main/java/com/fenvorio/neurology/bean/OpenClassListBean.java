/*
 * Holds one page of open projects with its records, page and total values as strings; list is null
 * until setList runs.
 */
package com.fenvorio.neurology.bean;

import java.util.List;

/**
 * 开放课题分页列表
 */
public class OpenClassListBean extends BaseBean {

	private static final long serialVersionUID = -4550336923211468106L;

	private List<OpenClassBean> list;
	/**
	 * These counts stay text, so arithmetic such as working out the next page requires parsing
	 * them first.
	 */
	private String records;
	private String page;
	private String total;

	public List<OpenClassBean> getList() {
		return list;
	}

	public void setList(List<OpenClassBean> list) {
		this.list = list;
	}

	public String getRecords() {
		return records;
	}

	public void setRecords(String records) {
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
