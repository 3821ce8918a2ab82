/*
 * Holds one comment: the commenting doctor's id, name and avatar link, the comment text and date,
 * the commenter's name and an anonymity marker.
 */
package com.fenvorio.neurology.bean;

public class CommentBean extends BaseBean {

	private static final long serialVersionUID = 3378372106915087347L;
	private String doctorId;// 评论医生id
	private String doctorName;// 评论医生姓名
	private String doctorUrl;// 评论医生头像
	private String commentContent;// 评论内容
	/**
	 * Dates are kept as raw strings, so ordering comments by date needs parsing first; string
	 * order matches time order only for fixed-width formats.
	 */
	private String commentDate;// 评论时间
	private String commentUserName;// 评论人
	/**
	 * Stored as a String rather than a boolean, so callers compare its text, while the similarly
	 * commented sing field in CommentDoctorBean is a boolean.
	 */
	private String anonymous; // 是否匿名

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public String getAnonymous() {
		return anonymous;
	}

	public void setAnonymous(String anonymous) {
		this.anonymous = anonymous;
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

}
