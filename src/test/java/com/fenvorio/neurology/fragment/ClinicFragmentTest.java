/*
 * Drives the clinic tab of MainActivity under Robolectric, seeding the server with one doctor and
 * one patient before each test. Each test seeds its data, then calls open() to log in and switch
 * to the tab, because the fragment fetches its data when it starts. The tests cover the daily
 * service list and date navigation, the follow-up row that opens a patient's plan, the unread
 * dots, the verification banner, image consultations gated by the consult flag, and the entry
 * tiles. waitFor polls until the asynchronous loads have landed.
 */
package com.fenvorio.neurology.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.activity.ApplyCopyOfActivity;
import com.fenvorio.neurology.activity.EconConversationActivity;
import com.fenvorio.neurology.activity.LoginActivityTest;
import com.fenvorio.neurology.activity.MainActivity;
import com.fenvorio.neurology.activity.ManagePatientElvItemActivity;
import com.fenvorio.neurology.activity.MyImageServiceActivity;
import com.fenvorio.neurology.activity.econindex.DifficultCasesActivity;
import com.fenvorio.neurology.activity.econindex.GroupConsultationActivity;
import com.fenvorio.neurology.activity.econindex.ReferralActivity;
import com.fenvorio.neurology.bean.Plan;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import standin.Account;

/** 诊所页：某天的服务与日期切换、打开随访计划、未读提示、认证横幅、图文咨询、各入口 */
public class ClinicFragmentTest extends StandInTestCase {
	Account doctor;
	String patientId;
	/**
	 * Assigned by open(). text() and the clicks in every test read it, so a test must call open()
	 * before either of them.
	 */
	MainActivity main;
	ClinicFragment clinic;

	@Before
	public void addDoctor() {
		// This phone and password must match the ones open() logs in with.
		doctor = server.addAccount("13300133005", "pw133005", "陈医生");
		patientId = server.addPatient(doctor.id(), "刘患者", "男", "56", "13012345678");
	}

	ClinicFragment open() throws Exception {
		main = start(MainActivity.class, LoginActivityTest.logIn("13300133005", "pw133005"));
		click(main, R.id.main_tab_clinic);
		// The clinic fragment is looked up by the tag "myEcon" after the tab click, so it exists
		// only once open() has run.
		clinic = (ClinicFragment) main.getSupportFragmentManager().findFragmentByTag("myEcon");
		return clinic;
	}

	String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/**
	 * Builds the expected header text with a zero-padded month and day, so LocalDate 2016-05-03
	 * gives "2016年05月03日".
	 */
	static String title(LocalDate day) {
		return String.format("%d年%02d月%02d日", day.getYear(), day.getMonthValue(), day.getDayOfMonth());
	}

	/**
	 * Walks the view tree depth first and appends every NumberPicker in child order; the date test
	 * takes the first three found as year, month and day.
	 */
	static void findPickers(View view, List<NumberPicker> pickers) {
		if (view instanceof NumberPicker) {
			pickers.add((NumberPicker) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				findPickers(((ViewGroup) view).getChildAt(i), pickers);
			}
		}
	}

	/** 医生把患者加入自己的科研项目，分在“服药阶段”队列；答项目 id */
	String enrol() {
		String projectId = server.addProject(doctor.id(), "癫痫长期随访研究", false);
		String planMainId = server.research.addPlanMain(projectId, "服药阶段", "A");
		// The planMainId puts the patient in the "服药阶段" cohort, and that name shows up in the
		// follow-up row's content text.
		server.research.addProjectPatient(projectId, patientId, doctor.id(), planMainId, "P-001", "2016-01-01");
		return projectId;
	}

