package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * 应用后台服务器的替身（真实后台无法获得）：纯 JDK，数据全在内存里。
 * stubs/hosts 把应用用到的所有主机名指向 127.0.0.1，本替身在 80 (http) 和 443 (https) 端口上
 * 按请求路径分派给各业务的 Handler（AccountHandlers、CommonHandlers、DictionaryHandlers ...）。
 * 每次 start() 都是全新的状态，不带任何预置账号；参考数据（科室、病区、医院……）来自 data/ 下的文件。
 * 测试直接调用本类的方法读写替身持有的数据，例如读取“发到手机上”的短信验证码。
 */
public class StandInServer {

	/** 密钥库：构建时由 keytool 生成，SAN 为 stubs/hosts 中的全部主机 */
	static final String KEYSTORE = System.getProperty("standin.keystore", "target/standin.jks");
	static final char[] KEYSTORE_PASSWORD = "standin".toCharArray();

	private final Map<String, Handler> routes = new HashMap<String, Handler>();
	private HttpServer http;
	private HttpsServer https;

	final Random random = new Random();
	/** 按手机号（登录名）存的账号 */
	final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	/** 图片验证码：captchaId -> 图上的文字 */
	final Map<String, String> captchas = new HashMap<String, String>();
	/** 短信网关“发”到各手机的最后一条验证码 */
	final Map<String, String> smsCodes = new HashMap<String, String>();
	/** 各医生未读消息数：doctorId -> {医患群, 图文咨询, 转诊} */
	final Map<String, int[]> unread = new HashMap<String, int[]>();
	/** 每个路径收到的请求数，测试用来确认某个调用没有发出 */
	final Map<String, Integer> requests = new HashMap<String, Integer>();
	/** 后台出了故障的路径：答 500 */
	final Set<String> failing = new HashSet<String>();
	/** 版本记录：是否要求强制更新 */
	boolean forceUpdate;
	/** 患者：patientId -> 资料（键名即 Patient 的字段名，doctorId 为其所属医生，tagIds 为逗号分隔的标签 id） */
	final Map<String, Map<String, Object>> patients = new LinkedHashMap<String, Map<String, Object>>();
	/** 医生的患者标签：id -> {id, doctorId, labelName} */
	final Map<String, Map<String, Object>> labels = new LinkedHashMap<String, Map<String, Object>>();
	/** 科研项目：id -> {id, doctorId(负责医生), projectName, startDate, projectReleaseId(已发布为公开课时), patients, applies} */
	final Map<String, Map<String, Object>> projects = new LinkedHashMap<String, Map<String, Object>>();
	/** 患者的预约：{id, doctorId, patientId, type, time(yyyy-MM-dd HH:mm)} */
	final List<Map<String, Object>> appointments = new ArrayList<Map<String, Object>>();
	/** 医学研究页的替身：测试用它的方法准备和检查项目患者、队列、问卷、附件、科研协作 */
	public ResearchHandlers research;
	/** 患者区的接口，连同测试读取替身代发的短信、回拨等的调用 */
	public PatientHandlers patientArea;
	/** 上传的图片和文件：路径（如 /upload/xxx.jpg）-> 内容，任一主机上按该路径取回 */
	final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	/** 病程管理：病程记录、附件、图片、表单；测试经它读写 */
	public CaseHandlers cases;
	/** 设置区：医生自己的设置、财务、随访计划等，及其测试用的调用 */
	public SettingsHandlers settings;
	/** 问卷与随访计划：系统问卷库、医生自建问卷、发出的问卷及答复；测试经它读写 */
	public QuestionHandlers questions;
	/** 在线交流与项目群聊：患者和其他医生发来的消息经它写入 */
	public ChatHandlers chat;
	/** 诊所页的各项服务（转诊、会诊、疑难病例……），测试经它读写 */
	public ClinicHandlers clinic;

