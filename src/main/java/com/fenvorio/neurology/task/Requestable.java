/*
 * Collects the constants that the task classes share: relative server paths, the two hosts, and
 * the status strings that tasks return and compare. The task classes here build each request URL
 * by concatenating SERVER_HOST with one of these paths, which all begin with a slash so no
 * separator is added. Several paths end in a query prefix such as ?t=, ?id=, ?did= or ?captchaId=,
 * and the caller appends the value after it. Some constants share an identical path:
 * URL_SAVE_DOCTOR_PATIENT and URL_ADD_DOCTOR_PATIENT, URL_DELETE_PIC and URL_DELETE_COURSE_PIC,
 * URL_SHOW_DICTIONARY and URL_SHOW_DICTIONARY_ITEM, and URL_HELP_LIST_PAGE and
 * URL_HELP_CENTER_PAGE. Editing one of a pair does not change the other.
 */
package com.fenvorio.neurology.task;

/**
 * 请求相关参数
 * 
 */
@SuppressWarnings("unused")
public interface Requestable {
	

	// post请求地址
	/**
	 * 登录
	 */
	public static final String URL_LOGIN =
			"/client/user/login.do";

	/**
	 * This is the doctor registration path under doctorInfo. It is a separate endpoint from the
	 * registerDoctor save path that follows.
	 */
	public static final String URL_REGISTER_DOCTOR_INFO =
			"/client/doctorInfo/registerByDoctor.do";

	/**
	 * This posts a registerDoctor record. The next constant reads such a record back by doctor id.
	 */
	public static final String URL_SAVE_REGISTER_DOCTOR =
			"/client/registerDoctor/save.do";

	/**
	 * This fetches the registerDoctor record that belongs to a given doctor id.
	 */
	public static final String URL_GET_REGISTER_DOCTOR_BY_DOCTOR_ID =
			"/client/registerDoctor/getRegisterDoctorByDoctorId.do";

	/**
	 * This is the general picture upload under trade_leads_pic. The attachment and course uploads
	 * use sibling paths in the same folder.
	 */
	public static final String URL_UPLOAD_PIC =
			"/client/trade_leads_pic/upload.do";

	/**
	 * This holds the same path string as URL_DELETE_COURSE_PIC, so both constants reach one
	 * endpoint.
	 */
	public static final String URL_DELETE_PIC =
			"/client/trade_leads_pic/delete.do";

	/**
	 * 获取消息条数
	 */
	public static final String URL_GET_ALL_NUM =
			"/client/bussinessGlobal/getAllNum.do";

	/**
	 * 根据ID获取医生信息
	 */
	public static final String URL_GET_DOCTOR_INFO =
			"/client/doctorInfo/get.do";

	/**
	 * 修改密码
	 */
	public static final String URL_ALTER_PASSWORD =
			"/client/user/alterPwd.do";

	/**
	 * 重设手机号或邮箱
	 */
	public static final String URL_UPDATE_CELLPHONE =
			"/client/doctorInfo/updateCellphone.do";

	/**
	 * 获取标签字典列表
	 */
	public static final String URL_LIST_ENTITY_TAG =
			"/client/entity_tag/list.do";

	/**
	 * 修改医生信息
	 */
	public static final String URL_SET_DOCTOR_INFO =
			"/client/doctorInfo/set.do";

	/**
	 * This changes the user's picture and sits under /client/user/, alongside login and password
	 * change, rather than under doctorInfo.
	 */
	public static final String URL_ALTER_PICTURE =
			"/client/user/alterPic.do";

	/**
	 * 更新会诊设置
	 */
	public static final String URL_UPDATE_CONSULT =
			"/client/doctorInfo/updateConsult.do";

	/**
	 * 更新签名
	 */
	public static final String URL_UPDATE_SIGN =
			"/client/doctorInfo/updateSign.do";


	/**
	 * 更新个人简介、成就和擅长
	 */
	public static final String URL_UPDATE_SELF_INFO =
			"/client/doctorInfo/updateSelfInfo.do";

	/**
	 * 获取回复模板列表
	 */
	public static final String URL_LIST_ANSWER_TEMPLATE =
			"/client/answerTemplate/list.do";

	/**
	 * 保存回复模板
	 */
	public static final String URL_SAVE_ANSWER_TEMPLATE =
			"/client/answerTemplate/save.do";

