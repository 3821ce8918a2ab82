/*
 * Drives the referral start screen for a research patient from an empty form to a stored referral.
 * The test opens the screen with the patient id and project id as extras. The title-bar send
 * button is refused twice: first for the missing diagnosis, then for the missing doctor. It then
 * picks a colleague, switches off phone sharing and sends. Finally it reads the newest referral
 * back from the clinic and checks each field that the form set.
 */
package com.fenvorio.neurology.activity.econindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenvorio.neurology.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** 为科研项目里的患者发起转诊（从患者资料页的“转诊”打开） */
public class ReferralStartActivityTest extends ClinicTestCase {

	@Test
	public void startAReferralForAResearchPatient() throws Exception {
		openClinic();
		String projectId = server.addProject(me.id(), "卒中后认知障碍随访", false);
		String patientId = server.addPatient(me.id(), "周杰", "男", "58", "13012345678");
		ReferralStartActivity activity = start(ReferralStartActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ReferralStartActivity.class)
						.putExtra("patientId", patientId).putExtra("projectId", projectId));
		// With both text fields empty, the first check to fail must be the diagnosis check, so no
		// doctor check is reached yet.
		click(activity, R.id.iv_title_right);
		assertEquals("请输入初诊诊断", lastToast());
		type(activity, R.id.et_first_referral, "右侧大脑中动脉供血区梗死");
		type(activity, R.id.et_first_referralID, "建议康复科评估");
		click(activity, R.id.iv_title_right);
		assertEquals("请选择医生", lastToast());

		click(activity, R.id.ll_add_referral_doctor);
		pickDoctor(activity, colleague);
		assertEquals("王医生", ((android.widget.TextView) activity.findViewById(R.id.tv_referral_docname)).getText().toString());
		// 不公开患者手机号
		click(activity, R.id.iv_info_white_open);
		click(activity, R.id.iv_title_right);
		// Sending goes through a server round trip, so the test polls for the success toast
		// instead of reading it right after the click.
		waitFor(() -> "转诊申请已发送".equals(lastToast()));
		assertTrue(activity.isFinishing());

		Map<String, Object> referral = clinic.referrals.referral(clinic.referrals.lastReferralId());
		assertEquals(patientId, referral.get("patientId"));
		assertEquals(colleague.id(), referral.get("doctorId"));
		assertEquals("建议康复科评估", referral.get("initialSuggest"));
		// The phone toggle was clicked once before sending, which turns the public phone flag into
		// "0". The message flag stays "1" because no step here changes it.
		assertEquals("0", referral.get("publicCellphoneFlag"));
		assertEquals("1", referral.get("messageSendFlag"));
	}
}
