/*
 * Middle level of the category tree: a parent name and the QuestionTypeBean subtypes under it.
 */
package com.fenvorio.neurology.bean;

import java.util.List;

/**
 * 问卷父类
 */
public class QuestionTypeParentBean extends BaseBean {
    private static final long serialVersionUID = 6793591288853593177L;
    private String questionTypeParentName;
    /**
     * Null until setQuestionTypeList is called; the stored list is the caller's own reference, not
     * a copy.
     */
    private List<QuestionTypeBean> questionTypeList;

    public String getQuestionTypeParentName() {
        return questionTypeParentName;
    }

    public void setQuestionTypeParentName(String questionTypeParentName) {
        this.questionTypeParentName = questionTypeParentName;
    }

    public List<QuestionTypeBean> getQuestionTypeList() {
        return questionTypeList;
    }

    public void setQuestionTypeList(List<QuestionTypeBean> questionTypeList) {
        this.questionTypeList = questionTypeList;
    }

}
