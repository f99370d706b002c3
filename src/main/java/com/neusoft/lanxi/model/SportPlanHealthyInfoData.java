/*
 * Holds one page of items: pageNo and pageSize describe the page and list holds
 * SportPlanHealthyData entries, an inner class whose uppercase fields hold title, abstract,
 * thumbnail, publish time, type and counts. Both levels are plain beans with no logic.
 */
package com.neusoft.lanxi.model;

import java.util.ArrayList;

public class SportPlanHealthyInfoData extends Data {
    /**
     * pageNo and pageSize are ints defaulting to 0; nothing here checks that list holds at most
     * pageSize entries.
     */
    private int pageNo;
    private int pageSize;
    private ArrayList<SportPlanHealthyData> list;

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

    public ArrayList<SportPlanHealthyData> getList() {
        return list;
    }

    public void setList(ArrayList<SportPlanHealthyData> list) {
        this.list = list;
    }

    /**
     * SportPlanHealthyData is a non-static inner class, so each instance needs an enclosing
     * SportPlanHealthyInfoData, e.g. outer.new SportPlanHealthyData(), and keeps a reference to
     * that outer object.
     */
    public class SportPlanHealthyData{
        /**
         * Uppercase names such as CURRICULUM_ID keep their case as property names, because
         * JavaBeans decapitalization leaves names whose first two letters are capitals unchanged,
         * so getCURRICULUM_ID maps to CURRICULUM_ID.
         */
        private String CURRICULUM_ID;
        private String INFOMATION_TITLE;
        /**
         * PUBLISHED_TIME is a long, not a formatted string; its unit is not fixed here.
         */
        private long PUBLISHED_TIME;
        private int COMMENT_CNT;
        private int INFOMATION_TYPE;
        private int PRAISE_CNT;
        private int WATCH_CNT;
        /*自己添加格式化后的发表时间*/
        private long formatDate;
        private String INFOMATION_ABSTRACT;
        private String THUMBNAIL_URL;

        /*添加变量，用于区分不同表格*/
        private String tableName;

        /**
         * formatDate is also a long and is only stored and returned; nothing in this class
         * computes it from PUBLISHED_TIME, so callers must set it themselves.
         */
        public long getFormatDate() {
            return formatDate;
        }

        public void setFormatDate(long formatDate) {
            this.formatDate = formatDate;
        }

        public String getINFOMATION_ABSTRACT() {
            return INFOMATION_ABSTRACT;
        }

        public void setINFOMATION_ABSTRACT(String INFOMATION_ABSTRACT) {
            this.INFOMATION_ABSTRACT = INFOMATION_ABSTRACT;
        }

        public String getTHUMBNAIL_URL() {
            return THUMBNAIL_URL;
        }

        public void setTHUMBNAIL_URL(String THUMBNAIL_URL) {
            this.THUMBNAIL_URL = THUMBNAIL_URL;
        }

        public String getTableName() {
            return tableName;
        }

        public void setTableName(String tableName) {
            this.tableName = tableName;
        }

        public String getCURRICULUM_ID() {
            return CURRICULUM_ID;
        }

        public void setCURRICULUM_ID(String CURRICULUM_ID) {
            this.CURRICULUM_ID = CURRICULUM_ID;
        }

        public String getINFOMATION_TITLE() {
            return INFOMATION_TITLE;
        }

        public void setINFOMATION_TITLE(String INFOMATION_TITLE) {
            this.INFOMATION_TITLE = INFOMATION_TITLE;
        }

        public long getPUBLISHED_TIME() {
            return PUBLISHED_TIME;
        }

        public void setPUBLISHED_TIME(long PUBLISHED_TIME) {
            this.PUBLISHED_TIME = PUBLISHED_TIME;
        }

        public int getCOMMENT_CNT() {
            return COMMENT_CNT;
        }

        public void setCOMMENT_CNT(int COMMENT_CNT) {
            this.COMMENT_CNT = COMMENT_CNT;
        }

        public int getINFOMATION_TYPE() {
            return INFOMATION_TYPE;
        }

        public void setINFOMATION_TYPE(int INFOMATION_TYPE) {
            this.INFOMATION_TYPE = INFOMATION_TYPE;
        }

        public int getPRAISE_CNT() {
            return PRAISE_CNT;
        }

        public void setPRAISE_CNT(int PRAISE_CNT) {
            this.PRAISE_CNT = PRAISE_CNT;
        }

        public int getWATCH_CNT() {
            return WATCH_CNT;
        }

        public void setWATCH_CNT(int WATCH_CNT) {
            this.WATCH_CNT = WATCH_CNT;
        }


    }
}
