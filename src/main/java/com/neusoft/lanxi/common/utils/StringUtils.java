/*
 * Static string helpers with no shared state; formatUrl is the only one that throws on null input.
 */
package com.neusoft.lanxi.common.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 字符串工具：空白判断、对象转显示文本、列表拼接、URL 中的中文编码。
 */
public class StringUtils {

    /**
     * null、空串或只有空白字符
     */
    public static boolean isBlank(String str) {
        // trim removes only characters up to U+0020, so a string of full-width spaces (U+3000) is
        // not blank.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * 对象的文本，null 时为空串
     */
    public static String formatObject(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    /**
     * 列表各项以逗号连接，如 [a, b] 得 "a,b"；null 时为空串
     */
    public static String formatListString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String item : list) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                // A null item is appended as the text null, since StringBuilder.append(String)
                // writes that for null.
                sb.append(item);
            }
        }
        return sb.toString();
    }

    /**
     * 把 URL 中的非 ASCII 字符(如中文)和空格按 UTF-8 百分号编码，其余字符不变
     */
    public static StringBuilder formatUrl(String url) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < url.length(); ) {
            // Walking by code point keeps a surrogate pair together, so it is encoded as one
            // character, and i advances by one or two chars to match.
            int c = url.codePointAt(i);
            String ch = new String(Character.toChars(c));
            i += ch.length();
            // Space is handled here because URLEncoder would turn it into +. ASCII such as % or &
            // stays unchanged, while 中 becomes %E4%B8%AD.
            if (c == ' ') {
                sb.append("%20");
            } else if (c > 127) {
                try {
                    sb.append(URLEncoder.encode(ch, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    sb.append(ch);
                }
            } else {
                sb.append(ch);
            }
        }
        return sb;
    }
}
