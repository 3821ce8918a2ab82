/*
 * Tests BrowserAssistActivity opened for a new assisted-diagnosis entry. It covers the loaded
 * address, the title icon, and the result the page reports through the JavaScript interface
 * fzzdJSInterface, with page calls made through BrowserQuestonActivityTest.callFromPage. A second
 * test drives the file chooser of BrowserAssistChromeClient with a picture registered through
 * MediaStoreStandIn. It checks that the page receives a new upload.png written beside the picked
 * file, not the picked file itself.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;

import com.fenvorio.neurology.MediaStoreStandIn;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.activity.econindex.AssisthistoryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** 辅助诊疗网页：诊所页打开新建页，页面经 fzzdJSInterface 报保存结果，网页里选图上传 */
public class BrowserAssistActivityTest extends StandInTestCase {

	/** 诊所页的“辅助诊疗”（ClinicFragment） */
	static BrowserAssistActivity open() {
		// Uses the same extras as the clinic screen's entry: source ASSISTHISTORY_ADD and a
		// relative page address with a did query.
		return start(BrowserAssistActivity.class, new Intent(RuntimeEnvironment.getApplication(), BrowserAssistActivity.class)
				.putExtra("KEY_FROM_SOURCE", "ASSISTHISTORY_ADD").putExtra("KEY_URL", "/app/aid_diagnosis_add.html?did=d42"));
	}

	@Test
	public void pageReportsSaveThroughTheBridgeAndSaveOrTitleIconOpensHistory() throws Exception {
		BrowserAssistActivity activity = open();
		WebView web = (WebView) activity.findViewById(R.id.mWebView);
		assertEquals("http://portal.example/app/aid_diagnosis_add.html?did=d42", shadowOf(web).getLastLoadedUrl());
		// The right title icon opens the assisted-diagnosis history without finishing this page.
		click(activity, R.id.iv_title_right);
		nextIntent(activity, AssisthistoryActivity.class);

		// A value other than "1" from onHandle is shown as a toast and leaves the page open; "1"
		// gives the "保存成功" toast.
		BrowserQuestonActivityTest.callFromPage(web, "fzzdJSInterface", "onHandle", "请填写初步诊断");
		assertEquals("请填写初步诊断", lastToast());
		assertFalse(activity.isFinishing());
		BrowserQuestonActivityTest.callFromPage(web, "fzzdJSInterface", "onHandle", "1");
		assertEquals("保存成功", lastToast());
		// 新建页保存后换成辅诊历史
		nextIntent(activity, AssisthistoryActivity.class);
		// After a "1" report the page both starts AssisthistoryActivity and finishes.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fileInputGetsTheChosenPictureCompressed() throws Exception {
		MediaStoreStandIn media = MediaStoreStandIn.install();
		File album = new File(Environment.getExternalStorageDirectory(), "DCIM");
		album.mkdirs();
		File picture = new File(album, "IMG_0001.jpg");
		ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "jpg", picture);

		BrowserAssistActivity activity = open();
		WebView web = (WebView) activity.findViewById(R.id.mWebView);
		// A one-element array lets the callback lambda store the Uri the page would receive, since
		// a lambda cannot assign a local variable.
		final Uri[] chosen = new Uri[1];
		// 页面上的 <input type="file">：网页内核请页面的 WebChromeClient 选文件
		((BrowserAssistChromeClient) shadowOf(web).getWebChromeClient()).openFileChooser(uri -> chosen[0] = uri, "image/*", "");
		// The cast reaches openFileChooser on the app's own chrome client, which must answer with
		// an ACTION_PICK request for a result.
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// The picked picture's content Uri, from media.add, comes back as the result data.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(media.add(picture)));
		// The page gets a file Uri for upload.png in the picked picture's folder, and that file
		// must be non-empty.
		assertEquals(Uri.fromFile(new File(album, "upload.png")), chosen[0]);
		assertTrue(new File(album, "upload.png").length() > 0);
	}
}
