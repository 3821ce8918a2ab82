/*
 * Holds a doctor's department, hospital, name, photo and an info text, plus a boolean sing flag.
 */
package com.fenvorio.neurology.bean;

public class CommentDoctorBean extends BaseBean {
	private static final long serialVersionUID = 7974292654586371826L;
	private String deptName;//科室姓名
	private String hospitalName;//医院姓名
	private String doctorName;//医生姓名
	private String doctorPic;//医生照片
	private String info; //评论内容
	/**
	 * Primitive boolean, so it is false unless set.
	 */
	private boolean sing; // 是否匿名

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getDoctorPic() {
		return doctorPic;
	}

	public void setDoctorPic(String doctorPic) {
		this.doctorPic = doctorPic;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public boolean isSing() {
		return sing;
	}

	public void setSing(boolean sing) {
		this.sing = sing;
	}

	/**
	 * Writes the same field as setSing, so a value bound under either the name sing or isSing ends
	 * up in this one field.
	 */
	public void setIsSing(boolean sing) {
		this.sing = sing;
	}

}
