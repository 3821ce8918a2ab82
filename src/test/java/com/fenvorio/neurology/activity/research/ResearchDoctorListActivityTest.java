/*
 * Walks the research collaboration flow from the list to a commenter's profile. A colleague's
 * research is listed with the colleague's hospital. Opening it shows its title and content once
 * the comment list has been requested. The test posts a comment, replies to it through the reply
 * editor, and then opens the commenter's profile from the avatar. Comment counts are read through
 * the wrapped adapter, because the list view adds header views around the real adapter.
 */
package com.fenvorio.neurology.activity.research;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.activity.LoginActivityTest;

import org.junit.Test;

import standin.Account;

/** 科研协作：列表、详情和评论、回复评论、评论医生的资料 */
public class ResearchDoctorListActivityTest extends StandInTestCase {

	/**
	 * Reads the text of the TextView with the given id under parent. It fails with a cast error if
	 * the view is not a TextView, and with a null pointer error if the id is absent.
	 */
	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void researchDetailCommentReplyAndCommenterProfile() throws Exception {
		Account me = server.addAccount("13300133000", "pw133000", "周医生");
		// The department is set on this account so the profile opened at the end has a known value
		// to wait for.
		me.doctor.put("deptName", "神经内科");
		Account colleague = server.addAccount("13300133001", "pw", "吴医生");
		colleague.doctor.put("hospitalName", "协和医院");
		String research = server.research.addResearch(colleague.id(), "卒中康复多中心研究", "招募合作医院");
		LoginActivityTest.logIn("13300133000", "pw133000");

		final ResearchDoctorListActivity list = start(ResearchDoctorListActivity.class, new Intent());
		waitFor(() -> list.doctorList.size() == 1);
		ListView rows = (ListView) list.findViewById(R.id.research_pull);
		// Adapter position 0 is taken by a header, so the single research row sits at position 1.
		assertEquals("协和医院", text(rows.getAdapter().getView(1, null, rows), R.id.research_tv_hospt));
		// The click starts the info screen directly rather than for a result, so nextIntent is
		// used to pick it up.
		rows.performItemClick(null, 1, 0);
		final ResearchInfoActivity info = start(ResearchInfoActivity.class, nextIntent(list, ResearchInfoActivity.class));
		// The fields are checked only after the comment list has been requested once, which marks
		// the detail load as done.
		waitFor(() -> server.requests("/client/research/commentList.do") == 1);
		assertEquals("卒中康复多中心研究", text(info.getWindow().getDecorView(), R.id.research_tv_project));
		assertEquals("招募合作医院", text(info.getWindow().getDecorView(), R.id.research_et_project_content));

		// An empty input must be refused with a toast before any request is sent.
		click(info, R.id.coment_tv_sendBtn);
		assertEquals("请输入评论内容", lastToast());
		type(info, R.id.coment_et_input, "希望参加");
		click(info, R.id.coment_tv_sendBtn);
		final ListView comments = (ListView) info.findViewById(R.id.research_pull_comment);
		// The count of the wrapped adapter leaves out the header views, so 1 means exactly one
		// comment.
		waitFor(() -> ((android.widget.HeaderViewListAdapter) comments.getAdapter()).getWrappedAdapter().getCount() == 1);
		assertEquals("周医生", server.research.comments(research).get(0).get("commentUserName"));

		View row = comments.getAdapter().getView(1, null, comments);
		// Clicking the comment text starts the reply editor for a result. Its title is the
		// commenter's name with "回复" before it and "医生" after it.
		row.findViewById(R.id.comment_tv_content).performClick();
		Intent request = shadowOf(info).getNextStartedActivityForResult().intent;
		// The name already ends in "医生", so the added suffix makes it appear twice; this is the
		// title the screen builds.
		assertEquals("回复周医生医生", request.getStringExtra("KEY_TITLE"));
		final CommentInputEditActivity reply = start(CommentInputEditActivity.class, request);
		type(reply, R.id.et_content, "欢迎加入");
		click(reply, R.id.iv_title_right);
		waitFor(() -> reply.isFinishing());
		returnResult(info, request, reply);
		// Two items in the wrapped adapter show that the reply was added after the result came
		// back.
		waitFor(() -> ((android.widget.HeaderViewListAdapter) comments.getAdapter()).getWrappedAdapter().getCount() == 2);
		row = comments.getAdapter().getView(1, null, comments);
		assertEquals("周医生", text(row, R.id.comment_tv_replyname));
		assertEquals("欢迎加入", text(row, R.id.comment_tv_replyinfo));

		row.findViewById(R.id.comment_iv_icon).performClick();
		final CommentDoctorInfoActivity profile = start(CommentDoctorInfoActivity.class,
				nextIntent(info, CommentDoctorInfoActivity.class));
		// The department is filled only after the profile loads from the server, so the test waits
		// for it before reading the name.
		waitFor(() -> "神经内科".equals(text(profile.getWindow().getDecorView(), R.id.comment_doctor_tv_deptName)));
		assertEquals("周医生", text(profile.getWindow().getDecorView(), R.id.comment_doctor_tv_name));
	}
}
