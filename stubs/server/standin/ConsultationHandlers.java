/*
 * Keeps consultations in insertion order and records each invited doctor as an entry in the clinic
 * handler's shared books list, with the consultation id as ownerId. Applications pass the shared
 * checks first. Editing a hand-entered patient, adding or deleting doctors and changing fees all
 * work only while inviteStatus is "0", and attending needs "3" or "4". The sign route also
 * requires that the order number belongs to the consultation, that every doctor id sent has an
 * invitation, and that their integer prices add up to the price sent. Only then does it mark those
 * invitations and the consultation paid. The test calls invite, invitePatient, schedule and pay
 * drive the states that other parties would otherwise set.
 */
package standin;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 后台替身：远程会诊（为项目患者或手工录入的患者申请、列出受邀的和我申请的、查看和修改、
 * 会诊医生的增删和费用、登记参加）。会诊费的支付是计费服务：签名接口只在测试自己标记订单已付后才答成功。
 */
public final class ConsultationHandlers {

	private final StandInServer server;
	private final ClinicHandlers clinic;
	private final List<String[]> dictionary = Data.rows("dictionary.tsv");
	/**
	 * 会诊：id -> {id, sourceFlag("0" 项目患者 / "1" 手工录入), applyId, applyDate, patientId, projectId, patientName,
	 * sex, age, goodEntityIds, remark, picIdString, newlyDiagnosisDate, appointDateStr, initialDiagnosis,
	 * initialSuggest, publicCellphoneFlag, inviteStatus("0" 未受理 / "3" 预约成功 / "4" 进行中), payStatus, orderNum}；
	 * 受邀医生是 ClinicHandlers.books 里 ownerId 为会诊 id 的意见书，另有 receiveStatus 和 payFlag
	 */
	final Map<String, Map<String, Object>> consultations = new LinkedHashMap<String, Map<String, Object>>();
	/** 付款人已在支付宝付过款的订单号（只由测试标记） */
	private final Set<String> paidOrders = new HashSet<String>();

	ConsultationHandlers(StandInServer server, ClinicHandlers clinic) {
		this.server = server;
		this.clinic = clinic;
		server.handle("/client/diagnosis/acceptDiagnosisList.do", call -> list(call, true));
		server.handle("/client/diagnosis/myDiagnosisList.do", call -> list(call, false));
		server.handle("/client/diagnosis/getDiagnosisById.do", this::detail);
		server.handle("/client/diagnosis/getDiagnosisPatientById.do", this::detail);
		server.handle("/client/diagnosis/save.do", this::save);
		server.handle("/client/diagnosis/saveSinglePatient.do", this::saveSinglePatient);
		server.handle("/client/diagnosis/updateSinglePatient.do", this::updateSinglePatient);
		server.handle("/client/diagnosis/addDoctor.do", this::addDoctor);
		server.handle("/client/diagnosis/deleteDiagnosisDoctor.do", this::deleteDoctor);
		server.handle("/client/diagnosis/updatePrice.do", this::updatePrice);
		server.handle("/client/diagnosis/attend.do", this::attend);
		server.handle("/client/diagnosis/getDictionaryByTagCode.do", this::provinces);
		server.handle("/client/alipay/sign.do", this::sign);
	}

