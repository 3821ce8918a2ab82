/*
 * Answers the app's version, article-type/tag and unread-count requests from the server's
 * forceUpdate flag, its tab-separated data files and its per-user unread counts.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 后台替身：通用接口（版本检查、文章类别与疾病标签、未读消息数）。
 */
final class CommonHandlers {

	private final StandInServer server;
	private final List<String[]> articleTypes = Data.rows("articletypes.tsv");
	private final List<String[]> entityTags = Data.rows("entitytags.tsv");
	private final List<String[]> versions = Data.rows("versions.tsv");

	CommonHandlers(StandInServer server) {
		this.server = server;
		server.handle("/client/common/getVersion.do", this::version);
		server.handle("/client/common/list.do", this::typesAndTags);
		server.handle("/client/im/unview_count.do", this::unreadCount);
	}

	/** 版本记录：successFlag 为 "true" 时应用要求强制更新 */
	private Reply version(Call call) {
		return Reply.json(Json.obj("successFlag", String.valueOf(server.forceUpdate)));
	}

	/** 文章类别和疾病标签连同各自的更新时间；客户端的时间已是最新时答空列表 */
	private Reply typesAndTags(Call call) {
		String typeDate = Data.lookup(versions, 0, "articleType", 1);
		String tagDate = Data.lookup(versions, 0, "entityTags", 1);
		List<Map<String, Object>> types = new ArrayList<Map<String, Object>>();
		if (!typeDate.equals(call.p("articletypeDate"))) {
			for (String[] row : articleTypes) {
				types.add(Json.obj("id", row[0], "name", row[1]));
			}
		}
		List<Map<String, Object>> tags = new ArrayList<Map<String, Object>>();
		if (!tagDate.equals(call.p("entitytagsDate"))) {
			for (String[] row : entityTags) {
				tags.add(Json.obj("id", row[0], "name", row[1], "paramName", row[2]));
			}
		}
		return Reply.json(Json.obj("articletypeDate", typeDate, "articleType", types,
				"entitytagsDate", tagDate, "entityTags", tags));
	}

	/** uid 医生的未读消息数 */
	private Reply unreadCount(Call call) {
		int[] counts = server.unreadOf(call.p("uid"));
		return Reply.json(Json.obj("total", String.valueOf(counts[0] + counts[1] + counts[2]),
				"groupNum", String.valueOf(counts[0]), "chatNum", String.valueOf(counts[1]),
				"referralNum", String.valueOf(counts[2])));
	}
}
