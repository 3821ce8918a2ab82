/*
 * Tests the patient detail screen opened from the "My patients" list. It checks the profile header
 * and the six grid items, each of which starts a different screen with the extras that screen
 * reads. It also checks label picking, which saves tag ids on the server, and the title-bar popup
 * that grants or removes management right. The block/unblock item appears only while the right is
 * held. openDetail and clickItem are static so that other test classes can reach the same screen
 * the same way. Each test works on one doctor and one patient created before it.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.bean.Demographic;
import com.fenvorio.neurology.bean.Patient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.Account;

/** 患者详情：资料、六个功能格子、设置标签、管理权限与屏蔽 */
public class ManageItemPatientActivityTest extends StandInTestCase {
	Account doctor;
	/**
	 * Id the server gave the patient added before each test. Assertions compare extras and server
	 * records against it.
	 */
	String patientId;

	@Before
	public void addDoctorAndPatient() {
		doctor = server.addAccount("13300133000", "pw133000", "周医生");
		patientId = server.addPatient(doctor.id(), "刘患者", "男", "56", "13012345678");
	}

	/** 登录，在“我的患者”里点这位患者，按列表给的 intent 打开详情，等资料加载完 */
	static ManageItemPatientActivity openDetail(String phone, String password) throws Exception {
		MainActivity main = start(MainActivity.class, LoginActivityTest.logIn(phone, password));
		final ListView list = (ListView) main.findViewById(R.id.manage_lv_patients);
		waitFor(() -> list.getAdapter().getCount() > 2);
		list.performItemClick(null, 1, 0);
		final ManageItemPatientActivity detail = start(ManageItemPatientActivity.class,
				shadowOf(main).getNextStartedActivityForResult().intent);
		waitFor(() -> detail.patient != null);
		return detail;
	}

