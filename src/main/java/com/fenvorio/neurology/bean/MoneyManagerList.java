/*
 * Holds one page of finance records as a BaseBean subclass: the MoneyManager list plus the records
 * and page ints and a total kept as a String.
 */
package com.fenvorio.neurology.bean;

import java.util.List;

/**
 * 财务记录分页列表
 */
public class MoneyManagerList extends BaseBean {

	/**
	 * A fixed serialVersionUID keeps serialized forms compatible as long as the fields match.
	 */
	private static final long serialVersionUID = 919655947664834616L;

	private List<MoneyManager> managers;
	private int records;
	private int page;
	private String total;

	public List<MoneyManager> getManagers() {
		return managers;
	}

	public void setManagers(List<MoneyManager> managers) {
		this.managers = managers;
	}

	public int getRecords() {
		return records;
	}

	public void setRecords(int records) {
		this.records = records;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

}
