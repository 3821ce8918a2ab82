/*
 * Sets up paid text consultation from the settings hub: the switch, a price from a spinner, the
 * daily count and the hours. The first test turns it on and checks each saved field. The second
 * starts from an enabled doctor, shows that an empty count is refused, then turns it off and
 * checks that the fields are cleared.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.Spinner;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 图文咨询设置：开关、价格、每日人数、时段 */
public class SetPiceActivityTest extends ServiceSettingsTestCase {

	SetPiceActivity openPice(MyServiceSetActivity hub) {
		click(hub, R.id.service_rl_pice);
		return start(SetPiceActivity.class, nextIntent(hub, SetPiceActivity.class));
	}

	@Test
	public void turningOnSavesPriceQuotaAndHours() throws Exception {
		// The spinner's prices come from this comma-separated range, so selection 1 below saves
		// 50.
		doctor.doctor.put("rangeConsultPrice", "20,50,100");
		MyServiceSetActivity hub = open();
		final SetPiceActivity pice = openPice(hub);
		click(pice, R.id.setpice_iv_liettle_white);
		// Turning the switch on fills a default count of 10.
		assertEquals("10", text(pice, R.id.setpice_et_max));
		type(pice, R.id.setpice_et_max, "15");
		((Spinner) pice.findViewById(R.id.setpic_spinner)).setSelection(1);
		click(pice, R.id.setpice_tv_begintime);
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(9, 30);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("09:30", text(pice, R.id.setpice_tv_begintime));
		click(pice, R.id.setpice_bt_patient);
		waitFor(() -> pice.isFinishing());
		assertEquals(true, doctor.doctor.get("consultFlag"));
		assertEquals("50", doctor.get("consultPrice"));
		assertEquals("15", doctor.get("consultTotal"));
		assertEquals("09:30", doctor.get("consultBeginTime"));
		// The end time was never picked and is saved as 20:00.
		assertEquals("20:00", doctor.get("consultEndTime"));
		hub.onResume();
		assertEquals("已开通 50元/次", text(hub, R.id.service_tv_pice));
	}

	@Test
	public void turningOffClearsTheSettingsAndAnEmptyQuotaIsRefused() throws Exception {
		doctor.doctor.put("consultFlag", true);
		doctor.doctor.put("consultPrice", "0");
		doctor.doctor.put("consultTotal", "8");
		doctor.doctor.put("consultBeginTime", "08:00");
		doctor.doctor.put("consultEndTime", "18:00");
		final SetPiceActivity pice = openPice(open());
		assertEquals("8", text(pice, R.id.setpice_et_max));
		// The empty count is tried while the service is still on, so the refusal applies to an
		// enabled setting.
		type(pice, R.id.setpice_et_max, "");
		click(pice, R.id.setpice_bt_patient);
		assertEquals("请输入咨询次数", lastToast());
		assertFalse(pice.isFinishing());

		// Clicking the switch on an enabled doctor turns it off, and saving then clears the count
		// and hours.
		click(pice, R.id.setpice_iv_liettle_white);
		click(pice, R.id.setpice_bt_patient);
		waitFor(() -> pice.isFinishing());
		assertEquals(false, doctor.doctor.get("consultFlag"));
		assertEquals("", doctor.get("consultTotal"));
		assertEquals("", doctor.get("consultBeginTime"));
		assertFalse(EconApplication.getInstance().getDoctor().isConsultFlag());
	}
}