	@Test
	public void dayViewListsServicesAndMovesBetweenDays() throws Exception {
		LocalDate today = LocalDate.now();
		// Seeds a 09:30 phone appointment and a follow-up plan for today, a "plus" appointment for
		// tomorrow, and a phone appointment on 2016-05-03 for the date-picker step.
		server.addAppointment(doctor.id(), patientId, "phone", today + " 09:30");
		String projectId = enrol();
		server.clinic.addPlan(projectId, patientId, "第3次随访", today.toString());
		server.addAppointment(doctor.id(), patientId, "plus", today.plusDays(1) + " 14:00");
		server.addAppointment(doctor.id(), patientId, "phone", "2016-05-03 08:00");
		final ClinicFragment clinic = open();
		// Only today's appointment and follow-up plan belong to the opening day, so the list
		// settles at two entries.
		waitFor(() -> clinic.serviceList.size() == 2);
		assertEquals(title(today), text(R.id.clinic_tv_center));
		assertEquals("phone", clinic.serviceList.get(0).getType());
		// Builds row 1 straight from the adapter, which makes its text readable without a real
		// layout pass.
		View followUp = clinic.serviceListView.getAdapter().getView(1, null, clinic.serviceListView);
		assertEquals("刘患者  癫痫长期随访研究", ((TextView) followUp.findViewById(R.id.clinicservice_tv_itemname)).getText().toString());
		assertEquals("第3次随访 丨  服药阶段", ((TextView) followUp.findViewById(R.id.clinicservice_tv_content)).getText().toString());

		// One step right moves to tomorrow. The two steps left that follow land on yesterday,
		// which has no services, so the empty-result image becomes visible.
		click(main, R.id.clinic_iv_right);
		assertEquals(title(today.plusDays(1)), text(R.id.clinic_tv_center));
		waitFor(() -> clinic.serviceList.size() == 1 && "plus".equals(clinic.serviceList.get(0).getType()));
		click(main, R.id.clinic_iv_left);
		click(main, R.id.clinic_iv_left);
		// Checks both the backing list and the adapter count, because the data can update before
		// the adapter does.
		waitFor(() -> clinic.serviceList.isEmpty() && clinic.serviceListView.getAdapter().getCount() == 0);
		assertEquals(View.VISIBLE, main.findViewById(R.id.clinic_iv_nosearch).getVisibility());

		// 点中间的日期在对话框里选一天
		click(main, R.id.clinic_tv_center);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		List<NumberPicker> pickers = new ArrayList<NumberPicker>();
		findPickers(dialog.getWindow().getDecorView(), pickers);
		// The picker values are set directly, and the positive button is expected to read them
		// when it builds the chosen date.
		pickers.get(0).setValue(2016);
		pickers.get(1).setValue(5);
		pickers.get(2).setValue(3);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main looper's pending work so the date change is applied before the header is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2016年05月03日", text(R.id.clinic_tv_center));
		// Only the 08:00 appointment seeded for 2016-05-03 falls on that day.
		waitFor(() -> clinic.serviceList.size() == 1 && "08:00".equals(clinic.serviceList.get(0).getRealTime()));
	}

	@Test
	public void followUpRowOpensThePatientsPlan() throws Exception {
		String projectId = enrol();
		String mainId = server.clinic.addPlan(projectId, patientId, "第3次随访", LocalDate.now().toString());
		final ClinicFragment clinic = open();
		waitFor(() -> clinic.serviceList.size() == 1);
		// The follow-up plan is the only service today, so it sits at position 0.
		clinic.serviceListView.performItemClick(null, 0, 0);
		Intent intent = nextIntent(main, ManagePatientElvItemActivity.class);
		assertEquals(projectId, intent.getStringExtra("projectId"));
		assertEquals(patientId, intent.getStringExtra("PatientId"));
		assertEquals("刘患者", intent.getStringExtra("patientname"));
		// The Plan travels as a Serializable extra and carries the plan main id returned by
		// addPlan.
		Plan plan = (Plan) intent.getSerializableExtra("plan");
		assertEquals(mainId, plan.getProjectMainId());
		assertEquals("第3次随访", plan.getProjectName());
		assertEquals(LocalDate.now().toString(), plan.getExecuteDate());
	}

