/*
 * Wraps a list of SysAlbumPicBean items; the field is null until setAlbumPicList stores the
 * caller's list reference as given.
 */
package com.fenvorio.neurology.bean;

import java.util.List;

/**
 * 系统相册图片列表
 */
public class SysAlbumPicListBean extends BaseBean {

	private static final long serialVersionUID = -5068700397930228114L;
	
	private List<SysAlbumPicBean> albumPicList;

	public List<SysAlbumPicBean> getAlbumPicList() {
		return albumPicList;
	}

	public void setAlbumPicList(List<SysAlbumPicBean> albumPicList) {
		this.albumPicList = albumPicList;
	}
	
}
