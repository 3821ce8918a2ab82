/*
 * Fills OpenClassItemActivity's detail screen from a loaded OpenClassBean. Each text view gets one
 * bean field, the reject reason comes from the activity itself, and the attachment list is rebuilt
 * from a JSON string held in the bean. Attachments go into fileItems, which
 * OpenClassAttachmentClickListener later reads when a row is tapped.
 */
package com.fenvorio.neurology.activity.econindex;

import android.text.TextUtils;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.KeyValueBean;
import com.fenvorio.neurology.bean.OpenClassBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.util.ListViewUtils;

/**
 * Callback for the open class detail load task.
 */
class OpenClassDetailCallback extends ResultListener {
	final OpenClassItemActivity activity;
	
	OpenClassDetailCallback(OpenClassItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		// A null bean skips every view update but still reaches super.handleBean at the end.
		if (bean != null) {
			OpenClassBean openClassBean = (OpenClassBean) bean;
			String attMap = openClassBean.getAttMap();
			
			// 显示课题详情信息
			activity.projectCodeText.setText(openClassBean.getProjectNumber());
			activity.projectTypeText.setText(openClassBean.getProjectType());
			activity.beginTimeText.setText(openClassBean.getStartDate());
			activity.endTimeText.setText(openClassBean.getEndDate());
			activity.declareUnitText.setText(openClassBean.getBidUnit());
			activity.organizeUnitText.setText(openClassBean.getLeaderUnit());
			activity.leaderText.setText(openClassBean.getCharger());
			activity.casesText.setText(openClassBean.getCaseNumber());
			activity.codeRuleText.setText(openClassBean.getProjectFlag());
			activity.infoText.setText(openClassBean.getTopicSummary());
			activity.askText.setText(openClassBean.getContent());
			
			// 显示驳回理由
			activity.outInfoText.setText(activity.rejectReason);
			
			// 显示附件信息
			if (!TextUtils.isEmpty(attMap)) {
				// attMap is read as a JSON array of objects with fileName and filePath keys, and
				// each object becomes a KeyValueBean whose name and value are those two strings.
				JSONArray fileArray = JSON.parseArray(attMap);
				
				// 添加附件
				activity.fileItems.clear();
				if(fileArray != null && fileArray.size() > 0) {
					for (int i = 0; i < fileArray.size(); i++) {
						// 添加项目附件
						KeyValueBean file = new KeyValueBean();
						file.setName(fileArray.getJSONObject(i).getString("fileName"));
						file.setValue(fileArray.getJSONObject(i).getString("filePath"));
						// The list is cleared first, so a second load does not repeat attachments.
						activity.fileItems.add(file);
					}
				}
				
				activity.fileAdapter.notifyDataSetChanged();
				// After the adapter refresh, ListViewUtils.setListViewHeight is applied to
				// fileList, which is cast to ListView for that call.
				ListViewUtils.setListViewHeight((ListView) activity.fileList);
			}
		}
		
		super.handleBean(bean);
	}
}
