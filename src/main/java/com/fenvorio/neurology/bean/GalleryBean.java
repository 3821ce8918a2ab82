/*
 * Pairs a list of images with the index of the one currently shown.
 */
package com.fenvorio.neurology.bean;

import java.util.List;

public class GalleryBean extends BaseBean {
	
	private static final long serialVersionUID = 696592199057451709L;
	
	/**
	 * Defaults to 0 and is never checked against imgList, so an index past the end is stored as
	 * given.
	 */
	private int currentItemIndex;
	/**
	 * Null until setImgList; elements are typed only as BaseBean.
	 */
	private List<BaseBean> imgList;
	
	public int getCurrentItemIndex() {
		return currentItemIndex;
	}
	public void setCurrentItemIndex(int currentItemIndex) {
		this.currentItemIndex = currentItemIndex;
	}
	public List<BaseBean> getImgList() {
		return imgList;
	}
	public void setImgList(List<BaseBean> imgList) {
		this.imgList = imgList;
	}

	
}
