/*
 * Holds one page of ResearchDoctor entries, with records, page and total as Strings.
 */
package com.fenvorio.neurology.bean;

import java.util.List;

public class ResearchDoctorListBean extends BaseBean {
	private static final long serialVersionUID = 3423824671171335809L;
	private String records,page,total;
	/**
	 * Starts null; ResearchProjectListBean, by contrast, allocates its dcList in its constructor.
	 */
	private List<ResearchDoctor>  dcList;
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
	public List<ResearchDoctor> getDcList() {
		return dcList;
	}
	public void setDcList(List<ResearchDoctor> dcList) {
		this.dcList = dcList;
	}
}
