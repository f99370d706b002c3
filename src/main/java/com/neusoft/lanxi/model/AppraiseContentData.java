/*
 * Holds one comment entry: the parts of the commenter's name, photo and picture URLs, the comment
 * text, two time strings, comment and article ids, a praise count, a praise flag and the boolean
 * isHealthyInforDeatilActivity. Every field is private with a plain getter and setter, and there
 * is no validation, so values are stored exactly as given. Some fields are declared after the
 * accessors that use them, which Java allows for instance fields.
 */
package com.neusoft.lanxi.model;

public class AppraiseContentData extends Data {
    /**
     * praiseFlag 是否点过赞  1点过 0没点过
     * infomationId 文章的id
     * praiseCnt 点赞数
     * appPhoto 微信头像
     */
    private boolean isHealthyInforDeatilActivity;
    private String appPhoto;
    private int praiseCnt;
    private String name;
    private String commentContent;
    private String lastname;
    private String firstname;
    private String commentId;

    public String getAppPhoto() {
        return appPhoto;
    }

    public void setAppPhoto(String appPhoto) {
        this.appPhoto = appPhoto;
    }

    public String getWechatPictureUrl() {
        return wechatPictureUrl;
    }

    public void setWechatPictureUrl(String wechatPictureUrl) {
        this.wechatPictureUrl = wechatPictureUrl;
    }

    private String wechatPictureUrl;



    /**
     * Returns false until setIsHealthyInforDeatilActivity is called.
     */
    public boolean isHealthyInforDeatilActivity() {
        return isHealthyInforDeatilActivity;
    }

    public void setIsHealthyInforDeatilActivity(boolean isHealthyInforDeatilActivity) {
        this.isHealthyInforDeatilActivity = isHealthyInforDeatilActivity;
    }

    /**
     * insYmdHms and commentTime are both kept as raw strings. Nothing here parses them or checks
     * their format.
     */
    public String getInsYmdHms() {

        return insYmdHms;
    }

    public void setInsYmdHms(String insYmdHms) {
        this.insYmdHms = insYmdHms;
    }

    private String insYmdHms;

    /**
     * praiseCnt is an int, so it defaults to 0, and an unset count cannot be told apart from a
     * real zero.
     */
    public int getPraiseCnt() {
        return praiseCnt;
    }

    public void setPraiseCnt(int praiseCnt) {
        this.praiseCnt = praiseCnt;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getInfomationId() {
        return infomationId;
    }

    public void setInfomationId(String infomationId) {
        this.infomationId = infomationId;
    }

    /**
     * praiseFlag is 0 by default, which the field note reads as not praised. An entry whose flag
     * was never set therefore reads as not praised.
     */
    public int getPraiseFlag() {
        return praiseFlag;
    }

    public void setPraiseFlag(int praiseFlag) {
        this.praiseFlag = praiseFlag;
    }

    private String pictureUrl;
    private String commentTime;
    private String infomationId;
    private int praiseFlag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
