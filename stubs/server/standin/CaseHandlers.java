package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 后台替身：病程管理。一位患者（医患关系 id 即患者记录的 id）的病情与诊断、病程记录
 * （首诊、复诊、随访、住院/出院）、记录下的附件（医嘱、处方、化验、影像及其图片）、
 * 随记录发给患者的表单，以及可选的问卷库。表单和项目里推送的问卷同存在 ResearchHandlers.questions
 * （发送、删除由它处理），随病程记录的带 typeId（病程记录 id）和 doctorId。
 */
public final class CaseHandlers {

	private final StandInServer server;
	/** 病程记录：id -> {id, relationId, courseDiseaseTime, courseDiseaseType, hospitalStartDateStr, ...} */
	final Map<String, Map<String, Object>> entities = new LinkedHashMap<String, Map<String, Object>>();
	/** 附件：id -> {id, relationId, relationType, courseDiseaseTime, courseDiseaseType, remark, picIds} */
	final Map<String, Map<String, Object>> files = new LinkedHashMap<String, Map<String, Object>>();
	/** 上传的图片：id -> {id, picId, bigImage, smallImage, remark} */
	final Map<String, Map<String, Object>> pictures = new LinkedHashMap<String, Map<String, Object>>();

	static final String[] ENTITY_FIELDS = { "courseDiseaseTime", "courseDiseaseType", "sickNum", "bedNum",
			"hospitalDay", "outHospitalDiagnostic", "diagnosticLevel", "hospitalStartDateStr", "hospitalEndDateStr" };

	CaseHandlers(StandInServer server) {
		this.server = server;
		server.handle("/client/doctorPatient/updateCourseDisease.do", this::updateIllness);
		server.handle("/client/courseDiseaseEntity/list.do", this::entities);
		server.handle("/client/courseDiseaseEntity/get.do", this::entity);
		server.handle("/client/courseDiseaseEntity/save.do", call -> saveEntity(call, false));
		server.handle("/client/courseDiseaseEntity/update.do", call -> saveEntity(call, true));
		server.handle("/client/courseDiseaseEntity/delete.do", this::deleteEntity);
		server.handle("/client/courseDisease/list.do", this::files);
		server.handle("/client/courseDisease/save.do", this::saveFile);
		server.handle("/client/courseDisease/delete.do", this::deleteFile);
		server.handle("/client/trade_leads_pic/uploadCourse.do", this::uploadPicture);
		server.handle("/client/trade_leads_pic/delete.do", this::deletePicture);
		server.handle("/client/masterQuession/listByDoctor.do", this::questionnaires);
		server.handle("/client/quessionPush/saveQuessionByCourseDisease.do", this::pushForms);
		server.handle("/client/courseDisease/quessionListByCourseDisease.do", this::forms);
		server.handle("/client/projectPatient/save.do", this::enrol);
	}

	/** 患者的病情和诊断（id 为医患关系 id） */
	private Reply updateIllness(Call call) {
		Map<String, Object> patient = server.patients.get(call.p("id"));
		if (patient == null) {
			return Reply.resultWithId(false, "该患者不存在", null);
		}
		patient.put("baseIllness", call.p("baseIllness"));
		patient.put("diagnose", call.p("diagnose"));
		return Reply.resultWithId(true, "保存成功", call.p("id"));
	}

