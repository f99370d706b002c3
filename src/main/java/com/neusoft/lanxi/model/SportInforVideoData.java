/*
 * Wraps a list of SportInforData course items; the setter keeps the given list reference and the
 * getter returns it, null until set.
 */
package com.neusoft.lanxi.model;

import java.util.List;

public class SportInforVideoData  extends  Data{

    private List<SportInforData> courseList;

    public List<SportInforData> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<SportInforData> courseList) {
        this.courseList = courseList;
    }


}
