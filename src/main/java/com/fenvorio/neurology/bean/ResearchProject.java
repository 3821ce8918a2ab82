/*
 * Describes one research project: name, start date, link, two flag strings, code, ownership type,
 * sharing user name, an unread count, encoding and lock flags, a selection state and a list of
 * ProjectPlanBean plans. The constructor allocates an empty plan list so callers can add plans
 * directly. Several accessors use snake_case names such as getStart_date that differ from their
 * camelCase fields, so JavaBeans sees properties like start_date and project_encoding_flag.
 */
package com.fenvorio.neurology.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 入组项目
 */
public class ResearchProject extends BaseBean {
	private static final long serialVersionUID = -214796197878129514L;
	private String projectName, startDate, url, flag,projectCode,projectFlag,
			projectOwnType, shareUserName;
	/**
	 * Primitive int, so it reads 0 when unset.
	 */
	private int unReadNum;
	private List<ProjectPlanBean> planBeans;
	private boolean projectEncodingFlag,projectLockFlag;
	/**
	 * The explicit false matches the default; this selection state is separate from
	 * projectLockFlag.
	 */
	private boolean check = false;

	/**
	 * The plan list is non-null from the start, though a later setPlanBeans(null) would replace it
	 * with null.
	 */
	public ResearchProject() {
		planBeans = new ArrayList<ProjectPlanBean>();
	}

	public String getShareUserName() {
		return shareUserName;
	}

	public void setShareUserName(String shareUserName) {
		this.shareUserName = shareUserName;
	}

	/**
	 * JavaBeans property start_date; the startDate field has no camelCase accessor.
	 */
	public String getStart_date() {
		return startDate;
	}

	public void setStart_date(String start_date) {
		this.startDate = start_date;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public boolean isProject_encoding_flag() {
		return projectEncodingFlag;
	}

	public void setProject_encoding_flag(boolean project_encoding_flag) {
		this.projectEncodingFlag = project_encoding_flag;
	}

	public String getProject_code() {
		return projectCode;
	}

	public void setProject_code(String project_code) {
		this.projectCode = project_code;
	}

	public boolean isProjectLockFlag() {
		return projectLockFlag;
	}

	public void setProjectLockFlag(boolean projectLockFlag) {
		this.projectLockFlag = projectLockFlag;
	}

	public String getProject_flag() {
		return projectFlag;
	}

	public void setProject_flag(String project_flag) {
		this.projectFlag = project_flag;
	}

	public String getProjectOwnType() {
		return projectOwnType;
	}

	public void setProjectOwnType(String ownType) {
		this.projectOwnType = ownType;
	}

	public List<ProjectPlanBean> getPlanBeans() {
		return planBeans;
	}

	public void setPlanBeans(List<ProjectPlanBean> planBeans) {
		this.planBeans = planBeans;
	}

	/**
	 * flag and projectFlag are separate String fields read by different accessors, so setting one
	 * leaves the other alone.
	 */
	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public int getUnReadNum() {
		return unReadNum;
	}

	public void setUnReadNum(int unReadNum) {
		this.unReadNum = unReadNum;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
