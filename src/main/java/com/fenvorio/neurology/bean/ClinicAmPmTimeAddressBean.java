/*
 * Groups a visit day with an am value and a pm value, each of the type of the same name.
 */
package com.fenvorio.neurology.bean;

public class ClinicAmPmTimeAddressBean extends BaseBean {

	private static final long serialVersionUID = -2431536357534566901L;
	/**
	 * Both stay null until their setters run, so getAm and getPm may return null.
	 */
	private am am;
	private pm pm;
	private String visitDay;


	public String getVisitDay() {
		return visitDay;
	}

	public void setVisitDay(String visitDay) {
		this.visitDay = visitDay;
	}

	public am getAm() {
		return am;
	}

	public void setAm(am am) {
		this.am = am;
	}

	public pm getPm() {
		return pm;
	}

	public void setPm(pm pm) {
		this.pm = pm;
	}

}
