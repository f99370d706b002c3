/*
 * Detail form of one information item, holding its text, thumbnail, labels and counters alongside
 * favorite and praise flags. The comment count, praise count and both flags are ints, so a missing
 * value reads as 0. watchCnt and labelList stay single Strings and need parsing or interpreting by
 * the caller. HealthyInforMoreObjectData stores the same counters as Strings, so moving values
 * between the two types needs conversion in one direction or the other.
 */
package com.neusoft.lanxi.model;

public class HealthyInfoDetailManyObjectData extends Data {

    /**
     * 0 未收藏 1 已收藏
     */
    private int favoriteRecordFlag;
    /**
     * 评论数量
     */
    private int commentCnt;
    /**
     * 资讯摘要
     */
    private String infomationAbstract;
    /**
     * 栏目ID
     */
    private String scienceId;
    /**
     * 资讯内容
     */
    private String infomationContent;
    /**
     * 资讯标题
     */
    private String infomationTitle;

    /**
     * 缩略图地址信息
     */
    private String thumbnailUrl;

    /**
     * 观看数量
     */
    private String watchCnt;

    /**
     * 标签列表
     */
    private String labelList;

    /**
     * 点赞数量
     */
    private int praiseCnt;
    /**
     * 点赞状态
     */
    private int praiseFlag;
    /**
     * 发布时间
     */
    private String publishedTime;

    /**
     * Returns 0 both for an unfavorited item and for one whose flag was never set, because the int
     * field defaults to 0.
     */
    public int getFavoriteRecordFlag() {
        return favoriteRecordFlag;
    }

    public void setFavoriteRecordFlag(int favoriteRecordFlag) {
        this.favoriteRecordFlag = favoriteRecordFlag;
    }

    /**
     * A plain int, so an absent count is 0. Nothing here changes it, so after a new comment the
     * caller must set the updated value itself.
     */
    public int getCommentCnt() {
        return commentCnt;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    public String getInfomationAbstract() {
        return infomationAbstract;
    }

    public void setInfomationAbstract(String infomationAbstract) {
        this.infomationAbstract = infomationAbstract;
    }

    public String getInfomationContent() {
        return infomationContent;
    }

    public void setInfomationContent(String infomationContent) {
        this.infomationContent = infomationContent;
    }

    public String getInfomationTitle() {
        return infomationTitle;
    }

    public void setInfomationTitle(String infomationTitle) {
        this.infomationTitle = infomationTitle;
    }

    public String getLabelList() {
        return labelList;
    }

    public void setLabelList(String labelList) {
        this.labelList = labelList;
    }

    public int getPraiseCnt() {
        return praiseCnt;
    }

    public void setPraiseCnt(int praiseCnt) {
        this.praiseCnt = praiseCnt;
    }

    /**
     * This flag is an int here but a String in HealthyInforMoreObjectData. Code copying praise
     * state between the list and detail types must convert with Integer.parseInt or
     * String.valueOf.
     */
    public int getPraiseFlag() {
        return praiseFlag;
    }

    public void setPraiseFlag(int praiseFlag) {
        this.praiseFlag = praiseFlag;
    }

    public String getPublishedTime() {
        return publishedTime;
    }

    public void setPublishedTime(String publishedTime) {
        this.publishedTime = publishedTime;
    }

    public String getScienceId() {
        return scienceId;
    }

    public void setScienceId(String scienceId) {
        this.scienceId = scienceId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * Unlike the int counters in this class, watchCnt is a String. Parse it before incrementing or
     * comparing, and expect null when it was not set.
     */
    public String getWatchCnt() {
        return watchCnt;
    }

    public void setWatchCnt(String watchCnt) {
        this.watchCnt = watchCnt;
    }

}
