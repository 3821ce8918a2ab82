/*
 * Plain data holder for an album directory entry with an id, a name, a first-picture path and a
 * count, each read and written through accessors that do no checking.
 */
package com.fenvorio.neurology.bean;

public class SysAlbumBean extends BaseBean {
	private static final long serialVersionUID = 8900526939757384787L;
	
	private String dirId;
	private String dirName;
	private String firstPicPath;
	/**
	 * Stays 0 until setAlbumCount is called; nothing here ties it to the size of any list.
	 */
	private int albumCount;
	
	public String getDirId() {
		return dirId;
	}
	public void setDirId(String dirId) {
		this.dirId = dirId;
	}
	public String getDirName() {
		return dirName;
	}
	public void setDirName(String dirName) {
		this.dirName = dirName;
	}
	public String getFirstPicPath() {
		return firstPicPath;
	}
	public void setFirstPicPath(String firstPicPath) {
		this.firstPicPath = firstPicPath;
	}

	public int getAlbumCount() {
		return albumCount;
	}
	public void setAlbumCount(int albumCount) {
		this.albumCount = albumCount;
	}

	
}
