/*
 * Tests the referral list: the received ("other") and sent ("my") tabs, newest-first order,
 * sorting and searching by name, accepting and refusing, and creating a referral for a typed-in
 * patient with a picture. Each test seeds referrals with clinic.referrals.refer(from, to, ...)
 * before opening the list from the main tile.
 */
package com.fenvorio.neurology.activity.econindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.activity.SysAlbumShowActivity;

import java.util.Map;

import org.junit.Test;

/** 转诊列表：收到的和我发出的、搜索和排序、接受或拒绝收到的转诊 */
public class ReferralActivityTest extends ClinicTestCase {

	ReferralActivity open() throws Exception {
		Intent intent = openTile(R.id.main_rl_referral, ReferralActivity.class);
		return start(ReferralActivity.class, intent);
	}

	@Test
	public void receivedAndSentListsWithSearchAndSort() throws Exception {
		// Two referrals go to me and one goes from me, so the received tab waits for two and the
		// sent tab for one.
		clinic.referrals.refer(colleague.id(), me.id(), "安然", "男", "62", "脑梗死");
		clinic.referrals.refer(colleague.id(), me.id(), "赵六", "女", "45", "偏头痛");
		clinic.referrals.refer(me.id(), colleague.id(), "孙八", "男", "70", "帕金森病");
		final ReferralActivity activity = open();
		waitFor(() -> activity.otherReferrals.size() == 2);
		// 后发来的在前；对方是申请医生
		assertEquals("赵六", rowText(activity.otherReferralList, 1, R.id.tv_nick));
		// The expected text ends with a space after the age.
		assertEquals("女 45岁 ", rowText(activity.otherReferralList, 1, R.id.tv_patientinfo));
		// Position 1 is the later referral, since newer entries come first.
		assertEquals("申请医生:王医生 | 13900139000", rowText(activity.otherReferralList, 1, R.id.tv_doctorinfo));

		// 按姓名排序
		activity.manageThreeLayout.performClick();
		waitFor(() -> "安然".equals(activity.otherReferrals.get(0).getPatientName()));

		// Searching by one character of the name leaves only the matching referral.
		type(activity, R.id.et_searchname, "赵");
		click(activity, R.id.tv_gosearch);
		waitFor(() -> activity.otherReferrals.size() == 1);
		assertEquals("赵六", activity.otherReferrals.get(0).getPatientName());

		// Clearing the search box and searching again restores both received referrals.
		click(activity, R.id.iv_clear);
		click(activity, R.id.tv_gosearch);
		waitFor(() -> activity.otherReferrals.size() == 2);
		click(activity, R.id.tv_my_referral);
		waitFor(() -> activity.myReferrals.size() == 1);
		// Switching to the sent tab hides the received list.
		assertEquals(View.GONE, activity.otherReferralList.getVisibility());
		assertEquals("受邀医生:王医生 | 13900139000", rowText(activity.myReferralList, 1, R.id.tv_doctorinfo));
		assertEquals("未接受", rowText(activity.myReferralList, 1, R.id.tv_flag));
	}

	@Test
	public void acceptOneReceivedReferralAndRefuseAnother() throws Exception {
		// Sent in this order, so row 1 is second and row 2 is first.
		String first = clinic.referrals.refer(colleague.id(), me.id(), "赵六", "男", "62", "脑梗死");
		String second = clinic.referrals.refer(colleague.id(), me.id(), "钱七", "女", "45", "偏头痛");
		final ReferralActivity activity = open();
		waitFor(() -> activity.otherReferrals.size() == 2);

		row(activity.otherReferralList, 1).findViewById(R.id.tv_ok).performClick();
		waitFor(() -> "已接受转诊".equals(lastToast()));
		// Accepting sets referralFlag "1" on the server; the entry stays and its accept button is
		// hidden.
		assertEquals("1", clinic.referrals.referral(second).get("referralFlag"));
		waitFor(() -> "1".equals(activity.otherReferrals.get(0).getReferralFlag()));
		assertEquals(View.GONE, row(activity.otherReferralList, 1).findViewById(R.id.tv_ok).getVisibility());

		// Refusing sets referralFlag "2", and the refused entry leaves the list, leaving one.
		row(activity.otherReferralList, 2).findViewById(R.id.tv_out).performClick();
		waitFor(() -> "已拒绝转诊".equals(lastToast()));
		assertEquals("2", clinic.referrals.referral(first).get("referralFlag"));
		assertEquals(1, activity.otherReferrals.size());
	}

	@Test
	public void createAReferralForAPatientTypedIn() throws Exception {
		final ReferralActivity list = open();
		click(list, R.id.iv_title_right);
		Intent request = nextIntent(list, ReferralAddActivity.class);
		final ReferralAddActivity add = start(ReferralAddActivity.class, request);
		type(add, R.id.et_apply_name, "吴九");
		click(add, R.id.girl);
		type(add, R.id.et_apply_age, "50");
		click(add, R.id.ll_bingzhong);
		// The disease picker returns its id and name as extras; the id is stored as goodEntityIds.
		answer(add, SearchEntityNameActivity.class, new Intent().putExtra("tityid", "601").putExtra("entityname", "脑梗死"));
		type(add, R.id.et_first_referral, "脑梗死");
		type(add, R.id.et_first_referralID, "建议神经介入评估");
		click(add, R.id.iv_title_right);
		// Without a chosen doctor, saving only toasts.
		assertEquals("请选择医生", lastToast());
		click(add, R.id.ll_add_referral_doctor);
		pickDoctor(add, colleague);

		clickRow(add.picGrid, 0);
		add.albumSelectButton.performClick();
		answer(add, SysAlbumShowActivity.class, albumPictures("ct"));
		// The album picture lands at index 0 of picList, and its id and big image are checked
		// against the server below.
		waitFor(() -> add.picList.size() == 2);
		click(add, R.id.iv_title_right);
		waitFor(() -> "转诊申请已发送".equals(lastToast()));
		assertTrue(add.isFinishing());

		Map<String, Object> referral = clinic.referrals.referral(clinic.referrals.lastReferralId());
		assertEquals("吴九", referral.get("patientName"));
		assertEquals("女", referral.get("sex"));
		assertEquals("601", referral.get("goodEntityIds"));
		assertEquals(add.picList.get(0).getPicId(), referral.get("picIdString"));
		assertNotNull(server.upload(add.picList.get(0).getBigImage()));

		// 回到列表：切到“我的转诊”并刷新
		shadowOf(list).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		// Feeding the result back switches the list to the sent tab and reloads it.
		waitFor(() -> list.myReferrals.size() == 1);
		assertEquals(View.VISIBLE, list.myReferralList.getVisibility());
		// The sent row shows sex, age and the chosen disease.
		assertEquals("女 50岁 脑梗死", rowText(list.myReferralList, 1, R.id.tv_patientinfo));
	}
}
