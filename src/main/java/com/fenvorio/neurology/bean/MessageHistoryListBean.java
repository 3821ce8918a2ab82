/*
 * Carries one page of message history rows with page, records, rows and total counters.
 */
package com.fenvorio.neurology.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于解析服务器返回的会话信息
 */
public class MessageHistoryListBean extends BaseBean {

	private static final long serialVersionUID = -6922532524189312906L;

	private String page;
	/**
	 * The only int counter here; when absent it reads 0, while page, rows and total read null.
	 */
	private int records;
	private String rows;
	private String total;
	/**
	 * Starts empty so getBeans is non-null on a new instance; setBeans stores the passed list
	 * itself.
	 */
	private List<MessageHistoryBean> beans = new ArrayList<MessageHistoryBean>();

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public int getRecords() {
		return records;
	}

	public void setRecords(int records) {
		this.records = records;
	}

	public String getRows() {
		return rows;
	}

	public void setRows(String rows) {
		this.rows = rows;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public List<MessageHistoryBean> getBeans() {
		return beans;
	}

	public void setBeans(List<MessageHistoryBean> beans) {
		this.beans = beans;
	}

}
