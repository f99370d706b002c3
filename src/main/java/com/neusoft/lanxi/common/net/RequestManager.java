/*
 * Sends the app's HTTP calls through one Volley queue held by a lazily created singleton. init
 * must fill that queue before any request is sent, or the send methods throw NullPointerException.
 * The many get, post, put and delete overloads only fill in defaults (10000 ms timeout, no
 * retries, mostly no caching) and funnel into request. request picks the URL by action id and
 * either builds a query-string GET or wraps the payload in RequestData for a JSON request. The
 * send methods wrap the caller's RequestListener, tag the request with the listener's class name
 * for cancelRequest, call onStart and enqueue.
 */
package com.neusoft.lanxi.common.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.utils.CommUtils;
import com.neusoft.lanxi.model.Data;
import com.neusoft.lanxi.model.RequestData;

import java.io.File;
import java.util.Map;

/**
 * Volley管理类
 * */
public class RequestManager {
    /**
     * getInstance uses double-checked locking, which relies on this field being volatile so
     * another thread never sees a half-built instance.
     */
    private static volatile RequestManager mInstance = null;

    /**
     * Stays null until init runs; each send method checks it and throws NullPointerException while
     * it is still null.
     */
    private RequestQueue mRequestQueue = null;

    /**
     * Per-attempt timeout in milliseconds, passed to DefaultRetryPolicy by every default overload.
     */
    private static final int TIMEOUT_COUNT = 10000;

    /**
     * Zero retries, so a failed or timed-out attempt is reported at once rather than resent.
     */
    private static final int RETRY_TIMES = 0;

    /**
     * Caller-facing callback. Its class's simple name doubles as the request tag, so cancelRequest
     * cancels every pending request from listeners of that class.
     */
    public static interface RequestListener {
        void onRequest();

        void onSuccess(String data, Map<String, String> mHeaders, String url, int actionId);

        void onFailure(String error, String url, int actionId);
    }

    private RequestManager() {

    }

    /**
     * Must run before any send, since sending while the queue is null throws; HurlStack makes
     * Volley use HttpURLConnection.
     */
    public void init(Context context) {
        mRequestQueue = Volley.newRequestQueue(context, new HurlStack());
    }

