/*
 * Holds a doctor id, a doctor name and a doctor-patient id as strings, each behind a plain getter
 * and setter; all three stay null until set.
 */
package com.fenvorio.neurology.bean;

public class ZhuanZen extends BaseBean
{
	private static final long serialVersionUID = -4508192770001873922L;
	private String doctorName;
	private String doctorPatientId;
	private String doctorId;
	public String getDoctorId() {
		return doctorId;
	}
	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}
	public String getDoctorName() {
		return doctorName;
	}
	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}
	public String getDoctorPatientId() {
		return doctorPatientId;
	}
	public void setDoctorPatientId(String doctorPatientId) {
		this.doctorPatientId = doctorPatientId;
	}
}
