/*
 * Reads four data files once, at construction. Each list request is answered by filtering rows on
 * the request's trimmed keyword, code or province. Titles are returned unfiltered.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 后台替身：参考列表接口（科室、字典里的省份与病区、医院、职称），数据来自 data/ 下的文件，
 * 按应用发来的关键字筛选。
 */
final class DictionaryHandlers {

	private final List<String[]> depts = Data.rows("depts.tsv");
	private final List<String[]> dictionary = Data.rows("dictionary.tsv");
	private final List<String[]> hospitals = Data.rows("hospitals.tsv");
	private final List<String[]> titles = Data.rows("titles.tsv");

	DictionaryHandlers(StandInServer server) {
		server.handle("/client/dept/deptList.do", this::depts);
		server.handle("/client/dictionary/show.do", this::dictionary);
		server.handle("/client/hospital/getHospitalByProvince.do", this::hospitals);
		server.handle("/client/diagnosis/professionRanksList.do", this::titles);
	}

	/** 科室名含 deptName 的科室：[{deptId, deptName}] */
	private Reply depts(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (String[] row : depts) {
			if (row[1].contains(call.p("deptName").trim())) {
				list.add(Json.obj("deptId", row[0], "deptName", row[1]));
			}
		}
		return Reply.json(list);
	}

	/** 字典 code 的各项（allcity 省份、patientArea 病区）：[{id, name}] */
	private Reply dictionary(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (String[] row : dictionary) {
			if (row[0].equals(call.p("code"))) {
				list.add(Json.obj("id", row[1], "name", row[2]));
			}
		}
		return Reply.json(list);
	}

	/** 省内（province 为空则全部）名称含 hospitalName 的医院：[{id, hospitalName, province}] */
	private Reply hospitals(Call call) {
		String province = call.p("province").trim();
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (String[] row : hospitals) {
			if ((province.isEmpty() || row[1].equals(province)) && row[2].contains(call.p("hospitalName").trim())) {
				list.add(Json.obj("id", row[0], "hospitalName", row[2], "province", row[1]));
			}
		}
		return Reply.json(list);
	}

	/** 职称：[{id, name}] */
	private Reply titles(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (String[] row : titles) {
			list.add(Json.obj("id", row[0], "name", row[1]));
		}
		return Reply.json(list);
	}
}
