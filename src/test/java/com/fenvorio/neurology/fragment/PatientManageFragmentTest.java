package com.fenvorio.neurology.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.activity.LableActivity;
import com.fenvorio.neurology.activity.LoginActivityTest;
import com.fenvorio.neurology.activity.MainActivity;
import com.fenvorio.neurology.activity.ManageItemPatientActivity;
import com.fenvorio.neurology.activity.ManagePatientSearchActivity;
import com.fenvorio.neurology.bean.LableBean;
import com.fenvorio.neurology.bean.Patient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.Account;

/** 我的患者：分页与刷新、搜索筛选、按标签筛选、打开患者详情 */
public class PatientManageFragmentTest extends StandInTestCase {
	Account doctor;
	int phones;

	@Before
	public void addDoctor() {
		doctor = server.addAccount("13300133000", "pw133000", "周医生");
	}

	/** 登录后的患者标签页，等第一页加载完 */
	static PatientManageFragment open(String phone, String password) throws Exception {
		MainActivity main = start(MainActivity.class, LoginActivityTest.logIn(phone, password));
		final PatientManageFragment fragment = (PatientManageFragment) main.getSupportFragmentManager()
				.findFragmentByTag("MyDepartments");
		waitFor(() -> !fragment.patients.isEmpty()
				|| fragment.getActivity().findViewById(R.id.manage_iv_noresult).getVisibility() == View.VISIBLE);
		return fragment;
	}

	/** 关注了医生的患者，连同 keyValues 给出的其他资料；答患者 id */
	String patient(String name, String sex, String age, String... keyValues) {
		String id = server.addPatient(doctor.id(), name, sex, age, "1390013" + (9000 + phones++));
		Map<String, Object> record = server.patientArea.patient(id);
		for (int i = 0; i < keyValues.length; i += 2) {
			record.put(keyValues[i], keyValues[i + 1]);
		}
		return id;
	}

	static List<String> names(PatientManageFragment fragment) {
		List<String> names = new ArrayList<String>();
		for (Patient patient : fragment.patients) {
			names.add(patient.getPatientName());
		}
		return names;
	}

	@Test
	public void listPagesOnPullUpAndRefreshesOnPullDown() throws Exception {
		for (int i = 1; i <= 12; i++) {
			patient("患者" + i, "男", "50");
		}
		final PatientManageFragment fragment = open("13300133000", "pw133000");
		waitFor(() -> fragment.patients.size() == 10);
		assertEquals("患者12", fragment.patients.get(0).getPatientName());
		fragment.patientListView.startLoadMore();
		waitFor(() -> fragment.patients.size() == 12);
		assertEquals("患者1", fragment.patients.get(11).getPatientName());

		patient("新患者", "女", "30");
		fragment.patientListView.startRefresh();
		waitFor(() -> "新患者".equals(fragment.patients.get(0).getPatientName()));
		assertEquals(10, fragment.patients.size());
	}

	@Test
	public void searchFiltersByNameDiseaseAgeSexLabelAndProject() throws Exception {
		String label = server.addLabel(doctor.id(), "高血压");
		String project = server.addProject(doctor.id(), "癫痫随访", false);
		for (String id : new String[] { patient("王明亮", "男", "30", "goodEntityName", "癫痫", "tagIds", label),
				patient("王明", "女", "56", "goodEntityName", "癫痫", "tagIds", label),
				patient("王明", "男", "56", "goodEntityName", "帕金森病", "tagIds", label),
				patient("王明", "男", "56", "goodEntityName", "癫痫"),
				patient("李明", "男", "56", "goodEntityName", "癫痫", "tagIds", label) }) {
			server.patientArea.addToProject(project, id);
		}
		String target = patient("王明", "男", "56", "goodEntityName", "癫痫", "tagIds", label);
		server.patientArea.addToProject(project, target);
		patient("王明", "男", "56", "goodEntityName", "癫痫", "tagIds", label);
		final PatientManageFragment fragment = open("13300133000", "pw133000");
		waitFor(() -> fragment.patients.size() == 7);
		Activity main = fragment.getActivity();

		click(main, R.id.manage_tv_search);
		IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		ManagePatientSearchActivity search = start(ManagePatientSearchActivity.class, request.intent);
		type(search, R.id.manage_et_reqname, "王明");
		type(search, R.id.search_et_reqendity, "癫痫");
		pickAge(search, R.id.search_tv_bigin, "50");
		pickAge(search, R.id.search_tv_end, "60");
		click(search, R.id.register_boy);

		click(search, R.id.search_rl_lable);
		IntentForResult labels = shadowOf(search).getNextStartedActivityForResult();
		assertEquals(140, labels.requestCode);
		final LableActivity lable = start(LableActivity.class, labels.intent);
		final GridView grid = (GridView) lable.findViewById(R.id.lable_lv_item);
		waitFor(() -> grid.getAdapter().getCount() == 1);
		grid.performItemClick(null, 0, 0);
		click(lable, R.id.lable_bt_finish);
		returnResult(search, labels.intent, lable);

		// 课题项目页（医学研究的界面）选好后按 ResearchProjectItemListener 的方式返回
		click(search, R.id.search_rl_classproject);
		IntentForResult projects = shadowOf(search).getNextStartedActivityForResult();
		assertEquals(150, projects.requestCode);
		shadowOf(search).receiveResult(projects.intent, 1,
				new Intent().putExtra("projectid", project).putExtra("projectname", "癫痫随访"));

		click(search, R.id.search_bt_patient);
		assertTrue(search.isFinishing());
		returnResult(main, request.intent, search);
		waitFor(() -> fragment.patients.size() == 1);
		assertEquals(target, fragment.patients.get(0).getPatientId());
	}

