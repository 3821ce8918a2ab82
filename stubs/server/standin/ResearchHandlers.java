package standin;

import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 后台替身：医学研究页（医生负责的科研项目、已发布的公开课）、项目的患者（入组、筛选、删除、基础信息）、
 * 队列与随访计划、计划和病程的问卷与附件、科研协作与评论。
 * 测试通过 StandInServer.research 调用本类的公开方法准备和检查数据。
 */
public final class ResearchHandlers {

	private final StandInServer server;
	/** 项目患者（入组记录）：projectPatientId -> {projectPatientId, projectId, patientId, doctorId(入组医生), groupNumber,
	 * patientNumber, projectPlanMainId, caseRandom, nameAbc, communityHospital, doctorName, typeName, joinProjectDateStr,
	 * createDate, plans(患者的计划/病程：Plan 的字段)} */
	final Map<String, Map<String, Object>> projectPatients = new LinkedHashMap<String, Map<String, Object>>();
	/** 项目的队列：id -> {id, projectId, planMainName, planMainCode, plans(可加入的随访计划 {id, planName, projectName})} */
	final Map<String, Map<String, Object>> planMains = new LinkedHashMap<String, Map<String, Object>>();
	/** 推送给患者的问卷：id -> {id, projectId, planId, patientId, gatherDate, executeStage, quesstionName, url, newFlag, visibleAble, ...} */
	final Map<String, Map<String, Object>> questions = new LinkedHashMap<String, Map<String, Object>>();
	/** 计划和病程的附件图片：id -> {picId, infoId, bigImage, smallImage, remark, saved(病程记录保存后为 true)} */
	final Map<String, Map<String, Object>> attachments = new LinkedHashMap<String, Map<String, Object>>();
	/** 科研协作：id -> ResearchDoctor 的字段 */
	final Map<String, Map<String, Object>> researches = new LinkedHashMap<String, Map<String, Object>>();
	/** 科研协作的评论（ResearchCommentBean 的字段），先发的在前 */
	final List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();

	/** 入组时保存到患者资料里的表单项（其余是项目患者的项） */
	private static final String[] PATIENT_KEYS = { "patientName", "cellphone", "fixedCellPhone", "sex", "birthday", "age",
			"tagIds", "goodEntityIds", "complication", "height", "weight", "bmi", "temperature", "linkName", "linkCellPhone",
			"linkRelation", "idCardNum", "degreeId", "nationId", "occupationId", "marriageId", "province", "city", "clinicNum",
			"sickNum", "bedNum", "outHospitalDiagnostic", "address", "otherInfo" };
	/** 修改项目患者时可改的患者资料 */
	private static final String[] UPDATE_KEYS = { "patientName", "cellphone", "sex", "age", "birthday", "fixedCellPhone",
			"idCardNum", "height", "weight", "temperature", "address", "degreeId", "nationId", "occupationId", "clinicNum",
			"sickNum", "bedNum", "marriageId", "province", "city" };
	/** 按包含关系筛选的项目患者字段 */
	private static final String[] TEXT_FILTERS = { "patientName", "groupNumber", "patientNumber", "caseRandom", "nameAbc",
			"address", "communityHospital", "doctorName", "typeName" };

