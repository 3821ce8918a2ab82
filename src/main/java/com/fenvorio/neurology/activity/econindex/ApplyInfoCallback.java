/*
 * Fills the open-class application screen from a loaded OpenClassApplyBean: doctor details, sex
 * radio, age and birthday, then the table items and photos, which fastjson parses from JSON
 * strings. The base handleBean runs last, after the views are filled.
 */
package com.fenvorio.neurology.activity.econindex;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;
import com.fenvorio.neurology.bean.KeyValueBean;
import com.fenvorio.neurology.bean.OpenClassApplyBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.ListViewUtils;

/**
 * 申请信息加载结果：填写医生资料、申请表格和已上传的照片
 */
class ApplyInfoCallback extends ResultListener {

	final OpenClassApplyActivity activity;

	ApplyInfoCallback(OpenClassApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		// A null bean skips all filling and goes straight to the base handling.
		if (bean != null) {
			OpenClassApplyBean applyBean = (OpenClassApplyBean) bean;
			// An empty id keeps the applyId that is already on the activity.
			if (!TextUtils.isEmpty(applyBean.getId())) {
				activity.applyId = applyBean.getId();
			}
			activity.nameText.setText(applyBean.getFamilyname());
			// Any sex value other than these two leaves both radios as they were.
			if ("男".equals(applyBean.getSex())) {
				activity.boyRadio.setChecked(true);
			} else if ("女".equals(applyBean.getSex())) {
				activity.girlRadio.setChecked(true);
			}
			activity.unitText.setText(applyBean.getHospitalName());
			activity.deptText.setText(applyBean.getDeptName());
			activity.jobText.setText(applyBean.getProfessionalRanksName());
			activity.phoneText.setText(applyBean.getContactway());
			activity.companyText.setText(applyBean.getDocEntityName());
			activity.ageEdit.setText(applyBean.getAge());
			activity.setBirthday(applyBean.getBirthday());
			// 申请表格
			if (!TextUtils.isEmpty(applyBean.getPrcList())) {
				// The table list is replaced rather than appended, and the static updateListHeight
				// then recomputes the list height.
				activity.tableItems.clear();
				activity.tableItems.addAll(JSON.parseArray(applyBean.getPrcList(), KeyValueBean.class));
				activity.tableAdapter.notifyDataSetChanged();
				OpenClassApplyActivity.updateListHeight();
			}
			// 已上传的照片插到添加图标之后
			if (!TextUtils.isEmpty(applyBean.getPicMap())) {
				// Photos are appended after the entries already in picList, such as the add
				// placeholder, without clearing it. ListViewUtils then sets the grid height.
				activity.picList.addAll(JSON.parseArray(applyBean.getPicMap(), HealthFileDCPicBean.class));
				activity.imageAdapter.notifyDataSetChanged();
				ListViewUtils.setListViewHeight(activity.imageGrid);
			}
		}
		super.handleBean(bean);
	}
}
