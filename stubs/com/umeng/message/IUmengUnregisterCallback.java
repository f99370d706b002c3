package com.umeng.message;

/**
 * Plain stand-in for Umeng's IUmengUnregisterCallback: told, with the device token, once
 * {@link PushAgent#disable} has unregistered this install.
 */
public interface IUmengUnregisterCallback {
    void onUnregistered(String registrationId);
}
