/*
 * Holds one binding record as seven string fields: a button number, a device id, ifUpdate, remarks
 * and three user ids. Each field has a plain getter and setter.
 */
package com.neusoft.lanxi.model;

public class BindingPeopleData extends Data {

    private String buttonNo;
    private String deviceId;
    /**
     * ifUpdate is a string, not a boolean, so callers must compare its text. No allowed values are
     * defined here.
     */
    private String ifUpdate;
    private String remarks;
    /**
     * user1Id, user2Id and userId are independent fields; nothing here ties them together or
     * checks them against each other.
     */
    private String user1Id;
    private String user2Id;
    private String userId;

    public String getButtonNo() {
        return buttonNo;
    }

    public void setButtonNo(String buttonNo) {
        this.buttonNo = buttonNo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getIfUpdate() {
        return ifUpdate;
    }

    public void setIfUpdate(String ifUpdate) {
        this.ifUpdate = ifUpdate;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getUser1Id() {
        return user1Id;
    }

    public void setUser1Id(String user1Id) {
        this.user1Id = user1Id;
    }

    public String getUser2Id() {
        return user2Id;
    }

    public void setUser2Id(String user2Id) {
        this.user2Id = user2Id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
