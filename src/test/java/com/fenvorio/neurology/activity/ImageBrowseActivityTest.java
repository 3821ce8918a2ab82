/*
 * Checks that the big-picture screen downloads a chat picture on first view and saves it in the
 * file cache under the message id. A second opening must show it from that file, so the server's
 * request count for the picture path stays at 1 across both openings. The test then confirms that
 * the back icon finishes the screen.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.util.StorageUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;

import standin.Account;
import standin.ChatHandlers;

/** 看聊天图片的大图：第一次从服务器下载并存进文件缓存，再看时直接读缓存 */
public class ImageBrowseActivityTest extends StandInTestCase {

	@Test
	public void chatPictureIsDownloadedOnceThenShownFromTheFileCache() throws Exception {
		// 像真机一样：没有缓存文件时解码得到 null
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		Account doctor = server.addAccount("13400134000", "pw134000", "冯医生");
		String patientId = server.addPatient(doctor.id(), "陈患者", "男", "61", "13812345678");
		ChatHandlers chat = server.chat;
		// patientSendsPicture returns the picture's server path, which serves both as the URL
		// extra and as the key for counting requests.
		String path = chat.patientSendsPicture(doctor.id(), patientId, EconConversationActivityTest.jpeg());
		// The chat holds only this message, so entry 0 is the picture message and its id names the
		// cached file.
		String messageId = (String) chat.messages(chat.chatId(doctor.id(), patientId)).get(0).get("id");
		// 没有界面打开它：按它读的两个参数打开
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageBrowseActivity.class)
				.putExtra("KEY_MESSAGE_ID", messageId).putExtra("KEY_IMG_MESSAGE_URL", path);
		final ImageBrowseActivity first = start(ImageBrowseActivity.class, intent);
		// The progress bar turning INVISIBLE marks the end of loading, whether from the network or
		// from the file.
		waitFor(() -> first.progressBar.getVisibility() == View.INVISIBLE);
		assertNotNull(first.zoomView.getDrawable());
		assertEquals(1, server.requests(path));
		assertTrue(new File(StorageUtils.sdCardRoot + "/EconDoctor/pics/imgMsg/big/" + messageId + ".jpg").exists());

		// A new activity instance with the same intent; a count still at 1 after it loads shows
		// that the cached file was read instead of the server.
		final ImageBrowseActivity again = start(ImageBrowseActivity.class, intent);
		waitFor(() -> again.progressBar.getVisibility() == View.INVISIBLE);
		assertEquals(1, server.requests(path));
		click(again, R.id.iv_title_back);
		assertTrue(again.isFinishing());
	}
}
