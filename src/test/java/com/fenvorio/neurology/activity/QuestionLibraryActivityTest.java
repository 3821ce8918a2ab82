/*
 * Covers the questionnaire screens from several entry points: the right-hand drawer of
 * MainActivity, the library list, keyword search and the two-column category picker. Library and
 * search screens open QuestionTypeSelectedActivity for a result and reload their list for the
 * chosen category. When the picker is opened from chat or from a case record, it finishes and
 * starts the next screen with FLAG_ACTIVITY_FORWARD_RESULT. The final result then goes straight
 * back to the original caller. Adding a questionnaire in the chat path is checked through the
 * broadcast it sends. Row positions in list views count the pull-down header as row 0.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.bean.QuestionBean;
import com.fenvorio.neurology.bean.QuestionTypeBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** 问卷库：问卷抽屉的入口、按分类浏览、按关键词搜索、两栏分类选择、把问卷放进聊天 */
public class QuestionLibraryActivityTest extends StandInTestCase {
	/**
	 * The intent logIn hands back, used to start MainActivity as a logged-in doctor.
	 */
	Intent main;

	@Before
	public void logIn() throws Exception {
		server.addAccount("13300133001", "pw133001", "吴医生");
		main = LoginActivityTest.logIn("13300133001", "pw133001");
	}

