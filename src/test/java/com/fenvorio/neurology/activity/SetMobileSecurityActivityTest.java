/*
 * Tests the doctor's profile screen, reached from the main screen's drawer, and the screens it
 * opens. `open()` logs the doctor in and clears the record of activities started for result, so
 * later checks see only what the profile screen starts. `pick()` drives the shared list screen
 * used for ward, province, hospital and title, choosing a row by its name. The tests then wait for
 * the server account and the application's cached doctor to change. Other tests cover the avatar
 * from camera or album through a crop step, the password change, and the phone change with captcha
 * and SMS code.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.MediaStoreStandIn;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.Account;

/** 个人资料：选科室、病区、省份、医院、职称；换头像；改密码；换手机号 */
public class SetMobileSecurityActivityTest extends StandInTestCase {
	static final String PHONE = "13300133002";
	/**
	 * The account created for each test, read to see what the profile screen saved on the server.
	 */
	Account doctor;

	@Before
	public void addDoctor() {
		doctor = server.addAccount(PHONE, "pw133002", "郑医生");
	}

	/** 登录后从抽屉的“个人资料”一行打开 */
	SetMobileSecurityActivity open() throws Exception {
		MainActivity main = start(MainActivity.class, LoginActivityTest.logIn(PHONE, "pw133002"));
		click(main, R.id.iv_title_menu);
		click(main, R.id.fragmentset_rl_myshelf);
		// The profile intent is read first, and the loop below then takes one recorded
		// start-for-result per call until none remain.
		Intent intent = nextIntent(main, SetMobileSecurityActivity.class);
		// 已启动的界面记录是全进程共用的，取掉之前的，下面只看资料页启动的
		while (shadowOf(main).getNextStartedActivityForResult() != null) {
		}
		return start(SetMobileSecurityActivity.class, intent);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** 点一行打开病区、省份、医院或职称列表，选中名为 name 的一项交回 */
	void pick(SetMobileSecurityActivity profile, int rowId, String name) throws Exception {
		click(profile, rowId);
		Intent request = nextIntent(profile, LesionListActivity.class);
		final LesionListActivity list = start(LesionListActivity.class, request);
		waitFor(() -> !list.items.isEmpty());
		int index = 0;
		// Scans for the named item, and a name not in the list makes `get` throw an out-of-bounds
		// exception.
		while (!name.equals(list.items.get(index).getName())) {
			index++;
		}
		((ListView) list.findViewById(R.id.lv_pulldown)).performItemClick(null, index + 1, 0);
		// The clicked position is the item index plus one, the same offset the other list pickers
		// expect.
		returnResult(profile, request, list);
	}

	@Test
	public void pickersChangeDeptWardProvinceHospitalAndTitle() throws Exception {
		SetMobileSecurityActivity profile = open();
		click(profile, R.id.rl_dept);
		Intent deptRequest = nextIntent(profile, DeptListActivity.class);
		final DeptListActivity depts = start(DeptListActivity.class, deptRequest);
		// At least two departments are needed because position 2 picks the second one.
		waitFor(() -> depts.depts.size() > 1);
		((ListView) depts.findViewById(R.id.lv_pulldown)).performItemClick(null, 2, 0);
		returnResult(profile, deptRequest, depts);
		// The cached doctor's dept id changes after the save, so waiting on it places the asserts
		// after the update.
		waitFor(() -> "102".equals(EconApplication.getInstance().getDoctor().getDeptId()));
		assertEquals("神经外科", doctor.get("deptName"));
		assertEquals("神经外科", text(profile, R.id.tv_dept));

		pick(profile, R.id.rl_lesion, "神经内科二病区");
		waitFor(() -> "神经内科二病区".equals(doctor.get("patientAreaName")));
		pick(profile, R.id.ll_sf, "上海市");
		waitFor(() -> "上海市".equals(doctor.get("province")));
		// 医院按刚选的省份列出
		pick(profile, R.id.rl_host, "复旦大学附属华山医院");
		waitFor(() -> "复旦大学附属华山医院".equals(doctor.get("hospitalName")));
		pick(profile, R.id.ll_zc, "副主任医师");
		waitFor(() -> "副主任医师".equals(EconApplication.getInstance().getDoctor().getProfessionalRanksName()));
		assertEquals("副主任医师", doctor.get("professionalRanksName"));
		assertEquals("修改成功", lastToast());
		assertEquals("复旦大学附属华山医院", EconApplication.getInstance().getDoctor().getHospitalName());
		assertEquals("副主任医师", text(profile, R.id.tv_zc));
	}

	/**
	 * A 200x200 bitmap of one colour serves as the cropped camera picture and the album file.
	 */
	static Bitmap photo(int color) {
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	@Test
	public void avatarFromAlbumOrCameraIsCroppedAndUploaded() throws Exception {
		// `media.add` later registers the album file and gives back the Uri that the pick result
		// carries.
		MediaStoreStandIn media = MediaStoreStandIn.install();
		SetMobileSecurityActivity profile = open();
		// 拍照：照片存在 econ/temp.jpg，交给系统裁剪后上传
		click(profile, R.id.usermeassage_rl_top);
		// The dialog opened by the avatar row offers camera and album buttons.
		ShadowDialog.getLatestDialog().findViewById(R.id.takePictureBtn).performClick();
		IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// A camera result with no data is enough, because the crop request is expected to point at
		// the fixed `econ/temp.jpg` file.
		shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
		IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "econ/temp.jpg")), crop.intent.getData());
		// The crop result carries the bitmap under `data`, and the screen uploads it.
		shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo(Color.RED)));
		waitFor(() -> "头像修改成功".equals(lastToast()));
		// The server's new `picUrl` must match the cached doctor's and name a stored upload.
		assertEquals(doctor.get("picUrl"), EconApplication.getInstance().getDoctor().getPicUrl());
		assertNotNull(server.upload(doctor.get("picUrl")));

		// 相册：选中的图片先读出，同样裁剪
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
		// The album picture is written as JPEG at quality 90 into the cache dir so the screen can
		// read it back through its media Uri.
		FileOutputStream out = new FileOutputStream(file);
		photo(Color.BLUE).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		click(profile, R.id.usermeassage_rl_top);
		ShadowDialog.getLatestDialog().findViewById(R.id.albumSelectBtn).performClick();
		IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		Uri picked = media.add(file);
		shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		// The picked image is read in the background, so the test waits for the crop request to
		// appear.
		waitFor(() -> shadowOf(profile).peekNextStartedActivityForResult() != null);
		crop = shadowOf(profile).getNextStartedActivityForResult();
		// The album path uses an explicit crop action with the picked Uri as its data.
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(picked, crop.intent.getData());

	}

	@Test
	public void passwordChangeNeedsTheOldPasswordAndIsSaved() throws Exception {
		SetMobileSecurityActivity profile = open();
		click(profile, R.id.setuser_rl_updatepassword);
		final SetuserpasswordActivity password = start(SetuserpasswordActivity.class,
				nextIntent(profile, SetuserpasswordActivity.class));
		type(password, R.id.setuser_et_oldepassword, "pw133002");
		click(password, R.id.setuser_bt_updatepassword);
		// With only the old password filled, the empty new password is refused at once.
		assertEquals("请填写密码", lastToast());

		type(password, R.id.setuser_et_oldepassword, "wrong");
		type(password, R.id.setuser_et_newpassword, "new133002");
		click(password, R.id.setuser_bt_updatepassword);
		// This check is awaited, so its answer comes back asynchronously, and the screen stays
		// open afterwards.
		waitFor(() -> "原密码错误".equals(lastToast()));
		assertFalse(password.isFinishing());

		type(password, R.id.setuser_et_oldepassword, "pw133002");
		click(password, R.id.setuser_bt_updatepassword);
		waitFor(() -> password.isFinishing());
		assertEquals("new133002", doctor.password);
		// The new password is also stored in preferences under `pwd`.
		assertEquals("new133002", PreferenceHelper.getInstance(password).getString("pwd", ""));
	}

	@Test
	public void phoneChangeNeedsCaptchaSmsCodeAndPassword() throws Exception {
		SetMobileSecurityActivity profile = open();
		click(profile, R.id.setuser_rl_updatetell);
		final SetusertellActivity tell = start(SetusertellActivity.class, nextIntent(profile, SetusertellActivity.class));
		// Waits for a captcha id that the server can answer, as registration does.
		waitFor(() -> tell.captchaId != null && server.captchaText(tell.captchaId) != null);
		type(tell, R.id.setuser_et_tell, "13900139002");
		type(tell, R.id.regaster_et_YZ, server.captchaText(tell.captchaId));
		click(tell, R.id.setuser_tv_code);
		// The send is awaited by its toast, and only then does the server hold the SMS code read
		// next.
		waitFor(() -> "验证码已发送，请注意查收短信".equals(lastToast()));
		type(tell, R.id.setuser_et_code, server.lastSmsCode("13900139002"));

		type(tell, R.id.setuser_et_password, "wrong");
		click(tell, R.id.bt_setuser_setuserico);
		// A wrong password is refused with no wait, before any request finishes.
		assertEquals("密码错误,请重新填写密码.", lastToast());

		type(tell, R.id.setuser_et_password, "pw133002");
		click(tell, R.id.bt_setuser_setuserico);
		waitFor(() -> tell.isFinishing());
		assertEquals("13900139002", EconApplication.getInstance().getDoctor().getContactway());
		// The account moves: the old phone no longer finds it, and the new phone finds the same
		// account.
		assertNull(server.account(PHONE));
		assertEquals(doctor, server.account("13900139002"));
	}
}
