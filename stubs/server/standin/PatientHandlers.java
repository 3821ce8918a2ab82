package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 后台替身：医生名下的患者列表与患者标签（列表、改名、删除）。
 */
final class PatientHandlers {

	private final StandInServer server;

	PatientHandlers(StandInServer server) {
		this.server = server;
		server.handle("/client/doctorPatient/listByConditionPageV24.do", this::patients);
		server.handle("/client/labelSet/labelSetList.do", this::labels);
		server.handle("/client/labelSet/update.do", this::updateLabel);
		server.handle("/client/labelSet/delete.do", this::deleteLabel);
	}

	/**
	 * doctorId 名下按姓名、标签、病情、年龄段、性别、项目筛选后的患者，后加入的在前：
	 * 从第 start 条起（没有 start 时为第 pageNumber 页）取 pageSize 条（默认 10）
	 */
	private Reply patients(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> patient : server.patients.values()) {
			if (call.p("doctorId").equals(patient.get("doctorId")) && matches(patient, call)) {
				Map<String, Object> row = new LinkedHashMap<String, Object>(patient);
				row.put("tags", tagNames(String.valueOf(patient.get("tagIds"))));
				list.add(0, row);
			}
		}
		int pageSize = call.n("pageSize", 10);
		int start = call.p("start").isEmpty() ? call.n("pageNumber", 0) * pageSize : call.n("start", 0);
		return Reply.json(Reply.page(list, start, pageSize));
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
