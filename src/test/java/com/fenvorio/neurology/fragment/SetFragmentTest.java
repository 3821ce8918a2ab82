/*
 * Tests the left drawer of MainActivity for a doctor whose hospital, department, rank and avatar
 * are seeded before login. Each test opens the drawer through openDrawer() and either reads its
 * views or follows a row to the screen it starts. The tests cover the help, terms and about pages,
 * sharing, the news push switch with its preference and push tag, the QR code screen, and the
 * finance screen with income, bank card and withdrawals. Remote loads are checked through
 * server.requests.
 */
package com.fenvorio.neurology.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.activity.BrowserActivity;
import com.fenvorio.neurology.activity.LoginActivityTest;
import com.fenvorio.neurology.activity.MainActivity;
import com.fenvorio.neurology.activity.MyDoctorCode;
import com.fenvorio.neurology.activity.SetDocterMoneyActivity;
import com.fenvorio.neurology.activity.SetNewsOpenActivity;
import com.fenvorio.neurology.bean.MoneyManager;
import com.fenvorio.neurology.util.PreferenceHelper;
import com.fenvorio.neurology.util.ShareUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import standin.Account;

/** 左侧抽屉：医生概要、帮助条款关于、分享、资讯推送开关、二维码、财务 */
public class SetFragmentTest extends StandInTestCase {
	Account doctor;

	@Before
	public void addDoctor() {
		doctor = server.addAccount("13300133001", "pw133001", "吴医生");
		// These profile fields are set before login so the logged-in doctor carries them into the
		// drawer summary.
		doctor.doctor.put("hospitalName", "北京协和医院");
		doctor.doctor.put("deptName", "神经内科");
		doctor.doctor.put("professionalRanksName", "主任医师");
		doctor.doctor.put("picUrl", "/upload/wu.jpg");
	}

	/** 登录后打开抽屉 */
	MainActivity openDrawer() throws Exception {
		MainActivity main = start(MainActivity.class, LoginActivityTest.logIn("13300133001", "pw133001"));
		// Tapping the menu icon opens the drawer, which makes its rows available to click.
		click(main, R.id.iv_title_menu);
		return main;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsDoctorSummaryAndAvatarFromTheImageHost() throws Exception {
		MainActivity main = openDrawer();
		assertEquals("吴医生", text(main, R.id.tv_setitem_meddernick));
		assertEquals("北京协和医院", text(main, R.id.set_tv_deptinfo));
		assertEquals("神经内科", text(main, R.id.set_tv_deptName));
		assertEquals("主任医师", text(main, R.id.set_tv_ranksname));
		// The avatar loads asynchronously, so the test checks only that its path was requested.
		waitFor(() -> server.requests("/upload/wu.jpg") > 0);
	}

	@Test
	public void helpTermsAndAboutOpenTheirPortalPages() throws Exception {
		MainActivity main = openDrawer();
		// rows and pages are paired by index: each row must start BrowserActivity with the
		// matching relative KEY_URL.
		int[] rows = { R.id.set_rl_help, R.id.set_rl_service, R.id.set_rl_about };
		String[] pages = { "/help/list.html", "/doctoragreement.html", "/about_doctor.html" };
		for (int i = 0; i < rows.length; i++) {
			click(main, rows[i]);
			Intent intent = nextIntent(main, BrowserActivity.class);
			assertEquals(pages[i], intent.getStringExtra("KEY_URL"));
		}
		BrowserActivity browser = start(BrowserActivity.class, new Intent(main, BrowserActivity.class)
				.putExtra("KEY_FROM_SOURCE", "ABOUT_ECON").putExtra("KEY_URL", "/about_doctor.html"));
		WebView webView = (WebView) browser.findViewById(R.id.mWebView);
		// The relative path is expected to be resolved against the portal host, with a query
		// string appended.
		assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("http://portal.example/about_doctor.html?"));
	}

	@Test
	public void shareSendsTheDoctorsSharePageAndClosesTheDrawer() throws Exception {
		MainActivity main = openDrawer();
		click(main, R.id.set_rl_otherdoctor);
		List<String[]> shared = ShareUtils.shareService.getShared();
		// Each shared entry is a String array; the test reads the title at index 0 and the URL at
		// index 3, which ends with the doctor id.
		String[] last = shared.get(shared.size() - 1);
		assertEquals("神内疑难病", last[0]);
		assertEquals("http://portal.example/share/doctorshare.html?" + doctor.id(), last[3]);
		// Sharing also closes the drawer.
		assertFalse(((DrawerLayout) main.findViewById(R.id.main_drawer)).isDrawerOpen(Gravity.LEFT));
	}

