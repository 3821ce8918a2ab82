/*
 * Pairs a department id with its name. Both are strings that the setters and getters pass through
 * unchanged.
 */
package com.fenvorio.neurology.bean;

public class DeptBean extends BaseBean {
	private static final long serialVersionUID = -3186836336656891664L;
	private String deptId;
	private String deptName;

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
}
