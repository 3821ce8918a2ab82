/*
 * Sends a new remote consultation request as one form POST and reports the outcome through
 * TaskStatusCallback. Callers fill the fields with the setters before execute. doInBackground then
 * adds the signed-in doctor's id, name and phone from EconApplication, today's date, the patient
 * fields, and the comma-joined doctor and picture ids. MapIdResultParser parses the reply, and
 * onPostExecute turns it into a result code, a success flag and a message.
 */
package com.fenvorio.neurology.task;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.DoctorForZZ;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.parser.MapIdResultParser;
import com.fenvorio.neurology.util.BaseConstants;
import com.fenvorio.neurology.util.HttpUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 新建远程会诊申请：保存患者信息、首诊和会诊时间、会诊医生及病例照片
 */
public class GroupConsultationAddTask extends BaseTask {

	private String btNameEdit;
	private String btAgeEdit;
	private String sex;
	private String goodEntityIds;
	private String btFirstreferral;
	private String btFirstreferralId;
	private String btFirstreferralRemark;
	private String firstDate;
	private String consuNuber;
	private List<DoctorForZZ> consulations;
	private List<HealthFileDCPicBean> hpdcBean;
	/**
	 * This is optional; when it is null the task still posts but reports to no one.
	 */
	private TaskStatusCallback statusListener;

	public void setBtNameEdit(String btNameEdit) {
		this.btNameEdit = btNameEdit;
	}

	public void setBtAgeEdit(String btAgeEdit) {
		this.btAgeEdit = btAgeEdit;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setGoodEntityIds(String goodEntityIds) {
		this.goodEntityIds = goodEntityIds;
	}

	public void setBtFirstreferral(String btFirstreferral) {
		this.btFirstreferral = btFirstreferral;
	}

	public void setBtFirstreferralId(String btFirstreferralId) {
		this.btFirstreferralId = btFirstreferralId;
	}

	public void setBtFirstreferralRemark(String btFirstreferralRemark) {
		this.btFirstreferralRemark = btFirstreferralRemark;
	}

	/**
	 * 首诊日期，yyyy-MM-dd
	 */
	public void setFirstDate(String firstDate) {
		this.firstDate = firstDate;
	}

	/**
	 * 会诊时间，yyyy-MM-dd HH:mm
	 */
	public void setConsuNuber(String consuNuber) {
		this.consuNuber = consuNuber;
	}

	public void setConsulations(List<DoctorForZZ> consulations) {
		this.consulations = consulations;
	}

	public void setHpdcBean(List<HealthFileDCPicBean> hpdcBean) {
		this.hpdcBean = hpdcBean;
	}

	public void setListener(TaskStatusCallback statusListener) {
		this.statusListener = statusListener;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// This runs on the UI thread before the request, so the caller can react to the start.
		if (statusListener != null) {
			statusListener.onTaskStarted();
		}
	}

	@Override
	protected String doInBackground(Void... args) {
		// A new list is built on each run, so all setters must be called before execute; any unset
		// field is added with a null value.
		params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("applyId", EconApplication.getInstance().getDoctor().getId()));
		params.add(new BasicNameValuePair("applyName", EconApplication.getInstance().getDoctor().getFamilyname()));
		params.add(new BasicNameValuePair("applyCellphone", EconApplication.getInstance().getDoctor().getContactway()));
		// The date comes from the device's current date and default time zone.
		params.add(new BasicNameValuePair("applyDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
		params.add(new BasicNameValuePair("patientName", btNameEdit));
		params.add(new BasicNameValuePair("sex", sex));
		params.add(new BasicNameValuePair("age", btAgeEdit));
		params.add(new BasicNameValuePair("goodEntityIds", goodEntityIds));
		params.add(new BasicNameValuePair("remark", btFirstreferralRemark));
		params.add(new BasicNameValuePair("picIdString", joinPicIds()));
		params.add(new BasicNameValuePair("newlyDiagnosisDate", firstDate));
		params.add(new BasicNameValuePair("appointDateStr", consuNuber));
		params.add(new BasicNameValuePair("initialDiagnosis", btFirstreferral));
		params.add(new BasicNameValuePair("initialSuggest", btFirstreferralId));
		params.add(new BasicNameValuePair("doctorIds", joinDoctorIds()));
		response = HttpUtil.postForm("http://s.server.example/client/diagnosis/saveSinglePatient.do", params);
		// A transport error stops here; only a reply that parses to a non-null result counts as
		// SUCCESS.
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		}
		result = parser.parse(response);
		return result == null ? "ERROR" : "SUCCESS";
	}

	@Override
	protected void onPostExecute(String status) {
		if (statusListener == null) {
			return;
		}
		// ERROR covers both network failures and unparsable replies, and both show the generic
		// network message.
		if ("ERROR".equals(status)) {
			statusListener.onTaskPostExecute(-1, false,
					EconApplication.getInstance().getString(R.string.netErrorMsgStr));
		} else {
			// Success requires the server's success field to equal the string true exactly;
			// otherwise -1 is reported with the server's content as the message.
			boolean success = "true".equals(result.getSuccess());
			statusListener.onTaskPostExecute(success ? BaseConstants.RESULT_SUCCESS : -1, success,
					result.getContent());
		}
	}

	@Override
	protected void createParser() {
		parser = new MapIdResultParser();
	}

	/**
	 * 医生 id 以逗号连接
	 */
	private String joinDoctorIds() {
		// For example, doctors with ids 12 and 34 give "12,34", and a null or empty list gives an
		// empty string. A comma is added only before ids after the first.
		StringBuffer buffer = new StringBuffer();
		if (consulations != null) {
			for (DoctorForZZ doctor : consulations) {
				if (buffer.length() > 0) {
					buffer.append(",");
				}
				buffer.append(doctor.getDoctorId());
			}
		}
		return buffer.toString();
	}

	/**
	 * 图片 id 以逗号连接，跳过添加图标
	 */
	private String joinPicIds() {
		StringBuffer buffer = new StringBuffer();
		if (hpdcBean != null) {
			for (HealthFileDCPicBean pic : hpdcBean) {
				// For example, [add icon, id 7, id 9] gives "7,9". The skip happens before the
				// comma check, so no leading comma appears.
				if ("addSmallImage".equals(pic.getSmallImage())) {
					continue;
				}
				if (buffer.length() > 0) {
					buffer.append(",");
				}
				buffer.append(pic.getId());
			}
		}
		return buffer.toString();
	}
}