	@Test
	public void newsPushSwitchKeepsThePreferenceAndSwapsThePushTag() throws Exception {
		MainActivity main = openDrawer();
		click(main, R.id.set_rl_open);
		Intent request = nextIntent(main, SetNewsOpenActivity.class);
		SetNewsOpenActivity open = start(SetNewsOpenActivity.class, request);
		// Push starts with the single "article" tag.
		assertEquals(Collections.singleton("article"), JPushInterface.getTags());
		click(open, R.id.setnew_iv_liettle_white);
		assertEquals("关闭医学资讯推送", lastToast());
		// Switching off stores "newopen" as false and replaces the tag with the stop-push tag.
		assertFalse(PreferenceHelper.getInstance(open).getBoolean("newopen", true));
		assertEquals(Collections.singleton("android_tt_stopPush"), JPushInterface.getTags());
		// 再次打开时按保存的设置，仍是关闭
		start(SetNewsOpenActivity.class, request);
		assertEquals(Collections.singleton("android_tt_stopPush"), JPushInterface.getTags());
	}

	@Test
	public void qrCodeScreenShowsTheDoctorAndLoadsHisCode() throws Exception {
		// The QR path is set before login, so the profile the QR screen uses already includes it.
		doctor.doctor.put("qrUrl", "/qr/" + doctor.id() + ".png");
		MainActivity main = openDrawer();
		click(main, R.id.set_rl_twocode);
		MyDoctorCode code = start(MyDoctorCode.class, nextIntent(main, MyDoctorCode.class));
		assertEquals("吴医生", text(code, R.id.code_tv_name));
		assertEquals("北京协和医院 神经内科", text(code, R.id.code_tv_hospital));
		waitFor(() -> server.requests("/qr/" + doctor.id() + ".png") > 0);
	}

	@Test
	public void financeListsIncomeAndWithdrawalsAndKeepsTheBankCard() throws Exception {
		server.settings.receive(doctor.id(), "刘患者", "diagnosis", "300");
		MainActivity main = openDrawer();
		click(main, R.id.set_rl_finance);
		final SetDocterMoneyActivity money = start(SetDocterMoneyActivity.class, nextIntent(main, SetDocterMoneyActivity.class));
		final ListView list = (ListView) money.findViewById(R.id.money_lv_list);
		// One income record gives three adapter entries; the test expects it at position 1. With
		// no card yet, the bank label offers to add one.
		waitFor(() -> list.getAdapter().getCount() == 3 && "添加银行卡".equals(text(money, R.id.money_tv_bank)));
		assertEquals("刘患者", ((MoneyManager) list.getAdapter().getItem(1)).getPatientName());

		// 添加银行卡：选银行、填开户人和卡号
		click(money, R.id.money_rl_bank);
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView banks = (GridView) dialog.findViewById(R.id.bank_gv_banks);
		// The grid position selects the bank; after saving, the label shows the bank name and the
		// last four digits, such as "尾号5678".
		banks.performItemClick(null, 5, 0);
		((EditText) dialog.findViewById(R.id.bank_et_name)).setText("吴医生");
		((EditText) dialog.findViewById(R.id.bank_et_num)).setText("6225880112345678");
		dialog.findViewById(R.id.bank_bt_ok).performClick();
		waitFor(() -> "招商银行 尾号5678".equals(text(money, R.id.money_tv_bank)));
		// 再点是修改这张卡
		click(money, R.id.money_rl_bank);
		assertEquals("6225880112345678", ((EditText) dialog.findViewById(R.id.bank_et_num)).getText().toString());
		((EditText) dialog.findViewById(R.id.bank_et_num)).setText("6225880187654321");
		dialog.findViewById(R.id.bank_bt_ok).performClick();
		waitFor(() -> "招商银行 尾号4321".equals(text(money, R.id.money_tv_bank)));
		// Editing replaces the card instead of adding a second one.
		assertEquals(1, server.settings.bankCards(doctor.id()).size());
		assertEquals("6225880187654321", server.settings.bankCards(doctor.id()).get(0).get("accountNum"));

		// 提现到这张卡后，提现记录里有它
		server.settings.withdraw(doctor.id(), "300");
		// Tapping the withdrawal tab selects it and reloads the list with withdrawals. Each
		// withdrawal row shows the bank name in the field that holds the patient name for income
		// rows.
		click(money, R.id.money_tv_pay);
		waitFor(() -> list.getAdapter().getCount() == 3
				&& "招商银行".equals(((MoneyManager) list.getAdapter().getItem(1)).getPatientName()));
		assertTrue(money.findViewById(R.id.money_tv_pay).isSelected());
	}
}
