/*
 * Exercises the advanced doctor-search conditions screen and the entity picker it opens. The app
 * is first started through its launcher intent, so the splash screen fills the local entity table.
 * The test then sets a name, a hospital, a rank, a province, a department and one entity. It
 * checks that all of them come back in the finishing screen's result intent.
 */
package com.fenvorio.neurology.activity.econindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.DeptListActivity;
import com.fenvorio.neurology.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 医生高级搜索的条件（医生搜索页的“高级搜索”打开）与病种选择 */
public class DoctorSearchConditionActivityTest extends ClinicTestCase {

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** 应用启动（启动页把病种表存进本地库）后登录 */
	void loginWithEntities() throws Exception {
		android.app.Application app = RuntimeEnvironment.getApplication();
		start(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// Polls the local entity_table until at least one row exists. The cursor is closed on
		// every poll, so none are left open between checks.
		waitFor(() -> {
			android.database.Cursor cursor = EconApplication.getInstance().getManager().query("entity_table",
					new String[] { "entity_id" }, null, null, null, null, null);
			int count = cursor.getCount();
			cursor.close();
			return count > 0;
		});
		openClinic();
	}

	@Test
	public void conditionsComeBackToTheDoctorSearch() throws Exception {
		loginWithEntities();
		final DoctorSearchConditionActivity activity = start(DoctorSearchConditionActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DoctorSearchConditionActivity.class));
		// The rank and province lists are null until created, so the test waits before clicking
		// their rows.
		waitFor(() -> activity.resultList != null && activity.selectedList != null);
		type(activity, R.id.et_nick, "王");
		type(activity, R.id.et_hospital, "天坛");
		click(activity, R.id.tv_ZC);
		// Row 1 of resultList gives the rank expected here, while the province list is clicked at
		// row 0.
		clickRow(activity.resultList, 1);
		assertEquals("副主任医师", text(activity, R.id.tv_ZC));
		click(activity, R.id.tv_SF);
		clickRow(activity.selectedList, 0);
		assertEquals("北京市", text(activity, R.id.tv_SF));
		click(activity, R.id.ll_dept);
		answer(activity, DeptListActivity.class, new Intent().putExtra("ID", "101").putExtra("deptname", "神经内科"));

		click(activity, R.id.tv_bingzhong);
		Intent request = nextIntent(activity, SearchEntityNameActivity.class);
		final SearchEntityNameActivity picker = start(SearchEntityNameActivity.class, request);
		assertEquals("擅长病种", text(picker, R.id.tv_cernn_text));
		click(picker, R.id.tv_title_right);
		// Confirming with no entity chosen is refused.
		assertEquals("请选择主症", lastToast());
		ExpandableListView groups = (ExpandableListView) picker.findViewById(R.id.set_el_entity_item);
		assertEquals("脑血管病", picker.typeList.get(0).getParamName());
		type(picker, R.id.et_searchname, "出血");
		click(picker, R.id.tv_gosearch);
		// Searching narrows the first group to two entities. With the group at flat position 0,
		// its children sit at positions 1 and 2.
		assertEquals(2, picker.typeList.get(0).getEntitynames().size());
		groups.expandGroup(0);
		// 单选：后点的取代先点的
		groups.performItemClick(null, 1, 0);
		// The child at flat position 2 is the one kept, giving entity id "604".
		groups.performItemClick(null, 2, 0);
		click(picker, R.id.tv_title_right);
		assertTrue(picker.isFinishing());
		assertEquals("604", shadowOf(picker).getResultIntent().getStringExtra("tityid"));
		String entityName = shadowOf(picker).getResultIntent().getStringExtra("entityname");
		assertEquals("蛛网膜下腔出血", entityName);
		// Feeding the picker's result back writes the entity name into the conditions screen.
		shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals(entityName, text(activity, R.id.tv_bingzhong));

		click(activity, R.id.bt_search);
		assertTrue(activity.isFinishing());
		Intent result = shadowOf(activity).getResultIntent();
		// The test expects RESULT_CANCELED here, while the conditions still travel in the result
		// intent's extras.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertEquals("王", result.getStringExtra("doctorName"));
		assertEquals("天坛", result.getStringExtra("hospitalName"));
		assertEquals("神经内科", result.getStringExtra("deptName"));
		assertEquals("北京市", result.getStringExtra("province"));
		assertEquals("副主任医师", result.getStringExtra("professionalRanksName"));
		assertEquals(entityName, result.getStringExtra("docEntityName"));
		// The entity id goes back as docEntityids and equals what the picker returned.
		assertEquals(shadowOf(picker).getResultIntent().getStringExtra("tityid"), result.getStringExtra("docEntityids"));
	}
}
