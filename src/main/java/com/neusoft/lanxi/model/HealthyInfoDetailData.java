/*
 * Wraps a detail result: isBean holds one HealthyInfoDetailManyObjectData and isCoBeanList an
 * ArrayList of AppraiseContentData. Either is null when it was never set or was absent from the
 * data.
 */
package com.neusoft.lanxi.model;

import java.util.ArrayList;

public class HealthyInfoDetailData extends Data {

    /**
     * 详细栏目内容
     */
    private HealthyInfoDetailManyObjectData isBean;

    /**
     * 推荐的内容列表
     */
    private ArrayList<AppraiseContentData> isCoBeanList;

    public HealthyInfoDetailManyObjectData getIsBean() {
        return isBean;
    }

    public void setIsBean(HealthyInfoDetailManyObjectData isBean) {
        this.isBean = isBean;
    }

    public ArrayList<AppraiseContentData> getIsCoBeanList() {
        return isCoBeanList;
    }

    public void setIsCoBeanList(ArrayList<AppraiseContentData> isCoBeanList) {
        this.isCoBeanList = isCoBeanList;
    }

}
