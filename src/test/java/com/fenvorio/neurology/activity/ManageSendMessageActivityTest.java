/*
 * Drives the bulk SMS screen and a patient's SMS history through Robolectric against the server
 * that the base class exposes as server. Each test seeds patients under the doctor account and
 * logs in with LoginActivityTest.logIn. It then reaches the send screen through openSend, which
 * starts exactly the intent the patient list fired. Sends are checked on the server side through
 * patientArea.messages(), whose entries build up across the sends of one test.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.bean.MessageHistoryBean;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.Map;

import standin.Account;

/** 群发短信（按“我的患者”当前的筛选条件列出患者）与一位患者的短信记录 */
public class ManageSendMessageActivityTest extends StandInTestCase {
	/**
	 * Recreated by addDoctor before each test, and every patient and label in the tests is seeded
	 * under its id.
	 */
	Account doctor;

	@Before
	public void addDoctor() {
		doctor = server.addAccount("13300133000", "pw133000", "周医生");
	}

	/** “我的患者”上方的“群发短信”，按列表给的 intent 打开，等患者加载完 */
	static ManageSendMessageActivity openSend(MainActivity main, final int count) throws Exception {
		click(main, R.id.manage_tv_send);
		// Starting from the intent MainActivity fired, rather than a hand-built one, lets the send
		// screen carry whatever patient filter the list applied.
		final ManageSendMessageActivity send = start(ManageSendMessageActivity.class,
				nextIntent(main, ManageSendMessageActivity.class));
		// Waits for exactly count patients, so a screen that ignored the list's filter would never
		// satisfy this condition.
		waitFor(() -> send.patients.size() == count);
		return send;
	}

	@Test
	public void sendsToTickedPatientsOrToAllThatMatchTheLabelFilter() throws Exception {
		String label = server.addLabel(doctor.id(), "脑卒中");
		String first = server.addPatient(doctor.id(), "赵一", "男", "60", "13900139001");
		String second = server.addPatient(doctor.id(), "钱二", "女", "40", "13900139002");
		server.addPatient(doctor.id(), "孙三", "男", "70", "13900139003");
		server.patientArea.patient(first).put("tagIds", label);
		server.patientArea.patient(second).put("tagIds", label);
		final MainActivity main = start(MainActivity.class, LoginActivityTest.logIn("13300133000", "pw133000"));
		final ListView list = (ListView) main.findViewById(R.id.manage_lv_patients);
		waitFor(() -> list.getAdapter().getCount() == 5);
		click(main, R.id.manage_tv_lable);
		// The label picked here becomes the list's filter, and openSend later passes it on to the
		// send screen.
		ManageReqPatientActivityTest.pickLabel(main, shadowOf(main).getNextStartedActivityForResult(), 0);
		waitFor(() -> list.getAdapter().getCount() == 4);

		// Two patients are expected because only 赵一 and 钱二 carry the picked label, so 孙三 is left
		// out.
		final ManageSendMessageActivity send = openSend(main, 2);
		click(send, R.id.manage_bt_sendOK);
		// The message text is checked before the selection, so when neither is given the content
		// toast wins.
		assertEquals("请输入短信内容", lastToast());
		type(send, R.id.manage_et_message, "明天上午复诊，请按时来院。");
		click(send, R.id.manage_bt_sendOK);
		assertEquals("请选择患者", lastToast());
		((ListView) send.findViewById(R.id.manage_pull_send)).performItemClick(null, 2, 0);
		// The recorded phone number below shows that the row clicked at position 2 just above is
		// 赵一.
		click(send, R.id.manage_bt_sendOK);
		// The screen finishes itself once the send succeeds, so waiting for it to finish is
		// waiting for the send.
		waitFor(() -> send.isFinishing());
		assertEquals("已发送给1位患者", lastToast());
		List<Map<String, Object>> sms = server.patientArea.messages();
		assertEquals(1, sms.size());
		assertEquals("13900139001", sms.get(0).get("cellphone"));
		assertEquals("明天上午复诊，请按时来院。", sms.get(0).get("sendContent"));

		// 全选：服务器按筛选条件发给全部符合的患者
		final ManageSendMessageActivity all = openSend(main, 2);
		// Select-all is used with nothing ticked by hand, so the server picks every patient
		// matching the filter. That adds two messages after the first one, in seeding order, for a
		// total of 3.
		click(all, R.id.tv_title_right);
		type(all, R.id.manage_et_message, "本周六停诊。");
		click(all, R.id.manage_bt_sendOK);
		waitFor(() -> all.isFinishing());
		sms = server.patientArea.messages();
		assertEquals(3, sms.size());
		assertEquals("13900139001", sms.get(1).get("cellphone"));
		assertEquals("13900139002", sms.get(2).get("cellphone"));
	}

	@Test
	public void historyShowsWhatWasSentToThePatient() throws Exception {
		String patientId = server.addPatient(doctor.id(), "赵一", "男", "60", "13900139001");
		server.addPatient(doctor.id(), "钱二", "女", "40", "13900139002");
		MainActivity main = start(MainActivity.class, LoginActivityTest.logIn("13300133000", "pw133000"));
		final ManageSendMessageActivity send = openSend(main, 2);
		((ListView) send.findViewById(R.id.manage_pull_send)).performItemClick(null, 2, 0);
		type(send, R.id.manage_et_message, "请记得按时服药。");
		click(send, R.id.manage_bt_sendOK);
		waitFor(() -> send.isFinishing());

		// 患者详情“发送短信”格子的 intent
		Intent intent = new Intent(main, ManageSendMessageHistory.class).putExtra("cellphone", "13900139001")
				.putExtra("patientid", patientId);
		ManageSendMessageHistory history = start(ManageSendMessageHistory.class, intent);
		final ListView rows = (ListView) history.findViewById(R.id.send_lv_history);
		// The history can only show the message because the send above was awaited until its
		// screen finished.
		waitFor(() -> rows.getAdapter().getCount() == 3);
		MessageHistoryBean row = (MessageHistoryBean) rows.getAdapter().getItem(1);
		assertEquals("请记得按时服药。", row.getSendContent());
		assertEquals("赵一", row.getUserName());
	}
}