	/**
	 * 修改回复模板
	 */
	public static final String URL_UPDATE_ANSWER_TEMPLATE =
			"/client/answerTemplate/update.do";

	/**
	 * 获取问题回复模板
	 */
	public static final String URL_GET_ANSWER_TEMPLATE =
			"/client/answerTemplate/get.do";


	/**
	 * 删除问题回复模板
	 */
	public static final String URL_DELETE_ANSWER_TEMPLATE =
			"/client/answerTemplate/delete.do";

	/**
	 * 获取收入记录
	 */
	public static final String URL_GET_RECEIVE_LIST =
			"/client/financialManagement/getReceiveList.do";

	/**
	 * 获取提现记录
	 */
	public static final String URL_GET_PAY_LIST =
			"/client/financialManagement/getPayList.do";

	/**
	 * 获取标签集列表
	 */
	public static final String URL_LIST_LABEL_SET =
			"/client/labelSet/labelSetList.do";

	/**
	 * 保存标签集
	 */
	public static final String URL_SAVE_LABEL_SET =
			"/client/labelSet/save.do";

	/**
	 * 删除标签集
	 */
	public static final String URL_DELETE_LABEL_SET =
			"/client/labelSet/delete.do";

	/**
	 * 聊天未读计数
	 */
	public static final String URL_UNVIEW_COUNT =
			"/client/im/unview_count.do";

	/**
	 * 获取共通的基础数据
	 */
	public static final String URL_LIST_COMMON =
			"/client/common/list.do";

	/**
	 * 获取视频列表
	 */
	public static final String URL_LIST_VIDEO_LECTURES =
			"/client/videoLectures/list.do";


	/**
	 * 获取文章标签列表
	 */
	public static final String URL_LIST_ARTICLE_TAG =
			"/client/articleTag/list.do";

	/**
	 * 根据查询条件获取包含该视频标题的视频列表
	 */
	public static final String URL_SEARCH_VIDEO_LECTURES =
			"/client/videoLectures/listBySearch.do";

	/**
	 * 获取医生的问答
	 */
	public static final String URL_GET_MY_QUESTION =
			"/client/masterQuession/getMyQuession.do";

	/**
	 * 获取推送的问卷列表
	 */
	public static final String URL_LIST_QUESTION_BY_DOCTOR =
			"/client/quessionList/listByDoctor.do";

	/**
	 * 获取推送问卷详情
	 */
	public static final String URL_GET_SINGLE_QUESTION_BY_DOCTOR =
			"/client/quessionList/getSingleByDoctor.do";

	/**
	 * 推送问卷给患者
	 */
	public static final String URL_SAVE_QUESTION_PUSH =
			"/client/quessionPush/save.do";

	/**
	 * 获取问卷类型
	 */
	public static final String URL_LIST_QUESTION_TYPE =
			"/client/quessionType/list.do";

	/**
	 * 获取系统问卷
	 */
	public static final String URL_GET_ALL_QUESTION_BY_SYSTEM =
			"/client/masterQuession/getAllQuessionBySystem.do";

	/**
	 * 保存授权记录
	 */
	public static final String URL_SAVE_AUTHORIZE =
			"/client/authorizeInfo/save.do";

	/**
	 * 获取授权记录列表
	 */
	public static final String URL_LIST_AUTHORIZE =
			"/client/authorizeInfo/list.do";

	/**
	 * 删除授权记录
	 */
	public static final String URL_REMOVE_AUTHORIZE =
			"/client/authorizeInfo/remove.do";

	/**
	 * 确认授权记录
	 */
	public static final String URL_RECEIVE_AUTHORIZE =
			"/client/authorizeInfo/receive.do";

	/**
	 * 根据ID获取视频
	 */
	public static final String URL_GET_VIDEO_LECTURE =
			"/client/videoLectures/getById.do";

	/**
	 * 获取首页业务数据
	 */
	public static final String URL_GET_DOCTOR_HOME_PAGE =
			"/client/common/doctorHomePageBussiness.do";

	/**
	 * 更新门诊设置标志
	 */
	public static final String URL_UPDATE_VISIT_SETTING_FLAG =
			"/client/visitsetting/updateVisitSettingFlag.do";

	/**
	 * 获取门诊设置列表
	 */
	public static final String URL_LIST_VISIT_SETTING_DOCTOR =
			"/client/visitsetting/doctorList.do";

	/**
	 * 保存门诊设置
	 */
	public static final String URL_SAVE_VISIT_SETTING =
			"/client/visitsetting/save.do";

