/*
 * Drives the phone-album picker end to end. Photos are seeded into two buckets, and the album
 * screen must list two albums. A click on one album opens the picture screen with that album's id,
 * and one checked picture is sent back. The picture screen's result is passed to the album screen
 * by hand, which must then finish with RESULT_OK and a KEY_SYSALBUM list of one picture.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.bean.SysAlbumBean;
import com.fenvorio.neurology.bean.SysAlbumPicListBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** 从手机相册选照片：相册列表 → 相册里的照片 → 勾选后交回打开相册的界面 */
public class SysAlbumShowActivityTest extends StandInTestCase {

	@Test
	public void albumsOfThePhoneListedAndCheckedPicturesReturnedToTheCaller() throws Exception {
		EconConversationActivityTest.addPhoto("Camera", "a.jpg");
		EconConversationActivityTest.addPhoto("Camera", "b.jpg");
		EconConversationActivityTest.addPhoto("Screenshots", "c.jpg");
		// 病程资料页点“相册”（FileInfoClickListener 的 intent，请求码 100）
		final SysAlbumShowActivity albums = start(SysAlbumShowActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SysAlbumShowActivity.class));
		waitFor(() -> albums.albumList.size() == 2);
		// The test does not fix the album order, so the index of the Camera album is looked up.
		// The same index is passed below as the click position.
		int camera = "Camera".equals(albums.albumList.get(0).getDirName()) ? 0 : 1;
		SysAlbumBean album = albums.albumList.get(camera);
		assertEquals(2, album.getAlbumCount());

		ListView list = (ListView) albums.findViewById(R.id.sysAlbumListView);
		list.performItemClick(null, camera, camera);
		ShadowActivity.IntentForResult open = shadowOf(albums).getNextStartedActivityForResult();
		assertEquals(album.getDirId(), open.intent.getStringExtra("KEY_ID"));
		final SysAlbumPicSelectActivity pictures = start(SysAlbumPicSelectActivity.class, open.intent);
		waitFor(() -> pictures.picList.size() == 2);
		GridView grid = (GridView) pictures.findViewById(R.id.sysAlbumPicGridView);
		// Position 1 checks the second of the two pictures, which is why the assertions compare
		// the returned path with picList entry 1.
		grid.performItemClick(null, 1, 1);
		click(pictures, R.id.iv_title_right);

		// Delivers the picture screen's result to the album screen, which is expected to pass it
		// on to its own caller and finish.
		returnResult(albums, open.intent, pictures);
		assertTrue(albums.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(albums).getResultCode());
		SysAlbumPicListBean picked = (SysAlbumPicListBean) shadowOf(albums).getResultIntent()
				.getSerializableExtra("KEY_SYSALBUM");
		assertEquals(1, picked.getAlbumPicList().size());
		assertEquals(pictures.picList.get(1).getPicPath(), picked.getAlbumPicList().get(0).getPicPath());
		assertTrue(picked.getAlbumPicList().get(0).getPicPath().endsWith(".jpg"));
	}
}
