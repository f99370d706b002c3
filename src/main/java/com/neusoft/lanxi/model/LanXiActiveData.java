/*
 * A page of activities: schema, pageNo and pageSize describe the page, and activitiesList holds
 * one ActiveData per activity. ActiveData is nested as a non-static inner class of this page type.
 * Its field types are mixed: begin and end times are longs, while enterOnlineEndTime and
 * lastOperateTime are Strings. Likewise the read and follow counts are ints, while the online and
 * publish flags are Strings. No method converts or validates anything.
 */
package com.neusoft.lanxi.model;

import java.util.ArrayList;

/**
 * 兰溪活动数据表
 */
public class LanXiActiveData extends Data {

    /**
     * schema
     */
    private String schema;
    /**
     * pageNo and pageSize both default to 0. Integer division by an unset pageSize throws
     * ArithmeticException, so check it before dividing; e.g. a total of 25 divided by a pageSize
     * of 10 gives 2 full pages.
     */
    private int pageNo;
    private int pageSize;

    /**
     * 活动的列表集合
     */
    private ArrayList<ActiveData> activitiesList;

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public ArrayList<ActiveData> getActivitiesList() {
        return activitiesList;
    }

    public void setActivitiesList(ArrayList<ActiveData> activitiesList) {
        this.activitiesList = activitiesList;
    }

    /**
     * Because it is non-static, each instance holds a hidden reference to its enclosing
     * LanXiActiveData and is created as outer.new ActiveData(). Reflective construction must pass
     * the outer object as the constructor's first argument.
     */
    public class ActiveData {

        private String activityCoverPic; // 活动封面图

        public String getActivityCoverPic() {
            return activityCoverPic;
        }

        public void setActivityCoverPic(String activityCoverPic) {
            this.activityCoverPic = activityCoverPic;
        }

        /**
         * 能否在线参加活动
         */
        private String isEnterOnline;
        /**
         * 发布状态 0:未发布 1:已发布
         */
        private String publishedStatus;
        /**
         * 阅读次数
         */
        private int readCnt;
        /**
         * 点赞数
         */
        private int followCount;
        /**
         * 备注信息
         */
        private String remarks;
        /**
         * 最近操作时间
         */
        private String lastOperateTime;

        /**
         * 活动Id
         */
        private String activityId;

        /**
         * 活动的简介
         */
        private String activityResume;

        /**
         * 活动的开始时间
         */
        private long activityBeginTime;

        /**
         * 活动的题目
         */
        private String activityTitle;

        /**
         * 活动的结束时间
         */
        private long activityEndTime;

        /**
         * 活动的具体内容
         */
        private String activityDetail;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getActivityResume() {
            return activityResume;
        }

        public void setActivityResume(String activityResume) {
            this.activityResume = activityResume;
        }

        /**
         * Begin and end times are longs that default to 0, so comparing them needs no parsing. For
         * example, activityEndTime minus activityBeginTime gives the span in the same unit as the
         * stored values.
         */
        public long getActivityBeginTime() {
            return activityBeginTime;
        }

        public void setActivityBeginTime(long activityBeginTime) {
            this.activityBeginTime = activityBeginTime;
        }

        public String getActivityTitle() {
            return activityTitle;
        }

        public void setActivityTitle(String activityTitle) {
            this.activityTitle = activityTitle;
        }

        public long getActivityEndTime() {
            return activityEndTime;
        }

        public void setActivityEndTime(long activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public String getActivityDetail() {
            return activityDetail;
        }

        public void setActivityDetail(String activityDetail) {
            this.activityDetail = activityDetail;
        }

        /**
         * 在线报名的结束时间
         */
        private String enterOnlineEndTime;

        /**
         * Kept as a String, so it cannot be compared directly with the long begin and end times
         * without converting it first. Expect null when unset.
         */
        public String getEnterOnlineEndTime() {
            return enterOnlineEndTime;
        }

        public void setEnterOnlineEndTime(String enterOnlineEndTime) {
            this.enterOnlineEndTime = enterOnlineEndTime;
        }

        /**
         * 活动通知
         */
        private String activityNotice;

        public String getActivityNotice() {
            return activityNotice;
        }

        public void setActivityNotice(String activityNotice) {
            this.activityNotice = activityNotice;
        }

        /**
         * The online flag is a String, not a boolean, so compare its text. It is null when it was
         * never set.
         */
        public String getIsEnterOnline() {
            return isEnterOnline;
        }

        public void setIsEnterOnline(String isEnterOnline) {
            this.isEnterOnline = isEnterOnline;
        }

        /**
         * Status stays text. "1".equals(getPublishedStatus()) tests it without a
         * NullPointerException when unset, whereas == on Strings would compare references rather
         * than content.
         */
        public String getPublishedStatus() {
            return publishedStatus;
        }

        public void setPublishedStatus(String publishedStatus) {
            this.publishedStatus = publishedStatus;
        }

        /**
         * readCnt and followCount are ints defaulting to 0, so an activity whose counts were
         * absent shows zero rather than null.
         */
        public int getReadCnt() {
            return readCnt;
        }

        public void setReadCnt(int readCnt) {
            this.readCnt = readCnt;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        /**
         * This time is kept as a String rather than a long, so it does not share a representation
         * with activityBeginTime.
         */
        public String getLastOperateTime() {
            return lastOperateTime;
        }

        public void setLastOperateTime(String lastOperateTime) {
            this.lastOperateTime = lastOperateTime;
        }

    }
}
