/*
 * Carries one page of conversation messages together with the paging counters that came with it;
 * the fields are independent and nothing checks that the list size agrees with any counter.
 */
package com.fenvorio.neurology.bean;

import java.util.List;

/**
 * 用于解析服务器返回会话JSON对象
 */
public class EconConversationMsgListResultBean extends BaseBean {

	private static final long serialVersionUID = -6711912471199047323L;

	private String page;// 当前页
	/**
	 * An int, unlike page and total, so an absent value reads 0 instead of null.
	 */
	private int records;// 总数
	private String total;// 当前页的数量
	/**
	 * No initializer, so the getter returns null until setConversationMsgList is called.
	 */
	private List<EconConversationBean> conversationMsgList;// 会话信息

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

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public List<EconConversationBean> getConversationMsgList() {
		return conversationMsgList;
	}

	public void setConversationMsgList(
			List<EconConversationBean> conversationMsgList) {
		this.conversationMsgList = conversationMsgList;
	}

}
