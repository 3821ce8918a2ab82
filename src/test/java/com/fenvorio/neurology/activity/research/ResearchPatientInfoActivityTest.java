package com.fenvorio.neurology.activity.research;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.activity.LoginActivityTest;
import com.fenvorio.neurology.activity.ProjectPlanQuestionActivity;
import com.fenvorio.neurology.activity.econindex.DifficultCaseStartActivity;
import com.fenvorio.neurology.activity.econindex.GroupConsultationStartActivity;
import com.fenvorio.neurology.activity.econindex.PatientCaseItemActivity;
import com.fenvorio.neurology.activity.econindex.ReferralStartActivity;
import com.fenvorio.neurology.bean.Plan;

import org.junit.Before;
import org.junit.Test;

import java.util.Map;

import standin.Account;

/** 项目患者的计划和病程、加随访计划、发起转诊会诊难例、基础信息的查看和修改 */
public class ResearchPatientInfoActivityTest extends StandInTestCase {
	Account doctor;
	String projectId;
	String patientId;

	@Before
	public void addProjectPatient() throws Exception {
		doctor = server.addAccount("13300133000", "pw133000", "周医生");
		projectId = server.addProject(doctor.id(), "卒中随访研究", false);
		String queue = server.research.addPlanMain(projectId, "A队列", "A", "首诊", "随访一个月");
		patientId = server.addPatient(doctor.id(), "张三", "男", "45", "13012345678");
		server.research.addProjectPatient(projectId, patientId, doctor.id(), queue, "P-001", "2024-01-10");
		LoginActivityTest.logIn("13300133000", "pw133000");
	}

	/** 从项目的患者列表点开第 row 行的患者 */
	static ResearchPatientInfoActivity openPatient(String projectId, int row) throws Exception {
		final ResearchProjectPatientActivity patients = ResearchProjectPatientActivityTest.openProject(projectId, "");
		waitFor(() -> patients.patients.size() >= row);
		((ListView) patients.findViewById(R.id.research_Pulldown)).performItemClick(null, row, 0);
		return start(ResearchPatientInfoActivity.class, nextIntent(patients, ResearchPatientInfoActivity.class));
	}

	@Test
	public void plansAreAddedAndReferralConsultationDifficultCaseStart() throws Exception {
		final ResearchPatientInfoActivity info = openPatient(projectId, 1);
		assertEquals("项目阶段", ((TextView) info.findViewById(R.id.tv_cernn_text)).getText().toString());
		assertEquals("男 45岁", ((TextView) info.findViewById(R.id.tv_manage_shuoming)).getText().toString());
		waitFor(() -> server.requests("/client/project/getProjectPlanList.do") == 1);
		assertEquals(0, info.planList.size());

		click(info, R.id.tv_plan_add);
		Intent request = shadowOf(info).getNextStartedActivityForResult().intent;
		final ProjectPlanAddActivity add = start(ProjectPlanAddActivity.class, request);
		waitFor(() -> ProjectPlanAddActivity.planList.size() == 2);
		click(add, R.id.patient_bt_ok);
		assertEquals("请选择计划", lastToast());
		ListView plans = (ListView) add.findViewById(R.id.research_pull);
		plans.performItemClick(null, 0, 0);
		plans.performItemClick(null, 1, 0);
		click(add, R.id.patient_bt_ok);
		waitFor(() -> add.isFinishing());
		returnResult(info, request, add);
		waitFor(() -> info.planList.size() == 2);
		assertEquals("随访一个月", info.planList.get(1).getProjectName());
		Map<String, Object> stored = server.research.projectPatient(projectId, patientId);
		assertEquals(2, server.research.plans((String) stored.get("projectPatientId")).size());

		ListView list = (ListView) info.findViewById(R.id.listview);
		list.performItemClick(null, 0, 0);
		Intent item = nextIntent(info, PatientCaseItemActivity.class);
		assertEquals(stored.get("projectPatientId"), item.getStringExtra("infoId"));
		assertEquals("首诊", ((Plan) item.getSerializableExtra("plan")).getProjectName());

		click(info, R.id.iv_title_right);
		info.popupItemOne.performClick();
		assertEquals(patientId, nextIntent(info, ReferralStartActivity.class).getStringExtra("patientId"));
		info.popupItemTwo.performClick();
		assertEquals(projectId, nextIntent(info, GroupConsultationStartActivity.class).getStringExtra("projectId"));
		info.popupItemThree.performClick();
		assertEquals(stored.get("projectPatientId"),
				nextIntent(info, DifficultCaseStartActivity.class).getStringExtra("ProjectPatientId"));
	}

