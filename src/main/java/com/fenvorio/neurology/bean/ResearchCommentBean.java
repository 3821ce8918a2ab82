/*
 * Holds one comment on a research item: its text, the research id, a date, the ids and names of
 * both a commenting user and a commenting doctor, a doctor picture reference and a boolean sign.
 * Every String field starts null, and the accessors pass values through without checks.
 */
package com.fenvorio.neurology.bean;

public class ResearchCommentBean extends BaseBean {
	private static final long serialVersionUID = 3378372106915087347L;
	/**
	 * The date is text; this class does no parsing or formatting.
	 */
	private String comment,researchId,commentDate,commentUserId,commentUserName;
	/**
	 * The doctor fields sit beside the user fields, and the class does not require either set to
	 * be filled.
	 */
	private String commentDoctorId,commentDoctorName,doctorPic;
	/**
	 * Primitive, so it reads false until setSign(true) is called.
	 */
	private boolean sign;

	public String getDoctorPic() {
		return doctorPic;
	}

	public void setDoctorPic(String doctorPic) {
		this.doctorPic = doctorPic;
	}

	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getCommentUserId() {
		return commentUserId;
	}
	public void setCommentUserId(String commentUserId) {
		this.commentUserId = commentUserId;
	}
	public String getCommentDate() {
		return commentDate;
	}
	public void setCommentDate(String commentDate) {
		this.commentDate = commentDate;
	}
	public String getCommentUserName() {
		return commentUserName;
	}
	public void setCommentUserName(String commentUserName) {
		this.commentUserName = commentUserName;
	}
	public String getResearchId() {
		return researchId;
	}
	public void setResearchId(String researchId) {
		this.researchId = researchId;
	}
	public String getCommentDoctorId() {
		return commentDoctorId;
	}
	public void setCommentDoctorId(String commentDoctorId) {
		this.commentDoctorId = commentDoctorId;
	}
	public String getCommentDoctorName() {
		return commentDoctorName;
	}
	public void setCommentDoctorName(String commentDoctorName) {
		this.commentDoctorName = commentDoctorName;
	}
	public boolean isSign() {
		return sign;
	}

	public void setSign(boolean sign) {
		this.sign = sign;
	}
	
}
