/*
 * Exercises the new-patient list reached from the main screen. Only patients who use the app,
 * meaning they have a userId, are listed. A blocked patient's row opens the detail screen with its
 * block flag. A long press opens the reject screen, which requires a reason; the server stores the
 * reason and deletes the patient, and the returned result empties the list. The last test follows
 * a transferred patient's detail menu to the doctors who joined that hospital.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.bean.DoctorForZZ;
import com.fenvorio.neurology.bean.Patient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import standin.Account;

/** 新患者：列表、已屏蔽的患者打开详情、填写原因拒绝患者；已转诊患者的详情菜单打开机构里已加入的医生 */
public class ManageCominMessageActivityTest extends StandInTestCase {
	/**
	 * Created before each test; it is both the logged-in doctor and the owner of every patient
	 * added.
	 */
	Account doctor;

	@Before
	public void addDoctor() {
		doctor = server.addAccount("13300133000", "pw133000", "周医生");
	}

	/** “我的患者”上方的“新患者”，等列表加载完 */
	ManageCominMessageActivity openIncoming(final int count) throws Exception {
		// Logs in, taps "new patient" on the main screen and starts the list with that intent. The
		// wait is for exactly count patients, so callers pass the number they expect.
		MainActivity main = start(MainActivity.class, LoginActivityTest.logIn("13300133000", "pw133000"));
		click(main, R.id.manage_tv_newpatient);
		final ManageCominMessageActivity incoming = start(ManageCominMessageActivity.class,
				nextIntent(main, ManageCominMessageActivity.class));
		waitFor(() -> incoming.patients.size() == count);
		return incoming;
	}

	@Test
	public void listsAppPatientsAndABlockedOneOpensItsDetail() throws Exception {
		String blocked = server.addPatient(doctor.id(), "屏蔽者", "男", "50", "13900139001");
		// Both flags set to "1" mark this patient as blocked, yet it still appears among the new
		// patients.
		server.patientArea.patient(blocked).put("doctorFlag", "1");
		server.patientArea.patient(blocked).put("blockFlag", "1");
		server.addPatient(doctor.id(), "新关注", "女", "30", "13900139002");
		// 医生自己添加、没有用应用的患者不算新患者
		server.patientArea.patient(server.addPatient(doctor.id(), "自建", "男", "40", "13900139003")).remove("userId");
		final ManageCominMessageActivity incoming = openIncoming(2);
		assertEquals("新关注", incoming.patients.get(0).getPatientName());

		ListView list = (ListView) incoming.findViewById(R.id.comin_lv_patient);
		// The blocked patient sits at list position 2. Its click may start the detail screen after
		// the call returns, hence the wait on request code 1.
		list.performItemClick(null, 2, 0);
		waitFor(() -> shadowOf(incoming).peekNextStartedActivityForResult().requestCode == 1);
		IntentForResult detail = shadowOf(incoming).getNextStartedActivityForResult();
		assertEquals(ManageItemPatientActivity.class.getName(), detail.intent.getComponent().getClassName());
		Patient patient = (Patient) detail.intent.getSerializableExtra("patient");
		assertEquals(blocked, patient.getPatientId());
		assertEquals("1", patient.getBlockFlag());
	}

	@Test
	public void rejectingAPatientNeedsAReasonAndRemovesTheRow() throws Exception {
		String id = server.addPatient(doctor.id(), "新关注", "女", "30", "13900139002");
		final ManageCominMessageActivity incoming = openIncoming(1);
		ListView list = (ListView) incoming.findViewById(R.id.comin_lv_patient);
		// Calls the long-click listener directly on position 1, the only patient.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
		IntentForResult request = shadowOf(incoming).getNextStartedActivityForResult();
		assertEquals(id, request.intent.getStringExtra("doctorPatientId"));
		final ManageOutPantientActivity reject = start(ManageOutPantientActivity.class, request.intent);
		// Saving with an empty reason only shows a toast and keeps the screen open.
		click(reject, R.id.iv_title_right);
		assertEquals("请输入拒绝原因", lastToast());
		type(reject, R.id.et_content, "非本科室疾病，请到神经外科就诊");
		click(reject, R.id.iv_title_right);
		waitFor(() -> reject.isFinishing());
		assertEquals("已拒绝该患者", lastToast());
		// The server stores the reason behind a "医生反馈:" prefix, which is stripped before
		// comparing. The patient record itself is deleted.
		assertEquals("非本科室疾病，请到神经外科就诊", server.patientArea.rejectReason(id).replace("医生反馈:", ""));
		assertNull(server.patientArea.patient(id));
		// Passing the reject screen's result back is what removes the row from the new-patient
		// list.
		returnResult(incoming, request.intent, reject);
		assertEquals(0, incoming.patients.size());
	}

	@Test
	public void transferredPatientsMenuOpensTheDoctorsWhoJoinedTheOrganisation() throws Exception {
		Account first = server.addAccount("13300133001", "pw", "吴医生");
		Account second = server.addAccount("13300133002", "pw", "郑医生");
		// Both doctors share hospital id 101, the organisation the patient is transferred to, so
		// both are expected. Only the first has a hospital name, and that name is checked on row
		// 0.
		first.doctor.put("hospitalId", "101");
		first.doctor.put("hospitalName", "第一人民医院");
		second.doctor.put("hospitalId", "101");
		server.patientArea.transfer(server.addPatient(doctor.id(), "转诊者", "男", "50", "13900139001"), "101");
		final ManageItemPatientActivity detail = ManageItemPatientActivityTest.openDetail("13300133000", "pw133000");
		click(detail, R.id.iv_title_right);
		// The right icon shows popupTwoLayout. Its click leads to ManageHaveInDoctorActivity only
		// after a server reply, so the test waits on the next started activity.
		assertEquals(View.VISIBLE, detail.popupTwoLayout.getVisibility());
		detail.popupTwoLayout.performClick();
		waitFor(() -> ManageHaveInDoctorActivity.class.getName()
				.equals(shadowOf(detail).peekNextStartedActivity().getComponent().getClassName()));
		final ManageHaveInDoctorActivity joined = start(ManageHaveInDoctorActivity.class,
				nextIntent(detail, ManageHaveInDoctorActivity.class));
		// Doctors load asynchronously; two rows are expected, one for each doctor placed in
		// hospital 101.
		waitFor(() -> joined.doctors.size() == 2);
		DoctorForZZ shown = (DoctorForZZ) ((ListView) joined.findViewById(R.id.doc_lv_join)).getAdapter().getItem(0);
		assertEquals("吴医生", shown.getFamilyname());
		assertEquals("第一人民医院", shown.getHospitalName());
	}
}
