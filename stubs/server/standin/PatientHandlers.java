package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 后台替身：医生名下的患者（列表、新建、资料、修改、标签、屏蔽、管理权限、拒绝）与患者标签（列表、新建、改名、删除），
 * 发给患者的短信和免费电话的回拨（替身记下发给谁、回拨谁，测试从这里读），患者的转诊记录和机构里的医生。
 * 患者记录的键名即 Patient 与 Demographic 的字段名；有 userId 的是在自己的应用里关注医生的患者（新患者）。
 */
public final class PatientHandlers {

	private final StandInServer server;
	private final List<String[]> entityTags = Data.rows("entitytags.tsv");
	private final List<String[]> options = Data.rows("patientoptions.tsv");
	/** 服务器代发的短信：{id, doctorId, patientId, cellphone, sendContent, modifyDate} */
	private final List<Map<String, Object>> messages = new ArrayList<Map<String, Object>>();
	/** 免费电话：服务器先回拨医生，再接通患者 {doctorId, doctorPhone, patientId, patientPhone} */
	private final List<Map<String, Object>> calls = new ArrayList<Map<String, Object>>();
	/** 被拒绝的患者：patientId -> 拒绝原因 */
	private final Map<String, String> rejected = new HashMap<String, String>();
	/** 转诊记录：id -> {id, bussinessId(医患关系 id), orgId(转去的机构)} */
	private final Map<String, Map<String, Object>> transfers = new HashMap<String, Map<String, Object>>();

	PatientHandlers(StandInServer server) {
		this.server = server;
		server.handle("/client/doctorPatient/listByConditionPageV24.do", this::patients);
		server.handle("/client/doctorPatient/listByMessagePage.do", this::patients);
		server.handle("/client/doctorPatient/listByAcceptPage.do", this::incoming);
		server.handle("/client/patient/saveByDoctor.do", this::save);
		server.handle("/client/patient/getById.do", this::patient);
		server.handle("/client/doctorPatient/getSingleDoctorPatient.do", this::doctorPatient);
		server.handle("/client/doctorPatient/updateDoctorPatient.do", this::update);
		server.handle("/client/dictionary/getDictionaryByTagCode.do", this::options);
		server.handle("/client/labelManager/saveByClient.do", this::saveLabels);
		server.handle("/client/doctorPatient/updateDp.do", this::reply);
		server.handle("/client/doctorPatient/save.do", call -> right(call, "1", "已添加管理权限"));
		server.handle("/client/doctorPatient/remove.do", call -> right(call, "0", "已取消管理权限"));
		server.handle("/client/doctorPatient/sendToPatient.do", this::send);
		server.handle("/client/doctorPatient/listSendHistoryPage.do", this::sendHistory);
		server.handle("/client/doctorPatient/call.do", this::call);
		server.handle("/client/bussinessResource/transferDoctor.do", this::transferDoctor);
		server.handle("/client/bussinessResource/getDoctorListByTransfer.do", this::orgDoctors);
		server.handle("/client/labelSet/labelSetList.do", this::labels);
		server.handle("/client/labelSet/save.do", this::saveLabel);
		server.handle("/client/labelSet/update.do", this::updateLabel);
		server.handle("/client/labelSet/delete.do", this::deleteLabel);
	}

	// ---- 测试用的调用（不走 HTTP）----

	/** 替身持有的患者记录，没有则为 null */
	public Map<String, Object> patient(String id) {
		synchronized (server) {
			return server.patients.get(id);
		}
	}

	/** 叫这个名字的患者的 id，没有则为 null */
	public String patientId(String name) {
		synchronized (server) {
			for (Map<String, Object> patient : server.patients.values()) {
				if (name.equals(patient.get("patientName"))) {
					return (String) patient.get("id");
				}
			}
			return null;
		}
	}

	/** 患者在网页端被加入了科研项目 projectId */
	@SuppressWarnings("unchecked")
	public void addToProject(String projectId, String patientId) {
		synchronized (server) {
			((List<String>) server.projects.get(projectId).get("patients")).add(patientId);
		}
	}

	/** 服务器代发的全部短信，先发的在前，相当于各患者手机上收到的 */
	public List<Map<String, Object>> messages() {
		synchronized (server) {
			return new ArrayList<Map<String, Object>>(messages);
		}
	}

