/*
 * Describes one record picture: original and thumbnail references, an id, a remark, an in-memory
 * bitmap and whether a delete marker is shown. Each field is independent; setting the bitmap does
 * not touch the image references, and setting those does not touch the bitmap.
 */
package com.fenvorio.neurology.bean;

import android.graphics.Bitmap;

/**
 * 病历数据描述
 */
public class HealthFileDCPicBean extends BaseBean {

	private static final long serialVersionUID = 3139691051667010967L;
	
	/**
	 * Starts false, so a fresh picture reports no delete marker until setShowDelete(true).
	 */
	private boolean showDelete;// 是否显示删除标记
	private String bigImage;// 原图
	private String smallImage;// 缩略图
	private String picId;
	private String remark;// 描述
	/**
	 * Holds a decoded image in memory, separate from bigImage and smallImage; null until set.
	 */
	private Bitmap bitmap;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getPicId() {
		return picId;
	}
	public void setPicId(String picId) {
		this.picId = picId;
	}
	public boolean isShowDelete() {
		return showDelete;
	}
	public void setShowDelete(boolean showDelete) {
		this.showDelete = showDelete;
	}
	public String getBigImage() {
		return bigImage;
	}
	public void setBigImage(String bigImage) {
		this.bigImage = bigImage;
	}
	public String getSmallImage() {
		return smallImage;
	}
	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}

	
}
