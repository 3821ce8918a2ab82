/*
 * Tests the add-patient form opened from the main screen's "+" menu. A missing name or a short
 * phone number shows a toast and sends nothing. A full save stores labels, dictionary choices,
 * contact and address fields and the computed BMI, records an SMS to the new number, and after
 * returning makes the patient list show the new patient with its tag. When the phone number
 * belongs to an existing patient, that patient's detail opens and the form stays open. pick and
 * pickLabel are shared with other test classes for dropdown and label selection.
 */
package com.fenvorio.neurology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvorio.neurology.R;
import com.fenvorio.neurology.StandInTestCase;
import com.fenvorio.neurology.bean.Patient;
import com.fenvorio.neurology.bean.ReqPatientSelect;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Map;

import standin.Account;

/** 添加患者：必填项检查；标签、“更多”里的字典选项与 BMI、短信邀请，保存后回到列表；手机号已有患者时打开他的详情 */
public class ManageReqPatientActivityTest extends StandInTestCase {
	Account doctor;

	@Before
	public void addDoctor() {
		doctor = server.addAccount("13300133000", "pw133000", "周医生");
	}

	/** 主界面的“+”弹出菜单里点“添加患者”，按请求码 3 打开的表单 */
	IntentForResult openForm(MainActivity main) {
		click(main, R.id.iv_title_add);
		main.manageOneLayout.performClick();
		IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(3, request.requestCode);
		assertEquals(ManageReqPatientActivity.class.getName(), request.intent.getComponent().getClassName());
		return request;
	}

