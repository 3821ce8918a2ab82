package standin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 后台替身里的一个医生账号：登录密码，加上医生资料（键名即 DoctorBean 的字段名，
 * 登录和 doctorInfo/get.do 原样答出）。
 */
public class Account {

	public String password;
	/** 医生资料；值为 null 的键不答出 */
	public final Map<String, Object> doctor = new LinkedHashMap<String, Object>();

	Account(String phone, String password, String name) {
		this.password = password;
		doctor.put("id", UUID.randomUUID().toString().replace("-", ""));
		doctor.put("userId", UUID.randomUUID().toString());
		doctor.put("familyname", name == null ? "" : name);
		doctor.put("contactway", phone);
		doctor.put("sign", "");
		doctor.put("selfInfo", "");
		doctor.put("type", "1");
		doctor.put("registerType", "0");
		doctor.put("consultFlag", false);
		doctor.put("phoneFlag", false);
		doctor.put("plusFlag", false);
		doctor.put("newFlag", false);
	}

	/** 资料中某项的文字，没有则为 "" */
	public String get(String key) {
		Object value = doctor.get(key);
		return value == null ? "" : value.toString();
	}

	public String id() {
		return get("id");
	}
}
