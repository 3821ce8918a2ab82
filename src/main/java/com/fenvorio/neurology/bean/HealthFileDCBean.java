/*
 * Holds one medical-record entry: occurrence time, record content, a relation id, a remark and the
 * pictures attached to it. The picture list starts empty and is filled or replaced independently
 * of the text fields; no method ties them together.
 */
package com.fenvorio.neurology.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 病历记录
 */
public class HealthFileDCBean extends BaseBean {

	private static final long serialVersionUID = 6014168971842166116L;

	private String courseDiseaseTime;// 发生时间
	/**
	 * Null until set; nothing here checks it against any other id.
	 */
	private String relationId;
	private String remark;
	private String courseDiseaseType;// 病历内容
	/**
	 * Initialized so getDcPicList is non-null on a fresh instance; setDcPicList stores the given
	 * reference, so later changes to that list show up here.
	 */
	private List<HealthFileDCPicBean> dcPicList = new ArrayList<HealthFileDCPicBean>();

	public String getCourseDiseaseTime() {
		return courseDiseaseTime;
	}

	public void setCourseDiseaseTime(String courseDiseaseTime) {
		this.courseDiseaseTime = courseDiseaseTime;
	}

	public String getCourseDiseaseType() {
		return courseDiseaseType;
	}

	public void setCourseDiseaseType(String courseDiseaseType) {
		this.courseDiseaseType = courseDiseaseType;
	}

	public List<HealthFileDCPicBean> getDcPicList() {
		return dcPicList;
	}

	public void setDcPicList(List<HealthFileDCPicBean> dcPicList) {
		this.dcPicList = dcPicList;
	}

	public String getRelationId() {
		return relationId;
	}

	public void setRelationId(String relationId) {
		this.relationId = relationId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
