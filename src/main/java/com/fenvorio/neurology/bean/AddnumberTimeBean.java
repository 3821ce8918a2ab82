/*
 * Holds one morning and afternoon slot pair, each side with a text value and a boolean check flag,
 * on top of BaseBean's id, success and content.
 */
package com.fenvorio.neurology.bean;

public class AddnumberTimeBean extends BaseBean {
	private static final long serialVersionUID = -5224453172344356867L;
	private boolean afternoonCheck;
	private boolean morningCheck;
	private String afternoon;// 下午
	private String morning;// 上午

	/**
	 * The accessor names use a lower-case c, so bean introspection sees the properties as
	 * afternooncheck and morningcheck rather than as the field names.
	 */
	public boolean isAfternooncheck() {
		return afternoonCheck;
	}

	public void setAfternooncheck(boolean afternoonCheck) {
		this.afternoonCheck = afternoonCheck;
	}

	public boolean isMorningcheck() {
		return morningCheck;
	}

	public void setMorningcheck(boolean morningCheck) {
		this.morningCheck = morningCheck;
	}

	public String getAfternoon() {
		return afternoon;
	}

	public void setAfternoon(String afternoon) {
		this.afternoon = afternoon;
	}

	public String getMorning() {
		return morning;
	}

	public void setMorning(String morning) {
		this.morning = morning;
	}

}
