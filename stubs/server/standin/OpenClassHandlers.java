/*
 * Answers open-class requests for projects in StandInServer.projects that carry a
 * projectReleaseId, and stores each doctor's application under the key projectId + "|" + doctorId.
 * The detail handler copies the project without its patients and applies, and encodes the
 * attachments as JSON text. The form handler builds the doctor's profile plus a prcList whose
 * configIds number the comma-separated applyItems from 1, and overlays any saved application on
 * it. Save rejects the project's owner and any doctor whose status is "1", then creates or
 * overwrites the application and sets that doctor's status to "1". The describe and application
 * calls are for tests and lock the server.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 后台替身：公开课（已发布为公开课的科研项目）的详情、医生的申请资料、提交申请。项目和它收到的申请状态
 * （applies：doctorId -> "1" 审核中 / "3" 已拒绝）在 StandInServer.projects 里，申请的内容在本类。
 */
public final class OpenClassHandlers {

	private final StandInServer server;
	private final ClinicHandlers clinic;
	/** 申请：projectId + "|" + doctorId -> {id, projectId, projectReleaseId, doctorId, age, birthday, prcList, picIdString} */
	final Map<String, Map<String, Object>> applications = new LinkedHashMap<String, Map<String, Object>>();

	OpenClassHandlers(StandInServer server, ClinicHandlers clinic) {
		this.server = server;
		this.clinic = clinic;
		server.handle("/client/projectRelease/get.do", this::detail);
		server.handle("/client/projectRelease/getDoctorInfo.do", call -> applyForm(call, null));
		server.handle("/client/projectRelease/getDetail.do",
				call -> applyForm(call, applications.get(call.p("projectId") + "|" + call.p("doctorId"))));
		server.handle("/client/projectRelease/save.do", this::save);
	}

	private Map<String, Object> release(Call call) {
		Map<String, Object> project = server.projects.get(call.p("projectId"));
		return project == null || project.get("projectReleaseId") == null ? null : project;
	}

	/** 公开课详情：OpenClassBean 的字段，附件 attMap 是 [{fileName, filePath}] 的 JSON 文字 */
	private Reply detail(Call call) {
		Map<String, Object> project = release(call);
		if (project == null) {
			return Reply.json(Reply.result(false, "该公开课不存在"));
		}
		Map<String, Object> row = new LinkedHashMap<String, Object>(project);
		row.remove("patients");
		row.remove("applies");
		row.put("projectId", project.get("id"));
		row.put("charger", clinic.doctor(project.get("doctorId"), "familyname"));
		Object files = project.get("attachments");
		row.put("attMap", Json.write(files == null ? new ArrayList<Object>() : files));
		return Reply.json(row);
	}

	/** 申请表：医生本人的资料，加上项目要填的表格 prcList（[{configId, name, value}] 的 JSON 文字）和已交的申请 */
	private Reply applyForm(Call call, Map<String, Object> application) {
		Map<String, Object> project = release(call);
		Account doctor = server.accountById(call.p("doctorId"));
		if (project == null || doctor == null) {
			return Reply.json(Reply.result(false, "该公开课不存在"));
		}
		Map<String, Object> form = new LinkedHashMap<String, Object>();
		for (String key : new String[] { "familyname", "sex", "hospitalName", "deptName", "professionalRanksName", "contactway",
				"docEntityName", "age", "birthday" }) {
			form.put(key, doctor.doctor.get(key));
		}
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		Object names = project.get("applyItems");
		for (String name : String.valueOf(names == null ? "" : names).split(",")) {
			if (!name.isEmpty()) {
				items.add(Json.obj("configId", String.valueOf(items.size() + 1), "name", name, "value", ""));
			}
		}
		form.put("prcList", Json.write(items));
		if (application != null) {
			form.put("id", application.get("id"));
			form.put("age", application.get("age"));
			form.put("birthday", application.get("birthday"));
			form.put("prcList", application.get("prcList"));
			form.put("picMap", clinic.picMap(application.get("picIdString")));
		}
		return Reply.json(form);
	}

	/** doctorId 申请参与公开课（或被拒后再次申请），申请进入审核中 */
	@SuppressWarnings("unchecked")
	private Reply save(Call call) {
		Map<String, Object> project = release(call);
		if (project == null || server.accountById(call.p("doctorId")) == null) {
			return Reply.resultWithId(false, "该公开课不存在", null);
		}
		if (call.p("doctorId").equals(project.get("doctorId"))) {
			return Reply.resultWithId(false, "不能申请自己的项目", null);
		}
		Map<String, String> applies = (Map<String, String>) project.get("applies");
		if ("1".equals(applies.get(call.p("doctorId")))) {
			return Reply.resultWithId(false, "申请审核中，请勿重复提交", null);
		}
		if (call.p("age").trim().isEmpty()) {
			return Reply.resultWithId(false, "请输入年龄", null);
		}
		String key = call.p("projectId") + "|" + call.p("doctorId");
		Map<String, Object> application = applications.get(key);
		if (application == null) {
			application = Json.obj("id", server.newId(), "projectId", call.p("projectId"), "doctorId", call.p("doctorId"));
			applications.put(key, application);
		}
		for (String name : new String[] { "projectReleaseId", "age", "birthday", "prcList", "picIdString" }) {
			application.put(name, call.p(name).trim());
		}
		applies.put(call.p("doctorId"), "1");
		return Reply.resultWithId(true, "申请已提交，请等待审核", application.get("id").toString());
	}

	// ---- 测试用的调用（不走 HTTP）----

	/**
	 * 网页端填写的公开课资料：keyValues 为 OpenClassBean 的字段及值（projectNumber、projectType、endDate ...），
	 * applyItems 为申请时要填的表格项（逗号分隔），files 为附件 文件名, 路径 ...
	 */
	public void describe(String projectId, String applyItems, String[] files, String... keyValues) {
		synchronized (server) {
			Map<String, Object> project = server.projects.get(projectId);
			for (int i = 0; i < keyValues.length; i += 2) {
				project.put(keyValues[i], keyValues[i + 1]);
			}
			project.put("applyItems", applyItems);
			List<Map<String, Object>> attachments = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < files.length; i += 2) {
				attachments.add(Json.obj("fileName", files[i], "filePath", files[i + 1]));
			}
			project.put("attachments", attachments);
		}
	}

	/** doctorId 对公开课的申请（副本），没有则为 null；status 为项目记下的申请状态 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> application(String projectId, String doctorId) {
		synchronized (server) {
			Map<String, Object> application = applications.get(projectId + "|" + doctorId);
			if (application == null) {
				return null;
			}
			Map<String, Object> copy = new LinkedHashMap<String, Object>(application);
			copy.put("status", ((Map<String, String>) server.projects.get(projectId).get("applies")).get(doctorId));
			return copy;
		}
	}
}
