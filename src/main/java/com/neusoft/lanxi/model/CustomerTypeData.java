/*
 * Carries a single customer_type string, which is null until setCustomer_type is called.
 */
package com.neusoft.lanxi.model;

public class CustomerTypeData extends Data {
    private String customer_type;

    public String getCustomer_type() {
        return customer_type;
    }

    public void setCustomer_type(String customer_type) {
        this.customer_type = customer_type;
    }
}
