/*
 * Carries two shared lookup lists, news types and topic entities, and beside each list a date
 * string named after it. Every setter stores its value as given, and no code here ties a list to
 * its date.
 */
package com.fenvorio.neurology.bean;

import java.util.LinkedList;

/**
 * 公共信息，类型、专题
 */
public class CommonDataBean extends BaseBean {
	private static final long serialVersionUID = 2577055352091137252L;
	// 类型列表
	private LinkedList<NewsTypeBean> typeList;
	// 专题列表
	private LinkedList<EntityBean> entityList;
	/**
	 * entityDate belongs with entityList and typeDate with typeList only by name. Replacing a list
	 * does not update its date, so a caller that changes one must change the other too.
	 */
	private String entityDate;
	private String typeDate;

	public String getEntityDate() {
		return entityDate;
	}

	public void setEntityDate(String entityDate) {
		this.entityDate = entityDate;
	}

	public String getTypeDate() {
		return typeDate;
	}

	public void setTypeDate(String typeDate) {
		this.typeDate = typeDate;
	}

	public LinkedList<NewsTypeBean> getTypeList() {
		return typeList;
	}

	public void setTypeList(LinkedList<NewsTypeBean> typeList) {
		this.typeList = typeList;
	}

	public LinkedList<EntityBean> getEntityList() {
		return entityList;
	}

	public void setEntityList(LinkedList<EntityBean> entityList) {
		this.entityList = entityList;
	}

}
