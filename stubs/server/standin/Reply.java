package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 后台替身的一个应答。
 */
final class Reply {

	final int status;
	final String type;
	final byte[] body;

	private Reply(int status, String type, byte[] body) {
		this.status = status;
		this.type = type;
		this.body = body;
	}

	/** JSON 应答（Map、List、String、Number、Boolean 组成） */
	static Reply json(Object value) {
		return new Reply(200, "application/json;charset=UTF-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
	}

	static Reply png(byte[] image) {
		return new Reply(200, "image/png", image);
	}

	static Reply notFound() {
		return new Reply(404, "text/plain;charset=UTF-8", "404 Not Found".getBytes(StandardCharsets.UTF_8));
	}

	static Reply serverError() {
		return new Reply(500, "text/plain;charset=UTF-8", "500 Internal Server Error".getBytes(StandardCharsets.UTF_8));
	}

	/** BaseBean 式的结果 {success:"true"|"false", content:"提示"} */
	static Map<String, Object> result(boolean success, String content) {
		return Json.obj("success", String.valueOf(success), "content", content);
	}

	/** {success, content, map:{id}} */
	static Reply resultWithId(boolean success, String content, String id) {
		Map<String, Object> result = result(success, content);
		if (success) {
			result.put("map", Json.obj("id", id));
		}
		return json(result);
	}

	/**
	 * 分页列表 {total:总页数, page:本页页码(从 1 起), records:总条数, rows}：从第 start 条起取 pageSize 条，
	 * pageSize 不大于 0 时取全部
	 */
	static Map<String, Object> page(List<?> all, int start, int pageSize) {
		if (pageSize <= 0) {
			pageSize = Math.max(all.size(), 1);
			start = 0;
		}
		int from = Math.min(Math.max(start, 0), all.size());
		List<Object> rows = new ArrayList<Object>(all.subList(from, Math.min(from + pageSize, all.size())));
		return Json.obj("total", String.valueOf((all.size() + pageSize - 1) / pageSize),
				"page", String.valueOf(from / pageSize + 1), "records", all.size(), "rows", rows);
	}
}
