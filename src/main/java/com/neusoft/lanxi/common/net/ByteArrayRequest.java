/*
 * Volley request whose body depends on the post object. A Map goes through Volley's form encoding
 * via getParams, and any other non-null object is sent as its toString() text with a JSON content
 * type. A null post object sends no body. The response is kept unparsed and handed to the
 * listener.
 */
package com.neusoft.lanxi.common.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 原始应答的请求：一个 Map(如 RequestParams)作为表单提交，其他对象以其 toString()(JSON)提交；
 * GET 不带请求体。应答原样(NetworkResponse)交给监听。
 */
class ByteArrayRequest extends Request<NetworkResponse> {

    private final Object mPostBody;
    private final Response.Listener<NetworkResponse> mListener;
    /**
     * Starts empty; setHeaders merges into this map and does not replace it, so repeated calls add
     * up.
     */
    private Map<String, String> mHeaders = new HashMap<String, String>(1);

    public ByteArrayRequest(int method, String url, Object postBody, Response.Listener<NetworkResponse> listener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mPostBody = postBody;
        mListener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return mHeaders;
    }

    protected void setHeaders(Map<String, String> headers) {
        mHeaders.putAll(headers);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return (mPostBody instanceof Map) ? (Map<String, String>) mPostBody : null;
    }

    @Override
    public String getBodyContentType() {
        // Content type and body must take the same branch, or a form body could be labelled JSON
        // or the reverse.
        return (mPostBody == null || mPostBody instanceof Map) ? super.getBodyContentType()
                : "application/json; charset=" + getParamsEncoding();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (mPostBody == null || mPostBody instanceof Map) {
            return super.getBody();
        }
        try {
            // Encoded with Volley's params encoding, the same charset named in the JSON content
            // type.
            return mPostBody.toString().getBytes(getParamsEncoding());
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // Cache metadata still comes from the response headers, so Volley's usual cache rules
        // apply to the raw bytes.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }
}