	/**
	 * 修改门诊设置
	 */
	public static final String URL_UPDATE_VISIT_SETTING =
			"/client/visitsetting/update.do";

	/**
	 * 删除门诊设置
	 */
	public static final String URL_DELETE_VISIT_SETTING =
			"/client/visitsetting/delete.do";

	/**
	 * 保存银行卡
	 */
	public static final String URL_SAVE_BANK_CARD =
			"/client/bankCard/save.do";

	/**
	 * 获取银行卡列表
	 */
	public static final String URL_LIST_BANK_CARD =
			"/client/bankCard/list.do";

	/**
	 * 修改银行卡
	 */
	public static final String URL_UPDATE_BANK_CARD =
			"/client/bankCard/update.do";

	/**
	 * 更新患者资料
	 */
	public static final String URL_UPDATE_DOCTOR_PATIENT =
			"/client/doctorPatient/updateDoctorPatient.do";

	/**
	 * 更新标签
	 */
	public static final String URL_UPDATE_LABEL_SET =
			"/client/labelSet/update.do";

	/**
	 * 新建患者，手动录入所有患者信息
	 */
	public static final String URL_SAVE_PATIENT_BY_DOCTOR =
			"/client/patient/saveByDoctor.do";

	/**
	 * 根据TagCode获取字典数据列表
	 */
	public static final String URL_GET_DICTIONARY_BY_TAG_CODE =
			"/client/dictionary/getDictionaryByTagCode.do";

	/**
	 * 获取诊断字典
	 */
	public static final String URL_GET_DIAGNOSIS_DICTIONARY_BY_TAG_CODE =
			"/client/diagnosis/getDictionaryByTagCode.do";

	/**
	 * 根据筛选条件获取患者列表
	 */
	public static final String URL_LIST_DOCTOR_PATIENT_BY_CONDITION =
			"/client/doctorPatient/listByConditionPageV24.do";

	/**
	 * 获取患者消息列表
	 */
	public static final String URL_LIST_DOCTOR_PATIENT_BY_MESSAGE =
			"/client/doctorPatient/listByMessagePage.do";

	/**
	 * 获取待接受患者列表
	 */
	public static final String URL_LIST_DOCTOR_PATIENT_BY_ACCEPT =
			"/client/doctorPatient/listByAcceptPage.do";

	/**
	 * 获取医生所有项目
	 */
	public static final String URL_LIST_PROJECT_BY_DOCTOR =
			"/client/project/getListProjectByDoctorId.do";

	/**
	 * 根据患者ID获取患者信息
	 */
	public static final String URL_GET_PATIENT =
			"/client/patient/getById.do";

	/**
	 * 保存患者和医生患者关系
	 */
	public static final String URL_SAVE_DOCTOR_PATIENT =
			"/client/doctorPatient/save.do";


	/**
	 * 为一个客户保存标签
	 */
	public static final String URL_SAVE_LABEL_BY_CLIENT =
			"/client/labelManager/saveByClient.do";

	/**
	 * 根据基本信息增加患者
	 */
	public static final String URL_ADD_DOCTOR_PATIENT =
			"/client/doctorPatient/save.do";

	/**
	 * 删除患者
	 */
	public static final String URL_REMOVE_DOCTOR_PATIENT =
			"/client/doctorPatient/remove.do";

	/**
	 * 转让患者
	 */
	public static final String URL_TRANSFER_DOCTOR =
			"/client/bussinessResource/transferDoctor.do";

	/**
	 * 转让患者
	 */
	public static final String URL_TRANSFER_RESOURCE =
			"/client/bussinessResource/transfer.do";

	/**
	 * 接受患者
	 */
	public static final String URL_ACCEPT_RESOURCE =
			"/client/bussinessResource/accept.do";

	/**
	 * 更新医患关系
	 */
	public static final String URL_UPDATE_DP =
			"/client/doctorPatient/updateDp.do";


	/**
	 * 根据姓名查询医生列表
	 */
	public static final String URL_FIND_DOCTOR_BY_NAME =
			"/client/diagnosis/findDoctorListByName.do";

	/**
	 * 邀请通信录医生
	 */
	public static final String URL_INVITE_DOCTOR =
			"/client/doctorInfo/inviteDoctor.do";

