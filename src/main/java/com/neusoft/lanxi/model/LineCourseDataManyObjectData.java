/*
 * One video or course entry, mixing fields filled from downloaded data with isShow,
 * informationType and videoUrl, which the field comments mark as not downloaded. Most values,
 * including the comment, praise and watch counts and the praise flag, are Strings and need parsing
 * before arithmetic. Only isShow and informationType are primitives. albumName and name carry
 * similar descriptions, but they are separate fields with separate accessors, and neither fills
 * the other.
 */
package com.neusoft.lanxi.model;

public class LineCourseDataManyObjectData extends Data {

	/**
	 * 是否显示正在播放 不需要从服务端下载
	 */
	private boolean isShow;
	/**
	 * 1:在线直播 0：录播 不需要从服务端下载
	 */
	private int informationType;
	/**
	 * 专辑名称
	 */
	private String albumName;

	/**
	 * 视频地址 不需要从服务端下载
	 */
	private String videoUrl;
	/**
	 * 专辑id
	 */
	private String albumId;
	/**
	 * 专辑序号
	 */
	private String albumNo;
	/**
	 * 评论数量
	 */
	private String commentCnt;
	/**
	 * 目录ID
	 */
	private String curriculumId;
	/**
	 * 视频的题目
	 */
	private String infomationTitle;
	/**
	 * 专辑名字
	 */
	private String name;
	/**
	 * 专家ID
	 */
	private String lecturerId;

	/**
	 * 点赞数量
	 */
	private String praiseCnt;
	/**
	 * 点赞状态
	 */
	private String praiseFlag;
	/**
	 * 发布状态
	 */
	private String publishedStatus;
	/**
	 * 发布时间
	 */
	private String publishedTime;

	/**
	 * 推荐缩略图的地址信息
	 */
	private String recommendThumbnailUrl;

	/**
	 * As an int it defaults to 0, so an entry never assigned a type falls into the 0 case named on
	 * the field.
	 */
	public int getInformationType() {
		return informationType;
	}

	public void setInformationType(int informationType) {
		this.informationType = informationType;
	}

	public String getAlbumName() {
		return albumName;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	/**
	 * With isShow()/setShow the JavaBean property name is show rather than isShow. The field
	 * starts false.
	 */
	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	/**
	 * Null until the caller sets it, since it is not filled from downloaded data.
	 */
	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	/**
	 * 缩略图的地址信息
	 */
	private String thumbnailUrl;

	/**
	 * 观看数量
	 */
	private String watchCnt;

	public String getAlbumId() {
		return albumId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public String getAlbumNo() {
		return albumNo;
	}

	public void setAlbumNo(String albumNo) {
		this.albumNo = albumNo;
	}

	/**
	 * Counts here are Strings. For example, parse "7" with Integer.parseInt, add one, and store
	 * String.valueOf(8). Null or non-numeric text makes parseInt throw NumberFormatException.
	 */
	public String getCommentCnt() {
		return commentCnt;
	}

	public void setCommentCnt(String commentCnt) {
		this.commentCnt = commentCnt;
	}

	public String getCurriculumId() {
		return curriculumId;
	}

	public void setCurriculumId(String curriculumId) {
		this.curriculumId = curriculumId;
	}

	
	public String getInfomationTitle() {
		return infomationTitle;
	}

	public void setInfomationTitle(String infomationTitle) {
		this.infomationTitle = infomationTitle;
	}

	public String getLecturerId() {
		return lecturerId;
	}

	public void setLecturerId(String lecturerId) {
		this.lecturerId = lecturerId;
	}


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPraiseCnt() {
		return praiseCnt;
	}

	public void setPraiseCnt(String praiseCnt) {
		this.praiseCnt = praiseCnt;
	}

	public String getPraiseFlag() {
		return praiseFlag;
	}

	public void setPraiseFlag(String praiseFlag) {
		this.praiseFlag = praiseFlag;
	}

	public String getPublishedStatus() {
		return publishedStatus;
	}

	public void setPublishedStatus(String publishedStatus) {
		this.publishedStatus = publishedStatus;
	}

	public String getPublishedTime() {
		return publishedTime;
	}

	public void setPublishedTime(String publishedTime) {
		this.publishedTime = publishedTime;
	}


	/**
	 * recommendThumbnailUrl and thumbnailUrl are independent; setting one leaves the other
	 * unchanged.
	 */
	public String getRecommendThumbnailUrl() {
		return recommendThumbnailUrl;
	}

	public void setRecommendThumbnailUrl(String recommendThumbnailUrl) {
		this.recommendThumbnailUrl = recommendThumbnailUrl;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public String getWatchCnt() {
		return watchCnt;
	}

	public void setWatchCnt(String watchCnt) {
		this.watchCnt = watchCnt;
	}

}