	/** 列表第 position 行（第 0 行是下拉刷新的头） */
	static View row(ListView list, int position) {
		// Builds a fresh row view through the adapter, so rows not on screen can still be
		// inspected and clicked.
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Joins titles with commas in list order, giving one string to compare; an empty list gives
	 * "".
	 */
	static String titles(List<QuestionBean> questions) {
		StringBuilder names = new StringBuilder();
		for (QuestionBean question : questions) {
			names.append(names.length() > 0 ? "," : "").append(question.getQuestionTitle());
		}
		return names.toString();
	}

	@Test
	public void rightDrawerOpensTheQuestionnaireScreens() throws Exception {
		MainActivity activity = start(MainActivity.class, main);
		// 从右边缘划出问卷抽屉
		activity.drawer.openDrawer(Gravity.RIGHT);
		// Each click is checked with nextIntent before the next, so every entry must start exactly
		// the expected screen.
		click(activity, R.id.question_rl_extend);
		nextIntent(activity, QuestionExtendActivity.class);
		click(activity, R.id.question_rl_lialby);
		nextIntent(activity, QuestionLibraryActivity.class);
		click(activity, R.id.question_rl_myquestion);
		nextIntent(activity, QuestionMyselfActivity.class);
		click(activity, R.id.question_rl_shouchang);
		// The help entry opens the in-app browser on a relative help page.
		assertEquals("/help/help_wenjuan.html", nextIntent(activity, BrowserActivity.class).getStringExtra("KEY_URL"));
	}

	@Test
	public void libraryListsEveryQuestionnaireAndOpensItsPage() throws Exception {
		final QuestionLibraryActivity library = start(QuestionLibraryActivity.class, new Intent(RuntimeEnvironment.getApplication(), QuestionLibraryActivity.class));
		// All 8 questionnaires load when no category is chosen.
		waitFor(() -> library.questionList.size() == 8);
		ListView list = (ListView) library.findViewById(R.id.questionLibraryListView);
		// Row 1 is questionList index 0 because row 0 is the header.
		View first = row(list, 1);
		assertEquals("简易精神状态检查量表(MMSE)", ((TextView) first.findViewById(R.id.questionTitle)).getText().toString());
		// The use count appears as "N次使用", meaning used N times, and is 0 here.
		assertEquals("0次使用", ((TextView) first.findViewById(R.id.questionDate)).getText().toString());
		list.performItemClick(first, 1, 1);
		Intent page = nextIntent(library, BrowserQuestonActivity.class);
		// The page address is the item's URL with &type=1 added, and the source tag marks it as a
		// list item.
		assertEquals(library.questionList.get(0).getUrl() + "&type=1", page.getStringExtra("KEY_URL"));
		assertEquals("QUESTION_LIST_ITEM", page.getStringExtra("KEY_FROM_SOURCE"));

		// 点分类换一个分类浏览
		click(library, R.id.questionType);
		// Opening the category picker must not close the library, since the chosen type comes back
		// to it as a result.
		assertFalse(library.isFinishing());
		Intent request = shadowOf(library).getNextStartedActivityForResult().intent;
		final QuestionTypeSelectedActivity picker = start(QuestionTypeSelectedActivity.class, request);
		// Three parent categories, with "全部目录" (all categories) first.
		waitFor(() -> picker.parentTypes.size() == 3);
		((ListView) picker.findViewById(R.id.questionTypeParent)).performItemClick(null, 1, 1);
		((ListView) picker.findViewById(R.id.questionType)).performItemClick(null, 2, 2);
		returnResult(library, request, picker);
		// Picking parent 1 then child 2, the emotional-assessment category, narrows the list to
		// the anxiety and depression scales.
		waitFor(() -> "汉密尔顿焦虑量表(HAMA),汉密尔顿抑郁量表(HAMD)".equals(titles(library.questionList)));
		// The chosen category name is shown on the library screen.
		assertEquals("情绪评估", library.questionTypeText.getText().toString());
	}

	@Test
	public void searchByKeywordThenNarrowByPickedCategory() throws Exception {
		QuestionLibraryActivity library = start(QuestionLibraryActivity.class, new Intent(RuntimeEnvironment.getApplication(), QuestionLibraryActivity.class));
		click(library, R.id.iv_title_right);
		final QuestionLibrarySearchActivity search = start(QuestionLibrarySearchActivity.class, nextIntent(library, QuestionLibrarySearchActivity.class));
		type(search, R.id.question_et_search, "量表");
		click(search, R.id.question_iv_search);
		// The keyword search matches 5 questionnaires before any category is applied.
		waitFor(() -> search.questionList.size() == 5);

		click(search, R.id.questionType);
		Intent request = shadowOf(search).getNextStartedActivityForResult().intent;
		final QuestionTypeSelectedActivity picker = start(QuestionTypeSelectedActivity.class, request);
		waitFor(() -> picker.parentTypes.size() == 3);
		assertEquals("全部目录", picker.parentTypes.get(0).getQuestionTypeParentName());
		ListView parents = (ListView) picker.findViewById(R.id.questionTypeParent);
		parents.performItemClick(null, 1, 1);
		// Each parent's child list starts with a whole-parent entry, so for parent 1 position 0 is
		// that entry and position 2 is "情绪评估".
		assertEquals("量表评估全部目录,认知功能,情绪评估,睡眠评估", typeNames(picker.types));
		ListView types = (ListView) picker.findViewById(R.id.questionType);
		types.performItemClick(null, 2, 2);
		// Picking a child closes the picker at once, so its result can go back to the search
		// screen.
		assertTrue(picker.isFinishing());
		returnResult(search, request, picker);
		// The category then filters the search results down to the same two scales as in the
		// library test.
		waitFor(() -> "汉密尔顿焦虑量表(HAMA),汉密尔顿抑郁量表(HAMD)".equals(titles(search.questionList)));
		assertEquals("情绪评估", search.questionTypeText.getText().toString());
	}

	/**
	 * Same comma join as titles, over category names.
	 */
	static String typeNames(List<QuestionTypeBean> types) {
		StringBuilder names = new StringBuilder();
		for (QuestionTypeBean type : types) {
			names.append(names.length() > 0 ? "," : "").append(type.getQuestionTypeName());
		}
		return names.toString();
	}

	@Test
	public void chatPicksAWholeCategoryAndAddsAQuestionnaireToTheChat() throws Exception {
		// 聊天界面菜单“预置问卷”打开分类（ConversationMenuClickListener）
		Intent request = new Intent(RuntimeEnvironment.getApplication(), QuestionTypeSelectedActivity.class)
				.putExtra("Activity", "EconConversationActivity").putExtra("patientId", "p1").putExtra("TODO", "EconConvers");
		final QuestionTypeSelectedActivity picker = start(QuestionTypeSelectedActivity.class, request);
		waitFor(() -> picker.parentTypes.size() == 3);
		((ListView) picker.findViewById(R.id.questionTypeParent)).performItemClick(null, 2, 2);
		((ListView) picker.findViewById(R.id.questionType)).performItemClick(null, 0, 0);
		// 分类页关掉，问卷库的结果直接交回聊天界面
		assertTrue(picker.isFinishing());
		Intent next = nextIntent(picker, QuestionLibraryActivity.class);
		// FORWARD_RESULT means the library's result skips the closed picker and goes to the chat
		// screen.
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);

		final QuestionLibraryActivity library = start(QuestionLibraryActivity.class, next);
		waitFor(() -> "偏头痛残疾评估问卷(MIDAS),癫痫发作日记,改良Rankin量表(mRS)".equals(titles(library.questionList)));
		// The label shows the whole-category entry's name.
		assertEquals("随访问卷全部目录", library.questionTypeText.getText().toString());
		ListView list = (ListView) library.findViewById(R.id.questionLibraryListView);
		// Row 2 is questionList index 1, the seizure diary, whose add button sends it to chat.
		row(list, 2).findViewById(R.id.questionAdd).performClick();
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The newest broadcast is the one just sent.
		Intent card = sent.get(sent.size() - 1);
		assertEquals("com.fenvorio.neurology.util.EconBroadcastContent.ACTION_NEW_MSG_NOTIFY", card.getAction());
		assertEquals("p1", card.getStringExtra("KEY_PATIENT_ID"));
		assertEquals("question", card.getStringExtra("TODO"));
		assertEquals("癫痫发作日记", card.getStringExtra("title"));
		// The broadcast carries the item's id, title, patient and the URL with &type=1, matching
		// questionList index 1.
		assertEquals("107", card.getStringExtra("id"));
		assertEquals(library.questionList.get(1).getUrl() + "&type=1", card.getStringExtra("url"));
		// Adding ends the library screen in this path.
		assertTrue(library.isFinishing());
	}