	/**
	 * 根据名称获取转诊医生
	 */
	public static final String URL_LIST_DOCTOR_BY_TRANSFER =
			"/client/bussinessResource/getDoctorListByTransfer.do";

	/**
	 * 医生聊天列表
	 */
	public static final String URL_DOCTOR_CHAT_LIST =
			"/client/im/doctor_chat_list.do";

	/**
	 * 删除申请
	 */
	public static final String URL_DELETE_CONSULT_ORDER =
			"/client/consultOrder/deleteConsultOrderById.do";

	/**
	 * 消息列表
	 */
	public static final String URL_MESSAGE_LIST =
			"/client/im/message_list.do";

	/**
	 * 患者消息列表
	 */
	public static final String URL_PATIENT_MESSAGE_LIST =
			"/client/im/patient_message_list.do";

	/**
	 * 获取聊天详情
	 */
	public static final String URL_CHAT_DETAIL =
			"/client/im/chat_detail.do";

	/**
	 * 发送消息
	 */
	public static final String URL_SEND_MESSAGE =
			"/client/im/send.do";

	/**
	 * 帮助科研页地址
	 */
	public static final String URL_HELP_RESEARCH_PAGE =
			"/project/help_research.html";

	/**
	 * 获取科研项目列表
	 */
	public static final String URL_LIST_RESEARCH =
			"/client/research/list.do";

	/**
	 * 根据医生获取项目列表
	 */
	public static final String URL_LIST_RESEARCH_PROJECT_BY_DOCTOR =
			"/client/research/getProjectListByDoctorId.do";

	/**
	 * 根据项目获取已有患者列表
	 */
	public static final String URL_LIST_EXIST_PATIENT_BY_PROJECT =
			"/client/vdoctorPatient/listExistByProject.do";

	/**
	 * 获取项目患者
	 */
	public static final String URL_GET_SINGLE_PROJECT_PATIENT =
			"/client/doctorPatient/getSingleProjectPatient.do";

	/**
	 * 移除项目患者
	 */
	public static final String URL_DELETE_PROJECT_PATIENT =
			"/client/projectPatient/delete.do";

	/**
	 * 保存项目患者
	 */
	public static final String URL_SAVE_PATIENT_AND_PROJECT_PATIENT =
			"/client/projectPatient/savePatientAndProjectPatient.do";

	/**
	 * 更新项目患者
	 */
	public static final String URL_UPDATE_PROJECT_PATIENT =
			"/client/doctorPatient/updateProjectPatient.do";

	/**
	 *  获取项目患者服务计划详情
	 */
	public static final String URL_GET_PROJECT_PLAN_DAILY =
			"/client/projectPlan/getProjectPlanDailyById.do";

	/**
	 * 保存项目服务计划
	 */
	public static final String URL_SAVE_PLAN_DAILY =
			"/client/projectPlan/savePlanDaily.do";

	/**
	 * 上传项目服务计划附件
	 */
	public static final String URL_UPLOAD_PROJECT_PLAN_ATTACHMENT =
			"/client/trade_leads_pic/uploadProjectPlanAtt.do";

	/**
	 * 上传课程附件
	 */
	public static final String URL_UPLOAD_PROJECT_COURSE_ATTACHMENT =
			"/client/trade_leads_pic/uploadProjectCourseAtt.do";

	/**
	 * 上传修改后的课程附件
	 */
	public static final String URL_UPDATE_PROJECT_COURSE_ATTACHMENT =
			"/client/trade_leads_pic/updateProjectCourseAtt.do";

	/**
	 *  获取附件列表
	 */
	public static final String URL_LIST_PROJECT_PLAN_ATTACHMENT =
			"/client/trade_leads_pic/getProjectPlanAttList.do";

	/**
	 * 删除文件
	 */
	public static final String URL_DELETE_FILE =
			"/client/trade_leads_pic/deleteFile.do";

	/**
	 * 获取课程附件列表
	 */
	public static final String URL_GET_COURSE_FILE =
			"/client/trade_leads_pic/getCourseFileByInfoId.do";


	/**
	 * 根据医生获取科研项目和医生项目列表
	 */
	public static final String URL_LIST_PROJECT_AND_RESEARCH_BY_DOCTOR =
			"/client/research/getProjectListAndResearchListByDoctorId.do";


	/**
	 * 根据ID获取科研项目
	 */
	public static final String URL_GET_RESEARCH =
			"/client/research/getResearchById.do";

