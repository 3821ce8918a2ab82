/*
 * Common base for the beans, with an id plus success and content strings; it implements
 * Serializable, so every subclass is serializable too.
 */
package com.fenvorio.neurology.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
	/**
	 * Fixed serialization version; changing it breaks reading instances serialized with the old
	 * value.
	 */
	private static final long serialVersionUID = 6669694596165446606L;
	private String id;
	private String success;// 标识是否成功
	private String content;// 成功返回的内容或者失败的原因

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}


	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
