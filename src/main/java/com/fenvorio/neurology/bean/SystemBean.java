/*
 * Holds a doctor name, an image value, an authorizer id and a receive flag as strings, plus a
 * longcheck boolean, each exposed through plain accessors that do no parsing or checking.
 */
package com.fenvorio.neurology.bean;

public class SystemBean extends BaseBean {
		private static final long serialVersionUID = 4135107433392086698L;
		private String doctorName;
		private String userImg;
		private String authorizerPersonId;
		/**
		 * Kept as a String, not a boolean; no allowed values are enforced here.
		 */
		private String receiveFlag;
		/**
		 * Set to false explicitly, matching the Java default, so a fresh bean reports
		 * isLongcheck() as false.
		 */
		private boolean longcheck=false;
		
		public String getReceiveFlag() {
			return receiveFlag;
		}
		public void setReceiveFlag(String receiveFlag) {
			this.receiveFlag = receiveFlag;
		}
		public String getUserImg() {
			return userImg;
		}
		public void setUserImg(String userImg) {
			this.userImg = userImg;
		}
		public boolean isLongcheck() {
			return longcheck;
		}
		public void setLongcheck(boolean longcheck) {
			this.longcheck = longcheck;
		}
		public String getDoctorName() {
			return doctorName;
		}
		public String getAuthorizerPersonId()
		{
			return authorizerPersonId;
		}
		public void setAuthorizerPersonId(String authorizerPersonId) 
		{
			this.authorizerPersonId = authorizerPersonId;
		}
		public void setDoctorName(String doctorName) {
			this.doctorName = doctorName;
		}
		
}
