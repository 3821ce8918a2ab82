/*
 * Holds one page of Patient records; list starts as an empty ArrayList, so it can be read or
 * filled before any setter runs.
 */
package com.fenvorio.neurology.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者分页列表
 */
public class PatientListBean extends BaseBean {

	private static final long serialVersionUID = -3582963055023465716L;

	private List<Patient> list = new ArrayList<Patient>();
	/**
	 * records is an int that defaults to 0, unlike the string page and total fields beside it.
	 */
	private int records;
	private String page;
	private String total;

	public List<Patient> getList() {
		return list;
	}

	public void setList(List<Patient> list) {
		this.list = list;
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
