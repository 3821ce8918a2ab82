/*
 * Checks the disease picker, which lists disease groups stored locally when the app starts.
 * `launch()` runs the splash screen and waits for rows in `entity_table`, which the picker reads.
 * The first test saves the choices to the doctor. The second opens the screen with a `forresult`
 * extra so it returns the choices to its caller instead.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ExpandableListView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 擅长病种：在启动时入库的疾病里勾选，保存到医生资料，或作为选择器交回给调用的界面 */
public class SetDocEntityNameActivityTest extends ServiceSettingsTestCase {

	/** 应用启动：欢迎页把疾病标签存进本地的 entity_table */
	void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		start(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		waitFor(() -> {
			// The cursor is closed on each poll so repeated checks don't leave it open, and the
			// wait ends once any disease row exists.
			Cursor cursor = EconApplication.getInstance().getManager().query("entity_table", null, null, null, null, null, null);
			int count = cursor.getCount();
			cursor.close();
			return count > 0;
		});
	}

	/** 点开的第一组（脑血管病）的第一项是脑梗死 */
	static void tapFirstDisease(SetDocEntityNameActivity entity) {
		ExpandableListView list = (ExpandableListView) entity.findViewById(R.id.set_el_entity_item);
		assertEquals("脑血管病", entity.typeList.get(0).getParamName());
		// Position 1 selects the first disease of the first group, and the asserts expect its id
		// 601 to join the preselected ids.
		list.performItemClick(null, 1, 0);
	}

	@Test
	public void chosenDiseasesAreSavedToTheDoctor() throws Exception {
		doctor.doctor.put("goodEntityIds", "605");
		doctor.doctor.put("docEntityName", "癫痫");
		launch();
		MyServiceSetActivity hub = open();
		click(hub, R.id.service_rl_entity);
		final SetDocEntityNameActivity entity = start(SetDocEntityNameActivity.class,
				nextIntent(hub, SetDocEntityNameActivity.class));
		// Id 605, preselected through the doctor's `goodEntityIds`, shows as checked as the first
		// item of the second group.
		assertTrue(entity.typeList.get(1).getEntitynames().get(0).isCheck());
		tapFirstDisease(entity);
		click(entity, R.id.tv_title_right);
		waitFor(() -> entity.isFinishing());
		// Ids and names are each joined by commas, and the server record, the cached doctor and
		// the hub summary must all agree.
		assertEquals("601,605", doctor.get("goodEntityIds"));
		assertEquals("脑梗死,癫痫", doctor.get("docEntityName"));
		assertEquals("601,605", EconApplication.getInstance().getDoctor().getGoodEntityIds());
		hub.onResume();
		assertEquals("脑梗死,癫痫", text(hub, R.id.service_tv_entity));
	}

	@Test
	public void pickerReturnsTheChosenDiseasesToItsCaller() throws Exception {
		launch();
		open();
		// 患者资料页选病种时的 intent
		Intent intent = new Intent(main, SetDocEntityNameActivity.class);
		intent.putExtra("Entityids", "612");
		intent.putExtra("forresult", "SetDocEntityNameActivity");
		SetDocEntityNameActivity entity = start(SetDocEntityNameActivity.class, intent);
		tapFirstDisease(entity);
		click(entity, R.id.tv_title_right);
		// In picker mode the screen finishes with result code 2, ids under `tityid` and names
		// under `entityname`, and the doctor's record stays untouched.
		assertEquals(2, shadowOf(entity).getResultCode());
		assertEquals("601,612", shadowOf(entity).getResultIntent().getStringExtra("tityid"));
		assertEquals("脑梗死,偏头痛", shadowOf(entity).getResultIntent().getStringExtra("entityname"));
		assertEquals(null, doctor.doctor.get("goodEntityIds"));
	}
}
