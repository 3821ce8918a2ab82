package standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 后台替身：诊所页（某几天的预约与随访服务、各类服务的总数）。
 */
final class ClinicHandlers {

	private final StandInServer server;

	ClinicHandlers(StandInServer server) {
		this.server = server;
		server.handle("/client/common/doctorHomePageBussiness.do", this::services);
		server.handle("/client/bussinessGlobal/getAllNum.do", this::counts);
	}

	/**
	 * userId 医生从 beginTime 到 endTime（yyyy-MM-dd）每天的服务：当天的预约按时间排，
	 * 以及随访计划里当天要做的随访（projectPlan）
	 */
	private Reply services(Call call) {
		Account doctor = null;
		for (Account account : server.accounts.values()) {
			if (account.get("userId").equals(call.p("userId"))) {
				doctor = account;
			}
		}
		if (doctor == null) {
			return Reply.json(Reply.result(false, "该医生不存在"));
		}
		List<Map<String, Object>> days = new ArrayList<Map<String, Object>>();
		LocalDate end = LocalDate.parse(call.p("endTime"));
		for (LocalDate day = LocalDate.parse(call.p("beginTime")); !day.isAfter(end); day = day.plusDays(1)) {
			List<Map<String, Object>> booked = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> appointment : server.appointments) {
				if (doctor.id().equals(appointment.get("doctorId")) && appointment.get("time").toString().startsWith(day.toString())) {
					booked.add(appointment);
				}
			}
			booked.sort(Comparator.comparing(appointment -> appointment.get("time").toString()));
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> appointment : booked) {
				Map<String, Object> patient = server.patients.get(appointment.get("patientId"));
				rows.add(Json.obj("id", appointment.get("id"), "patientName", patient == null ? "" : patient.get("patientName"),
						"realTime", appointment.get("time").toString().substring(11), "type", appointment.get("type")));
			}
			days.add(Json.obj("currentTime", day.toString(), "appointment", rows, "projectPlan",
					server.settings.followUps(doctor.id(), day.toString())));
		}
		Map<String, Object> result = Reply.result(true, "");
		result.put("map", Json.obj("bussiness", days));
		return Reply.json(result);
	}

	/** doctorId 医生各类服务的总数：图文咨询、电话咨询、预约加号 */
	private Reply counts(Call call) {
		int consult = server.chat.consultCount(call.p("doctorId"));
		int phone = 0;
		int plus = 0;
		for (Map<String, Object> appointment : server.appointments) {
			if (call.p("doctorId").equals(appointment.get("doctorId"))) {
				if ("phone".equals(appointment.get("type"))) {
					phone++;
				} else if ("plus".equals(appointment.get("type"))) {
					plus++;
				}
			}
		}
		return Reply.json(Json.obj("consultNum", String.valueOf(consult), "phoneNum", String.valueOf(phone),
				"plusNum", String.valueOf(plus), "totalNum", String.valueOf(consult + phone + plus)));
	}
}
