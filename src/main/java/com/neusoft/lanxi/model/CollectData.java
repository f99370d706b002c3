/*
 * Carries one saved item's details as plain strings: identifiers, type, title, abstract, thumbnail
 * link, counts, album info, place and times. Every field is a String with a matching getter and
 * setter, none of them validated, so any field never set reads null.
 */
package com.neusoft.lanxi.model;

/**
 * 收藏Data类
 */
public class CollectData extends Data {

	private String infomationId;

	/**
	 * A count held as text, so callers must parse it before any arithmetic, and it is null if
	 * never set.
	 */
	private String watchCnt;

	/**
	 * A String here, whereas CourseDetailData keeps informationType as an int, so values moving
	 * between the two classes need conversion.
	 */
	private String infomationType;

	private String thumbanailUrl;

	private String infomationTitle;

	private String insTime;

	/**
	 * Also text, like the other counts here (watchCnt, praiseCnt, aleumCnt).
	 */
	private String favoriteCount;

	private String remarks;

	private String infomationAbstract;

	private String playType;

	private String aleumName;

	private String aleumCnt;

	private String praiseCnt;

	private String place;

	/**
	 * Stored separately from insTime, and nothing links the two values.
	 */
	private String time;

	public String getPlayType() {
		return playType;
	}

	public void setPlayType(String playType) {
		this.playType = playType;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getFavoriteCount() {
		return favoriteCount;
	}

	public void setFavoriteCount(String favoriteCount) {
		this.favoriteCount = favoriteCount;
	}

	public String getInsTime() {
		return insTime;
	}

	public void setInsTime(String insTime) {
		this.insTime = insTime;
	}

	public String getInfomationId() {
		return infomationId;
	}

	public void setInfomationId(String infomationId) {
		this.infomationId = infomationId;
	}

	public String getInfomationType() {
		return infomationType;
	}

	public void setInfomationType(String infomationType) {
		this.infomationType = infomationType;
	}

	public String getInfomationTitle() {
		return infomationTitle;
	}

	public void setInfomationTitle(String infomationTitle) {
		this.infomationTitle = infomationTitle;
	}

	public String getThumbanailUrl() {
		return thumbanailUrl;
	}

	public void setThumbanailUrl(String thumbanailUrl) {
		this.thumbanailUrl = thumbanailUrl;
	}

	public String getInfomationAbstract() {
		return infomationAbstract;
	}

	public void setInfomationAbstract(String infomationAbstract) {
		this.infomationAbstract = infomationAbstract;
	}

	public String getWatchCnt() {
		return watchCnt;
	}

	public void setWatchCnt(String watchCnt) {
		this.watchCnt = watchCnt;
	}

	public String getPraiseCnt() {
		return praiseCnt;
	}

	public void setPraiseCnt(String praiseCnt) {
		this.praiseCnt = praiseCnt;
	}

	public String getAleumName() {
		return aleumName;
	}

	public void setAleumName(String aleumName) {
		this.aleumName = aleumName;
	}

	public String getAleumCnt() {
		return aleumCnt;
	}

	public void setAleumCnt(String aleumCnt) {
		this.aleumCnt = aleumCnt;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
