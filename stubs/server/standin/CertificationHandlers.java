package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 后台替身：医生认证（申请开通门诊）——证件照片上传、提交认证资料、读回已提交的资料。
 */
final class CertificationHandlers {

	private static final Pattern QUOTED = Pattern.compile("\"([^\"]*)\"");

	private final StandInServer server;
	/** 上传的证件照片：picId -> {picId, bigImage, smallImage, remark} */
	private final Map<String, Map<String, Object>> pictures = new HashMap<String, Map<String, Object>>();
	/** 各医生最近一次提交的认证资料：doctorId -> ApplyForBean 的各项 */
	private final Map<String, Map<String, Object>> applications = new HashMap<String, Map<String, Object>>();

	CertificationHandlers(StandInServer server) {
		this.server = server;
		server.handle("/client/trade_leads_pic/upload.do", this::upload);
		server.handle("/client/registerDoctor/save.do", this::save);
		server.handle("/client/registerDoctor/getRegisterDoctorByDoctorId.do", this::application);
	}

	/** base64 的照片（data，后缀 suffix，文件名 name）存下，答 {map:{id, bigImage, smallImage}} */
	private Reply upload(Call call) {
		if (call.p("data").isEmpty()) {
			return Reply.resultWithId(false, "没有收到图片", null);
		}
		String path = server.saveUpload(call.p("data"), call.p("suffix").replaceFirst("^\\.", ""));
		String id = server.newId();
		pictures.put(id, Json.obj("picId", id, "bigImage", path, "smallImage", path, "remark", call.p("name")));
		Map<String, Object> result = Reply.result(true, "上传成功");
		result.put("map", Json.obj("id", id, "bigImage", path, "smallImage", path));
		return Reply.json(result);
	}

	/** 认证资料：各项必填，短信验证码须是发到该手机的那条，照片须是上传过的；交后医生为“审核中”（type 3） */
	private Reply save(Call call) {
		Account doctor = server.accountById(call.p("doctorId"));
		if (doctor == null) {
			return Reply.resultWithId(false, "该医生不存在", null);
		}
		for (String key : new String[] { "name", "sexual", "contactway", "hospitalName", "deptName",
				"professionalRanksName", "certificateCode" }) {
			if (call.p(key).trim().isEmpty()) {
				return Reply.resultWithId(false, "请填写完整的认证资料", null);
			}
		}
		if (call.p("code").isEmpty() || !call.p("code").equals(server.smsCodes.get(call.p("contactway")))) {
			return Reply.resultWithId(false, "短信验证码错误", null);
		}
		List<Map<String, Object>> picMap = new ArrayList<Map<String, Object>>();
		for (Matcher m = QUOTED.matcher(call.p("picIdString")); m.find();) {
			if (pictures.containsKey(m.group(1))) {
				picMap.add(pictures.get(m.group(1)));
			}
		}
		if (picMap.isEmpty()) {
			return Reply.resultWithId(false, "请上传证件图片", null);
		}
		applications.put(doctor.id(), Json.obj("patientAreaId", call.p("patientAreaId"),
				"patientAreaName", call.p("patientAreaName"), "certificateCode", call.p("certificateCode"),
				"picMap", picMap));
		for (String key : new String[] { "sexual", "hospitalName", "deptId", "deptName", "professionalRanksName",
				"patientAreaId", "patientAreaName" }) {
			doctor.doctor.put(key, call.p(key).isEmpty() ? null : call.p(key));
		}
		doctor.doctor.put("familyname", call.p("name"));
		doctor.doctor.put("type", "3");
		doctor.doctor.put("registerType", "1");
		return Reply.resultWithId(true, "您的资料已提交，我们将尽快审核", doctor.id());
	}

	/** doctorId 医生已提交的认证资料；还没提交过时照片为空列表 */
	private Reply application(Call call) {
		Map<String, Object> application = applications.get(call.p("doctorId"));
		return Reply.json(application != null ? application : Json.obj("picMap", new ArrayList<Object>()));
	}
}