	@Test
	public void otherDoctorsPatientIsReadOnlyAndProjectWithoutQueuesKeepsCourseRecords() throws Exception {
		String project = server.addProject(doctor.id(), "头痛登记", false);
		Account colleague = server.addAccount("13300133001", "pw", "吴医生");
		String other = server.addPatient(colleague.id(), "钱七", "女", "33", "");
		server.research.addProjectPatient(project, other, colleague.id(), "", "P-002", "2024-02-02");
		ResearchPatientInfoActivity info = openPatient(project, 1);
		assertEquals("患者病程", ((TextView) info.findViewById(R.id.tv_cernn_text)).getText().toString());
		click(info, R.id.tv_plan_add);
		assertEquals("授权项目只能修改本人添加患者信息", lastToast());
		info.popupItemOne.performClick();
		assertEquals("授权项目只能修改本人添加患者信息", lastToast());
		assertEquals(null, shadowOf(info).getNextStartedActivity());

		String own = server.addPatient(doctor.id(), "孙八", "男", "50", "");
		server.research.addProjectPatient(project, own, doctor.id(), "", "P-003", "2024-02-03");
		info = openPatient(project, 1);
		assertEquals("孙八", ((TextView) info.findViewById(R.id.tv_manage_nick)).getText().toString());
		click(info, R.id.tv_plan_add);
		Intent intent = nextIntent(info, ProjectPlanQuestionActivity.class);
		assertEquals("0", intent.getStringExtra("have"));
		assertEquals(own, intent.getStringExtra("PatientId"));
	}

	@Test
	public void basicInformationIsShownAndSaved() throws Exception {
		final ResearchPatientInfoActivity info = openPatient(projectId, 1);
		click(info, R.id.rl_patient_info);
		Intent request = shadowOf(info).getNextStartedActivityForResult().intent;
		final ResearchPatientOtherInfoActivity form = start(ResearchPatientOtherInfoActivity.class, request);
		waitFor(() -> "张三".equals(((TextView) form.findViewById(R.id.patient_et_reqname)).getText().toString()));
		assertEquals("P-001", ((TextView) form.findViewById(R.id.patient_et_hzbh)).getText().toString());
		assertEquals("2024-01-10", ((TextView) form.findViewById(R.id.patient_et_jixian)).getText().toString());

		type(form, R.id.patient_et_reqname, "张三丰");
		type(form, R.id.patient_et_age, "46");
		type(form, R.id.patient_et_dhh, "010-62345678");
		click(form, R.id.patient_tv_XL);
		form.educationListView.performItemClick(null, 4, 0);
		assertEquals("本科", ((TextView) form.findViewById(R.id.patient_tv_XL)).getText().toString());
		click(form, R.id.tv_title_right);
		waitFor(() -> form.isFinishing());
		assertEquals("保存成功", lastToast());
		returnResult(info, request, form);
		assertEquals("张三丰", ((TextView) info.findViewById(R.id.tv_manage_nick)).getText().toString());
		assertEquals("男 46岁", ((TextView) info.findViewById(R.id.tv_manage_shuoming)).getText().toString());

		Map<String, Object> stored = server.research.projectPatient(projectId, patientId);
		assertEquals("张三丰", stored.get("patientName"));
		assertEquals("010-62345678", stored.get("fixedCellPhone"));
		assertEquals("ed5", stored.get("degreeId"));
	}
}
