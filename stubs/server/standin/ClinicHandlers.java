package standin;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 后台替身：诊所页（某几天的预约与随访服务、各类服务的总数与收入）与它的各项服务。转诊、会诊、疑难病例等
 * 由本类建起的 ReferralHandlers 等处理；测试经 StandInServer.clinic 读写这些服务持有的数据。
 */
public final class ClinicHandlers {

	private final StandInServer server;
	private final List<String[]> entityTags = Data.rows("entitytags.tsv");
	/**
	 * 转诊、会诊邀请的医生（会诊意见书）：{id, ownerId(转诊或会诊 id), doctorId, price, remark,
	 * consultDiagnosis, consultSuggest, modifyDate}
	 */
	final List<Map<String, Object>> books = new ArrayList<Map<String, Object>>();
	public final ReferralHandlers referrals;
	public final ConsultationHandlers consultations;
	public final DifficultCaseHandlers cases;
	public final OpenClassHandlers openClasses;
	/** 辅助诊疗（辅诊网页保存）的病例：{id, doctorId, patientName, sex, age, cellphone} */
	final List<Map<String, Object>> assistCases = new ArrayList<Map<String, Object>>();

	ClinicHandlers(StandInServer server) {
		this.server = server;
		server.handle("/client/common/doctorHomePageBussiness.do", this::services);
		server.handle("/client/bussinessGlobal/getAllNum.do", this::counts);
		server.handle("/client/referral/getDiagnosisDoctorListById.do", this::bookList);
		server.handle("/client/diagnosis/getDiagnosisDoctorListById.do", this::bookList);
		server.handle("/client/referral/updateDiagnosisDoctorBook.do", this::updateBook);
		server.handle("/client/infectionCase/list.do", this::assistCases);
		referrals = new ReferralHandlers(server, this);
		consultations = new ConsultationHandlers(server, this);
		cases = new DifficultCaseHandlers(server, this);
		openClasses = new OpenClassHandlers(server, this);
	}

