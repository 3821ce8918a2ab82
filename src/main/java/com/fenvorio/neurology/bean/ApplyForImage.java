/*
 * Describes one picture by id, with separate links to a small and a large rendition.
 */
package com.fenvorio.neurology.bean;

public class ApplyForImage extends BaseBean {
	private static final long serialVersionUID = 4013590777212085962L;
	private String smallImage;//小图连接
	private String bigImage;//大图连接
	/**
	 * Any of the three strings may be null, since no constructor or setter requires a value.
	 */
	private String picId;//图片id
	public String getSmallImage() {
		return smallImage;
	}
	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}
	public String getPicId() {
		return picId;
	}
	public void setPicId(String picId) {
		this.picId = picId;
	}
	public String getBigImage() {
		return bigImage;
	}
	public void setBigImage(String bigImage) {
		this.bigImage = bigImage;
	}

}
