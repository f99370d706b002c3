/*
 * Carries a device detail object together with two int counts and a root flag.
 */
package com.neusoft.lanxi.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 录入成功获取的设备的详细类
 */
public class DeviceDetailedData extends Data {

    /**
     * The fastjson JSONField annotation maps the JSON key deviceDetail onto this field by name.
     */
    @JSONField(name = "deviceDetail")
    private DeviceDetaiInforData deviceDetail;

    /**
     * followCount and readServerCount are ints that read 0 until set.
     */
    private int followCount;

    /**
     * Defaults to false; it is read with isRoot() and written with setIsRoot(boolean).
     */
    private boolean isRoot;//是否是家长

    private int readServerCount;

    public int getReadServerCount() {
        return readServerCount;
    }

    public void setReadServerCount(int readServerCount) {
        this.readServerCount = readServerCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public DeviceDetaiInforData getDeviceDetail() {
        return deviceDetail;
    }

    public void setDeviceDetail(DeviceDetaiInforData deviceDetail) {
        this.deviceDetail = deviceDetail;
    }

    public boolean isRoot() {
        return isRoot;
    }

    public void setIsRoot(boolean root) {
        isRoot = root;
    }
}
