/*
 * Wraps a single DoctorBean, created eagerly so getBean is non-null until setBean(null).
 */
package com.fenvorio.neurology.bean;

/**
 * 用于解析服务器返回的用户JSON对象(这里可以得到用户的个人信息)
 */
public class LoginResultBean extends BaseBean {

	private static final long serialVersionUID = 6322012094220344832L;
	/**
	 * Package-private, and reached through getBean and setBean rather than accessors named after
	 * the field.
	 */
	DoctorBean doctor = new DoctorBean();

	public DoctorBean getBean() {
		return doctor;
	}

	public void setBean(DoctorBean doctor) {
		this.doctor = doctor;
	}

}