	/** 在刚弹出的下拉列表里选名为 name 的一项 */
	static void pick(String name) {
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(((ReqPatientSelect) list.getAdapter().getItem(i)).getName())) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("下拉列表里没有 " + name);
	}

	/** 在标签页里选中第 position 个标签并完成，结果交回 caller */
	static void pickLabel(android.app.Activity caller, IntentForResult request, int position) throws Exception {
		final LableActivity lable = start(LableActivity.class, request.intent);
		final GridView grid = (GridView) lable.findViewById(R.id.lable_lv_item);
		waitFor(() -> grid.getAdapter().getCount() > position);
		grid.performItemClick(null, position, position);
		click(lable, R.id.lable_bt_finish);
		waitFor(() -> lable.isFinishing());
		returnResult(caller, request.intent, lable);
	}

	@Test
	public void missingNameOrBadPhoneShowsMessageAndSendsNothing() throws Exception {
		MainActivity main = start(MainActivity.class, LoginActivityTest.logIn("13300133000", "pw133000"));
		ManageReqPatientActivity form = start(ManageReqPatientActivity.class, openForm(main).intent);
		type(form, R.id.patient_et_tell, "13912345678");
		click(form, R.id.managerpatient_bt_patient);
		// A valid phone with no name fails first on the name check.
		assertEquals("请输入患者名称", lastToast());
		type(form, R.id.patient_et_name, "吴四");
		type(form, R.id.patient_et_tell, "1391234");
		click(form, R.id.managerpatient_bt_patient);
		// A seven-digit phone fails the phone check, so the form stays open and the server gets no
		// save request.
		assertEquals("请输入正确的手机号", lastToast());
		assertFalse(form.isFinishing());
		assertEquals(0, server.requests("/client/patient/saveByDoctor.do"));
	}

	@Test
	public void addPatientWithMoreInfoSavesItAndTheListShowsIt() throws Exception {
		server.addLabel(doctor.id(), "脑卒中");
		final MainActivity main = start(MainActivity.class, LoginActivityTest.logIn("13300133000", "pw133000"));
		IntentForResult request = openForm(main);
		final ManageReqPatientActivity form = start(ManageReqPatientActivity.class, request.intent);
		type(form, R.id.patient_et_name, "吴四");
		type(form, R.id.patient_et_tell, "13912345678");
		click(form, R.id.boy);

		click(form, R.id.patient_rl_lable);
		IntentForResult labels = shadowOf(form).getNextStartedActivityForResult();
		// The label screen is started for a result with request code 120.
		assertEquals(120, labels.requestCode);
		pickLabel(form, labels, 0);
		assertEquals("脑卒中", ((TextView) form.findViewById(R.id.patient_tv_lablelist)).getText().toString());

		click(form, R.id.manage_rl_genduo);
		// The dictionary dropdowns can be used only after "更多" has loaded their lists.
		waitFor(() -> form.onsetPopupList != null);
		click(form, R.id.manage_tv_XL);
		pick("本科");
		click(form, R.id.manage_tv_M);
		pick("已婚");
		click(form, R.id.manage_tv_LXR);
		pick("夫妻");
		// Each field gets focus before typing because the BMI listener reads the focused view.
		// Worked example: 70 / (1.75 × 1.75) = 70 / 3.0625 ≈ 22.857, shown as 22.86.
		shadowOf(form).setCurrentFocus(form.heightEdit);
		type(form, R.id.patient_et_SG, "175");
		shadowOf(form).setCurrentFocus(form.weightEdit);
		type(form, R.id.patient_et_TZ, "70");
		assertEquals("22.86", form.bmiText.getText().toString());
		type(form, R.id.patient_et_SSQ, "浙江省");
		type(form, R.id.patient_et_SXQ, "杭州市");
		type(form, R.id.patient_et_BZ, "青霉素过敏");
		click(form, R.id.iv_manage_white);
		click(form, R.id.managerpatient_bt_patient);
		waitFor(() -> form.isFinishing());
		assertEquals("添加成功", lastToast());
		// A successful add finishes the form with result code 1.
		assertEquals(1, shadowOf(form).getResultCode());

		Map<String, Object> saved = server.patientArea.patient(server.patientArea.patientId("吴四"));
		assertEquals("13912345678", saved.get("cellphone"));
		assertEquals("男", saved.get("sex"));
		// Dictionary names are stored as ids: "本科" as edu5, "已婚" as mar2. The contact relation is
		// stored as its text.
		assertEquals("edu5", saved.get("degreeId"));
		assertEquals("mar2", saved.get("marriageId"));
		assertEquals("夫妻", saved.get("linkRelation"));
		assertEquals("浙江省", saved.get("province"));
		assertEquals("杭州市", saved.get("city"));
		assertEquals("22.86", saved.get("bmi"));
		assertEquals("青霉素过敏", saved.get("otherInfo"));
		assertEquals("", saved.get("typeName"));
		// The first recorded message goes to the new patient's number.
		assertEquals("13912345678", server.patientArea.messages().get(0).get("cellphone"));

		// Returning the form's result to the main screen reloads the list. The new patient then
		// appears at position 1 with the picked label as its tags.
		returnResult(main, request.intent, form);
		final ListView list = (ListView) main.findViewById(R.id.manage_lv_patients);
		waitFor(() -> list.getAdapter().getCount() > 2);
		Patient shown = (Patient) list.getAdapter().getItem(1);
		assertEquals("吴四", shown.getPatientName());
		assertEquals("脑卒中", shown.getTags());
	}

	@Test
	public void phoneOfAnExistingPatientOpensThatPatient() throws Exception {
		String id = server.addPatient(doctor.id(), "郑五", "女", "45", "13912345678");
		MainActivity main = start(MainActivity.class, LoginActivityTest.logIn("13300133000", "pw133000"));
		final ManageReqPatientActivity form = start(ManageReqPatientActivity.class, openForm(main).intent);
		type(form, R.id.patient_et_name, "郑五");
		type(form, R.id.patient_et_tell, "13912345678");
		click(form, R.id.managerpatient_bt_patient);
		// The duplicate-phone check answers asynchronously, so the test waits until the form has
		// started the detail screen for a result.
		waitFor(() -> ManageItemPatientActivity.class.getName()
				.equals(shadowOf(form).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
		assertEquals("该手机号的患者已存在", lastToast());
		IntentForResult detail = shadowOf(form).getNextStartedActivityForResult();
		assertEquals(ManageItemPatientActivity.class.getName(), detail.intent.getComponent().getClassName());
		// The detail is opened for the existing patient's id rather than for a new record, and the
		// form itself does not finish.
		assertEquals(id, ((Patient) detail.intent.getSerializableExtra("patient")).getPatientId());
		assertFalse(form.isFinishing());
	}
}
