/*
 * One selectable option: a name plus a boolean flag that starts false, both stored as given.
 */
package com.fenvorio.neurology.bean;

/**
 * 选择传递信息
 */
public class ReqPatientSelect extends BaseBean {
    private static final long serialVersionUID = -5894635393710999057L;
    private String name;
    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
