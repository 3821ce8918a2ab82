/*
 * Holds one page of ResearchCommentBean entries, with the paging values records, page and total
 * all kept as Strings.
 */
package com.fenvorio.neurology.bean;

import java.util.List;

public class ResearchCommentListBean extends BaseBean {
	private static final long serialVersionUID = 3423824671171335809L;
	private String records,page,total;
	/**
	 * Null until setRcList is called; no constructor creates an empty list here, unlike in
	 * ResearchProjectListBean.
	 */
	private List<ResearchCommentBean>  rcList;
	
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
	public List<ResearchCommentBean> getRcList() {
		return rcList;
	}
	public void setRcList(List<ResearchCommentBean> rcList) {
		this.rcList = rcList;
	}
}
