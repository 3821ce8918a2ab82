/*
 * Opens an existing attachment of a visit in ManagePatientCaseHistoryUpdataInfoActivity and checks
 * it starts with the stored date and remark. Photos come in through EconAlbumActivity and are
 * uploaded one by one. One is then removed via the long-press delete mark. That removes its record
 * on server right away. After the date and remark are edited and saved, the stored attachment must
 * keep its type and relation and list exactly the one remaining picture.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.fenvorio.neurology.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** 打开一条附件：加照片、删照片、改日期和备注 */
public class ManagePatientCaseHistoryUpdataInfoActivityTest extends CaseHistoryTestCase {

	@Test
	public void attachmentPhotosAreAddedAndDeletedAndItIsSaved() throws Exception {
		String visit = server.cases.addVisit(patientId, "复诊", "2015-03-08");
		String fileId = server.cases.addFile(visit, "影像", "2015-03-09", "头颅CT");
		final WriterCaseUpdateFirstEndActivity update = openOnlyVisit();
		// The visit's files load asynchronously; one was seeded.
		waitFor(() -> update.files.size() == 1);
		// Row 1 is the seeded file, past the pull-down header.
		clickRow((ListView) update.findViewById(R.id.lvc_history_file), 1);
		final ManagePatientCaseHistoryUpdataInfoActivity info = start(ManagePatientCaseHistoryUpdataInfoActivity.class,
				nextIntent(update, ManagePatientCaseHistoryUpdataInfoActivity.class));
		assertEquals("2015-03-09", info.dayText.getText().toString());
		assertEquals("头颅CT", info.remarkText.getText().toString());

		// 选照片：相册界面选好两张后逐张上传，交回上传好的图片
		click(info, R.id.casehistory_tv_selectpic);
		Intent albumIntent = nextIntent(info, EconAlbumActivity.class);
		final EconAlbumActivity album = start(EconAlbumActivity.class, albumIntent);
		// The album's result is fed straight into its onActivityResult with request code 3000,
		// skipping the system picker; two photos are passed.
		album.onActivityResult(3000, Activity.RESULT_OK, WriterCaseHistoryAddFileInfoActivityTest.albumResult(
				WriterCaseHistoryAddFileInfoActivityTest.albumPhoto(album, "c.jpg"),
				WriterCaseHistoryAddFileInfoActivityTest.albumPhoto(album, "d.jpg")));
		// The album screen finishes only after its uploads, so the result is ready to hand back.
		waitFor(() -> album.isFinishing());
		returnResult(info, albumIntent, album);
		assertEquals(2, info.picList.size());

		// 长按照片显示删除标记，点它删除
		String deleted = info.picList.get(0).getId();
		GridView grid = (GridView) info.findViewById(R.id.caseinfo_gv_image);
		// A long press turns on the delete marks; the mark on a freshly built view for position 0
		// is then clicked.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.deleteImg).performClick();
		waitFor(() -> info.picList.size() == 1);
		// Deleting a photo removes its record on server immediately, not only on save.
		assertNull(server.cases.record(deleted));

		click(info, R.id.caseinfo_tv_day);
		// The date dialog opens on the stored date, "2015-03-09", and the new date is 11 March.
		assertEquals("2015-03-09", pickDate(2015, 3, 11));
		click(info, R.id.caseinfo_tv_remark);
		Intent remarkIntent = nextIntent(info, InputEditActivity.class);
		InputEditActivity remark = start(InputEditActivity.class, remarkIntent);
		// The remark editor opens pre-filled with the current remark.
		assertEquals("头颅CT", ((EditText) remark.findViewById(R.id.et_content)).getText().toString());
		type(remark, R.id.et_content, "头颅CT 未见出血");
		click(remark, R.id.iv_title_right);
		returnResult(info, remarkIntent, remark);
		// Saving finishes the screen once the update is done.
		click(info, R.id.iv_title_right);
		waitFor(() -> info.isFinishing());

		Map<String, Object> file = server.cases.record(fileId);
		assertEquals("2015-03-11", file.get("courseDiseaseTime"));
		assertEquals("头颅CT 未见出血", file.get("remark"));
		assertEquals("影像", file.get("courseDiseaseType"));
		assertEquals("courseDisease", file.get("relationType"));
		// Two photos added, one deleted, leaving one picture id.
		assertEquals(1, ((List<?>) file.get("picIds")).size());
	}
}
