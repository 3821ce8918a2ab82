/*
 * Holds a single search keyword as its name text, alongside whatever BaseBean carries.
 */
package com.fenvorio.neurology.bean;

/**
 * 新闻搜索关键词
 */
public class NewsSearchTypeBean extends BaseBean {

	private static final long serialVersionUID = 2897019354774810385L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
