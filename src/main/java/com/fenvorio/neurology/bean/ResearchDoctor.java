/*
 * Describes a project entry tied to a doctor: hospital name, project name and content, creator id
 * and name, a delete flag and a doctor picture reference. All seven values are Strings that start
 * null and pass through the accessors unchanged.
 */
package com.fenvorio.neurology.bean;

/**
 * 入组项目
 */
public class ResearchDoctor extends BaseBean {
    private static final long serialVersionUID = 3007673435753021463L;
    /**
     * deleteFlag is a String, not a boolean, so callers compare its text; the class gives no
     * meaning to any particular value.
     */
    private String hosptialName, projectContent, createUserId, createUserName,
            projectName, deleteFlag,doctorPic;


    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    /**
     * These accessors keep the field's spelling, so the JavaBeans property is hosptialName.
     */
    public String getHosptialName() {
        return hosptialName;
    }

    public void setHosptialName(String hosptialName) {
        this.hosptialName = hosptialName;
    }

    public String getProjectContent() {
        return projectContent;
    }

    public void setProjectContent(String projectContent) {
        this.projectContent = projectContent;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

	public String getDoctorPic() {
		return doctorPic;
	}

	public void setDoctorPic(String doctorPic) {
		this.doctorPic = doctorPic;
	}
}