	/** 点第 position 个格子，答它打开的界面的 intent */
	static Intent clickItem(final ManageItemPatientActivity detail, int position, final Class<?> target) throws Exception {
		GridView grid = (GridView) detail.findViewById(R.id.gv_item_patient);
		grid.performItemClick(null, position, position);
		waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null
				&& target.getName().equals(shadowOf(detail).peekNextStartedActivity().getComponent().getClassName()));
		return shadowOf(detail).getNextStartedActivity();
	}

	@Test
	public void showsThePatientAndEachGridItemOpensItsScreenWithTheExtrasItReads() throws Exception {
		String label = server.addLabel(doctor.id(), "脑卒中");
		String other = server.addLabel(doctor.id(), "随访中");
		Map<String, Object> record = server.patientArea.patient(patientId);
		// Two label ids are joined with an ASCII comma. The detail shows the two names joined with
		// a full-width "，", in the same order.
		record.put("tagIds", label + "," + other);
		record.put("height", "170");
		ManageItemPatientActivity detail = openDetail("13300133000", "pw133000");
		assertEquals("刘患者", ((TextView) detail.findViewById(R.id.tv_manageitem_nick)).getText().toString());
		// The age line is the sex, three spaces, then the age followed by 岁.
		assertEquals("男   56岁", ((TextView) detail.findViewById(R.id.patent_tv_age)).getText().toString());
		assertEquals("脑卒中，随访中", detail.tagsView.getText().toString());

		// Position 0 carries both the Patient and the Demographic object, so the height stored on
		// the record (170) reaches the edit form.
		Intent info = clickItem(detail, 0, ManagePatientInfoUpdataActivity.class);
		assertEquals(patientId, ((Patient) info.getSerializableExtra("patient")).getPatientId());
		assertEquals("170", ((Demographic) info.getSerializableExtra("demographic")).getHeight());
		assertEquals(patientId, ((Patient) clickItem(detail, 1, ManagePatientCaseHistory.class)
				.getSerializableExtra("patient")).getPatientId());
		assertEquals(patientId, ((Patient) clickItem(detail, 2, ManagePatientClassProject.class)
				.getSerializableExtra("patient")).getPatientId());
		Intent chat = clickItem(detail, 3, EconConversationActivity.class);
		// The chat screen receives the literal "patient" as KEY_CONSULT_ID, along with the
		// patient's id and name.
		assertEquals("patient", chat.getStringExtra("KEY_CONSULT_ID"));
		assertEquals(patientId, chat.getStringExtra("KEY_PATIENT_ID"));
		assertEquals("刘患者", chat.getStringExtra("KEY_PATIENT_NAME"));
		// Position 4 passes the cellphone and the patient id under lowercase keys.
		Intent sms = clickItem(detail, 4, ManageSendMessageHistory.class);
		assertEquals("13012345678", sms.getStringExtra("cellphone"));
		assertEquals(patientId, sms.getStringExtra("patientid"));
		// Position 5 supplies the same three extras that ManageGoToPhoneActivityTest builds by
		// hand for a patient with no phone.
		Intent call = clickItem(detail, 5, ManageGoToPhoneActivity.class);
		assertEquals(patientId, call.getStringExtra("pantientid"));
		assertEquals("刘患者", call.getStringExtra("pantientname"));
		assertEquals("13012345678", call.getStringExtra("phone"));
	}

	@Test
	public void labelsPickedFromTheDetailAreSavedForThePatient() throws Exception {
		String label = server.addLabel(doctor.id(), "脑卒中");
		ManageItemPatientActivity detail = openDetail("13300133000", "pw133000");
		click(detail, R.id.tv_manageitem_selectlable);
		// The label screen is started for a result with request code 0. The "activity" extra tells
		// it which caller to answer.
		IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(0, request.requestCode);
		assertEquals("ManageItemActivity", request.intent.getStringExtra("activity"));
		// Picks the first label. Once the label screen returns, the detail saves the choice and
		// shows a success toast.
		ManageReqPatientActivityTest.pickLabel(detail, request, 0);
		assertEquals("设置标签成功", lastToast());
		assertEquals("脑卒中", detail.tagsView.getText().toString());
		// With a single label picked, tagIds holds exactly that label's id and no separator.
		assertEquals(label, server.patientArea.patient(patientId).get("tagIds"));
	}

	@Test
	public void managementRightThenBlockAndUnblock() throws Exception {
		final ManageItemPatientActivity detail = openDetail("13300133000", "pw133000");
		// Opens the title-bar popup. Without management right, the block item is hidden and the
		// fourth item offers to add the right.
		click(detail, R.id.iv_title_right);
		assertTrue(detail.popupWindow.isShowing());
		assertEquals(View.GONE, detail.popupThreeLayout.getVisibility());
		assertEquals("添加管理权限", ((TextView) detail.popupFourLayout.findViewById(R.id.tv_managepatient_four)).getText());
		detail.popupFourLayout.performClick();
		// The change happens only after the confirm dialog's OK is pressed. The server then sets
		// flag to "1" and the screen sets hasRight.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk).performClick();
		waitFor(() -> detail.hasRight);
		assertEquals("1", server.patientArea.patient(patientId).get("flag"));

		// 有管理权限、又是用应用的患者，才能屏蔽
		assertEquals(View.VISIBLE, detail.popupThreeLayout.getVisibility());
		// Each press toggles blockFlag between "1" and "0" on the server, and the label switches
		// between "取消屏蔽" and "屏蔽" to match.
		detail.popupThreeLayout.performClick();
		waitFor(() -> "取消屏蔽".equals(detail.popupThreeText.getText().toString()));
		assertEquals("已屏蔽该患者", lastToast());
		assertEquals("1", server.patientArea.patient(patientId).get("blockFlag"));
		detail.popupThreeLayout.performClick();
		waitFor(() -> "屏蔽".equals(detail.popupThreeText.getText().toString()));
		assertEquals("0", server.patientArea.patient(patientId).get("blockFlag"));

		// Pressing the fourth item again removes the right after confirmation. The flag goes back
		// to "0" and the block item stops being visible.
		detail.popupFourLayout.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk).performClick();
		waitFor(() -> !detail.hasRight);
		assertEquals("0", server.patientArea.patient(patientId).get("flag"));
		assertFalse(detail.popupThreeLayout.getVisibility() == View.VISIBLE);
	}
}
