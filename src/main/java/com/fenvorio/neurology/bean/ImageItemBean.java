/*
 * Holds one image item from a consultation thread: descriptive text, time, type, parent and
 * consult ids, the operating user's id, name, avatar and type, and small and large image
 * references. All accessors store and return values unchanged; no field is derived from another.
 */
package com.fenvorio.neurology.bean;

public class ImageItemBean extends BaseBean{
	
	private static final long serialVersionUID = 4195868896147556161L;

	private String descriptorInfo;
	private String consultTime;
	/**
	 * Boxed Integer, so it can be null; unboxing a null into an int, as in a comparison with an
	 * int or a switch, throws NullPointerException, so check for null first.
	 */
	private Integer type;
	/**
	 * Null until set; nothing here links it to masterConsultId.
	 */
	private String parentId;
	private String operateId;
	private String operateName;
	private String userImg;
	private String masterConsultId;
	/**
	 * The two image references are kept independently; setting one leaves the other as it was.
	 */
	private String smallImage;
	private String bigImage;
	/**
	 * A String, unlike type, so absent means null and values compare with equals.
	 */
	private String userType;

	
	public String getDescriptorInfo() {
		return descriptorInfo;
	}
	public void setDescriptorInfo(String descriptorInfo) {
		this.descriptorInfo = descriptorInfo;
	}
	public String getConsultTime() {
		return consultTime;
	}
	public void setConsultTime(String consultTime) {
		this.consultTime = consultTime;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public String getOperateId() {
		return operateId;
	}
	public void setOperateId(String operateId) {
		this.operateId = operateId;
	}
	public String getOperateName() {
		return operateName;
	}
	public void setOperateName(String operateName) {
		this.operateName = operateName;
	}
	public String getUserImg() {
		return userImg;
	}
	public void setUserImg(String userImg) {
		this.userImg = userImg;
	}
	public String getMasterConsultId() {
		return masterConsultId;
	}
	public void setMasterConsultId(String masterConsultId) {
		this.masterConsultId = masterConsultId;
	}
	public String getSmallImage() {
		return smallImage;
	}
	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}
	public String getBigImage() {
		return bigImage;
	}
	public void setBigImage(String bigImage) {
		this.bigImage = bigImage;
	}
	public String getUserType() {
		return userType;
	}
	public void setUserType(String userType) {
		this.userType = userType;
	}

	

}
