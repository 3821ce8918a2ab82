/*
 * Carries a plan's name and code as two Strings that start null; setters store the argument as
 * given.
 */
package com.fenvorio.neurology.bean;

public class ProjectPlanBean extends BaseBean {
	private static final long serialVersionUID = 8801565992419992640L;
    private String planMainName,planMainCode;

	public String getPlanMainCode() {
		return planMainCode;
	}
	public void setPlanMainCode(String planMainCode) {
		this.planMainCode = planMainCode;
	}
	public String getPlanMainName() {
		return planMainName;
	}
	public void setPlanMainName(String planMainName) {
		this.planMainName = planMainName;
	}
}
