/*
 * Stores an unread-message result on the application and refreshes MainActivity's badges; null
 * beans are ignored.
 */
package com.fenvorio.neurology.activity;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.bean.BaseBean;
import com.fenvorio.neurology.bean.MyServiceUnReadMsgBean;
import com.fenvorio.neurology.callback.ResultListener;

/**
 * @Description: 未读消息回调
 */
class UnreadMsgCallback extends ResultListener {

	final MainActivity activity;

	UnreadMsgCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleBean(BaseBean bean) {
		if (bean != null) {
			MyServiceUnReadMsgBean msg = (MyServiceUnReadMsgBean) bean;
			if (msg != null) {
                // The bean is stored before refreshUnreadBadges runs, so the refresh happens after
                // the new value is in place.
                EconApplication.getInstance().setUnreadServiceMsg(msg);
				activity.refreshUnreadBadges();
			}
		}
	}
}
