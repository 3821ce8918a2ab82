package standin;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 后台替身：转诊（为项目患者或手工录入的患者发起、列出收到的和发出的、接受或拒绝、查看和修改）。
 */
public final class ReferralHandlers {

	private final StandInServer server;
	private final ClinicHandlers clinic;
	/**
	 * 转诊：id -> {id, sourceFlag("0" 项目患者 / "1" 手工录入), applyId, applyDate, doctorId(受邀医生),
	 * patientId, projectId, patientName, sex, age, goodEntityIds, remark, picIdString, newlyReferralDate,
	 * initialReferral, initialSuggest, messageSendFlag, publicCellphoneFlag, referralFlag("0" 待处理 / "1" 已接受 /
	 * "2" 已拒绝), createDate}
	 */
	final Map<String, Map<String, Object>> referrals = new LinkedHashMap<String, Map<String, Object>>();

	ReferralHandlers(StandInServer server, ClinicHandlers clinic) {
		this.server = server;
		this.clinic = clinic;
		server.handle("/client/referral/receiveReferralList.do", call -> list(call, "doctorId"));
		server.handle("/client/referral/myReferralList.do", call -> list(call, "applyId"));
		server.handle("/client/referral/receiveReferralDetailById.do", call -> detail(call, false));
		server.handle("/client/referral/myReferralDetailById.do", call -> detail(call, true));
		server.handle("/client/referral/receiveReferralPatientDetailById.do", call -> detail(call, false));
		server.handle("/client/referral/myReferralPatientDetailById.do", call -> detail(call, true));
		server.handle("/client/referral/acciveReferral.do", call -> respond(call, "1", "已接受转诊"));
		server.handle("/client/referral/refuseReferral.do", call -> respond(call, "2", "已拒绝转诊"));
		server.handle("/client/referral/save.do", this::save);
		server.handle("/client/referral/saveSinglePatient.do", this::saveSinglePatient);
		server.handle("/client/referral/updateSinglePatient.do", this::updateSinglePatient);
	}

