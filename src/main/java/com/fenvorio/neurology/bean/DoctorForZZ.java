/*
 * Holds one doctor entry of the kind listed by DoctorListBean. It combines profile fields (names,
 * hospital, department, specialty, pictures, phone, province) with consultation fields: diagnosis,
 * suggestion, price, remark, modify date, and pay and accept markers. Every field is a string
 * except cleckflag, a primitive boolean that starts false.
 */
package com.fenvorio.neurology.bean;

public class DoctorForZZ extends BaseBean {
	private static final long serialVersionUID = 4817225788287635573L;
	/**
	 * doctorId and doctorPatientId are separate ids, and neither is derived from the other here.
	 */
	private String doctorId;
	/**
	 * familyname and doctorName are two separate name fields. Neither is filled from the other, so
	 * a caller may find one set and the other null.
	 */
	private String familyname;

	private String hospitalName;
	private String deptName;
	/**
	 * 专长，即医生标签
	 */
	private String docEntityName;
	private String goodEntityName;
	/**
	 * picUrl and localPic are both kept, and setting one leaves the other as it was. Code that
	 * shows a picture must choose which one to use.
	 */
	private String picUrl;
	private String doctorPatientId;
	private String localPic;
	private String cellphone;
	private String doctorName;
	/**
	 * isSelf is a string, not a boolean, so it holds whatever text it was set with.
	 */
	private String isSelf;
	private String consultDiagnosis;
	private String consultSuggest;
	private String modifyDate;
	/**
	 * price is text and must be parsed before any arithmetic.
	 */
	private String price;
	private String remark;
	private String province;
	/** 是否缴费 */
	private String payFlag;
	/** 接单状态 */
	private String acceptFlag;
	/**
	 * cleckflag starts false, and no code here sets it from payFlag or acceptFlag.
	 */
	private boolean cleckflag;

	public boolean isCleckflag() {
		return cleckflag;
	}

	public void setCleckflag(boolean cleckflag) {
		this.cleckflag = cleckflag;
	}

	public String getPayFlag() {
		return payFlag;
	}

	/**
	 * payFlag and acceptFlag are strings set independently. No code here ties one to the other or
	 * checks their values.
	 */
	public void setPayFlag(String payFlag) {
		this.payFlag = payFlag;
	}

	public String getAcceptFlag() {
		return acceptFlag;
	}

	public void setAcceptFlag(String acceptFlag) {
		this.acceptFlag = acceptFlag;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}

	public String getConsultDiagnosis() {
		return consultDiagnosis;
	}

	public void setConsultDiagnosis(String consultDiagnosis) {
		this.consultDiagnosis = consultDiagnosis;
	}

	public String getConsultSuggest() {
		return consultSuggest;
	}

	public void setConsultSuggest(String consultSuggest) {
		this.consultSuggest = consultSuggest;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		// Trims before storing, and a null argument is stored as null. In this class
		// setFamilyname does not trim, so the two name fields are handled differently.
		this.doctorName = doctorName == null ? null : doctorName.trim();
	}

	public String getIsSelf() {
		return isSelf;
	}

	public void setIsSelf(String isSelf) {
		this.isSelf = isSelf;
	}

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getGoodEntityName() {
		return goodEntityName;
	}

	public void setGoodEntityName(String goodEntityName) {
		this.goodEntityName = goodEntityName;
	}

	public String getFamilyname() {
		return familyname;
	}

	public void setFamilyname(String familyname) {
		this.familyname = familyname;
	}

	public String getLocalPic() {
		return localPic;
	}

	public void setLocalPic(String localPic) {
		this.localPic = localPic;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String getDoctorPatientId() {
		return doctorPatientId;
	}

	public void setDoctorPatientId(String doctorPatientId) {
		this.doctorPatientId = doctorPatientId;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getDocEntityName() {
		return docEntityName;
	}

	public void setDocEntityName(String docEntityName) {
		this.docEntityName = docEntityName;
	}
}
