/*
 * Groups a category name with its list of EntityBean items.
 */
package com.fenvorio.neurology.bean;

import java.util.ArrayList;
import java.util.List;

public class EntityTypeBean extends BaseBean {

	private static final long serialVersionUID = -8646604851623862919L;

	private String paramName;// 疾病分类
	// 具体疾病标签列表
	private List<EntityBean> entitynames = new ArrayList<EntityBean>();

	public String getParamName() {
		return paramName;
	}
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}
	public List<EntityBean> getEntitynames() {
		return entitynames;
	}
	public void setEntitynames(List<EntityBean> entitynames) {
		this.entitynames = entitynames;
	}
	
	
}
