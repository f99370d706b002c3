/*
 * Holds one item for a home page row: a name, value, time, color and comparison text, a show flag,
 * the member it belongs to, plus ihbVal, rate and sleep color and name strings.
 */
package com.neusoft.lanxi.model;

/**
 * 首页中，存储数据的对象
 * 
 */
public class FirstPageData extends Data {

	private String bloodName;
	/**
	 * The value is kept as a String, so any numeric check must parse it first; null means it was
	 * never set.
	 */
	private String data;
	private String time;
	private String color;
	private String compare;
	/**
	 * showItem is a primitive boolean, so a new instance reports false until setShowItem(true) is
	 * called.
	 */
	private boolean showItem;
	/**
	 * memberData starts null, so callers must check it before reading the member's fields.
	 */
	private MemberData memberData;
	private String ihbVal;
	private String rate;
	private String sleepcolor;
	private String sleepname;

	public String getSleepname() {
		return sleepname;
	}

	public void setSleepname(String sleepname) {
		this.sleepname = sleepname;
	}

	public String getSleepcolor() {
		return sleepcolor;
	}

	public void setSleepcolor(String sleepcolor) {
		this.sleepcolor = sleepcolor;
	}

	public String getIhbVal() {
		return ihbVal;
	}

	public void setIhbVal(String ihbVal) {
		this.ihbVal = ihbVal;
	}

	public MemberData getMemberData() {
		return memberData;
	}

	public void setMemberData(MemberData memberData) {
		this.memberData = memberData;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	/**
	 * 是否显示该项
	 */
	public boolean isShowItem() {
		return showItem;
	}

	public void setShowItem(boolean showItem) {
		this.showItem = showItem;
	}

	/**
	 * 部位血压的名字
	 */
	public String getBloodName() {
		return bloodName;
	}

	public void setBloodName(String bloodName) {
		this.bloodName = bloodName;
	}

	/**
	 * 数据
	 */
	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	/**
	 * 测量的时间
	 */
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * 当前项颜色
	 */
	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getCompare() {
		return compare;
	}

	public void setCompare(String compare) {
		this.compare = compare;
	}

}
