package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 后台替身：医生自己的设置与服务（个人资料、头像、密码、图文咨询、出诊时间、快捷回复、签名、简介、
 * 擅长病种、财务与银行卡、转诊找医生、支付签名），以及诊所页的随访计划。
 * 测试用的调用（患者付款、提现、随访计划、患者发起的图文咨询、支付到账）经 StandInServer.settings 读写。
 */
public final class SettingsHandlers {

	private final StandInServer server;
	private final List<String[]> depts = Data.rows("depts.tsv");
	private final List<String[]> dictionary = Data.rows("dictionary.tsv");
	private final List<String[]> hospitals = Data.rows("hospitals.tsv");
	private final List<String[]> titles = Data.rows("titles.tsv");
	private final List<String[]> entityTags = Data.rows("entitytags.tsv");

	/** 出诊时间段：id -> {id, visitId(医生 id), visitDay("0"-"6"), visitFlag("0" 上午 / "1" 下午), visitTime, visitPlace, visitAddress} */
	private final Map<String, Map<String, Object>> visits = new LinkedHashMap<String, Map<String, Object>>();
	/** 开启了出诊时间显示的医生 id */
	private final Set<String> visitShown = new HashSet<String>();
	/** 快捷回复模板：id -> {id, doctorId, content} */
	private final Map<String, Map<String, Object>> templates = new LinkedHashMap<String, Map<String, Object>>();
	/** 银行卡：id -> {id, userId, accountName, accountNum, bankName} */
	private final Map<String, Map<String, Object>> bankCards = new LinkedHashMap<String, Map<String, Object>>();
	/** 收支记录，后发生的在前：{doctorId, type("0" 收入 / "1" 提现), id, createDate, price, patientName, serviceClass, orderNo} */
	private final List<Map<String, Object>> money = new ArrayList<Map<String, Object>>();