    public static RequestManager getInstance() {
        if (mInstance == null) {
            synchronized (RequestManager.class) {
                if (mInstance == null) {
                    mInstance = new RequestManager();
                }
            }
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    /**
     * Http Get请求时调用的方法
     * */
    public void getData(Data data, RequestListener requestListener, int actionId) {
        get(data, null, requestListener, actionId);
    }

    /**
     * Casts the argument to RequestParams, so any other type throws ClassCastException here.
     */
    public void getObject(Object data, RequestListener requestListener, int actionId) {
        RequestParams params = (RequestParams) data;
        get(params, null, requestListener, actionId);
    }

    /**
     * HTTP Post请求时调用的方法
     * */
    public void postData(Data data, RequestListener requestListener, int actionId) {
        post(data, null, requestListener, actionId);
    }

    public void postObject(Object data, RequestListener requestListener, int actionId) {
        // Unlike getObject, this passes the object on without a cast; request later wraps it as
        // the body.
        post(data, null, requestListener, actionId);
    }

    /**
     * Http Get请求时调用的方法
     * */
    public void getObject(String url, Object data, RequestListener requestListener, int actionId) {
        get(url, null, requestListener, actionId);
    }

    /**
     * Http Put请求时调用的方法
     * */
    public void putData(Data data, RequestListener requestListener, int actionId) {
        put(data, null, requestListener, actionId);
    }

    /**
     * Same RequestParams cast as getObject, with the same ClassCastException for other types.
     */
    public void putObject(Object data, RequestListener requestListener, int actionId) {
        RequestParams params = (RequestParams) data;
        put(params, null, requestListener, actionId);
    }

    /**
     * Http Delete请求时调用的方法
     * */
    public void deleteData(Data data, RequestListener requestListener, int actionId) {
        delete(data, null, requestListener, actionId);
    }

    public void deleteObject(Object data, RequestListener requestListener, int actionId) {
        RequestParams params = (RequestParams) data;
        delete(params, null, requestListener, actionId);
    }

    public void uploadObject(Object object, RequestListener requestListener, int actionId) {
        // Calls sendRequest directly and skips request, so the object reaches ByteArrayRequest
        // without a RequestData header and goes to a fixed URL.
        String url = AppContant.SERVER_HOST + "web/weixin/file_base64Upload.action";
        sendRequest(Request.Method.POST, url, object, null, requestListener, false, TIMEOUT_COUNT, RETRY_TIMES, actionId);
    }

    public void payObject(Object object, RequestListener requestListener, int actionId) {
        String url = AppContant.SERVER_HOST + AppContant.PAY;
        sendRequest(Request.Method.POST, url, object, null, requestListener, false, TIMEOUT_COUNT, RETRY_TIMES, actionId);
    }

    public void deleteImageObject(Object object, RequestListener requestListener, int actionId) {
        // Uses SERVER_HOST1 rather than SERVER_HOST.
        String url = AppContant.SERVER_HOST1 + "web/weixin/file_imageDelete.action";
        sendRequest(Request.Method.POST, url, object, null, requestListener, false, TIMEOUT_COUNT, RETRY_TIMES, actionId);
    }

    /**
     * The only default overload that turns caching on. getData and getObject go through the
     * headers overload, which leaves it off.
     */
    public LoadControler get(Object data, RequestListener requestListener, int actionId) {
        return get(data, requestListener, true, actionId);
    }

    public LoadControler get(Object data, Map<String, String> headers, RequestListener requestListener, int actionId) {
        return get(data, headers, requestListener, false, TIMEOUT_COUNT, RETRY_TIMES, actionId);
    }

    public LoadControler get(Object data, RequestListener requestListener, boolean shouldCache, int actionId) {
        return request(Request.Method.GET, data, null, requestListener, shouldCache, TIMEOUT_COUNT, RETRY_TIMES, actionId);
    }

    public LoadControler get(Object data, Map<String, String> headers, RequestListener requestListener, boolean shouldCache,
            int timeoutCount, int retryTimes, int actionId) {
        return request(Request.Method.GET, data, headers, requestListener, shouldCache, timeoutCount, retryTimes, actionId);
    }

    public LoadControler post(Object data, RequestListener requestListener, int actionId) {
        return post(data, null, requestListener, false, TIMEOUT_COUNT, RETRY_TIMES, actionId);
    }

    public LoadControler post(Object data, Map<String, String> headers, RequestListener requestListener, int actionId) {
        return post(data, headers, requestListener, false, TIMEOUT_COUNT, RETRY_TIMES, actionId);
    }

    public LoadControler post(Object data, RequestListener requestListener, boolean shouldCache, int actionId) {
        return request(Request.Method.POST, data, null, requestListener, shouldCache, TIMEOUT_COUNT, RETRY_TIMES, actionId);
    }

    public LoadControler post(Object data, Map<String, String> headers, RequestListener requestListener, boolean shouldCache,
            int timeoutCount, int retryTimes, int actionId) {
        return request(Request.Method.POST, data, headers, requestListener, shouldCache, timeoutCount, retryTimes, actionId);
    }

    public LoadControler put(Object data, RequestListener requestListener, int actionId) {
        return put(data, null, requestListener, false, TIMEOUT_COUNT, RETRY_TIMES, actionId);
    }

    public LoadControler put(Object data, Map<String, String> headers, RequestListener requestListener, int actionId) {
        return put(data, headers, requestListener, false, TIMEOUT_COUNT, RETRY_TIMES, actionId);
    }

    public LoadControler put(Object data, RequestListener requestListener, boolean shouldCache, int actionId) {
        return request(Request.Method.PUT, data, null, requestListener, shouldCache, TIMEOUT_COUNT, RETRY_TIMES, actionId);
    }

    public LoadControler put(Object data, Map<String, String> headers, RequestListener requestListener, boolean shouldCache,
            int timeoutCount, int retryTimes, int actionId) {
        return request(Request.Method.PUT, data, headers, requestListener, shouldCache, timeoutCount, retryTimes, actionId);
    }

    /**
     * Returns nothing, so this upload can be cancelled only through cancelRequest.
     */
    public void put(RequestListener requestListener, File file, Map<String, Object> params, int actionId) {

        // The upload has its own address, AppContant.UPLOAD_FILE_URL, instead of MainServlet.json.
        sendMultipartRequest(AppContant.UPLOAD_FILE_URL, requestListener, false,
                TIMEOUT_COUNT, RETRY_TIMES, actionId, "file", file, params);
    }

    public LoadControler delete(Object data, RequestListener requestListener, int actionId) {
        return delete(data, null, requestListener, false, TIMEOUT_COUNT, RETRY_TIMES, actionId);
    }

    public LoadControler delete(Object data, Map<String, String> headers, RequestListener requestListener, int actionId) {
        return delete(data, headers, requestListener, false, TIMEOUT_COUNT, RETRY_TIMES, actionId);
    }

    public LoadControler delete(Object data, RequestListener requestListener, boolean shouldCache, int actionId) {
        return request(Request.Method.DELETE, data, null, requestListener, shouldCache, TIMEOUT_COUNT, RETRY_TIMES, actionId);
    }

    public LoadControler delete(Object data, Map<String, String> headers, RequestListener requestListener, boolean shouldCache,
            int timeoutCount, int retryTimes, int actionId) {
        return request(Request.Method.DELETE, data, headers, requestListener, shouldCache, timeoutCount, retryTimes, actionId);
    }

    /**
     * Routes every overload by actionId. -1000 takes a plain request, where the method argument is
     * ignored, and every other id takes a RequestData-wrapped JSON request.
     */
    public LoadControler request(int method, Object object, Map<String, String> headers, RequestListener requestListener,
            boolean shouldCache, int timeoutCount, int retryTimes, int actionId) {
        // Default endpoint for every action id not matched below.
        String url = AppContant.SERVER_HOST + "MainServlet.json";
        // 500001 has its own receiver URL; the id is checked again below so its payload is sent
        // without a header.
        if (actionId == 500001) {
            url = AppContant.ECG_RECEIVER_URL;
        }
        LoadControler controler;
        if (actionId == -1000) {

            // the weather service is always queried with GET, parameters in the URL
            url = AppContant.WEAHTER_SERVER_HOST;
            if (object != null) {
                if (object instanceof RequestParams) {
                    RequestParams params = (RequestParams) object;
                    // An empty parameter string leaves the URL bare rather than ending in '?'. In
                    // both cases the object is still passed as the request data.
                    if (params.toString().length() > 0) {

                        url = url + "?" + params;
                    }

                } else if (object instanceof Data) {

                    // Requires Data.toString to yield JSON object text. Each top-level entry
                    // becomes key=value joined by '&', in the parsed object's iteration order, so
                    // {"city":"x","days":3} gives city=x&days=3 (order may vary). Nested values
                    // are appended through their toString.
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(object.toString());
                    StringBuilder result = new StringBuilder();
                    for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
                        // The separator goes only between pairs, so the query never starts with
                        // '&'.
                        if (result.length() > 0)
                            result.append("&");
                        result.append(entry.getKey());
                        result.append("=");
                        result.append(entry.getValue());
                    }
                    url = url + "?" + result;

                }

            }
            // Goes through sendRequest rather than sendJsonRequest.
            controler = sendRequest(Request.Method.GET, url, object, headers, requestListener, shouldCache, timeoutCount, retryTimes, actionId);
        } else {
            RequestData requestData = new RequestData();
            // 500001 payloads go out under data with no header. All other ids get a header of
            // action id and current time, with the object as body.
            if (500001 == actionId) {
                requestData.setData(object);
            } else {
                requestData.setHeader(new RequestData.Header(actionId, CommUtils.getCurrentDataTime()));
                requestData.setBody(object);
            }
            // Keeps the caller's method; JsonObjectRequest sends requestData.toString() as the
            // body.
            controler = sendJsonRequest(method, url, requestData, headers, requestListener, shouldCache, timeoutCount, retryTimes,
                    actionId);
        }
        return controler;
    }

    /**
     * Raw-bytes path. The ByteArrayLoadControler is both success and error listener of the
     * ByteArrayRequest, is bound to it, and is returned as the handle. A null listener throws at
     * once; a missing queue throws after the request is built but before onStart, so nothing is
     * queued.
     */
    public LoadControler sendRequest(int method, String url, Object data, Map<String, String> headers,
            RequestListener requestListener, boolean shouldCache, int timeoutCount, int retryTimes, int actionId) {
        if (requestListener == null) {
            throw new NullPointerException();
        }

        LoadListener loadListener = new RequestListenerHolder(requestListener);
        ByteArrayLoadControler loadControler = new ByteArrayLoadControler(loadListener, actionId);
        ByteArrayRequest request = new ByteArrayRequest(method, url, data, loadControler, loadControler);
        request.setShouldCache(shouldCache);
        // This tag is what cancelRequest matches, and all listeners of one class share it.
        Class clz = requestListener.getClass();
        request.setTag(clz.getSimpleName());
        if (headers != null && !headers.isEmpty()) {
            request.setHeaders(headers);
        }
        // The multiplier 1.0 doubles the timeout on each retry (10000, then 20000 ms); with
        // RETRY_TIMES 0 only the first attempt runs.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(timeoutCount, retryTimes, 1.0f);
        request.setRetryPolicy(retryPolicy);
        loadControler.bindRequest(request);
        if (mRequestQueue == null) {
            throw new NullPointerException();
        }
        // onStart is called before the request is enqueued, so it runs ahead of any success or
        // failure callback.
        loadListener.onStart();
        mRequestQueue.add(request);
        return loadControler;
    }

    /**
     * Same steps as sendRequest, but builds a JsonObjectRequest whose body is data.toString().
     * request uses this path for every action id except -1000.
     */
    public LoadControler sendJsonRequest(int method, String url, Object data, Map<String, String> headers,
            RequestListener requestListener, boolean shouldCache, int timeoutCount, int retryTimes, int actionId) {
        if (requestListener == null) {
            throw new NullPointerException();
        }

        LoadListener loadListener = new RequestListenerHolder(requestListener);
        ByteArrayLoadControler loadControler = new ByteArrayLoadControler(loadListener, actionId);
        JsonObjectRequest request = new JsonObjectRequest(method, url, data, loadControler, loadControler);
        request.setShouldCache(shouldCache);
        Class clz = requestListener.getClass();
        request.setTag(clz.getSimpleName());
        if (headers != null && !headers.isEmpty()) {
            request.setHeaders(headers);
        }
        RetryPolicy retryPolicy = new DefaultRetryPolicy(timeoutCount, retryTimes, 1.0f);
        request.setRetryPolicy(retryPolicy);
        loadControler.bindRequest(request);
        if (mRequestQueue == null) {
            throw new NullPointerException();
        }
        loadListener.onStart();
        mRequestQueue.add(request);
        return loadControler;
    }

    /**
     * Unlike the other send methods it accepts no headers, binds no request and returns no handle.
     */
    public void sendMultipartRequest(String url, RequestListener requestListener, boolean shouldCache, int timeoutCount,
            int retryTimes, int actionId, String filePartName, File file, Map<String, Object> params) {
        if (requestListener == null) {
            throw new NullPointerException();
        }
        LoadListener loadListener = new RequestListenerHolder(requestListener);
        // The upload controller receives MultipartRequest's success and error callbacks and
        // forwards them to loadListener with this url and actionId.
        UpLoadImageControler loadControler = new UpLoadImageControler(url, loadListener, (Response.ErrorListener) loadListener, actionId);
        MultipartRequest request = new MultipartRequest(url, loadControler, loadControler, filePartName, file, params);
        request.setShouldCache(shouldCache);
        Class clz = requestListener.getClass();
        request.setTag(clz.getSimpleName());
        RetryPolicy retryPolicy = new DefaultRetryPolicy(timeoutCount, retryTimes, 1.0f);
        request.setRetryPolicy(retryPolicy);
        if (mRequestQueue == null) {
            throw new NullPointerException();
        }
        loadListener.onStart();
        mRequestQueue.add(request);
    }

    /**
     * 取消指定请求
     * 
     * @param requestListener
     */
    public void cancelRequest(RequestListener requestListener) {
        // Cancels by class tag, so requests from every listener instance of that class are
        // dropped, not only this instance's. A null queue or null listener does nothing.
        if (mRequestQueue != null && requestListener != null) {
            Class clz = requestListener.getClass();
            mRequestQueue.cancelAll(clz.getSimpleName());
        }
    }
}
