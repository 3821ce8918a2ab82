/*
 * Wraps a single HealthFileDCPicBean taken from a response.
 */
package com.fenvorio.neurology.bean;

/**
 * 用于解析病例描述列中返回的图片JSON对象
 */
public class HealthFileDCPicUploadBean extends BaseBean {

	private static final long serialVersionUID = -5254703871821598374L;
	
	/**
	 * Created eagerly so getPicBean is non-null on a new instance; setPicBean can still replace it
	 * with null.
	 */
	private HealthFileDCPicBean picBean = new HealthFileDCPicBean();//病例描述图片

	public HealthFileDCPicBean getPicBean() {
		return picBean;
	}

	public void setPicBean(HealthFileDCPicBean picBean) {
		this.picBean = picBean;
	}

}
