package standin;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * 后台替身：账号相关接口（图片验证码、短信网关、注册、设置密码、登录、医生资料、换手机号）。
 */
final class AccountHandlers {

	/** 七段数码的各段 a b c d e f g，单位格 10x20 中的两个端点 */
	private static final int[][] SEGMENTS = { { 0, 0, 10, 0 }, { 10, 0, 10, 10 }, { 10, 10, 10, 20 },
			{ 0, 20, 10, 20 }, { 0, 10, 0, 20 }, { 0, 0, 0, 10 }, { 0, 10, 10, 10 } };
	/** 数字 0-9 亮的段（第 0 位为 a） */
	private static final int[] DIGITS = { 0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F };

	private final StandInServer server;
	/** 已发出、还没用掉的短信验证码：手机号 -> 验证码 */
	private final Map<String, String> pendingCodes = new HashMap<String, String>();
	private final List<String[]> hospitals = Data.rows("hospitals.tsv");
	private final List<String[]> titles = Data.rows("titles.tsv");

	AccountHandlers(StandInServer server) {
		this.server = server;
		server.handle("/client/messageAuthentication/captcha.do", this::captcha);
		server.handle("/client/messageAuthentication/send.do", this::sendSms);
		server.handle("/client/doctorInfo/registerByDoctor.do", this::register);
		server.handle("/client/user/firstlogin.do", this::setPassword);
		server.handle("/client/user/login.do", this::login);
		server.handle("/client/doctorInfo/get.do", this::doctorInfo);
		server.handle("/client/doctorInfo/updateCellphone.do", this::updateCellphone);
	}

