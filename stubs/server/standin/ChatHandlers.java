package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 后台替身：医生和患者的在线交流（im/*），以及科研项目里医生们的群聊（consult/chatList.do、chatTogether.do）。
 * 保存双方发的文字、图片（存进 StandInServer 的上传区，任一主机按路径取回）和问卷卡片，在之后的聊天记录里答出。
 * 医生的在线交流服务（资料里的 consultFlag）未开通时，不收他发给患者的消息。
 * 患者在自己的应用里发的消息、项目里其他医生发的消息，由测试经 StandInServer.chat 调用写入。
 */
public final class ChatHandlers {


	private final StandInServer server;
	/** 医患会话：chatId -> {id, doctorId, patientId} */
	private final Map<String, Map<String, Object>> chats = new LinkedHashMap<String, Map<String, Object>>();
	/** 医患消息，按发送先后：{id, chatId, fromId, type(1图片 2文字 3问卷), content, bigImage, smallImage, consultTime, questionId, client(1医生 2患者)} */
	private final List<Map<String, Object>> messages = new ArrayList<Map<String, Object>>();
	/** 项目群聊消息，按发送先后：{id, projectId, doctorId, type(1图片 2文字), descriptorInfo, bigImage, smallImage, consultTime, masterConsultId} */
	private final List<Map<String, Object>> projectMessages = new ArrayList<Map<String, Object>>();
	/** 各项目群聊的会话 id：projectId -> masterConsultId */
	private final Map<String, String> projectChats = new LinkedHashMap<String, String>();

	ChatHandlers(StandInServer server) {
		this.server = server;
		server.handle("/client/im/patient_message_list.do", this::patientMessages);
		server.handle("/client/im/message_list.do", this::chatMessages);
		server.handle("/client/im/send.do", this::send);
		server.handle("/client/im/doctor_chat_list.do", this::doctorChats);
		server.handle("/client/consult/chatList.do", this::projectChat);
		server.handle("/client/consult/chatTogether.do", this::projectSend);
	}

	// ---- 医患交流 ----

	/** 医生和自己的患者的会话（第一次用到时建立）；患者不存在或不是该医生的患者时为 null */
	private Map<String, Object> chatOf(String doctorId, String patientId) {
		for (Map<String, Object> chat : chats.values()) {
			if (doctorId.equals(chat.get("doctorId")) && patientId.equals(chat.get("patientId"))) {
				return chat;
			}
		}
		Map<String, Object> patient = server.patients.get(patientId);
		if (patient == null || !doctorId.equals(patient.get("doctorId"))) {
			return null;
		}
		String id = server.newId();
		Map<String, Object> chat = Json.obj("id", id, "doctorId", doctorId, "patientId", patientId);
		chats.put(id, chat);
		return chat;
	}

	/** 医生与某患者的聊天记录 */
	private Reply patientMessages(Call call) {
		return Reply.json(history(chatOf(call.p("doctorId"), call.p("patientId")), call));
	}

	/** 按会话 id 取聊天记录，只答给会话里的医生 */
	private Reply chatMessages(Call call) {
		Map<String, Object> chat = chats.get(call.p("chatId"));
		return Reply.json(history(chat != null && call.p("uid").equals(chat.get("doctorId")) ? chat : null, call));
	}

