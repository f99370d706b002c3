/*
 * Request callbacks: onStart before queueing, then onSuccess with raw bytes, or onFailure with a
 * message.
 */
package com.neusoft.lanxi.common.net;

import java.util.Map;

public interface LoadListener {
    void onStart();

    void onSuccess(byte[] data, Map<String, String> mHeaders, String url, int actionId);

    void onFailure(String error, String url, int actionId);
}
