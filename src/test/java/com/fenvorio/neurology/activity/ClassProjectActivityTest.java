/*
 * Tests ClassProjectActivity, the project picker opened from patient filtering. It lists only the
 * logged-in doctor's projects and marks the one passed as projectid with a check icon. It finishes
 * with result code 1 and the tapped project's name.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.Account;

/** 患者筛选用的项目选择页：选一个科研项目 */
public class ClassProjectActivityTest extends StandInTestCase {
	Account doctor;

	@Before
	public void logIn() throws Exception {
		doctor = server.addAccount("13300133004", "pw133004", "陈医生");
		LoginActivityTest.logIn("13300133004", "pw133004");
	}

	@Test
	public void picksOneOfTheDoctorsProjects() throws Exception {
		// Two projects belong to this doctor and one to another owner; only the first two may be
		// listed.
		server.addProject(doctor.id(), "帕金森病队列研究", false);
		String chosen = server.addProject(doctor.id(), "癫痫长期随访研究", false);
		server.addProject("someone-else", "别人的项目", false);
		// 患者筛选页已选了一个项目时带上它（SearchPageClickListener，request 150）
		final ClassProjectActivity picker = start(ClassProjectActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ClassProjectActivity.class).putExtra("projectid", chosen));
		// An adapter count of exactly 2 shows the other owner's project was left out.
		final ListView list = (ListView) picker.findViewById(R.id.project_lv);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		View second = list.getAdapter().getView(1, null, list);
		// Rows follow the order the projects were added, so row 1 is the chosen project with its
		// check visible and row 0's check is gone.
		assertEquals(View.VISIBLE, second.findViewById(R.id.project_iv_check).getVisibility());
		assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.project_iv_check).getVisibility());
		// Both projects were added with false, and the detail line ends with " | 自由 | " and the
		// owner's name.
		assertTrue(((TextView) second.findViewById(R.id.project_tv_other)).getText().toString().endsWith(" | 自由 | 陈医生"));

		// The view passed is row 1 but the position is 0, and the result carries the first
		// project's name, so the pick follows the position, not the view.
		list.performItemClick(second, 0, 0);
		assertTrue(picker.isFinishing());
		assertEquals(1, shadowOf(picker).getResultCode());
		assertEquals("帕金森病队列研究", shadowOf(picker).getResultIntent().getStringExtra("projectname"));
	}
}