	/**
	 * 科研项目评论列表
	 */
	public static final String URL_LIST_RESEARCH_COMMENT =
			"/client/research/commentList.do";

	/**
	 * 根据ID获取医生信息详情
	 */
	public static final String URL_GET_RESEARCH_DOCTOR_DETAIL =
			"/client/research/getDoctorDetailByDoctorId.do";


	/**
	 * 保存科研项目评论
	 */
	public static final String URL_SAVE_RESEARCH =
			"/client/research/save.do";

	/**
	 * 呼叫患者
	 */
	public static final String URL_CALL_DOCTOR_PATIENT =
			"/client/doctorPatient/call.do";

	/**
	 * 发起协同聊天
	 */
	public static final String URL_CHAT_TOGETHER =
			"/client/consult/chatTogether.do";

	/**
	 * 获取聊天消息列表
	 */
	public static final String URL_CHAT_LIST =
			"/client/consult/chatList.do";

	public static final String EMPTY_URL = "";

	/**
	 * 根据诊疗保存问卷推送
	 */
	public static final String URL_SAVE_QUESTION_BY_COURSE_DISEASE =
			"/client/quessionPush/saveQuessionByCourseDisease.do";

	/**
	 * 发送给用户
	 */
	public static final String URL_SEND_TO_PATIENT =
			"/client/doctorPatient/sendToPatient.do";

	/**
	 * 获取发送历史列表
	 */
	public static final String URL_LIST_SEND_HISTORY =
			"/client/doctorPatient/listSendHistoryPage.do";

	/**
	 * 根据ID获取个人患者
	 */
	public static final String URL_GET_SINGLE_DOCTOR_PATIENT =
			"/client/doctorPatient/getSingleDoctorPatient.do";

	/**
	 * 更新患者诊疗
	 */
	public static final String URL_UPDATE_PATIENT_COURSE_DISEASE =
			"/client/doctorPatient/updateCourseDisease.do";

	/**
	 * 上传课程基础信息附件
	 */
	public static final String URL_UPLOAD_COURSE =
			"/client/trade_leads_pic/uploadCourse.do";

	/**
	 * 删除课程基础信息附件
	 */
	public static final String URL_DELETE_COURSE_PIC =
			"/client/trade_leads_pic/delete.do";

	/**
	 * 创建课程基础信息
	 */
	public static final String URL_SAVE_COURSE_DISEASE =
			"/client/courseDisease/save.do";

	/**
	 * 获取课程基础信息列表
	 */
	public static final String URL_LIST_COURSE_DISEASE =
			"/client/courseDisease/list.do";

	/**
	 * 课程实体列表
	 */
	public static final String URL_LIST_COURSE_DISEASE_ENTITY =
			"/client/courseDiseaseEntity/list.do";

	/**
	 * 保存诊疗指标
	 */
	public static final String URL_SAVE_COURSE_DISEASE_ENTITY =
			"/client/courseDiseaseEntity/save.do";

	/**
	 * 修改诊疗指标
	 */
	public static final String URL_UPDATE_COURSE_DISEASE_ENTITY =
			"/client/courseDiseaseEntity/update.do";

	/**
	 * 根据ID获取个人患者
	 */
	public static final String URL_GET_SINGLE_PATIENT =
			"/client/patient/getSinglePatient.do";

	/**
	 * 根据患者ID获取没有绑定患者项目列表
	 */
	public static final String URL_GET_UNBOUND_PROJECT_BY_PATIENT =
			"/client/project/getUnBindProjectByPatientId.do";

	/**
	 * 读取项目列表
	 */
	public static final String URL_LIST_PROJECT =
			"/client/project/getListProjectV25.do";

	/**
	 * 项目服务计划总览
	 */
	public static final String URL_LIST_PROJECT_PLAN =
			"/client/project/getProjectPlanList.do";

	/**
	 * 获取最大患者计数
	 */
	public static final String URL_GET_MAX_PATIENT_SERIAL_NUMBER =
			"/client/projectPatient/getMaxPatientSerialNumber.do";

	/**
	 * 获取项目中的初诊信息
	 */
	public static final String URL_GET_PROJECT_PLAN_MAIN =
			"/client/vdoctorPatient/getProjectPlanMainByProjectId.do";

	/**
	 * 保存项目患者
	 */
	public static final String URL_SAVE_PROJECT_PATIENT =
			"/client/projectPatient/save.do";

