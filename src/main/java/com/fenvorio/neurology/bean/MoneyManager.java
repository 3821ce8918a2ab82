/*
 * Holds one payment record: creation date, price, patient name, service class and order number,
 * each as a string with a plain accessor pair.
 */
package com.fenvorio.neurology.bean;

public class MoneyManager extends BaseBean {

	private static final long serialVersionUID = 6521713040469761301L;
	private String createDate;
	/**
	 * Price is text; parse it, for example with new BigDecimal, before summing, which throws
	 * NumberFormatException on non-numeric text.
	 */
	private String price;
	private String patientName;
	private String serviceClass;
	private String orderNo;
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createdate) {
		this.createDate = createdate;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getPatientName() {
		return patientName;
	}
	public void setPatientName(String patientName) {
		// Stored as given, without the trimming the conversation and message beans apply to names,
		// so null is accepted here.
		this.patientName = patientName;
	}
	public String getServiceClass() {
		return serviceClass;
	}
	public void setServiceClass(String serviceClass) {
		this.serviceClass = serviceClass;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	
	
	
}
