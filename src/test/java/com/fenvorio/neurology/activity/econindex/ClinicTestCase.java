/*
 * Base class for the clinic-tab tests. Before each test, two doctor accounts exist on the server.
 * Helpers log the first account in, open clinic tiles, read and click list rows, answer screens
 * started for a result, pick a doctor through the search screen, and build album results from real
 * JPEG files. After each test the EventBus default instance is cleared, so events stop reaching
 * screens that test left behind.
 */
package com.fenvorio.neurology.activity.econindex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.activity.DoctorSearchActivity;
import com.fenvorio.neurology.activity.LoginActivityTest;
import com.fenvorio.neurology.activity.MainActivity;

import com.fenvorio.neurology.bean.SysAlbumPicBean;
import com.fenvorio.neurology.bean.SysAlbumPicListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

import standin.Account;
import standin.ClinicHandlers;

/** 诊所页各项服务的测试基类：登录的李医生和他的同行王医生，从主界面的诊所页进入 */
public abstract class ClinicTestCase extends StandInTestCase {
	/**
	 * The account openClinic logs in with; tests use its id as the acting doctor.
	 */
	protected Account me;
	protected Account colleague;
	protected ClinicHandlers clinic;
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void addDoctors() {
		me = server.addAccount("13800138000", "pw138000", "李医生");
		colleague = server.addAccount("13900139000", "pw139000", "王医生");
		clinic = server.clinic;
	}

	/** 真机上每次启动都是新进程：测试里让下一个测试拿到新的 EventBus，不再通知本测试留下的界面 */
	@After
	public void resetEventBus() throws Exception {
		// EventBus.getDefault() builds a new instance when this static field is null, so clearing
		// it by reflection drops every registration made during the test.
		Field instance = EventBus.class.getDeclaredField("defaultInstance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** 李医生登录，打开主界面的诊所页 */
	protected MainActivity openClinic() throws Exception {
		MainActivity main = start(MainActivity.class, LoginActivityTest.logIn("13800138000", "pw138000"));
		click(main, R.id.main_tab_clinic);
		return main;
	}

	/** 点诊所页上的入口 tile，答它打开 type 界面所用的 intent */
	protected <T extends Activity> Intent openTile(int tile, Class<T> type) throws Exception {
		MainActivity main = openClinic();
		click(main, tile);
		return nextIntent(main, type);
	}

	/** 列表第 position 项（列表自己的下标，含下拉头）画出来的行里 id 的文字 */
	protected static String rowText(AdapterView<?> list, int position, int id) {
		return ((TextView) row(list, position).findViewById(id)).getText().toString();
	}

	protected static View row(AdapterView<?> list, int position) {
		Adapter adapter = list.getAdapter();
		// The row is built with no convertView, so each call inflates and binds a fresh view for
		// that position.
		return adapter.getView(position, null, list);
	}

	/** 像用户一样点列表的第 position 项 */
	protected static void clickRow(AdapterView<?> list, int position) {
		list.performItemClick(row(list, position), position, position);
		// Runs what the click posted to the main looper, such as starting a screen or showing a
		// dialog, before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 界面 caller 打开的 type 界面（选医生、选病种、相册……）以 RESULT_OK 交回 data */
	protected static void answer(Activity caller, Class<? extends Activity> type, Intent data) {
		Intent request = nextIntent(caller, type);
		// Delivers RESULT_OK with data to the caller's onActivityResult for that request, then
		// idles the looper so work the handler posted also finishes.
		shadowOf(caller).receiveResult(request, Activity.RESULT_OK, data);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 在 caller 刚打开的医生搜索页里按姓名搜出 doctor 并选定，把搜索页的结果交回 caller */
	protected static void pickDoctor(Activity caller, Account doctor) throws Exception {
		Intent request = nextIntent(caller, DoctorSearchActivity.class);
		final DoctorSearchActivity search = start(DoctorSearchActivity.class, request);
		final ListView doctors = (ListView) search.findViewById(R.id.doctor_lv_doctors);
		type(search, R.id.doctor_et_search, doctor.get("familyname"));
		click(search, R.id.doctor_iv_search);
		// Counts only data rows, so the wait ends when the family-name search leaves exactly one
		// doctor; that doctor is then clicked at position 1.
		waitFor(() -> doctors.getCount() - doctors.getHeaderViewsCount() - doctors.getFooterViewsCount() == 1);
		clickRow(doctors, 1);
		// Choosing a doctor shows a confirm dialog, and its OK button makes the search screen
		// finish with its result.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogOk).performClick();
		waitFor(() -> search.isFinishing());
		returnResult(caller, request, search);
	}

	/** 相册里选中的几张照片（真 JPEG 文件），如同相册页交回的 KEY_SYSALBUM */
	protected Intent albumPictures(String... names) throws Exception {
		List<SysAlbumPicBean> pictures = new ArrayList<SysAlbumPicBean>();
		for (String name : Arrays.asList(names)) {
			// TemporaryFolder.newFile fails if the name already exists, so names must differ
			// within one test; the folder is deleted when the test ends.
			File file = folder.newFile(name + ".jpg");
			// Writes a real 40 by 30 RGB image, so code that decodes or uploads the path gets a
			// valid JPEG.
			ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
			SysAlbumPicBean picture = new SysAlbumPicBean();
			picture.setPicPath(file.getPath());
			pictures.add(picture);
		}
		SysAlbumPicListBean album = new SysAlbumPicListBean();
		album.setAlbumPicList(pictures);
		return new Intent().putExtra("KEY_SYSALBUM", album);
	}

	/** 点列表第 row 行（不含刷新头）侧滑菜单上名为 title 的按钮 */
	protected static void swipeMenu(AdapterView<?> list, int row, String title) {
		// row + 1 skips the refresh header. The row's second child is taken as the menu, whose
		// children are matched by their text.
		ViewGroup layout = (ViewGroup) row(list, row + 1);
		ViewGroup menu = (ViewGroup) layout.getChildAt(1);
		for (int i = 0; i < menu.getChildCount(); i++) {
			if (title.equals(((TextView) menu.getChildAt(i)).getText().toString())) {
				menu.getChildAt(i).performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("侧滑菜单里没有 " + title);
	}
}