	/**
	 * 检查是否存在任务
	 */
	public static final String URL_LIST_EXIST_QUESTION_TASK =
			"/client/quessionPush/listExistTask.do";

	/**
	 * 检查课程是否存在任务
	 */
	public static final String URL_LIST_EXIST_QUESTION_TASK_BY_COURSE =
			"/client/quessionPush/listExistTaskByCourse.do";

	/**
	 * 检查项目是否存在问卷任务
	 */
	public static final String URL_LIST_EXIST_QUESTION_BY_PROJECT =
			"/client/quessionPush/listExistByProject.do";

	/**
	 * 保存并且推送任务
	 */
	public static final String URL_SAVE_QUESTION_BY_PATIENT =
			"/client/quessionPush/saveQuessionByPatient.do";


	/**
	 * 重新推送问卷
	 */
	public static final String URL_PUSH_QUESTION_BY_PATIENT =
			"/client/quessionPush/pushQuesstionByPatientId.do";


	/**
	 * 删除问卷推送
	 */
	public static final String URL_DELETE_QUESTION_PUSH =
			"/client/quessionPush/delete.do";


	/**
	 * 帮助项目页地址
	 */
	public static final String URL_HELP_PROJECT_PAGE =
			"/project/help_project.html";

	/**
	 * 帮助列表页地址
	 */
	public static final String URL_HELP_LIST_PAGE =
			"/help/list.html";

	/**
	 * 根据id获取发起转诊详情
	 */
	public static final String URL_GET_MY_REFERRAL_DETAIL =
			"/client/referral/myReferralDetailById.do";

	/**
	 * 根据id获取患者详情
	 */
	public static final String URL_GET_MY_REFERRAL_PATIENT_DETAIL =
			"/client/referral/myReferralPatientDetailById.do";

	/**
	 * 根据id获取会诊申请详情
	 */
	public static final String URL_GET_DIAGNOSIS =
			"/client/diagnosis/getDiagnosisById.do";
	/**
	 * 根据患者获取会诊申请详情
	 */
	public static final String URL_GET_DIAGNOSIS_PATIENT =
			"/client/diagnosis/getDiagnosisPatientById.do";

	/**
	 * 根据id获取被邀诊疗医生列表
	 */
	public static final String URL_LIST_REFERRAL_DIAGNOSIS_DOCTOR =
			"/client/referral/getDiagnosisDoctorListById.do";

	/**
	 * 根据id获取被邀会诊医生列表
	 */
	public static final String URL_LIST_DIAGNOSIS_DOCTOR =
			"/client/diagnosis/getDiagnosisDoctorListById.do";

	/**
	 * 修改被邀诊疗医生预约结果
	 */
	public static final String URL_UPDATE_DIAGNOSIS_DOCTOR_BOOK =
			"/client/referral/updateDiagnosisDoctorBook.do";

	/**
	 * 获取难治病例分页列表
	 */
	public static final String URL_PAGE_INTRACTABLE_CASE =
			"/client/intractableCase/pageIntractableCase.do";

	/**
	 * 获取科室病例分页列表
	 */
	public static final String URL_LIST_DEPT_INTRACTABLE_CASE =
			"/client/intractableCase/listDeptIntractableCase.do";

	/**
	 * 获取公共病例分页列表
	 */
	public static final String URL_LIST_PUBLIC_INTRACTABLE_CASE =
			"/client/intractableCase/listPublicIntractableCase.do";

	/**
	 * 保存难治病例
	 */
	public static final String URL_SAVE_INTRACTABLE_CASE =
			"/client/intractableCase/save.do";

	/**
	 * 支付宝签名
	 */
	public static final String URL_ALIPAY_SIGN =
			"/client/alipay/sign.do";

	/**
	 * 修改会诊申请费用
	 */
	public static final String URL_UPDATE_DIAGNOSIS_PRICE =
			"/client/diagnosis/updatePrice.do";

	/**
	 * 参与会诊
	 */
	public static final String URL_ATTEND_DIAGNOSIS =
			"/client/diagnosis/attend.do";

	/**
	 * 提交难治病例
	 */
	public static final String URL_SUBMIT_INTRACTABLE_CASE =
			"/client/intractableCase/submit.do";

	/**
	 * 更新难治病例
	 */
	public static final String URL_UPDATE_INTRACTABLE_CASE =
			"/client/intractableCase/update.do";

