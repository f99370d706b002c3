package com.tencent.mm.sdk.openapi;

/**
 * Plain stand-in for the WeChat SDK's IWXAPI (made by {@link WXAPIFactory}).
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();
}
