/*
 * Tests doctor certification, reached from the clinic tab banner. The form needs a captcha, an SMS
 * code, a department and a ward picked on their list screens, and three uploaded certificate
 * photos before save.do is called. The @Before step logs in an account whose doctor map has type
 * "3" and registerType "0" and opens the clinic tab. Helpers repeat the banner tap, the form
 * filling and one camera round trip. After submission the banner must reopen the screen in
 * "notClick" mode, filled from what the server stored.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.MediaStoreStandIn;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import standin.Account;

/** 医生认证（申请开通门诊）：图形码和短信验证码、科室病区、拍三张证件照上传、提交，之后审核中的资料可查看 */
public class ApplyCopyOfActivityTest extends StandInTestCase {
	static final String PHONE = "13100131000";
	/**
	 * Path of the save request; the second test checks that it received no calls.
	 */
	static final String SAVE = "/client/registerDoctor/save.do";

	Account doctor;
	MainActivity main;

	@Before
	public void openClinicTab() throws Exception {
		// 已注册、尚未实名认证的医生
		doctor = server.addAccount(PHONE, "pw131000", "吴医生");
		// These doctor fields make the clinic tab show the not-yet-certified banner asserted at
		// the end of this method.
		doctor.doctor.put("type", "3");
		doctor.doctor.put("registerType", "0");
		doctor.doctor.put("deptName", "神经内科");
		main = start(MainActivity.class, LoginActivityTest.logIn(PHONE, "pw131000"));
		click(main, R.id.main_tab_clinic);
		assertEquals("您尚未通过实名认证，现在去认证",
				((TextView) main.findViewById(R.id.main_tv_openecon)).getText().toString());
	}

	/** 点诊所页的认证提示条，打开认证页（ClinicClickListener 给的 intent） */
	ShadowActivity.IntentForResult openFromBanner() throws Exception {
		// The banner starts the screen for a result, so the request is kept: its intent both
		// starts ApplyCopyOfActivity and later routes that activity's result back to main.
		click(main, R.id.main_ll_open);
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(ApplyCopyOfActivity.class.getName(), request.intent.getComponent().getClassName());
		return request;
	}

	/**
	 * Fills only the title, certificate number and hospital fields, the male radio button and the
	 * regaster_cb_check box. Captcha, SMS code, department, ward and photos are left to each
	 * caller.
	 */
	static void fillForm(ApplyCopyOfActivity activity) {
		type(activity, R.id.regaster_et_zhicheng, "副主任医师");
		type(activity, R.id.regaster_et_zhicheng_number, "110420160318");
		type(activity, R.id.regaster_et_econ, "北京协和医院");
		activity.findViewById(R.id.register_boy).performClick();
		activity.findViewById(R.id.regaster_cb_check).performClick();
	}