	/**
	 * 获取难治病例详情
	 */
	public static final String URL_GET_INTRACTABLE_CASE_DETAIL =
			"/client/intractableCase/detail.do";

	/**
	 * 获取难治病例评论分页列表
	 */
	public static final String URL_PAGE_INTRACTABLE_CASE_COMMENT =
			"/client/intractableCaseComment/pageIntractableCaseComment.do";

	/**
	 * 保存难治病例评论
	 */
	public static final String URL_SAVE_INTRACTABLE_CASE_COMMENT =
			"/client/intractableCaseComment/save.do";

	/**
	 * 获取已经发布的项目分页列表
	 */
	public static final String URL_LIST_RELEASE_PROJECT =
			"/client/projectRelease/releaseProjectList.do";

	/**
	 * 根据ID获取已经发布的项目基本信息
	 */
	public static final String URL_GET_RELEASE_PROJECT =
			"/client/projectRelease/get.do";

	/**
	 * 根据ID获取项目发布者信息
	 */
	public static final String URL_GET_RELEASE_PROJECT_DOCTOR_INFO =
			"/client/projectRelease/getDoctorInfo.do";

	/**
	 * 根据ID获取发布项目详情
	 */
	public static final String URL_GET_RELEASE_PROJECT_DETAIL =
			"/client/projectRelease/getDetail.do";

	/**
	 * 发布项目
	 */
	public static final String URL_SAVE_RELEASE_PROJECT =
			"/client/projectRelease/save.do";

	/**
	 * 更新个人信息
	 */
	public static final String URL_UPDATE_SELF =
			"/client/doctorInfo/updateSelf.do";

	/**
	 * 获取发生感染病历列表
	 */
	public static final String URL_LIST_INFECTION_CASE =
			"/client/infectionCase/list.do";

	/**
	 * 根据课程获取推送问卷列表
	 */
	public static final String URL_LIST_QUESTION_BY_COURSE_DISEASE =
			"/client/courseDisease/quessionListByCourseDisease.do";

	/**
	 * 获取母本问卷列表
	 */
	public static final String URL_LIST_MASTER_QUESTION_BY_DOCTOR =
			"/client/masterQuession/listByDoctor.do";

	/**
	 * 根据ID获取课程信息
	 */
	public static final String URL_GET_COURSE_DISEASE_ENTITY =
			"/client/courseDiseaseEntity/get.do";

	/**
	 * 删除诊疗
	 */
	public static final String URL_DELETE_COURSE_DISEASE =
			"/client/courseDisease/delete.do";

	/**
	 * 删除课程
	 */
	public static final String URL_DELETE_COURSE_DISEASE_ENTITY =
			"/client/courseDiseaseEntity/delete.do";



	// 转诊相关
	/**
	 * 查询科室列表
	 */
	public static final String URL_LIST_DEPT =
			"/client/dept/deptList.do";

	/**
	 * 职称列表
	 */
	public static final String URL_LIST_PROFESSION_RANKS =
			"/client/diagnosis/professionRanksList.do";

	/**
	 * 获取字典
	 */
	public static final String URL_SHOW_DICTIONARY =
			"/client/dictionary/show.do";


	/**
	 * 查询省内医院列表
	 */
	public static final String URL_GET_HOSPITAL_BY_PROVINCE =
			"/client/hospital/getHospitalByProvince.do";

	/**
	 * 显示字典
	 */
	public static final String URL_SHOW_DICTIONARY_ITEM =
			"/client/dictionary/show.do";

	/**
	 * 保存转诊
	 */
	public static final String URL_SAVE_REFERRAL =
			"/client/referral/save.do";

	/**
	 * 保存转诊 - 个案
	 */
	public static final String URL_SAVE_REFERRAL_SINGLE_PATIENT =
			"/client/referral/saveSinglePatient.do";

	/**
	 * 修改转诊 - 个案
	 */
	public static final String URL_UPDATE_REFERRAL_SINGLE_PATIENT =
			"/client/referral/updateSinglePatient.do";

	/**
	 * 修改会诊申请 - 个案
	 */
	public static final String URL_UPDATE_DIAGNOSIS_SINGLE_PATIENT =
			"/client/diagnosis/updateSinglePatient.do";
	/**
	 * 保存会诊申请
	 */
	public static final String URL_SAVE_DIAGNOSIS =
			"/client/diagnosis/save.do";

	/**
	 * 保存会诊申请 - 个案
	 */
	public static final String URL_SAVE_DIAGNOSIS_SINGLE_PATIENT =
			"/client/diagnosis/saveSinglePatient.do";

