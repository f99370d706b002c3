/*
 * Volley JSON request whose body is the payload's toString text and whose result is the raw
 * NetworkResponse, so the listener gets the undecoded bytes and headers. Headers to send collect
 * in one map through setHeaders and setCookie before the request is queued, and getHeaders hands
 * that map to Volley.
 */
package com.neusoft.lanxi.common.net;

import com.alibaba.fastjson.JSONException;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class JsonObjectRequest extends JsonRequest<NetworkResponse> {
	public String cookieFromResponse;
	private Object mPostBody = null;
	private Map<String, String> mHeaders = new HashMap<String, String>(1);
	private Response.Listener<NetworkResponse> mListener;
	private String mHeader;

	/**
	 * postBody must not be null, since its toString text becomes the request body before any field
	 * is set.
	 */
	public JsonObjectRequest(int method, String url, Object postBody, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
		super(method, url, postBody.toString(), listener, errorListener);
		mListener = listener;
		mPostBody = postBody;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		return mHeaders;
	}

	/**
	 * Returns the payload only when it is a Map; the unchecked cast assumes String keys and
	 * values.
	 */
	protected Map<String, String> getParams() throws AuthFailureError {
		return (mPostBody != null && mPostBody instanceof Map)?(Map<String, String>)mPostBody:null;
	};

	/**
	 * Keeps the whole response; only a charset the platform does not support turns it into a
	 * ParseError. The header text is saved to mHeader first.
	 */
	@Override
	protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
		Response<NetworkResponse> result = null;
		try {
			String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			mHeader = response.headers.toString();
			// The cache entry comes from the response's cache headers and matters only when
			// setShouldCache was true.
			result = Response.<NetworkResponse> success( response, HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (JSONException je) {
			result = Response.error(new ParseError(je));
		}
		return result;
	}

	@Override
	protected void deliverResponse(NetworkResponse response) {
		mListener.onResponse(response);
	}

	/**
	 * Adds to the existing map, so a key given twice keeps the later value.
	 */
	protected void setHeaders(Map<String, String> header) {
		mHeaders.putAll(header);
	}
	
	protected void setCookie(String cookie) {
		mHeaders.put("Cookie", cookie);
	}
}
