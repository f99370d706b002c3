/*
 * Adapts the byte-level LoadListener callbacks to the page-facing RequestListener. Start, success
 * and failure are relayed one to one, and success bodies are decoded to text first.
 */
package com.neusoft.lanxi.common.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 把字节形式的回调(LoadListener)转成页面使用的字符串回调(RequestManager.RequestListener)。
 * Volley delivers on the main thread, so the listener is called there.
 */
class RequestListenerHolder implements LoadListener, Response.ErrorListener {

    private RequestManager.RequestListener mRequestListener;

    public RequestListenerHolder(RequestManager.RequestListener requestListener) {
        mRequestListener = requestListener;
    }

    @Override
    public void onStart() {
        mRequestListener.onRequest();
    }

    /**
     * The body is decoded with the charset of the Content-Type header, UTF-8 when it names none.
     */
    @Override
    public void onSuccess(byte[] data, Map<String, String> mHeaders, String url, int actionId) {
        String parsed;
        try {
            parsed = new String(data, HttpHeaderParser.parseCharset(mHeaders, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // An unrecognised charset name falls back to the platform default, so the request does
            // not fail on it.
            parsed = new String(data);
        }
        mRequestListener.onSuccess(parsed, mHeaders, url, actionId);
    }

    @Override
    public void onFailure(String error, String url, int actionId) {
        mRequestListener.onFailure(error, url, actionId);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Volley errors on this path carry no URL or action, so null and 0 are passed and callers
        // cannot tell the request apart from them.
        mRequestListener.onFailure(error.getMessage() != null ? error.getMessage() : "Server Response Error", null, 0);
    }
}