	ResearchHandlers(StandInServer server) {
		this.server = server;
		server.handle("/client/research/getProjectListByDoctorId.do", this::projects);
		server.handle("/client/projectRelease/releaseProjectList.do", this::releases);
		server.handle("/client/vdoctorPatient/listExistByProject.do", this::projectPatientList);
		server.handle("/client/vdoctorPatient/getProjectPlanMainByProjectId.do", this::planMainList);
		server.handle("/client/projectPatient/getMaxPatientSerialNumber.do", this::serialNumber);
		server.handle("/client/projectPatient/savePatientAndProjectPatient.do", this::enrol);
		server.handle("/client/projectPatient/delete.do", this::removeProjectPatient);
		server.handle("/client/doctorPatient/getSingleProjectPatient.do", this::singleProjectPatient);
		server.handle("/client/doctorPatient/updateProjectPatient.do", this::updateProjectPatient);
		server.handle("/client/project/getProjectPlanList.do", this::patientPlans);
		server.handle("/client/projectPlan/getProjectPlanDailyById.do", this::dailyPlans);
		server.handle("/client/projectPlan/savePlanDaily.do", this::saveDailyPlans);
		server.handle("/client/quessionPush/listExistTask.do", this::planQuestions);
		server.handle("/client/quessionPush/listExistTaskByCourse.do", this::courseQuestions);
		server.handle("/client/quessionPush/pushQuesstionByPatientId.do", this::pushQuestions);
		server.handle("/client/quessionPush/delete.do", this::deleteQuestions);
		server.handle("/client/trade_leads_pic/uploadProjectPlanAtt.do", call -> upload(call, true));
		server.handle("/client/trade_leads_pic/uploadProjectCourseAtt.do", call -> upload(call, false));
		server.handle("/client/trade_leads_pic/getProjectPlanAttList.do", this::attachmentList);
		server.handle("/client/trade_leads_pic/getCourseFileByInfoId.do", this::attachmentList);
		server.handle("/client/trade_leads_pic/updateProjectCourseAtt.do", this::saveCourseRecord);
		server.handle("/client/trade_leads_pic/deleteFile.do", this::deleteAttachment);
		server.handle("/client/research/list.do", this::researchList);
		server.handle("/client/research/getResearchById.do", this::research);
		server.handle("/client/research/commentList.do", this::commentList);
		server.handle("/client/research/save.do", this::saveComment);
		server.handle("/client/research/getDoctorDetailByDoctorId.do", this::doctorDetail);
	}

