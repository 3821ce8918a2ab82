package com.fenvorio.neurology.bean;

/**
 * 开放课题申请结果
 */
public class OpenClassApplyBean extends BaseBean {

	private static final long serialVersionUID = -2310006635629486879L;


}
