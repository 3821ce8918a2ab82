/*
 * Serves the difficult-case request paths from an in-memory map of case records, and offers direct
 * calls for tests that lock the server object. Writes from the app or from tests create or reuse a
 * record, then hand it to publish. Publish sets visibleRange only when it is "1", "2" or "3",
 * stamps shareTime the first time a range is set, and updates modifyDate on every call. Listing
 * passes each record through visible, which compares the caller's and the author's department name
 * or ward through ClinicHandlers. Each match then goes through row, which copies the record, drops
 * the comments and adds derived fields such as commentsNum and doctorName. Comments live as a list
 * inside each case record and are appended in order.
 */
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 后台替身：疑难病例（发布、修改、按可见范围列出、评论）。可见范围 visibleRange：1 所有医生，2 本科室，
 * 3 本病区；没有可见范围的病例只是作者自己的草稿。
 */
public final class DifficultCaseHandlers {

	private final StandInServer server;
	private final ClinicHandlers clinic;
	/**
	 * 病例：id -> {id, doctorId, title, source, caseContent, goodEntityIds, images, visibleRange, intractType("0"
	 * 手写 / "1" 科研患者), patientId, projectId, projectPatientId, shareTime, modifyDate, comments}
	 */
	final Map<String, Map<String, Object>> cases = new LinkedHashMap<String, Map<String, Object>>();

	DifficultCaseHandlers(StandInServer server, ClinicHandlers clinic) {
		this.server = server;
		this.clinic = clinic;
		server.handle("/client/intractableCase/listPublicIntractableCase.do", call -> list(call, "all"));
		server.handle("/client/intractableCase/listDeptIntractableCase.do", call -> list(call, "dept"));
		server.handle("/client/intractableCase/pageIntractableCase.do", call -> list(call, "my"));
		server.handle("/client/intractableCase/detail.do", this::detail);
		server.handle("/client/intractableCase/submit.do", call -> write(call, null));
		server.handle("/client/intractableCase/update.do", call -> write(call, cases.get(call.p("id"))));
		server.handle("/client/intractableCase/save.do", this::sharePatient);
		server.handle("/client/intractableCaseComment/pageIntractableCaseComment.do", this::comments);
		server.handle("/client/intractableCaseComment/save.do", this::comment);
	}

	private static String text(Map<String, Object> map, String key) {
		Object value = map.get(key);
		return value == null ? "" : value.toString();
	}

	/** doctorId 在 tab（all 所有医生可见 / dept 本科室或本病区可见 / my 自己的）里能看到的病例 */
	private boolean visible(Map<String, Object> c, String tab, Call call) {
		String range = text(c, "visibleRange");
		if ("my".equals(tab)) {
			return call.p("doctorId").equals(c.get("doctorId"));
		}
		if ("all".equals(tab)) {
			return "1".equals(range) && (call.p("deptId").isEmpty() || call.p("deptId").equals(clinic.doctor(c.get("doctorId"), "deptId")));
		}
		String key = "2".equals(range) ? "deptName" : "3".equals(range) ? "patientAreaId" : null;
		String mine = key == null ? "" : clinic.doctor(call.p("doctorId"), key);
		return !mine.isEmpty() && mine.equals(clinic.doctor(c.get("doctorId"), key));
	}

