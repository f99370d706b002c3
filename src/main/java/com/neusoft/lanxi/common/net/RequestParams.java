/*
 * Ordered parameter map; insertion order is kept in the encoded query string.
 */
package com.neusoft.lanxi.common.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数：按放入的顺序保存；toString() 给出 URL 编码的 "k1=v1&k2=v2"(GET 拼在地址后)，
 * POST 时作为表单提交。
 */
public class RequestParams extends LinkedHashMap<String, String> {

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : entrySet()) {
            // An ampersand goes before every pair except the first, so {a=1, b="x y"} gives
            // "a=1&b=x+y".
            if (result.length() > 0) {
                result.append("&");
            }
            try {
                // A null value is encoded as empty text, giving "key=".
                result.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported
            }
        }
        return result.toString();
    }
}
