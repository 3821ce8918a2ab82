/*
 * Wraps a paged list of service entries: records and total as Strings, plus a list of
 * ServiceImageBean. The constructor allocates an empty list, so getServicelist returns non-null
 * unless setServicelist(null) is called.
 */
package com.fenvorio.neurology.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供接口返回信息封装查询分页
 */
public class ServiceBeanList extends BaseBean {
    private static final long serialVersionUID = 6278940116344295398L;
    private String records, total;
    /**
     * The element type is ServiceImageBean, not ServiceBean.
     */
    private List<ServiceImageBean> servicelist;

    public ServiceBeanList() {
        servicelist = new ArrayList<ServiceImageBean>();
    }

    public List<ServiceImageBean> getServicelist() {
        return servicelist;
    }

    public void setServicelist(List<ServiceImageBean> servicelist) {
        this.servicelist = servicelist;
    }

    public String getRecords() {
        return records;
    }

    public void setRecords(String records) {
        this.records = records;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

}