	@Test
	public void unreadDotsShowForConsultationsAndReferrals() throws Exception {
		// Seeds unread counts for the doctor. The test expects the consultation and referral dots
		// to show once they load.
		server.addUnread(doctor.id(), 0, 2, 1);
		open();
		// The counts arrive asynchronously, so the test waits on one dot and then checks the other
		// directly.
		waitFor(() -> main.findViewById(R.id.point_iv_one).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, main.findViewById(R.id.point_iv_referral).getVisibility());
		// 图文咨询未开通时提示
		assertEquals(View.VISIBLE, main.findViewById(R.id.point_iv_onetext).getVisibility());
	}

	@Test
	public void verificationBannerFollowsTheDoctorsTypeAndOpensVerification() throws Exception {
		// These two profile values are expected to put the banner into the under-review state
		// asserted below.
		doctor.doctor.put("type", "3");
		doctor.doctor.put("registerType", "1");
		open();
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_ll_open).getVisibility());
		assertEquals("您的资料已成功提交,后台审核中", text(R.id.main_tv_openecon));
		click(main, R.id.main_ll_open);
		IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(ApplyCopyOfActivity.class.getName(), request.intent.getComponent().getClassName());
		assertEquals("notClick", request.intent.getStringExtra("todo"));

		// 审核未通过
		EconApplication.getInstance().getDoctor().setType("4");
		clinic.refreshOrderStatus();
		assertEquals("您提交的信息审核未通过,请重新提交", text(R.id.main_tv_openecon));
		click(main, R.id.main_ll_open);
		assertEquals("registerDoctor", shadowOf(main).getNextStartedActivityForResult().intent.getStringExtra("todo"));
	}

	@Test
	public void imageConsultationsOpenOnlyWhenTheServiceIsOn() throws Exception {
		// The returned consultation id is later expected in the chat intent.
		String consultId = server.chat.patientSends(doctor.id(), patientId, "头痛三天，伴恶心");
		open();
		click(main, R.id.main_rl_iconsult);
		// The consult flag starts off, so tapping the tile shows a toast instead of starting an
		// activity.
		assertEquals("您的在线交流服务未开通，请点击右上角设置键去开通服务", lastToast());

		// Setting the flag on the in-memory doctor is enough for the next tap to open the
		// consultation list.
		EconApplication.getInstance().getDoctor().setConsultFlag(true);
		click(main, R.id.main_rl_iconsult);
		Intent intent = nextIntent(main, MyImageServiceActivity.class);
		assertEquals("icon", intent.getStringExtra("type"));
		final MyImageServiceActivity consults = start(MyImageServiceActivity.class, intent);
		final ListView list = (ListView) consults.findViewById(R.id.imageservice_lv_list);
		// The test expects three adapter entries for one consultation, with the consultation
		// itself at position 1.
		waitFor(() -> list.getAdapter().getCount() == 3);
		list.performItemClick(null, 1, 0);
		Intent chat = nextIntent(consults, EconConversationActivity.class);
		assertEquals(consultId, chat.getStringExtra("KEY_CONSULT_ID"));
		assertEquals("刘患者", chat.getStringExtra("KEY_PATIENT_NAME"));
	}

	@Test
	public void tilesOpenReferralsConsultationsDifficultCasesAndResearch() throws Exception {
		open();
		click(main, R.id.main_rl_referral);
		nextIntent(main, ReferralActivity.class);
		click(main, R.id.main_rl_group_consultation);
		nextIntent(main, GroupConsultationActivity.class);
		click(main, R.id.main_rl_difficult_case);
		nextIntent(main, DifficultCasesActivity.class);
		// This tile switches MainActivity to the research tab instead of starting a new activity.
		click(main, R.id.main_rl_telsult);
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("research").isVisible());
		assertTrue(main.findViewById(R.id.main_tab_research).isSelected());
	}
}
