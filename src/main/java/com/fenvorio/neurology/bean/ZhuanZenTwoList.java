/*
 * Groups a list of DoctorForZZ entries and a list of ZhuanZen entries together with an
 * organisation id string.
 */
package com.fenvorio.neurology.bean;

import java.util.ArrayList;
import java.util.List;

public class ZhuanZenTwoList extends BaseBean 
{
	private static final long serialVersionUID = -2348786916137619605L;
	/**
	 * Both lists are package-private and start empty, so the getters return a non-null list until
	 * a setter stores another reference.
	 */
	List<DoctorForZZ> forZZs = new ArrayList<DoctorForZZ>();
	List<ZhuanZen> blzens = new ArrayList<ZhuanZen>();
	private String orgId;
	
	public List<DoctorForZZ> getForZZs() {
		return forZZs;
	}
	public void setForZZs(List<DoctorForZZ> forZZs) {
		this.forZZs = forZZs;
	}
	public List<ZhuanZen> getBlzens() {
		return blzens;
	}
	public void setBlzens(List<ZhuanZen> blzens) {
		this.blzens = blzens;
	}
	public String getOrgId() {
		return orgId;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	
}
