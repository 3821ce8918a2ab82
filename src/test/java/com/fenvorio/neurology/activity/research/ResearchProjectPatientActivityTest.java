/*
 * Tests the project patient list: default order, a row's queue and patient number, name search,
 * sort, advanced filter, validation in the filter form, enrolment through the request form, and
 * long-press delete and text message. Setup creates two queues and enrols three patients in a
 * fixed order, then logs in. openProject sends the same serialized project bundle the research
 * page sends. pickDate drives the newest date dialog and runs pending main-looper work, so values
 * set by the dialog are visible to the next assert.
 */
package com.fenvorio.neurology.activity.research;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.activity.LoginActivityTest;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.bean.ResearchProject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.Account;

/** 项目的患者：列表、按姓名搜索、排序、高级筛选，长按删除或发短信 */
public class ResearchProjectPatientActivityTest extends StandInTestCase {
	Account doctor;
	String projectId;
	String queueA;

	/**
	 * Each queue gets one plan. The three patients differ in queue, sex, age, phone and join date,
	 * so each filter below leaves a known subset.
	 */
	@Before
	public void addProjectWithPatients() throws Exception {
		doctor = server.addAccount("13300133000", "pw133000", "周医生");
		projectId = server.addProject(doctor.id(), "卒中随访研究", false);
		queueA = server.research.addPlanMain(projectId, "A队列", "A", "首诊");
		String queueB = server.research.addPlanMain(projectId, "B队列", "B", "首诊");
		enrol("张三", "男", "45", "13012345678", queueA, "2024-01-10");
		enrol("李四", "女", "60", "13012345679", queueB, "2024-03-01");
		enrol("王五", "男", "30", "", queueA, "2024-05-20");
		LoginActivityTest.logIn("13300133000", "pw133000");
	}

	/**
	 * The patient number is "P-" followed by the name, which lets rows be matched to patients by
	 * number.
	 */
	String enrol(String name, String sex, String age, String phone, String queue, String joinDate) {
		String patientId = server.addPatient(doctor.id(), name, sex, age, phone);
		server.research.addProjectPatient(projectId, patientId, doctor.id(), queue, "P-" + name, joinDate);
		return patientId;
	}

	ResearchProjectPatientActivity open() throws Exception {
		// The full project name is passed here, while openPatient in another test passes an empty
		// one.
		final ResearchProjectPatientActivity activity = openProject(projectId, "卒中随访研究");
		waitFor(() -> activity.patients.size() == 3);
		return activity;
	}

	/** 按研究页的项目列表点开项目时发出的 intent 打开项目的患者页 */
	static ResearchProjectPatientActivity openProject(String projectId, String projectName) {
		ResearchProject project = new ResearchProject();
		project.setId(projectId);
		project.setProjectName(projectName);
		project.setProjectOwnType("1");
		Bundle bundle = new Bundle();
		bundle.putSerializable("project", project);
		return start(ResearchProjectPatientActivity.class, new Intent().putExtras(bundle));
	}

	/**
	 * Collects names in list order; List.toString gives the "[a, b]" form compared in the asserts.
	 */
	static List<String> names(ResearchProjectPatientActivity activity) {
		List<String> names = new ArrayList<String>();
		for (Patient patient : activity.patients) {
			names.add(patient.getPatientName());
		}
		return names;
	}

