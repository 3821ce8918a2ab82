/*
 * Adds a lab attachment to a seeded visit through WriterCaseHistoryAddFileInfoActivity, setting
 * its date and remark. Two album photos are fed in as a result and uploaded, and one camera shot
 * is taken in EconCameraActivity. After saving, server must hold one attachment under the visit
 * with all three picture ids, and each id must point to an image whose bigImage upload exists.
 * Returning the result to WriterCaseUpdateFirstEndActivity must then show that attachment with its
 * three pictures. albumPhoto and albumResult are shared with
 * ManagePatientCaseHistoryUpdataInfoActivityTest.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.SysAlbumPicBean;
import com.fenvorio.neurology.bean.SysAlbumPicListBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;

/** 给病程记录加附件（医嘱/处方/化验/影像）：日期、备注、相册和相机的照片 */
public class WriterCaseHistoryAddFileInfoActivityTest extends CaseHistoryTestCase {

	/** 相册里的一张照片 */
	static String albumPhoto(Activity activity, String name) throws Exception {
		// Writes a small 40x30 JPEG at quality 90 into the activity's cache directory; the stream
		// is closed before the path is returned so the file is complete.
		File file = new File(activity.getCacheDir(), name);
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file.getPath();
	}

	/** 相册界面选好照片后交回的结果（SysAlbumPicClickListener，经 SysAlbumShowActivity 转交） */
	static Intent albumResult(String... paths) {
		// Wraps each path in a SysAlbumPicBean inside one list bean, put under KEY_SYSALBUM in the
		// order given.
		SysAlbumPicListBean list = new SysAlbumPicListBean();
		SysAlbumPicBean[] pics = new SysAlbumPicBean[paths.length];
		for (int i = 0; i < paths.length; i++) {
			pics[i] = new SysAlbumPicBean();
			pics[i].setPicPath(paths[i]);
		}
		list.setAlbumPicList(Arrays.asList(pics));
		return new Intent().putExtra("KEY_SYSALBUM", list);
	}

	@Test
	public void labReportIsSavedWithAlbumAndCameraPhotos() throws Exception {
		String visit = server.cases.addVisit(patientId, "复诊", "2015-03-08");
		final WriterCaseUpdateFirstEndActivity update = openOnlyVisit();
		// tv_type_huayan is the lab-report button; the saved type below is "化验" (lab).
		click(update, R.id.tv_type_huayan);
		Intent addIntent = nextIntent(update, WriterCaseHistoryAddFileInfoActivity.class);
		final WriterCaseHistoryAddFileInfoActivity add = start(WriterCaseHistoryAddFileInfoActivity.class, addIntent);

		click(add, R.id.caseinfo_tv_day);
		// A new attachment's date dialog opens on today's date.
		assertEquals(today(), pickDate(2015, 3, 9));
		click(add, R.id.caseinfo_tv_remark);
		Intent remarkIntent = nextIntent(add, InputEditActivity.class);
		InputEditActivity remark = start(InputEditActivity.class, remarkIntent);
		type(remark, R.id.et_content, "血常规正常");
		click(remark, R.id.iv_title_right);
		returnResult(add, remarkIntent, remark);

		// 相册：选的照片逐张上传
		click(add, R.id.casehistory_tv_selectpic);
		// Choosing a picture first reveals the chooser with the album and camera options.
		assertEquals(View.VISIBLE, add.priceLayout.getVisibility());
		click(add, R.id.caseinfo_ll_xiangc);
		Intent album = nextIntent(add, SysAlbumShowActivity.class);
		// The album screen's result is delivered directly, simulating a finished pick of two
		// photos.
		shadowOf(add).receiveResult(album, Activity.RESULT_OK, albumResult(albumPhoto(add, "a.jpg"), albumPhoto(add, "b.jpg")));
		// Both uploads must finish and the upload dialog must close before the next step.
		waitFor(() -> add.picList.size() == 2 && !add.uploadDialog.isShowing());

		// 相机：拍一张，完成
		click(add, R.id.casehistory_tv_selectpic);
		click(add, R.id.caseinfo_ll_paiz);
		Intent cameraIntent = nextIntent(add, EconCameraActivity.class);
		// Registers a back-facing camera so EconCameraActivity has one to open.
		ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, new Camera.CameraInfo());
		final EconCameraActivity camera = start(EconCameraActivity.class, cameraIntent);
		click(camera, R.id.ib_camera_paly);
		waitFor(() -> camera.pictures.size() == 1);
		click(camera, R.id.tv_ok);
		returnResult(add, cameraIntent, camera);
		// Two album photos plus one camera shot.
		assertEquals(3, add.picList.size());

		click(add, R.id.iv_title_right);
		waitFor(() -> add.isFinishing());
		List<String> files = server.cases.idsUnder(visit);
		// Saving creates exactly one attachment under the visit.
		assertEquals(1, files.size());
		Map<String, Object> file = server.cases.record(files.get(0));
		assertEquals("化验", file.get("courseDiseaseType"));
		assertEquals("2015-03-09", file.get("courseDiseaseTime"));
		assertEquals("血常规正常", file.get("remark"));
		assertEquals("courseDisease", file.get("relationType"));
		assertEquals(3, ((List<?>) file.get("picIds")).size());
		for (Object picId : (List<?>) file.get("picIds")) {
			// Each picture record's bigImage must resolve to an upload on server.
			assertTrue(server.upload(server.cases.record(picId.toString()).get("bigImage").toString()) != null);
		}

		returnResult(update, addIntent, add);
		// The returned result reloads the visit's files, and the new one shows all three pictures.
		waitFor(() -> update.files.size() == 1 && update.files.get(0).getDcPicList().size() == 3);
	}
}
