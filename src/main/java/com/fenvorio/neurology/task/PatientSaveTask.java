/*
 * Sends one patient record to the server as a form post and hands the parsed reply to a listener.
 * Each of the two constructors copies its arguments into fields and builds the whole form up
 * front, so the request body is fixed at construction. The first sets saveMode to 1 and targets
 * the project endpoint. The second leaves saveMode at its default 0 and targets the plain patient
 * endpoint. submitPatient posts the form and returns ERROR or SUCCESS, and showResult closes the
 * dialog opened in onPreExecute before it shows a toast or calls the listener.
 */
package com.fenvorio.neurology.task;

import android.app.Activity;
import android.widget.Toast;

import com.fenvorio.neurology.EconApplication;
import com.fenvorio.neurology.R;
import com.fenvorio.neurology.parser.PatientIdResponseParser;
import com.fenvorio.neurology.util.DialogFactory;
import com.fenvorio.neurology.util.HttpUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
* 修改成有详细信息的病人
*/
public class PatientSaveTask extends BaseTask {
	/**
	 * Used both to create the progress dialog and to read the error string, so it must be non-null
	 * whenever either happens.
	 */
	private Activity activity;
	private String tagIds;// 标签ids
	private String patientName;// 姓名
	private String cellphone;// 手机号
	/**
	 * Holds the text "1" or "0" derived from a boolean constructor argument. The project form
	 * sends it under the key sendMsg, and the other form sends it under msgSend.
	 */
	private String sendMsgFlag;//发送短信标记
	private String goodEntityIds;// 病种ids
	private String sex;// 性别
	private String birthday;// 生日
	private String complication;// 并发症
	private String sureTime;// 确诊时间
	/**
	 * The course duration travels as three separate strings, one each for year, month and day.
	 * Nothing here combines or checks them.
	 */
	private String courseTimeYear;// 病程时间
	private String courseTimeMonth;// 病程时间
	private String courseTimeDay;// 病程时间
	private String height;// 身高
	private String weight;// 体重
	private String bmi;// BMI
	private String temperature;// 体温
	private String linkName; //联系人姓名
	private String linkCellPhone;// 联系人手机
	private String linkRelation;// 与患者关系
	private String idCardNum;// 身份证号码
	private String degreeId;// 学历
	private String nationId;// 民族
	private String occupationId;// 职业
	private String marriageId;//婚否
	private String province;//省份
	private String city;//城市
    /**
     * From here to address, both constructors set and send these fields.
     */
    private String communityHospital;// 所属社区卫生机构
    private String communityDoctor; // 社区所属医生
    private String clinicNum;// 门诊号
    private String sickNum; //病历号
    private String bedNum; //床号
    private String hospitalDay; //住院/门诊天数
    private String outHospitalDiagnostic; //出院诊断
    private String diagnosticLevel; //确诊等级
    private String typeName;//病例分型
    private String otherInfo;//备注
    private String hospitalStartDate; //住院开始时间
    private String hospitalEndDate; //住院结束时间
    private String address;//居住地址
    /**
     * The fields from projectId to patientSerialNum are set only by the project constructor. The
     * other constructor leaves them null and never puts them in its form.
     */
    private String projectId;//项目ID
    private String joinProjectDate;//加入项目时间
    private String patientNumber;//项目用户编号
    private String projectPlanMainId;//随机Main计划中的ID
    private String caseRandom;//随机序列号/随机Block
    private String nameAbc;//姓名简拼
    private String projectOrigin;
    private String patientSerialNum;//第几个性用户
    /**
     * Filled from the fixedcell argument in both constructors and sent as fixedCellPhone.
     */
    private String fixedCellPhone;//座机号
    private String age;//年龄段
    /**
     * email, wechat and qq are set only by the non-project constructor. The project constructor
     * leaves them null and does not send them.
     */
    private String email;//邮箱
    private String wechat;//微信号
    private String qq;

