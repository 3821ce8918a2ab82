/*
 * Holds one image being handled: a name, a suffix, a file path and the decoded Bitmap, each with a
 * plain accessor pair.
 */
package com.fenvorio.neurology.bean;

import android.graphics.Bitmap;

public class ImageHandleBean extends BaseBean{
	
	private static final long serialVersionUID = -9176029089737387994L;
	/**
	 * Name and suffix are separate fields; nothing here joins them into a file name or keeps them
	 * in step with picturePath.
	 */
	private String picname;
	private String picsuf;
	private Bitmap bitmap;
	private String picturePath;
	public String getPicturePath() {
		return picturePath;
	}
	public void setPicturePath(String picturePath) {
		this.picturePath = picturePath;
	}
	public String getPicname() {
		return picname;
	}
	public void setPicname(String picname) {
		this.picname = picname;
	}
	public String getPicsuf() {
		return picsuf;
	}
	public void setPicsuf(String picsuf) {
		this.picsuf = picsuf;
	}
	public Bitmap getBitmap() {
		return bitmap;
	}
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	

}
