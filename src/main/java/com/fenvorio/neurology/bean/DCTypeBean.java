/*
 * Holds one selectable type entry, made of a name and a checked flag. The flag starts false, so a
 * new instance reads as unselected until setChecked(true) is called.
 */
package com.fenvorio.neurology.bean;

public class DCTypeBean extends BaseBean {
	private static final long serialVersionUID = -4091590984224502873L;
	private String typeName;
	private boolean checked = false;

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