	/** 服务器已回拨的免费电话 */
	public List<Map<String, Object>> calls() {
		synchronized (server) {
			return new ArrayList<Map<String, Object>>(calls);
		}
	}

	/** 医生拒绝该患者时写的原因，没有拒绝则为 null */
	public String rejectReason(String patientId) {
		synchronized (server) {
			return rejected.get(patientId);
		}
	}

	/** 患者在网页端被转诊到机构（医院）orgId：记下转诊记录，患者带上它的 id 和转诊标记 "3"；答转诊记录 id */
	public String transfer(String patientId, String orgId) {
		synchronized (server) {
			String id = server.newId();
			transfers.put(id, Json.obj("id", id, "bussinessId", patientId, "orgId", orgId));
			server.patients.get(patientId).put("transferId", id);
			server.patients.get(patientId).put("transferFlag", "3");
			return id;
		}
	}

	// ---- 接口 ----

	/**
	 * doctorId 名下按姓名、标签、病情、年龄段、性别、项目筛选后的患者，后加入的在前：
	 * 从第 start 条起（没有 start 时为第 pageNumber 页）取 pageSize 条（默认 10）
	 */
	private Reply patients(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> patient : server.patients.values()) {
			if (call.p("doctorId").equals(patient.get("doctorId")) && matches(patient, call)) {
				list.add(0, row(patient));
			}
		}
		int pageSize = call.n("pageSize", 10);
		int start = call.p("start").isEmpty() ? call.n("pageNumber", 0) * pageSize : call.n("start", 0);
		return Reply.json(Reply.page(list, start, pageSize));
	}

	/** 在自己的应用里关注了 doctorId 的患者（新患者），后关注的在前，从第 start 条起取 pageSize 条 */
	private Reply incoming(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> patient : server.patients.values()) {
			if (call.p("doctorId").equals(patient.get("doctorId")) && patient.get("userId") != null) {
				list.add(0, row(patient));
			}
		}
		return Reply.json(Reply.page(list, call.n("start", 0), call.n("pageSize", 10)));
	}

	/** 答出的患者：记录加上标签名 tags */
	private Map<String, Object> row(Map<String, Object> patient) {
		Map<String, Object> row = new LinkedHashMap<String, Object>(patient);
		row.put("tags", tagNames(text(patient, "tagIds")));
		return row;
	}

	/** doctorId 名下的这位患者，没有则为 null */
	private Map<String, Object> own(Call call, String idParam) {
		Map<String, Object> patient = server.patients.get(call.p(idParam));
		return patient != null && call.p("doctorId").equals(patient.get("doctorId")) ? patient : null;
	}

	/**
	 * 医生新建患者：表单各项即患者资料；同一医生名下手机号已有患者时不新建，答那位患者的 id。
	 * msgSend 为 "1" 时服务器给患者发短信邀请。
	 */
	private Reply save(Call call) {
		for (Map<String, Object> patient : server.patients.values()) {
			if (call.p("doctorId").equals(patient.get("doctorId")) && call.p("cellphone").equals(patient.get("cellphone"))) {
				return Reply.json(Json.obj("success", "false", "content", "该手机号的患者已存在",
						"map", Json.obj("patientId", patient.get("id"))));
			}
		}
		String id = server.newId();
		Map<String, Object> patient = Json.obj("id", id, "patientId", id, "doctorId", call.p("doctorId"),
				"flag", "1", "blockFlag", "0");
		copyForm(call, patient);
		server.patients.put(id, patient);
		if ("1".equals(call.p("msgSend"))) {
			Account doctor = server.accountById(call.p("doctorId"));
			message(patient, (doctor == null ? "" : doctor.get("familyname")) + "医生已将您加入患者管理，下载神内医生患者端可与医生在线交流。");
		}
		return Reply.json(Json.obj("success", "true", "content", "添加成功", "map", Json.obj("patientId", id)));
	}

	/** 表单各项（doctorId、id 和开关除外）写进患者资料；病种名按病种 id 取，年龄按出生年份算 */
	private void copyForm(Call call, Map<String, Object> patient) {
		for (String key : call.names()) {
			if (!Arrays.asList("doctorId", "id", "patientId", "msgSend", "profession").contains(key)) {
				patient.put(key, call.p(key));
			}
		}
		if (!call.p("goodEntityIds").isEmpty() && call.p("goodEntityName").isEmpty()) {
			StringBuilder names = new StringBuilder();
			for (String entityId : call.p("goodEntityIds").split(",")) {
				String name = Data.lookup(entityTags, 0, entityId, 1);
				if (name != null) {
					names.append(names.length() > 0 ? "," : "").append(name);
				}
			}
			patient.put("goodEntityName", names.toString());
		}
		if (call.p("birthday").matches("\\d{4}-.*")) {
			int year = Integer.parseInt(call.p("birthday").substring(0, 4));
			patient.put("age", String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - year));
		}
	}

	/** 患者资料；flag 为 "1" 时 doctorId 有管理权限 */
	private Reply patient(Call call) {
		Map<String, Object> patient = own(call, "patientId");
		return patient == null ? Reply.json(Reply.result(false, "该患者不存在")) : Reply.json(row(patient));
	}

	/**
	 * 医患关系与人口学资料 {map:{doctorPatient, demographic}}；doctorPatient 带上职业选项 dictionaryList，
	 * 患者的职业 flag 为 true
	 */
	private Reply doctorPatient(Call call) {
		Map<String, Object> patient = own(call, "patientId");
		if (patient == null) {
			return Reply.json(Json.obj("success", "false", "content", "该患者不存在", "map", Json.obj()));
		}
		Map<String, Object> doctorPatient = row(patient);
		List<Map<String, Object>> occupations = new ArrayList<Map<String, Object>>();
		for (String[] option : options) {
			if (option[0].equals("occupation")) {
				occupations.add(Json.obj("id", option[1], "name", option[2], "flag", option[1].equals(patient.get("occupationId"))));
			}
		}
		doctorPatient.put("dictionaryList", occupations);
		return Reply.json(Json.obj("success", "true", "map", Json.obj("doctorPatient", doctorPatient, "demographic", patient)));
	}

	/** 修改医患关系 id 的患者资料 */
	private Reply update(Call call) {
		Map<String, Object> patient = own(call, "id");
		if (patient == null) {
			return Reply.resultWithId(false, "该患者不存在", null);
		}
		copyForm(call, patient);
		return Reply.resultWithId(true, "保存成功", call.p("id"));
	}

	/** 患者资料的字典选项：学历、民族、职业、婚姻 */
	@SuppressWarnings("unchecked")
	private Reply options(Call call) {
		Map<String, Object> result = Json.obj();
		for (String[] option : options) {
			if (!result.containsKey(option[0])) {
				result.put(option[0], new ArrayList<Object>());
			}
			((List<Object>) result.get(option[0])).add(Json.obj("id", option[1], "name", option[2]));
		}
		return Reply.json(result);
	}

	/** 给患者打上医生的标签（labelIds 逗号分隔，替换原有的） */
	private Reply saveLabels(Call call) {
		Map<String, Object> patient = own(call, "patientId");
		if (patient == null) {
			return Reply.resultWithId(false, "该患者不存在", null);
		}
		patient.put("tagIds", call.p("labelIds"));
		return Reply.resultWithId(true, "设置标签成功", call.p("patientId"));
	}

	/** 处理医患关系 doctorPatientId：operate "1" 屏蔽、"0" 取消屏蔽、"2" 拒绝（连同 rejectReason，患者离开医生名下） */
	private Reply reply(Call call) {
		Map<String, Object> patient = server.patients.get(call.p("doctorPatientId"));
		if (patient == null) {
			return Reply.resultWithId(false, "该患者不存在", null);
		}
		String operate = call.p("operate");
		if ("2".equals(operate)) {
			server.patients.remove(call.p("doctorPatientId"));
			rejected.put(call.p("doctorPatientId"), call.p("rejectReason"));
			return Reply.resultWithId(true, "已拒绝该患者", call.p("doctorPatientId"));
		}
		if (!"0".equals(operate) && !"1".equals(operate)) {
			return Reply.resultWithId(false, "操作无效", null);
		}
		patient.put("blockFlag", operate);
		patient.put("doctorFlag", operate);
		return Reply.resultWithId(true, "1".equals(operate) ? "已屏蔽该患者" : "已取消屏蔽", call.p("doctorPatientId"));
	}

	/** 添加（flag "1"）或取消（"0"）doctorId 对患者的管理权限 */
	private Reply right(Call call, String flag, String content) {
		Map<String, Object> patient = own(call, "patientId");
		if (patient == null) {
			return Reply.resultWithId(false, "该患者不存在", null);
		}
		patient.put("flag", flag);
		return Reply.resultWithId(true, content, call.p("patientId"));
	}

	/**
	 * 群发短信：status 为 "1"（全选）时发给 doctorId 名下符合筛选条件的全部患者，否则发给 patientIds
	 */
	private Reply send(Call call) {
		if (call.p("content").trim().isEmpty()) {
			return Reply.resultWithId(false, "请输入短信内容", null);
		}
		List<String> ids = Arrays.asList(call.p("patientIds").split(","));
		int count = 0;
		for (Map<String, Object> patient : server.patients.values()) {
			if (call.p("doctorId").equals(patient.get("doctorId"))
					&& ("1".equals(call.p("status")) ? matches(patient, call) : ids.contains(patient.get("id")))) {
				message(patient, call.p("content").trim());
				count++;
			}
		}
		return count == 0 ? Reply.resultWithId(false, "请选择患者", null) : Reply.resultWithId(true, "已发送给" + count + "位患者", null);
	}

	private void message(Map<String, Object> patient, String content) {
		messages.add(Json.obj("id", server.newId(), "doctorId", patient.get("doctorId"), "patientId", patient.get("id"),
				"cellphone", patient.get("cellphone"), "sendContent", content,
				"modifyDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
	}

	/** doctorId 发给这位患者（patientId，没有时按 cellphone）的短信，后发的在前，分页 */
	private Reply sendHistory(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> message : messages) {
			Map<String, Object> patient = server.patients.get(message.get("patientId"));
			if (patient != null && call.p("doctorId").equals(message.get("doctorId"))
					&& (call.p("patientId").isEmpty() ? call.p("cellphone").equals(message.get("cellphone"))
							: call.p("patientId").equals(message.get("patientId")))) {
				list.add(0, Json.obj("userName", patient.get("patientName"), "localPic", patient.get("localPic"),
						"sendContent", message.get("sendContent"), "modifyDate", message.get("modifyDate"),
						"userid", patient.get("userId"), "patientid", patient.get("id"),
						"tagName", tagNames(text(patient, "tagIds"))));
			}
		}
		return Reply.json(Reply.page(list, call.n("start", 0), call.n("pageSize", 10)));
	}

	/** 免费电话：服务器回拨医生的手机，医生接听后再接通患者 */
	private Reply call(Call call) {
		Map<String, Object> patient = own(call, "patientId");
		Account doctor = server.accountById(call.p("doctorId"));
		if (patient == null || doctor == null) {
			return Reply.resultWithId(false, "该患者不存在", null);
		}
		if (text(patient, "cellphone").isEmpty()) {
			return Reply.resultWithId(false, "该患者没有手机号", null);
		}
		calls.add(Json.obj("doctorId", doctor.id(), "doctorPhone", doctor.get("contactway"),
				"patientId", patient.get("id"), "patientPhone", patient.get("cellphone")));
		return Reply.resultWithId(true, "正在为您回拨，请注意接听", null);
	}

	/** 医患关系 bussinessId 的转诊记录 transferId 转去的机构 {orgId} */
	private Reply transferDoctor(Call call) {
		Map<String, Object> transfer = transfers.get(call.p("transferId"));
		if (transfer == null || !call.p("bussinessId").equals(transfer.get("bussinessId"))) {
			return Reply.json(Reply.result(false, "该转诊记录不存在"));
		}
		return Reply.json(Json.obj("orgId", transfer.get("orgId")));
	}

	/** 机构（医院）orgId 里的医生 */
	private Reply orgDoctors(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Account account : server.accounts.values()) {
			if (call.p("orgId").equals(account.get("hospitalId"))) {
				list.add(Json.obj("doctorId", account.id(), "familyname", account.get("familyname"),
						"hospitalName", account.get("hospitalName"), "deptName", account.get("deptName"),
						"goodEntityName", account.get("goodEntityName"), "picUrl", account.doctor.get("picUrl")));
			}
		}
		return Reply.json(Reply.page(list, 0, 0));
	}

	private boolean matches(Map<String, Object> patient, Call call) {
		if (!text(patient, "patientName").contains(call.p("patientName").trim())) {
			return false;
		}
		String symptom = call.p("primarySymptom").trim();
		if (!symptom.isEmpty() && !(text(patient, "goodEntityName") + text(patient, "baseIllness")
				+ text(patient, "diagnose")).contains(symptom)) {
			return false;
		}
		if (!call.p("sex").isEmpty() && !call.p("sex").equals(patient.get("sex"))) {
			return false;
		}
		if (!call.p("tagIds").isEmpty()) {
			List<String> own = Arrays.asList(text(patient, "tagIds").split(","));
			boolean any = false;
			for (String tagId : call.p("tagIds").split(",")) {
				any |= own.contains(tagId);
			}
			if (!any) {
				return false;
			}
		}
		if (!call.p("beginAge").isEmpty() || !call.p("endAge").isEmpty()) {
			int age;
			try {
				age = Integer.parseInt(text(patient, "age"));
			} catch (NumberFormatException e) {
				return false;
			}
			if (age < call.n("beginAge", 0) || age > call.n("endAge", Integer.MAX_VALUE)) {
				return false;
			}
		}
		if (!call.p("projectId").isEmpty()) {
			Map<String, Object> project = server.projects.get(call.p("projectId"));
			return project != null && ((List<?>) project.get("patients")).contains(patient.get("id"));
		}
		return true;
	}

	private static String text(Map<String, Object> record, String key) {
		Object value = record.get(key);
		return value == null ? "" : value.toString();
	}

	/** 逗号分隔的标签 id 对应的标签名，同样以逗号分隔 */
	private String tagNames(String tagIds) {
		StringBuilder names = new StringBuilder();
		for (String tagId : tagIds.split(",")) {
			Map<String, Object> label = server.labels.get(tagId);
			if (label != null) {
				names.append(names.length() > 0 ? "," : "").append(label.get("labelName"));
			}
		}
		return names.toString();
	}

	/** doctorId 的标签及各标签下的患者数，从第 start 条起取 pageSize 条（没有 pageSize 时取全部） */
	private Reply labels(Call call) {
		Account doctor = server.accountById(call.p("doctorId"));
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> label : server.labels.values()) {
			if (!call.p("doctorId").equals(label.get("doctorId"))) {
				continue;
			}
			int count = 0;
			for (Map<String, Object> patient : server.patients.values()) {
				if (call.p("doctorId").equals(patient.get("doctorId"))
						&& Arrays.asList(text(patient, "tagIds").split(",")).contains(label.get("id"))) {
					count++;
				}
			}
			list.add(Json.obj("id", label.get("id"), "userId", doctor == null ? null : doctor.get("userId"),
					"labelName", label.get("labelName"), "labelPatientNum", String.valueOf(count)));
		}
		return Reply.json(Reply.page(list, call.n("start", 0), call.n("pageSize", 0)));
	}

	/** doctorId 自己的标签 id，没有则为 null */
	private Map<String, Object> ownLabel(Call call) {
		Map<String, Object> label = server.labels.get(call.p("id"));
		return label != null && call.p("doctorId").equals(label.get("doctorId")) ? label : null;
	}

	/** 医生新建的标签 */
	private Reply saveLabel(Call call) {
		if (call.p("labelName").trim().isEmpty()) {
			return Reply.resultWithId(false, "请输入标签名称", null);
		}
		String id = server.addLabel(call.p("doctorId"), call.p("labelName").trim());
		return Reply.resultWithId(true, "添加成功", id);
	}

	private Reply updateLabel(Call call) {
		Map<String, Object> label = ownLabel(call);
		if (label == null) {
			return Reply.resultWithId(false, "该标签不存在", null);
		}
		if (call.p("labelName").trim().isEmpty()) {
			return Reply.resultWithId(false, "请输入标签名称", null);
		}
		label.put("labelName", call.p("labelName").trim());
		return Reply.resultWithId(true, "修改成功", call.p("id"));
	}

	/** 删除标签，并从打了该标签的患者身上去掉 */
	private Reply deleteLabel(Call call) {
		if (ownLabel(call) == null) {
			return Reply.resultWithId(false, "该标签不存在", null);
		}
		server.labels.remove(call.p("id"));
		for (Map<String, Object> patient : server.patients.values()) {
			List<String> tagIds = new ArrayList<String>(Arrays.asList(text(patient, "tagIds").split(",")));
			if (tagIds.remove(call.p("id"))) {
				patient.put("tagIds", String.join(",", tagIds));
			}
		}
		return Reply.resultWithId(true, "删除成功", call.p("id"));
	}
}
