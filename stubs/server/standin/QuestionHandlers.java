package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 后台替身：问卷与随访计划（系统问卷库和分类、医生自建问卷、发给患者的问卷及其答复、
 * 患者参加的课题项目、项目里的问卷与随访计划）。系统问卷库和分类来自 data/ 下的文件；
 * 医生自建问卷、项目问卷在网页端建，测试用本类的 addQuestionnaire、addProjectQuestionnaire 加入，
 * 患者在手机上答卷用 answer。入组记录、计划和发给患者的问卷与医学研究页共用 ResearchHandlers 里的记录。
 */
public final class QuestionHandlers {

	/** 应用不传页大小的列表每页条数 */
	private static final int PAGE_SIZE = 10;

	private final StandInServer server;
	/** 分类：tagId, tagName, typeId, typeName */
	private final List<String[]> types = Data.rows("questiontypes.tsv");
	/** 问卷：id -> {id, typeId, quesstionName, instruction, doctorId(自建问卷), projectId(项目问卷)} */
	final Map<String, Map<String, Object>> questionnaires = new LinkedHashMap<String, Map<String, Object>>();

	QuestionHandlers(StandInServer server) {
		this.server = server;
		for (String[] row : Data.rows("questionnaires.tsv")) {
			questionnaires.put(row[0], Json.obj("id", row[0], "typeId", row[1], "quesstionName", row[2], "instruction", row[3]));
		}
		server.handle("/client/quessionType/list.do", this::types);
		server.handle("/client/masterQuession/getAllQuessionBySystem.do", this::library);
		server.handle("/client/masterQuession/getMyQuession.do", this::mine);
		server.handle("/client/quessionPush/save.do", this::send);
		server.handle("/client/quessionList/listByDoctor.do", this::sent);
		server.handle("/client/quessionList/getSingleByDoctor.do", this::single);
		server.handle("/client/quessionPush/listExistByProject.do", this::projectQuestionnaires);
		server.handle("/client/quessionPush/saveQuessionByPatient.do", this::saveForPatient);
		server.handle("/client/project/getListProjectByDoctorId.do", this::doctorProjects);
		server.handle("/client/project/getListProjectV25.do", this::patientProjects);
		server.handle("/client/project/getUnBindProjectByPatientId.do", this::unboundProjects);
		server.handle("/client/project/saveProjectPlan.do", this::savePlan);
	}

	// ---- 测试用的调用（相当于医生在网页端建问卷、患者在手机上答卷）----

	/** 医生在网页端自建的问卷；答问卷 id */
	public String addQuestionnaire(String doctorId, String name, String instruction) {
		synchronized (server) {
			String id = server.newId();
			questionnaires.put(id, Json.obj("id", id, "quesstionName", name, "instruction", instruction, "doctorId", doctorId));
			return id;
		}
	}

	/** 项目设计时加入项目的问卷（表单）；答问卷 id */
	public String addProjectQuestionnaire(String projectId, String name) {
		synchronized (server) {
			String id = server.newId();
			questionnaires.put(id, Json.obj("id", id, "quesstionName", name, "instruction", "", "projectId", projectId));
			return id;
		}
	}

	/** 患者答完了这份问卷：医生那边显示“已答复”和未读红点 */
	public void answer(String pushId) {
		synchronized (server) {
			Map<String, Object> push = server.research.questions.get(pushId);
			push.put("newFlag", true);
			push.put("doctorreadEnable", true);
			push.put("modifyDate", now());
		}
	}

