/*
 * Wraps a single CustomerTypeData under the name bean, which is null until setBean is called.
 */
package com.neusoft.lanxi.model;

public class DeviceFollowData extends Data {
    private CustomerTypeData bean;

    public CustomerTypeData getBean() {
        return bean;
    }

    public void setBean(CustomerTypeData bean) {
        this.bean = bean;
    }
}