	@Override
	protected String doInBackground(Void... params) {
		return submitPatient(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}

	@Override
	protected void createParser() {
		parser = new PatientIdResponseParser();
	}
	
	/**
	 * Only the project constructor assigns this field, setting it to 1. The other constructor
	 * leaves the int default 0, so submitPatient sends that form to the non-project endpoint. Any
	 * value other than 1 behaves like 0.
	 */
	private int saveMode;//1:为保存项目相关接口，其他：为非项目中保存病人接口

	/**
	 * 项目中修改患者的相关接口
	 * */
	public PatientSaveTask(Activity activity, String tagIds,
			String patientName, String cellphone,
			String fixedcell, String goodEntityIds, String sex,
			String birthday, String age, String complication, String sureTime,
			String courseTimeYear, String courseTimeMonth,
			String courseTimeDay, String height, String weight,
			String bmi,String temperature, String linkName,
			String linkCellPhone,String linkRelation, String idCardNum, String degreeId,
			String nationId, String occupationId,String marriageId,String province,
			String city, String communityHospital, String communityDoctor,
			String clinicNum, String sickNum, String bedNum,
			String hospitalDay, String outHospitalDiagnostic,
			String diagnosticLevel, String typeName, String otherInfo,
			String hospitalStartDate, String hospitalEndDate, String address,
			String projectId,String joinProjectDate,String patientNumber,String projectPlanMainId,
			String caseRandom,String nameAbc,String projectOrigin,String patientSerialNum,boolean sendSMS) {
		// This constructor takes sendSMS last and has no email, wechat or qq. It also takes
		// marriageId before province and city, the reverse of the other constructor. Almost every
		// argument is a String, so a swapped argument still compiles and goes out under the wrong
		// key.
		super();
		this.saveMode = 1;//1:为保存项目相关接口
		// The boolean becomes the form text: true gives "1", false gives "0".
		if (sendSMS) {
			this.sendMsgFlag = "1";
		}else {
			this.sendMsgFlag = "0";
		}
		this.activity = activity;
		this.tagIds = tagIds;
		this.patientName = patientName;
		this.cellphone = cellphone;
		this.fixedCellPhone = fixedcell;
		this.goodEntityIds = goodEntityIds;
		this.sex = sex;
		this.birthday = birthday;
		this.age = age;
		this.complication = complication;
		this.sureTime = sureTime;
		this.courseTimeYear = courseTimeYear;
		this.courseTimeMonth = courseTimeMonth;
		this.courseTimeDay = courseTimeDay;
		this.height = height;
		this.weight = weight;
		this.bmi = bmi;
		this.temperature = temperature;
		this.linkName = linkName;
		this.linkCellPhone = linkCellPhone;
		this.linkRelation = linkRelation;
		this.idCardNum = idCardNum;
		this.degreeId = degreeId;
		this.nationId = nationId;
		this.occupationId = occupationId;
		this.marriageId = marriageId;
		this.province = province;
		this.city = city;
		this.communityHospital = communityHospital;
		this.communityDoctor = communityDoctor;
		this.clinicNum = clinicNum;
		this.sickNum = sickNum;
		this.bedNum = bedNum;
		this.hospitalDay = hospitalDay;
		this.outHospitalDiagnostic = outHospitalDiagnostic;
		this.diagnosticLevel = diagnosticLevel;
		this.typeName = typeName;
		this.otherInfo = otherInfo;
		this.hospitalStartDate = hospitalStartDate;
		this.hospitalEndDate = hospitalEndDate;
		this.address = address;
		this.projectId = projectId;
		this.joinProjectDate = joinProjectDate;
		this.patientNumber = patientNumber;
		this.projectPlanMainId = projectPlanMainId;
		this.caseRandom = caseRandom;
		this.nameAbc = nameAbc;
		this.projectOrigin = projectOrigin;
		this.patientSerialNum = patientSerialNum;
		// The form is built once, after every field is set. No method in this class rebuilds it,
		// so the fields only matter up to this point.
		params = new ArrayList<NameValuePair>();
		NameValuePair nameValuePair = null;
		// 医生ID
		nameValuePair = new BasicNameValuePair("userId", EconApplication.getInstance().getDoctor().getUserId());
		params.add(nameValuePair);
		// 标签id
		nameValuePair = new BasicNameValuePair("tagIds", this.tagIds);
		params.add(nameValuePair);
		// 姓名
		nameValuePair = new BasicNameValuePair("patientName", this.patientName);
		params.add(nameValuePair);
		// 手机号
		nameValuePair = new BasicNameValuePair("cellphone", this.cellphone);
		params.add(nameValuePair);
		nameValuePair = new BasicNameValuePair("fixedCellPhone", this.fixedCellPhone);
		params.add(nameValuePair);
		// 消息发送标识
		nameValuePair = new BasicNameValuePair("sendMsg", this.sendMsgFlag);
		params.add(nameValuePair);
		// 病种ids
		nameValuePair = new BasicNameValuePair("goodEntityIds", this.goodEntityIds);
		params.add(nameValuePair);
		// 性别
		nameValuePair = new BasicNameValuePair("sex", this.sex);
		params.add(nameValuePair);
		// 生日
		nameValuePair = new BasicNameValuePair("birthday", this.birthday);
		params.add(nameValuePair);
		// In this form age follows birthday, while the non-project form appends it last.
		nameValuePair = new BasicNameValuePair("age", this.age);
		params.add(nameValuePair);
		// 并发症
		nameValuePair = new BasicNameValuePair("complication", this.complication);
		params.add(nameValuePair);
		// 确诊时间
		nameValuePair = new BasicNameValuePair("sureTime", this.sureTime);
		params.add(nameValuePair);
		// 病程时间
		nameValuePair = new BasicNameValuePair("courseTimeYear", this.courseTimeYear);
		params.add(nameValuePair);
		// 病程时间
		nameValuePair = new BasicNameValuePair("courseTimeMonth", this.courseTimeMonth);
		params.add(nameValuePair);
		// 病程时间
		nameValuePair = new BasicNameValuePair("courseTimeDay", this.courseTimeDay);
		params.add(nameValuePair);
		// 身高
		nameValuePair = new BasicNameValuePair("height", this.height);
		params.add(nameValuePair);
		// 体重
		nameValuePair = new BasicNameValuePair("weight", this.weight);
		params.add(nameValuePair);
		// BMI
		nameValuePair = new BasicNameValuePair("bmi", this.bmi);
		params.add(nameValuePair);
		// 体温
		nameValuePair = new BasicNameValuePair("temperature", this.temperature);
		params.add(nameValuePair);
		// 联系人姓名
		nameValuePair = new BasicNameValuePair("linkName", this.linkName);
		params.add(nameValuePair);
		//联系人手机
		nameValuePair = new BasicNameValuePair("linkCellPhone", this.linkCellPhone);
		params.add(nameValuePair);
		// 与患者关系
		nameValuePair = new BasicNameValuePair("linkRelation", this.linkRelation);
		params.add(nameValuePair);
		// 身份证号码
		nameValuePair = new BasicNameValuePair("idCardNum", this.idCardNum);
		params.add(nameValuePair);
		// 学历
		nameValuePair = new BasicNameValuePair("degreeId", this.degreeId);
		params.add(nameValuePair);
		// 民族
		nameValuePair = new BasicNameValuePair("nationId", this.nationId);
		params.add(nameValuePair);
		//职业
		nameValuePair = new BasicNameValuePair("occupationId", this.occupationId);
		params.add(nameValuePair);
		//婚姻id
		nameValuePair = new BasicNameValuePair("marriageId", this.marriageId);
		params.add(nameValuePair);
		//省份
		nameValuePair = new BasicNameValuePair("province", this.province);
		params.add(nameValuePair);
		//城市
		nameValuePair = new BasicNameValuePair("city", this.city);
		params.add(nameValuePair);
		//所属社区卫生机构
		nameValuePair = new BasicNameValuePair("communityHospital", this.communityHospital);
		params.add(nameValuePair);
		//社区所属医生
		nameValuePair = new BasicNameValuePair("communityDoctor", this.communityDoctor);
		params.add(nameValuePair);
		//门诊号
		nameValuePair = new BasicNameValuePair("clinicNum", this.clinicNum);
		params.add(nameValuePair);
		//病历号
		nameValuePair = new BasicNameValuePair("sickNum", this.sickNum);
		params.add(nameValuePair);
		//床号
		nameValuePair = new BasicNameValuePair("bedNum", this.bedNum);
		params.add(nameValuePair);
		//住院/门诊天数
		nameValuePair = new BasicNameValuePair("hospitalDay", this.hospitalDay);
		params.add(nameValuePair);
		//出院诊断
		nameValuePair = new BasicNameValuePair("outHospitalDiagnostic", this.outHospitalDiagnostic);
		params.add(nameValuePair);
		//确诊等级
		nameValuePair = new BasicNameValuePair("diagnosticLevel", this.diagnosticLevel);
		params.add(nameValuePair);
		//病例分型
		nameValuePair = new BasicNameValuePair("typeName", this.typeName);
		params.add(nameValuePair);
		//备注
		nameValuePair = new BasicNameValuePair("otherInfo", this.otherInfo);
		params.add(nameValuePair);
		//住院开始时间
		nameValuePair = new BasicNameValuePair("hospitalStartDateStr", this.hospitalStartDate);
		params.add(nameValuePair);
		//住院结束时间
		nameValuePair = new BasicNameValuePair("hospitalEndDateStr", this.hospitalEndDate);
		params.add(nameValuePair);
		//住址
		nameValuePair = new BasicNameValuePair("address", this.address);
		params.add(nameValuePair);
		// 项目id
		nameValuePair = new BasicNameValuePair("projectId", this.projectId);
		params.add(nameValuePair);
		//加入项目日期
		nameValuePair = new BasicNameValuePair("joinProjectDateStr", this.joinProjectDate);
		params.add(nameValuePair);
		//项目编号
		nameValuePair = new BasicNameValuePair("patientNumber", this.patientNumber);
		params.add(nameValuePair);
		//项目随机计划的id
		nameValuePair = new BasicNameValuePair("projectPlanMainId", this.projectPlanMainId);
		params.add(nameValuePair);
		//随机序列号
		nameValuePair = new BasicNameValuePair("caseRandom", this.caseRandom);
		params.add(nameValuePair);
		//姓名字母
		nameValuePair = new BasicNameValuePair("nameAbc", this.nameAbc);
		params.add(nameValuePair);
		// projectOrigin and patientSerialNum close the project form.
		nameValuePair = new BasicNameValuePair("projectOrigin", this.projectOrigin);
		params.add(nameValuePair);
		nameValuePair = new BasicNameValuePair("patientSerialNum", this.patientSerialNum);
		params.add(nameValuePair);
		
	}
	

    
    /**
	 * 非项目中新建或者编辑患者的相关接口（即新建患者或者传递已有的患者信息修改患者信息）
	 * */
    public PatientSaveTask(Activity activity, String tagIds,
			String patientName, String cellphone,
			String fixedcell,boolean sendMsgFlag, String goodEntityIds, String sex,
			String birthday, String age,String complication, String sureTime,
			String courseTimeYear, String courseTimeMonth,
			String courseTimeDay, String height, String weight,
			String bmi,String temperature, String linkName,
			String linkCellPhone,String linkRelation, String idCardNum, String degreeId,
			String nationId, String occupationId,String province,
			String city,String marriageId, String communityHospital, String communityDoctor,
			String clinicNum, String sickNum, String bedNum,
			String hospitalDay, String outHospitalDiagnostic,
			String diagnosticLevel, String typeName, String otherInfo,
			String hospitalStartDate, String hospitalEndDate,
			String address,String email,
			String wechat,String qq) {
		// Non-project constructor. It takes sendMsgFlag as a boolean right after fixedcell, and
		// province and city before marriageId. It adds email, wechat and qq at the end, takes no
		// project arguments and never sets saveMode.
		super();
		this.activity = activity;
		this.tagIds = tagIds;
		this.patientName = patientName;
		this.cellphone = cellphone;
		this.fixedCellPhone = fixedcell;
		this.goodEntityIds = goodEntityIds;
		this.sex = sex;
		this.birthday = birthday;
		// Same "1"/"0" mapping as the project constructor, stored in the shared field.
		if (sendMsgFlag) {
			this.sendMsgFlag = "1";
		}else {
			this.sendMsgFlag = "0";
		}
		this.age = age;
		this.complication = complication;
		this.sureTime = sureTime;
		this.courseTimeYear = courseTimeYear;
		this.courseTimeMonth = courseTimeMonth;
		this.courseTimeDay = courseTimeDay;
		this.height = height;
		this.weight = weight;
		this.bmi = bmi;
		this.temperature = temperature;
		this.linkName = linkName;
		this.linkCellPhone = linkCellPhone;
		this.linkRelation = linkRelation;
		this.idCardNum = idCardNum;
		this.degreeId = degreeId;
		this.nationId = nationId;
		this.occupationId = occupationId;
		this.marriageId = marriageId;
		this.province = province;
		this.city = city;
		this.communityHospital = communityHospital;
		this.communityDoctor = communityDoctor;
		this.clinicNum = clinicNum;
		this.sickNum = sickNum;
		this.bedNum = bedNum;
		this.hospitalDay = hospitalDay;
		this.outHospitalDiagnostic = outHospitalDiagnostic;
		this.diagnosticLevel = diagnosticLevel;
		this.typeName = typeName;
		this.otherInfo = otherInfo;
		this.hospitalStartDate = hospitalStartDate;
		this.hospitalEndDate = hospitalEndDate;
		this.address = address;
        this.email = email;
        this.wechat = wechat;
        this.qq = qq;
		params = new ArrayList<NameValuePair>();
		NameValuePair nameValuePair = null;
		// 医生ID
		nameValuePair = new BasicNameValuePair("doctorId", EconApplication.getInstance().getDoctor().getId());
		params.add(nameValuePair);
		// 标签id
		nameValuePair = new BasicNameValuePair("tagIds", this.tagIds);
		params.add(nameValuePair);
		// 姓名
		nameValuePair = new BasicNameValuePair("patientName", this.patientName);
		params.add(nameValuePair);
		// 手机号
		nameValuePair = new BasicNameValuePair("cellphone", this.cellphone);
		params.add(nameValuePair);
		//座机
		nameValuePair = new BasicNameValuePair("fixedCellPhone", this.fixedCellPhone);
		params.add(nameValuePair);
		// 病种ids
		nameValuePair = new BasicNameValuePair("goodEntityIds", this.goodEntityIds);
		params.add(nameValuePair);
		// 性别
		nameValuePair = new BasicNameValuePair("sex", this.sex);
		params.add(nameValuePair);
		// 生日
		nameValuePair = new BasicNameValuePair("birthday", this.birthday);
		params.add(nameValuePair);
		// 并发症
		nameValuePair = new BasicNameValuePair("complication", this.complication);
		params.add(nameValuePair);
		// 确诊时间
		nameValuePair = new BasicNameValuePair("sureTime", this.sureTime);
		params.add(nameValuePair);
		// 病程时间
		nameValuePair = new BasicNameValuePair("courseTimeYear", this.courseTimeYear);
		params.add(nameValuePair);
		// 病程时间
		nameValuePair = new BasicNameValuePair("courseTimeMonth", this.courseTimeMonth);
		params.add(nameValuePair);
		// 病程时间
		nameValuePair = new BasicNameValuePair("courseTimeDay", this.courseTimeDay);
		params.add(nameValuePair);
		// 身高
		nameValuePair = new BasicNameValuePair("height", this.height);
		params.add(nameValuePair);
		// 体重
		nameValuePair = new BasicNameValuePair("weight", this.weight);
		params.add(nameValuePair);
		// BMI
		nameValuePair = new BasicNameValuePair("bmi", this.bmi);
		params.add(nameValuePair);
		// 体温
		nameValuePair = new BasicNameValuePair("temperature", this.temperature);
		params.add(nameValuePair);
		// 联系人姓名
		nameValuePair = new BasicNameValuePair("linkName", this.linkName);
		params.add(nameValuePair);
		//联系人手机
		nameValuePair = new BasicNameValuePair("linkCellPhone", this.linkCellPhone);
		params.add(nameValuePair);
		// 与患者关系
		nameValuePair = new BasicNameValuePair("linkRelation", this.linkRelation);
		params.add(nameValuePair);
		// 身份证号码
		nameValuePair = new BasicNameValuePair("idCardNum", this.idCardNum);
		params.add(nameValuePair);
		// 学历
		nameValuePair = new BasicNameValuePair("degreeId", this.degreeId);
		params.add(nameValuePair);
		// 民族
		nameValuePair = new BasicNameValuePair("nationId", this.nationId);
		params.add(nameValuePair);
		//职业
		nameValuePair = new BasicNameValuePair("occupationId", this.occupationId);
		params.add(nameValuePair);
		//省份
		nameValuePair = new BasicNameValuePair("province", this.province);
		params.add(nameValuePair);
		//城市
		nameValuePair = new BasicNameValuePair("city", this.city);
		params.add(nameValuePair);
		//婚姻id
		nameValuePair = new BasicNameValuePair("marriageId", this.marriageId);
		params.add(nameValuePair);
		//所属社区卫生机构
		nameValuePair = new BasicNameValuePair("communityHospital", this.communityHospital);
		params.add(nameValuePair);
		//社区所属医生
		nameValuePair = new BasicNameValuePair("communityDoctor", this.communityDoctor);
		params.add(nameValuePair);
		//门诊号
		nameValuePair = new BasicNameValuePair("clinicNum", this.clinicNum);
		params.add(nameValuePair);
		//病历号
		nameValuePair = new BasicNameValuePair("sickNum", this.sickNum);
		params.add(nameValuePair);
		//床号
		nameValuePair = new BasicNameValuePair("bedNum", this.bedNum);
		params.add(nameValuePair);
		//住院/门诊天数
		nameValuePair = new BasicNameValuePair("hospitalDay", this.hospitalDay);
		params.add(nameValuePair);
		//出院诊断
		nameValuePair = new BasicNameValuePair("outHospitalDiagnostic", this.outHospitalDiagnostic);
		params.add(nameValuePair);
		//确诊等级
		nameValuePair = new BasicNameValuePair("diagnosticLevel", this.diagnosticLevel);
		params.add(nameValuePair);
		//病例分型
		nameValuePair = new BasicNameValuePair("typeName", this.typeName);
		params.add(nameValuePair);
		//备注
		nameValuePair = new BasicNameValuePair("otherInfo", this.otherInfo);
		params.add(nameValuePair);
		//住院开始时间
		nameValuePair = new BasicNameValuePair("hospitalStartDateStr", this.hospitalStartDate);
		params.add(nameValuePair);
		//住院结束时间
		nameValuePair = new BasicNameValuePair("hospitalEndDateStr", this.hospitalEndDate);
		params.add(nameValuePair);
		//住址
		nameValuePair = new BasicNameValuePair("address", this.address);
		params.add(nameValuePair);
		//邮箱
		nameValuePair = new BasicNameValuePair("email", this.email);
		params.add(nameValuePair);
		//QQ号
		nameValuePair = new BasicNameValuePair("qq", this.qq);
		params.add(nameValuePair);
		//微信号
		nameValuePair = new BasicNameValuePair("wechat", this.wechat);
		params.add(nameValuePair);
		// 消息发送标识
		nameValuePair = new BasicNameValuePair("msgSend", this.sendMsgFlag);
		params.add(nameValuePair);
		// 年龄段
		nameValuePair = new BasicNameValuePair("age", this.age);
		params.add(nameValuePair);
	}

	/**
	 * The dialog is created and shown before the superclass step, only when isShowProgress allows
	 * it.
	 */
	@Override
	protected void onPreExecute() {
		if (isShowProgress()) {
			progressDialog = DialogFactory.createProgressDialog(activity);
			progressDialog.show();
		}
		super.onPreExecute();
	}
	
	/**
	 * Chooses the URL from saveMode: 1 goes to the project endpoint, and 0 or any other value goes
	 * to the plain patient endpoint. It posts this.params, the form built in the constructor. It
	 * returns ERROR if HttpUtil flags the response or PatientIdResponseParser returns null, and
	 * SUCCESS otherwise, leaving the parsed object in result for showResult.
	 */
	protected String submitPatient(Void... params) {
		String url = "";
		if (saveMode == 1) {//项目中用该接口
			url = "https://api.health-service.example/client/projectPatient/savePatientAndProjectPatient.do";
			response = HttpUtil.postForm(url, this.params);
		}else {//非项目中
			url = "https://api.health-service.example/client/patient/saveByDoctor.do";
			response = HttpUtil.postForm(url, this.params);
		}
		// The error check comes before parsing, so flagged responses never reach the parser.
		if (HttpUtil.isErrorResult(response)) {
			return "ERROR";
		}
		result = parser.parse(response);
		return (result == null) ? "ERROR" : "SUCCESS";
	}

	/**
	 * Dismisses the dialog first so it closes on both outcomes. ERROR shows the network-error
	 * string as a long toast. SUCCESS only calls the listener, with no toast.
	 */
	protected void showResult(String statCode) {
		if ((progressDialog != null) && (progressDialog.isShowing())) {
			progressDialog.dismiss();
		}
		if ("ERROR".equals(statCode)) {
			showToast(this.activity, this.activity.getString(R.string.netErrorMsgStr), Toast.LENGTH_LONG);
		} else {
			// The listener is fetched through getListener. If none is set, a successful save
			// produces no visible feedback from this method.
			if (getListener() != null) {
				getListener().onResult(result);
			}
		}
	}
}
