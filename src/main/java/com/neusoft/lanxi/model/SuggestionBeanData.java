/*
 * Carries one suggestion entry: a name, picture URL, title and resume text, plus suggestion id,
 * type, name, body, labels, a recording reference with its text, and remarks. Every field is a
 * String held as-is; the class only stores and returns values.
 */
package com.neusoft.lanxi.model;

public class SuggestionBeanData extends Data {

    /**
     * 名称
     */
    private String name;
    /**
     * 图片
     */
    private String pictureUrl;
    /**
     * 标题
     */
    private String titleTxt;
    /**
     * 简历
     */
    private String resume;

    /**
     * suggestionId and suggestionType are Strings, so ids and type codes are compared as text
     * rather than as numbers.
     */
    private String suggestionId;
    private String suggestionType;
    private String suggestionNm;
    private String suggestion;
    /**
     * labelList is one String rather than a list; any splitting into separate labels is up to the
     * caller.
     */
    private String labelList;
    /**
     * 视频或音频
     */
    private String recording;
    /**
     * recordingTxt is a separate field from recording; setting one leaves the other unchanged, so
     * both must be set for them to match.
     */
    private String recordingTxt;
    private String remarks;

    /**
     * All fields start as null, so each getter returns null until the matching setter has run.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getTitleTxt() {
        return titleTxt;
    }

    public void setTitleTxt(String titleTxt) {
        this.titleTxt = titleTxt;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public String getSuggestionId() {
        return suggestionId;
    }

    public void setSuggestionId(String suggestionId) {
        this.suggestionId = suggestionId;
    }

    public String getSuggestionType() {
        return suggestionType;
    }

    public void setSuggestionType(String suggestionType) {
        this.suggestionType = suggestionType;
    }

    public String getSuggestionNm() {
        return suggestionNm;
    }

    public void setSuggestionNm(String suggestionNm) {
        this.suggestionNm = suggestionNm;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getLabelList() {
        return labelList;
    }

    public void setLabelList(String labelList) {
        this.labelList = labelList;
    }

    public String getRecording() {
        return recording;
    }

    public void setRecording(String recording) {
        this.recording = recording;
    }

    public String getRecordingTxt() {
        return recordingTxt;
    }

    public void setRecordingTxt(String recordingTxt) {
        this.recordingTxt = recordingTxt;
    }


    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }


}
