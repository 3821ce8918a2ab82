/*
 * Carries one news item as text properties on top of BaseBean. Every getter returns its stored
 * field and every setter overwrites it, with no validation, trimming or conversion, so unset
 * fields read back as null.
 */
package com.fenvorio.neurology.bean;

/**
 * 新闻（摘要在 BaseBean 的 content 中）
 */
public class NewsBean extends BaseBean {

	/**
	 * Java serialization compares this value when reading an instance back, so changing it makes
	 * previously serialized NewsBean data unreadable.
	 */
	private static final long serialVersionUID = 2191575365069103949L;

	private String newsTitle;
	private String author;
	private String imgUrl;
	private String createDate;
	private String singleUrl;
	/**
	 * pdfUrl, videoImgUrl and videoUrl are independent links; nothing here requires one to be set
	 * when another is.
	 */
	private String pdfUrl;
	private String videoImgUrl;
	private String videoUrl;
	/**
	 * createDate and viewNum are raw strings, not a date or a number, so sorting, counting or
	 * formatting them needs an explicit parse by the caller.
	 */
	private String viewNum;
	private String typeId;
	private String newsId;

	public String getNewsTitle() {
		return newsTitle;
	}

	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getSingleUrl() {
		return singleUrl;
	}

	public void setSingleUrl(String singleUrl) {
		this.singleUrl = singleUrl;
	}

	public String getPdfUrl() {
		return pdfUrl;
	}

	public void setPdfUrl(String pdfUrl) {
		this.pdfUrl = pdfUrl;
	}

	public String getVideoImgUrl() {
		return videoImgUrl;
	}

	public void setVideoImgUrl(String videoImgUrl) {
		this.videoImgUrl = videoImgUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getViewNum() {
		return viewNum;
	}

	public void setViewNum(String viewNum) {
		this.viewNum = viewNum;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

}
