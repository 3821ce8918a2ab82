/*
 * Tests EconCameraActivity. A back camera is registered with ShadowCamera, and the surface
 * callbacks are fired by hand so the activity can attach its preview. One shutter press must
 * upload a picture, and "完成" must return it inside a HealthFileDCBean under "dcBean" with
 * RESULT_OK.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.bean.HealthFileDCBean;
import com.fenvorio.neurology.bean.HealthFileDCPicBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;

/** 拍照：后置相机预览，按快门上传照片，点“完成”把照片交回打开相机的界面 */
public class EconCameraActivityTest extends StandInTestCase {

	@Test
	public void picturesTakenAreUploadedAndReturnedToTheCaller() throws Exception {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		// Registers camera 0 as back-facing, so a search for the back camera finds it.
		ShadowCamera.addCameraInfo(0, back);
		// 病程资料页点“拍照”（FileInfoClickListener 的 intent，请求码 101）
		final EconCameraActivity camera = start(EconCameraActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), EconCameraActivity.class));
		SurfaceView surface = (SurfaceView) camera.findViewById(R.id.surfaceView);
		// Calls surfaceCreated on every callback the activity registered; the assertion below
		// checks that this holder became the camera's preview display.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getHolder());
		}
		// The camera field is private, so it is read through reflection.
		Field device = EconCameraActivity.class.getDeclaredField("camera");
		device.setAccessible(true);
		assertSame(surface.getHolder(), shadowOf((Camera) device.get(camera)).getPreviewDisplay());
		click(camera, R.id.ib_camera_paly);
		waitFor(() -> camera.pictures.size() == 1);
		click(camera, R.id.tv_ok);

		assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
		HealthFileDCBean result = (HealthFileDCBean) shadowOf(camera).getResultIntent().getSerializableExtra("dcBean");
		HealthFileDCPicBean picture = result.getDcPicList().get(0);
		// For a fresh picture, picId equals id, and the big image path must exist on the server
		// with content.
		assertEquals(picture.getId(), picture.getPicId());
		assertTrue(server.upload(picture.getBigImage()).length > 0);
	}
}
