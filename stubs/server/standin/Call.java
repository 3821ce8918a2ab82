package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 后台替身收到的一次请求：地址栏参数和 application/x-www-form-urlencoded (UTF-8) 表单参数。
 */
final class Call {

	final String path;
	private final Map<String, String> params = new HashMap<String, String>();

	Call(HttpExchange exchange) throws IOException {
		path = exchange.getRequestURI().getPath();
		parse(exchange.getRequestURI().getRawQuery());
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		parse(body.toString("UTF-8"));
	}

	private void parse(String form) throws IOException {
		if (form == null) {
			return;
		}
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	/** 参数值；没有这个参数时为 "" */
	String p(String name) {
		String value = params.get(name);
		return value == null ? "" : value;
	}

	/** 收到的全部参数名 */
	java.util.Set<String> names() {
		return params.keySet();
	}

	/** 数字参数；没有或不是数字时为 fallback */
	int n(String name, int fallback) {
		try {
			return Integer.parseInt(p(name).trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
