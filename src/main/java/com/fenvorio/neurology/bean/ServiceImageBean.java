/*
 * Holds one consult entry: hospital, department, patient, doctor and operator ids and names, chat,
 * order and consult ids, dates, a description, consult way and type, price and status as ints, and
 * two boolean flags. The accessors pass values through unchanged except setPatientName, which
 * trims. Primitive fields read 0 or false when unset, and every String reads null.
 */
package com.fenvorio.neurology.bean;

/**
 * 专家服务
 */
public class ServiceImageBean extends BaseBean {
    /**
     * Same value as in ServiceBean; Java serialization checks it only against serialized forms of
     * this same class.
     */
    private static final long serialVersionUID = -461845013680065066L;
    /**
     * The setters are setIsProblems and setIsAuthority while the getters are isProblems and
     * isAuthority. Under JavaBeans naming, the setters write properties named isProblems and
     * isAuthority and the getters read problems and authority, so a reflection-based mapper pairs
     * them differently.
     */
    private boolean problems, authority;
    /**
     * Both are plain ints with no unit or range check; negative values are stored as given.
     */
    private int price, status;
    /**
     * newFlag here is a String, unlike the boolean newFlag in QuestionBean, so callers compare its
     * text.
     */
    private String hospitalId, hospitalName, deptId, chatId,
            deptName, patientName, patientId, userId, masterConsultId,
            patientImg, consultOrderId, consultDate, doctorId,
            doctorName, descriptorInfo, consultPreTime, operateId, operateName,
            consultWay, newFlag, consultType;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isProblems() {
        return problems;
    }

    public void setIsProblems(boolean Problems) {
        this.problems = Problems;
    }

    public boolean isAuthority() {
        return authority;
    }

    public void setIsAuthority(boolean Authority) {
        this.authority = Authority;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted; the class attaches no meaning to status codes.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getPatientName() {
        return patientName;
    }

    /**
     * Trims whitespace, so " abc " becomes "abc"; passing null throws NullPointerException.
     */
    public void setPatientName(String patientName) {
        this.patientName = patientName.trim();
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getMasterConsultId() {
        return masterConsultId;
    }

    public void setMasterConsultId(String masterConsultId) {
        this.masterConsultId = masterConsultId;
    }

    public String getPatientImg() {
        return patientImg;
    }

    public void setPatientImg(String patientImg) {
        this.patientImg = patientImg;
    }

    public String getConsultOrderId() {
        return consultOrderId;
    }

    public void setConsultOrderId(String consultOrderId) {
        this.consultOrderId = consultOrderId;
    }

    public String getConsultDate() {
        return consultDate;
    }

    public void setConsultDate(String consultDate) {
        this.consultDate = consultDate;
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

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getDescriptorInfo() {
        return descriptorInfo;
    }

    public void setDescriptorInfo(String descriptorInfo) {
        this.descriptorInfo = descriptorInfo;
    }

    public String getConsultPreTime() {
        return consultPreTime;
    }

    public void setConsultPreTime(String consultPreTime) {
        this.consultPreTime = consultPreTime;
    }

    public String getOperateId() {
        return operateId;
    }

    public void setOperateId(String operateId) {
        this.operateId = operateId;
    }

    public String getOperateName() {
        return operateName;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    public String getConsultWay() {
        return consultWay;
    }

    public void setConsultWay(String consultWay) {
        this.consultWay = consultWay;
    }

    public String getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(String newFlag) {
        this.newFlag = newFlag;
    }

    public String getConsultType() {
        return consultType;
    }

    public void setConsultType(String consultType) {
        this.consultType = consultType;
    }
}
