/*
 * Edits the doctor's signature from the settings hub. The new text is then followed back through
 * the hub after `onResume`, and through the main screen once the hub's result is returned to it.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;

import com.fenvorio.neurology.R;

import org.junit.Test;

/** 个人签名：保存后服务设置和诊所页都显示新签名 */
public class SetDocSignActivityTest extends ServiceSettingsTestCase {

	@Test
	public void signatureIsSavedAndShownOnTheClinicPage() throws Exception {
		doctor.doctor.put("sign", "专注癫痫");
		MyServiceSetActivity hub = open();
		click(hub, R.id.service_rl_sign);
		final SetDocSignActivity sign = start(SetDocSignActivity.class, nextIntent(hub, SetDocSignActivity.class));
		assertEquals("专注癫痫", text(sign, R.id.set_et_sign));
		type(sign, R.id.set_et_sign, "专注癫痫与帕金森病诊治");
		click(sign, R.id.tv_title_right);
		waitFor(() -> sign.isFinishing());
		assertEquals("专注癫痫与帕金森病诊治", doctor.get("sign"));
		hub.onResume();
		assertEquals("专注癫痫与帕金森病诊治", text(hub, R.id.service_tv_sign));
		// The clinic page is checked for the new signature after the hub's result is returned to
		// `main`.
		returnResult(main, hubRequest, hub);
		assertEquals("专注癫痫与帕金森病诊治", text(main, R.id.clinic_tv_sing));
	}
}