	/** 点开年龄下拉框，选一项 */
	static void pickAge(Activity search, int id, String age) {
		click(search, id);
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		list.performItemClick(null, Integer.parseInt(age) / 5 - 1, 0);
	}

	@Test
	public void agesOutOfOrderAreRefused() throws Exception {
		PatientManageFragment fragment = open("13300133000", "pw133000");
		click(fragment.getActivity(), R.id.manage_tv_search);
		ManagePatientSearchActivity search = start(ManagePatientSearchActivity.class,
				shadowOf(fragment.getActivity()).getNextStartedActivityForResult().intent);
		pickAge(search, R.id.search_tv_bigin, "60");
		click(search, R.id.search_bt_patient);
		assertEquals("请选择年龄范围", lastToast());
		pickAge(search, R.id.search_tv_end, "50");
		click(search, R.id.search_bt_patient);
		assertEquals("请重新选择年龄范围", lastToast());
		assertTrue(!search.isFinishing());
	}

	@Test
	public void labelFilterShowsLabelledPatientsThenAllAgain() throws Exception {
		String label = server.addLabel(doctor.id(), "脑卒中");
		server.addLabel(doctor.id(), "随访中");
		patient("赵一", "男", "60", "tagIds", label);
		patient("钱二", "女", "40");
		final PatientManageFragment fragment = open("13300133000", "pw133000");
		waitFor(() -> fragment.patients.size() == 2);
		Activity main = fragment.getActivity();

		final LableActivity lable = pickLabels(main);
		final GridView grid = (GridView) lable.findViewById(R.id.lable_lv_item);
		waitFor(() -> grid.getAdapter().getCount() == 2);
		assertEquals("脑卒中", ((LableBean) grid.getAdapter().getItem(0)).getLabelName());
		grid.performItemClick(null, 0, 0);
		click(lable, R.id.lable_bt_finish);
		assertEquals(1, shadowOf(lable).getResultCode());
		returnResult(main, shadowOf(main).getNextStartedActivityForResult().intent, lable);
		waitFor(() -> names(fragment).equals(Arrays.asList("赵一")));

		// 全部患者：标签取消选中，结果 10
		final LableActivity all = pickLabels(main);
		waitFor(() -> ((GridView) all.findViewById(R.id.lable_lv_item)).getAdapter().getCount() == 2);
		click(all, R.id.lable_rl_allable);
		click(all, R.id.lable_bt_finish);
		assertEquals(10, shadowOf(all).getResultCode());
		returnResult(main, shadowOf(main).getNextStartedActivityForResult().intent, all);
		waitFor(() -> fragment.patients.size() == 2);
	}

	LableActivity pickLabels(Activity main) {
		click(main, R.id.manage_tv_lable);
		Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
		assertEquals("MyManageFragment", intent.getStringExtra("activity"));
		return start(LableActivity.class, intent);
	}

	@Test
	public void tappingAPatientOpensItsDetail() throws Exception {
		String id = patient("孙三", "男", "70");
		final PatientManageFragment fragment = open("13300133000", "pw133000");
		waitFor(() -> fragment.patients.size() == 1);
		fragment.patientListView.performItemClick(null, 1, 0);
		Intent detail = shadowOf(fragment.getActivity()).getNextStartedActivity();
		assertEquals(ManageItemPatientActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(id, ((Patient) detail.getSerializableExtra("patient")).getPatientId());
	}
}
