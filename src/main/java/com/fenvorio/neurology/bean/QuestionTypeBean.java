/*
 * Describes one questionnaire subtype with a tag id, a name and a parent type id, all Strings
 * stored unchanged.
 */
package com.fenvorio.neurology.bean;

/**
 * 问卷子类
 */
public class QuestionTypeBean extends BaseBean {
    private static final long serialVersionUID = 8804884210878940897L;
    private String questionTagId, questionTypeName, questionTypeParentId;

    /**
     * These accessor names give the JavaBeans property quessionTagId, which differs from the field
     * name questionTagId.
     */
    public String getQuessionTagId() {
        return questionTagId;
    }

    public void setQuessionTagId(String questionTagId) {
        this.questionTagId = questionTagId;
    }

    public String getQuestionTypeParentId() {
        return questionTypeParentId;
    }

    public void setQuestionTypeParentId(String questionTypeParentId) {
        this.questionTypeParentId = questionTypeParentId;
    }

    public String getQuestionTypeName() {
        return questionTypeName;
    }

    public void setQuestionTypeName(String questionTypeName) {
        this.questionTypeName = questionTypeName;
    }

}