	@Test
	public void caseRecordPathHandsThePickedTypeToTheQuestionnaireChooser() throws Exception {
		// 住院病历的“表单”打开分类（ZYHistoryClickListener）
		Intent request = new Intent(RuntimeEnvironment.getApplication(), QuestionTypeSelectedActivity.class)
				.putExtra("BCid", "bc1").putExtra("type", "住院记录").putExtra("gatherDate", "2024-03-05")
				.putExtra("patientid", "p1").putExtra("TODO", "WriterCase");
		final QuestionTypeSelectedActivity picker = start(QuestionTypeSelectedActivity.class, request);
		waitFor(() -> picker.parentTypes.size() == 3);
		((ListView) picker.findViewById(R.id.questionTypeParent)).performItemClick(null, 1, 1);
		((ListView) picker.findViewById(R.id.questionType)).performItemClick(null, 1, 1);
		assertTrue(picker.isFinishing());
		Intent next = nextIntent(picker, WriterCaseQuestionActivity.class);
		// The chooser's result is also forwarded past the picker to the case record.
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
		assertEquals("bc1", next.getStringExtra("BCid"));
		assertEquals("2024-03-05", next.getStringExtra("gatherDate"));
		QuestionTypeBean type = (QuestionTypeBean) next.getSerializableExtra("KEY_QUESTION_TYPE");
		assertEquals("认知功能", type.getQuestionTypeName());
		// This category has no tag id, so null is passed on.
		assertEquals(null, type.getQuessionTagId());
	}
}
