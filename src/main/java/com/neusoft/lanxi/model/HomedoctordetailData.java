/*
 * Pairs an ArrayList of CourseDetailData in onList with a single HealthyManagerListData in isBean.
 * The two are set independently, and either may be null.
 */
package com.neusoft.lanxi.model;

import java.util.ArrayList;

public class HomedoctordetailData extends Data{
    private ArrayList<CourseDetailData> onList;

    public ArrayList<CourseDetailData> getOnList() {
        return onList;
    }

    public void setOnList(ArrayList<CourseDetailData> onList) {
        this.onList = onList;
    }

    private HealthyManagerListData isBean;

    public HealthyManagerListData getIsBean() {
        return isBean;
    }

    public void setIsBean(HealthyManagerListData isBean) {
        this.isBean = isBean;
    }
}
