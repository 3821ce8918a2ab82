/*
 * Holds a list of SystemBean entries.
 */
package com.fenvorio.neurology.bean;

import java.util.ArrayList;
import java.util.List;

public class SystemListBean extends BaseBean
{
	private static final long serialVersionUID = -2822535157084475050L;
	/**
	 * Starts as an empty ArrayList, so getBeans() on a new bean returns a usable list; setBeans
	 * can still replace it with any reference, including null.
	 */
	private List<SystemBean> beans = new ArrayList<SystemBean>();
	public List<SystemBean> getBeans()
	{
		return beans;
	}
	public void setBeans(List<SystemBean> beans) {
		this.beans = beans;
	}
	
}