	SettingsHandlers(StandInServer server) {
		this.server = server;
		server.handle("/client/doctorInfo/updateSelf.do", this::updateSelf);
		server.handle("/client/user/alterPic.do", this::alterPic);
		server.handle("/client/user/alterPwd.do", this::alterPassword);
		server.handle("/client/doctorInfo/updateConsult.do", this::updateConsult);
		server.handle("/client/doctorInfo/updateSign.do", call -> updateField(call, "sign"));
		server.handle("/client/doctorInfo/updateSelfInfo.do", call -> updateField(call, "selfInfo"));
		server.handle("/client/doctorInfo/set.do", this::goodEntities);
		server.handle("/client/visitsetting/doctorList.do", this::visitList);
		server.handle("/client/visitsetting/updateVisitSettingFlag.do", this::visitFlag);
		server.handle("/client/visitsetting/save.do", call -> saveVisit(call, false));
		server.handle("/client/visitsetting/update.do", call -> saveVisit(call, true));
		server.handle("/client/visitsetting/delete.do", this::deleteVisit);
		server.handle("/client/answerTemplate/list.do", this::templateList);
		server.handle("/client/answerTemplate/get.do", this::template);
		server.handle("/client/answerTemplate/save.do", call -> saveTemplate(call, false));
		server.handle("/client/answerTemplate/update.do", call -> saveTemplate(call, true));
		server.handle("/client/answerTemplate/delete.do", this::deleteTemplate);
		server.handle("/client/financialManagement/getReceiveList.do", call -> moneyList(call, "0"));
		server.handle("/client/financialManagement/getPayList.do", call -> moneyList(call, "1"));
		server.handle("/client/bankCard/list.do", this::bankCardList);
		server.handle("/client/bankCard/save.do", call -> saveBankCard(call, false));
		server.handle("/client/bankCard/update.do", call -> saveBankCard(call, true));
		server.handle("/client/diagnosis/findDoctorListByName.do", this::findDoctors);
		server.handle("/client/doctorInfo/inviteDoctor.do", this::inviteDoctor);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	private static String text(Map<String, Object> record, String key) {
		Object value = record.get(key);
		return value == null ? "" : value.toString();
	}

	private Account accountByUserId(String userId) {
		for (Account account : server.accounts.values()) {
			if (account.get("userId").equals(userId)) {
				return account;
			}
		}
		return null;
	}

	private static Reply noDoctor() {
		return Reply.resultWithId(false, "该医生不存在", null);
	}

	// ---- 个人资料 ----

	/** 改科室、病区、省份、医院或职称：只改传来的非空项，名称按参考数据取 */
	private Reply updateSelf(Call call) {
		Account account = server.accountById(call.p("id"));
		if (account == null) {
			return noDoctor();
		}
		Map<String, Object> doctor = account.doctor;
		if (!call.p("deptId").isEmpty()) {
			String name = Data.lookup(depts, 0, call.p("deptId"), 1);
			if (name == null) {
				return Reply.resultWithId(false, "该科室不存在", null);
			}
			doctor.put("deptId", call.p("deptId"));
			doctor.put("deptName", name);
		}
		if (!call.p("patientAreaId").isEmpty()) {
			String name = null;
			for (String[] row : dictionary) {
				if (row[0].equals("patientArea") && row[1].equals(call.p("patientAreaId"))) {
					name = row[2];
				}
			}
			if (name == null) {
				return Reply.resultWithId(false, "该病区不存在", null);
			}
			doctor.put("patientAreaId", call.p("patientAreaId"));
			doctor.put("patientAreaName", name);
		}
		if (!call.p("province").isEmpty()) {
			doctor.put("province", call.p("province"));
		}
		if (!call.p("hospitalId").isEmpty()) {
			String name = Data.lookup(hospitals, 0, call.p("hospitalId"), 2);
			if (name == null) {
				return Reply.resultWithId(false, "该医院不存在", null);
			}
			doctor.put("hospitalId", call.p("hospitalId"));
			doctor.put("hospitalName", name);
		}
		if (!call.p("professionalRanksId").isEmpty()) {
			String name = Data.lookup(titles, 0, call.p("professionalRanksId"), 1);
			if (name == null) {
				return Reply.resultWithId(false, "该职称不存在", null);
			}
			doctor.put("professionalRanksId", call.p("professionalRanksId"));
			doctor.put("professionalRanksName", name);
		}
		return Reply.resultWithId(true, "修改成功", account.id());
	}

	/** 换头像：data 为 base64 图片，存为上传文件，答 map.user.localPic（图片路径） */
	private Reply alterPic(Call call) {
		Account account = accountByUserId(call.p("userId"));
		if (account == null) {
			return noDoctor();
		}
		if (call.p("data").isEmpty()) {
			return Reply.json(Reply.result(false, "请选择头像图片"));
		}
		String path = server.saveUpload(call.p("data"), "jpg");
		account.doctor.put("picUrl", path);
		Map<String, Object> result = Reply.result(true, "头像修改成功");
		result.put("map", Json.obj("user", Json.obj("localPic", path)));
		return Reply.json(result);
	}

	/** 改密码：原密码对了才改 */
	private Reply alterPassword(Call call) {
		Account account = accountByUserId(call.p("userId"));
		if (account == null) {
			return Reply.json(Reply.result(false, "该用户不存在"));
		}
		if (!account.password.equals(call.p("oldPwd"))) {
			return Reply.json(Reply.result(false, "原密码错误"));
		}
		if (call.p("newPwd").isEmpty()) {
			return Reply.json(Reply.result(false, "请输入新密码"));
		}
		account.password = call.p("newPwd");
		return Reply.json(Reply.result(true, "密码修改成功"));
	}

	/** 图文咨询开关、价格、每日人数与时段 */
	private Reply updateConsult(Call call) {
		Account account = server.accountById(call.p("id"));
		if (account == null) {
			return noDoctor();
		}
		boolean on = "true".equals(call.p("consultFlag"));
		if (on && call.n("consultTotal", 0) <= 0) {
			return Reply.resultWithId(false, "请输入咨询次数", null);
		}
		account.doctor.put("consultFlag", on);
		account.doctor.put("consultPrice", call.p("consultPrice"));
		account.doctor.put("consultTotal", call.p("consultTotal"));
		account.doctor.put("consultBeginTime", call.p("consultBeginTime"));
		account.doctor.put("consultEndTime", call.p("consultEndTime"));
		return Reply.resultWithId(true, "保存成功", account.id());
	}

	/** 签名、简介：原样保存 */
	private Reply updateField(Call call, String key) {
		Account account = server.accountById(call.p("id"));
		if (account == null) {
			return noDoctor();
		}
		account.doctor.put(key, call.p(key));
		return Reply.resultWithId(true, "保存成功", account.id());
	}

	/** 擅长病种：goodEntity 为逗号分隔的疾病 id，名称按疾病标签取 */
	private Reply goodEntities(Call call) {
		Account account = server.accountById(call.p("doctorId"));
		if (account == null) {
			return Reply.json(Reply.result(false, "该医生不存在"));
		}
		List<String> names = new ArrayList<String>();
		for (String id : call.p("goodEntity").split(",")) {
			if (!id.isEmpty()) {
				String name = Data.lookup(entityTags, 0, id, 1);
				if (name == null) {
					return Reply.json(Reply.result(false, "该病种不存在"));
				}
				names.add(name);
			}
		}
		account.doctor.put("goodEntityIds", call.p("goodEntity"));
		account.doctor.put("docEntityName", String.join(",", names));
		return Reply.json(Reply.result(true, "保存成功"));
	}

	// ---- 出诊时间 ----

	/** doctorId 每天的上午、下午出诊时间段，以及是否显示出诊时间 */
	private Reply visitList(Call call) {
		Map<String, Map<String, Object>> days = new LinkedHashMap<String, Map<String, Object>>();
		for (Map<String, Object> visit : visits.values()) {
			if (call.p("doctorId").equals(visit.get("visitId"))) {
				String day = text(visit, "visitDay");
				Map<String, Object> row = days.get(day);
				if (row == null) {
					row = Json.obj("visitDay", day);
					days.put(day, row);
				}
				row.put("0".equals(visit.get("visitFlag")) ? "am" : "pm", visit);
			}
		}
		return Reply.json(Json.obj("visitSettingFlag", visitShown.contains(call.p("doctorId")),
				"visitList", new ArrayList<Object>(days.values())));
	}

	private Reply visitFlag(Call call) {
		if (server.accountById(call.p("doctorId")) == null) {
			return noDoctor();
		}
		if ("true".equals(call.p("flag"))) {
			visitShown.add(call.p("doctorId"));
		} else {
			visitShown.remove(call.p("doctorId"));
		}
		return Reply.resultWithId(true, "设置成功", call.p("doctorId"));
	}

	/** visitId 医生某天（visitDay）上午或下午（visitFlag）的时间段：每个半天一段，新建或修改它 */
	private Reply saveVisit(Call call, boolean update) {
		if (server.accountById(call.p("visitId")) == null) {
			return noDoctor();
		}
		int day = call.n("visitDay", -1);
		if (day < 0 || day > 6 || !call.p("visitFlag").matches("[01]")) {
			return Reply.resultWithId(false, "出诊日期不正确", null);
		}
		if (call.p("visitPlace").trim().isEmpty()) {
			return Reply.resultWithId(false, "请填写出诊地点", null);
		}
		Map<String, Object> visit = null;
		for (Map<String, Object> existing : visits.values()) {
			if (call.p("visitId").equals(existing.get("visitId")) && call.p("visitDay").equals(existing.get("visitDay"))
					&& call.p("visitFlag").equals(existing.get("visitFlag"))) {
				visit = existing;
			}
		}
		if (update != (visit != null)) {
			return Reply.resultWithId(false, update ? "该出诊时间不存在" : "该时段已设置出诊时间", null);
		}
		if (visit == null) {
			String id = server.newId();
			visit = Json.obj("id", id, "visitId", call.p("visitId"), "visitDay", call.p("visitDay"),
					"visitFlag", call.p("visitFlag"), "deleteFlag", "0");
			visits.put(id, visit);
		}
		visit.put("visitTime", call.p("visitTime"));
		visit.put("visitPlace", call.p("visitPlace").trim());
		visit.put("visitAddress", call.p("visitAddress"));
		return Reply.resultWithId(true, "保存成功", text(visit, "id"));
	}

	/** ids：逗号分隔的时间段 id */
	private Reply deleteVisit(Call call) {
		List<String> ids = Arrays.asList(call.p("ids").split(","));
		if (!visits.keySet().containsAll(ids)) {
			return Reply.resultWithId(false, "该出诊时间不存在", null);
		}
		visits.keySet().removeAll(ids);
		return Reply.resultWithId(true, "删除成功", call.p("ids"));
	}

	// ---- 快捷回复模板（设置页和会话页都读 list.do） ----

	/** doctorId 的模板 {rows:[{id, doctorId, content}]}，先建的在前 */
	private Reply templateList(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> template : templates.values()) {
			if (call.p("doctorId").equals(template.get("doctorId"))) {
				list.add(template);
			}
		}
		return Reply.json(Reply.page(list, 0, 0));
	}

