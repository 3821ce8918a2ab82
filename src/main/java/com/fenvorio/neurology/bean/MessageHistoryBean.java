/*
 * Holds one conversation history row: user name, local picture, last sent content, modification
 * date, user and patient ids, and a tag name. All setters store the value unchanged except
 * setUserName, which trims it.
 */
package com.fenvorio.neurology.bean;

public class MessageHistoryBean extends BaseBean {

	private static final long serialVersionUID = -4476504427199208032L;
	// 会话的消息信息
	private String userName;
	private String localPic;
	private String sendContent;
	/**
	 * Date as text; no format is checked or converted here.
	 */
	private String modifyDate;

	private String userid;
	private String patientid;

	private String tagName;
	public String getUserName() {
		return userName;
	}
	public String getTagName() {
		return tagName;
	}
	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
	public String getPatientid() {
		return patientid;
	}
	public void setPatientid(String patientid) {
		this.patientid = patientid;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setUserName(String userName) {
		// trim() runs on the argument: null throws NullPointerException, and "  abc " becomes
		// "abc".
		this.userName = userName.trim();
	}
	public String getLocalPic() {
		return localPic;
	}
	public void setLocalPic(String localPic) {
		this.localPic = localPic;
	}
	public String getSendContent() {
		return sendContent;
	}
	public void setSendContent(String sendContent) {
		this.sendContent = sendContent;
	}
	public String getModifyDate() {
		return modifyDate;
	}
	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}
	
	
	
	
}
