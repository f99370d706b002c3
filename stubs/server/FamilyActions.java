package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Family actions of the stand-in backend (see StubServer): the family home list with the latest
 * readings, adding members, a member's profile and its edits, the health archive summary. A family
 * is the "members" links {userId (the account), memberId, call, relationship, isAdmin, sort}; every
 * member is a record of "users" (one without userCode cannot log in).
 */
class FamilyActions extends Actions {
    /** reading types, by device type 1..5 (blood pressure, blood sugar, body fat, ECG, sleep) */
    static final String[] KINDS = {null, "bp", "bs", "bmi", "ecg", "sleep"};

    @Override
    int[] ids() {
        return new int[]{202001, 202002, 2020022, 202004, 202005, 202006, 202007, 202008, 202009, 202010, 202011,
                202012, 202019, 2020110, 202014, 202015, 202016, 202018, 402018};
    }

    @Override
    Object run(int id, JSONObject b) throws Fail {
        JSONObject m;
        switch (id) {
            case 202001: { // 家庭首页
                JSONObject me = user(b, "userId");
                JSONArray cards = new JSONArray();
                for (JSONObject l : family(me)) {
                    cards.add(card(l));
                }
                return o("member", cards, "isShowMyself", db().one("members", "userId", me.get("userId"), "memberId", me.get("userId")) == null);
            }
            case 202002: { // 成员排序
                String[] order = s(b, "memberIds").split(",");
                for (int i = 0; i < order.length; i++) {
                    for (JSONObject l : db().find("members", "userId", s(b, "userId"), "memberId", order[i].trim())) {
                        l.put("sort", i);
                    }
                }
                return o();
            }
            case 2020022: { // 添加家人 (isMy 1: oneself)
                JSONObject me = user(b, "user_id");
                m = "1".equals(s(b, "isMy")) ? me : db().add("users", "userId", o("schema", me.get("schema"), "pictureUrl", ""));
                m.put("openId", m.containsKey("openId") ? m.get("openId") : "open" + m.get("userId"));
                copy(m, b, "sex", "height", "weight");
                m.put("lastName", "");
                m.put("firstName", s(b, "pname").isEmpty() ? m.get("firstName") : s(b, "pname"));
                m.put("phone", s(b, "mobile_phone"));
                m.put("tel", s(b, "teleNo"));
                m.put("birthDay", date(s(b, "birthday")));
                m.put("emergencyNumber", s(b, "emergency_number"));
                db().remove("members", "userId", me.get("userId"), "memberId", m.get("userId"));
                join(me, m, s(b, "relationship"), 1);
                return o("memberId", String.valueOf(m.get("userId")));
            }
            case 202004: // 健康档案
                return HealthActions.archive(link(b), member(b));
            case 202005: // 个人/成员资料
                return profile(b);
            case 202006: // 头像
                member(b).put("pictureUrl", s(b, "fileName"));
                return profile(b);
            case 202007: // 姓名
                if (s(b, "lastName").trim().isEmpty() || s(b, "lastName").length() > 10) {
                    throw fail("USER_NAME_MSG", "name of 1 to 10 characters");
                }
                m = member(b);
                m.put("lastName", "");
                m.put("firstName", s(b, "lastName").trim());
                return profile(b);
            case 202008: // 备注(称呼)
                if (s(b, "call").length() > 10) {
                    throw fail("USER_NAME_MSG", "remark of at most 10 characters");
                }
                link(b).put("call", s(b, "call"));
                return profile(b);
            case 202009: // 生日
                member(b).put("birthDay", date(s(b, "birthDay")));
                return profile(b);
            case 202010:
                member(b).put("sex", n(b, "sex", 1));
                return profile(b);
            case 202011: // 手机
                m = member(b);
                if (s(b, "phone").isEmpty() && s(m, "tel").isEmpty()) {
                    throw fail("USER_PHONE_TEL_MSG", "a mobile or a line phone is needed");
                }
                if (!s(b, "phone").isEmpty() && !s(b, "phone").matches("1\\d{10}")) {
                    throw fail("USER_PHONE_MSG", "not a mobile number");
                }
                m.put("phone", s(b, "phone"));
                return profile(b);
            case 202012: // 紧急联系电话
                if (!s(b, "emergencyNumber").matches("1\\d{10}")) {
                    throw fail("USER_PHONE_MSG", "not a mobile number");
                }
                member(b).put("emergencyNumber", s(b, "emergencyNumber"));
                return profile(b);
            case 202019: // 座机
                member(b).put("tel", s(b, "tel"));
                return profile(b);
            case 2020110: { // 企业员工资料的一项 (team: NAME, MOBILE_PHONE, MAIL, BIRTHDAY, SEX)
                JSONObject e = db().one("employees", "EMPLOYEE_ID", s(b, "employeeId"));
                if (e == null) {
                    throw fail("KEY_NO_EXIST", "no employee " + s(b, "employeeId"));
                }
                if (s(b, "team").equals("NAME") && (s(b, "value").isEmpty() || s(b, "value").length() > 10)) {
                    throw fail("USER_NAME_MSG", "name of 1 to 10 characters");
                }
                e.put(s(b, "team"), s(b, "team").equals("SEX") ? (Object) n(b, "value", 1) : s(b, "value"));
                return o("employee", e);
            }
            case 202014: { // 关注此成员的微信用户: the followers of the devices bound to the member
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject f : followers(s(b, "userId"))) {
                    JSONObject c = f.clone();
                    c.put("wechatPictureUrl", abs(f.get("wechatPictureUrl")));
                    out.add(c);
                }
                return o("bean", out, "followerList", out);
            }
            case 202015: // 移出家庭
                db().remove("members", "userId", s(b, "userId"), "memberId", s(b, "memberId"));
                return o();
            case 202016: { // 认领为本人: the member card becomes the account's own
                JSONObject me = user(b, "userId");
                m = member(b);
                if (m.get("userCode") != null || m.get("unionId") != null) {
                    throw fail("USER_NO_EXIST", "the member has an account of its own");
                }
                for (String k : m.keySet()) {
                    if (!k.equals("userId") && !k.equals("schema") && !k.equals("openId")) {
                        me.put(k, m.get(k));
                    }
                }
                for (String c : new String[]{"members", "readings", "bindings", "drugs", "sheets", "greetings"}) {
                    for (JSONObject r : db().find(c, "memberId", m.get("userId"))) {
                        r.put("memberId", me.get("userId"));
                    }
                }
                db().remove("users", "userId", m.get("userId"));
                return o();
            }
            case 202018: // 家庭成员(设备绑定用)
            case 402018: { // 家庭成员(发给医生的档案)
                JSONArray list = new JSONArray();
                JSONArray users = new JSONArray();
                for (JSONObject l : family(user(b, "userId"))) {
                    JSONObject u = db().one("users", "userId", l.get("memberId"));
                    list.add(o("USER_ID", String.valueOf(u.get("userId")), "USER_NAME", name(u), "APPPHOTO", pic(u)));
                    users.add(o("userid", String.valueOf(u.get("userId")), "username", name(u), "pictureUrl", pic(u)));
                }
                return o("list", list, "userList", users, "isShowMyself", false);
            }
            default:
                throw fail("KEY_FAIL", "unknown action");
        }
    }

    /** Links a member into the account's family. */
    static void join(JSONObject account, JSONObject member, String relationship, int isAdmin) {
        db().add("members", null, o("userId", account.get("userId"), "memberId", member.get("userId"), "call",
                relationship, "relationship", relationship, "isAdmin", isAdmin, "sort", db().newId()));
    }

    /** The account's family links, in their saved order. */
    static List<JSONObject> family(JSONObject account) {
        List<JSONObject> l = db().find("members", "userId", account.get("userId"));
        Collections.sort(l, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject c) {
                return Long.compare(a.getLongValue("sort"), c.getLongValue("sort"));
            }
        });
        return l;
    }

    /** The link of the request's memberId in userId's family (a bare one for oneself or a member of another family). */
    static JSONObject link(JSONObject b) throws Fail {
        JSONObject l = db().one("members", "userId", s(b, "userId"), "memberId", s(b, "memberId"));
        return l != null ? l : o("userId", s(b, "userId"), "memberId", s(b, "memberId"), "call", "",
                "isAdmin", s(b, "userId").equals(s(b, "memberId")) ? 1 : 0);
    }

    /** The user record of the request's memberId, or KEY_NO_EXIST. */
    static JSONObject member(JSONObject b) throws Fail {
        JSONObject m = db().one("users", "userId", s(b, "memberId").isEmpty() ? s(b, "userId") : s(b, "memberId"));
        if (m == null) {
            throw fail("KEY_NO_EXIST", "no member " + s(b, "memberId"));
        }
        return m;
    }

    /** A date as a date column keeps it, yyyy-MM-dd, from the forms the app sends ("1985-7-16", "19850716"). */
    static String date(String d) throws Fail {
        try {
            return d.isEmpty() ? d : new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat(d.contains("-") ? "y-M-d" : "yyyyMMdd").parse(d));
        } catch (java.text.ParseException e) {
            throw fail("KEY_FAIL", "not a date: " + d);
        }
    }

    static String name(JSONObject u) {
        return s(u, "lastName") + s(u, "firstName");
    }

    /** The picture file name (served under every picture prefix), or a WeChat picture's address. */
    static String pic(JSONObject u) {
        return !s(u, "pictureUrl").isEmpty() ? s(u, "pictureUrl") : s(u, "wechatPictureUrl");
    }

    static String picUrl(JSONObject u) {
        String p = pic(u);
        return p.isEmpty() || p.startsWith("http") ? p : base() + "upload/userHead/" + p;
    }

    static int age(JSONObject u) {
        try {
            return Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(s(u, "birthDay").substring(0, 4));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The distinct WeChat followers of the devices bound to a member. */
    static List<JSONObject> followers(Object memberId) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        List<String> seen = new ArrayList<String>();
        for (JSONObject bd : db().find("bindings", "memberId", memberId)) {
            for (JSONObject f : db().find("followers", "deviceId", bd.get("deviceId"))) {
                if (!seen.contains(f.getString("wechatNo"))) {
                    seen.add(f.getString("wechatNo"));
                    out.add(f);
                }
            }
        }
        return out;
    }

    /**
     * 202005's reply: {userId, memberId, bean, employee} (read as PersonData and BasicData); verifyCode 2: the member
     * logs in with the phone, so changing it takes an SMS check.
     */
    private static JSONObject profile(JSONObject b) throws Fail {
        JSONObject m = member(b);
        JSONObject l = link(b);
        JSONObject bean = o("userId", String.valueOf(m.get("userId")), "firstName", s(m, "firstName"), "lastName", s(m, "lastName"),
                "pictureUrl", picUrl(m), "appPictureUrl", pic(m), "birthDay", s(m, "birthDay"), "phone", s(m, "phone"),
                "tel", s(m, "tel"), "emergencyNumber", s(m, "emergencyNumber"), "call", s(l, "call"),
                "wechatFlg", m.get("unionId") == null ? "" : "1", "sex", m.getIntValue("sex"), "isAdmin", l.getIntValue("isAdmin"),
                "verifyCode", m.get("userCode") == null ? 0 : 2, "deviceNumber", db().find("bindings", "memberId", m.get("userId")).size(),
                "wechatNumber", followers(m.get("userId")).size());
        return o("userId", s(b, "userId"), "memberId", String.valueOf(m.get("userId")), "schema", m.get("schema"), "bean", bean,
                "employee", db().one("employees", "USER_ID", m.get("userId")));
    }

    /** One family home card: member information, then the latest blood pressure, blood sugar, ECG, body fat and sleep. */
    private static JSONArray card(JSONObject l) {
        JSONObject u = db().one("users", "userId", l.get("memberId"));
        JSONArray parts = new JSONArray();
        parts.add(o("imgPath", pic(u), "callName", s(l, "call").isEmpty() ? name(u) : s(l, "call"), "relationship",
                s(l, "relationship"), "pname", name(u), "member_id", String.valueOf(u.get("userId")), "isShowHeartImg", true,
                "isShow", false, "helloNum", String.valueOf(db().find("greetings", "toId", u.get("userId"), "read", false).size())).toJSONString());
        String[][] show = {{"bp", "isShowBpVal"}, {"bs", "isShowBsVal"}, {"ecg", "isShowBsVal"}, {"bmi", "isShowBsVal"}, {"sleep", "isShowBsVal"}};
        for (String[] k : show) {
            JSONObject r = HealthActions.latest(u.get("userId"), k[0], 0);
            JSONObject part = r == null ? o() : r.clone();
            boolean bound = false;
            for (JSONObject bd : db().find("bindings", "memberId", u.get("userId"))) {
                JSONObject d = db().one("devices", "deviceId", bd.get("deviceId"));
                bound |= d != null && k[0].equals(KINDS[Math.min(5, d.getIntValue("deviceType"))]);
            }
            part.put(k[1], bound || r != null);
            part.put("member_id", String.valueOf(u.get("userId")));
            if (r != null) {
                HealthActions.compare(part, u, k[0]);
            }
            parts.add(part.toJSONString());
        }
        return parts;
    }
}
