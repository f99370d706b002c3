/*
 * Pairs a device's EquipmentInforData with a customer type string.
 */
package com.neusoft.lanxi.model;

import com.alibaba.fastjson.annotation.JSONField;

public class DeviceInfoData extends  Data{
    /**
     * The fastjson JSONField annotation binds the JSON key deviceInfo to this field, whose Java
     * name is deviceInfoData.
     */
    @JSONField(name = "deviceInfo")
    private EquipmentInforData deviceInfoData;
    /**
     * A plain String here, unlike the nested CustomerTypeData in DeviceFollowData.
     */
    private String customerType;

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }


    public EquipmentInforData getDeviceInfoData() {
        return deviceInfoData;
    }

    public void setDeviceInfoData(EquipmentInforData deviceInfoData) {
        this.deviceInfoData = deviceInfoData;
    }
}