	@Test
	public void listSearchByNameSortAndFilter() throws Exception {
		final ResearchProjectPatientActivity activity = open();
		// The default order is the reverse of enrolment, which here is also descending join date.
		assertEquals("[王五, 李四, 张三]", names(activity).toString());
		ListView list = (ListView) activity.findViewById(R.id.research_Pulldown);
		// Adapter position 2 is the second patient because position 0 is the refresh header.
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("B队列", ((TextView) row.findViewById(R.id.clinic_tv_dl)).getText().toString());
		assertEquals("P-李四", ((TextView) row.findViewById(R.id.clinic_tv_hz)).getText().toString());

		type(activity, R.id.research_et_searchname, "李");
		click(activity, R.id.research_tv_gosearch);
		waitFor(() -> activity.patients.size() == 1);
		assertEquals("李四", activity.patients.get(0).getPatientName());
		// Clearing and searching again must restore all three patients.
		click(activity, R.id.research_iv_clear);
		click(activity, R.id.research_tv_gosearch);
		waitFor(() -> activity.patients.size() == 3);

		click(activity, R.id.tv_desc);
		// The third sort option must give the order checked below.
		activity.managePatientThreeLayout.performClick();
		waitFor(() -> "[李四, 王五, 张三]".equals(names(activity).toString()));

		// 高级筛选：A 队列的男性、2024-02-01 以后入组（只给开始日期）
		click(activity, R.id.research_rl_serch_patient);
		// The filter screen is started for a result and gets the project id so it can load that
		// project's queues.
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(projectId, request.getStringExtra("projectId"));
		final ResearchProjectSearchPatientActivity search = start(ResearchProjectSearchPatientActivity.class, request);
		waitFor(() -> search.planList.size() == 2);
		click(search, R.id.search_rl_plan);
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.planListView)).performItemClick(null, 0, 0);
		((android.widget.RadioButton) search.findViewById(R.id.search_boy)).setChecked(true);
		click(search, R.id.search_tv_rz_bigin);
		// The month argument is zero-based, so 1 shows as month 02.
		pickDate(2024, 1, 1);
		assertEquals("2024-02-01", ((TextView) search.findViewById(R.id.search_tv_rz_bigin)).getText().toString());
		click(search, R.id.search_bt_patient);
		returnResult(activity, request, search);
		// The other queue-A male patient joined before the start date, which leaves one match.
		waitFor(() -> activity.patients.size() == 1);
		assertEquals("王五", activity.patients.get(0).getPatientName());
		// The summary joins the criteria with commas and ends with ". ", and the search button
		// turns into a cancel button.
		assertEquals("A队列, 男, 2024-02-01. ", ((TextView) activity.findViewById(R.id.research_tv_search)).getText().toString());
		assertEquals("取消", ((TextView) activity.findViewById(R.id.research_tv_gosearch)).getText().toString());

		// Cancelling drops the filter, reloads all three patients and shows the name search bar
		// again.
		click(activity, R.id.research_tv_gosearch);
		waitFor(() -> activity.patients.size() == 3);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.research_rl_et_searchname).getVisibility());
	}

	/** 在最后弹出的日期对话框里选定日期（月从 0 起） */
	static void pickDate(int year, int month, int day) {
		// The cast fails if the latest dialog is not a date picker.
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the callbacks posted by the button, so the field text is set
		// before the caller's next assert.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void searchRefusesHalfAgeRangeAndFutureDates() throws Exception {
		final ResearchProjectSearchPatientActivity search = start(ResearchProjectSearchPatientActivity.class,
				new Intent().putExtra("projectId", projectId));
		click(search, R.id.search_tv_bigin);
		search.beginDateList.performItemClick(null, 3, 0);
		// Begin-age position 3 shows "20".
		assertEquals("20", ((TextView) search.findViewById(R.id.search_tv_bigin)).getText().toString());
		click(search, R.id.search_bt_patient);
		// A begin age without an end age is refused.
		assertEquals("请选择年龄范围", lastToast());
		click(search, R.id.search_tv_end);
		search.endDateList.performItemClick(null, 1, 0);
		click(search, R.id.search_bt_patient);
		// The end value at position 1 is rejected against the begin value, and the screen stays
		// open.
		assertEquals("请重新选择年龄范围", lastToast());
		assertFalse(search.isFinishing());

		click(search, R.id.search_tv_rz_end);
		pickDate(2999, 0, 1);
		assertEquals("请选择不大于当日的日期", lastToast());
		// A date after today is refused and the field is left empty.
		assertEquals("", ((TextView) search.findViewById(R.id.search_tv_rz_end)).getText().toString());
	}

	@Test
	public void enrolNewPatientAfterCheckingNameAndPhone() throws Exception {
		final ResearchProjectPatientActivity activity = open();
		click(activity, R.id.research_rl_request_patient);
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		final ResearchReqPatientActivity form = start(ResearchReqPatientActivity.class, request);
		// The request form loads the project's two queues.
		waitFor(() -> form.planList.size() == 2);
		String path = "/client/projectPatient/savePatientAndProjectPatient.do";
		click(form, R.id.patient_bt_patient);
		assertEquals("请输入患者名称", lastToast());
		type(form, R.id.patient_et_name, "赵六");
		type(form, R.id.patient_et_tell, "12345");
		click(form, R.id.patient_bt_patient);
		assertEquals("请输入正确的手机号", lastToast());
		// Both refusals happen before any save request reaches the server.
		assertEquals(0, server.requests(path));

		type(form, R.id.patient_et_tell, "13812345678");
		type(form, R.id.patient_et_cellPhone, "010-62345678");
		click(form, R.id.patient_tv_jxsj);
		// Month 5 is zero-based and is stored as month 06.
		pickDate(2024, 5, 18);
		type(form, R.id.patient_et_hzbm, "P-赵六");
		click(form, R.id.patient_rl_plan);
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.planListView)).performItemClick(null, 1, 0);
		((android.widget.RadioButton) form.findViewById(R.id.girl)).setChecked(true);
		click(form, R.id.patient_rl_birsday);
		pickDate(1972, 2, 8);
		type(form, R.id.et_age, "52");
		type(form, R.id.patient_et_BZ, "青霉素过敏");
		click(form, R.id.patient_bt_patient);
		waitFor(() -> form.isFinishing());
		assertEquals("保存成功", lastToast());
		returnResult(activity, request, form);
		// Four patients after the reload, with the new one listed first.
		waitFor(() -> activity.patients.size() == 4);

		Patient saved = activity.patients.get(0);
		assertEquals("赵六", saved.getPatientName());
		assertEquals("B队列", saved.getProjectPlanMainName());
		Map<String, Object> stored = server.research.projectPatient(projectId, saved.getId());
		assertEquals("2024-06-18", stored.get("joinProjectDateStr"));
		assertEquals("P-赵六", stored.get("patientNumber"));
		assertEquals("女", stored.get("sex"));
		assertEquals("13812345678", stored.get("cellphone"));
		assertEquals("010-62345678", stored.get("fixedCellPhone"));
		// Month 2 is stored as month 03.
		assertEquals("1972-03-08", stored.get("birthday"));
		assertEquals("52", stored.get("age"));
		assertEquals("青霉素过敏", stored.get("otherInfo"));
		// No type was chosen in the form, so the type name is stored empty.
		assertEquals("", stored.get("typeName"));
	}

	@Test
	public void longPressRemovesPatientOrTextsThem() throws Exception {
		final ResearchProjectPatientActivity activity = open();
		ListView list = (ListView) activity.findViewById(R.id.research_Pulldown);
		String lisi = activity.patients.get(1).getId();
		// Position 2 is the second patient, index 1, because of the header.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 0);
		activity.deleteText.performClick();
		waitFor(() -> activity.patients.size() == 2);
		assertEquals("删除成功", lastToast());
		assertEquals("[王五, 张三]", names(activity).toString());
		assertNull(server.research.projectPatient(projectId, lisi));

		// After the delete, position 1 is the patient enrolled without a phone, so texting is
		// refused.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
		activity.sendText.performClick();
		assertEquals("该患者没有手机号", lastToast());
		// Position 2 now holds the first patient enrolled, whose phone fills the smsto uri.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 0);
		activity.sendText.performClick();
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13012345678", sms.getDataString());
	}
}