	/**
	 * doctorId 受邀的（invited）或申请的会诊，患者名含 patientName，按 orderParam（patientName 按姓名，
	 * 否则后申请的在前）排序，从第 start 条起取 pageSize 条；受邀的带上 doctorId 自己的 receiveStatus
	 */
	private Reply list(Call call, boolean invited) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> consultation : consultations.values()) {
			Map<String, Object> book = bookOf(consultation.get("id"), call.p("doctorId"));
			if (invited ? book == null : !call.p("doctorId").equals(consultation.get("applyId"))) {
				continue;
			}
			Map<String, Object> row = view(consultation);
			if (String.valueOf(row.get("patientName")).contains(call.p("patientName").trim())) {
				if (invited) {
					row.put("receiveStatus", book.get("receiveStatus"));
				}
				list.add(0, row);
			}
		}
		if ("patientName".equals(call.p("orderParam"))) {
			list.sort(Comparator.comparing(row -> String.valueOf(row.get("patientName")), Collator.getInstance(Locale.CHINA)));
		}
		return Reply.json(Reply.page(list, call.n("start", 0), call.n("pageSize", 10)));
	}

	private Map<String, Object> bookOf(Object consultationId, Object doctorId) {
		for (Map<String, Object> book : clinic.books) {
			if (book.get("ownerId").equals(consultationId) && book.get("doctorId").equals(doctorId)) {
				return book;
			}
		}
		return null;
	}

	/** 会诊连同其患者和申请医生的资料 */
	private Map<String, Object> view(Map<String, Object> consultation) {
		Map<String, Object> row = new LinkedHashMap<String, Object>(consultation);
		Map<String, Object> patient = server.patients.get(String.valueOf(consultation.get("patientId")));
		if (patient != null) {
			for (String key : new String[] { "patientName", "sex", "age", "localPic" }) {
				row.put(key, patient.get(key));
			}
		}
		row.put("applyName", clinic.doctor(consultation.get("applyId"), "familyname"));
		row.put("applyCellphone", clinic.doctor(consultation.get("applyId"), "contactway"));
		row.put("goodEntityName", clinic.entityNames(consultation.get("goodEntityIds")));
		row.put("picMap", clinic.picMap(consultation.get("picIdString")));
		row.put("publicCellphoneFlag", "1".equals(consultation.get("publicCellphoneFlag")));
		clinic.addProjectPatient(row);
		row.put("startVideoMeetingStatus", "0");
		return row;
	}

	/** 一次会诊：{patientName, sex, age, goodEntityName, localPic, diagnosis:{...}, doctorList:[...]} */
	private Reply detail(Call call) {
		Map<String, Object> consultation = consultations.get(call.p("id"));
		if (consultation == null) {
			return Reply.json(Reply.result(false, "该会诊不存在"));
		}
		Map<String, Object> row = view(consultation);
		return Reply.json(Json.obj("patientName", row.get("patientName"), "sex", row.get("sex"), "age", row.get("age"),
				"goodEntityName", row.get("goodEntityName"), "localPic", row.get("localPic"), "diagnosis", row,
				"doctorList", clinic.booksOf(call.p("id"), "")));
	}

	/** 申请医生、会诊医生和初诊内容的检查，都通过时为 null */
	private String check(Call call) {
		if (server.accountById(call.p("applyId")) == null) {
			return "请先登录";
		}
		if (call.p("initialDiagnosis").trim().isEmpty() || call.p("initialSuggest").trim().isEmpty()) {
			return "请输入初诊诊断和意见";
		}
		if (call.p("doctorIds").trim().isEmpty()) {
			return "请选择会诊医生";
		}
		for (String doctorId : call.p("doctorIds").split(",")) {
			if (server.accountById(doctorId) == null || doctorId.equals(call.p("applyId"))) {
				return "会诊医生不存在";
			}
		}
		return null;
	}

	private Map<String, Object> add(Call call, String sourceFlag) {
		String id = server.newId();
		Map<String, Object> consultation = Json.obj("id", id, "sourceFlag", sourceFlag, "applyId", call.p("applyId"),
				"applyDate", call.p("applyDate"), "newlyDiagnosisDate", call.p("newlyDiagnosisDate"),
				"appointDateStr", call.p("appointDateStr"), "initialDiagnosis", call.p("initialDiagnosis").trim(),
				"initialSuggest", call.p("initialSuggest").trim(), "inviteStatus", "0", "payStatus", "0",
				"orderNum", "HZ" + id.substring(0, 12));
		consultations.put(id, consultation);
		addDoctors(id, call.p("doctorIds").split(","));
		return consultation;
	}

	/** 给会诊 id 邀请几位医生：意见书未接受、未付款 */
	private void addDoctors(String id, String... doctorIds) {
		for (String doctorId : doctorIds) {
			Map<String, Object> book = clinic.addBook(id, doctorId);
			book.put("receiveStatus", "0");
			book.put("acceptFlag", "0");
			book.put("payFlag", "0");
		}
	}

	/** 为项目中的患者 patientId 申请会诊 */
	private Reply save(Call call) {
		String error = check(call);
		if (error == null && !server.patients.containsKey(call.p("patientId"))) {
			error = "该患者不存在";
		}
		if (error != null) {
			return Reply.resultWithId(false, error, null);
		}
		Map<String, Object> consultation = add(call, "0");
		consultation.put("patientId", call.p("patientId"));
		consultation.put("projectId", call.p("projectId"));
		consultation.put("publicCellphoneFlag", call.p("publicCellphoneFlag"));
		return Reply.resultWithId(true, "会诊申请已发送", consultation.get("id").toString());
	}

	/** 为手工录入的患者申请会诊；性别可写作 1（男）/ 0（女） */
	private Reply saveSinglePatient(Call call) {
		String error = check(call);
		if (error == null && (call.p("patientName").trim().isEmpty() || call.p("age").trim().isEmpty())) {
			error = "请输入患者姓名和年龄";
		}
		if (error != null) {
			return Reply.resultWithId(false, error, null);
		}
		Map<String, Object> consultation = add(call, "1");
		for (String key : new String[] { "patientName", "age", "goodEntityIds", "remark", "picIdString" }) {
			consultation.put(key, call.p(key).trim());
		}
		consultation.put("sex", "1".equals(call.p("sex")) ? "男" : "0".equals(call.p("sex")) ? "女" : call.p("sex"));
		return Reply.resultWithId(true, "会诊申请已发送", consultation.get("id").toString());
	}

	/** 受理前的会诊，没有或已受理时答出错误 */
	private Object unaccepted(String id) {
		Map<String, Object> consultation = consultations.get(id);
		if (consultation == null) {
			return Reply.resultWithId(false, "该会诊不存在", null);
		}
		if (!"0".equals(consultation.get("inviteStatus"))) {
			return Reply.resultWithId(false, "会诊已受理，不能修改", null);
		}
		return consultation;
	}

	/** 修改受理前的手工录入患者的会诊资料 */
	@SuppressWarnings("unchecked")
	private Reply updateSinglePatient(Call call) {
		Object found = unaccepted(call.p("id"));
		if (found instanceof Reply) {
			return (Reply) found;
		}
		if (call.p("initialDiagnosis").trim().isEmpty() || call.p("initialSuggest").trim().isEmpty()) {
			return Reply.resultWithId(false, "请输入初诊诊断和意见", null);
		}
		Map<String, Object> consultation = (Map<String, Object>) found;
		for (String key : new String[] { "sex", "age", "goodEntityIds", "remark", "picIdString", "initialDiagnosis",
				"initialSuggest" }) {
			consultation.put(key, call.p(key).trim());
		}
		if (!call.p("PatientName").trim().isEmpty()) {
			consultation.put("patientName", call.p("PatientName").trim());
		}
		return Reply.resultWithId(true, "修改成功", call.p("id"));
	}

	private Map<String, Object> book(String id) {
		for (Map<String, Object> book : clinic.books) {
			if (book.get("id").equals(id) && consultations.containsKey(book.get("ownerId"))) {
				return book;
			}
		}
		return null;
	}

	/** 申请医生 applyId 受理前给会诊 diagnosisId 添加会诊医生 doctorIds */
	private Reply addDoctor(Call call) {
		Object found = unaccepted(call.p("diagnosisId"));
		if (found instanceof Reply) {
			return (Reply) found;
		}
		if (!call.p("applyId").equals(((Map<?, ?>) found).get("applyId"))) {
			return Reply.resultWithId(false, "您不是该会诊的申请医生", null);
		}
		for (String doctorId : call.p("doctorIds").split(",")) {
			if (server.accountById(doctorId) == null || doctorId.equals(call.p("applyId"))) {
				return Reply.resultWithId(false, "会诊医生不存在", null);
			}
			if (bookOf(call.p("diagnosisId"), doctorId) != null) {
				return Reply.resultWithId(false, "该医生已在会诊中", null);
			}
		}
		addDoctors(call.p("diagnosisId"), call.p("doctorIds").split(","));
		return Reply.resultWithId(true, "添加成功", call.p("diagnosisId"));
	}

	/** 受理前删去一位会诊医生（意见书 id） */
	private Reply deleteDoctor(Call call) {
		Map<String, Object> book = book(call.p("id"));
		if (book == null) {
			return Reply.resultWithId(false, "该会诊医生不存在", null);
		}
		Object found = unaccepted(book.get("ownerId").toString());
		if (found instanceof Reply) {
			return (Reply) found;
		}
		clinic.books.remove(book);
		return Reply.resultWithId(true, "删除成功", call.p("id"));
	}

	/** 受理前改一位会诊医生（意见书 id）的费用和备注 */
	private Reply updatePrice(Call call) {
		Map<String, Object> book = book(call.p("id"));
		if (book == null) {
			return Reply.resultWithId(false, "该会诊医生不存在", null);
		}
		Object found = unaccepted(book.get("ownerId").toString());
		if (found instanceof Reply) {
			return (Reply) found;
		}
		if (!call.p("price").matches("\\d+")) {
			return Reply.resultWithId(false, "请输入正确的会诊费用", null);
		}
		book.put("price", call.p("price"));
		book.put("remark", call.p("remark"));
		return Reply.resultWithId(true, "修改成功", call.p("id"));
	}

	/** 申请医生或受邀医生（userId）登记参加已预约成功的会诊 */
	private Reply attend(Call call) {
		Map<String, Object> consultation = consultations.get(call.p("id"));
		if (consultation == null) {
			return Reply.resultWithId(false, "该会诊不存在", null);
		}
		if (!"3".equals(consultation.get("inviteStatus")) && !"4".equals(consultation.get("inviteStatus"))) {
			return Reply.resultWithId(false, "会诊尚未预约成功", null);
		}
		Account doctor = null;
		for (Account account : server.accounts.values()) {
			if (account.get("userId").equals(call.p("userId"))) {
				doctor = account;
			}
		}
		Map<String, Object> book = doctor == null ? null : bookOf(call.p("id"), doctor.id());
		if (book == null && (doctor == null || !doctor.id().equals(consultation.get("applyId")))) {
			return Reply.resultWithId(false, "您不是该会诊的医生", null);
		}
		consultation.put("inviteStatus", "4");
		if (book != null) {
			book.put("receiveStatus", "1");
		}
		return Reply.resultWithId(true, "已登记参加会诊", call.p("id"));
	}

	/** 医生搜索条件里的省份：{provinceList:[{id, name}]} */
	private Reply provinces(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (String[] row : dictionary) {
			if ("allcity".equals(row[0])) {
				list.add(Json.obj("id", row[1], "name", row[2]));
			}
		}
		return Reply.json(Json.obj("provinceList", list));
	}

	/**
	 * 会诊 diagnosisId 中所选医生（意见书 ddIds）的费用 price 的支付签名：订单 orderNum 已付款且金额相符时
	 * 记为已支付并答 {success:"true", sign}，否则答未支付 {success:"false", sign:""}
	 */
	private Reply sign(Call call) {
		Map<String, Object> consultation = consultations.get(call.p("diagnosisId"));
		if (consultation == null || !consultation.get("orderNum").equals(call.p("orderNum"))
				|| !paidOrders.contains(call.p("orderNum"))) {
			return Reply.json(Json.obj("success", "false", "sign", ""));
		}
		int total = 0;
		List<Map<String, Object>> paid = new ArrayList<Map<String, Object>>();
		for (String doctorId : call.p("ddIds").split(",")) {
			Map<String, Object> book = bookOf(consultation.get("id"), doctorId);
			if (book == null) {
				return Reply.json(Json.obj("success", "false", "sign", ""));
			}
			total += Integer.parseInt(book.get("price").toString());
			paid.add(book);
		}
		if (!String.valueOf(total).equals(call.p("price"))) {
			return Reply.json(Json.obj("success", "false", "sign", ""));
		}
		for (Map<String, Object> book : paid) {
			book.put("payFlag", "1");
		}
		consultation.put("payStatus", "1");
		return Reply.json(Json.obj("success", "true", "sign", "order=" + call.p("orderNum") + "&total_fee=" + total));
	}

	// ---- 测试用的调用（不走 HTTP）----

	/** 医生 fromDoctorId 在自己的应用里为手工录入的患者申请会诊，邀请 doctorIds；答会诊 id */
	public String invite(String fromDoctorId, String patientName, String sex, String age, String appointDate,
			String... doctorIds) {
		synchronized (server) {
			String id = server.newId();
			consultations.put(id, Json.obj("id", id, "sourceFlag", "1", "applyId", fromDoctorId,
					"applyDate", ClinicHandlers.now().substring(0, 10), "patientName", patientName, "sex", sex, "age", age,
					"newlyDiagnosisDate", ClinicHandlers.now().substring(0, 10), "appointDateStr", appointDate,
					"initialDiagnosis", "头痛待查", "initialSuggest", "请会诊", "inviteStatus", "0", "payStatus", "0",
					"orderNum", "HZ" + id.substring(0, 12)));
			addDoctors(id, doctorIds);
			return id;
		}
	}

	/** 医生 fromDoctorId 在自己的应用里为项目 projectId 中的患者 patientId 申请会诊；答会诊 id */
	public String invitePatient(String fromDoctorId, String patientId, String projectId, String appointDate,
			String... doctorIds) {
		String id = invite(fromDoctorId, null, null, null, appointDate, doctorIds);
		synchronized (server) {
			Map<String, Object> consultation = consultations.get(id);
			consultation.put("sourceFlag", "0");
			consultation.put("patientId", patientId);
			consultation.put("projectId", projectId);
			consultation.put("publicCellphoneFlag", "1");
			return id;
		}
	}

	/** 平台为会诊约好了时间（预约成功），受邀医生随之开始 */
	public void schedule(String id) {
		synchronized (server) {
			consultations.get(id).put("inviteStatus", "3");
			for (Map<String, Object> book : clinic.books) {
				if (id.equals(book.get("ownerId"))) {
					book.put("receiveStatus", "1");
					book.put("acceptFlag", "1");
				}
			}
		}
	}

	/** 付款人在支付宝里付清了订单 orderNum（计费服务之外的一步，只由测试调用） */
	public void pay(String orderNum) {
		synchronized (server) {
			paidOrders.add(orderNum);
		}
	}

	/** 替身持有的一次会诊（副本），没有则为 null */
	public Map<String, Object> consultation(String id) {
		synchronized (server) {
			Map<String, Object> consultation = consultations.get(id);
			return consultation == null ? null : new LinkedHashMap<String, Object>(consultation);
		}
	}

	/** 最近申请的一次会诊的 id，没有则为 null */
	public String lastConsultationId() {
		synchronized (server) {
			String last = null;
			for (String id : consultations.keySet()) {
				last = id;
			}
			return last;
		}
	}

	/** 会诊 id 邀请的医生 id，按邀请先后 */
	public List<String> doctorIds(String id) {
		synchronized (server) {
			List<String> list = new ArrayList<String>();
			for (Map<String, Object> book : clinic.books) {
				if (id.equals(book.get("ownerId"))) {
					list.add(book.get("doctorId").toString());
				}
			}
			return list;
		}
	}
}
