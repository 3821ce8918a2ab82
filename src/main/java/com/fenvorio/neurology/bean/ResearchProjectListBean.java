/*
 * Wraps a paged query result for research projects: page and total as Strings, records as an int,
 * one ResearchDoctor, a list of ResearchDoctor and a list of ResearchProject. The constructor
 * gives both lists empty ArrayLists, so a fresh instance reports no rows rather than null, while
 * doctor stays null until it is set.
 */
package com.fenvorio.neurology.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供接口返回信息封装查询分页
 */
public class ResearchProjectListBean extends BaseBean {
    private static final long serialVersionUID = 5994066536253238035L;
    private String page, total;
    /**
     * An int, so it reads 0 when unset, while page and total read null.
     */
    private int records;
    private ResearchDoctor doctor;
    private List<ResearchDoctor> dcList;

    private List<ResearchProject> pjList;

    /**
     * Allocating both lists here means a result with no rows still iterates safely.
     */
    public ResearchProjectListBean() {
        pjList = new ArrayList<ResearchProject>();
        dcList = new ArrayList<ResearchDoctor>();
    }

    public ResearchDoctor getDoctor() {
        return doctor;
    }

    public void setDoctor(ResearchDoctor doctor) {
        this.doctor = doctor;
    }

    public List<ResearchDoctor> getDcList() {
        return dcList;
    }

    public void setDcList(List<ResearchDoctor> dcList) {
        this.dcList = dcList;
    }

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

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<ResearchProject> getPjList() {
        return pjList;
    }

    public void setPjList(List<ResearchProject> pjList) {
        this.pjList = pjList;
    }
}
