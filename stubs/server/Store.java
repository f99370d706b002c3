package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The store of the stand-in for the app's backend (see StubServer): named collections of fastjson
 * JSONObjects, filled from the seed and changed by the actions, plus the files served back by path.
 * Records are kept in the field names the app's models read; ids come from one running counter.
 */
public class Store {
    private final Map<String, List<JSONObject>> colls = new HashMap<String, List<JSONObject>>();
    /** path under the base (e.g. "upload/userHead/7.png") to bytes */
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private long nextId;

    /**
     * Replaces everything with a copy of the seed: each top-level array is a collection; "files"
     * holds {path, base64} or {path, text} entries; keys starting with "_" are comments.
     */
    synchronized void load(JSONObject seed) {
        colls.clear();
        files.clear();
        nextId = 10000;
        JSONObject copy = JSON.parseObject(seed.toJSONString());
        for (String key : copy.keySet()) {
            if (key.startsWith("_") || !(copy.get(key) instanceof JSONArray)) {
                continue;
            }
            JSONArray arr = copy.getJSONArray(key);
            for (int i = 0; i < arr.size(); i++) {
                JSONObject f = arr.getJSONObject(i);
                if (key.equals("files")) {
                    files.put(f.getString("path"), f.containsKey("base64") ? Base64.getDecoder().decode(f.getString("base64"))
                            : f.getString("text").getBytes(java.nio.charset.StandardCharsets.UTF_8));
                } else {
                    all(key).add(f);
                }
            }
        }
    }

    /** The live list of a collection (created empty on first use). */
    synchronized List<JSONObject> all(String coll) {
        List<JSONObject> l = colls.get(coll);
        if (l == null) {
            l = new ArrayList<JSONObject>();
            colls.put(coll, l);
        }
        return l;
    }

    /** The records whose fields equal the given key/value pairs (compared as text; null matches a missing field). */
    synchronized List<JSONObject> find(String coll, Object... kv) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject o : all(coll)) {
            if (match(o, kv)) {
                out.add(o);
            }
        }
        return out;
    }

    /** The first record matching, or null. */
    synchronized JSONObject one(String coll, Object... kv) {
        List<JSONObject> l = find(coll, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Adds a record; when idKey is given and the record has none, a new id is put there. */
    synchronized JSONObject add(String coll, String idKey, JSONObject o) {
        if (idKey != null && o.get(idKey) == null) {
            o.put(idKey, newId());
        }
        all(coll).add(o);
        return o;
    }

    /** Removes the records matching; returns how many. */
    synchronized int remove(String coll, Object... kv) {
        int n = 0;
        for (Iterator<JSONObject> it = all(coll).iterator(); it.hasNext(); ) {
            if (match(it.next(), kv)) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    synchronized long newId() {
        return nextId++;
    }

    static boolean match(JSONObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = o.get((String) kv[i]);
            if (kv[i + 1] == null ? v != null : v == null || !String.valueOf(v).equals(String.valueOf(kv[i + 1]))) {
                return false;
            }
        }
        return true;
    }
}
