/*
 * Holds readings grouped by field-name prefix (blood, pre, ecg and bmi), each group with its own
 * device id, test time and values, plus a nested HealthyData that fastjson maps to the JSON key
 * bean. Every reading, rate and time is kept as a String exactly as it was set, so a caller doing
 * arithmetic or date comparison must parse it first. It must also expect null for any group that
 * was absent. Getters and setters only store and return values, with no checking or conversion.
 */
package com.neusoft.lanxi.model;

import com.alibaba.fastjson.annotation.JSONField;

public class HealthyFileData extends Data {
    /**
     * Nothing ties the fields of one prefix group together. A caller that sets ecgHeartRate but
     * not ecgTestTime or ecgDeviceId leaves a mixed record, and the class will not detect it.
     */
    private String bloodDeviceId;
    private String ecgHeartRate;
    private String preHeartRate;
    private String bmiFatRate;
    private String bmiTestTime;
    /**
     * preSbp and preDbp are both Strings, so comparing them as numbers needs parsing, and
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String preSbp;
    private String preDbp;
    private String preTestTime;
    private String preDeviceId;
    private String ecgTestTime;
    private String ecgDeviceId;
    private String bmiDeviceId;
    private String bmiBmi;
    private String bloodTestTime;
    private String bloodHeartRate;
    private String bloodTimeIntervalName;

    /**
     * fastjson reads and writes this field under the key bean instead of healthyData. Renaming the
     * Java field leaves the JSON unchanged, but changing the annotation name breaks the mapping.
     */
    @JSONField(name = "bean")
    private HealthyData healthyData;

    public String getBloodDeviceId() {
        return bloodDeviceId;
    }

    public void setBloodDeviceId(String bloodDeviceId) {
        this.bloodDeviceId = bloodDeviceId;
    }

    public String getEcgHeartRate() {
        return ecgHeartRate;
    }

    public void setEcgHeartRate(String ecgHeartRate) {
        this.ecgHeartRate = ecgHeartRate;
    }

    public String getPreHeartRate() {
        return preHeartRate;
    }

    public void setPreHeartRate(String preHeartRate) {
        this.preHeartRate = preHeartRate;
    }

    public String getBmiFatRate() {
        return bmiFatRate;
    }

    public void setBmiFatRate(String bmiFatRate) {
        this.bmiFatRate = bmiFatRate;
    }

    public String getBmiTestTime() {
        return bmiTestTime;
    }

    public void setBmiTestTime(String bmiTestTime) {
        this.bmiTestTime = bmiTestTime;
    }

    public String getPreSbp() {
        return preSbp;
    }

    public void setPreSbp(String preSbp) {
        this.preSbp = preSbp;
    }

    public String getPreDbp() {
        return preDbp;
    }

    public void setPreDbp(String preDbp) {
        this.preDbp = preDbp;
    }

    public String getPreTestTime() {
        return preTestTime;
    }

    public void setPreTestTime(String preTestTime) {
        this.preTestTime = preTestTime;
    }

    public String getPreDeviceId() {
        return preDeviceId;
    }

    public void setPreDeviceId(String preDeviceId) {
        this.preDeviceId = preDeviceId;
    }

    public String getEcgTestTime() {
        return ecgTestTime;
    }

    public void setEcgTestTime(String ecgTestTime) {
        this.ecgTestTime = ecgTestTime;
    }

    public String getEcgDeviceId() {
        return ecgDeviceId;
    }

    public void setEcgDeviceId(String ecgDeviceId) {
        this.ecgDeviceId = ecgDeviceId;
    }

    public String getBmiDeviceId() {
        return bmiDeviceId;
    }

    public void setBmiDeviceId(String bmiDeviceId) {
        this.bmiDeviceId = bmiDeviceId;
    }

    public String getBmiBmi() {
        return bmiBmi;
    }

    public void setBmiBmi(String bmiBmi) {
        this.bmiBmi = bmiBmi;
    }

    public String getBloodTestTime() {
        return bloodTestTime;
    }

    public void setBloodTestTime(String bloodTestTime) {
        this.bloodTestTime = bloodTestTime;
    }

    public String getBloodHeartRate() {
        return bloodHeartRate;
    }

    public void setBloodHeartRate(String bloodHeartRate) {
        this.bloodHeartRate = bloodHeartRate;
    }

    public String getBloodTimeIntervalName() {
        return bloodTimeIntervalName;
    }

    public void setBloodTimeIntervalName(String bloodTimeIntervalName) {
        this.bloodTimeIntervalName = bloodTimeIntervalName;
    }

    /**
     * Returns the nested object as stored. It is null if it was never set or if the bean key was
     * missing from the parsed JSON.
     */
    public HealthyData getHealthyData() {
        return healthyData;
    }

    public void setHealthyData(HealthyData healthyData) {
        this.healthyData = healthyData;
    }
}
