/*
 * Carries unread message counts as plain ints: a total plus separate counts for group, image-text
 * consult and referral messages.
 */
package com.fenvorio.neurology.bean;

/**
 * 我的服务未读消息数
 */
public class MyServiceUnReadMsgBean extends BaseBean {

	private static final long serialVersionUID = 2132119618617863593L;

	/**
	 * total is set on its own; nothing here ties it to the sum of the other three counts.
	 */
	private int total;// 未读总数
	private int groupNum;// 医患群未读消息条数
	private int imgTextConsultUnReadSize;// 图文咨询未读消息条数
	private int referralNum;// 转诊未读消息条数

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getGroupNum() {
		return groupNum;
	}

	public void setGroupNum(int groupNum) {
		this.groupNum = groupNum;
	}

	public int getImgTextConsultUnReadSize() {
		return imgTextConsultUnReadSize;
	}

	public void setImgTextConsultUnReadSize(int imgTextConsultUnReadSize) {
		this.imgTextConsultUnReadSize = imgTextConsultUnReadSize;
	}

	public int getReferralNum() {
		return referralNum;
	}

	public void setReferralNum(int referralNum) {
		this.referralNum = referralNum;
	}

}
