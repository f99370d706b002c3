/*
 * One page of an information list: isBeanList holds that page's items, and pageCount lets the
 * caller decide whether more pages remain. Being an int, pageCount reads 0 when absent.
 */
package com.neusoft.lanxi.model;

import java.util.ArrayList;

public class HealthyInfomationData extends Data {

    /**
     * 总页数
     */
    private int pageCount;

    /**
     * 健康资讯列表信息
     */
    private ArrayList<HealthyInforMoreObjectData> isBeanList;

    public ArrayList<HealthyInforMoreObjectData> getIsBeanList() {
        return isBeanList;
    }

    public void setIsBeanList(ArrayList<HealthyInforMoreObjectData> isBeanList) {
        this.isBeanList = isBeanList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

}
