package com.fenvorio.neurology.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.activity.LoginActivityTest;
import com.fenvorio.neurology.activity.MainActivity;
import com.fenvorio.neurology.activity.econindex.OpenClassItemActivity;
import com.fenvorio.neurology.activity.research.ResearchProjectListActivity;
import com.fenvorio.neurology.activity.research.ResearchProjectPatientActivity;
import com.fenvorio.neurology.bean.ResearchProject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.Account;

/** 医学研究页：我的项目、公开课的浏览和搜索 */
public class ResearchDoctorFragmentTest extends StandInTestCase {
	/**
	 * Owner of the projects the tests add; its phone and password are the login every test uses.
	 */
	Account doctor;

	@Before
	public void addDoctor() {
		doctor = server.addAccount("13300133000", "pw133000", "周医生");
	}

	/**
	 * The cast assumes the tab's fragment was added under the tag "research"; tests need the
	 * instance to reach its openClasses and projectList.
	 */
	ResearchDoctorFragment openResearchTab(MainActivity main) throws Exception {
		click(main, R.id.main_tab_research);
		return (ResearchDoctorFragment) main.getSupportFragmentManager().findFragmentByTag("research");
	}

	@Test
	public void myProjectsListAndOpenOneUnlessLocked() throws Exception {
		server.addProject(doctor.id(), "卒中随访研究", false);
		String locked = server.addProject(doctor.id(), "癫痫队列研究", false);
		server.research.lockProject(locked);
		// Belongs to another doctor, so it must stay out of this list; that is why the wait
		// expects 2 rather than 3.
		server.addProject(server.addAccount("13300133001", "pw", "吴医生").id(), "别人的项目", false);
		MainActivity main = start(MainActivity.class, LoginActivityTest.logIn("13300133000", "pw133000"));
		openResearchTab(main);
		waitFor(() -> ResearchDoctorFragment.researchProjects.size() == 2);
		ListView list = (ListView) main.findViewById(R.id.research_pull);
		assertEquals("卒中随访研究", ResearchDoctorFragment.researchProjects.get(0).getProjectName());

		// Row positions are offset by one from researchProjects: position 1 is get(0), so position
		// 2 is the locked project added second.
		list.performItemClick(null, 2, 0);
		assertEquals("锁定期项目不允许操作", lastToast());
		list.performItemClick(null, 1, 0);
		Intent intent = nextIntent(main, ResearchProjectPatientActivity.class);
		assertEquals("卒中随访研究", ((ResearchProject) intent.getSerializableExtra("project")).getProjectName());

		// 单独的“我的项目”页列出同样的项目
		final ResearchProjectListActivity projects = start(ResearchProjectListActivity.class, new Intent());
		// Here the list lives on the activity instance, and the lambda needs the final local.
		waitFor(() -> projects.projects.size() == 2);
		((ListView) projects.findViewById(R.id.research_pull)).performItemClick(null, 1, 0);
		intent = nextIntent(projects, ResearchProjectPatientActivity.class);
		assertEquals("卒中随访研究", ((ResearchProject) intent.getSerializableExtra("project")).getProjectName());
	}

	@Test
	public void releasedProjectsBrowseAndSearch() throws Exception {
		server.addProject(doctor.id(), "卒中公开课", true);
		String other = server.addProject(server.addAccount("13300133001", "pw", "吴医生").id(), "帕金森公开课", true);
		server.addProject(doctor.id(), "未发布的项目", false);
		MainActivity main = start(MainActivity.class, LoginActivityTest.logIn("13300133000", "pw133000"));
		final ResearchDoctorFragment fragment = openResearchTab(main);
		// The open-class view shows released projects of every doctor, so both open classes load
		// and the unreleased project does not.
		click(main, R.id.tv_openclass);
		waitFor(() -> fragment.openClasses.size() == 2);

		type(main, R.id.et_searchname, "帕金森");
		click(main, R.id.tv_gosearch);
		waitFor(() -> fragment.openClasses.size() == 1);
		ListView list = (ListView) main.findViewById(R.id.pull_openclass);
		// After the search, adapter position 1 is the only row left; its doctor line joins the
		// other doctor's name with the project's start date.
		assertEquals("发起人:吴医生 | " + fragment.openClasses.get(0).getStartDate(),
				((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_doctorinfo)).getText().toString());
		list.performItemClick(null, 1, 0);
		Intent intent = nextIntent(main, OpenClassItemActivity.class);
		assertEquals(other, intent.getStringExtra("projectId"));
		assertEquals("4", intent.getStringExtra("flag"));

		// Clearing the search reloads the unfiltered open classes.
		click(main, R.id.iv_clear);
		waitFor(() -> fragment.openClasses.size() == 2);
	}

	@Test
	public void failedPullsOfMyProjectsCanBeRepeated() throws Exception {
		// Twelve projects make a first page of 10 (the wait below) and leave 2 for load-more.
		for (int i = 1; i <= 12; i++) {
			server.addProject(doctor.id(), "研究项目" + i, false);
		}
		MainActivity main = start(MainActivity.class, LoginActivityTest.logIn("13300133000", "pw133000"));
		ResearchDoctorFragment fragment = openResearchTab(main);
		waitFor(() -> ResearchDoctorFragment.researchProjects.size() == 10);
		String path = "/client/research/getProjectListByDoctorId.do";
		// 后台出故障（答 500）时下拉刷新和加载更多报网络错误，恢复后再拉一次就能读到
		server.setFailing(path, true);
		fragment.projectList.startRefresh();
		finishAsyncTasks();
		assertEquals("网络连接失败，请稍后重试", lastToast());
		server.setFailing(path, false);
		fragment.projectList.startRefresh();
		finishAsyncTasks();
		assertEquals(3, server.requests(path));

		// Reset so that the next toast check can only see a toast raised by the failing load-more,
		// not the one from the refresh.
		ShadowToast.reset();
		server.setFailing(path, true);
		fragment.projectList.startLoadMore();
		finishAsyncTasks();
		assertEquals("网络连接失败，请稍后重试", lastToast());
		server.setFailing(path, false);
		fragment.projectList.startLoadMore();
		// Reaching 12 shows that the failed load-more did not move the page, so this call fetches
		// the last two.
		waitFor(() -> ResearchDoctorFragment.researchProjects.size() == 12);
	}
}
