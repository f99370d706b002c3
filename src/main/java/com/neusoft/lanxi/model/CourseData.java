package com.neusoft.lanxi.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The course list of MoreVideoActivity: each entry is one row of videos.
 */
public class CourseData extends Data {

	private List<ArrayList<LineCourseDataManyObjectData>> isBeanList;

	public List<ArrayList<LineCourseDataManyObjectData>> getIsBeanList() {
		return isBeanList;
	}

	public void setIsBeanList(List<ArrayList<LineCourseDataManyObjectData>> isBeanList) {
		this.isBeanList = isBeanList;
	}
}
