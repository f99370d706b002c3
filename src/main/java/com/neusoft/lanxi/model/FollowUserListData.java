/*
 * Carries two lists of FollowUserData, bean and followerList, each null until its setter is
 * called, and each getter returns the stored list itself.
 */
package com.neusoft.lanxi.model;

import java.util.List;

/**
 * 绑定的用户列表
 * 
 */
public class FollowUserListData extends Data {

	private List<FollowUserData> bean;
	private List<FollowUserData> followerList;

	public List<FollowUserData> getBean() {
		return bean;
	}

	public void setBean(List<FollowUserData> bean) {
		this.bean = bean;
	}

	public List<FollowUserData> getFollowerList() {
		return followerList;
	}

	public void setFollowerList(List<FollowUserData> followerList) {
		this.followerList = followerList;
	}

}
