/*
 * Wraps the list of departments as one object.
 */
package com.fenvorio.neurology.bean;

import java.util.ArrayList;
import java.util.List;

public class DeptListBean extends BaseBean {

	private static final long serialVersionUID = 2339738621443685649L;
	/**
	 * The list starts as an empty ArrayList, so getDeptList returns null only after
	 * setDeptList(null) has been called.
	 */
	private List<DeptBean> deptList = new ArrayList<DeptBean>();

	public List<DeptBean> getDeptList() {
		return deptList;
	}

	public void setDeptList(List<DeptBean> deptList) {
		this.deptList = deptList;
	}

}