	/** 标题含 title 的可见病例，按 orderParam（modifyDate / shareTime / commentsNum）新的、多的在前，分页 */
	private Reply list(Call call, String tab) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : cases.values()) {
			if (visible(c, tab, call) && text(c, "title").contains(call.p("title").trim())) {
				list.add(0, row(c));
			}
		}
		String order = call.p("orderParam");
		if ("commentsNum".equals(order)) {
			list.sort(Comparator.comparing((Map<String, Object> row) -> Integer.parseInt(text(row, "commentsNum"))).reversed());
		} else if ("shareTime".equals(order) || "modifyDate".equals(order)) {
			list.sort(Comparator.comparing((Map<String, Object> row) -> text(row, order)).reversed());
		}
		return Reply.json(Reply.page(list, call.n("start", 0), call.n("pageSize", 10)));
	}

	/** 列表和详情共用的一行：DifficultCasesBean / DifficultCasesDetailsBean 的字段 */
	private Map<String, Object> row(Map<String, Object> c) {
		Map<String, Object> row = new LinkedHashMap<String, Object>(c);
		row.remove("comments");
		row.put("commentsNum", String.valueOf(((List<?>) c.get("comments")).size()));
		row.put("goodEntityNames", clinic.entityNames(c.get("goodEntityIds")));
		row.put("goodEntityName", clinic.entityNames(c.get("goodEntityIds")));
		row.put("publishStatus", !text(c, "visibleRange").isEmpty());
		row.put("doctorName", clinic.doctor(c.get("doctorId"), "familyname"));
		row.put("deptName", clinic.doctor(c.get("doctorId"), "deptName"));
		row.put("time", text(c, "shareTime").isEmpty() ? text(c, "modifyDate") : text(c, "shareTime"));
		row.put("files", clinic.picMap(c.get("images")));
		row.put("detailUrl", "/share/intractablecase.html?id=" + c.get("id"));
		clinic.addProjectPatient(row);
		return row;
	}

	private Reply detail(Call call) {
		Map<String, Object> c = cases.get(call.p("id"));
		return Reply.json(c == null ? Reply.result(false, "该病例不存在") : row(c));
	}

	/** 写病例（existing 为 null 时新建）；只有作者能修改 */
	private Reply write(Call call, Map<String, Object> existing) {
		if (existing == null && call.p("id").length() > 0) {
			return Reply.resultWithId(false, "该病例不存在", null);
		}
		if (existing != null && !call.p("doctorId").equals(existing.get("doctorId"))) {
			return Reply.resultWithId(false, "只能修改自己的病例", null);
		}
		if (call.p("title").trim().isEmpty() || call.p("caseContent").trim().isEmpty()) {
			return Reply.resultWithId(false, "请输入标题和病例描述", null);
		}
		Map<String, Object> c = existing == null ? add(call, "0") : existing;
		for (String key : new String[] { "title", "source", "caseContent", "goodEntityIds", "images" }) {
			c.put(key, call.p(key).trim());
		}
		publish(c, call.p("visibleRange"));
		return Reply.resultWithId(true, existing == null ? "发布成功" : "修改成功", c.get("id").toString());
	}

	private Map<String, Object> add(Call call, String intractType) {
		String id = server.newId();
		Map<String, Object> c = Json.obj("id", id, "doctorId", call.p("doctorId"), "intractType", intractType,
				"visibleRange", "", "shareTime", "", "comments", new ArrayList<Map<String, Object>>());
		cases.put(id, c);
		return c;
	}

	/** 定下可见范围（第一次有范围时记下分享时间），并更新修改时间 */
	private static void publish(Map<String, Object> c, String visibleRange) {
		String now = ClinicHandlers.now();
		if (visibleRange.matches("[123]")) {
			if (text(c, "visibleRange").isEmpty()) {
				c.put("shareTime", now);
			}
			c.put("visibleRange", visibleRange);
		}
		c.put("modifyDate", now);
	}

	/** 把科研项目中的患者作为疑难病例分享 */
	private Reply sharePatient(Call call) {
		if (server.accountById(call.p("doctorId")) == null || !server.patients.containsKey(call.p("patientId"))) {
			return Reply.resultWithId(false, "该患者不存在", null);
		}
		if (call.p("title").trim().isEmpty() || call.p("caseContent").trim().isEmpty()) {
			return Reply.resultWithId(false, "请输入标题和病例描述", null);
		}
		if (!call.p("visibleRange").matches("[123]")) {
			return Reply.resultWithId(false, "请选择可见范围", null);
		}
		Map<String, Object> c = add(call, "1");
		for (String key : new String[] { "title", "caseContent", "patientId", "projectId", "projectPatientId" }) {
			c.put(key, call.p(key).trim());
		}
		publish(c, call.p("visibleRange"));
		return Reply.resultWithId(true, "分享成功", c.get("id").toString());
	}

	/** 病例 intractableCaseId 的评论，先评论的在前，分页 */
	@SuppressWarnings("unchecked")
	private Reply comments(Call call) {
		Map<String, Object> c = cases.get(call.p("intractableCaseId"));
		List<Map<String, Object>> list = c == null ? new ArrayList<Map<String, Object>>()
				: (List<Map<String, Object>>) c.get("comments");
		return Reply.json(Reply.page(list, call.n("start", 0), call.n("pageSize", 10)));
	}

	/** doctorId 评论病例（anonymous 为 "1" 时匿名），内容在 cotents 里 */
	@SuppressWarnings("unchecked")
	private Reply comment(Call call) {
		Map<String, Object> c = cases.get(call.p("intractableCaseId"));
		if (c == null) {
			return Reply.resultWithId(false, "该病例不存在", null);
		}
		if (call.p("cotents").trim().isEmpty()) {
			return Reply.resultWithId(false, "请输入评论内容", null);
		}
		boolean anonymous = "1".equals(call.p("anonymous"));
		String name = anonymous ? "匿名医生" : clinic.doctor(call.p("doctorId"), "familyname");
		String id = server.newId();
		((List<Map<String, Object>>) c.get("comments")).add(Json.obj("id", id, "doctorId", anonymous ? null : call.p("doctorId"),
				"doctorName", name, "commentUserName", name, "commentContent", call.p("cotents").trim(),
				"commentDate", ClinicHandlers.now(), "anonymous", anonymous ? "1" : "0"));
		return Reply.resultWithId(true, "评论成功", id);
	}

	// ---- 测试用的调用（不走 HTTP）----

	/** 医生 doctorId 在自己的应用里发布的病例（visibleRange 为 "" 时是草稿）；答病例 id */
	public String publish(String doctorId, String title, String caseContent, String visibleRange) {
		synchronized (server) {
			String id = server.newId();
			Map<String, Object> c = Json.obj("id", id, "doctorId", doctorId, "intractType", "0", "title", title,
					"source", "", "caseContent", caseContent, "goodEntityIds", "", "images", "", "visibleRange", "",
					"shareTime", "", "comments", new ArrayList<Map<String, Object>>());
			cases.put(id, c);
			publish(c, visibleRange);
			return id;
		}
	}

	/** 医生 doctorId 在自己的应用里把项目 projectId 中的患者 patientId 分享为病例；答病例 id */
	public String sharePatient(String doctorId, String patientId, String projectId, String title, String visibleRange) {
		String id = publish(doctorId, title, "患者病程见附件", visibleRange);
		synchronized (server) {
			Map<String, Object> c = cases.get(id);
			c.put("intractType", "1");
			c.put("patientId", patientId);
			c.put("projectId", projectId);
			return id;
		}
	}

	/** 医生 doctorId 在自己的应用里评论了病例 */
	@SuppressWarnings("unchecked")
	public void comment(String caseId, String doctorId, String content) {
		synchronized (server) {
			String name = clinic.doctor(doctorId, "familyname");
			((List<Map<String, Object>>) cases.get(caseId).get("comments")).add(Json.obj("id", server.newId(),
					"doctorId", doctorId, "doctorName", name, "commentUserName", name, "commentContent", content,
					"commentDate", ClinicHandlers.now(), "anonymous", "0"));
		}
	}

	/** 替身持有的一个病例（副本，不含评论），没有则为 null */
	public Map<String, Object> difficultCase(String id) {
		synchronized (server) {
			Map<String, Object> c = cases.get(id);
			return c == null ? null : row(c);
		}
	}

	/** 病例的评论（副本） */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> commentsOf(String id) {
		synchronized (server) {
			return new ArrayList<Map<String, Object>>((List<Map<String, Object>>) cases.get(id).get("comments"));
		}
	}

	/** 最近写下的病例的 id，没有则为 null */
	public String lastCaseId() {
		synchronized (server) {
			String last = null;
			for (String id : cases.keySet()) {
				last = id;
			}
			return last;
		}
	}
}
