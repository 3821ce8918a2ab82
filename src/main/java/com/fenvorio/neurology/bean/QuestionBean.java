/*
 * Holds one questionnaire record: ids, title and name, status, patient name, dates in raw and
 * ...Str forms, a link, a send count and boolean display and read flags. All values pass through
 * untouched, and dates and counts are Strings with no parsing here.
 */
package com.fenvorio.neurology.bean;

/**
 * 问卷
 */
public class QuestionBean extends BaseBean {
    private static final long serialVersionUID = 5494509892836484934L;
    /**
     * Primitives, so each reads false until set and can never be null.
     */
    private boolean newFlag, doctorreadEnable, visibleAble;
    private String modifyDate, createDate, typeId, questionTitle,
            questionName, questionId, instruction, patientName,
            questionDate, questionStatus, url, sendNum,
            createDateStr, modifyDateStr;
    /**
     * The explicit false matches the primitive default; nothing in this class resets it, so a
     * value set by setOnclick stays until it is set again.
     */
    private boolean onclick = false;

    public boolean isOnclick() {
        return onclick;
    }

    public void setOnclick(boolean onclick) {
        this.onclick = onclick;
    }

    /**
     * createDateStr and modifyDateStr are separate from createDate and modifyDate; setting one
     * does not update the other, so callers must keep each pair in step.
     */
    public String getCreateDateStr() {
        return createDateStr;
    }

    public void setCreateDateStr(String createDateStr) {
        this.createDateStr = createDateStr;
    }

    public String getModifyDateStr() {
        return modifyDateStr;
    }

    public void setModifyDateStr(String modifyDateStr) {
        this.modifyDateStr = modifyDateStr;
    }

    public boolean isVisibleAble() {
        return visibleAble;
    }

    public void setVisibleAble(boolean visibleAble) {
        this.visibleAble = visibleAble;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Under JavaBeans naming this pair exposes the property quesstionName, not questionName;
     * renaming the methods changes the property name that any reflection-based mapping sees.
     */
    public String getQuesstionName() {
        return questionName;
    }

    public void setQuesstionName(String questionName) {
        this.questionName = questionName;
    }

    /**
     * Likewise, this pair exposes quessionId while it reads and writes the questionId field.
     */
    public String getQuessionId() {
        return questionId;
    }

    public void setQuessionId(String questionId) {
        this.questionId = questionId;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public boolean isNewFlag() {
        return newFlag;
    }

    public void setNewFlag(boolean newFlag) {
        this.newFlag = newFlag;
    }

    public boolean isDoctorreadEnable() {
        return doctorreadEnable;
    }

    public void setDoctorreadEnable(boolean doctorreadEnable) {
        this.doctorreadEnable = doctorreadEnable;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    /**
     * The count is held as text, for example "3"; parse it before comparing numerically, because
     * as Strings "10" sorts before "9".
     */
    public String getSendNum() {
        return sendNum;
    }

    public void setSendNum(String sendNum) {
        this.sendNum = sendNum;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getQuestionDate() {
        return questionDate;
    }

    public void setQuestionDate(String questionDate) {
        this.questionDate = questionDate;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getQuestionStatus() {
        return questionStatus;
    }

    public void setQuestionStatus(String questionStatus) {
        this.questionStatus = questionStatus;
    }
}
