/*
 * Covers the difficult-case pages reached from the clinic tile: the list with its all, department
 * and own tabs, plus sort and search. It also covers publishing and editing a case, the web detail
 * for a shared research patient, the native detail with comments, and sharing a research patient
 * as a case. Cases and comments are seeded in the server's clinic store, and saved values are read
 * back from it. Results from child screens reach their parents through receiveResult.
 */
package com.fenvorio.neurology.activity.econindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.SysAlbumShowActivity;
import com.fenvorio.neurology.bean.Patient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import standin.Account;

/** 疑难病例：列表（全部、科室、我的，排序）、发布和修改、网页详情、原生详情和评论、分享科研患者 */
public class DifficultCasesTest extends ClinicTestCase {
	/**
	 * A third doctor with no department name, so its cases stay out of the department tab.
	 */
	Account third;

	@Before
	public void putDoctorsInOneDept() {
		third = server.addAccount("13700137000", "pw137000", "张医生");
		// Both doctors share a department, which the department tab and the detail's department
		// line rely on.
		me.doctor.put("deptName", "神经内科");
		colleague.doctor.put("deptName", "神经内科");
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	DifficultCasesActivity open() throws Exception {
		final DifficultCasesActivity list = start(DifficultCasesActivity.class,
				openTile(R.id.main_rl_difficult_case, DifficultCasesActivity.class));
		return list;
	}

	@Test
	public void allDepartmentAndOwnCasesWithSortAndSearch() throws Exception {
		// The last argument is the case's range. A case with "1" shows in the default list, one
		// with "2" only in the department tab, and the empty-range draft only under the own tab.
		String stroke = clinic.cases.publish(colleague.id(), "青年卒中的病因筛查", "28岁男性突发右侧肢体无力", "1");
		clinic.cases.publish(colleague.id(), "不明原因的慢性头痛", "头痛三年", "1");
		clinic.cases.publish(colleague.id(), "反复发作的眩晕", "眩晕伴耳鸣", "2");
		clinic.cases.publish(third.id(), "其他科室的病例", "科室不同", "2");
		clinic.cases.publish(me.id(), "我的草稿", "还没写完", "");
		clinic.cases.comment(stroke, third.id(), "建议查同型半胱氨酸");
		final DifficultCasesActivity list = open();
		// Only the two range "1" cases appear by default, with the later-published one first.
		waitFor(() -> list.cases.size() == 2);
		assertEquals("不明原因的慢性头痛", list.cases.get(0).getTitle());

		list.menuItemThree.performClick();
		// The third menu item reorders the list so that the commented case leads, and its row
		// reports one comment.
		waitFor(() -> "青年卒中的病因筛查".equals(list.cases.get(0).getTitle()));
		assertEquals("评论：1", rowText((ListView) list.findViewById(R.id.difficultCasesListView), 1, R.id.reviewSize));

		type(list, R.id.et_searchname, "头痛");
		click(list, R.id.tv_gosearch);
		waitFor(() -> list.cases.size() == 1 && "不明原因的慢性头痛".equals(list.cases.get(0).getTitle()));
		click(list, R.id.iv_clear);

		// Only the colleague's range "2" case shows: the third doctor's case is left out by
		// department, and the status column reads as department.
		click(list, R.id.tv_dept_difficult);
		waitFor(() -> list.cases.size() == 1 && "反复发作的眩晕".equals(list.cases.get(0).getTitle()));
		assertEquals("科室", rowText((ListView) list.findViewById(R.id.difficultCasesListView), 1, R.id.tv_status));
		click(list, R.id.tv_my_difficult);
		waitFor(() -> list.cases.size() == 1 && "我的草稿".equals(list.cases.get(0).getTitle()));
	}

	@Test
	public void publishACaseToTheDepartmentThenEditIt() throws Exception {
		final DifficultCasesActivity list = open();
		click(list, R.id.iv_title_right);
		Intent request = nextIntent(list, DifficultAddCasesActivity.class);
		final DifficultAddCasesActivity add = start(DifficultAddCasesActivity.class, request);
		type(add, R.id.et_case_title, "青年卒中的病因筛查");
		type(add, R.id.doctorName, "门诊");
		click(add, R.id.bt_open);
		assertEquals("请输入标题和病例描述", lastToast());
		type(add, R.id.casesDesc, "28岁男性突发右侧肢体无力");
		click(add, R.id.rl_bingzhong);
		answer(add, SearchEntityNameActivity.class, new Intent().putExtra("tityid", "601").putExtra("entityname", "脑梗死"));
		// Position 0 of the picture grid opens the photo-source choice; albumButton then starts
		// the album screen, which is answered with one JPEG.
		clickRow(add.picGrid, 0);
		add.albumButton.performClick();
		answer(add, SysAlbumShowActivity.class, albumPictures("mri"));
		// picList is expected to hold two entries once the single picture comes back; entry 0
		// carries the uploaded picture's id checked below.
		waitFor(() -> add.picList.size() == 2);
		click(add, R.id.bt_open);
		// 没有病区的医生只能选所有医生或本科室
		assertEquals(View.GONE, add.entityCancelButton.getVisibility());
		// This choice saves the case with visibleRange "2" and the picked entity id "601".
		add.entityCameraButton.performClick();
		waitFor(() -> "发布成功".equals(lastToast()));
		assertTrue(add.isFinishing());
		String id = clinic.cases.lastCaseId();
		Map<String, Object> saved = clinic.cases.difficultCase(id);
		assertEquals("2", saved.get("visibleRange"));
		assertEquals("601", saved.get("goodEntityIds"));
		assertEquals(add.picList.get(0).getId(), saved.get("images"));

		// 列表收到更新广播，切到“我的”
		waitFor(() -> list.cases.size() == 1 && "my".equals(list.caseType));
		assertEquals("科室", rowText((ListView) list.findViewById(R.id.difficultCasesListView), 1, R.id.tv_status));
		clickRow((ListView) list.findViewById(R.id.difficultCasesListView), 1);
		final DifficultMyCasesDetailsActivity detail = start(DifficultMyCasesDetailsActivity.class,
				nextIntent(list, DifficultMyCasesDetailsActivity.class));
		waitFor(() -> detail.caseDetail != null);
		click(detail, R.id.tv_title_right);
		Intent editRequest = nextIntent(detail, DifficultAddCasesActivity.class);
		final DifficultAddCasesActivity edit = start(DifficultAddCasesActivity.class, editRequest);
		// The edit screen fills its fields after loading the case, so the wait also covers
		// contentEdit still being null.
		waitFor(() -> edit.contentEdit != null && "28岁男性突发右侧肢体无力".equals(edit.contentEdit.getText().toString()));
		assertEquals(2, edit.picList.size());
		type(edit, R.id.casesDesc, "28岁男性突发右侧肢体无力，既往偏头痛");
		click(edit, R.id.bt_save);
		waitFor(() -> "修改成功".equals(lastToast()));
		assertEquals("28岁男性突发右侧肢体无力，既往偏头痛", clinic.cases.difficultCase(id).get("caseContent"));
		assertEquals("2", clinic.cases.difficultCase(id).get("visibleRange"));
		// Hands the edit screen's result to the detail screen by hand; the detail must then show
		// the updated content.
		shadowOf(detail).receiveResult(editRequest, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		waitFor(() -> "28岁男性突发右侧肢体无力，既往偏头痛".equals(detail.caseDetail.getCaseContent()));
	}

	@Test
	public void sharedResearchPatientOpensTheWebDetailWithItsCourse() throws Exception {
		String patientId = server.addPatient(colleague.id(), "周杰", "男", "58", "13012345678");
		String projectId = server.addProject(colleague.id(), "卒中后认知障碍随访", false);
		String id = clinic.cases.sharePatient(colleague.id(), patientId, projectId, "认知下降原因待查", "1");
		final DifficultCasesActivity list = open();
		waitFor(() -> list.cases.size() == 1);
		clickRow((ListView) list.findViewById(R.id.difficultCasesListView), 1);
		DifficultCasesDetailsActivity detail = start(DifficultCasesDetailsActivity.class,
				nextIntent(list, DifficultCasesDetailsActivity.class));
		// The web detail URL carries the case id and the viewing doctor's id.
		assertEquals("https://s.casehub.example/share/intractablecase.html?id=" + id + "&uid=" + me.id(),
				shadowOf((WebView) detail.findViewById(R.id.detailsWeb)).getLastLoadedUrl());
		// The viewer is not the author, so the edit button stays hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.tv_title_right).getVisibility());
		click(detail, R.id.casesFileLayout);
		Intent course = nextIntent(detail, PatientCaseActivity.class);
		assertEquals(projectId, course.getStringExtra("projectId"));
		assertEquals(patientId, ((Patient) course.getSerializableExtra("patient")).getId());
	}

	@Test
	public void nativeDetailShowsCommentsAndTakesAnAnonymousOne() throws Exception {
		String id = clinic.cases.publish(colleague.id(), "反复发作的眩晕", "眩晕伴耳鸣", "1");
		clinic.cases.comment(id, third.id(), "建议做前庭功能检查");
		final DifficultCasesActivity list = open();
		waitFor(() -> list.cases.size() == 1);
		clickRow((ListView) list.findViewById(R.id.difficultCasesListView), 1);
		final DifficultMyCasesDetailsActivity detail = start(DifficultMyCasesDetailsActivity.class,
				nextIntent(list, DifficultMyCasesDetailsActivity.class));
		final ListView comments = (ListView) detail.findViewById(R.id.lv_comment);
		// Waits for both the case detail and the one seeded comment. This comment list is read
		// from position 0, with no header offset.
		waitFor(() -> detail.caseDetail != null && comments.getAdapter().getCount() == 1);
		assertEquals("分享医生：王医生", text(detail, R.id.tv_case_docname));
		assertEquals("科室：神经内科", text(detail, R.id.tv_case_dept));
		assertEquals("张医生", rowText(comments, 0, R.id.commnet_tv_name));
		assertEquals(View.GONE, detail.findViewById(R.id.tv_title_right).getVisibility());

		click(detail, R.id.iv_comment);
		Intent request = nextIntent(detail, DifficultAddCommentActivity.class);
		DifficultAddCommentActivity add = start(DifficultAddCommentActivity.class, request);
		click(add, R.id.tv_title_right);
		assertEquals("请输入评论内容", lastToast());
		type(add, R.id.et_comment, "考虑梅尼埃病");
		click(add, R.id.cb_comment);
		click(add, R.id.tv_title_right);
		waitFor(() -> "评论成功".equals(lastToast()));
		List<Map<String, Object>> saved = clinic.cases.commentsOf(id);
		// Entry 1 is the new comment after the seeded one; it is stored with anonymous "1" because
		// the checkbox was ticked.
		assertEquals("1", saved.get(1).get("anonymous"));
		shadowOf(detail).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		waitFor(() -> comments.getAdapter().getCount() == 2);
		// The anonymous comment's row shows the anonymous label in place of the author's name.
		assertEquals("匿名医生", rowText(comments, 1, R.id.commnet_tv_name));
	}

	@Test
	public void shareAResearchPatientAsACase() throws Exception {
		// Logs in first so the share screen can read the current doctor, whose name it shows.
		openClinic();
		String patientId = server.addPatient(me.id(), "周杰", "男", "58", "13012345678");
		String projectId = server.addProject(me.id(), "卒中后认知障碍随访", false);
		// The intent carries the patient and project ids, and ProjectPatientId is the project id
		// followed by the patient id.
		DifficultCaseStartActivity activity = start(DifficultCaseStartActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DifficultCaseStartActivity.class).putExtra("patientId", patientId)
						.putExtra("projectId", projectId).putExtra("ProjectPatientId", projectId + patientId));
		assertEquals("李医生", text(activity, R.id.doctorName));
		click(activity, R.id.iv_title_right);
		assertEquals("请输入标题和病例描述", lastToast());
		type(activity, R.id.tv_case_title, "认知下降原因待查");
		type(activity, R.id.casesDesc, "近半年记忆力明显下降");
		click(activity, R.id.iv_title_right);
		// After the title button is pressed with both texts filled, pressing the button held in
		// albumButton completes the share.
		activity.albumButton.performClick();
		waitFor(() -> "分享成功".equals(lastToast()));
		assertTrue(activity.isFinishing());
		Map<String, Object> saved = clinic.cases.difficultCase(clinic.cases.lastCaseId());
		// A shared research patient is saved with intractType "1", range "1" and the patient's id.
		assertEquals("1", saved.get("intractType"));
		assertEquals("1", saved.get("visibleRange"));
		assertEquals(patientId, saved.get("patientId"));

		// Starting again with the same intent checks that the back button alone closes the screen.
		DifficultCaseStartActivity again = start(DifficultCaseStartActivity.class, activity.getIntent());
		click(again, R.id.iv_title_back);
		assertTrue(again.isFinishing());
	}
}
