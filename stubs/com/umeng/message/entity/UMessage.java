package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Plain stand-in for Umeng's UMessage: a push message read from its JSON,
 * {"title": .., "text": .., "custom": .., "extra": {"key": "value", ..}}. A missing text is null,
 * and so is extra when the message has none.
 */
public class UMessage {
    public String title;
    public String text;
    public String custom;
    public Map<String, String> extra;

    public UMessage(JSONObject json) throws JSONException {
        title = json.optString("title", null);
        text = json.optString("text", null);
        custom = json.optString("custom", null);
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            extra = new HashMap<String, String>();
            for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, extras.getString(key));
            }
        }
    }
}
