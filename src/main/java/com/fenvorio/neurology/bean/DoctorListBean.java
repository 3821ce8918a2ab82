/*
 * Holds one page of DoctorForZZ entries with their paging values. Here page and records are ints
 * while total stays a string, unlike the other list beans, which keep all three as strings.
 */
package com.fenvorio.neurology.bean;

import java.util.ArrayList;
import java.util.List;

public class DoctorListBean extends BaseBean {

	private static final long serialVersionUID = -387179913347580567L;

	/**
	 * page and records are primitive ints, so they read 0 until they are set.
	 */
	private int page;
	private int records;
	private String total;
	/**
	 * The list starts empty, so getList returns an empty list rather than null until setList
	 * replaces it.
	 */
	private List<DoctorForZZ> list = new ArrayList<DoctorForZZ>();

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getRecords() {
		return records;
	}

	public void setRecords(int records) {
		this.records = records;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public List<DoctorForZZ> getList() {
		return list;
	}

	public void setList(List<DoctorForZZ> list) {
		this.list = list;
	}

}
