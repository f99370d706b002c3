/*
 * Holds family data from a response: member as rows of strings, list as FamilyInforData entries,
 * and a flag for showing oneself.
 */
package com.neusoft.lanxi.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class FamilyListData extends Data {

	/**
	 * Each inner list is one row of strings; both levels may be null or of any length, since
	 * nothing here checks them.
	 */
	@JSONField(name = "member")
	private List<List<String>> member;
	private List<FamilyInforData> list;
	private boolean isShowMyself;

	public boolean isShowMyself() {
		return isShowMyself;
	}

	public void setIsShowMyself(boolean isShowMyself) {
		this.isShowMyself = isShowMyself;
	}

	public List<List<String>> getMember() {
		return member;
	}

	public void setMember(List<List<String>> member) {
		this.member = member;
	}

	public List<FamilyInforData> getList() {
		return list;
	}

	public void setList(List<FamilyInforData> list) {
		this.list = list;
	}

}
