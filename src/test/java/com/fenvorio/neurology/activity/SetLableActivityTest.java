/*
 * Manages a logged-in doctor's labels on a screen opened from the main screen's title icon. Labels
 * are added through a dialog, renamed by tapping a row and deleted by long-pressing one and
 * confirming. Each step waits on `labels.lables`, which the screen reloads after each change.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 标签管理：添加标签，列出医生的标签，点击改名，长按删除 */
public class SetLableActivityTest extends StandInTestCase {

	@Test
	public void labelsAreAddedRenamedAndDeleted() throws Exception {
		server.addAccount("13300133004", "pw133004", "冯医生");
		MainActivity main = start(MainActivity.class, LoginActivityTest.logIn("13300133004", "pw133004"));
		click(main, R.id.iv_title_right);
		final SetLableActivity labels = start(SetLableActivity.class, nextIntent(main, SetLableActivity.class));
		final ListView list = (ListView) labels.findViewById(R.id.setlable_lv_lable);
		String[] names = { "卒中", "癫痫" };
		for (int i = 0; i < names.length; i++) {
			click(labels, R.id.tv_title_right);
			// `getLatestDialog` gives the dialog the click just opened, so the add dialog must be
			// read before anything else opens one.
			Dialog add = ShadowDialog.getLatestDialog();
			assertEquals("添加标签", ((TextView) add.findViewById(R.id.dialogTitle)).getText().toString());
			((EditText) add.findViewById(R.id.dialoginfo)).setText(names[i]);
			add.findViewById(R.id.dialogOk).performClick();
			// A final copy of the expected count is needed because the lambda can't capture the
			// changing loop variable.
			final int added = i + 1;
			waitFor(() -> labels.lables.size() == added);
			assertEquals(names[i], labels.lables.get(i).getLabelName());
		}
		assertEquals("添加成功", lastToast());
		// The first label's id is kept to prove that deleting the second leaves it in place.
		String stroke = labels.lables.get(0).getId();

		list.performItemClick(null, 0, 0);
		Dialog rename = ShadowDialog.getLatestDialog();
		EditText name = (EditText) rename.findViewById(R.id.dialoginfo);
		assertEquals("卒中", name.getText().toString());
		name.setText("脑卒中");
		rename.findViewById(R.id.dialogOk).performClick();
		// 改名成功后标签从后台重新读出
		waitFor(() -> "脑卒中".equals(labels.lables.get(0).getLabelName()));
		assertEquals("修改成功", lastToast());

		// Calls the long-click listener directly at position 1, the second label.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
		assertEquals("确定删除标签“癫痫”吗？",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogContent)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk).performClick();
		waitFor(() -> labels.lables.size() == 1);
		assertEquals(stroke, labels.lables.get(0).getId());
		assertEquals("删除成功", lastToast());
	}
}
