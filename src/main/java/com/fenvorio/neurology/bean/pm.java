/*
 * Carries the same visit fields as am: flag, time, place, address and id as strings, and a
 * deletion marker, all through plain accessors.
 */
package com.fenvorio.neurology.bean;

public class pm extends BaseBean{

	private static final long serialVersionUID = -461224793764100729L;
	
	
	/**
	 * Stored as given; nothing here restricts its values.
	 */
	private String visitFlag;
	
	private String visitTime;
	private String visitPlace;
	private String visitAddress;
	
	private String visitId;
	
	/**
	 * Boxed, so it can be null after setDeleteFlag(null) even though it starts false; callers
	 * reading it as a primitive boolean must handle that case.
	 */
	private Boolean deleteFlag = false;		// 是否删除标记

	public String getVisitFlag() {
		return visitFlag;
	}

	public void setVisitFlag(String visitFlag) {
		this.visitFlag = visitFlag;
	}

	public String getVisitTime() {
		return visitTime;
	}

	public void setVisitTime(String visitTime) {
		this.visitTime = visitTime;
	}

	public String getVisitPlace() {
		return visitPlace;
	}

	public void setVisitPlace(String visitPlace) {
		this.visitPlace = visitPlace;
	}

	public String getVisitAddress() {
		return visitAddress;
	}

	public void setVisitAddress(String visitAddress) {
		this.visitAddress = visitAddress;
	}

	public String getVisitId() {
		return visitId;
	}

	public void setVisitId(String visitId) {
		this.visitId = visitId;
	}

	public Boolean getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(Boolean deleteFlag) {
		this.deleteFlag = deleteFlag;
	}
	
}
