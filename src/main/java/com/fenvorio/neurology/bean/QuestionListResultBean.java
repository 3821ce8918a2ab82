/*
 * Wraps one page of questionnaire results: page, rows and total as Strings, records as an int, a
 * date string and the list of QuestionBean items. The list starts null rather than empty, so
 * callers must check it before iterating.
 */
package com.fenvorio.neurology.bean;

import java.util.List;

public class QuestionListResultBean extends BaseBean {
    private static final long serialVersionUID = 5694778152224546837L;
    private String questionSystemDate, total, rows, page;
    private List<QuestionBean> questionList;
    /**
     * Unlike total and rows, records is an int and reads 0 when never set.
     */
    private int records;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public int getRecords() {
        return records;
    }

    public void setRecords(int records) {
        this.records = records;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * The JavaBeans property name here is quessionSystemDate, while the field is
     * questionSystemDate.
     */
    public String getQuessionSystemDate() {
        return questionSystemDate;
    }

    public void setQuessionSystemDate(String questionSystemDate) {
        this.questionSystemDate = questionSystemDate;
    }

    public List<QuestionBean> getQuestionList() {
        return questionList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getQuestionList.
     */
    public void setQuestionList(List<QuestionBean> questionList) {
        this.questionList = questionList;
    }

}
