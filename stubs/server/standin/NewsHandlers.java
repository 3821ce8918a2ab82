/*
 * Loads articles and tags from TSV data, sorts the articles newest first by comparing the
 * createDate column as text, and answers list, search, tag and single-article requests. Pages have
 * a fixed size of PAGE_SIZE, so pageNumber 2 starts at row 20. A first-page list request whose
 * articleDate equals the category's newest date gets an empty list.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 后台替身：动态页（按类别分页的文章、关键词搜索、热门关键词、按 id 取一篇），文章来自 data/articles.tsv。
 */
final class NewsHandlers {

	/** 每页文章数（应用不传页大小） */
	private static final int PAGE_SIZE = 10;

	/** 按发布时间从新到旧：id, typeId, title, author, createDate, viewNum, instruction[, bigPic, url, pdfUrl] */
	private final List<String[]> articles = Data.rows("articles.tsv");
	private final List<String[]> tags = Data.rows("articletags.tsv");

	NewsHandlers(StandInServer server) {
		articles.sort((a, b) -> b[4].compareTo(a[4]));
		server.handle("/client/videoLectures/list.do", this::list);
		server.handle("/client/videoLectures/listBySearch.do", this::search);
		server.handle("/client/articleTag/list.do", this::tags);
		server.handle("/client/videoLectures/getById.do", this::article);
	}

	/** id 这篇文章（推送打开的文章）；没有这篇时答 {success:false}，应用按网络错误提示 */
	private Reply article(Call call) {
		for (String[] row : articles) {
			if (row[0].equals(call.p("id"))) {
				return Reply.json(article(row));
			}
		}
		return Reply.json(Reply.result(false, "文章不存在"));
	}

	/**
	 * 类别 typeId 的第 pageNumber 页（从 0 起）；articleDate 为该类别最新文章的发布时间，
	 * 客户端的 articleDate 已是最新时第 0 页答空列表（应用显示本地缓存）
	 */
	private Reply list(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (String[] row : articles) {
			if (row[1].equals(call.p("typeId"))) {
				list.add(article(row));
			}
		}
		String latest = list.isEmpty() ? "" : list.get(0).get("createDate").toString();
		int page = call.n("pageNumber", 0);
		if (page == 0 && latest.equals(call.p("articleDate"))) {
			list.clear();
		}
		return Reply.json(Json.obj("typeId", call.p("typeId"), "articleDate", latest,
				"articles", Reply.page(list, page * PAGE_SIZE, PAGE_SIZE).get("rows")));
	}

	/** 标题、作者或摘要含 searchValue 的文章的第 pageNumber 页（从 0 起），答文章数组 */
	private Reply search(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		String keyword = call.p("searchValue").trim();
		for (String[] row : articles) {
			if (row[2].contains(keyword) || row[3].contains(keyword) || row[6].contains(keyword)) {
				list.add(article(row));
			}
		}
		return Reply.json(Reply.page(list, call.n("pageNumber", 0) * PAGE_SIZE, PAGE_SIZE).get("rows"));
	}

	/** 热门关键词：[{id, name}] */
	private Reply tags(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (String[] row : tags) {
			list.add(Json.obj("id", row[0], "name", row[1]));
		}
		return Reply.json(list);
	}

	/** 文章的各项，NewsListParser 逐项必读；文章没有配图，视频截图、视频和 PDF 只有数据里给了的才有 */
	private static Map<String, Object> article(String[] row) {
		return Json.obj("id", row[0], "title", row[2], "author", row[3], "createDate", row[4],
				"viewNum", row[5], "instruction", row[6], "singleUrl", "/app/article.html?id=" + row[0],
				"listurl", "", "bigPic", column(row, 7), "url", column(row, 8), "pdfUrl", column(row, 9));
	}

	private static String column(String[] row, int index) {
		return index < row.length ? row[index] : "";
	}
}
