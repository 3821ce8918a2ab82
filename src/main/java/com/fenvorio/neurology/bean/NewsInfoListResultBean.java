/*
 * Wraps one fetched list of news items together with the type id and the version string that came
 * with it; the list is null until setNewsBeanList is called.
 */
package com.fenvorio.neurology.bean;

import java.util.List;

/**
 * 新闻列表结果
 */
public class NewsInfoListResultBean extends BaseBean {

	private static final long serialVersionUID = -4295500321478930739L;

	private List<NewsBean> newsBeanList;
	private String newsTypeId;
	private String newsListVersion;// 列表版本（articleDate）

	public List<NewsBean> getNewsBeanList() {
		return newsBeanList;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show through this
	 * bean.
	 */
	public void setNewsBeanList(List<NewsBean> newsBeanList) {
		this.newsBeanList = newsBeanList;
	}

	public String getNewsTypeId() {
		return newsTypeId;
	}

	public void setNewsTypeId(String newsTypeId) {
		this.newsTypeId = newsTypeId;
	}

	public String getNewsListVersion() {
		return newsListVersion;
	}

	public void setNewsListVersion(String newsListVersion) {
		this.newsListVersion = newsListVersion;
	}

}
