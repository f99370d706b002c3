/*
 * Holds a training plan for one member and user on a given dateTime: the plan's suggestionId plus
 * a list, bean, of SportDetailData items, each describing one course with its title, thumbnail,
 * length, calories, labels, status and owning ids. Both the outer class and the inner item class
 * are plain beans; setters store and getters return values without checks.
 */
package com.neusoft.lanxi.model;

import java.util.ArrayList;

public class TrainingPlanListData extends Data {

    /**
     * suggestionId appears both here and on each SportDetailData; nothing ties the two together,
     * so an item can carry a different id than its plan.
     */
    private String suggestionId;
    private String memberId;
    private String userId;
    private String dateTime;
    /**
     * getBean returns the stored list itself, so adding or removing items through it changes this
     * plan directly.
     */
    private ArrayList<SportDetailData> bean;

    public String getSuggestionId() {
        return suggestionId;
    }

    public void setSuggestionId(String suggestionId) {
        this.suggestionId = suggestionId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public ArrayList<SportDetailData> getBean() {
        return bean;
    }

    public void setBean(ArrayList<SportDetailData> bean) {
        this.bean = bean;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * SportDetailData is a non-static inner class, so creating one requires an enclosing
     * TrainingPlanListData, e.g. plan.new SportDetailData().
     */
    public class SportDetailData {

        private int lengthTime;
        private String labelList;
        private int infomationType;
        /**
         * curriculumId and albumId are Strings here, while SportInforData keeps the same ids as
         * ints.
         */
        private String curriculumId;
        /**
         * kaLuLi and lengthTime are ints, both defaulting to 0 until set; no unit is fixed by this
         * class.
         */
        private int kaLuLi;
        private String motionSchemeId;
        private String albumId;
        /**
         * status is a String; its values are not checked or limited here.
         */
        private String status;
        private String thumbnailUrl;
        private String infomationTitle;

        /**
         * ID
         */
        private String suggestionId;

        public int getLengthTime() {
            return lengthTime;
        }

        public void setLengthTime(int lengthTime) {
            this.lengthTime = lengthTime;
        }

        public String getLabelList() {
            return labelList;
        }

        public void setLabelList(String labelList) {
            this.labelList = labelList;
        }

        public int getInfomationType() {
            return infomationType;
        }

        public void setInfomationType(int infomationType) {
            this.infomationType = infomationType;
        }

        public String getCurriculumId() {
            return curriculumId;
        }

        public void setCurriculumId(String curriculumId) {
            this.curriculumId = curriculumId;
        }

        public int getKaLuLi() {
            return kaLuLi;
        }

        public void setKaLuLi(int kaLuLi) {
            this.kaLuLi = kaLuLi;
        }

        public String getMotionSchemeId() {
            return motionSchemeId;
        }

        public void setMotionSchemeId(String motionSchemeId) {
            this.motionSchemeId = motionSchemeId;
        }

        public String getAlbumId() {
            return albumId;
        }

        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public String getInfomationTitle() {
            return infomationTitle;
        }

        public void setInfomationTitle(String infomationTitle) {
            this.infomationTitle = infomationTitle;
        }

        public String getSuggestionId() {
            return suggestionId;
        }

        public void setSuggestionId(String suggestionId) {
            this.suggestionId = suggestionId;
        }
    }
}
