/*
 * Describes one course item of the kind listed in SportInforVideoData.courseList: its album
 * position, identifiers, title, abstract, media URLs, counts, calories, length and several int
 * status codes. No method derives anything; setters store and getters return the raw values, and
 * the int codes follow the meanings in the field comments. Because int fields start at 0, an
 * object whose codes were never set takes the 0 meaning of each code.
 */
package com.neusoft.lanxi.model;

public class SportInforData extends Data {

    /**
     * labelList is a single String, not a collection; any splitting into labels happens outside
     * this class.
     */
    private String labelList;
    /**
     * lengthTime is an int with no unit fixed here; SportDetailData in TrainingPlanListData has a
     * field of the same name and type.
     */
    private int lengthTime;
    /**
     * 1-正常状态；0-从账号中删除；2-从其他中回收站回收,3-删除且不保存 删除状态
     */
    private int dealStatus;
    /**
     * 1-收藏；0-没有收藏
     */
    private int favoriteRecordFlag;
    /**
     * 0-准备状态；1-播放中；2-已播放；
     */
    private int playStatus;
    /**
     * 专辑中的相对序号
     */
    private int albumNo;

    /**
     * 专辑ID
     */
    private int albumId;
    /**
     * 专辑大小
     */
    private int albumSize;
    /**
     * 赞标志0：没赞过，1赞过
     */
    private int praiseFlag;
    /**
     * 注释说明
     */
    private String remarks;

    /**
     * isblue and isslected default to false; SpecialData carries the same two flags with the same
     * accessor names.
     */
    private boolean isblue;

    private boolean isslected;
    private String infomationTitle;

    private String infomationAbstract;

    private String thumbnailUrl;

    private String publishedStatus;
    /**
     * 更新时间
     */
    private String insYmdHms;

    private String videoUrl;

    /**
     * Counts are ints here, so a fresh instance reports 0 watches, praises and comments until the
     * setters run; SpecialData keeps the same counts as Strings.
     */
    private int watchCnt;

    private int praiseCnt;

    private int commentCnt;

    private String albumName;

    private String publishedTime;

    /**
     * praiseRecordFlag is separate from praiseFlag; neither setter touches the other, so code that
     * updates one must update the other itself if they are meant to agree.
     */
    private int praiseRecordFlag;

    /**
     * The cal field is declared after its getter and setter; Java resolves field references
     * regardless of declaration order, so this is legal.
     */
    public int getCal() {
        return cal;
    }

    public void setCal(int cal) {
        this.cal = cal;
    }

    //卡路里 大卡
    private int cal;

    public int getPraiseRecordFlag() {
        return praiseRecordFlag;
    }

    public void setPraiseRecordFlag(int praiseRecordFlag) {
        this.praiseRecordFlag = praiseRecordFlag;
    }

    /**
     * 课程id
     */
    private int curriculumId;
    /**
     * 教练id
     */
    private int lecturerId;

    //推荐标示0：非推荐 1：推荐
    private String recommendFlag;

    private String recommendThumbnailUrl;


    /**
     * praiseFlag uses 0 and 1 as ints; setPraiseFlag accepts any int without checking that range.
     */
    public int getPraiseFlag() {
        return praiseFlag;
    }

    public void setPraiseFlag(int praiseFlag) {
        this.praiseFlag = praiseFlag;
    }

    public boolean isslected() {
        return isslected;
    }

    public void setIsslected(boolean isslected) {
        this.isslected = isslected;
    }

    public boolean isblue() {
        return isblue;
    }

    public void setIsblue(boolean isblue) {
        this.isblue = isblue;
    }

    public int getCurriculumId() {
        return curriculumId;
    }

    public void setCurriculumId(int curriculumId) {
        this.curriculumId = curriculumId;
    }

    public int getLecturerId() {
        return lecturerId;
    }

    public void setLecturerId(int lecturerId) {
        this.lecturerId = lecturerId;
    }

    public String getInfomationTitle() {
        return infomationTitle;
    }

    public void setInfomationTitle(String infomationTitle) {
        this.infomationTitle = infomationTitle;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getPublishedStatus() {
        return publishedStatus;
    }

    public void setPublishedStatus(String publishedStatus) {
        this.publishedStatus = publishedStatus;
    }

    public int getWatchCnt() {
        return watchCnt;
    }

    public void setWatchCnt(int watchCnt) {
        this.watchCnt = watchCnt;
    }

    public int getPraiseCnt() {
        return praiseCnt;
    }

    public void setPraiseCnt(int praiseCnt) {
        this.praiseCnt = praiseCnt;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getInsYmdHms() {
        return insYmdHms;
    }

    public void setInsYmdHms(String insYmdHms) {
        this.insYmdHms = insYmdHms;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getPublishedTime() {
        return publishedTime;
    }

    public void setPublishedTime(String publishedTime) {
        this.publishedTime = publishedTime;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public int getAlbumNo() {
        return albumNo;
    }

    public void setAlbumNo(int albumNo) {
        this.albumNo = albumNo;
    }

    /**
     * recommendFlag is a String, so a recommended check compares text such as "1", not the int 1
     * used by the other flags.
     */
    public String getRecommendFlag() {
        return recommendFlag;
    }

    public void setRecommendFlag(String recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    public String getRecommendThumbnailUrl() {
        return recommendThumbnailUrl;
    }

    public void setRecommendThumbnailUrl(String recommendThumbnailUrl) {
        this.recommendThumbnailUrl = recommendThumbnailUrl;
    }

    public String getInfomationAbstract() {
        return infomationAbstract;
    }

    public void setInfomationAbstract(String infomationAbstract) {
        this.infomationAbstract = infomationAbstract;
    }

    public int getFavoriteRecordFlag() {
        return favoriteRecordFlag;
    }

    public void setFavoriteRecordFlag(int favoriteRecordFlag) {
        this.favoriteRecordFlag = favoriteRecordFlag;
    }




    public int getAlbumSize() {
        return albumSize;
    }

    public void setAlbumSize(int albumSize) {
        this.albumSize = albumSize;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    /**
     * Worked case for the default: a new SportInforData has dealStatus 0, which the field comment
     * maps to removed from the account, and playStatus 0, the ready state, until real values are
     * set.
     */
    public int getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(int dealStatus) {
        this.dealStatus = dealStatus;
    }

    public String getLabelList() {
        return labelList;
    }

    public void setLabelList(String labelList) {
        this.labelList = labelList;
    }

    public int getLengthTime() {
        return lengthTime;
    }

    public void setLengthTime(int lengthTime) {
        this.lengthTime = lengthTime;
    }
}
