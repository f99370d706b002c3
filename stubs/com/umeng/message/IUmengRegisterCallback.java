package com.umeng.message;

/**
 * Plain stand-in for Umeng's IUmengRegisterCallback: given the device token once
 * {@link PushAgent#enable} has registered this install.
 */
public interface IUmengRegisterCallback {
    void onRegistered(String registrationId);
}
