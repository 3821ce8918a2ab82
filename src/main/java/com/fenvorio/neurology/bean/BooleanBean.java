/*
 * Adds one boolean flag, false by default, to BaseBean.
 */
package com.fenvorio.neurology.bean;

public class BooleanBean extends BaseBean {
	private static final long serialVersionUID = -1159524009046908398L;
	private boolean flag;

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	@Override
	public String toString() {
		// Prints only flag; the inherited id, success and content are left out.
		return "BooleanBean [flag=" + flag + "]";
	}

}
