/*
 * Holds one configuration entry as id, name and value strings, each with a plain getter and
 * setter; nothing here parses the value or enforces unique ids.
 */
package com.fenvorio.neurology.bean;

public class KeyValueBean extends BaseBean {

	private static final long serialVersionUID = 5265723214258410670L;

	private String configId;// ID
	private String name;// 名称
	private String value;// 值

	public String getConfigId() {
		return configId;
	}

	public void setConfigId(String configId) {
		this.configId = configId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
}
