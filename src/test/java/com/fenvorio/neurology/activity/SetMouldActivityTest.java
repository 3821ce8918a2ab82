/*
 * Covers quick-reply templates reached from the settings hub. The list screen is built with an
 * `ActivityController` so `pause().resume()` can run its refresh after each change. A template is
 * created and then edited in the same editor screen. The server's template list for the doctor is
 * checked after the edit and after the delete.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fenvorio.neurology.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

/** 快捷回复模板：没有时的提示，新建、修改、长按删除 */
public class SetMouldActivityTest extends ServiceSettingsTestCase {

	@Test
	public void templatesAreAddedEditedAndDeleted() throws Exception {
		MyServiceSetActivity hub = open();
		click(hub, R.id.service_rl_mould);
		ActivityController<SetMouldActivity> controller = Robolectric
				.buildActivity(SetMouldActivity.class, nextIntent(hub, SetMouldActivity.class)).setup();
		final SetMouldActivity mould = controller.get();
		// With no templates yet, the screen shows this prompt toast.
		waitFor(() -> "等你来、添加快捷回复".equals(lastToast()));

		click(mould, R.id.set_iv_addmould);
		Intent addRequest = nextIntent(mould, SetMouldAddActivity.class);
		final SetMouldAddActivity add = start(SetMouldAddActivity.class, addRequest);
		// A new template opens the editor with the create title.
		assertEquals(add.getString(R.string.set_response_create), text(add, R.id.tv_cernn_text));
		type(add, R.id.set_et_mouldadd, "请按时服药，两周后复诊。");
		click(add, R.id.tv_title_right);
		waitFor(() -> add.isFinishing());
		// Returning the editor's result to the list precedes the pause and resume that reload
		// `mouldList`.
		returnResult(mould, addRequest, add);
		controller.pause().resume();
		waitFor(() -> mould.mouldList.size() == 1);

		// 点一条取出全文来改
		final ListView list = (ListView) mould.findViewById(R.id.set_lv_mould);
		list.performItemClick(null, 0, 0);
		// The tap fetches the full text in the background, so the editor start is awaited rather
		// than read at once.
		Intent editRequest = waitForStart(mould, SetMouldAddActivity.class);
		assertEquals("请按时服药，两周后复诊。", editRequest.getStringExtra("content"));
		final SetMouldAddActivity edit = start(SetMouldAddActivity.class, editRequest);
		type(edit, R.id.set_et_mouldadd, "请按时服药，一周后复诊。");
		click(edit, R.id.tv_title_right);
		waitFor(() -> edit.isFinishing());
		assertEquals(Arrays.asList("请按时服药，一周后复诊。"), server.settings.templates(doctor.id()));
		controller.pause().resume();
		waitFor(() -> "请按时服药，一周后复诊。".equals(mould.mouldList.get(0).getContent()));

		// 长按显出删除按钮，点它删除
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		// The long-press makes the delete icon visible, and a fresh row view from the adapter is
		// used to reach it.
		View row = list.getAdapter().getView(0, null, list);
		View delete = row.findViewById(R.id.mould_iv_deldte);
		assertTrue(delete.getVisibility() == View.VISIBLE);
		delete.performClick();
		waitFor(() -> mould.mouldList.isEmpty());
		assertEquals(Collections.emptyList(), server.settings.templates(doctor.id()));
	}
}
