package server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One area of the stand-in for the app's backend (see StubServer): the actionIds it answers, and
 * run(), which reads the request body and returns the reply body (or throws a Fail with the error
 * code the screen compares). Helpers for the areas' short handlers live here.
 */
public abstract class Actions {

    /** The actionIds this area answers. */
    abstract int[] ids();

    /** Runs one action; the returned object is the reply body. */
    abstract Object run(int id, JSONObject b) throws Fail;

    /** An error reply: {header:{errorCode, errorMsg}, body:null}. */
    static class Fail extends Exception {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Store db() {
        return StubServer.DB;
    }

    /** "http://host:port/" as the current request reached the server. */
    static String base() {
        return StubServer.base;
    }

    /** A seed's address under the base made absolute. */
    static String abs(Object path) {
        String p = path == null ? "" : String.valueOf(path);
        return p.isEmpty() || p.startsWith("http") ? p : base() + p;
    }

    static Fail fail(String code, String msg) {
        return new Fail(code, msg);
    }

    /** A JSONObject from key/value pairs. */
    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** Copies the request's values of the given keys that are present into a record. */
    static JSONObject copy(JSONObject to, JSONObject from, String... keys) {
        for (String k : keys) {
            if (from.get(k) != null) {
                to.put(k, from.get(k));
            }
        }
        return to;
    }

    static String s(JSONObject b, String k) {
        String v = b.getString(k);
        return v == null ? "" : v;
    }

    static int n(JSONObject b, String k, int def) {
        try {
            return Integer.parseInt(s(b, k).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The record of the user in the request's userId (or the given key), or CURRENT_USER_NO_EXIST. */
    static JSONObject user(JSONObject b, String key) throws Fail {
        JSONObject u = db().one("users", "userId", s(b, key));
        if (u == null) {
            throw fail("CURRENT_USER_NO_EXIST", "user " + s(b, key) + " does not exist");
        }
        return u;
    }

    /** One page of a list; pageNo counts from first (0 or 1, as the screen sends it). */
    static <T> List<T> page(List<T> l, int pageNo, int pageSize, int first) {
        int from = Math.max(0, (pageNo - first) * pageSize);
        return new ArrayList<T>(l.subList(Math.min(from, l.size()), Math.min(from + pageSize, l.size())));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }
}
