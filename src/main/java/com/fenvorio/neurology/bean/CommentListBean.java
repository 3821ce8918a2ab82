/*
 * Holds one page of doctor comments. The paging values page, records and total stay as strings and
 * are never parsed here, so a caller must convert them before doing any arithmetic with them.
 */
package com.fenvorio.neurology.bean;

import java.util.List;

/**
 * 医生评价列表，用于接收从服务器端返回的数据
 */
public class CommentListBean extends BaseBean {

	private static final long serialVersionUID = 3423824671171335809L;
	private String page;
	private String records;
	private String total;
	/**
	 * rcList starts as null, not as an empty list, so callers must check for null before they
	 * iterate over it.
	 */
	private List<CommentBean> rcList;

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

	public List<CommentBean> getRcList() {
		return rcList;
	}

	public void setRcList(List<CommentBean> rcList) {
		this.rcList = rcList;
	}

}