	public static StandInServer start() {
		StandInServer server = new StandInServer();
		new AccountHandlers(server);
		new CommonHandlers(server);
		new DictionaryHandlers(server);
		server.patientArea = new PatientHandlers(server);
		server.clinic = new ClinicHandlers(server);
		server.research = new ResearchHandlers(server);
		new NewsHandlers(server);
		server.cases = new CaseHandlers(server);
		new CertificationHandlers(server);
		server.questions = new QuestionHandlers(server);
		server.chat = new ChatHandlers(server);
		server.settings = new SettingsHandlers(server);
		try {
			server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			server.https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			server.https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		} catch (Exception e) {
			server.stop();
			throw new IllegalStateException("后台替身启动失败（80/443 端口需要 root，密钥库 " + KEYSTORE + "）", e);
		}
		server.http.createContext("/", server::dispatch);
		server.https.createContext("/", server::dispatch);
		server.http.start();
		server.https.start();
		return server;
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
		}
		if (https != null) {
			https.stop(0);
		}
	}

	/** 手动运行：以 root 在项目目录下执行 */
	public static void main(String[] args) throws Exception {
		final StandInServer server = start();
		Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
		System.out.println("后台替身已启动：http://127.0.0.1:80 https://127.0.0.1:443，Ctrl+C 结束");
		Thread.currentThread().join();
	}

	private static SSLContext sslContext() throws Exception {
		KeyStore store = KeyStore.getInstance("JKS");
		InputStream in = new FileInputStream(KEYSTORE);
		try {
			store.load(in, KEYSTORE_PASSWORD);
		} finally {
			in.close();
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(store, KEYSTORE_PASSWORD);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context;
	}

	/** 各业务类登记自己的路径 */
	void handle(String path, Handler handler) {
		routes.put(path, handler);
	}

	private void dispatch(HttpExchange exchange) {
		try {
			String path = exchange.getRequestURI().getPath();
			boolean broken;
			synchronized (this) {
				Integer n = requests.get(path);
				requests.put(path, n == null ? 1 : n + 1);
				broken = failing.contains(path);
			}
			Handler handler = routes.get(path);
			Reply reply;
			if (broken) {
				reply = Reply.serverError();
			} else if (handler == null) {
				byte[] upload;
				synchronized (this) {
					upload = uploads.get(path);
				}
				reply = upload == null ? Reply.notFound() : Reply.png(upload);
			} else {
				Call call = new Call(exchange);
				synchronized (this) {
					reply = handler.handle(call);
				}
			}
			exchange.getResponseHeaders().set("Content-Type", reply.type);
			exchange.sendResponseHeaders(reply.status, reply.body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply.body);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				exchange.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			exchange.close();
		}
	}

	// ---- 测试用的调用（不走 HTTP）----

	/** 某个 captchaId 的图片上画的文字 */
	/** 该路径（如 /client/user/login.do）收到过几次请求 */
	public synchronized int requests(String path) {
		Integer n = requests.get(path);
		return n == null ? 0 : n;
	}

	/** 该路径的后台出故障（此后答 500）或恢复 */
	public synchronized void setFailing(String path, boolean broken) {
		if (broken) {
			failing.add(path);
		} else {
			failing.remove(path);
		}
	}

	public synchronized String captchaText(String captchaId) {
		return captchas.get(captchaId);
	}

	/** 短信网关最后发到该手机的验证码，相当于机主看短信 */
	public synchronized String lastSmsCode(String phone) {
		return smsCodes.get(phone);
	}

	/** 测试自己加一个账号（例如体验账号 test_account） */
	public synchronized Account addAccount(String phone, String password, String name) {
		Account account = new Account(phone, password, name);
		accounts.put(phone, account);
		return account;
	}

	/** 替身持有的账号，没有则为 null */
	public synchronized Account account(String phone) {
		return accounts.get(phone);
	}

	public synchronized void setVersionForceUpdate(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	/** 病人给医生发来的未读消息（医患群、图文咨询、转诊各若干条） */
	public synchronized void addUnread(String doctorId, int groupNum, int chatNum, int referralNum) {
		int[] counts = unreadOf(doctorId);
		counts[0] += groupNum;
		counts[1] += chatNum;
		counts[2] += referralNum;
	}

	/** 患者在自己的应用里关注了该医生，成为他名下的患者；答患者 id */
	public synchronized String addPatient(String doctorId, String name, String sex, String age, String cellphone) {
		String id = newId();
		patients.put(id, Json.obj("id", id, "patientId", id, "userId", newId(), "doctorId", doctorId,
				"patientName", name, "sex", sex, "age", age, "cellphone", cellphone, "tagIds", "", "blockFlag", "0"));
		return id;
	}

	/** 医生在网页端建的患者标签；答标签 id */
	public synchronized String addLabel(String doctorId, String labelName) {
		String id = newId();
		labels.put(id, Json.obj("id", id, "doctorId", doctorId, "labelName", labelName));
		return id;
	}

	/** 网页端立项的科研项目（doctorId 为负责医生），release 为 true 时同时发布为公开课；答项目 id */
	public synchronized String addProject(String doctorId, String projectName, boolean release) {
		String id = newId();
		projects.put(id, Json.obj("id", id, "doctorId", doctorId, "projectName", projectName,
				"startDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
				"projectReleaseId", release ? newId() : null,
				"patients", new ArrayList<String>(), "applies", new HashMap<String, String>()));
		return id;
	}

	/** 患者预约了医生：type 为 phone（电话咨询）或 plus（预约加号），time 为 yyyy-MM-dd HH:mm；答预约 id */
	public synchronized String addAppointment(String doctorId, String patientId, String type, String time) {
		String id = newId();
		appointments.add(Json.obj("id", id, "doctorId", doctorId, "patientId", patientId, "type", type, "time", time));
		return id;
	}

	/** 保存应用以 base64 上传的图片或文件，答取回它的路径 /upload/{id}.{suffix} */
	String saveUpload(String base64, String suffix) {
		String path = "/upload/" + newId() + "." + (suffix.isEmpty() ? "jpg" : suffix);
		uploads.put(path, java.util.Base64.getMimeDecoder().decode(base64));
		return path;
	}

	/** 已上传的内容，没有则为 null */
	public synchronized byte[] upload(String path) {
		return uploads.get(path);
	}

	String newId() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	int[] unreadOf(String doctorId) {
		int[] counts = unread.get(doctorId);
		if (counts == null) {
			counts = new int[3];
			unread.put(doctorId, counts);
		}
		return counts;
	}

	Account accountById(String id) {
		for (Account account : accounts.values()) {
			if (account.get("id").equals(id)) {
				return account;
			}
		}
		return null;
	}
}