	/** 消息 id 之前（没有 id 时为最新）的 size 条，早的在前：{rows} */
	private Map<String, Object> history(Map<String, Object> chat, Call call) {
		List<Map<String, Object>> own = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> message : messages) {
			if (chat != null && chat.get("id").equals(message.get("chatId"))) {
				if (message.get("id").equals(call.p("id"))) {
					break;
				}
				own.add(message);
			}
		}
		List<Object> rows = new ArrayList<Object>();
		for (Map<String, Object> message : own.subList(Math.max(0, own.size() - call.n("size", 10)), own.size())) {
			rows.add(row(chat, message));
		}
		return Json.obj("rows", rows);
	}

	private Map<String, Object> row(Map<String, Object> chat, Map<String, Object> message) {
		boolean fromDoctor = "1".equals(message.get("client"));
		String name;
		String image;
		if (fromDoctor) {
			Account doctor = server.accountById(String.valueOf(chat.get("doctorId")));
			name = doctor == null ? "" : doctor.get("familyname");
			image = doctor == null ? "" : doctor.get("picUrl");
		} else {
			Map<String, Object> patient = server.patients.get(String.valueOf(chat.get("patientId")));
			name = patient == null ? "" : text(patient, "patientName");
			image = patient == null ? "" : text(patient, "picUrl");
		}
		Map<String, Object> row = Json.obj("id", message.get("id"), "chatId", chat.get("id"), "type", message.get("type"),
				"content", message.get("content"), "bigImage", message.get("bigImage"),
				"smallImage", message.get("smallImage"), "consultTime", message.get("consultTime"),
				"fromId", message.get("fromId"), "fromName", name, "fromImage", image, "client", message.get("client"));
		if ("3".equals(message.get("type"))) {
			// 问卷卡片：名称和网址按问卷 id 取自问卷库；患者答卷前 newFlag 为 false
			Map<String, Object> card = server.questions.row(server.questions.questionnaires.get(message.get("questionId")));
			row.put("json", Json.write(Json.obj("quessionId", message.get("questionId"), "quesstionName", card.get("quesstionName"),
					"url", card.get("url"), "newFlag", false, "doctorreadEnable", false)));
		}
		return row;
	}

	/**
	 * 医生发消息：chatId 不认识时（如从患者详情进入时的 "patient"）按 fromId、toId 找会话；
	 * 图片为 fileBase64（后缀 fileSuffix），存进上传区，大图小图都是它
	 */
	private Reply send(Call call) {
		Account doctor = server.accountById(call.p("fromId"));
		Map<String, Object> chat = chats.get(call.p("chatId"));
		if (chat == null && doctor != null) {
			chat = chatOf(call.p("fromId"), call.p("toId"));
		}
		if (doctor == null || chat == null || !call.p("fromId").equals(chat.get("doctorId"))) {
			return Reply.json(Reply.result(false, "该患者不是您的患者"));
		}
		if (!"true".equals(doctor.get("consultFlag"))) {
			return Reply.json(Reply.result(false, "您的在线交流服务未开通"));
		}
		String image = "";
		if ("1".equals(call.p("type"))) {
			if (call.p("fileBase64").isEmpty()) {
				return Reply.json(Reply.result(false, "图片为空"));
			}
			image = server.saveUpload(call.p("fileBase64"), call.p("fileSuffix"));
		}
		Map<String, Object> message = addMessage(chat, call.p("fromId"), "1", call.p("type"), call.p("content"), image);
		message.put("questionId", call.p("quessionId"));
		Map<String, Object> result = Reply.result(true, "发送成功");
		result.put("message", Json.obj("id", message.get("id"), "consultTime", message.get("consultTime"),
				"bigImage", image, "smallImage", image, "chatId", chat.get("id")));
		return Reply.json(result);
	}

	private Map<String, Object> addMessage(Map<String, Object> chat, String fromId, String client, String type,
			String content, String image) {
		Map<String, Object> message = Json.obj("id", server.newId(), "chatId", chat.get("id"), "fromId", fromId,
				"type", type, "content", content, "bigImage", image, "smallImage", image, "consultTime", now(),
				"client", client);
		messages.add(message);
		return message;
	}

	/** 医生的会话列表（图文咨询），最近有消息的在前，可按患者姓名查找：{records, total, list} */
	private Reply doctorChats(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> chat : chats.values()) {
			Map<String, Object> patient = server.patients.get(String.valueOf(chat.get("patientId")));
			Map<String, Object> last = null;
			for (Map<String, Object> message : messages) {
				if (chat.get("id").equals(message.get("chatId"))) {
					last = message;
				}
			}
			if (last == null || patient == null || !call.p("doctorId").equals(chat.get("doctorId"))
					|| !text(patient, "patientName").contains(call.p("patientName"))) {
				continue;
			}
			String info = "1".equals(last.get("type")) ? "[图片]" : "3".equals(last.get("type")) ? "[问卷]" : text(last, "content");
			list.add(Json.obj("chatId", chat.get("id"), "masterConsultId", chat.get("id"), "patientId", chat.get("patientId"),
					"patientName", patient.get("patientName"), "patientImg", text(patient, "picUrl"), "doctorId", chat.get("doctorId"),
					"consultDate", last.get("consultTime"), "descriptorInfo", info, "newFlag", "2".equals(last.get("client")) ? "1" : "0"));
		}
		Collections.sort(list, (a, b) -> text(b, "consultDate").compareTo(text(a, "consultDate")));
		Map<String, Object> page = Reply.page(list, call.n("start", 0), call.n("size", 15));
		return Reply.json(Json.obj("records", String.valueOf(list.size()), "total", page.get("total"), "list", page.get("rows")));
	}

	/** 医生收到的图文咨询数：有消息的医患会话 */
	int consultCount(String doctorId) {
		int count = 0;
		for (Map<String, Object> chat : chats.values()) {
			if (doctorId.equals(chat.get("doctorId")) && !messages((String) chat.get("id")).isEmpty()) {
				count++;
			}
		}
		return count;
	}

	// ---- 项目群聊 ----

	private String projectChatId(String projectId) {
		String id = projectChats.get(projectId);
		if (id == null) {
			id = server.newId();
			projectChats.put(projectId, id);
		}
		return id;
	}

	/** 项目群聊记录，新的在前，从第 start 条起取 pageSize 条 */
	private Reply projectChat(Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> message : projectMessages) {
			if (call.p("projectId").equals(message.get("projectId"))) {
				Account author = server.accountById(String.valueOf(message.get("doctorId")));
				Map<String, Object> row = new LinkedHashMap<String, Object>(message);
				row.put("operateName", author == null ? "" : author.get("familyname"));
				row.put("userImg", author == null ? "" : author.get("picUrl"));
				row.put("isSelf", call.p("doctorId").equals(message.get("doctorId")) ? "1" : "0");
				list.add(0, row);
			}
		}
		return Reply.json(Reply.page(list, call.n("start", 0), call.n("pageSize", 10)));
	}

	/** 医生在项目群里发言：Type 1 图片（data、suffix），2 文字（descriptorInfo） */
	private Reply projectSend(Call call) {
		if (server.accountById(call.p("doctorId")) == null || !server.projects.containsKey(call.p("projectId"))) {
			return Reply.json(Json.obj("success", "false", "content", "该项目不存在", "map", Json.obj()));
		}
		String image = "";
		if ("1".equals(call.p("Type"))) {
			image = server.saveUpload(call.p("data"), call.p("suffix"));
		}
		Map<String, Object> message = addProjectMessage(call.p("projectId"), call.p("doctorId"), call.p("Type"),
				call.p("descriptorInfo"), image);
		Map<String, Object> result = Reply.result(true, "发送成功");
		result.put("map", Json.obj("consult", Json.obj("id", message.get("id"), "createDate", message.get("consultTime"),
				"bigImage", image, "smallImage", image, "masterConsultId", message.get("masterConsultId"))));
		return Reply.json(result);
	}

	private Map<String, Object> addProjectMessage(String projectId, String doctorId, String type, String text,
			String image) {
		Map<String, Object> message = Json.obj("id", server.newId(), "projectId", projectId, "doctorId", doctorId,
				"type", type, "descriptorInfo", text, "bigImage", image, "smallImage", image, "consultTime", now(),
				"masterConsultId", projectChatId(projectId));
		projectMessages.add(message);
		return message;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static String text(Map<String, Object> record, String key) {
		Object value = record.get(key);
		return value == null ? "" : value.toString();
	}

	// ---- 测试用的调用（不走 HTTP）----

	/** 患者在自己的应用里给医生发了一句话；答会话 id（患者不是该医生的患者时为 null） */
	public String patientSends(String doctorId, String patientId, String text) {
		synchronized (server) {
			Map<String, Object> chat = chatOf(doctorId, patientId);
			if (chat == null) {
				return null;
			}
			addMessage(chat, patientId, "2", "2", text, "");
			return (String) chat.get("id");
		}
	}

	/** 患者在自己的应用里给医生发了一张照片；答照片在替身上的路径 */
	public String patientSendsPicture(String doctorId, String patientId, byte[] picture) {
		synchronized (server) {
			String path = server.saveUpload(java.util.Base64.getEncoder().encodeToString(picture), "jpg");
			addMessage(chatOf(doctorId, patientId), patientId, "2", "1", "", path);
			return path;
		}
	}

	/** 医生与患者的会话 id，还没有会话时为 null */
	public String chatId(String doctorId, String patientId) {
		synchronized (server) {
			for (Map<String, Object> chat : chats.values()) {
				if (doctorId.equals(chat.get("doctorId")) && patientId.equals(chat.get("patientId"))) {
					return (String) chat.get("id");
				}
			}
			return null;
		}
	}

	/** 会话里的消息（副本），早的在前 */
	public List<Map<String, Object>> messages(String chatId) {
		synchronized (server) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> message : messages) {
				if (chatId.equals(message.get("chatId"))) {
					list.add(new LinkedHashMap<String, Object>(message));
				}
			}
			return list;
		}
	}

	/** 项目里另一位医生在群里发了一句话；答群聊的会话 id */
	public String doctorPosts(String projectId, String doctorId, String text) {
		synchronized (server) {
			return (String) addProjectMessage(projectId, doctorId, "2", text, "").get("masterConsultId");
		}
	}

	/** 项目群里的消息（副本），早的在前 */
	public List<Map<String, Object>> projectMessages(String projectId) {
		synchronized (server) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> message : projectMessages) {
				if (projectId.equals(message.get("projectId"))) {
					list.add(new LinkedHashMap<String, Object>(message));
				}
			}
			return list;
		}
	}
}
