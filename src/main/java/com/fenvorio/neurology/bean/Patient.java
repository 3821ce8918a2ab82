/*
 * Holds one patient's profile, hospital stay, project enrollment and attending doctor details as
 * mostly string properties over BaseBean, plus three boolean markers and a list of
 * ReqPatientSelect entries. Every accessor reads or replaces a single field, with no validation,
 * conversion or cross-field update. The dictionary list starts as an empty ArrayList, so entries
 * can be added to it right away; the other fields start as null or false until they are set.
 */
package com.fenvorio.neurology.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者
 */
public class Patient extends BaseBean {

	/**
	 * Java serialization compares this value when reading a Patient back; altering it makes
	 * instances serialized earlier fail to load.
	 */
	private static final long serialVersionUID = -397166456149109409L;

	/**
	 * patientId, userId, projectPatientId and doctorId are independent identifiers; setting one
	 * never changes another.
	 */
	private String patientId;
	private String patientName;
	/**
	 * tags and tagIds are kept as two separate strings; nothing here splits them or keeps their
	 * entries aligned, so updating one leaves the other unchanged.
	 */
	private String tags;
	private String tagIds;
	/**
	 * age and birthday are stored separately and neither is computed from the other, so both have
	 * to be set for them to agree.
	 */
	private String age;
	private String sex;
	/**
	 * cellphone and fixedCellPhone are free text with no format check.
	 */
	private String cellphone;
	private String fixedCellPhone;
	private String userId;
	/**
	 * blockFlag, doctorFlag, transferFlag and flag are string flags, so tests on them are string
	 * comparisons and an unset flag reads as null rather than false.
	 */
	private String blockFlag;
	private String doctorFlag;
	private String transferFlag;
	private String transferId;
	private String flag;
	/**
	 * picUrl and localPic are two distinct image references; this class never falls back from one
	 * to the other.
	 */
	private String picUrl;
	private String localPic;
	private String address;
	private String birthday;
	private String consultTime;
	private String certificateCode;
	private String contactPerson;
	private String otherInfo;
	private String complication;
	private String goodEntityName;
	/**
	 * goodEntityName and goodEntityIds follow the same split into names and ids as tags and
	 * tagIds, and they are likewise not kept in sync.
	 */
	private String goodEntityIds;
	/**
	 * Hospital stay fields are raw text. hospitalDay is not derived from the start and end dates,
	 * and hospitalEndDateStr is a separate field that no setter fills from hospitalEndDate.
	 */
	private String hospitalStartDate;
	private String hospitalEndDate;
	private String hospitalEndDateStr;
	private String hospitalDay;
	private String sickNum;
	private String bedNum;
	/**
	 * outHospitalDiagnostic and diagnosticLevel are separate text fields, with no link enforced
	 * between them.
	 */
	private String outHospitalDiagnostic;
	private String diagnosticLevel;
	/**
	 * communityDoctor and communityHospital hold text only; no ids for them are kept.
	 */
	private String communityDoctor;
	private String communityHospital;
	private String clinicNum;
	/**
	 * degree, nation and occupation each keep a display text and an id side by side; setting the
	 * id does not look up or overwrite the text.
	 */
	private String degree;
	private String degreeId;
	private String nation;
	private String nationId;
	private String occupation;
	private String occupationId;
	/**
	 * marriageId has no matching display-text field in this class.
	 */
	private String marriageId;
	private String province;
	private String city;
	private String idCardNum;
	/**
	 * height, weight and temperature are strings with no unit or range handling, so numeric use
	 * needs an explicit parse, which can fail on empty or non-numeric text.
	 */
	private String height;
	private String weight;
	private String temperature;
	private String nameAbc;
	/**
	 * caseRandom, groupNumber and patientNumber are plain strings, with no format enforced here.
	 */
	private String caseRandom;
	private String groupNumber;
	private String patientNumber;
	/**
	 * projectPlanMainName, projectPlanMainId and havePlanFlag are set independently; nothing here
	 * ties the flag to whether a plan id is present.
	 */
	private String projectPlanMainName;
	private String projectPlanMainId;
	private String projectPatientId;
	private String havePlanFlag;
	/**
	 * joinProjectDateStr is text; no date object backs it in this class.
	 */
	private String joinProjectDateStr;
	private String doctorId;
	private String doctorName;
	private String baseIllness;
	private String diagnose;
	/**
	 * The boolean fields default to false on construction, so an unset marker reads as false
	 * rather than null.
	 */
	private boolean selected;
	private boolean sendMessageFlag;
	/**
	 * The field, isAuthorizePatiengFlag and setAuthorizePatiengFlag all share this spelling. Bean
	 * introspection takes the property name from the accessors, so renaming only the field leaves
	 * the property unchanged, while renaming the accessors changes it.
	 */
	private boolean authorizePatiengFlag;
	/**
	 * Initialized when the object is built, so getDictionaryList returns a usable empty list for a
	 * new Patient instead of null.
	 */
	private List<ReqPatientSelect> dictionaryList = new ArrayList<ReqPatientSelect>();

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getTagIds() {
		return tagIds;
	}

