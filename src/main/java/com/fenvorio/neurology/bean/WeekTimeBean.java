/*
 * Pairs a week id with a weektime string and a show flag, stored as plain fields with accessors
 * and no validation.
 */
package com.fenvorio.neurology.bean;

/**** 星期时间Bean
 */
public class WeekTimeBean extends BaseBean {
	private static final long serialVersionUID = -6513975954514009058L;
	
	private String weekId;
	private String weektime;
	/**
	 * Defaults to false until setShow is called.
	 */
	private boolean show;
	
	public String getWeekId() {
		return weekId;
	}
	public void setWeekId(String weekId) {
		this.weekId = weekId;
	}
	public String getWeektime() {
		return weektime;
	}
	public void setWeektime(String weektime) {
		this.weektime = weektime;
	}
	public boolean isShow() {
		return show;
	}
	public void setShow(boolean show) {
		this.show = show;
	}
	
	
}
