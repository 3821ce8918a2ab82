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

import standin.Account;

/** 标签管理：列出医生的标签，点击改名，长按删除 */
public class SetLableActivityTest extends StandInTestCase {

	@Test
	public void labelsAreRenamedAndDeleted() throws Exception {
		Account doctor = server.addAccount("13300133004", "pw133004", "冯医生");
		String stroke = server.addLabel(doctor.id(), "卒中");
		server.addLabel(doctor.id(), "癫痫");
		MainActivity main = start(MainActivity.class, LoginActivityTest.logIn("13300133004", "pw133004"));
		click(main, R.id.iv_title_right);
		final SetLableActivity labels = start(SetLableActivity.class, nextIntent(main, SetLableActivity.class));
		final ListView list = (ListView) labels.findViewById(R.id.setlable_lv_lable);
		waitFor(() -> labels.lables.size() == 2);

		list.performItemClick(null, 0, 0);
		Dialog rename = ShadowDialog.getLatestDialog();
		EditText name = (EditText) rename.findViewById(R.id.dialoginfo);
		assertEquals("卒中", name.getText().toString());
		name.setText("脑卒中");
		rename.findViewById(R.id.dialogOk).performClick();
		// 改名成功后标签从后台重新读出
		waitFor(() -> "脑卒中".equals(labels.lables.get(0).getLabelName()));
		assertEquals("修改成功", lastToast());

		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
		assertEquals("确定删除标签“癫痫”吗？",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogContent)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk).performClick();
		waitFor(() -> labels.lables.size() == 1);
		assertEquals(stroke, labels.lables.get(0).getId());
		assertEquals("删除成功", lastToast());
	}
}