	public void setTagIds(String tagIds) {
		this.tagIds = tagIds;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getFixedCellPhone() {
		return fixedCellPhone;
	}

	public void setFixedCellPhone(String fixedCellPhone) {
		this.fixedCellPhone = fixedCellPhone;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getBlockFlag() {
		return blockFlag;
	}

	public void setBlockFlag(String blockFlag) {
		this.blockFlag = blockFlag;
	}

	public String getDoctorFlag() {
		return doctorFlag;
	}

	public void setDoctorFlag(String doctorFlag) {
		this.doctorFlag = doctorFlag;
	}

	public String getTransferFlag() {
		return transferFlag;
	}

	public void setTransferFlag(String transferFlag) {
		this.transferFlag = transferFlag;
	}

	public String getTransferId() {
		return transferId;
	}

	public void setTransferId(String transferId) {
		this.transferId = transferId;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getLocalPic() {
		return localPic;
	}

	public void setLocalPic(String localPic) {
		this.localPic = localPic;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getConsultTime() {
		return consultTime;
	}

	public void setConsultTime(String consultTime) {
		this.consultTime = consultTime;
	}

	public String getCertificateCode() {
		return certificateCode;
	}

	public void setCertificateCode(String certificateCode) {
		this.certificateCode = certificateCode;
	}

	public String getContactPerson() {
		return contactPerson;
	}

	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}

	public String getOtherInfo() {
		return otherInfo;
	}

	public void setOtherInfo(String otherInfo) {
		this.otherInfo = otherInfo;
	}

	public String getComplication() {
		return complication;
	}

	public void setComplication(String complication) {
		this.complication = complication;
	}

	public String getGoodEntityName() {
		return goodEntityName;
	}

	public void setGoodEntityName(String goodEntityName) {
		this.goodEntityName = goodEntityName;
	}

	public String getGoodEntityIds() {
		return goodEntityIds;
	}

	public void setGoodEntityIds(String goodEntityIds) {
		this.goodEntityIds = goodEntityIds;
	}

	public String getHospitalStartDate() {
		return hospitalStartDate;
	}

	public void setHospitalStartDate(String hospitalStartDate) {
		this.hospitalStartDate = hospitalStartDate;
	}

	public String getHospitalEndDate() {
		return hospitalEndDate;
	}

	public void setHospitalEndDate(String hospitalEndDate) {
		this.hospitalEndDate = hospitalEndDate;
	}

	public String getHospitalEndDateStr() {
		return hospitalEndDateStr;
	}

	public void setHospitalEndDateStr(String hospitalEndDateStr) {
		this.hospitalEndDateStr = hospitalEndDateStr;
	}

	public String getHospitalDay() {
		return hospitalDay;
	}

	public void setHospitalDay(String hospitalDay) {
		this.hospitalDay = hospitalDay;
	}

	public String getSickNum() {
		return sickNum;
	}

	public void setSickNum(String sickNum) {
		this.sickNum = sickNum;
	}

	public String getBedNum() {
		return bedNum;
	}

	public void setBedNum(String bedNum) {
		this.bedNum = bedNum;
	}

	public String getOutHospitalDiagnostic() {
		return outHospitalDiagnostic;
	}

	public void setOutHospitalDiagnostic(String outHospitalDiagnostic) {
		this.outHospitalDiagnostic = outHospitalDiagnostic;
	}

	public String getDiagnosticLevel() {
		return diagnosticLevel;
	}

	public void setDiagnosticLevel(String diagnosticLevel) {
		this.diagnosticLevel = diagnosticLevel;
	}

	public String getCommunityDoctor() {
		return communityDoctor;
	}

	public void setCommunityDoctor(String communityDoctor) {
		this.communityDoctor = communityDoctor;
	}

	public String getCommunityHospital() {
		return communityHospital;
	}

	public void setCommunityHospital(String communityHospital) {
		this.communityHospital = communityHospital;
	}

	public String getClinicNum() {
		return clinicNum;
	}

	public void setClinicNum(String clinicNum) {
		this.clinicNum = clinicNum;
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public String getDegreeId() {
		return degreeId;
	}

	public void setDegreeId(String degreeId) {
		this.degreeId = degreeId;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getNationId() {
		return nationId;
	}

	public void setNationId(String nationId) {
		this.nationId = nationId;
	}

	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public String getOccupationId() {
		return occupationId;
	}

	public void setOccupationId(String occupationId) {
		this.occupationId = occupationId;
	}

	public String getMarriageId() {
		return marriageId;
	}

	public void setMarriageId(String marriageId) {
		this.marriageId = marriageId;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getIdCardNum() {
		return idCardNum;
	}

	public void setIdCardNum(String idCardNum) {
		this.idCardNum = idCardNum;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getNameAbc() {
		return nameAbc;
	}

	public void setNameAbc(String nameAbc) {
		this.nameAbc = nameAbc;
	}

	public String getCaseRandom() {
		return caseRandom;
	}

	public void setCaseRandom(String caseRandom) {
		this.caseRandom = caseRandom;
	}

	public String getGroupNumber() {
		return groupNumber;
	}

	public void setGroupNumber(String groupNumber) {
		this.groupNumber = groupNumber;
	}

	public String getPatientNumber() {
		return patientNumber;
	}

	public void setPatientNumber(String patientNumber) {
		this.patientNumber = patientNumber;
	}

	public String getProjectPlanMainName() {
		return projectPlanMainName;
	}

	public void setProjectPlanMainName(String projectPlanMainName) {
		this.projectPlanMainName = projectPlanMainName;
	}

	public String getProjectPlanMainId() {
		return projectPlanMainId;
	}

	public void setProjectPlanMainId(String projectPlanMainId) {
		this.projectPlanMainId = projectPlanMainId;
	}

	public String getProjectPatientId() {
		return projectPatientId;
	}

	public void setProjectPatientId(String projectPatientId) {
		this.projectPatientId = projectPatientId;
	}

	public String getHavePlanFlag() {
		return havePlanFlag;
	}

	public void setHavePlanFlag(String havePlanFlag) {
		this.havePlanFlag = havePlanFlag;
	}

	public String getJoinProjectDateStr() {
		return joinProjectDateStr;
	}

	public void setJoinProjectDateStr(String joinProjectDateStr) {
		this.joinProjectDateStr = joinProjectDateStr;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getBaseIllness() {
		return baseIllness;
	}

	public void setBaseIllness(String baseIllness) {
		this.baseIllness = baseIllness;
	}

	public String getDiagnose() {
		return diagnose;
	}

	public void setDiagnose(String diagnose) {
		this.diagnose = diagnose;
	}

	/**
	 * Boolean getters use the "is" prefix, so bean introspection exposes these as properties named
	 * selected, sendMessageFlag and authorizePatiengFlag.
	 */
	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSendMessageFlag() {
		return sendMessageFlag;
	}

	public void setSendMessageFlag(boolean sendMessageFlag) {
		this.sendMessageFlag = sendMessageFlag;
	}

	public boolean isAuthorizePatiengFlag() {
		return authorizePatiengFlag;
	}

	public void setAuthorizePatiengFlag(boolean authorizePatiengFlag) {
		this.authorizePatiengFlag = authorizePatiengFlag;
	}

	/**
	 * Returns the stored list itself, not a copy, so callers that add or remove entries change
	 * this Patient's list.
	 */
	public List<ReqPatientSelect> getDictionaryList() {
		return dictionaryList;
	}

	/**
	 * Replaces the list reference with the argument as given; passing null undoes the initial
	 * empty list, and later getDictionaryList calls return null.
	 */
	public void setDictionaryList(List<ReqPatientSelect> dictionaryList) {
		this.dictionaryList = dictionaryList;
	}

}
