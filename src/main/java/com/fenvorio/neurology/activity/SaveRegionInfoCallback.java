/*
 * Applies the result of saving the doctor's province, hospital, department, lesion area and
 * professional title. It always shows the server's message, and on success it copies each
 * non-empty item into the global doctor object.
 */
package com.fenvorio.neurology.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;

class SaveRegionInfoCallback extends ResultListener {

	/**
	 * The ids are captured when the request starts. The matching display names are read from the
	 * activity when the response arrives.
	 */
	private final String professionalRanksId;
	private final String province;
	private final String hospitalId;
	private final String deptId;
	private final String patientAreaId;
	
	final SetMobileSecurityActivity activity;
	
	SaveRegionInfoCallback(SetMobileSecurityActivity paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5)
	{
		this.activity=paramActivity;
		// Note the argument order: province, hospital id, department id, patient area id, then
		// professional rank id last.
		this.province=paramString1;
		this.hospitalId=paramString2;
		this.deptId=paramString3;
		this.patientAreaId=paramString4;
		this.professionalRanksId=paramString5;
	}
	
	@Override
	public void handleBean(BaseBean paramBean) {
		this.activity.showToast(activity, paramBean.getContent(), Toast.LENGTH_SHORT);
		if ("true".equals(paramBean.getSuccess())) {
			// An empty province leaves the stored province unchanged.
			if (!TextUtils.isEmpty(this.province))
				EconApplication.getInstance().getDoctor()
						.setProvince(this.province);
			// Each name and its id are updated together, but only when the activity's name is
			// non-empty. This keeps the stored name and id pointing at the same entry. An empty
			// name keeps the old pair even if a new id was sent.
			if (!TextUtils.isEmpty(this.activity.hospitalName)){
				EconApplication.getInstance().getDoctor()
						.setHospitalName(this.activity.hospitalName);
				EconApplication.getInstance().getDoctor()
						.setHospitalId(hospitalId);
			}
			if (!TextUtils.isEmpty(this.activity.deptName)){
				EconApplication.getInstance().getDoctor()
						.setDeptName(this.activity.deptName);
				EconApplication.getInstance().getDoctor()
						.setDeptId(deptId);
			}
			if (!TextUtils.isEmpty(this.activity.lesionName)){
				EconApplication.getInstance().getDoctor()
						.setPatientAreaName(this.activity.lesionName);
				EconApplication.getInstance().getDoctor()
						.setPatientAreaId(patientAreaId);
			}
			if (!TextUtils.isEmpty(this.activity.professionalTitleName)){
				EconApplication.getInstance().getDoctor()
						.setProfessionalRanksName(this.activity.professionalTitleName);
				EconApplication.getInstance().getDoctor()
						.setProfessionalRanksId(professionalRanksId);
			}
		}
		super.handleBean(paramBean);
	}
}
