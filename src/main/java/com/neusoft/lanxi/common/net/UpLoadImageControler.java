/*
 * Adapter that receives MultipartRequest's callbacks and forwards them to a LoadListener, together
 * with the upload URL and action id. It extends Request<String> only for its URL, read back
 * through getUrl. RequestManager passes it as listener and error listener but never enqueues it,
 * so its parse and deliver methods do nothing.
 */
package com.neusoft.lanxi.common.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;

class UpLoadImageControler extends Request<String> implements Response.Listener<String>, Response.ErrorListener {

    private LoadListener mOnLoadListener;

    private int mAction = 0;

    public UpLoadImageControler(String url, LoadListener requestListener, Response.ErrorListener errorListener, int actionId) {
        super(Request.Method.POST, url, errorListener);
        mAction = actionId;
        mOnLoadListener = requestListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String errorMsg;
        // Without a message it falls back to a status-code text, e.g. 404 gives "Server Response
        // Error (404)". The try catches the NullPointerException when no networkResponse exists,
        // keeping the plain text.
        if (error.getMessage() != null) {
            errorMsg = error.getMessage();
        } else {
            errorMsg = "Server Response Error";
            try{
                errorMsg = "Server Response Error ("+error.networkResponse.statusCode+")";
            }catch(Exception e){}  
        }
        mOnLoadListener.onFailure(errorMsg, getUrl(), mAction);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        return null;
    }

    @Override
    protected void deliverResponse(String response) {

    }

    @Override
    public void onResponse(String response) {
        // The string body is re-encoded with the platform default charset, and the listener gets
        // an empty header map instead of the response headers.
        mOnLoadListener.onSuccess(response.getBytes(), new HashMap<String, String>(), getUrl(), mAction);
    }

}