	/** doctorId 负责的项目，从第 start 条起取 pageSize 条 */
	private Reply projects(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> project : server.projects.values()) {
			if (call.p("doctorId").equals(project.get("doctorId"))) {
				list.add(Json.obj("id", project.get("id"), "projectName", project.get("projectName"),
						"start_date", project.get("startDate"), "projectOwnType", "1", "unReadNum", 0,
						"projectLockFlag", Boolean.TRUE.equals(project.get("lockFlag"))));
			}
		}
		return Reply.json(Reply.page(list, call.n("start", 0), call.n("pageSize", 10)));
	}

	/**
	 * 已发布为公开课、名称含 projectName 的项目，从第 start 条起取 pageSize 条：
	 * isSelf 为 "1" 是 doctorId 自己的项目，applyFlag 为 doctorId 的申请状态（"0" 未申请）
	 */
	private Reply releases(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> project : server.projects.values()) {
			if (project.get("projectReleaseId") == null
					|| !project.get("projectName").toString().contains(call.p("projectName").trim())) {
				continue;
			}
			Account promoter = server.accountById(project.get("doctorId").toString());
			Object applyFlag = ((Map<?, ?>) project.get("applies")).get(call.p("doctorId"));
			list.add(Json.obj("projectId", project.get("id"), "projectReleaseId", project.get("projectReleaseId"),
					"projectName", project.get("projectName"), "promoter", promoter == null ? "" : promoter.get("familyname"),
					"startDate", project.get("startDate"),
					"isSelf", call.p("doctorId").equals(project.get("doctorId")) ? "1" : "0", "applyFlag", applyFlag == null ? "0" : applyFlag));
		}
		return Reply.json(Reply.page(list, call.n("start", 0), call.n("pageSize", 10)));
	}

	// ---- 项目患者 ----

	/**
	 * 项目 projectId 中符合筛选条件的患者（文字项按包含、队列和性别按相等、年龄和入组日期按范围），
	 * orderParam 为 patientName 时按姓名排，否则后入组的在前；从第 start 条起取 pageSize 条。
	 * 不是 userId 的医生入组的患者为授权患者（authorizePatiengFlag）
	 */
	private Reply projectPatientList(Call call) {
		Account viewer = accountByUserId(call.p("userId"));
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> projectPatient : projectPatients.values()) {
			if (!call.p("projectId").equals(projectPatient.get("projectId"))) {
				continue;
			}
			Map<String, Object> row = patientRow(projectPatient, viewer == null ? "" : viewer.id());
			if (matches(row, call)) {
				list.add(0, row);
			}
		}
		if ("patientName".equals(call.p("orderParam"))) {
			final Collator collator = Collator.getInstance(Locale.CHINA);
			Collections.sort(list, (a, b) -> collator.compare(text(a, "patientName"), text(b, "patientName")));
		}
		return Reply.json(Reply.page(list, call.n("start", 0), call.n("pageSize", 10)));
	}

	private static boolean matches(Map<String, Object> row, Call call) {
		for (String key : TEXT_FILTERS) {
			if (!text(row, key).contains(call.p(key).trim())) {
				return false;
			}
		}
		if (!call.p("projectPlanMainId").isEmpty() && !call.p("projectPlanMainId").equals(row.get("projectPlanMainId"))) {
			return false;
		}
		if (!call.p("sex").isEmpty() && !call.p("sex").equals(row.get("sex"))) {
			return false;
		}
		if (!call.p("minAge").isEmpty() || !call.p("maxAge").isEmpty()) {
			int age;
			try {
				age = Integer.parseInt(text(row, "age"));
			} catch (NumberFormatException e) {
				return false;
			}
			if (age < call.n("minAge", 0) || age > call.n("maxAge", Integer.MAX_VALUE)) {
				return false;
			}
		}
		String joined = text(row, "joinProjectDateStr");
		return (call.p("startDate").isEmpty() || joined.compareTo(call.p("startDate")) >= 0)
				&& (call.p("endDate").isEmpty() || joined.compareTo(call.p("endDate")) <= 0);
	}

	/** 项目患者的一行：患者资料加入组记录，id 为患者 id */
	private Map<String, Object> patientRow(Map<String, Object> projectPatient, String viewerId) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		Map<String, Object> patient = server.patients.get(projectPatient.get("patientId"));
		if (patient != null) {
			row.putAll(patient);
		}
		for (Map.Entry<String, Object> entry : projectPatient.entrySet()) {
			if (!"plans".equals(entry.getKey())) {
				row.put(entry.getKey(), entry.getValue());
			}
		}
		row.put("id", projectPatient.get("patientId"));
		Map<String, Object> planMain = planMains.get(projectPatient.get("projectPlanMainId"));
		row.put("projectPlanMainName", planMain == null ? "" : planMain.get("planMainName"));
		row.put("havePlanFlag", planMainsOf(text(projectPatient, "projectId")).isEmpty() ? "0" : "1");
		row.put("authorizePatiengFlag", !viewerId.equals(projectPatient.get("doctorId")));
		return row;
	}

	/** 项目的队列：{planMainList:[{id, planMainName, planMainCode}]} */
	private Reply planMainList(Call call) {
		return Reply.json(Json.obj("planMainList", planMainsOf(call.p("projectId"))));
	}

	/** 入组前的编码设置：下一个患者序号、是否按队列编码（项目有队列时），以及项目的队列 */
	private Reply serialNumber(Call call) {
		List<Map<String, Object>> mains = planMainsOf(call.p("projectId"));
		int count = 0;
		for (Map<String, Object> projectPatient : projectPatients.values()) {
			if (call.p("projectId").equals(projectPatient.get("projectId"))) {
				count++;
			}
		}
		return Reply.json(Json.obj("patientSerialNum", String.format("%04d", count + 1), "groupNumber", "",
				"projectCode", "", "projectFlag", !mains.isEmpty(), "projectEncodingFlag", false,
				"projectPlanMainFlag", !mains.isEmpty(), "projectAuthorizeFlag", false, "projectPlanMainList", mains));
	}

	/** 新建患者并入组：{success, content, map:{patientId}} */
	private Reply enrol(Call call) {
		Account doctor = accountByUserId(call.p("userId"));
		Map<String, Object> project = server.projects.get(call.p("projectId"));
		if (doctor == null || project == null) {
			return Reply.json(Json.obj("success", "false", "content", "项目不存在", "map", Json.obj()));
		}
		if (call.p("patientName").trim().isEmpty()) {
			return Reply.json(Json.obj("success", "false", "content", "请输入患者名称", "map", Json.obj()));
		}
		String patientId = server.newId();
		Map<String, Object> patient = Json.obj("id", patientId, "patientId", patientId, "doctorId", doctor.id(), "blockFlag", "0");
		for (String key : PATIENT_KEYS) {
			patient.put(key, call.p(key));
		}
		server.patients.put(patientId, patient);
		addToProject(project, patientId, doctor.id(), call.p("patientNumber"), call.p("projectPlanMainId"), call.p("caseRandom"),
				call.p("nameAbc"), call.p("communityHospital"), call.p("communityDoctor"), call.p("typeName"),
				call.p("joinProjectDateStr"));
		return Reply.json(Json.obj("success", "true", "content", "保存成功", "map", Json.obj("patientId", patientId)));
	}

	private Map<String, Object> addToProject(Map<String, Object> project, String patientId, String doctorId, String patientNumber,
			String planMainId, String caseRandom, String nameAbc, String communityHospital, String doctorName, String typeName,
			String joinDate) {
		String id = server.newId();
		Map<String, Object> projectPatient = Json.obj("projectPatientId", id, "projectId", project.get("id"), "patientId", patientId,
				"doctorId", doctorId, "groupNumber", "", "patientNumber", patientNumber, "projectPlanMainId", planMainId,
				"caseRandom", caseRandom, "nameAbc", nameAbc, "communityHospital", communityHospital, "doctorName", doctorName,
				"typeName", typeName, "joinProjectDateStr", joinDate, "createDate", now(), "plans", new ArrayList<Object>());
		projectPatients.put(id, projectPatient);
		@SuppressWarnings("unchecked")
		List<String> members = (List<String>) project.get("patients");
		members.add(patientId);
		return projectPatient;
	}

	/** 把患者移出项目 */
	private Reply removeProjectPatient(Call call) {
		Map<String, Object> projectPatient = projectPatientOf(call.p("projectId"), call.p("patientId"));
		if (projectPatient == null) {
			return Reply.json(Reply.result(false, "该患者不在项目中"));
		}
		projectPatients.remove(projectPatient.get("projectPatientId"));
		((List<?>) server.projects.get(call.p("projectId")).get("patients")).remove(call.p("patientId"));
		return Reply.json(Reply.result(true, "删除成功"));
	}

	/** 项目患者的全部资料 {map:{Patient 的字段}}，没有时为 {} */
	private Reply singleProjectPatient(Call call) {
		Map<String, Object> projectPatient = projectPatients.get(call.p("projectPatientId"));
		if (projectPatient == null || !call.p("patientId").equals(projectPatient.get("patientId"))) {
			return Reply.json(Json.obj());
		}
		return Reply.json(Json.obj("map", patientRow(projectPatient, call.p("doctorId"))));
	}

	/** 修改项目患者的资料：患者本人的资料，加上姓名缩写、随机号 */
	private Reply updateProjectPatient(Call call) {
		Map<String, Object> projectPatient = projectPatients.get(call.p("projectPatientId"));
		Account doctor = accountByUserId(call.p("userId"));
		if (projectPatient == null || doctor == null) {
			return Reply.resultWithId(false, "该患者不在项目中", null);
		}
		if (!doctor.id().equals(projectPatient.get("doctorId"))) {
			return Reply.resultWithId(false, "授权项目只能修改本人添加患者信息", null);
		}
		if (call.p("patientName").trim().isEmpty()) {
			return Reply.resultWithId(false, "请输入患者名称", null);
		}
		Map<String, Object> patient = server.patients.get(projectPatient.get("patientId"));
		for (String key : UPDATE_KEYS) {
			patient.put(key, call.p(key));
		}
		projectPatient.put("nameAbc", call.p("nameAbc"));
		projectPatient.put("caseRandom", call.p("caseRandom"));
		return Reply.resultWithId(true, "保存成功", text(projectPatient, "projectPatientId"));
	}

	// ---- 计划、病程 ----

	/** 项目患者的计划（有队列的项目）或病程记录：Plan 的数组 */
	private Reply patientPlans(Call call) {
		Map<String, Object> projectPatient = projectPatients.get(call.p("projectPatientId"));
		return Reply.json(projectPatient == null ? new ArrayList<Object>() : projectPatient.get("plans"));
	}

	/** 队列里可加入的随访计划，患者已有的 check 为 true：Plan 的数组 */
	private Reply dailyPlans(Call call) {
		Map<String, Object> planMain = planMains.get(call.p("projectPlanMainId"));
		Map<String, Object> projectPatient = projectPatientOf(call.p("projectId"), call.p("patientId"));
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (planMain != null && projectPatient != null) {
			for (Map<String, Object> plan : plansOf(planMain)) {
				Map<String, Object> row = new LinkedHashMap<String, Object>(plan);
				row.put("check", assigned(projectPatient, text(plan, "id")) != null);
				list.add(row);
			}
		}
		return Reply.json(list);
	}

	/** 患者在该队列的随访计划改为 planIds（逗号分隔）这些：新加的从今天起执行，去掉勾选的移除 */
	private Reply saveDailyPlans(Call call) {
		Map<String, Object> planMain = planMains.get(call.p("projectPlanMainId"));
		Map<String, Object> projectPatient = projectPatientOf(call.p("projectId"), call.p("patientId"));
		if (planMain == null || projectPatient == null) {
			return Reply.resultWithId(false, "该患者没有队列", null);
		}
		List<String> ids = java.util.Arrays.asList(call.p("planIds").split(","));
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> assignedPlans = (List<Map<String, Object>>) projectPatient.get("plans");
		for (Map<String, Object> plan : plansOf(planMain)) {
			Map<String, Object> existing = assigned(projectPatient, text(plan, "id"));
			if (ids.contains(plan.get("id")) && existing == null) {
				String id = server.newId();
				assignedPlans.add(Json.obj("id", id, "planId", plan.get("id"), "planName", plan.get("planName"),
						"projectName", plan.get("projectName"), "executeDate", now().substring(0, 10), "cycleMark", "0",
						"projectMainId", id, "joinGroupDate", projectPatient.get("joinProjectDateStr")));
			} else if (!ids.contains(plan.get("id")) && existing != null) {
				assignedPlans.remove(existing);
			}
		}
		return Reply.resultWithId(true, "保存成功", text(projectPatient, "projectPatientId"));
	}

	private static Map<String, Object> assigned(Map<String, Object> projectPatient, String planId) {
		for (Object plan : (List<?>) projectPatient.get("plans")) {
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>) plan;
			if (planId.equals(map.get("planId"))) {
				return map;
			}
		}
		return null;
	}

	// ---- 问卷 ----

	/** 患者某个计划项（planId 即计划的 projectMainId）的问卷 */
	private Reply planQuestions(Call call) {
		return questionPage(call, "planId", call.p("planId"));
	}

	/** 患者某次病程（采集日期 gatherDate、阶段 executeStage）的问卷 */
	private Reply courseQuestions(Call call) {
		return questionPage(call, "gatherDate", call.p("gatherDate"));
	}

	private Reply questionPage(Call call, String key, String value) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> question : questions.values()) {
			if (call.p("projectId").equals(question.get("projectId")) && call.p("patientId").equals(question.get("patientId"))
					&& value.equals(question.get(key))
					&& ("planId".equals(key) || call.p("executeStage").equals(question.get("executeStage")))) {
				list.add(question);
			}
		}
		return Reply.json(Reply.page(list, call.n("start", 0), call.n("pageSize", 10)));
	}

	/** 把问卷 pushIds（逗号分隔）发给患者 patientId */
	private Reply pushQuestions(Call call) {
		int sent = 0;
		for (String id : call.p("pushIds").split(",")) {
			Map<String, Object> question = questions.get(id);
			if (question != null && call.p("patientId").equals(question.get("patientId"))) {
				question.put("visibleAble", true);
				sent++;
			}
		}
		return Reply.json(Reply.result(sent > 0, sent > 0 ? "发送成功" : "问卷不存在"));
	}

	/** 删除问卷 ids（逗号分隔） */
	private Reply deleteQuestions(Call call) {
		int deleted = 0;
		for (String id : call.p("ids").split(",")) {
			deleted += questions.remove(id) == null ? 0 : 1;
		}
		return Reply.json(Reply.result(deleted > 0, deleted > 0 ? "删除成功" : "问卷不存在"));
	}

	// ---- 附件 ----

	/** 上传一张附件图片（base64 的 data），计划的附件即时生效，病程的附件在保存病程记录时生效 */
	private Reply upload(Call call, boolean plan) {
		if (call.p("data").isEmpty() || call.p("infoId").isEmpty()) {
			return Reply.json(Reply.result(false, "上传失败"));
		}
		String path = server.saveUpload(call.p("data"), call.p("suffix"));
		String id = server.newId();
		attachments.put(id, Json.obj("picId", id, "infoId", call.p("infoId"), "bigImage", path, "smallImage", path,
				"remark", plan ? "" : null, "saved", plan));
		Map<String, Object> result = Reply.result(true, "上传成功");
		result.put("map", Json.obj("id", id, "bigImage", path, "smallImage", path));
		return Reply.json(result);
	}

	/** infoId 的附件：[{picId, bigImage, smallImage, remark}] */
	private Reply attachmentList(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> attachment : attachments.values()) {
			if (call.p("infoId").equals(attachment.get("infoId")) && Boolean.TRUE.equals(attachment.get("saved"))) {
				list.add(Json.obj("picId", attachment.get("picId"), "bigImage", attachment.get("bigImage"),
						"smallImage", attachment.get("smallImage"), "remark", attachment.get("remark")));
			}
		}
		return Reply.json(list);
	}

	/** 保存病程记录：picIdString（如 ["12","13"]）中的附件归入 infoId，带上备注 remark */
	private Reply saveCourseRecord(Call call) {
		String[] ids = call.p("picIdString").replaceAll("[\\[\\]\"\\s]", "").split(",");
		int saved = 0;
		for (String id : ids) {
			Map<String, Object> attachment = attachments.get(id);
			if (attachment != null && call.p("infoId").equals(attachment.get("infoId"))) {
				attachment.put("remark", call.p("remark"));
				attachment.put("saved", true);
				saved++;
			}
		}
		if (saved == 0 && call.p("remark").trim().isEmpty()) {
			return Reply.resultWithId(false, "请添加图片或备注", null);
		}
		return Reply.resultWithId(true, "保存成功", call.p("infoId"));
	}

	private Reply deleteAttachment(Call call) {
		boolean deleted = attachments.remove(call.p("id")) != null;
		return Reply.json(Reply.result(deleted, deleted ? "删除成功" : "附件不存在"));
	}

	// ---- 科研协作 ----

	/** 全部科研协作，后发布的在前，从第 start 条起取 pageSize 条 */
	private Reply researchList(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(researches.values());
		Collections.reverse(list);
		return Reply.json(Reply.page(list, call.n("start", 0), call.n("pageSize", 10)));
	}

	/** {research:{...}}，没有时为 {} */
	private Reply research(Call call) {
		return Reply.json(Json.obj("research", researches.get(call.p("researchId"))));
	}

	/** 科研协作 researchId 的评论，后发的在前 */
	private Reply commentList(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> comment : comments) {
			if (call.p("researchId").equals(comment.get("researchId"))) {
				list.add(0, comment);
			}
		}
		return Reply.json(Reply.page(list, call.n("start", 0), call.n("pageSize", 10)));
	}

	/** 评论科研协作（commentDoctorId/Name 为回复的医生） */
	private Reply saveComment(Call call) {
		Account author = server.accountById(call.p("commentUserId"));
		if (author == null || !researches.containsKey(call.p("researchId"))) {
			return Reply.resultWithId(false, "该科研协作不存在", null);
		}
		if (call.p("comment").trim().isEmpty()) {
			return Reply.resultWithId(false, "请输入评论内容", null);
		}
		String id = server.newId();
		comments.add(Json.obj("id", id, "researchId", call.p("researchId"), "comment", call.p("comment"), "commentDate", now(),
				"commentUserId", author.id(), "commentUserName", call.p("commentUserName"),
				"commentDoctorId", call.p("commentDoctorId"), "commentDoctorName", call.p("commentDoctorName"),
				"doctorPic", author.get("picUrl"), "sign", false));
		return Reply.resultWithId(true, "评论成功", id);
	}

	/** 医生资料：{doctorName, deptName, hospitalName, info, doctorPic, sing} */
	private Reply doctorDetail(Call call) {
		Account doctor = server.accountById(call.p("doctorId"));
		if (doctor == null) {
			return Reply.json(Json.obj());
		}
		return Reply.json(Json.obj("doctorName", doctor.get("familyname"), "deptName", doctor.get("deptName"),
				"hospitalName", doctor.get("hospitalName"), "info", doctor.get("selfInfo"), "doctorPic", doctor.get("picUrl"),
				"sing", false));
	}

	// ---- 测试用的调用（不走 HTTP）----

	/** 网页端给项目建的队列及其随访计划；答队列 id */
	public String addPlanMain(String projectId, String planMainName, String planMainCode, String... planNames) {
		synchronized (server) {
			String id = server.newId();
			List<Map<String, Object>> plans = new ArrayList<Map<String, Object>>();
			for (String name : planNames) {
				plans.add(Json.obj("id", server.newId(), "planName", name, "projectName", name));
			}
			planMains.put(id, Json.obj("id", id, "projectId", projectId, "planMainName", planMainName,
					"planMainCode", planMainCode, "plans", plans));
			return id;
		}
	}

	/** 医生 doctorId 在网页端把已有患者 patientId 加入项目（入组日期 joinDate）；答项目患者 id */
	public String addProjectPatient(String projectId, String patientId, String doctorId, String planMainId, String patientNumber,
			String joinDate) {
		synchronized (server) {
			return text(addToProject(server.projects.get(projectId), patientId, doctorId, patientNumber, planMainId, "", "", "", "",
					"", joinDate), "projectPatientId");
		}
	}

	/** 项目锁定期（不允许操作） */
	public void lockProject(String projectId) {
		synchronized (server) {
			server.projects.get(projectId).put("lockFlag", true);
		}
	}

	/** 网页端给项目患者推送的问卷（计划项 planId 的，或病程 gatherDate/executeStage 的）；答问卷 id */
	public String addQuestion(String projectId, String patientId, String planId, String gatherDate, String executeStage,
			String quesstionName) {
		synchronized (server) {
			String id = server.newId();
			questions.put(id, Json.obj("id", id, "projectId", projectId, "patientId", patientId, "planId", planId,
					"gatherDate", gatherDate, "executeStage", executeStage, "quesstionName", quesstionName,
					"url", "/question/fill.html?id=" + id, "newFlag", false, "visibleAble", false, "doctorreadEnable", true,
					"createDateStr", now().substring(0, 10), "modifyDateStr", now().substring(0, 10)));
			return id;
		}
	}

	/** 网页端发布的科研协作；答 id */
	public String addResearch(String doctorId, String projectName, String projectContent) {
		synchronized (server) {
			Account doctor = server.accountById(doctorId);
			String id = server.newId();
			researches.put(id, Json.obj("id", id, "createUserId", doctorId, "createUserName", doctor.get("familyname"),
					"hosptialName", doctor.get("hospitalName"), "projectName", projectName, "projectContent", projectContent,
					"doctorPic", doctor.get("picUrl"), "deleteFlag", "0"));
			return id;
		}
	}

	/** 项目患者的入组记录加患者资料（Patient 的字段），没有时为 null */
	public Map<String, Object> projectPatient(String projectId, String patientId) {
		synchronized (server) {
			Map<String, Object> projectPatient = projectPatientOf(projectId, patientId);
			return projectPatient == null ? null : patientRow(projectPatient, "");
		}
	}

	/** 项目患者的计划或病程记录（Plan 的字段） */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> plans(String projectPatientId) {
		synchronized (server) {
			return new ArrayList<Map<String, Object>>((List<Map<String, Object>>) projectPatients.get(projectPatientId).get("plans"));
		}
	}

	/** 问卷，已删除的为 null */
	public Map<String, Object> question(String id) {
		synchronized (server) {
			return questions.get(id);
		}
	}

	/** 已生效的 infoId 的附件 */
	public List<Map<String, Object>> attachments(String infoId) {
		synchronized (server) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> attachment : attachments.values()) {
				if (infoId.equals(attachment.get("infoId")) && Boolean.TRUE.equals(attachment.get("saved"))) {
					list.add(attachment);
				}
			}
			return list;
		}
	}

	/** 科研协作 researchId 的评论，先发的在前 */
	public List<Map<String, Object>> comments(String researchId) {
		synchronized (server) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> comment : comments) {
				if (researchId.equals(comment.get("researchId"))) {
					list.add(comment);
				}
			}
			return list;
		}
	}

	// ---- 内部 ----

	private List<Map<String, Object>> planMainsOf(String projectId) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> planMain : planMains.values()) {
			if (projectId.equals(planMain.get("projectId"))) {
				list.add(Json.obj("id", planMain.get("id"), "planMainName", planMain.get("planMainName"),
						"planMainCode", planMain.get("planMainCode")));
			}
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> plansOf(Map<String, Object> planMain) {
		return (List<Map<String, Object>>) planMain.get("plans");
	}

	private Map<String, Object> projectPatientOf(String projectId, String patientId) {
		for (Map<String, Object> projectPatient : projectPatients.values()) {
			if (projectId.equals(projectPatient.get("projectId")) && patientId.equals(projectPatient.get("patientId"))) {
				return projectPatient;
			}
		}
		return null;
	}

	private Account accountByUserId(String userId) {
		for (Account account : server.accounts.values()) {
			if (account.get("userId").equals(userId)) {
				return account;
			}
		}
		return null;
	}

	private static String text(Map<String, Object> map, String key) {
		Object value = map.get(key);
		return value == null ? "" : value.toString();
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
