/*
 * Holds one page of difficult-case comments. The paging values total, page and records are kept as
 * unparsed strings next to the comments of that page.
 */
package com.fenvorio.neurology.bean;

import java.util.List;

public class DifficultCasesCommentListBean extends BaseBean {
	private static final long serialVersionUID = 761685636597224387L;
	private String total;
	private String page;
	private String records;
	/**
	 * commentList starts as null, not as an empty list, so callers must check it before they
	 * iterate.
	 */
	private List<DifficultCasesCommentBean> commentList;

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

	public List<DifficultCasesCommentBean> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<DifficultCasesCommentBean> commentList) {
		this.commentList = commentList;
	}

}
