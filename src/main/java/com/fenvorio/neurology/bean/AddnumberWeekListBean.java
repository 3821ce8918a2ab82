/*
 * Pairs a week label with one AddnumberTimeBean of morning and afternoon slots.
 */
package com.fenvorio.neurology.bean;

public class AddnumberWeekListBean extends BaseBean {

	private static final long serialVersionUID = -214703898467913296L;
	private String week;// 一周
	/**
	 * Created eagerly, so getTimes returns a usable object until setTimes is given null.
	 */
	private AddnumberTimeBean times = new AddnumberTimeBean();// 上下午

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public AddnumberTimeBean getTimes() {
		return times;
	}

	public void setTimes(AddnumberTimeBean times) {
		this.times = times;
	}

}
