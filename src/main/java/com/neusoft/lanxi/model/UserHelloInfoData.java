/*
 * Carries one record's handle time and the received and sent picture URLs as Strings.
 */
package com.neusoft.lanxi.model;

import com.alibaba.fastjson.annotation.JSONField;

public class UserHelloInfoData extends Data {

    @JSONField(name="handle_time")
    private String handle_time;
    @JSONField(name="receive_picture_url")
    private String receive_picture_url;
    @JSONField(name="send_picture_url")
    private String send_picture_url;

    public String getHandle_time() {
        return handle_time;
    }

    public void setHandle_time(String handle_time) {
        this.handle_time = handle_time;
    }

    public String getReceive_picture_url() {
        return receive_picture_url;
    }

    public void setReceive_picture_url(String receive_picture_url) {
        this.receive_picture_url = receive_picture_url;
    }

    public String getSend_picture_url() {
        return send_picture_url;
    }

    public void setSend_picture_url(String send_picture_url) {
        this.send_picture_url = send_picture_url;
    }
}
