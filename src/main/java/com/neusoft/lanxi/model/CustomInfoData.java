/*
 * Holds one custom disease entry for a user: two int ids, level and name strings, and an int user
 * id, each with a plain getter and setter.
 */
package com.neusoft.lanxi.model;

/**
 * 自定义产品详情Data类
 */
public class CustomInfoData extends Data {

    private int diseaseId;

    /**
     * diseaseInfoId is stored apart from diseaseId; both read 0 until set, so a value of 0 cannot
     * be told from an unset one.
     */
    private int diseaseInfoId;

    private String diseaseLevel;

    private String diseaseName;

    private int userId;

    public int getDiseaseId() {
        return diseaseId;
    }

    public void setDiseaseId(int diseaseId) {
        this.diseaseId = diseaseId;
    }

    public int getDiseaseInfoId() {
        return diseaseInfoId;
    }

    public void setDiseaseInfoId(int diseaseInfoId) {
        this.diseaseInfoId = diseaseInfoId;
    }

    public String getDiseaseLevel() {
        return diseaseLevel;
    }

    public void setDiseaseLevel(String diseaseLevel) {
        this.diseaseLevel = diseaseLevel;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
