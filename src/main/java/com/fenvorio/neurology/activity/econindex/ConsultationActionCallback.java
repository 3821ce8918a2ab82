/*
 * Serves as the shared reply handler for actions on consultation detail pages. It always toasts
 * the server message. Then, only when reload was requested and the reply succeeded, it picks the
 * reload task from the activity's runtime type. GroupConsultationMyPatientItem reloads through
 * ReferralDetailTask2 by itemId. GroupConsultationMyAddPatientItem reloads through
 * ReferralDetailTask by consultationId, and its result goes to ConsultationFetchCallback.
 */
package com.fenvorio.neurology.activity.econindex;

import android.widget.Toast;

import com.fenvorio.neurology.activity.BaseActivity;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.callback.ResultListener;
import com.fenvorio.neurology.task.ReferralDetailTask;
import com.fenvorio.neurology.task.ReferralDetailTask2;

/**
 * 会诊详情里的操作结果（删除医生、修改费用、参加会诊）：提示服务端信息，
 * 需要时在成功后重新加载我的会诊详情
 */
class ConsultationActionCallback extends ResultListener {

	final BaseActivity activity;
	private final boolean reload;

	ConsultationActionCallback(BaseActivity activity, boolean reload) {
		this.activity = activity;
		this.reload = reload;
	}

	@Override
	public void handleBean(BaseBean bean) {
		activity.showToast(activity, bean.getContent(), Toast.LENGTH_SHORT);
		// Both checks must pass. A failed reply, or a caller that passed false such as the attend
		// buttons, stops after the toast.
		if (!reload || !"true".equals(bean.getSuccess())) {
			return;
		}
		if (activity instanceof GroupConsultationMyPatientItem) {
			GroupConsultationMyPatientItem item = (GroupConsultationMyPatientItem) activity;
			ReferralDetailTask2 task = new ReferralDetailTask2(item, item.itemId);
			task.setSourceType(2);
			task.setShowProgress(true);
			task.setListener(new ResultLoadCallback(item));
			task.execute();
		} else if (activity instanceof GroupConsultationMyAddPatientItem) {
			GroupConsultationMyAddPatientItem item = (GroupConsultationMyAddPatientItem) activity;
			ReferralDetailTask task = new ReferralDetailTask(item, item.consultationId);
			task.setListType(2);
			task.setShowProgress(true);
			task.setListener(new ConsultationFetchCallback(item));
			task.execute();
		}
	}
}
