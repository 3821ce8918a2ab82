/*
 * Holds one picture's path and name plus a selection flag, all as plain fields behind getters and
 * setters with no validation.
 */
package com.fenvorio.neurology.bean;

/**
 * 系统相册图片信息bean
 */
public class SysAlbumPicBean extends BaseBean {

	private static final long serialVersionUID = -2811287195435819244L;

	private String picPath;		// 图片路径
	private String picName;		// 图片名称
	/**
	 * A primitive boolean, so a new bean starts unselected; the accessors keep the checkd
	 * spelling.
	 */
	private boolean checkd;		// 是否被选中
	
	public String getPicPath() {
		return picPath;
	}
	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}
	public String getPicName() {
		return picName;
	}
	public void setPicName(String picName) {
		this.picName = picName;
	}
	public boolean isCheckd() {
		return checkd;
	}
	public void setCheckd(boolean checkd) {
		this.checkd = checkd;
	}
	
}