	/** 发给该患者（或为其存入计划）的问卷记录，按发出先后 */
	public List<Map<String, Object>> pushes(String patientId) {
		synchronized (server) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> push : server.research.questions.values()) {
				if (patientId.equals(push.get("patientId"))) {
					list.add(new LinkedHashMap<String, Object>(push));
				}
			}
			return list;
		}
	}

	// ---- 接口 ----

	/** 全部分类：[{quessionTagId, quessionTagName, quessionTypeList:[{quessionTypeId, quessionTagId, quessionTypeName}]}] */
	@SuppressWarnings("unchecked")
	private Reply types(Call call) {
		Map<String, Map<String, Object>> tags = new LinkedHashMap<String, Map<String, Object>>();
		for (String[] row : types) {
			Map<String, Object> tag = tags.get(row[0]);
			if (tag == null) {
				tag = Json.obj("quessionTagId", row[0], "quessionTagName", row[1], "quessionTypeList", new ArrayList<Object>());
				tags.put(row[0], tag);
			}
			((List<Object>) tag.get("quessionTypeList")).add(Json.obj("quessionTypeId", row[2], "quessionTagId", row[0], "quessionTypeName", row[3]));
		}
		return Reply.json(Json.obj("quessionTypeDate", now(), "quessionTypes", new ArrayList<Object>(tags.values())));
	}

	/** 系统问卷库里属于分类 quessionTypeId 或目录 questionTagId（"0" 为不限）、名称含 seachValue 的问卷，第 pageNumber 页 */
	private Reply library(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		String keyword = call.p("seachValue").trim();
		for (Map<String, Object> questionnaire : questionnaires.values()) {
			Object typeId = questionnaire.get("typeId");
			if (typeId == null || !questionnaire.get("quesstionName").toString().contains(keyword)
					|| !"0".equals(call.p("quessionTypeId")) && !call.p("quessionTypeId").equals(typeId)
					|| !"0".equals(call.p("questionTagId")) && !call.p("questionTagId").equals(Data.lookup(types, 2, typeId.toString(), 0))) {
				continue;
			}
			list.add(row(questionnaire));
		}
		return Reply.json(Json.obj("quessionSystemDate", now(),
				"systemQuessions", Reply.page(list, call.n("pageNumber", 0) * PAGE_SIZE, PAGE_SIZE).get("rows")));
	}

	/** doctorId 自建的问卷，第 pageNumber 页 */
	private Reply mine(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> questionnaire : questionnaires.values()) {
			if (call.p("doctorId").equals(questionnaire.get("doctorId"))) {
				list.add(row(questionnaire));
			}
		}
		return Reply.json(Json.obj("quessionDate", now(),
				"myquessions", Reply.page(list, call.n("pageNumber", 0) * PAGE_SIZE, PAGE_SIZE).get("rows")));
	}

	/** 系统问卷的一级目录（标签）id，自建问卷为 null */
	String tagOf(Map<String, Object> questionnaire) {
		Object typeId = questionnaire.get("typeId");
		return typeId == null ? null : Data.lookup(types, 2, typeId.toString(), 0);
	}

	/** 问卷库的一行：发出次数为所有医生发出的份数 */
	Map<String, Object> row(Map<String, Object> questionnaire) {
		int sendNum = 0;
		for (Map<String, Object> push : server.research.questions.values()) {
			if (questionnaire.get("id").equals(push.get("quessionId")) && Boolean.TRUE.equals(push.get("visibleAble"))) {
				sendNum++;
			}
		}
		return Json.obj("id", questionnaire.get("id"), "url", "/quession/quessionPage/quesstionDetail4App.html?quessionId=" + questionnaire.get("id"),
				"quesstionName", questionnaire.get("quesstionName"), "instruction", questionnaire.get("instruction"),
				"sendNum", String.valueOf(sendNum));
	}

	/** 把问卷 quesstionId 发给 doctorId 的患者 patientIds（逗号分隔），或发给打了标签 tagId 的全部患者 */
	private Reply send(Call call) {
		if (!questionnaires.containsKey(call.p("quesstionId"))) {
			return Reply.json(Reply.result(false, "该问卷不存在"));
		}
		List<String> patientIds = new ArrayList<String>();
		for (Map<String, Object> patient : server.patients.values()) {
			if (!call.p("doctorId").equals(patient.get("doctorId"))) {
				continue;
			}
			boolean chosen = call.p("tagId").isEmpty()
					? Arrays.asList(call.p("patientIds").split(",")).contains(patient.get("id"))
					: Arrays.asList(String.valueOf(patient.get("tagIds")).split(",")).contains(call.p("tagId"));
			if (chosen) {
				patientIds.add(patient.get("id").toString());
			}
		}
		if (patientIds.isEmpty()) {
			return Reply.json(Reply.result(false, call.p("tagId").isEmpty() ? "请选择患者" : "该标签下没有患者"));
		}
		for (String patientId : patientIds) {
			push(call.p("quesstionId"), call.p("doctorId"), patientId, true, call);
		}
		return Reply.json(Reply.result(true, "已发送给" + patientIds.size() + "位患者"));
	}

	/**
	 * 记下一份发给患者（visible 为 true）或只为其存入计划的问卷，与医学研究页的计划问卷同一记录：
	 * 计划项的问卷 planId 为计划项（typeId 不是项目 id 时），病程的问卷带采集日期和就诊阶段
	 */
	private Map<String, Object> push(String questionnaireId, String doctorId, String patientId, boolean visible, Call call) {
		String id = server.newId();
		Map<String, Object> questionnaire = questionnaires.get(questionnaireId);
		String planId = call.p("typeId").equals(call.p("projectId")) ? "" : call.p("typeId");
		Map<String, Object> push = Json.obj("id", id, "quessionId", questionnaireId, "doctorId", doctorId, "patientId", patientId,
				"projectId", call.p("projectId"), "planId", planId, "gatherDate", call.p("gatherDate"),
				"executeStage", call.p("executeStage"), "quesstionName", questionnaire.get("quesstionName"),
				"instruction", questionnaire.get("instruction"), "url", "/quession/quessionPage/quesstionDetailDoctor4App.html?pushId=" + id,
				"visibleAble", visible, "newFlag", false, "doctorreadEnable", false, "modifyDate", now(),
				"createDateStr", now().substring(0, 10), "modifyDateStr", now().substring(0, 10));
		server.research.questions.put(id, push);
		return push;
	}

	/** doctorId 发给患者的问卷，最近有变化的在前，第 pageNumber 页；答数组 */
	private Reply sent(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> push : server.research.questions.values()) {
			if (call.p("doctorId").equals(push.get("doctorId")) && Boolean.TRUE.equals(push.get("visibleAble"))) {
				Map<String, Object> patient = server.patients.get(push.get("patientId"));
				Map<String, Object> row = new LinkedHashMap<String, Object>(push);
				row.put("patientName", patient == null ? "" : patient.get("patientName"));
				// "1" 为自建问卷，其余为问卷库的问卷
				Map<String, Object> questionnaire = questionnaires.get(push.get("quessionId"));
				row.put("typeId", questionnaire != null && questionnaire.get("doctorId") != null ? "1" : "0");
				list.add(row);
			}
		}
		list.sort((a, b) -> b.get("modifyDate").toString().compareTo(a.get("modifyDate").toString()));
		return Reply.json(Reply.page(list, call.n("pageNumber", 0) * PAGE_SIZE, PAGE_SIZE).get("rows"));
	}

	/** 医生查看一份发出的问卷 pushId：答其状态，并记为医生已读 */
	private Reply single(Call call) {
		Map<String, Object> push = server.research.questions.get(call.p("pushId"));
		if (push == null) {
			return Reply.json(Reply.result(false, "该问卷不存在"));
		}
		push.put("doctorreadEnable", false);
		return Reply.json(Json.obj("id", push.get("id"), "instruction", push.get("instruction"),
				"quesstionName", push.get("quesstionName"), "newFlag", push.get("newFlag"), "doctorreadEnable", false));
	}

	/** 项目 projectId 的问卷中名称含 quessionName 的，从第 start 条起取 pageSize 条 */
	private Reply projectQuestionnaires(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> questionnaire : questionnaires.values()) {
			if (call.p("projectId").equals(questionnaire.get("projectId"))
					&& questionnaire.get("quesstionName").toString().contains(call.p("quessionName").trim())) {
				list.add(Json.obj("id", questionnaire.get("id"), "quessionId", questionnaire.get("id"),
						"quesstionName", questionnaire.get("quesstionName"), "instruction", questionnaire.get("instruction")));
			}
		}
		return Reply.json(Reply.page(list, call.n("start", 0), call.n("pageSize", PAGE_SIZE)));
	}

	/**
	 * 为患者 patientId 存入问卷 quesstionIds（逗号分隔），附就诊阶段 executeStage 和日期 gatherDate；
	 * visibleAble 为 "true" 时同时发给患者
	 */
	private Reply saveForPatient(Call call) {
		Map<String, Object> patient = server.patients.get(call.p("patientId"));
		if (patient == null || !call.p("doctorId").equals(patient.get("doctorId"))) {
			return Reply.resultWithId(false, "该患者不存在", null);
		}
		List<String> ids = new ArrayList<String>();
		for (String questionnaireId : call.p("quesstionIds").split(",")) {
			if (!questionnaires.containsKey(questionnaireId)) {
				return Reply.resultWithId(false, "请选择问卷", null);
			}
			ids.add(push(questionnaireId, call.p("doctorId"), call.p("patientId"), "true".equals(call.p("visibleAble")), call).get("id").toString());
		}
		return Reply.resultWithId(true, "true".equals(call.p("visibleAble")) ? "已发送给患者" : "保存成功", String.join(",", ids));
	}

	/** doctorId 负责的项目（选项目筛选患者用）：ResearchProject 数组 */
	private Reply doctorProjects(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> project : server.projects.values()) {
			if (call.p("doctorId").equals(project.get("doctorId"))) {
				list.add(project(project));
			}
		}
		return Reply.json(list);
	}

	/** doctorId 负责、患者 patientId 还没参加的项目：ResearchProject 数组 */
	private Reply unboundProjects(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> project : server.projects.values()) {
			if (call.p("doctorId").equals(project.get("doctorId"))
					&& !((List<?>) project.get("patients")).contains(call.p("patientId"))) {
				list.add(project(project));
			}
		}
		return Reply.json(list);
	}

	private Map<String, Object> project(Map<String, Object> project) {
		Account owner = server.accountById(project.get("doctorId").toString());
		return Json.obj("id", project.get("id"), "projectName", project.get("projectName"), "start_date", project.get("startDate"),
				"projectOwnType", "", "shareUserName", owner == null ? "" : owner.get("familyname"),
				"projectLockFlag", false, "unReadNum", 0);
	}

	/** 患者 patientId 参加的、doctorId 负责或由其入组的项目及各项目里的计划，从第 start 条起取 pageSize 条 */
	private Reply patientProjects(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> joined : server.research.projectPatients.values()) {
			Map<String, Object> project = server.projects.get(joined.get("projectId"));
			if (!call.p("patientId").equals(joined.get("patientId"))
					|| !call.p("doctorId").equals(project.get("doctorId")) && !call.p("doctorId").equals(joined.get("doctorId"))) {
				continue;
			}
			boolean queues = false;
			for (Map<String, Object> planMain : server.research.planMains.values()) {
				queues |= project.get("id").equals(planMain.get("projectId"));
			}
			Map<String, Object> planMain = server.research.planMains.get(joined.get("projectPlanMainId"));
			Object modified = joined.get("modifyDate");
			list.add(Json.obj("projectId", project.get("id"), "projectPatientId", joined.get("projectPatientId"),
					"projectName", project.get("projectName"), "planMainName", planMain == null ? "" : planMain.get("planMainName"),
					"joinProjectDate", joined.get("joinProjectDateStr"), "modifyDate", modified == null ? joined.get("createDate") : modified,
					"havePlanFlag", queues ? "1" : "0", "plans", joined.get("plans")));
		}
		Map<String, Object> result = Reply.result(true, "");
		result.put("map", Json.obj("projectList", Reply.page(list, call.n("start", 0), call.n("pageSize", PAGE_SIZE))));
		return Reply.json(result);
	}

	/**
	 * 为入组记录 projectPatientId（没有队列的项目）添加一次就诊记录：projectName 为类型（首诊/复诊/随访/住院），
	 * executeDate 为日期；其问卷按就诊阶段和日期归档（projectMainId 为 jczl）
	 */
	@SuppressWarnings("unchecked")
	private Reply savePlan(Call call) {
		Map<String, Object> joined = server.research.projectPatients.get(call.p("projectPatientId"));
		if (joined == null || !joined.get("patientId").equals(call.p("patientId"))) {
			return Reply.resultWithId(false, "该患者没有参加这个项目", null);
		}
		String id = server.newId();
		((List<Object>) joined.get("plans")).add(Json.obj("id", id, "planName", call.p("projectName"),
				"projectName", call.p("projectName"), "executeDate", call.p("executeDate"), "cycleMark", "0",
				"projectMainId", "jczl", "joinGroupDate", joined.get("joinProjectDateStr"), "projectPlanCreateTime", now()));
		joined.put("modifyDate", now());
		return Reply.resultWithId(true, "保存成功", id);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
