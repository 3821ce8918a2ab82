package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 后台替身：医学研究页（医生负责的科研项目、已发布的公开课）。
 */
final class ResearchHandlers {

	private final StandInServer server;

	ResearchHandlers(StandInServer server) {
		this.server = server;
		server.handle("/client/research/getProjectListByDoctorId.do", this::projects);
		server.handle("/client/projectRelease/releaseProjectList.do", this::releases);
	}

	/** doctorId 负责的项目，从第 start 条起取 pageSize 条 */
	private Reply projects(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> project : server.projects.values()) {
			if (call.p("doctorId").equals(project.get("doctorId"))) {
				list.add(Json.obj("id", project.get("id"), "projectName", project.get("projectName"),
						"start_date", project.get("startDate"), "projectOwnType", "1", "unReadNum", 0,
						"projectLockFlag", false));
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
}
