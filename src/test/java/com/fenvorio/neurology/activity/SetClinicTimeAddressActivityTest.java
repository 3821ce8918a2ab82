/*
 * Walks the weekly visit-hours screen reached from the settings hub. It switches visibility on,
 * then creates, edits and removes half-day slots through separate morning and afternoon editor
 * screens. Each change is checked in `server.settings`, keyed by doctor id, weekday string and
 * half, with "0" for morning and "1" for afternoon as used here. After each editor closes, the
 * test calls `onResume` on the week screen and waits until `timeList` shows the saved value.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fenvorio.neurology.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** 出诊时间：显示开关，每周各天上午、下午的时段新建、修改、删除 */
public class SetClinicTimeAddressActivityTest extends ServiceSettingsTestCase {

	/** 点列表第 day 天（0 为星期日）的上午或下午，答打开编辑界面的 intent */
	static Intent tapHalfDay(SetClinicTimeAddressActivity time, int day, int halfId, Class<? extends android.app.Activity> screen) {
		// Asks the adapter for a new row view for the given day and clicks its morning or
		// afternoon view, so the row need not be on screen; the click then starts the editor.
		ListView list = (ListView) time.findViewById(R.id.setclinic_lv_time);
		View row = list.getAdapter().getView(day, null, list);
		row.findViewById(halfId).performClick();
		return nextIntent(time, screen);
	}

	static void pickTime(int hour, int minute) {
		// Uses the most recent dialog, so it must follow right after the click that opens a time
		// picker; `updateTime` then the positive button hand the time to the screen.
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void halfDaysAreSavedUpdatedAndDeleted() throws Exception {
		// The hospital name seeds the default address that the new-slot editor shows below.
		doctor.doctor.put("hospitalName", "北京协和医院");
		MyServiceSetActivity hub = open();
		click(hub, R.id.service_rl_time);
		final SetClinicTimeAddressActivity time = start(SetClinicTimeAddressActivity.class,
				nextIntent(hub, SetClinicTimeAddressActivity.class));
		// Seven rows, one per weekday, must be loaded before any row can be tapped.
		waitFor(() -> time.timeList.size() == 7);
		click(time, R.id.setclinic_cb_selector);
		waitFor(() -> "设置成功".equals(lastToast()));
		assertTrue(server.settings.visitShown(doctor.id()));

		// 星期一上午：新建，地点默认为医院，开始时间不能晚于 12 点
		Intent request = tapHalfDay(time, 1, R.id.clinic_rl_morning, SetClinicTimeAddressAmActivity.class);
		assertEquals("save", request.getStringExtra("TODO"));
		final SetClinicTimeAddressAmActivity am = start(SetClinicTimeAddressAmActivity.class, request);
		assertEquals("北京协和医院", text(am, R.id.clinic_et_TAadress));
		assertFalse(am.findViewById(R.id.clinic_bt_DL).isShown());
		click(am, R.id.set_tv_begintime);
		// 13:00 is refused with a toast, so the start is left as it was, and the saved slot below
		// reads 08:00 - 12:00.
		pickTime(13, 0);
		assertEquals("开始时间应小于12:00", lastToast());
		type(am, R.id.clinic_et_TAdeltal_adress, "门诊楼三层");
		click(am, R.id.clinic_bt_TA);
		waitFor(() -> am.isFinishing());
		assertEquals("08:00 - 12:00", server.settings.visit(doctor.id(), "1", "0").get("visitTime"));
		time.onResume();
		waitFor(() -> "08:00 - 12:00".equals(time.timeList.get(1).getMorning_time()));

		// 再点开是修改：改结束时间
		request = tapHalfDay(time, 1, R.id.clinic_rl_morning, SetClinicTimeAddressAmActivity.class);
		assertEquals("update", request.getStringExtra("TODO"));
		final SetClinicTimeAddressAmActivity update = start(SetClinicTimeAddressAmActivity.class, request);
		assertEquals("门诊楼三层", text(update, R.id.clinic_et_TAdeltal_adress));
		click(update, R.id.set_tv_endtime);
		// Only the end changes, from 12:00 to 11:30, and the detail address is expected to be
		// kept.
		pickTime(11, 30);
		click(update, R.id.clinic_bt_TA);
		waitFor(() -> update.isFinishing());
		Map<String, Object> visit = server.settings.visit(doctor.id(), "1", "0");
		assertEquals("08:00 - 11:30", visit.get("visitTime"));
		assertEquals("门诊楼三层", visit.get("visitAddress"));

		// 星期三下午：新建后删除
		time.onResume();
		waitFor(() -> "08:00 - 11:30".equals(time.timeList.get(1).getMorning_time()));
		final SetClinicTimeAddressPmActivity pm = start(SetClinicTimeAddressPmActivity.class,
				tapHalfDay(time, 3, R.id.clinic_rl_afternoon, SetClinicTimeAddressPmActivity.class));
		type(pm, R.id.clinic_et_TAadress, "特需门诊");
		click(pm, R.id.clinic_bt_TA);
		waitFor(() -> pm.isFinishing());
		assertEquals("特需门诊", server.settings.visit(doctor.id(), "3", "1").get("visitPlace"));
		time.onResume();
		waitFor(() -> "特需门诊".equals(time.timeList.get(3).getAfternoon_address()));
		final SetClinicTimeAddressPmActivity delete = start(SetClinicTimeAddressPmActivity.class,
				tapHalfDay(time, 3, R.id.clinic_rl_afternoon, SetClinicTimeAddressPmActivity.class));
		// Unlike the new morning slot, an existing slot's editor shows the delete button.
		assertTrue(delete.findViewById(R.id.clinic_bt_DL).getVisibility() == View.VISIBLE);
		click(delete, R.id.clinic_bt_DL);
		waitFor(() -> delete.isFinishing());
		// Deleting removes the entry, so the lookup gives null rather than an empty map.
		assertNull(server.settings.visit(doctor.id(), "3", "1"));
	}
}
