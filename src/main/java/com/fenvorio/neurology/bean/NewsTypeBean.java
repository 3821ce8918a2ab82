/*
 * Holds a news category's display name; the setter stores it unchanged, and an unset name reads as
 * null.
 */
package com.fenvorio.neurology.bean;

/**
 * 新闻类别（id 见 BaseBean）
 */
public class NewsTypeBean extends BaseBean {

	private static final long serialVersionUID = 1001016421294103094L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
