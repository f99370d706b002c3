/*
 * Holds the detail-page fields for one course item: ids, titles, thumbnail and video links, album
 * position and size, counts, flags, publish info, city and type. The fields are a mix of int and
 * String with plain getters and setters; the ints read 0 and the Strings null until set. Nothing
 * here computes, validates or links values, so for example albumNo is not checked against
 * albumSize.
 */
package com.neusoft.lanxi.model;

/**
 * 微课学堂详细页
 *
 */
public class CourseDetailData extends Data {


    private String curriculumId;

    private String infomationTitle;

    private String lecturerId;

    private String thumbnailUrl;

    private String recommendThumbnailUrl;

    /**
     * watchCnt is a String while praiseCnt and commentCnt are ints, so only the latter two can be
     * used in arithmetic without parsing.
     */
    private String watchCnt;

    /**
     * An int flag that reads 0 on a new instance; the setter accepts any value.
     */
    private int praiseFlag;

    private String publishedStatus;

    /**
     * albumNo and albumSize are independent ints, so a course given albumNo 5 and albumSize 3 is
     * stored exactly as given.
     */
    private int albumNo;

    private String name;

    /**
     * A video link kept as a String, and nothing here checks its form.
     */
    private String videoUrl;

    private String infomationAbstract;

    /**
     * albumId and albumName are both Strings, and neither is derived from the other.
     */
    private String albumId;

    private int albumSize;

    /**
     * Another int flag, stored like praiseFlag but separate from it.
     */
    private int favoriteRecordFlag;

    private String labelName;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getFavoriteRecordFlag() {
        return favoriteRecordFlag;
    }

    public void setFavoriteRecordFlag(int favoriteRecordFlag) {
        this.favoriteRecordFlag = favoriteRecordFlag;
    }

    /**
     * publishedTime and publishedStatus are both Strings, so ordering or comparing times needs
     * parsing first.
     */
    private String publishedTime;

    private String albumName;

    private String cityNm;

    private int praiseCnt;

    /**
     * Kept apart from infomationTitle and name; these three text fields are set independently.
     */
    private String title;

    private String appPhoto;

    /**
     * An int here, while CollectData keeps infomationType as a String.
     */
    private int informationType;

    /**
     * One of four image link fields, beside thumbnailUrl, recommendThumbnailUrl and appPhoto, and
     * each is set on its own.
     */
    private String pictureUrl1;

    /**
     * Declared as an int like praiseCnt, so a new instance reports 0 comments until set.
     */
    private int commentCnt;

    public String getAppPhoto() {
        return appPhoto;
    }

    public void setAppPhoto(String appPhoto) {
        this.appPhoto = appPhoto;
    }

    public int getInformationType() {
        return informationType;
    }

    public void setInformationType(int informationType) {
        this.informationType = informationType;
    }

    public String getPictureUrl1() {
        return pictureUrl1;
    }

    public void setPictureUrl1(String pictureUrl1) {
        this.pictureUrl1 = pictureUrl1;
    }

    public String getCityNm() {
        return cityNm;
    }

    public void setCityNm(String cityNm) {
        this.cityNm = cityNm;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public int getAlbumSize() {
        return albumSize;
    }

    public void setAlbumSize(int albumSize) {
        this.albumSize = albumSize;
    }

    public String getInfomationAbstract() {
        return infomationAbstract;
    }

    public void setInfomationAbstract(String infomationAbstract) {
        this.infomationAbstract = infomationAbstract;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }


    public int getPraiseCnt() {
        return praiseCnt;
    }

    public void setPraiseCnt(int praiseCnt) {
        this.praiseCnt = praiseCnt;
    }

    public String getPublishedTime() {
        return publishedTime;
    }

    public void setPublishedTime(String publishedTime) {
        this.publishedTime = publishedTime;
    }

    public String getPublishedStatus() {
        return publishedStatus;
    }

    public void setPublishedStatus(String publishedStatus) {
        this.publishedStatus = publishedStatus;
    }


    public String getCurriculumId() {
        return curriculumId;
    }

    public void setCurriculumId(String curriculumId) {
        this.curriculumId = curriculumId;
    }



    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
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


    public String getWatchCnt() {
        return watchCnt;
    }

    public void setWatchCnt(String watchCnt) {
        this.watchCnt = watchCnt;
    }

    public String getRecommendThumbnailUrl() {
        return recommendThumbnailUrl;
    }

    public void setRecommendThumbnailUrl(String recommendThumbnailUrl) {
        this.recommendThumbnailUrl = recommendThumbnailUrl;
    }

    public int getPraiseFlag() {
        return praiseFlag;
    }

    public void setPraiseFlag(int praiseFlag) {
        this.praiseFlag = praiseFlag;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getAlbumNo() {
        return albumNo;
    }

    public void setAlbumNo(int albumNo) {
        this.albumNo = albumNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
