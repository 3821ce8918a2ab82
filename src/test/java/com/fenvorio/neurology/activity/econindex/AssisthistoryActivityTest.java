/*
 * Seeds three assist cases: two by the logged-in doctor and one by the colleague. It opens the
 * assist web page from the clinic tile and reaches its history through the title button. The
 * history must hold only the two own cases. Tapping one must start, for a result, the edit page
 * addressed by that case's id.
 */
package com.fenvorio.neurology.activity.econindex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.BrowserAssistActivity;

import org.junit.Test;

/** 辅助诊疗：诊所页的辅诊网页，右上角进入辅诊历史，点开一条再编辑 */
public class AssisthistoryActivityTest extends ClinicTestCase {

	@Test
	public void assistHistoryListsOwnCasesAndReopensOne() throws Exception {
		clinic.addAssistCase(me.id(), "吴九", "女", "50", "13011112222");
		String last = clinic.addAssistCase(me.id(), "郑十", "男", "40", "13033334444");
		clinic.addAssistCase(colleague.id(), "别人的患者", "男", "30", "");
		Intent add = openTile(R.id.main_rl_openclass, BrowserAssistActivity.class);
		assertEquals("/app/aid_diagnosis_add.html?did=" + me.id(), add.getStringExtra("KEY_URL"));
		BrowserAssistActivity assist = start(BrowserAssistActivity.class, add);
		click(assist, R.id.iv_title_right);
		final AssisthistoryActivity history = start(AssisthistoryActivity.class, nextIntent(assist, AssisthistoryActivity.class));
		waitFor(() -> history.patients.size() == 2);
		ListView list = (ListView) history.findViewById(R.id.lv_pull);
		// Row position 1 is the first data row, and the expected values are those of the last own
		// case added.
		assertEquals("郑十", rowText(list, 1, R.id.tv_nick));
		assertEquals("男 40岁", rowText(list, 1, R.id.tv_patientinfo));
		assertEquals("13033334444", rowText(list, 1, R.id.tv_phone));

		clickRow(list, 1);
		Intent edit = shadowOf(history).getNextStartedActivityForResult().intent;
		assertEquals("ASSISTHISTORY_ITEM", edit.getStringExtra("KEY_FROM_SOURCE"));
		assertEquals("/app/aid_diagnosis_edit.html?id=" + last, edit.getStringExtra("KEY_URL"));
	}
}