	/** 一条模板：{success, content(模板内容), map:{id}} */
	private Reply template(Call call) {
		Map<String, Object> template = templates.get(call.p("id"));
		if (template == null) {
			return Reply.json(Reply.result(false, ""));
		}
		return Reply.resultWithId(true, text(template, "content"), call.p("id"));
	}

	private Reply saveTemplate(Call call, boolean update) {
		if (server.accountById(call.p("doctorId")) == null) {
			return noDoctor();
		}
		if (call.p("content").trim().isEmpty()) {
			return Reply.resultWithId(false, "请输入快捷回复内容", null);
		}
		Map<String, Object> template;
		if (update) {
			template = templates.get(call.p("id"));
			if (template == null || !call.p("doctorId").equals(template.get("doctorId"))) {
				return Reply.resultWithId(false, "该快捷回复不存在", null);
			}
		} else {
			String id = server.newId();
			template = Json.obj("id", id, "doctorId", call.p("doctorId"));
			templates.put(id, template);
		}
		template.put("content", call.p("content"));
		return Reply.resultWithId(true, "保存成功", text(template, "id"));
	}

	private Reply deleteTemplate(Call call) {
		Map<String, Object> template = templates.get(call.p("id"));
		if (template == null || !call.p("doctorId").equals(template.get("doctorId"))) {
			return Reply.resultWithId(false, "该快捷回复不存在", null);
		}
		templates.remove(call.p("id"));
		return Reply.resultWithId(true, "删除成功", call.p("id"));
	}

