/*
 * Holds one media entry: album, course and lecturer ids, title, publish state and time, media and
 * thumbnail URLs, counts, favourite and praise flags, and two booleans for display state. It is a
 * plain bean with no logic; each setter stores its argument and each getter returns it unchanged.
 */
package com.neusoft.lanxi.model;

public class SpecialData extends Data {

    /**
     * Ids, albumNo and the three counts are Strings here, whereas SportInforData keeps
     * curriculumId, lecturerId, albumId, albumNo and the counts as ints; copying between the two
     * needs parsing, e.g. "12" to 12.
     */
    private String albumId;
    private String albumName;
    private String commentCnt;
    private String curriculumId;
    private String infomationTitle;
    private String praiseCnt;
    private String publishedStatus;
    private String publishedTime;
    private String recommendThumbnailUrl;
    private String thumbnailUrl;
    private String videoUrl;
    private String watchCnt;
    private String lecturerId;
    private String albumNo;
    /**
     * favoriteRecordFlag and praiseFlag are ints that default to 0 until set, so an unset instance
     * reads as the 0 value of each flag.
     */
    private int favoriteRecordFlag;
    private  int praiseFlag;
    /**
     * Both booleans default to false, so a new entry starts unselected and not marked blue until
     * setIsslected or setIsblue is called.
     */
    private boolean isslected;
    private boolean isblue;


    public boolean isblue() {
        return isblue;
    }

    public void setIsblue(boolean isblue) {
        this.isblue = isblue;
    }

    public boolean isslected() {
        return isslected;
    }

    public void setIsslected(boolean isslected) {
        this.isslected = isslected;
    }

    /**
     * commentCnt is stored as text, so arithmetic on it, such as adding one after a new comment,
     * needs parsing and reformatting by the caller.
     */
    public String getCommentCnt() {
        return commentCnt;
    }

    public void setCommentCnt(String commentCnt) {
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

    public String getPraiseCnt() {
        return praiseCnt;
    }

    public void setPraiseCnt(String praiseCnt) {
        this.praiseCnt = praiseCnt;
    }

    public String getCurriculumId() {
        return curriculumId;
    }

    public void setCurriculumId(String curriculumId) {
        this.curriculumId = curriculumId;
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

    public String getAlbumNo() {
        return albumNo;
    }

    public void setAlbumNo(String albumNo) {
        this.albumNo = albumNo;
    }

    public int getFavoriteRecordFlag() {
        return favoriteRecordFlag;
    }

    public void setFavoriteRecordFlag(int favoriteRecordFlag) {
        this.favoriteRecordFlag = favoriteRecordFlag;
    }


}
