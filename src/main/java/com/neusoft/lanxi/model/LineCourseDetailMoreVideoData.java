/*
 * Holds the related-video result as an ArrayList of CourseDetailData in isBeanList, which is null
 * until set.
 */
package com.neusoft.lanxi.model;

import java.util.ArrayList;

/**
 * LineCourseDetailMoreVideoActivity获取相关视频返回的json数据
 */
public class LineCourseDetailMoreVideoData extends Data {
	
	/**
	 * 推荐的内容列表
	 */
	private ArrayList<CourseDetailData> isBeanList;

	public ArrayList<CourseDetailData> getIsBeanList() {
		return isBeanList;
	}

	public void setIsBeanList(ArrayList<CourseDetailData> isBeanList) {
		this.isBeanList = isBeanList;
	}

}