	// ---- 财务 ----

	/** doctorId 的收入（type "0"）或提现（"1"）记录，从第 start 条起取 pageSize 条 */
	private Reply moneyList(Call call, String type) {
		return Reply.json(Reply.page(records(call.p("doctorId"), type), call.n("start", 0), call.n("pageSize", 10)));
	}

	/** doctorId 的收入（type "0"）或提现（"1"）记录，后发生的在前 */
	List<Map<String, Object>> records(String doctorId, String type) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> record : money) {
			if (doctorId.equals(record.get("doctorId")) && type.equals(record.get("type"))) {
				list.add(record);
			}
		}
		return list;
	}

	/** userId 的银行卡：[{id, accountName, accountNum, bankName}] */
	private Reply bankCardList(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> card : bankCards.values()) {
			if (call.p("userId").equals(card.get("userId"))) {
				list.add(card);
			}
		}
		return Reply.json(list);
	}

	private Reply saveBankCard(Call call, boolean update) {
		String userId = call.p("createUserId");
		if (accountByUserId(userId) == null) {
			return noDoctor();
		}
		if (call.p("accountName").trim().isEmpty() || call.p("bankName").trim().isEmpty()) {
			return Reply.resultWithId(false, "请填写完整的银行卡信息", null);
		}
		if (!call.p("accountNum").matches("\\d{12,19}")) {
			return Reply.resultWithId(false, "银行卡号不正确", null);
		}
		Map<String, Object> card;
		if (update) {
			card = bankCards.get(call.p("id"));
			if (card == null || !userId.equals(card.get("userId"))) {
				return Reply.resultWithId(false, "该银行卡不存在", null);
			}
		} else {
			String id = server.newId();
			card = Json.obj("id", id, "userId", userId);
			bankCards.put(id, card);
		}
		card.put("accountName", call.p("accountName").trim());
		card.put("accountNum", call.p("accountNum"));
		card.put("bankName", call.p("bankName").trim());
		return Reply.resultWithId(true, "保存成功", text(card, "id"));
	}

	// ---- 转诊找医生 ----

	/** 按姓名、科室、医院、省份、擅长病种、职称找医生，从第 start 条起取 pageSize 条 */
	private Reply findDoctors(Call call) {
		List<String> entityIds = new ArrayList<String>(Arrays.asList(call.p("docEntityids").split(",")));
		entityIds.remove("");
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Account account : server.accounts.values()) {
			if (!account.get("familyname").contains(call.p("doctorName").trim())
					|| !account.get("deptName").contains(call.p("deptName").trim())
					|| !account.get("hospitalName").contains(call.p("hospitalName").trim())
					|| !call.p("province").isEmpty() && !call.p("province").equals(account.get("province"))
					|| !call.p("professionalRanksName").isEmpty()
							&& !call.p("professionalRanksName").equals(account.get("professionalRanksName"))) {
				continue;
			}
			if (!entityIds.isEmpty()) {
				List<String> own = Arrays.asList(account.get("goodEntityIds").split(","));
				boolean any = false;
				for (String id : entityIds) {
					any |= own.contains(id);
				}
				if (!any) {
					continue;
				}
			}
			list.add(Json.obj("doctorId", account.id(), "doctorName", account.get("familyname"),
					"familyname", account.get("familyname"), "hospitalName", account.get("hospitalName"),
					"deptName", account.get("deptName"), "province", account.get("province"),
					"docEntityName", account.get("docEntityName"), "picUrl", account.get("picUrl"),
					"localPic", account.get("picUrl"), "cellphone", account.get("contactway"),
					"price", account.get("consultPrice").isEmpty() ? "0" : account.get("consultPrice")));
		}
		return Reply.json(Reply.page(list, call.n("start", 0), call.n("pageSize", 10)));
	}

	/** 短信邀请未注册的医生 */
	private Reply inviteDoctor(Call call) {
		String phone = call.p("cellphone").trim();
		if (!phone.matches("1\\d{10}")) {
			return Reply.json(Reply.result(false, "手机号码格式不正确"));
		}
		if (server.accounts.containsKey(phone)) {
			return Reply.json(Reply.result(false, "该医生已注册，请直接搜索"));
		}
		return Reply.json(Reply.result(true, "邀请短信已发送"));
	}

	// ---- 测试用的调用 ----

	/** 患者为某项服务（serviceClass：diagnosis 会诊 / referral 转诊）付给医生的钱到账；答订单号 */
	public String receive(String doctorId, String patientName, String serviceClass, String price) {
		synchronized (server) {
			String orderNo = String.valueOf(System.currentTimeMillis() % 100000000L * 10 + money.size());
			money.add(0, Json.obj("doctorId", doctorId, "type", "0", "id", server.newId(), "createDate", now(),
					"price", price, "patientName", patientName, "serviceClass", serviceClass, "orderNo", orderNo));
			return orderNo;
		}
	}

	/** 后台把医生的钱提现到他的（第一张）银行卡；没有银行卡时不能提现 */
	public void withdraw(String doctorId, String price) {
		synchronized (server) {
			Account account = server.accountById(doctorId);
			for (Map<String, Object> card : bankCards.values()) {
				if (account != null && account.get("userId").equals(card.get("userId"))) {
					money.add(0, Json.obj("doctorId", doctorId, "type", "1", "id", server.newId(), "createDate", now(),
							"price", price, "patientName", card.get("bankName"), "serviceClass", "withdraw",
							"orderNo", String.valueOf(System.currentTimeMillis() % 100000000L * 10 + money.size())));
					return;
				}
			}
			throw new IllegalStateException("该医生还没有银行卡");
		}
	}

	/** 医生的银行卡 {id, userId, accountName, accountNum, bankName}，没有则为空 */
	public List<Map<String, Object>> bankCards(String doctorId) {
		synchronized (server) {
			Account account = server.accountById(doctorId);
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> card : bankCards.values()) {
				if (account != null && account.get("userId").equals(card.get("userId"))) {
					list.add(new LinkedHashMap<String, Object>(card));
				}
			}
			return list;
		}
	}

	/** 医生的快捷回复内容，先建的在前 */
	public List<String> templates(String doctorId) {
		synchronized (server) {
			List<String> list = new ArrayList<String>();
			for (Map<String, Object> template : templates.values()) {
				if (doctorId.equals(template.get("doctorId"))) {
					list.add(text(template, "content"));
				}
			}
			return list;
		}
	}

	/** 医生某天（visitDay "0"-"6"）上午（visitFlag "0"）或下午（"1"）的出诊时间段，没有则为 null */
	public Map<String, Object> visit(String doctorId, String visitDay, String visitFlag) {
		synchronized (server) {
			for (Map<String, Object> visit : visits.values()) {
				if (doctorId.equals(visit.get("visitId")) && visitDay.equals(visit.get("visitDay")) && visitFlag.equals(visit.get("visitFlag"))) {
					return new LinkedHashMap<String, Object>(visit);
				}
			}
			return null;
		}
	}

	/** 医生是否开启了出诊时间显示 */
	public boolean visitShown(String doctorId) {
		synchronized (server) {
			return visitShown.contains(doctorId);
		}
	}
}
