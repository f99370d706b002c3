/*
 * Detail result for one course: isBean holds the CourseDetailData, isCoBeanList the
 * AppraiseContentData list, and albumList the SpecialData entries, with albumFlag alongside. Each
 * list stays null until set.
 */
package com.neusoft.lanxi.model;

import java.util.ArrayList;

public class LineCourseDetailData extends Data {

	/**
	 * 详细直播课程
	 */
	private CourseDetailData isBean;

	/**
	 * 推荐的内容列表
	 */
	private ArrayList<AppraiseContentData> isCoBeanList;
	
	/**
	 * 专辑的列表
	 */
	private ArrayList<SpecialData> albumList;

	public CourseDetailData getIsBean() {
		return isBean;
	}

	public void setIsBean(CourseDetailData isBean) {
		this.isBean = isBean;
	}

	public ArrayList<AppraiseContentData> getIsCoBeanList() {
		return isCoBeanList;
	}

	public void setIsCoBeanList(ArrayList<AppraiseContentData> isCoBeanList) {
		this.isCoBeanList = isCoBeanList;
	}
	
	/**
	 * 0：有专辑 1：无专辑
	 */
	private int albumFlag;

	/**
	 * Because albumFlag is an int, an unset value reads as 0, which selects the has-album case
	 * even when albumList is null.
	 */
	public int getAlbumFlag() {
		return albumFlag;
	}

	public void setAlbumFlag(int albumFlag) {
		this.albumFlag = albumFlag;
	}

	public ArrayList<SpecialData> getAlbumList() {
		return albumList;
	}

	public void setAlbumList(ArrayList<SpecialData> albumList) {
		this.albumList = albumList;
	}

	
	
}
