/*
 * Gathers the string keys and page names that screens exchange: EXTRA_ constants name the keys
 * values are stored under, and PAGE_ constants hold plain page names. Every value in the class
 * differs from every other, so any two keys can be used together without one overwriting the
 * other. Matching is by exact, case-sensitive text, so changing a value breaks pairing with
 * anything stored under the old one.
 */
package com.fenvorio.neurology.util;

public class IntentKeys {
	/**
	 * Doctor and hospital fields use their own keys; the whole-object keys EXTRA_DOCTOR and
	 * EXTRA_HOSPITAL further down have different values, so both forms can be passed together.
	 */
	public   static final String EXTRA_DOCTOR_ID = "KEY_DOCTOR_ID"; 
	public   static final String EXTRA_DOCTOR_NAME = "KEY_DOCTOR_NAME";
	public   static final String EXTRA_DOCTOR_IMG = "KEY_DOCTOR_IMG";
	public   static final String EXTRA_HOSPITAL_ID = "KEY_HOSPTAIL_ID"; 
	public   static final String EXTRA_HOSPITAL_NAME = "KEY_HOSPTAIL_NAME"; 
	public   static final String EXTRA_PHONE_CONSULT = "KEY_PHONE_CONSULT";
	public   static final String EXTRA_ORDER_PLUS = "KEY_ORDER_PLUS";
	public   static final String EXTRA_CONSULT_STATUS = "KEY_CONSULT_STATUS";
	
	//新消息相关
	public   static final String EXTRA_MESSAGE_ID = "KEY_MESSAGE_ID";
	public   static final String EXTRA_IMG_MESSAGE_URL = "KEY_IMG_MESSAGE_URL";
	public   static final String EXTRA_QUESTION_TYPE = "KEY_QUESTION_TYPE";

	/**
	 * PAGE_ values carry no KEY_ prefix and one, back_main, is lower case, so comparisons must use
	 * the constant rather than retyped text.
	 */
	public   static final String PAGE_DOCTOR_CARD = "DOCTOR_CARD";
	public   static final String PAGE_BACK_MAIN = "back_main";
	
	/**
	 * These lower-case and camel-case keys follow a different naming style from the KEY_ keys but
	 * share the same namespace, so they must stay distinct from them.
	 */
	public   static final String EXTRA_NOTIFY_START = "notify_start";
	public   static final String EXTRA_NOTIFY_DATA = "notify_data";
	
	public   static final String EXTRA_IS_AUTHORITY = "isAuthority";  
	public   static final String EXTRA_IS_PROBLEMS = "isProblems";
	public   static final String EXTRA_NEWS_ID = "newsID"; //资讯id
	
	public   static final String EXTRA_GALLERY_BEAN = "galleryBean"; //多张图片浏览 实体类
	public   static final String EXTRA_TITLE = "KEY_TITLE"; 
	
	/**
	 * Generic keys named after the value type rather than its meaning; the same key can carry
	 * different data depending on which screen sets it.
	 */
	public   static final String EXTRA_STRING = "KEY_STRING"; 
	public   static final String EXTRA_BOOLEAN = "KEY_BOOLEAN"; 
	public   static final String EXTRA_ID = "KEY_ID"; 
	
	
	public   static final String EXTRA_SYSALBUM = "KEY_SYSALBUM";   //是否从图库获取图片
	
	
	public   static final String EXTRA_HEALTHFILE_DC = "KEY_HEALTHFILE_DC";   //是否开启请求码
	
	
	
	//项目助手
	public   static final String PAGE_PROJECT_HELP = "PROJECT_HELP";
	public   static final String EXTRA_FROM_SOURCE = "KEY_FROM_SOURCE";
	public   static final String PAGE_PROJECT_INFO = "PROJECT_INFO";
	
	//科研助手
	public   static final String PAGE_RESEARCH_HELP = "RESEARCH_HELP";
	
	//科研助手项目添加
	public   static final String EXTRA_PROJECT_ID = "KEY_PROJECT_ID";
	/**
	 * Holds a flag marking whether the request comes from the difficult-cases flow, kept apart
	 * from EXTRA_PROJECT_ID so both can travel together.
	 */
	public   static final String EXTRA_DIFFICULT_CASES = "KEY_DIFFICULT_CASES";//标记是否来自科研助手疑难病例
	
	//疑难问答问题详情页面跳转到医生详情
	public   static final String PAGE_OTHER_DOCTOR = "ECON_OTHERDOCTOR";
	

	
	public   static final String PAGE_ABOUT_ECON = "ABOUT_ECON";
	
	////服务列表
	public   static final String PAGE_SERVICE_LIST_ITEM = "SERVICE_LIST_ITEM";
	////设置帮助
	public   static final String PAGE_SET_HELP = "SET_HELP";
	////疑难问答帮助
	public   static final String PAGE_QUESTION_HELP = "QUESTION_HELP";
	public   static final String PAGE_ECON_HELP = "ECON_HELP";
	
	////列表消息
	public   static final String PAGE_NEWS_LIST_ITEM = "NEWS_LIST_ITEM";
	////疑难问答列表消息
	public   static final String PAGE_QUESTION_LIST_ITEM = "QUESTION_LIST_ITEM";
	//检查助手
	public   static final String PAGE_ASSIST_HISTORY_ADD = "ASSISTHISTORY_ADD";//新增检查助手
	public   static final String PAGE_ASSIST_HISTORY_ITEM = "ASSISTHISTORY_ITEM";//选择检查项目

	public   static final String EXTRA_URL = "KEY_URL"; 
	////是否是会话记录
	public   static final String EXTRA_CONVERSATION_READONLY = "KEY_CONVERSATION_IS_READONLY";
	
	////科室，医院，医生数据传递
	public   static final String EXTRA_DEPARTMENT = "KEY_DEPARTMENT"; //科室
	public   static final String EXTRA_HOSPITAL = "KEY_HOSPITAL"; //医院
	public   static final String EXTRA_DOCTOR = "KEY_DOCTOR"; //医生
	
	/**
	 * Department id and name have their own keys, separate from the whole-department
	 * EXTRA_DEPARTMENT, so a sender can pass either form.
	 */
	public   static final String EXTRA_DEPARTMENT_ID = "KEY_DEPARTMENT_ID"; //科室
	public   static final String EXTRA_DEPARTMENT_NAME = "KEY_DEPARTMENT_NAME"; //科室

	////患者传递
	public   static final String EXTRA_PATIENT = "KEY_PATIENT"; //患者
	public   static final String EXTRA_PATIENT_ADD_RESULT = "KEY_PATIENT_ADD_RESULT"; //患者 添加结果
	
	public   static final String EXTRA_IS_FOR_RESULT = "KEY_IS_FORRESULT";   //是否需要返回值
	
	
	////订单等信息传递
	public   static final String EXTRA_ORDER_ID = "KEY_ORDER_ID"; //订单id号
	/**
	 * These ids differ from EXTRA_CONSULT_STATUS and from the whole-patient EXTRA_PATIENT above,
	 * so an order, a consult and a patient can all be identified in the same request.
	 */
	public   static final String EXTRA_CONSULT_ID = "KEY_CONSULT_ID"; //单次会诊id号
	public   static final String EXTRA_CONSULT_WAY = "KEY_CONSULT_WAY"; //就诊方式
	public   static final String EXTRA_PATIENT_ID = "KEY_PATIENT_ID";    //患者ID号
	public   static final String EXTRA_PATIENT_NAME = "KEY_PATIENT_NAME";    //患者姓名
}
