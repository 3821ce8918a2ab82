/*
 * Saves the doctor's introduction from the settings hub. The text is checked on the server
 * account, in the application's cached doctor and in the hub summary after `onResume`.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;

import org.junit.Test;

/** 个人简介：保存后服务设置显示新简介 */
public class SetMyselfActivityTest extends ServiceSettingsTestCase {

	@Test
	public void introductionIsSaved() throws Exception {
		MyServiceSetActivity hub = open();
		click(hub, R.id.service_rl_myself);
		final SetMyselfActivity myself = start(SetMyselfActivity.class, nextIntent(hub, SetMyselfActivity.class));
		// The new doctor has no introduction yet, so the field starts empty.
		assertEquals("", text(myself, R.id.set_et_myselfmessage));
		type(myself, R.id.set_et_myselfmessage, "从事神经内科临床工作二十年");
		click(myself, R.id.tv_title_right);
		waitFor(() -> myself.isFinishing());
		assertEquals("保存成功", lastToast());
		assertEquals("从事神经内科临床工作二十年", doctor.get("selfInfo"));
		assertEquals("从事神经内科临床工作二十年", EconApplication.getInstance().getDoctor().getSelfInfo());
		hub.onResume();
		assertEquals("从事神经内科临床工作二十年", text(hub, R.id.service_tv_myself));
	}
}
