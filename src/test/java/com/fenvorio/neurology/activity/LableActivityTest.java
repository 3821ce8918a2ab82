/*
 * Tests LableActivity from the new-patient path with one label already chosen via tagids. It
 * checks that the preselected label is marked, and that finishing returns comma-joined ids and
 * names in list order. It then opens SetLableActivity from the same screen and deletes every label
 * by long press and confirm. On return it checks that a fresh label-list request was made and that
 * the grid ends up empty.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.Account;

/** 选标签：已选的标签打勾，完成时交回所选标签的 id 和名称 */
public class LableActivityTest extends StandInTestCase {
	/**
	 * Labels are added under this doctor's id.
	 */
	Account doctor;

	@Before
	public void logIn() throws Exception {
		doctor = server.addAccount("13300133005", "pw133005", "褚医生");
		LoginActivityTest.logIn("13300133005", "pw133005");
	}

	@Test
	public void picksLabelsKeepingThoseAlreadyChosen() throws Exception {
		String headache = server.addLabel(doctor.id(), "头痛");
		String epilepsy = server.addLabel(doctor.id(), "癫痫");
		server.addLabel(doctor.id(), "卒中");
		// 新患者页的“标签”（ManageReqPatientClickListener，request 120）
		final LableActivity labels = start(LableActivity.class, new Intent(RuntimeEnvironment.getApplication(), LableActivity.class)
				.putExtra("activity", "ManageReqPatientActivity").putExtra("tagids", headache));
		// Three labels were seeded; the one passed in tagids must come back already marked.
		waitFor(() -> labels.lables.size() == 3);
		assertTrue(labels.lables.get(0).isShow());
		GridView grid = (GridView) labels.findViewById(R.id.lable_lv_item);
		// A GridView has no header, so position 1 is the second label; with the first still
		// marked, two are now chosen.
		grid.performItemClick(null, 1, 1);
		click(labels, R.id.lable_bt_finish);
		assertTrue(labels.isFinishing());
		Intent result = shadowOf(labels).getResultIntent();
		// The result joins ids and names with commas in list order: headache, then epilepsy.
		assertEquals(headache + "," + epilepsy, result.getStringExtra("tasgID"));
		assertEquals("头痛,癫痫", result.getStringExtra("lableName"));

		// 到标签管理删掉全部标签，回来后格子里也空了
		click(labels, R.id.tv_title_right);
		Intent request = nextIntent(labels, SetLableActivity.class);
		final SetLableActivity settings = start(SetLableActivity.class, request);
		waitFor(() -> settings.lables.size() == 3);
		ListView list = (ListView) settings.findViewById(R.id.setlable_lv_lable);
		// Always deletes the row at position 0 and waits for the count to drop, 2, then 1, then 0.
		for (int left = 2; left >= 0; left--) {
			list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
			ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk).performClick();
			// Copied into a final local so the lambda can capture this pass's count.
			final int count = left;
			waitFor(() -> settings.lables.size() == count);
		}
		click(settings, R.id.iv_title_back);
		// The request count is read before the result is returned so the wait below can tell that
		// a new load happened.
		final int loads = server.requests("/client/labelSet/labelSetList.do");
		returnResult(labels, request, settings);
		waitFor(() -> server.requests("/client/labelSet/labelSetList.do") > loads && labels.lables.isEmpty());
		// Pending async work is finished, then the looper runs 100 ms so the grid lays out again
		// before its children are counted.
		finishAsyncTasks();
		// 下一帧重新排版
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(0, grid.getChildCount());
	}
}
