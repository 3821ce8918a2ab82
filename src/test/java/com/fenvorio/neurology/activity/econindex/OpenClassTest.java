/*
 * Drives one open class from the research tab's open-class list through detail to application. It
 * seeds a project owned by colleague with description fields and one attachment, checks the detail
 * fields, and checks that tapping the attachment opens a URL on the file host. It then fills the
 * application form, including a table answer and a camera photo, and submits. Finally it checks
 * the stored application and that both the detail button and the list row show the under-review
 * status.
 */
package com.fenvorio.neurology.activity.econindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.MediaStoreStandIn;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.util.Map;

import javax.imageio.ImageIO;

/** 公开课：从医学研究页的公开课列表打开详情、看附件、提交申请 */
public class OpenClassTest extends ClinicTestCase {

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void openClassDetailThenApplyWithATableAndAPhoto() throws Exception {
		String projectId = server.addProject(colleague.id(), "帕金森病早期干预研究", true);
		// describe takes the table question, a file name and path pair, then alternating field
		// keys and values shown on the detail screen.
		clinic.openClasses.describe(projectId, "既往研究经历", new String[] { "研究方案.pdf", "/files/plan.pdf" },
				"projectNumber", "PD-2016-01", "projectType", "多中心临床研究", "endDate", "2018-12-31",
				"bidUnit", "北京天坛医院", "caseNumber", "300", "topicSummary", "评估早期运动干预的效果");
		// My hospital and sex are what prefill the application's unit field and the male radio
		// button.
		me.doctor.put("hospitalName", "北京协和医院");
		me.doctor.put("sex", "男");
		MainActivity main = openClinic();
		click(main, R.id.main_tab_research);
		click(main, R.id.tv_openclass);
		final ListView list = (ListView) main.findViewById(R.id.pull_openclass);
		// The adapter is wrapped in HeaderViewListAdapter, so the count is read from the wrapped
		// adapter; the single entry then sits at position 1 for performItemClick.
		waitFor(() -> list.getAdapter() != null
				&& ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
		list.performItemClick(null, 1, 0);
		final OpenClassItemActivity item = start(OpenClassItemActivity.class, nextIntent(main, OpenClassItemActivity.class));
		waitFor(() -> "PD-2016-01".equals(text(item, R.id.tv_project_code)));
		assertEquals("王医生", text(item, R.id.tv_fzr));
		assertEquals("300", text(item, R.id.tv_bls));
		assertEquals("研究方案.pdf", rowText(item.fileList, 0, R.id.tv_filename));
		item.fileList.performItemClick(null, 0, 0);
		// The stored relative path /files/plan.pdf is turned into a full URL on the file host and
		// opened by a view intent.
		assertEquals("http://files.example/files/plan.pdf", shadowOf(item).getNextStartedActivity().getDataString());

		click(item, R.id.tv_apply);
		Intent request = nextIntent(item, OpenClassApplyActivity.class);
		final OpenClassApplyActivity apply = start(OpenClassApplyActivity.class, request);
		waitFor(() -> "北京协和医院".equals(text(apply, R.id.tv_unit)));
		assertTrue(apply.boyRadio.isChecked());
		assertEquals("既往研究经历", rowText((ListView) apply.findViewById(R.id.lv_table), 0, R.id.tv_key));
		click(apply, R.id.iv_title_right);
		// Submitting with no age is rejected before any request.
		assertEquals("请输入年龄", lastToast());
		type(apply, R.id.et_age, "45");
		((EditText) apply.findViewById(R.id.lv_table).findViewById(0)).setText("参与过两项多中心研究");

		// 拍照（手机有外部存储）：相机把照片写到 photoFile 后返回
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MediaStoreStandIn.install();
		// The first grid cell opens the picture choice, and the camera button starts a capture for
		// result.
		clickRow(apply.imageGrid, 0);
		apply.cameraButton.performClick();
		ShadowActivity.IntentForResult camera = shadowOf(apply).getNextStartedActivityForResult();
		// The capture is simulated: the test writes a 40×30 JPEG to photoFile itself, creating the
		// parent directories first so the write can succeed.
		apply.photoFile.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", apply.photoFile);
		shadowOf(apply).receiveResult(camera.intent, Activity.RESULT_OK, null);
		// After the result, picList holds two entries, with the new photo at index 1, as the
		// assertion on picIdString below relies on.
		waitFor(() -> apply.picList.size() == 2);

		click(apply, R.id.iv_title_right);
		waitFor(() -> "申请已提交，请等待审核".equals(lastToast()));
		assertTrue(apply.isFinishing());
		Map<String, Object> application = clinic.openClasses.application(projectId, me.id());
		// A fresh application is stored with status "1" and the typed age.
		assertEquals("1", application.get("status"));
		assertEquals("45", application.get("age"));
		assertTrue(application.get("prcList").toString().contains("参与过两项多中心研究"));
		assertEquals(apply.picList.get(1).getId(), application.get("picIdString"));

		// Robolectric does not return results between activities, so the apply result is fed back
		// to the detail activity, which relabels its button.
		shadowOf(item).receiveResult(request, shadowOf(apply).getResultCode(), shadowOf(apply).getResultIntent());
		assertEquals("审 核 中", text(item, R.id.tv_apply));
		// 公开课列表收到更新广播
		assertEquals("审核中", rowText(list, 1, R.id.tv_status));
	}
}
