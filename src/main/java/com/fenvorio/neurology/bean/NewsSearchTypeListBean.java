/*
 * Groups keyword beans in one list; beans stays null until setBeans is called, so callers must
 * check for null before iterating.
 */
package com.fenvorio.neurology.bean;

import java.util.List;

/**
 * 新闻搜索关键词列表
 */
public class NewsSearchTypeListBean extends BaseBean {

	private static final long serialVersionUID = -3058788307337272479L;

	private List<NewsSearchTypeBean> beans;

	public List<NewsSearchTypeBean> getBeans() {
		return beans;
	}

	public void setBeans(List<NewsSearchTypeBean> beans) {
		this.beans = beans;
	}

}
