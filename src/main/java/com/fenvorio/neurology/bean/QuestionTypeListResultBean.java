/*
 * Top of a two-level questionnaire category tree: a date string plus a list of
 * QuestionTypeParentBean groups, each holding its own list of QuestionTypeBean subtypes.
 */
package com.fenvorio.neurology.bean;

import java.util.List;

/**
 * 问卷分类
 */
public class QuestionTypeListResultBean extends BaseBean {
    private static final long serialVersionUID = 4076165422658300559L;
    private String questionTypeDate;
    /**
     * Starts null, since no constructor allocates it.
     */
    private List<QuestionTypeParentBean> questionTypeParentList;

    /**
     * Exposed as quessionTypeDate under JavaBeans naming.
     */
    public String getQuessionTypeDate() {
        return questionTypeDate;
    }

    public void setQuessionTypeDate(String questionTypeDate) {
        this.questionTypeDate = questionTypeDate;
    }

    public List<QuestionTypeParentBean> getQuestionTypeParentList() {
        return questionTypeParentList;
    }

    public void setQuestionTypeParentList(
            List<QuestionTypeParentBean> questionTypeParentList) {
        this.questionTypeParentList = questionTypeParentList;
    }

}
