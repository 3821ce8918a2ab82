/*
 * Submits a consultation request for a research-project patient. The activity is started directly
 * with patientId and projectId extras. It refuses to save until a doctor is picked and sums the
 * picked doctors' fees. On success the fake server holds a consultation carrying the patient, the
 * first diagnosis and the doctor ids in the order they were picked.
 */
package com.fenvorio.neurology.activity.econindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.fenvorio.neurology.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

import standin.Account;

/** 为科研项目里的患者申请远程会诊（从患者资料页的“会诊”打开） */
public class GroupConsultationStartActivityTest extends ClinicTestCase {

	@Test
	public void startAConsultationForAResearchPatient() throws Exception {
		openClinic();
		// Fees of 200 and 150 make the two-doctor total 350, shown here without the "合计:" prefix
		// used on detail screens.
		Account third = server.addAccount("13700137000", "pw137000", "张医生");
		colleague.doctor.put("consultPrice", "200");
		third.doctor.put("consultPrice", "150");
		String projectId = server.addProject(me.id(), "卒中后认知障碍随访", false);
		String patientId = server.addPatient(me.id(), "周杰", "男", "58", "13012345678");
		GroupConsultationStartActivity activity = start(GroupConsultationStartActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GroupConsultationStartActivity.class)
						.putExtra("patientId", patientId).putExtra("projectId", projectId));
		type(activity, R.id.et_first_referral, "认知功能下降");
		type(activity, R.id.et_first_referralID, "请会诊明确病因");
		click(activity, R.id.bt_save);
		// With the texts filled but no doctor picked, save only toasts and sends nothing.
		assertEquals("请选择会诊医生", lastToast());
		click(activity, R.id.tv_add_doctor);
		pickDoctor(activity, colleague);
		click(activity, R.id.tv_add_doctor);
		pickDoctor(activity, third);
		assertEquals("￥350", ((TextView) activity.findViewById(R.id.tv_prics)).getText().toString());
		click(activity, R.id.bt_save);
		waitFor(() -> "会诊申请已发送".equals(lastToast()));
		assertTrue(activity.isFinishing());

		// The new consultation's id is taken from the server, since the activity finishes without
		// exposing it.
		String id = clinic.consultations.lastConsultationId();
		Map<String, Object> consultation = clinic.consultations.consultation(id);
		assertEquals(patientId, consultation.get("patientId"));
		assertEquals("认知功能下降", consultation.get("initialDiagnosis"));
		// Doctor ids are stored in pick order, colleague first.
		assertEquals(Arrays.asList(colleague.id(), third.id()), clinic.consultations.doctorIds(id));
	}
}
