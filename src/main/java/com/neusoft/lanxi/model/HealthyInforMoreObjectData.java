/*
 * List entry for one information item, carrying the same kind of title, abstract, content, labels,
 * thumbnail and counters as HealthyInfoDetailManyObjectData. Every counter and flag here is a
 * String, so values may be null or non-numeric, and callers must parse them before use. position
 * is the only field not typed as String, and it defaults to 0 until set.
 */
package com.neusoft.lanxi.model;

public class HealthyInforMoreObjectData extends Data {

    /**
     * 评论数量
     */
    private String commentCnt;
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
     * 资讯标签
     */
    private String labelList;

    /**
     * 点赞数量
     */
    private String praiseCnt;
    /**
     * 点赞状态
     */
    private String praiseFlag;
    /**
     * 发布时间
     */
    private String publishedTime;
    /**
     * 备注
     */
    private String remarks;
    /**
     * 缩略图地址信息
     */
    private String thumbnailUrl;

    /**
     * 观看数量
     */
    private String watchCnt;

    /**
     * 位置信息
     */
    private int position;

    /**
     * Returns 0 when never set, so an entry whose position was not assigned looks the same as one
     * explicitly set to 0.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The count is kept as a String. Integer.parseInt on it throws NumberFormatException for null
     * or non-numeric text, so guard before converting.
     */
    public String getCommentCnt() {
        return commentCnt;
    }

    public void setCommentCnt(String commentCnt) {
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

    /**
     * Typed as a String like commentCnt. To add one after a praise, parse, increment and store
     * String.valueOf of the result, e.g. "12" becomes "13".
     */
    public String getPraiseCnt() {
        return praiseCnt;
    }

    public void setPraiseCnt(String praiseCnt) {
        this.praiseCnt = praiseCnt;
    }

    public String getPraiseFlag() {
        return praiseFlag;
    }

    /**
     * Takes the flag as text, while the detail type keeps the same flag as an int, so copying it
     * across needs a conversion.
     */
    public void setPraiseFlag(String praiseFlag) {
        this.praiseFlag = praiseFlag;
    }

    public String getPublishedTime() {
        return publishedTime;
    }

    public void setPublishedTime(String publishedTime) {
        this.publishedTime = publishedTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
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

    public String getWatchCnt() {
        return watchCnt;
    }

    public void setWatchCnt(String watchCnt) {
        this.watchCnt = watchCnt;
    }

}