	/** 医患关系 relationId 的病程记录，日期（住院记录为入院日期）新的在前：裸数组 */
	private Reply entities(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> entity : entities.values()) {
			if (call.p("relationId").equals(entity.get("relationId"))) {
				list.add(entity);
			}
		}
		list.sort(Comparator.comparing(CaseHandlers::date).reversed());
		return Reply.json(list);
	}

	private static String date(Map<String, Object> entity) {
		String time = text(entity, "courseDiseaseTime");
		return time.isEmpty() ? text(entity, "hospitalStartDateStr") : time;
	}

	private Reply entity(Call call) {
		Map<String, Object> entity = entities.get(call.p("id"));
		return entity == null ? Reply.json(Reply.result(false, "该病程记录不存在")) : Reply.json(entity);
	}

	/** 新建（relationId 为医患关系）或修改（id）一条病程记录，日期必填 */
	private Reply saveEntity(Call call, boolean update) {
		Map<String, Object> entity;
		if (update) {
			entity = entities.get(call.p("id"));
			if (entity == null) {
				return Reply.resultWithId(false, "该病程记录不存在", null);
			}
		} else {
			if (!server.patients.containsKey(call.p("relationId"))) {
				return Reply.resultWithId(false, "该患者不存在", null);
			}
			entity = Json.obj("id", server.newId(), "relationId", call.p("relationId"));
		}
		if (date(paramsOf(call)).isEmpty()) {
			return Reply.resultWithId(false, "请选择时间", null);
		}
		entity.putAll(paramsOf(call));
		entities.put(entity.get("id").toString(), entity);
		return Reply.resultWithId(true, "保存成功", entity.get("id").toString());
	}

	private static Map<String, Object> paramsOf(Call call) {
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		for (String field : ENTITY_FIELDS) {
			values.put(field, call.p(field));
		}
		return values;
	}

	/** 删除病程记录及其附件 */
	private Reply deleteEntity(Call call) {
		if (entities.remove(call.p("id")) == null) {
			return Reply.resultWithId(false, "该病程记录不存在", null);
		}
		files.values().removeIf(file -> call.p("id").equals(file.get("relationId")));
		return Reply.resultWithId(true, "删除成功", call.p("id"));
	}

	/** relationId 下的附件，日期新的在前，从第 start 条起取 pageSize 条，各带图片 dcPicList */
	private Reply files(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> file : files.values()) {
			if (call.p("relationId").equals(file.get("relationId"))) {
				List<Map<String, Object>> pics = new ArrayList<Map<String, Object>>();
				for (Object picId : (List<?>) file.get("picIds")) {
					if (pictures.containsKey(picId)) {
						pics.add(pictures.get(picId));
					}
				}
				Map<String, Object> row = new LinkedHashMap<String, Object>(file);
				row.remove("picIds");
				row.put("dcPicList", pics);
				list.add(row);
			}
		}
		list.sort(Comparator.comparing((Map<String, Object> file) -> text(file, "courseDiseaseTime")).reversed());
		return Reply.json(Reply.page(list, call.n("start", 0), call.n("pageSize", 10)));
	}

	/** 新建（id 为空）或修改一条附件；picIdString 为图片 id 的 JSON 数组 */
	private Reply saveFile(Call call) {
		Map<String, Object> file;
		if (call.p("id").isEmpty()) {
			file = Json.obj("id", server.newId());
		} else if ((file = files.get(call.p("id"))) == null) {
			return Reply.resultWithId(false, "该附件不存在", null);
		}
		if (call.p("courseDiseaseTime").isEmpty()) {
			return Reply.resultWithId(false, "请选择时间", null);
		}
		List<String> picIds = new ArrayList<String>();
		for (String picId : call.p("picIdString").replaceAll("[\\[\\]\"\\s]", "").split(",")) {
			if (!picId.isEmpty() && !picId.equals("null")) {
				picIds.add(picId);
			}
		}
		file.put("relationId", call.p("relationId"));
		file.put("relationType", call.p("relationType"));
		file.put("courseDiseaseTime", call.p("courseDiseaseTime"));
		file.put("courseDiseaseType", call.p("courseDiseaseType"));
		file.put("remark", call.p("remark"));
		file.put("picIds", picIds);
		files.put(file.get("id").toString(), file);
		return Reply.resultWithId(true, "保存成功", file.get("id").toString());
	}

	private Reply deleteFile(Call call) {
		if (files.remove(call.p("id")) == null) {
			return Reply.resultWithId(false, "该附件不存在", null);
		}
		return Reply.resultWithId(true, "删除成功", call.p("id"));
	}

	/** 病历图片（base64 的 data，后缀 suffix）：存入上传库，答 {success, content, map:{id, picId, bigImage, smallImage}} */
	private Reply uploadPicture(Call call) {
		if (call.p("data").isEmpty()) {
			return Reply.resultWithId(false, "图片为空", null);
		}
		String id = server.newId();
		String path = server.saveUpload(call.p("data"), call.p("suffix"));
		Map<String, Object> picture = Json.obj("id", id, "picId", id, "bigImage", path, "smallImage", path,
				"remark", call.p("remark"));
		pictures.put(id, picture);
		Map<String, Object> result = Reply.result(true, "上传成功");
		result.put("map", picture);
		return Reply.json(result);
	}

	/** 删除图片（id 可为逗号分隔的多个），并从各附件里去掉 */
	private Reply deletePicture(Call call) {
		List<String> ids = Arrays.asList(call.p("id").split(","));
		boolean any = false;
		for (String id : ids) {
			Map<String, Object> picture = pictures.remove(id);
			if (picture != null) {
				server.uploads.remove(picture.get("bigImage"));
				any = true;
			}
		}
		if (!any) {
			return Reply.resultWithId(false, "该图片不存在", null);
		}
		for (Map<String, Object> file : files.values()) {
			((List<?>) file.get("picIds")).removeAll(ids);
		}
		return Reply.resultWithId(true, "删除成功", call.p("id"));
	}

	/**
	 * 医生（userId）能用的问卷：系统问卷和他自建的（问卷一块的问卷库），按名称、一级目录和分类筛选，
	 * 从第 start 条起取 pageSize 条
	 */
	private Reply questionnaires(Call call) {
		String doctorId = null;
		for (Account account : server.accounts.values()) {
			if (account.get("userId").equals(call.p("userId"))) {
				doctorId = account.id();
			}
		}
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> questionnaire : server.questions.questionnaires.values()) {
			Object owner = questionnaire.get("doctorId");
			String tagId = server.questions.tagOf(questionnaire);
			if ((owner == null ? tagId != null : owner.equals(doctorId))
					&& text(questionnaire, "quesstionName").contains(call.p("quessionName").trim())
					&& (call.p("quessionFirstTypeId").isEmpty() || call.p("quessionFirstTypeId").equals(tagId))
					&& (call.p("quessionSecondTypeId").isEmpty() || call.p("quessionSecondTypeId").equals(questionnaire.get("typeId")))) {
				list.add(server.questions.row(questionnaire));
			}
		}
		return Reply.json(Reply.page(list, call.n("start", 0), call.n("pageSize", 10)));
	}

	/**
	 * 把问卷（quesstionIds，逗号分隔）作为表单挂到病程记录 typeId 下，visibleAble 为 true 时同时发给患者
	 */
	private Reply pushForms(Call call) {
		Map<String, Object> entity = entities.get(call.p("typeId"));
		if (entity == null) {
			return Reply.resultWithId(false, "该病程记录不存在", null);
		}
		List<String> created = new ArrayList<String>();
		for (String questionnaireId : call.p("quesstionIds").split(",")) {
			Map<String, Object> questionnaire = server.questions.questionnaires.get(questionnaireId);
			if (questionnaire == null) {
				return Reply.resultWithId(false, "问卷不存在", null);
			}
			String id = server.newId();
			server.research.questions.put(id, Json.obj("id", id, "quessionId", questionnaireId, "quesstionName", questionnaire.get("quesstionName"),
					"url", "/quession/quessionPage/quesstionDetailDoctor4App.html?pushId=" + id, "patientId", call.p("patientId"),
					"doctorId", call.p("doctorId"), "typeId", call.p("typeId"), "typeName", call.p("typeName"),
					"executeStage", call.p("executeStage"), "gatherDate", call.p("gatherDate"),
					"visibleAble", "true".equals(call.p("visibleAble")), "newFlag", false));
			created.add(id);
		}
		return Reply.resultWithId(true, "true".equals(call.p("visibleAble")) ? "已发送给患者" : "保存成功",
				String.join(",", created));
	}

	/** 病程记录 relationId 下发给患者 patientId 的表单（doctorId 的），从第 start 条起取 pageSize 条 */
	private Reply forms(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> push : server.research.questions.values()) {
			if (call.p("relationId").equals(push.get("typeId")) && call.p("patientId").equals(push.get("patientId"))
					&& call.p("doctorId").equals(push.get("doctorId"))) {
				list.add(push);
			}
		}
		return Reply.json(Reply.page(list, call.n("start", 0), call.n("pageSize", 10)));
	}

	/** 把已有患者 patientIds 入组项目 projectId（入组编号 patientNumber 必填），记在 ResearchHandlers 的项目患者里 */
	private Reply enrol(Call call) {
		if (!server.projects.containsKey(call.p("projectId")) || !server.patients.containsKey(call.p("patientIds"))) {
			return Reply.resultWithId(false, "项目或患者不存在", null);
		}
		if (call.p("patientNumber").trim().isEmpty()) {
			return Reply.resultWithId(false, "请输入研究编号", null);
		}
		if (((List<?>) server.projects.get(call.p("projectId")).get("patients")).contains(call.p("patientIds"))) {
			return Reply.resultWithId(false, "该患者已入组", null);
		}
		String id = server.research.addProjectPatient(call.p("projectId"), call.p("patientIds"), call.p("doctorId"),
				call.p("projectPlanMainId"), call.p("patientNumber").trim(), call.p("joinProjectDateTmp"));
		Map<String, Object> projectPatient = server.research.projectPatients.get(id);
		for (String key : new String[] { "caseRandom", "nameAbc", "groupNumber", "patientSerialNum" }) {
			projectPatient.put(key, call.p(key));
		}
		return Reply.resultWithId(true, "入组成功", id);
	}

	private static String text(Map<String, Object> record, String key) {
		Object value = record.get(key);
		return value == null ? "" : value.toString();
	}

	// ---- 测试用的调用（不走 HTTP）----

	/**
	 * 医生在网页端记的一条病程记录（type 为首诊、复诊、随访或住院/出院，date 为 yyyy-MM-dd，
	 * 住院记录可再给 键, 值 ... 如 sickNum, "ZY01"）；答记录 id
	 */
	public String addVisit(String relationId, String type, String date, String... fields) {
		synchronized (server) {
			String id = server.newId();
			Map<String, Object> entity = Json.obj(fields);
			entity.putAll(Json.obj("id", id, "relationId", relationId, "courseDiseaseType", type,
					"住院/出院".equals(type) ? "hospitalStartDateStr" : "courseDiseaseTime", date));
			entities.put(id, entity);
			return id;
		}
	}

	/** 病程记录 relationId 下医生在网页端加的一条附件（type 为医嘱、处方、化验或影像）；答附件 id */
	public String addFile(String relationId, String type, String date, String remark) {
		synchronized (server) {
			String id = server.newId();
			files.put(id, Json.obj("id", id, "relationId", relationId, "relationType", "courseDisease",
					"courseDiseaseTime", date, "courseDiseaseType", type, "remark", remark, "picIds", new ArrayList<String>()));
			return id;
		}
	}

	/** 病程记录、附件或表单的当前内容（按 id），没有则为 null */
	public Map<String, Object> record(String id) {
		synchronized (server) {
			for (Map<String, Map<String, Object>> store : Arrays.asList(entities, files, server.research.questions, pictures)) {
				if (store.containsKey(id)) {
					return new LinkedHashMap<String, Object>(store.get(id));
				}
			}
			return null;
		}
	}

	/** relationId（医患关系或病程记录）下的病程记录、附件或表单的 id，按加入顺序 */
	public List<String> idsUnder(String relationId) {
		synchronized (server) {
			List<String> ids = new ArrayList<String>();
			for (Map<String, Object> record : entities.values()) {
				if (relationId.equals(record.get("relationId"))) {
					ids.add(record.get("id").toString());
				}
			}
			for (Map<String, Object> record : files.values()) {
				if (relationId.equals(record.get("relationId"))) {
					ids.add(record.get("id").toString());
				}
			}
			for (Map<String, Object> record : server.research.questions.values()) {
				if (relationId.equals(record.get("typeId"))) {
					ids.add(record.get("id").toString());
				}
			}
			return ids;
		}
	}

	/** 患者资料中某项（如 baseIllness、diagnose），没有则为 "" */
	public String patientField(String patientId, String key) {
		synchronized (server) {
			Map<String, Object> patient = server.patients.get(patientId);
			return patient == null ? "" : text(patient, key);
		}
	}
}
