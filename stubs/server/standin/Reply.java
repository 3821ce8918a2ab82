package standin;

import java.nio.charset.StandardCharsets;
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
}
