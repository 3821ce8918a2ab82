/*
 * Wraps a list of BankBean accounts.
 */
package com.fenvorio.neurology.bean;

import java.util.ArrayList;
import java.util.List;

public class BankListBean extends BaseBean {

	private static final long serialVersionUID = 2674961719000696794L;
	/**
	 * Starts as an empty ArrayList, so getList is non-null until setList replaces it.
	 */
	List<BankBean> list=new ArrayList<BankBean>();

	public List<BankBean> getList() {
		return list;
	}

	public void setList(List<BankBean> list) {
		this.list = list;
	}

}
