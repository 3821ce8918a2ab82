/*
 * Groups seven lists of ReqPatientSelect options, one for each choice category named by the
 * fields, for submitting patient information. The constructor gives each list a fresh empty
 * ArrayList, so the getters return non-null lists until a setter replaces one. Setters store the
 * given reference without copying it.
 */
package com.fenvorio.neurology.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交患者信息
 */
public class ReqPatientList extends BaseBean {

    private static final long serialVersionUID = -1928558988233494329L;
    /**
     * Each element pairs a name with a boolean flag.
     */
    private List<ReqPatientSelect> educationalList, nationlList, marriageList, ranksList, providceList, contentList, occupationList;

    /**
     * Allocating every list here lets callers add items straight away, for example
     * getMarriageList().add(item), without a null check.
     */
    public ReqPatientList() {
        educationalList = new ArrayList<ReqPatientSelect>();
        nationlList = new ArrayList<ReqPatientSelect>();
        occupationList = new ArrayList<ReqPatientSelect>();
        marriageList = new ArrayList<ReqPatientSelect>();
        ranksList = new ArrayList<ReqPatientSelect>();
        providceList = new ArrayList<ReqPatientSelect>();
        contentList = new ArrayList<ReqPatientSelect>();
    }

    public List<ReqPatientSelect> getContentList() {
        return contentList;
    }

    public void setContentList(List<ReqPatientSelect> contentList) {
        this.contentList = contentList;
    }

    /**
     * The accessors for providceList are named ...ProviceList, so JavaBeans sees a property called
     * proviceList.
     */
    public List<ReqPatientSelect> getProviceList() {
        return providceList;
    }

    public void setProviceList(List<ReqPatientSelect> providceList) {
        this.providceList = providceList;
    }

    public List<ReqPatientSelect> getRanksList() {
        return ranksList;
    }

    public void setRanksList(List<ReqPatientSelect> ranksList) {
        this.ranksList = ranksList;
    }

    public List<ReqPatientSelect> getMarriageList() {
        return marriageList;
    }

    public void setMarriageList(List<ReqPatientSelect> marriageList) {
        this.marriageList = marriageList;
    }

    /**
     * These accessors end in Lis, so the JavaBeans property is educationalLis rather than
     * educationalList.
     */
    public List<ReqPatientSelect> getEducationalLis() {
        return educationalList;
    }

    public void setEducationalLis(List<ReqPatientSelect> educationalList) {
        this.educationalList = educationalList;
    }

    public List<ReqPatientSelect> getNationlList() {
        return nationlList;
    }

    public void setNationlList(List<ReqPatientSelect> nationlList) {
        this.nationlList = nationlList;
    }

    public List<ReqPatientSelect> getOccupationList() {
        return occupationList;
    }

    public void setOccupationList(List<ReqPatientSelect> occupationList) {
        this.occupationList = occupationList;
    }
}
