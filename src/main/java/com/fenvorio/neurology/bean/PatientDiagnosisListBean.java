/*
 * Holds one page of case records, with its records, page and total values as strings. The
 * diagnosis list is null until setDiagnosis runs, and setDiagnosis keeps the given reference
 * rather than a copy.
 */
package com.fenvorio.neurology.bean;

import java.util.List;

/**
 * 会诊/转诊分页列表
 */
public class PatientDiagnosisListBean extends BaseBean {

	private static final long serialVersionUID = 156160018289834356L;

	private List<PatientDiagnosis> diagnosis;
	private String records;
	private String page;
	private String total;

	public List<PatientDiagnosis> getDiagnosis() {
		return diagnosis;
	}

	public void setDiagnosis(List<PatientDiagnosis> diagnosis) {
		this.diagnosis = diagnosis;
	}

	public String getRecords() {
		return records;
	}

	public void setRecords(String records) {
		this.records = records;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

}
