/*
 * Opens seeded visits in WriterCaseUpdateFirstEndActivity. The first test checks a visit's file
 * fields and changes its date through the date dialog, keeping the type. The second seeds 12
 * files, clicks the file tab, then loads more. It checks that all 12 are listed once each, by
 * count and by distinct id.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.bean.HealthFileDCBean;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

/** 打开一条首诊/复诊/随访记录：看它的附件，改日期 */
public class WriterCaseUpdateFirstEndActivityTest extends CaseHistoryTestCase {

	@Test
	public void visitShowsItsFilesAndItsDateIsChanged() throws Exception {
		String visit = server.cases.addVisit(patientId, "复诊", "2015-03-08");
		server.cases.addFile(visit, "化验", "2015-03-09", "血常规");
		final WriterCaseUpdateFirstEndActivity update = openOnlyVisit();
		waitFor(() -> update.files.size() == 1);
		assertEquals("血常规", update.files.get(0).getRemark());
		assertEquals("化验", update.files.get(0).getCourseDiseaseType());

		click(update, R.id.tv_history_time);
		// The dialog opens on the stored date; 10 March is picked.
		assertEquals("2015-03-08", pickDate(2015, 3, 10));
		click(update, R.id.tv_history_ok);
		// timeText changes only after the update succeeds.
		waitFor(() -> "2015-03-10".equals(update.timeText));
		assertEquals("2015-03-10", server.cases.record(visit).get("courseDiseaseTime"));
		assertEquals("复诊", server.cases.record(visit).get("courseDiseaseType"));
	}

	@Test
	public void fileTabThenLoadMoreShowsEachFileOnce() throws Exception {
		String visit = server.cases.addVisit(patientId, "随访", "2015-04-01");
		// Days 10 through 21 give 12 files.
		for (int day = 10; day < 22; day++) {
			server.cases.addFile(visit, "影像", "2015-04-" + day, "头颅MRI " + day);
		}
		final WriterCaseUpdateFirstEndActivity update = openOnlyVisit();
		// The first page shows 10 of the 12.
		waitFor(() -> update.files.size() == 10);
		click(update, R.id.tv_history_file);
		finishAsyncTasks();
		update.fileList.startLoadMore();
		waitFor(() -> update.files.size() >= 12);
		finishAsyncTasks();
		Set<String> ids = new HashSet<String>();
		for (HealthFileDCBean file : update.files) {
			ids.add(file.getId());
		}
		assertEquals(12, update.files.size());
		// 12 distinct ids among 12 rows means the tab reload and load-more did not repeat any
		// file.
		assertEquals(12, ids.size());
	}
}
