/*
 * Reply template bean that adds a doctor id and the shwo display flag to what BaseBean carries.
 */
package com.fenvorio.neurology.bean;

/**
 * 回复模板（id、content 见 BaseBean）
 */
public class Mould extends BaseBean {

	/**
	 * A fixed serialVersionUID keeps serialized templates compatible while the fields match.
	 */
	private static final long serialVersionUID = 1615659596466767352L;

	private String doctorId;
	private boolean shwo;// 列表中是否显示删除按钮

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public boolean isShwo() {
		return shwo;
	}

	public void setShwo(boolean shwo) {
		this.shwo = shwo;
	}

}