	static void takePhoto(ApplyCopyOfActivity activity, MediaStoreStandIn media) throws Exception {
		GridView grid = (GridView) activity.findViewById(R.id.gv_image);
		// The last grid cell is the add cell, so clicking count - 1 opens the picture dialog
		// however many photos already fill the earlier cells.
		grid.performItemClick(null, grid.getCount() - 1, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.takePictureBtn).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The app passes an output Uri in EXTRA_OUTPUT. MediaStoreStandIn maps that Uri to a file,
		// and a 1600x1200 JPEG is written there before the OK result is delivered with no data, as
		// a camera does when given EXTRA_OUTPUT.
		File photo = media.file((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
	}

	@Test
	public void submitsCertificationWithThreePhotosThenShowsItUnderReview() throws Exception {
		MediaStoreStandIn media = MediaStoreStandIn.install();
		ShadowActivity.IntentForResult request = openFromBanner();
		final ApplyCopyOfActivity activity = start(ApplyCopyOfActivity.class, request.intent);
		// The activity loads a captcha under a session id; the test waits until both the id and
		// the server's captcha text for it exist, so it can type the answer.
		waitFor(() -> activity.sessionId != null && server.captchaText(activity.sessionId) != null);
		assertEquals(PHONE, ((TextView) activity.findViewById(R.id.regaster_et_phone)).getText().toString());
		assertEquals("吴医生", ((TextView) activity.findViewById(R.id.regaster_et_nick)).getText().toString());

		type(activity, R.id.regaster_et_YZ, server.captchaText(activity.sessionId));
		click(activity, R.id.register_tv_code);
		// Requesting the SMS code follows the typed captcha; the code is then read back from the
		// server for this phone.
		waitFor(() -> server.lastSmsCode(PHONE) != null);
		type(activity, R.id.regaster_et_YZnumber, server.lastSmsCode(PHONE));
		fillForm(activity);

		click(activity, R.id.rl_dept);
		Intent deptRequest = nextIntent(activity, DeptListActivity.class);
		final DeptListActivity depts = start(DeptListActivity.class, deptRequest);
		waitFor(() -> !depts.depts.isEmpty());
		((ListView) depts.findViewById(R.id.lv_pulldown)).performItemClick(null, 1, 0);
		// The saved deptId is later compared with depts.get(0), so clicking list position 1 picks
		// the first department. returnResult delivers the picker's result to the form under its
		// original request.
		returnResult(activity, deptRequest, depts);
		click(activity, R.id.rl_lesion);
		Intent wardRequest = nextIntent(activity, LesionListActivity.class);
		final LesionListActivity wards = start(LesionListActivity.class, wardRequest);
		waitFor(() -> !wards.items.isEmpty());
		((ListView) wards.findViewById(R.id.lv_pulldown)).performItemClick(null, 1, 0);
		// The ward is picked the same way, and position 1 again matches wards.items.get(0) in the
		// assertions below.
		returnResult(activity, wardRequest, wards);

		// 证件照三张：点“添加”格，拍照，相机把照片写到应用给的文件里，应用上传
		for (int i = 1; i <= 3; i++) {
			// Each photo must get a picId from its upload before the next shot, so imageList index
			// i - 1 belongs to the i-th photo. The copy into uploaded is needed because the lambda
			// cannot capture the changing loop variable i.
			takePhoto(activity, media);
			final int uploaded = i;
			waitFor(() -> activity.imageList.get(uploaded - 1).getPicId() != null);
		}
		assertEquals(3, activity.imageList.size());

		click(activity, R.id.regaster_bt_regaster);
		// Saving ends in alertDialog. By then the server account holds sex "男" from register_boy
		// and the chosen department id, ward id and ward name.
		waitFor(() -> activity.alertDialog != null && activity.alertDialog.isShowing());
		assertEquals("3", doctor.get("type"));
		assertEquals("男", doctor.get("sexual"));
		assertEquals(depts.depts.get(0).getDeptId(), doctor.get("deptId"));
		assertEquals(wards.items.get(0).getId(), doctor.get("patientAreaId"));
		assertEquals(wards.items.get(0).getName(), doctor.get("patientAreaName"));
		activity.dialogOkButton.performClick();
		// Confirming the dialog finishes the screen with RESULT_OK, and the application's cached
		// doctor keeps type "3".
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("3", EconApplication.getInstance().getDoctor().getType());

		// 回到诊所页：提示条改为审核中，再点开是不可编辑的已交资料，照片取自替身
		returnResult(main, request.intent, activity);
		// Delivering the result to main switches the banner to the under-review text.
		assertEquals("您的资料已成功提交,后台审核中",
				((TextView) main.findViewById(R.id.main_tv_openecon)).getText().toString());
		// 下次登录后再点开：性别等取自后台存下的资料
		main = start(MainActivity.class, LoginActivityTest.logIn(PHONE, "pw131000"));
		// A fresh login reloads the doctor from the server, so the reopened screen shows stored
		// data rather than the form still held in memory.
		click(main, R.id.main_tab_clinic);
		Intent review = openFromBanner().intent;
		assertEquals("notClick", review.getStringExtra("todo"));
		final ApplyCopyOfActivity submitted = start(ApplyCopyOfActivity.class, review);
		waitFor(() -> submitted.imageList.size() == 3);
		assertEquals("110420160318",
				((TextView) submitted.findViewById(R.id.regaster_et_zhicheng_number)).getText().toString());
		assertEquals(wards.items.get(0).getName(), ((TextView) submitted.findViewById(R.id.tv_lesion)).getText().toString());
		// server.upload returns bytes for a stored path, so a non-null result shows the thumbnail
		// path refers to an upload the server holds.
		assertNotNull(server.upload(submitted.imageList.get(0).getSmallImage()));
		assertFalse(submitted.findViewById(R.id.regaster_et_nick).isEnabled());
		assertTrue(((RadioButton) submitted.findViewById(R.id.register_boy)).isChecked());
	}

	@Test
	public void withoutAllThreePhotosNothingIsSent() throws Exception {
		// No captcha, department, ward or photos are given here. The submit stops at the photo
		// check with its toast and never sends a save.do request.
		final ApplyCopyOfActivity activity = start(ApplyCopyOfActivity.class, openFromBanner().intent);
		type(activity, R.id.regaster_et_YZnumber, "123456");
		fillForm(activity);
		click(activity, R.id.regaster_bt_regaster);
		assertEquals("请上传证件图片，以便快速加入我们", lastToast());
		assertEquals(0, server.requests(SAVE));
	}
}
