/*
 * Holds one selectable item with an id, a display name, a parameter name and a checked state; the
 * id accessors override the inherited ones and keep the value in this class's own field.
 */
package com.fenvorio.neurology.bean;

public class EntityBean extends BaseBean {

	private static final long serialVersionUID = -2415341396427524615L;

	private String id;
	private String name;
	private String paramName;
	/**
	 * Explicitly starts unchecked; setCheck changes it with no other side effect.
	 */
	private boolean check = false;

	public String getParamName() {
		return paramName;
	}
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}
	@Override
	public String getId() {
		return id;
	}
	@Override
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public boolean isCheck() {
		return check;
	}
	public void setCheck(boolean check) {
		this.check = check;
	}
	
}
