/*
 * Holds one conversation message as a mutable, serializable record: text, image references and
 * local image state, sender details, and patient and question identifiers, each exposed through a
 * plain getter and setter pair. Most setters store the argument unchanged. The two name setters
 * trim it first, and content goes to a field declared here instead of the inherited accessors. No
 * method checks input or depends on another being called first, so every field keeps its Java
 * default (null, false or 0) until set.
 */
package com.fenvorio.neurology.bean;

import android.graphics.Bitmap;

/**
 * 短信会话消息Bean
 */
public class EconConversationBean extends BaseBean {

	/**
	 * Fixed serial version so that serialized instances still match this class after members
	 * change.
	 */
	private static final long serialVersionUID = 5198230170009261015L;

	/**
	 * Backing field for the overridden getContent and setContent; it is separate from msgText, so
	 * setting one leaves the other unchanged.
	 */
	private String content2;

	private boolean newFlag;// 是否是新消息
	private Bitmap bitmap;// 图片
	private String consultTime;
	/**
	 * Plain int with no named constants here; an unset value reads 0.
	 */
	private int msgType;
	private String msgText;
	private String masterConsultId;
	/**
	 * Written by setIsSender and read by isSender; false on a new instance.
	 */
	private boolean sender;
	private String operateId;
	private String smallImage;
	private String bigImage;
	private String msgSenderImg;// 发送人的头像
	private String msgSenderName;// 发送人的名字
	private String patientId;
	private String patientName;
	private String url;//图片路径
	private String questionid;
	private String quesstionName;
	private boolean doctorreadEnable;
	private int sendStatus;//图片，状态：发送还是失败
	private String localImgPath;//本地图片路径
	/**
	 * Kept as a String, not a boolean, so callers compare text rather than test a flag; null until
	 * set.
	 */
	private String isSelf;
	private String doctorId;

	public String getIsSelf() {
		return isSelf;
	}

	public void setIsSelf(String isSelf) {
		this.isSelf = isSelf;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String getQuestionid() {
		return questionid;
	}

	public void setQuestionid(String questionid) {
		this.questionid = questionid;
	}

	public String getLocalImgPath() {
		return localImgPath;
	}

	public void setLocalImgPath(String localImgPath) {
		this.localImgPath = localImgPath;
	}

	public int getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(int sendStatus) {
		this.sendStatus = sendStatus;
	}

	public boolean isDoctorreadEnable() {
		return doctorreadEnable;
	}

	public void setDoctorreadEnable(boolean doctorreadEnable) {
		this.doctorreadEnable = doctorreadEnable;
	}

	public String getQuesstionName() {
		return quesstionName;
	}

	public void setQuesstionName(String quesstionName) {
		this.quesstionName = quesstionName;
	}

	public boolean isNewFlag() {
		return newFlag;
	}

	public void setNewFlag(boolean newFlag) {
		this.newFlag = newFlag;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Returns whatever was last passed to setContent, or null if it was never called.
	 */
	@Override
	public String getContent() {
		return content2;
	}

	@Override
	public void setContent(String content) {
		this.content2 = content;
	}

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		// trim() is called on the argument, so null throws NullPointerException and "  abc " is
		// stored as "abc".
		this.patientName = patientName.trim();
	}

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public String getMsgText() {
		return msgText;
	}

	public void setMsgText(String msgText) {
		this.msgText = msgText;
	}

	public String getMasterConsultId() {
		return masterConsultId;
	}

	public void setMasterConsultId(String masterConsultId) {
		this.masterConsultId = masterConsultId;
	}

	public boolean isSender() {
		return sender;
	}

	public void setIsSender(boolean sender) {
		this.sender = sender;
	}

	public String getOperateId() {
		return operateId;
	}

	public void setOperateId(String operateId) {
		this.operateId = operateId;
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

	public String getMsgSenderImg() {
		return msgSenderImg;
	}

	public void setMsgSenderImg(String msgSenderImg) {
		this.msgSenderImg = msgSenderImg;
	}

	public String getMsgSenderName() {
		return msgSenderName;
	}

	public void setMsgSenderName(String msgSenderName) {
		// Same trimming as setPatientName: a null name throws NullPointerException before the
		// field changes.
		this.msgSenderName = msgSenderName.trim();
	}

	public String getConsultTime() {
		return consultTime;
	}

	public void setConsultTime(String consultTime) {
		this.consultTime = consultTime;
	}
	
	
	
}