	/** GET captchaId：生成 4 位数字，画成 PNG，记在该 captchaId 下 */
	private Reply captcha(Call call) throws Exception {
		StringBuilder text = new StringBuilder();
		BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(new Color(0xF2F2F2));
		g.fillRect(0, 0, 100, 40);
		for (int i = 0; i < 8; i++) {
			g.setColor(new Color(150 + server.random.nextInt(80), 150 + server.random.nextInt(80), 150 + server.random.nextInt(80)));
			g.drawLine(server.random.nextInt(100), server.random.nextInt(40), server.random.nextInt(100), server.random.nextInt(40));
		}
		g.setStroke(new BasicStroke(3, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		for (int i = 0; i < 4; i++) {
			int digit = server.random.nextInt(10);
			text.append(digit);
			int x = 10 + i * 22 + server.random.nextInt(5);
			int y = 7 + server.random.nextInt(6);
			g.setColor(new Color(server.random.nextInt(100), server.random.nextInt(100), server.random.nextInt(120)));
			for (int s = 0; s < 7; s++) {
				if ((DIGITS[digit] >> s & 1) != 0) {
					int[] seg = SEGMENTS[s];
					g.drawLine(x + seg[0], y + seg[1], x + seg[2], y + seg[3]);
				}
			}
		}
		g.dispose();
		server.captchas.put(call.p("captchaId"), text.toString());
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return Reply.png(png.toByteArray());
	}

	/** 短信网关：图片验证码对了（用一次即作废）才给该手机“发”一个 6 位验证码 */
	private Reply sendSms(Call call) {
		String phone = call.p("mobileNumber");
		String captcha = server.captchas.remove(call.p("captchaId"));
		if (captcha == null || !captcha.equalsIgnoreCase(call.p("captcha").trim())) {
			return Reply.json(Reply.result(false, "图片验证码错误，请重新输入"));
		}
		if (!phone.matches("1\\d{10}")) {
			return Reply.json(Reply.result(false, "手机号码格式不正确"));
		}
		String code = String.format("%06d", server.random.nextInt(1000000));
		pendingCodes.put(phone, code);
		server.smsCodes.put(phone, code);
		System.out.println("短信网关：发往 " + phone + " 的验证码 " + code);
		return Reply.json(Reply.result(true, "验证码已发送，请注意查收短信"));
	}

	/** 验证码与发给该手机的一致则用掉它 */
	private boolean useSmsCode(String phone, String code) {
		if (code.isEmpty() || !code.equals(pendingCodes.get(phone))) {
			return false;
		}
		pendingCodes.remove(phone);
		return true;
	}

	private Reply register(Call call) {
		String phone = call.p("contactway");
		String name = call.p("familyname").trim();
		if (name.isEmpty() || phone.isEmpty() || call.p("password").isEmpty()) {
			return Reply.resultWithId(false, "请填写完整的注册信息", null);
		}
		if (server.accounts.containsKey(phone)) {
			return Reply.resultWithId(false, "该手机号已注册，请直接登录", null);
		}
		if (!useSmsCode(phone, call.p("code"))) {
			return Reply.resultWithId(false, "短信验证码错误", null);
		}
		Account account = new Account(phone, call.p("password"), name);
		String hospital = call.p("hospitalName");
		put(account, "hospitalName", hospital);
		put(account, "hospitalId", Data.lookup(hospitals, 2, hospital, 0));
		put(account, "province", Data.lookup(hospitals, 2, hospital, 1));
		put(account, "deptId", call.p("deptId"));
		put(account, "deptName", call.p("deptName"));
		put(account, "professionalRanksName", call.p("professionalRanksName"));
		put(account, "professionalRanksId", Data.lookup(titles, 1, call.p("professionalRanksName"), 0));
		put(account, "patientAreaId", call.p("patientAreaId"));
		put(account, "patientAreaName", call.p("patientAreaName"));
		put(account, "email", call.p("email"));
		put(account, "wechatNo", call.p("wechatNo"));
		server.accounts.put(phone, account);
		return Reply.resultWithId(true, "注册成功", account.id());
	}

	private static void put(Account account, String key, String value) {
		account.doctor.put(key, value == null || value.isEmpty() ? null : value);
	}

	/** 首次登录/忘记密码：短信验证码对了就设为新密码 */
	private Reply setPassword(Call call) {
		Account account = server.accounts.get(call.p("userName"));
		if (account == null) {
			return Reply.resultWithId(false, "该手机号尚未注册", null);
		}
		if (call.p("password").isEmpty()) {
			return Reply.resultWithId(false, "请输入密码", null);
		}
		if (!useSmsCode(call.p("userName"), call.p("code"))) {
			return Reply.resultWithId(false, "短信验证码错误", null);
		}
		account.password = call.p("password");
		return Reply.resultWithId(true, "密码设置成功，请登录", account.id());
	}

	/** 用密码（或短信验证码）登录，答 {success, content, map:{doctor}} */
	private Reply login(Call call) {
		String userName = call.p("userName");
		Account account = server.accounts.get(userName);
		if (account == null) {
			return Reply.json(Reply.result(false, "该用户不存在"));
		}
		String password = call.p("password");
		if (!(!password.isEmpty() && password.equals(account.password) || useSmsCode(userName, call.p("code")))) {
			return Reply.json(Reply.result(false, "用户名或密码错误"));
		}
		Map<String, Object> result = Reply.result(true, "登录成功");
		result.put("map", Json.obj("doctor", account.doctor));
		return Reply.json(result);
	}

	/** doctorId 的医生资料，整个对象即 DoctorBean */
	private Reply doctorInfo(Call call) {
		Account account = server.accountById(call.p("doctorId"));
		if (account == null) {
			return Reply.json(Reply.result(false, "该医生不存在"));
		}
		Map<String, Object> doctor = Json.obj("success", "true");
		doctor.putAll(account.doctor);
		return Reply.json(doctor);
	}

	/** 换手机号（即登录名）：发到新手机的短信验证码对了才换 */
	private Reply updateCellphone(Call call) {
		Account account = server.accountById(call.p("id"));
		String phone = call.p("contactway").trim();
		if (account == null) {
			return Reply.resultWithId(false, "该医生不存在", null);
		}
		if (server.accounts.containsKey(phone)) {
			return Reply.resultWithId(false, "该手机号已注册", null);
		}
		if (!useSmsCode(phone, call.p("code"))) {
			return Reply.resultWithId(false, "短信验证码错误", null);
		}
		server.accounts.remove(account.get("contactway"));
		account.doctor.put("contactway", phone);
		server.accounts.put(phone, account);
		return Reply.resultWithId(true, "手机号修改成功", account.id());
	}
}
