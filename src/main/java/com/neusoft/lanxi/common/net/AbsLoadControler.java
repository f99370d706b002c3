/*
 * Holds the Volley Request bound through bindRequest so that cancel() can stop it. cancel does
 * nothing before binding, while getOriginUrl needs a bound request.
 */
package com.neusoft.lanxi.common.net;

import com.android.volley.Request;

/**
 * @description  网络请求,绑定实现Controller,增加取消请求
 */
class AbsLoadControler implements LoadControler {

    protected Request<?> mRequest;

    /**
     * 绑定Request Object
     * @param request
     */
    public void bindRequest(final Request<?> request) {
        mRequest = request;
    }

    /**
     * 取消请求
     */
    @Override
    public void cancel() {

        if (mRequest != null) {
            mRequest.cancel();
        }

    }

    protected String getOriginUrl() {
        return mRequest.getUrl();
    }
}
