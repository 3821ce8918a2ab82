/*
 * Holds one bank account: account holder name, account number and bank name.
 */
package com.fenvorio.neurology.bean;

public class BankBean extends BaseBean {

	private static final long serialVersionUID = -8038566838970610718L;
	private String accountName;//  开户名称
	/**
	 * Kept as a String, so leading zeros and long digit runs survive without numeric overflow.
	 */
	private String accountNum;// 账号
	private String bankName;//银行名称

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getAccountNum() {
		return accountNum;
	}

	public void setAccountNum(String accountNum) {
		this.accountNum = accountNum;
	}

}
