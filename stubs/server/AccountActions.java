package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;

/**
 * Start and account actions of the stand-in backend (see StubServer): the update check, log in by
 * password, SMS code or WeChat unionId, the SMS codes (kept in "codes", readable at __sms), register,
 * password recovery and change, phone binding, log out. Accounts are the "users" collection.
 */
class AccountActions extends Actions {
    private static final Random RANDOM = new Random();

    @Override
    int[] ids() {
        return new int[]{402016, 401001, 401002, 401003, 401004, 401005, 401007, 401008, 401012, 401013, 402002, 402005};
    }

    @Override
    Object run(int id, JSONObject b) throws Fail {
        JSONObject u;
        switch (id) {
            case 402016: // 升级检查: the seed's version record, its addresses made absolute
                if (db().one("version") == null) {
                    throw fail("KEY_NO_EXIST", "no version record");
                }
                JSONObject v = db().one("version").clone();
                v.put("update_url", abs(v.get("update_url")));
                v.put("userAgreement", abs(v.get("userAgreement")));
                return v;
            case 401001: // 密码登录
                u = byPhone(b);
                if (!s(b, "userPsd").equalsIgnoreCase(u.getString("userPsd"))) {
                    throw fail("PASSWORD_ERROR", "wrong password");
                }
                return login(u, b);
            case 401002: // 发验证码: type 1 (register, bind) wants a new phone, a code login (the one sent with the push token) a registered one
                if (s(b, "type").equals("1") && db().one("users", "userCode", s(b, "userCode")) != null) {
                    throw fail("USER_EXIST", "phone already registered");
                }
                if (b.containsKey("token")) {
                    byPhone(b);
                }
                JSONObject c = db().one("codes", "phone", s(b, "userCode"));
                if (c != null && System.currentTimeMillis() - c.getLongValue("time") < 60000) {
                    throw fail("VERIFY_TOO_FREQUENTLY", "wait a minute");
                }
                db().remove("codes", "phone", s(b, "userCode"));
                db().add("codes", null, o("phone", s(b, "userCode"), "code", String.format("%06d", RANDOM.nextInt(1000000)),
                        "time", System.currentTimeMillis()));
                return o();
            case 401003: // 验证码登录, 找回密码的下一步
                checkCode(b);
                return login(byPhone(b), b);
            case 401013: // 注册前校验验证码
            case 401004: // 注册
                if (db().one("users", "userCode", s(b, "userCode")) != null) {
                    throw fail("USER_EXIST", "phone already registered");
                }
                checkCode(b);
                return id == 401013 ? o() : login(newUser(s(b, "userCode"), s(b, "userPsd"), s(b, "userCode")), b);
            case 401005: // 绑定/更换手机号
                u = user(b, "userId");
                JSONObject other = db().one("users", "userCode", s(b, "userCode"));
                if (other != null && other != u) {
                    throw fail("USER_BINDING", "phone bound to another account");
                }
                checkCode(b);
                u.put("userCode", s(b, "userCode"));
                u.put("phone", s(b, "userCode"));
                return o("userId", u.get("userId"), "schema", u.get("schema"));
            case 401007: // 微信登录: the unionId's account, made on first sign-in
                u = db().one("users", "unionId", s(b, "unionId"));
                if (u == null) {
                    u = newUser(null, null, "");
                    u.put("unionId", s(b, "unionId"));
                    u.put("firstName", s(b, "name"));
                    u.put("wechatName", s(b, "name"));
                    u.put("wechatPictureUrl", s(b, "picture"));
                }
                return login(u, b);
            case 401012: // 微信注册: binds the unionId to the phone's account, or makes one
                u = db().one("users", "userCode", s(b, "mobilePhone"));
                if (u == null) {
                    u = newUser(s(b, "mobilePhone"), s(b, "userPwd"), s(b, "mobilePhone"));
                    u.put("firstName", s(b, "name"));
                } else if (!s(b, "userPwd").equalsIgnoreCase(u.getString("userPsd"))) {
                    throw fail("PASSWORD_ERROR", "wrong password");
                }
                db().remove("users", "unionId", s(b, "unionId"), "userCode", null);
                u.put("unionId", s(b, "unionId"));
                u.put("wechatName", s(b, "name"));
                u.put("wechatPictureUrl", s(b, "picture"));
                return login(u, b);
            case 401008: // 退出登录
                user(b, "userId").remove("token");
                return o();
            case 402002: // 修改密码 (an account without one, signed in by WeChat, sets its first)
                u = user(b, "userId");
                if (b.containsKey("oldPsd") && !s(u, "userPsd").isEmpty() && !s(b, "oldPsd").equalsIgnoreCase(u.getString("userPsd"))) {
                    throw fail("PASSWORD_FAIL", "wrong old password");
                }
                u.put("userPsd", s(b, "newPsd"));
                return o();
            case 402005: // 重置密码
                checkCode(b);
                u = byPhone(b);
                u.put("userPsd", s(b, "newPsd"));
                return o("userId", u.get("userId"), "schema", u.get("schema"));
            default:
                throw fail("KEY_FAIL", "unknown action");
        }
    }

    private static JSONObject byPhone(JSONObject b) throws Fail {
        JSONObject u = db().one("users", "userCode", s(b, "userCode"));
        if (u == null || s(b, "userCode").isEmpty()) {
            throw fail("CURRENT_USER_NO_EXIST", "no account for " + s(b, "userCode"));
        }
        return u;
    }

    private static void checkCode(JSONObject b) throws Fail {
        JSONObject c = db().one("codes", "phone", s(b, "userCode"));
        if (c == null) {
            throw fail("VERIFY_NOT_EXIST", "no code sent to " + s(b, "userCode"));
        }
        if (!c.getString("code").equals(s(b, "verifyCode"))) {
            throw fail("VERIFY_ERROR", "wrong code");
        }
    }

    /** A new account (its own card joins its family once filled in, 2020022 with isMy 1). */
    static JSONObject newUser(String phone, String md5, String name) {
        JSONObject u = db().add("users", "userId", o("userCode", phone, "userPsd", md5, "phone", phone, "schema", "lanxi",
                "firstName", name, "lastName", "", "sex", 1, "birthDay", "1980-01-01", "pictureUrl", ""));
        u.put("openId", "open" + u.get("userId"));
        return u;
    }

    private static JSONObject login(JSONObject u, JSONObject b) {
        if (b.containsKey("token")) {
            u.put("token", s(b, "token"));
        }
        return o("userId", String.valueOf(u.get("userId")), "schema", u.get("schema"), "openId", u.get("openId"),
                "userCode", u.get("userCode"));
    }
}
