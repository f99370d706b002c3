/*
 * Receives Volley's raw success or error callback and forwards it to the LoadListener. It adds the
 * origin URL from the base class and the stored actionId, so one listener can tell requests apart.
 */
package com.neusoft.lanxi.common.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 请求的结果监听：把原始应答(字节与响应头)连同 actionId 交给 LoadListener，也可取消所绑定的请求。
 */
class ByteArrayLoadControler extends AbsLoadControler implements Response.Listener<NetworkResponse>, Response.ErrorListener {

    private LoadListener mOnLoadListener;

    private int mAction = 0;

    public ByteArrayLoadControler(LoadListener requestListener, int actionId) {
        mOnLoadListener = requestListener;
        mAction = actionId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String errorMsg = error.getMessage();
        // A null message falls back to generic text, with the HTTP status appended when a response
        // exists, for example "Server Response Error (500)".
        if (errorMsg == null) {
            errorMsg = "Server Response Error";
            if (error.networkResponse != null) {
                errorMsg = "Server Response Error (" + error.networkResponse.statusCode + ")";
            }
        }
        mOnLoadListener.onFailure(errorMsg, getOriginUrl(), mAction);
    }

    @Override
    public void onResponse(NetworkResponse response) {
        mOnLoadListener.onSuccess(response.data, response.headers, getOriginUrl(), mAction);
    }
}