	/**
	 * doctorId 收到的（side 为 doctorId）或发出的（side 为 applyId）转诊，患者名含 patientName，按 orderParam
	 * （patientName 按姓名，否则后发起的在前）排序，从第 start 条起取 pageSize 条；doctorName 和 cellphone 是对方医生的
	 */
	private Reply list(Call call, String side) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> referral : referrals.values()) {
			Map<String, Object> row = view(referral, "applyId".equals(side));
			if (call.p("doctorId").equals(referral.get(side))
					&& String.valueOf(row.get("patientName")).contains(call.p("patientName").trim())) {
				list.add(0, row);
			}
		}
		if ("patientName".equals(call.p("orderParam"))) {
			list.sort(Comparator.comparing(row -> String.valueOf(row.get("patientName")), Collator.getInstance(Locale.CHINA)));
		}
		return Reply.json(Reply.page(list, call.n("start", 0), call.n("pageSize", 10)));
	}

	/** 转诊连同其患者的资料；mine 为 true 时从发起医生看（对方是受邀医生），否则从受邀医生看 */
	private Map<String, Object> view(Map<String, Object> referral, boolean mine) {
		Map<String, Object> row = new LinkedHashMap<String, Object>(referral);
		Map<String, Object> patient = server.patients.get(String.valueOf(referral.get("patientId")));
		if (patient != null) {
			for (String key : new String[] { "patientName", "sex", "age", "localPic" }) {
				row.put(key, patient.get(key));
			}
		}
		Object other = referral.get(mine ? "doctorId" : "applyId");
		row.put("doctorName", clinic.doctor(other, "familyname"));
		row.put("cellphone", clinic.doctor(other, "contactway"));
		row.put("applyName", clinic.doctor(referral.get("applyId"), "familyname"));
		row.put("applyCellphone", clinic.doctor(referral.get("applyId"), "contactway"));
		row.put("goodEntityName", clinic.entityNames(referral.get("goodEntityIds")));
		row.put("picMap", clinic.picMap(referral.get("picIdString")));
		row.put("publicCellphoneFlag", "1".equals(referral.get("publicCellphoneFlag")));
		clinic.addProjectPatient(row);
		return row;
	}

	/** 一条转诊：{patientName, sex, age, goodEntityName, localPic, referral:{...}} */
	private Reply detail(Call call, boolean mine) {
		Map<String, Object> referral = referrals.get(call.p("id"));
		if (referral == null) {
			return Reply.json(Reply.result(false, "该转诊不存在"));
		}
		Map<String, Object> row = view(referral, mine);
		return Reply.json(Json.obj("patientName", row.get("patientName"), "sex", row.get("sex"), "age", row.get("age"),
				"goodEntityName", row.get("goodEntityName"), "localPic", row.get("localPic"), "referral", row));
	}

	/** 受邀医生接受（flag "1"）或拒绝（flag "2"）一条待处理的转诊 */
	private Reply respond(Call call, String flag, String done) {
		Map<String, Object> referral = referrals.get(call.p("id"));
		if (referral == null) {
			return Reply.resultWithId(false, "该转诊不存在", null);
		}
		if (!"0".equals(referral.get("referralFlag"))) {
			return Reply.resultWithId(false, "该转诊已处理", null);
		}
		referral.put("referralFlag", flag);
		return Reply.resultWithId(true, done, call.p("id"));
	}

	/** 发起医生、受邀医生和初诊内容的检查，都通过时为 null */
	private String check(Call call) {
		if (server.accountById(call.p("applyId")) == null) {
			return "请先登录";
		}
		if (server.accountById(call.p("doctorId")) == null) {
			return "请选择医生";
		}
		if (call.p("doctorId").equals(call.p("applyId"))) {
			return "不能转诊给自己";
		}
		if (call.p("initialReferral").trim().isEmpty() || call.p("initialSuggest").trim().isEmpty()) {
			return "请输入初诊诊断和意见";
		}
		return null;
	}

	private Map<String, Object> add(Call call, String sourceFlag) {
		String id = server.newId();
		Map<String, Object> referral = Json.obj("id", id, "sourceFlag", sourceFlag, "applyId", call.p("applyId"),
				"applyDate", call.p("applyDate"), "doctorId", call.p("doctorId"),
				"newlyReferralDate", call.p("newlyReferralDate"), "initialReferral", call.p("initialReferral").trim(),
				"initialSuggest", call.p("initialSuggest").trim(), "messageSendFlag", call.p("messageSendFlag"),
				"referralFlag", "0", "createDate", ClinicHandlers.now());
		referrals.put(id, referral);
		clinic.addBook(id, call.p("doctorId"));
		return referral;
	}

	/** 为项目中的患者 patientId 发起转诊 */
	private Reply save(Call call) {
		String error = check(call);
		if (error == null && !server.patients.containsKey(call.p("patientId"))) {
			error = "该患者不存在";
		}
		if (error != null) {
			return Reply.resultWithId(false, error, null);
		}
		Map<String, Object> referral = add(call, "0");
		referral.put("patientId", call.p("patientId"));
		referral.put("projectId", call.p("projectId"));
		referral.put("publicCellphoneFlag", call.p("publicCellphoneFlag"));
		return Reply.resultWithId(true, "转诊申请已发送", referral.get("id").toString());
	}

	/** 为手工录入的患者发起转诊 */
	private Reply saveSinglePatient(Call call) {
		String error = check(call);
		if (error == null && call.p("patientName").trim().isEmpty()) {
			error = "请输入患者姓名";
		}
		if (error != null) {
			return Reply.resultWithId(false, error, null);
		}
		Map<String, Object> referral = add(call, "1");
		for (String key : new String[] { "patientName", "sex", "age", "goodEntityIds", "remark", "picIdString" }) {
			referral.put(key, call.p(key).trim());
		}
		return Reply.resultWithId(true, "转诊申请已发送", referral.get("id").toString());
	}

	/** 修改手工录入患者的转诊资料；受邀医生接受后不能再改 */
	private Reply updateSinglePatient(Call call) {
		Map<String, Object> referral = referrals.get(call.p("id"));
		if (referral == null || !"1".equals(referral.get("sourceFlag"))) {
			return Reply.resultWithId(false, "该转诊不存在", null);
		}
		if ("1".equals(referral.get("referralFlag"))) {
			return Reply.resultWithId(false, "转诊已被接受，不能修改", null);
		}
		if (call.p("initialReferral").trim().isEmpty() || call.p("initialSuggest").trim().isEmpty()) {
			return Reply.resultWithId(false, "请输入初诊诊断和意见", null);
		}
		for (String key : new String[] { "sex", "age", "goodEntityIds", "remark", "picIdString", "initialReferral",
				"initialSuggest" }) {
			referral.put(key, call.p(key).trim());
		}
		if (!call.p("patientName").trim().isEmpty()) {
			referral.put("patientName", call.p("patientName").trim());
		}
		return Reply.resultWithId(true, "修改成功", call.p("id"));
	}

	// ---- 测试用的调用（不走 HTTP）----

	/** 医生 fromDoctorId 在自己的应用里把手工录入的患者转诊给 toDoctorId；答转诊 id */
	public String refer(String fromDoctorId, String toDoctorId, String patientName, String sex, String age,
			String initialReferral) {
		synchronized (server) {
			String id = server.newId();
			referrals.put(id, Json.obj("id", id, "sourceFlag", "1", "applyId", fromDoctorId,
					"applyDate", ClinicHandlers.now().substring(0, 10), "doctorId", toDoctorId, "patientName", patientName,
					"sex", sex, "age", age, "newlyReferralDate", ClinicHandlers.now().substring(0, 10),
					"initialReferral", initialReferral, "initialSuggest", "建议进一步检查", "referralFlag", "0",
					"createDate", ClinicHandlers.now()));
			clinic.addBook(id, toDoctorId);
			return id;
		}
	}

	/** 医生 fromDoctorId 在自己的应用里把项目 projectId 中的患者 patientId 转诊给 toDoctorId；答转诊 id */
	public String referPatient(String fromDoctorId, String toDoctorId, String patientId, String projectId,
			String initialReferral) {
		String id = refer(fromDoctorId, toDoctorId, null, null, null, initialReferral);
		synchronized (server) {
			Map<String, Object> referral = referrals.get(id);
			referral.put("sourceFlag", "0");
			referral.put("patientId", patientId);
			referral.put("projectId", projectId);
			referral.put("publicCellphoneFlag", "1");
			return id;
		}
	}

	/** 替身持有的一条转诊（副本），没有则为 null */
	public Map<String, Object> referral(String id) {
		synchronized (server) {
			Map<String, Object> referral = referrals.get(id);
			return referral == null ? null : new LinkedHashMap<String, Object>(referral);
		}
	}

	/** 最近发起的一条转诊的 id，没有则为 null */
	public String lastReferralId() {
		synchronized (server) {
			String last = null;
			for (String id : referrals.keySet()) {
				last = id;
			}
			return last;
		}
	}
}
