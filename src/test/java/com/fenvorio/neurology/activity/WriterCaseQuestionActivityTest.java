/*
 * Attaches a questionnaire to a seeded first visit and then manages it from the visit's form list.
 * The category picker forwards to WriterCaseQuestionActivity. There the doctor's own questionnaire
 * is found by search, selected and added, and declining the send dialog saves it unsent. The
 * result then reloads the visit's form list. A second tap on the form tab must not clear the
 * loaded row. The swipe menu first sends the form, which marks it visible on server and in the
 * list, then deletes it.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ListView;

import com.fenvorio.neurology.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 给一条病程记录挂表单并发给患者；在表单列表里滑出菜单发送、删除 */
public class WriterCaseQuestionActivityTest extends CaseHistoryTestCase {

	@Test
	public void formsAreAttachedThenSentAndDeletedBySwipe() throws Exception {
		String visit = server.cases.addVisit(patientId, "首诊", "2015-03-01");
		// 问卷库里的 8 份系统问卷和医生自建的一份
		String nihss = server.questions.addQuestionnaire(doctor.id(), "NIHSS 卒中量表", "");
		final WriterCaseUpdateFirstEndActivity update = openOnlyVisit();
		click(update, R.id.tv_type_biaodan);
		Intent typePicker = nextIntent(update, QuestionTypeSelectedActivity.class);

		// 分类选择界面里点“全部目录”，它打开问卷列表并把结果交回病程记录
		final QuestionTypeSelectedActivity picker = start(QuestionTypeSelectedActivity.class, typePicker);
		// Position 0 of the child list is the all-categories entry.
		waitFor(() -> picker.types.size() > 0);
		((ListView) picker.findViewById(R.id.questionType)).performItemClick(null, 0, 0);
		final WriterCaseQuestionActivity forms = start(WriterCaseQuestionActivity.class,
				nextIntent(picker, WriterCaseQuestionActivity.class));
		waitFor(() -> forms.questions.size() == 9);
		type(forms, R.id.writer_et_search, "NIHSS");
		click(forms, R.id.tv_gosearch);
		waitFor(() -> forms.questions.size() == 1);
		click(forms, R.id.tv_question_add);
		// Adding with nothing selected only toasts "请选择问卷" (choose a questionnaire).
		assertEquals("请选择问卷", lastToast());
		// Row 1 is the single search result, past the header.
		clickRow((ListView) forms.findViewById(R.id.pll_questions), 1);
		click(forms, R.id.tv_question_add);
		// Cancelling the send dialog still saves the form, but with visibleAble false.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogCancel).performClick();
		waitFor(() -> forms.isFinishing());
		List<String> pushed = server.cases.idsUnder(visit);
		assertEquals(1, pushed.size());
		Map<String, Object> form = server.cases.record(pushed.get(0));
		assertEquals(nihss, form.get("quessionId"));
		assertEquals(false, form.get("visibleAble"));
		assertEquals("首诊", form.get("executeStage"));
		// The form takes its stage and gather date from the visit.
		assertEquals("2015-03-01", form.get("gatherDate"));

		// 问卷列表的结果交回病程记录：表单列表重新加载，未发送的表单可发送
		returnResult(update, typePicker, forms);
		waitFor(() -> update.questions.size() == 1);
		// 重新加载算作表单页的第一次加载：再点“表单”标签，已显示的行不被清掉
		click(update, R.id.tv_history_table);
		finishAsyncTasks();
		assertEquals(1, update.questions.size());
		ListView list = (ListView) update.findViewById(R.id.lvc_history_table);
		swipeMenu(list, 1, "发送");
		waitFor(() -> Boolean.TRUE.equals(server.cases.record(pushed.get(0)).get("visibleAble")));
		// Sending must update both the server record and the list item.
		waitFor(() -> update.questions.get(0).isVisibleAble());
		swipeMenu(list, 1, "删除");
		waitFor(() -> update.questions.isEmpty());
		// Deleting removes the record on server too.
		assertNull(server.cases.record(pushed.get(0)));
	}
}
