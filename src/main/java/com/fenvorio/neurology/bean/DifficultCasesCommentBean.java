/*
 * Holds one comment on a difficult case. It records the doctor's id, name and picture link, the
 * comment text, its date and an anonymous marker, all as strings stored unchanged.
 */
package com.fenvorio.neurology.bean;

public class DifficultCasesCommentBean extends BaseBean {
	private static final long serialVersionUID = 3100916901625168114L;
	/**
	 * anonymous is a string, not a boolean. Setting it does not clear or alter doctorId,
	 * doctorName or doctorUrl, which remain readable whatever its value.
	 */
	private String anonymous;
	private String commentContent;
	private String commentDate;
	private String doctorId;
	private String doctorName;
	private String doctorUrl;

	public String getAnonymous() {
		return anonymous;
	}

	public void setAnonymous(String anonymous) {
		this.anonymous = anonymous;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public String getCommentDate() {
		return commentDate;
	}

	public void setCommentDate(String commentDate) {
		this.commentDate = commentDate;
	}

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

	public String getDoctorUrl() {
		return doctorUrl;
	}

	public void setDoctorUrl(String doctorUrl) {
		this.doctorUrl = doctorUrl;
	}
}