	/**
	 * 转诊记录 接诊
	 */
	public static final String URL_LIST_RECEIVE_REFERRAL =
			"/client/referral/receiveReferralList.do";

	/**
	 * 转诊记录 发起
	 */
	public static final String URL_LIST_MY_REFERRAL =
			"/client/referral/myReferralList.do";

	/**
	 * 会诊记录 接诊
	 */
	public static final String URL_LIST_ACCEPT_DIAGNOSIS =
			"/client/diagnosis/acceptDiagnosisList.do";

	/**
	 * 会诊记录 发起
	 */
	public static final String URL_LIST_MY_DIAGNOSIS =
			"/client/diagnosis/myDiagnosisList.do";

	/**
	 * 添加诊疗/会诊医生
	 */
	public static final String URL_ADD_DIAGNOSIS_DOCTOR =
			"/client/diagnosis/addDoctor.do";

	/**
	 * 删除诊疗/会诊医生
	 */
	public static final String URL_DELETE_DIAGNOSIS_DOCTOR =
			"/client/diagnosis/deleteDiagnosisDoctor.do";

	/**
	 * 受理转诊
	 */
	public static final String URL_ACTIVATE_REFERRAL =
			"/client/referral/acciveReferral.do";

	/**
	 * 拒绝转诊
	 */
	public static final String URL_REFUSE_REFERRAL =
			"/client/referral/refuseReferral.do";

	/**
	 * 根据ID获取接诊转诊详情
	 */
	public static final String URL_GET_RECEIVE_REFERRAL_DETAIL =
			"/client/referral/receiveReferralDetailById.do";

	/**
	 * 根据ID获取接诊患者详情
	 */
	public static final String URL_GET_RECEIVE_REFERRAL_PATIENT_DETAIL =
			"/client/referral/receiveReferralPatientDetailById.do";

	// 服务器响应状态 成功
	public static final String STATUS_SUCCESS = "SUCCESS";
	// 服务器响应状态 错误
	public static final String STATUS_ERROR = "ERROR";

	// 服务器响应状态
	public static final String FLAG_TRUE = "true";

	/**
	 * 服务器URL
	 */
	public static final String SERVER_HOST = "https://s.clinic-service.example";

	// 图片服务器URL
	public static final String IMAGE_HOST = "https://img.clinic-service.example";



	// 获取版本信息
	public static final String URL_GET_VERSION =
			"/client/common/getVersion.do";

	// 手机二维码下载
	public static final String URL_MOBILE_DOWNLOAD_PREFIX =
			"/m/d.html?t=";

	// 关于页面
	public static final String URL_ABOUT_DOCTOR_PAGE =
			"/about_doctor.html";

	// 个人分享页面
	public static final String URL_SHARE_DOCTOR_PAGE =
			"/share/doctorshare.html";

	// 项目分享页面
	public static final String URL_SHARE_PROJECT_PAGE =
			"/share/projectshare.html";

	// 难治病例分享页面
	public static final String URL_SHARE_INTRACTABLE_CASE_PAGE =
			"/share/intractablecaseshare.html";

	// 添加辅助诊疗
	public static final String URL_ADD_AID_DIAGNOSIS_PAGE =
			"/app/aid_diagnosis_add.html?did=";

	// 修改辅助诊疗
	public static final String URL_EDIT_AID_DIAGNOSIS_PAGE =
			"/app/aid_diagnosis_edit.html?id=";

	// 医生协议
	public static final String URL_DOCTOR_AGREEMENT_PAGE =
			"/doctoragreement.html";

	// 帮助中心地址
	public static final String URL_HELP_CENTER_PAGE =
			"/help/list.html";

	// 问卷地址
	public static final String URL_HELP_QUESTIONNAIRE_PAGE =
			"/help/help_wenjuan.html";

	// 诊疗地址
	public static final String URL_HELP_DIAGNOSIS_PAGE =
			"/help/help_zhensuo.html";



	// 第一次登录
	public static final String URL_FIRST_LOGIN =
			"/client/user/firstlogin.do";

	// 发送验证码
	public static final String URL_SEND_VERIFICATION_CODE =
			"/client/messageAuthentication/send.do";

	// 生成验证码
	public static final String URL_CAPTCHA =
			"/client/messageAuthentication/captcha.do?captchaId=";
}
