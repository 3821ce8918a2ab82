/*
 * Opens the list picker the way the profile screen does, with a task extra that selects which list
 * to load and an optional province. It waits for the server's items, clicks a row, and reads the
 * ID and name the picker returns as its result. It covers provinces, hospitals within a province
 * narrowed by a search, and ranks.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 从服务器列表里选一项：省份、省内医院（可搜索）、职称，如资料界面打开它那样（MobileSecurityClickListener） */
public class LesionListActivityTest extends StandInTestCase {

	static LesionListActivity open(String task, String province) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LesionListActivity.class).putExtra("TODO_TASK", task);
		if (province != null) {
			intent.putExtra("province", province);
		}
		final LesionListActivity list = start(LesionListActivity.class, intent);
		// Items load asynchronously; clicking before the list fills would hit an empty adapter.
		waitFor(() -> !list.items.isEmpty());
		return list;
	}

	/**
	 * Joins the returned ID and name with a space so that one assertion checks both extras, as in
	 * "401 主任医师".
	 */
	static String pick(LesionListActivity list, int row) {
		((ListView) list.findViewById(R.id.lv_pulldown)).performItemClick(null, row, 0);
		// A click that did not set RESULT_OK fails here, before the extras are read.
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		Intent result = shadowOf(list).getResultIntent();
		return result.getStringExtra("ID") + " " + result.getStringExtra("name");
	}

	@Test
	public void provinceHospitalAndRankArePicked() throws Exception {
		LesionListActivity provinces = open("sf", null);
		assertEquals("选择省份", ((TextView) provinces.findViewById(R.id.tv_cernn_text)).getText().toString());
		assertEquals("11 北京市", pick(provinces, 1));

		final LesionListActivity hospitals = open("yy", "北京市");
		assertEquals("选择医院", ((TextView) hospitals.findViewById(R.id.tv_cernn_text)).getText().toString());
		type(hospitals, R.id.et_searchname, "天坛");
		click(hospitals, R.id.tv_gosearch);
		// The search reloads the items. Waiting for exactly one item ensures the click picks the
		// match and not a row left over from the unfiltered list.
		waitFor(() -> hospitals.items.size() == 1);
		assertEquals("301 首都医科大学附属北京天坛医院", pick(hospitals, 1));

		LesionListActivity ranks = open("zc", null);
		assertEquals("401 主任医师", pick(ranks, 1));
	}
}