	/**
	 * userId 医生从 beginTime 到 endTime（yyyy-MM-dd）每天的服务：当天的预约按时间排，
	 * 以及随访计划里当天要做的随访（projectPlan）
	 */
	private Reply services(Call call) {
		Account doctor = null;
		for (Account account : server.accounts.values()) {
			if (account.get("userId").equals(call.p("userId"))) {
				doctor = account;
			}
		}
		if (doctor == null) {
			return Reply.json(Reply.result(false, "该医生不存在"));
		}
		List<Map<String, Object>> days = new ArrayList<Map<String, Object>>();
		LocalDate end = LocalDate.parse(call.p("endTime"));
		for (LocalDate day = LocalDate.parse(call.p("beginTime")); !day.isAfter(end); day = day.plusDays(1)) {
			List<Map<String, Object>> booked = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> appointment : server.appointments) {
				if (doctor.id().equals(appointment.get("doctorId")) && appointment.get("time").toString().startsWith(day.toString())) {
					booked.add(appointment);
				}
			}
			booked.sort(Comparator.comparing(appointment -> appointment.get("time").toString()));
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> appointment : booked) {
				Map<String, Object> patient = server.patients.get(appointment.get("patientId"));
				rows.add(Json.obj("id", appointment.get("id"), "patientName", patient == null ? "" : patient.get("patientName"),
						"realTime", appointment.get("time").toString().substring(11), "type", appointment.get("type")));
			}
			days.add(Json.obj("currentTime", day.toString(), "appointment", rows, "projectPlan",
					followUps(doctor.id(), day.toString())));
		}
		Map<String, Object> result = Reply.result(true, "");
		result.put("map", Json.obj("bussiness", days));
		return Reply.json(result);
	}

	/** doctorId 入组的科研患者在 day（yyyy-MM-dd）要做的随访计划，按诊所页读的字段（type 为 question） */
	private List<Map<String, Object>> followUps(String doctorId, String day) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> projectPatient : server.research.projectPatients.values()) {
			if (!doctorId.equals(projectPatient.get("doctorId"))) {
				continue;
			}
			Map<String, Object> patient = server.patients.get(projectPatient.get("patientId"));
			Map<String, Object> project = server.projects.get(projectPatient.get("projectId"));
			Map<String, Object> planMain = server.research.planMains.get(projectPatient.get("projectPlanMainId"));
			for (Object item : (List<?>) projectPatient.get("plans")) {
				Map<?, ?> plan = (Map<?, ?>) item;
				if (day.equals(plan.get("executeDate"))) {
					list.add(Json.obj("patientId", projectPatient.get("patientId"), "projectId", projectPatient.get("projectId"),
							"planName", plan.get("planName"), "planMainName", planMain == null ? "" : planMain.get("planMainName"),
							"projectMainId", plan.get("projectMainId"), "cycleMark", plan.get("cycleMark"), "executeDate", day,
							"patientName", patient == null ? "" : patient.get("patientName"),
							"projectName", project == null ? "" : project.get("projectName"), "type", "question"));
				}
			}
		}
		return list;
	}

	/** doctorId 医生各类服务的总数（图文咨询、电话咨询、预约加号）与收入总额（财务的收入记录之和） */
	private Reply counts(Call call) {
		int consult = server.chat.consultCount(call.p("doctorId"));
		int phone = 0;
		int plus = 0;
		for (Map<String, Object> appointment : server.appointments) {
			if (call.p("doctorId").equals(appointment.get("doctorId"))) {
				if ("phone".equals(appointment.get("type"))) {
					phone++;
				} else if ("plus".equals(appointment.get("type"))) {
					plus++;
				}
			}
		}
		BigDecimal income = BigDecimal.ZERO;
		for (Map<String, Object> record : server.settings.records(call.p("doctorId"), "0")) {
			income = income.add(new BigDecimal(record.get("price").toString()));
		}
		return Reply.json(Json.obj("consultNum", String.valueOf(consult), "phoneNum", String.valueOf(phone),
				"plusNum", String.valueOf(plus), "totalNum", income.toPlainString()));
	}

	/** 逗号分隔的图片 id 对应的图片（病程管理上传的），JSON 数组文字：[{id, picId, bigImage, smallImage}] */
	String picMap(Object picIds) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (String id : String.valueOf(picIds == null ? "" : picIds).split(",")) {
			Map<String, Object> picture = server.cases.pictures.get(id);
			if (picture != null) {
				list.add(Json.obj("id", id, "picId", id, "bigImage", picture.get("bigImage"),
						"smallImage", picture.get("smallImage")));
			}
		}
		return Json.write(list);
	}

	/** 逗号分隔的病种 id 对应的病种名，同样以逗号分隔 */
	String entityNames(Object entityIds) {
		StringBuilder names = new StringBuilder();
		for (String id : String.valueOf(entityIds == null ? "" : entityIds).split(",")) {
			String name = Data.lookup(entityTags, 0, id, 1);
			if (name != null) {
				names.append(names.length() > 0 ? "," : "").append(name);
			}
		}
		return names.toString();
	}

	/** 医生资料中的一项，没有该医生时为 "" */
	String doctor(Object doctorId, String key) {
		Account account = doctorId == null ? null : server.accountById(doctorId.toString());
		return account == null ? "" : account.get(key);
	}

	/** 给 ownerId（转诊或会诊）邀请一位医生，答意见书 */
	Map<String, Object> addBook(String ownerId, String doctorId) {
		String price = doctor(doctorId, "consultPrice");
		Map<String, Object> book = Json.obj("id", server.newId(), "ownerId", ownerId, "doctorId", doctorId,
				"price", price.isEmpty() ? "0" : price, "remark", "", "consultDiagnosis", "", "consultSuggest", "",
				"modifyDate", "");
		books.add(book);
		return book;
	}

	/** ownerId 邀请的医生（意见书）及其意见，isSelf 为 "1" 的是 doctorId 自己的：[DoctorForZZ] */
	List<Map<String, Object>> booksOf(String ownerId, String doctorId) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> book : books) {
			if (ownerId.equals(book.get("ownerId"))) {
				Map<String, Object> row = new LinkedHashMap<String, Object>(book);
				row.put("doctorName", doctor(book.get("doctorId"), "familyname"));
				row.put("cellphone", doctor(book.get("doctorId"), "contactway"));
				for (String key : new String[] { "hospitalName", "deptName", "province" }) {
					row.put(key, doctor(book.get("doctorId"), key));
				}
				row.put("isSelf", book.get("doctorId").equals(doctorId) ? "1" : "0");
				list.add(row);
			}
		}
		return list;
	}

	private Reply bookList(Call call) {
		return Reply.json(booksOf(call.p("id"), call.p("doctorId")));
	}

	/** 受邀医生写下或修改自己的诊断和意见 */
	private Reply updateBook(Call call) {
		for (Map<String, Object> book : books) {
			if (book.get("id").equals(call.p("id"))) {
				if (call.p("consultDiagnosis").trim().isEmpty() || call.p("consultSuggest").trim().isEmpty()) {
					return Reply.resultWithId(false, "请输入诊断和意见", null);
				}
				book.put("consultDiagnosis", call.p("consultDiagnosis").trim());
				book.put("consultSuggest", call.p("consultSuggest").trim());
				book.put("modifyDate", now().substring(0, 10));
				return Reply.resultWithId(true, "保存成功", call.p("id"));
			}
		}
		return Reply.resultWithId(false, "该会诊医生不存在", null);
	}

	/** doctorId 的辅诊病例，后保存的在前，分页；rows 是 Patient 数组的 JSON 文字 */
	private Reply assistCases(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> assist : assistCases) {
			if (call.p("doctorId").equals(assist.get("doctorId"))) {
				list.add(0, assist);
			}
		}
		Map<String, Object> page = Reply.page(list, call.n("start", 0), call.n("pageSize", 10));
		page.put("rows", Json.write(page.get("rows")));
		return Reply.json(page);
	}

	/** 项目患者（入组记录）的 projectPatientId 和 havePlanFlag 写进 row（有 projectId、patientId 时） */
	void addProjectPatient(Map<String, Object> row) {
		Object projectId = row.get("projectId");
		Object patientId = row.get("patientId");
		Map<String, Object> projectPatient = projectId == null || patientId == null ? null
				: server.research.projectPatient(projectId.toString(), patientId.toString());
		if (projectPatient != null) {
			row.put("projectPatientId", projectPatient.get("projectPatientId"));
			row.put("havePlanFlag", projectPatient.get("havePlanFlag"));
		}
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	// ---- 测试用的调用（不走 HTTP）----

	/** 医生 doctorId 在辅诊网页上保存了一个患者的辅诊；答 id */
	public String addAssistCase(String doctorId, String patientName, String sex, String age, String cellphone) {
		synchronized (server) {
			String id = server.newId();
			assistCases.add(Json.obj("id", id, "doctorId", doctorId, "patientName", patientName, "sex", sex, "age", age,
					"cellphone", cellphone));
			return id;
		}
	}

	/**
	 * 医生在网页端给项目 projectId 中的患者 patientId 排了一次计划（阶段 projectName，执行日 executeDate），
	 * 同研究页加计划的记法；答计划的 projectMainId
	 */
	@SuppressWarnings("unchecked")
	public String addPlan(String projectId, String patientId, String projectName, String executeDate) {
		synchronized (server) {
			Map<String, Object> row = server.research.projectPatient(projectId, patientId);
			Map<String, Object> projectPatient = server.research.projectPatients.get(row.get("projectPatientId"));
			String id = server.newId();
			((List<Object>) projectPatient.get("plans")).add(Json.obj("id", id, "planId", id, "planName", projectName,
					"projectName", projectName, "executeDate", executeDate, "cycleMark", "0", "projectMainId", id,
					"joinGroupDate", projectPatient.get("joinProjectDateStr")));
			return id;
		}
	}

	/** doctorId 在 ownerId（转诊或会诊）里写下的意见 {consultDiagnosis, consultSuggest}，没有则为 null */
	public Map<String, Object> opinion(String ownerId, String doctorId) {
		synchronized (server) {
			for (Map<String, Object> book : books) {
				if (ownerId.equals(book.get("ownerId")) && doctorId.equals(book.get("doctorId"))) {
					return new LinkedHashMap<String, Object>(book);
				}
			}
			return null;
		}
	}
}
