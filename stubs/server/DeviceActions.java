package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Device actions of the stand-in backend (see StubServer): lookup by QR code or number, follow
 * (the first follower is the device's root), bind members to buttons, details, labels, followers,
 * company devices; and the ECG endpoints: the report file upload, the receiver (a new ECG reading)
 * and the analysis API (heart rate from the R peaks of the uploaded .ecg samples). Collections:
 * "devices" {deviceId, deviceNo, qrcodeUrl, deviceType 1 blood pressure, 2 blood sugar, 3 body fat,
 * 4 ECG, 5 sleep, ...}, "bindings" {deviceId, memberId, buttonNo}, "followers" {deviceId, wechatNo
 * (the user's openId), wechatName, wechatPictureUrl, root}.
 */
class DeviceActions extends Actions {

    @Override
    int[] ids() {
        return new int[]{208101, 202013, 2080021, 2080026, 2010012, 20810301, 208102, 20800304, 20800306, 20800302,
                2080023, 20800303, 20800307, 2080022, 2040047, 20810401, 208104011, 20810403};
    }

    @Override
    Object run(int id, JSONObject b) throws Fail {
        JSONObject d;
        switch (id) {
            case 208101: // 我关注的设备
            case 2080021: { // 我管理的设备(选择设备)
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject f : db().find("followers", "wechatNo", s(b, "wechatNo"))) {
                    if ((id == 208101 || f.getBooleanValue("root")) && (d = db().one("devices", "deviceId", f.get("deviceId"))) != null) {
                        out.add(item(d));
                    }
                }
                if (out.isEmpty()) {
                    throw fail(id == 208101 ? "KEY_NO_EXIST" : "DEVICE_LIST_NULL", "no devices");
                }
                return o("bean", out, "deviceUserList", out);
            }
            case 202013: { // 成员使用的设备
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject bd : db().find("bindings", "memberId", s(b, "userId"))) {
                    if ((d = db().one("devices", "deviceId", bd.get("deviceId"))) != null && !out.contains(item(d))) {
                        out.add(item(d));
                    }
                }
                if (out.isEmpty()) {
                    throw fail("KEY_NO_EXIST", "no devices");
                }
                return o("bean", out, "deviceUserList", out);
            }
            case 2080026: { // 扫码/输入设备号: customerType 0 not followed, 1 root, 2 follower
                d = db().one("devices", "qrcodeUrl", s(b, "qrcodeUrl"));
                d = d != null ? d : db().one("devices", "deviceNo", s(b, "qrcodeUrl"));
                if (d == null) {
                    throw fail("KEY_NO_EXIST", "no device");
                }
                JSONObject f = db().one("followers", "deviceId", d.get("deviceId"), "wechatNo", s(b, "wechatNo"));
                return o("deviceInfo", copy(o("orgId", s(d, "orgId")), d, "deviceId", "deviceNo", "deviceType", "remarks"),
                        "customerType", f == null ? "0" : f.getBooleanValue("root") ? "1" : "2");
            }
            case 2010012: { // 关注设备
                d = device(s(b, "device_id"));
                JSONObject me = db().one("users", "openId", s(b, "wechat_no"));
                JSONObject f = db().one("followers", "deviceId", d.get("deviceId"), "wechatNo", s(b, "wechat_no"));
                if (f == null) {
                    f = db().add("followers", null, o("deviceId", d.get("deviceId"), "wechatNo", s(b, "wechat_no"),
                            "wechatName", me == null ? "" : FamilyActions.name(me), "wechatPictureUrl", me == null ? "" : FamilyActions.picUrl(me),
                            "root", db().find("followers", "deviceId", d.get("deviceId")).isEmpty()));
                }
                return o("bean", o("customer_type", f.getBooleanValue("root") ? "1" : "2"));
            }
            case 20810301: // 设备详情
                return detail(device(s(b, "deviceId")), s(b, "wechatNo"));
            case 208102: { // 绑定成员到按键 (an ECG device, type 4, is shared: its people all stay on button 1)
                d = device(s(b, "deviceId"));
                FamilyActions.member(b);
                if (!s(b, "buttonNo").isEmpty() && d.getIntValue("deviceType") != 4) {
                    db().remove("bindings", "deviceId", d.get("deviceId"), "buttonNo", s(b, "buttonNo"));
                }
                db().remove("bindings", "deviceId", d.get("deviceId"), "memberId", s(b, "memberId"));
                db().add("bindings", null, o("deviceId", d.get("deviceId"), "memberId", s(b, "memberId"), "buttonNo", n(b, "buttonNo", 1)));
                if (b.containsKey("remarks")) {
                    d.put("remarks", s(b, "remarks"));
                }
                return o("deviceUserList", new JSONArray(), "list", new JSONArray());
            }
            case 20800304: // 解除绑定
                d = device(s(b, "deviceId"));
                db().remove("bindings", "deviceId", d.get("deviceId"), "memberId", s(b, "userId"));
                return detail(d, s(b, "wechatNo"));
            case 20800306: { // 取消关注 (the root may remove another follower)
                d = device(s(b, "deviceId"));
                String who = s(b, "deleteWechatNo").isEmpty() ? s(b, "wechatNo") : s(b, "deleteWechatNo");
                JSONObject me = db().one("followers", "deviceId", d.get("deviceId"), "wechatNo", s(b, "wechatNo"));
                if (!who.equals(s(b, "wechatNo")) && (me == null || !me.getBooleanValue("root"))) {
                    throw fail("KEY_FAIL", "only the device's administrator removes followers");
                }
                db().remove("followers", "deviceId", d.get("deviceId"), "wechatNo", who);
                List<JSONObject> left = db().find("followers", "deviceId", d.get("deviceId"));
                if (!left.isEmpty() && db().one("followers", "deviceId", d.get("deviceId"), "root", true) == null) {
                    left.get(0).put("root", true);
                }
                return detail(d, s(b, "wechatNo"));
            }
            case 20800302: // 关注者
                return o("followerList", db().find("followers", "deviceId", device(s(b, "deviceId")).get("deviceId")));
            case 2080023: { // 设备备注标签
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject l : db().all("deviceLabels")) {
                    out.add(o("labelName", l.get("labelName")));
                }
                return o("deviceLabelList", out);
            }
            case 20800303:
                device(s(b, "deviceId")).put("remarks", s(b, "remarks"));
                return o("deviceLabelList", new JSONArray());
            case 20800307: { // 设备绑定的成员
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject bd : db().find("bindings", "deviceId", device(s(b, "deviceId")).get("deviceId"))) {
                    JSONObject u = db().one("users", "userId", bd.get("memberId"));
                    if (u != null) {
                        out.add(o("userId", String.valueOf(u.get("userId")), "userName", FamilyActions.name(u), "sex", s(u, "sex"),
                                "age", FamilyActions.age(u), "appPhoto", FamilyActions.picUrl(u), "buttonNo", bd.get("buttonNo")));
                    }
                }
                return o("userList", out);
            }
            case 2080022: // 健康建议(目标)
                return o("healthProposalList", HealthActions.targets(s(b, "userId")).subList(0, 1));
            case 2040047: { // 体重目标: BMI 18.5 to 24 at the member's height
                double h = user(b, "userId").getDoubleValue("height") / 100;
                return o("weightTarget", h <= 0 ? "--" : String.format("%.1f-%.1f", 18.5 * h * h, 24 * h * h));
            }
            case 20810401: { // 企业设备
                d = device(s(b, "deviceId"));
                List<JSONObject> users = companyUsers(d);
                return o("deviceId", s(b, "deviceId"), "deviceDetail", o("DEVICE_STATUS", d.getIntValue("serviceStatus"),
                        "DEVICE_MODEL", d.get("deviceModel"), "DEVICE_NO", d.get("deviceNo"), "DEVICE_NAME", d.get("deviceName"),
                        "DEVICE_TYPE", d.getIntValue("deviceType"), "DEVICE_TYPE_CODE", d.get("deviceName"), "QRCODE_IMG_URL",
                        abs(d.get("qrcodeImgUrl")), "DEVICE_STATUS_CODE", d.get("serviceStatusName"), "REMARKS", d.get("remarks"),
                        "PICTURE_URL", d.get("devicePictureUrl"), "DI_REMARKS", d.get("remarks"), "POWER", d.get("power")),
                        "users", users, "usersSize", String.valueOf(users.size()));
            }
            case 208104011: // 企业设备的使用者
                d = device(s(b, "deviceId"));
                return o("schema", s(b, "schema"), "pageNo", n(b, "pageNo", 1), "deviceId", s(b, "deviceId"),
                        "users", page(companyUsers(d), n(b, "pageNo", 1), 20, 1));
            case 20810403: { // 企业员工资料
                JSONObject e = db().one("employees", "USER_ID", s(b, "userId"), "GONGSI_ID", s(b, "orgId"));
                if (e == null) {
                    throw fail("KEY_NO_EXIST", "not an employee of " + s(b, "orgId"));
                }
                return o("info", e);
            }
            default:
                throw fail("KEY_FAIL", "unknown action");
        }
    }

    private static JSONObject device(String deviceId) throws Fail {
        JSONObject d = db().one("devices", "deviceId", deviceId);
        if (d == null) {
            throw fail("KEY_NO_EXIST", "no device " + deviceId);
        }
        return d;
    }

    /** A device as the lists show it, with the members on its buttons. */
    private static JSONObject item(JSONObject d) {
        JSONObject o = copy(o(), d, "deviceId", "deviceNo", "deviceName", "deviceModel", "deviceType", "devicePictureUrl",
                "power", "serviceStatusName", "orgName");
        o.put("remark", d.get("remarks"));
        o.put("pictureUrl", d.get("devicePictureUrl"));
        o.put("appPictureUrl", d.get("devicePictureUrl"));
        List<String> names = new ArrayList<String>();
        for (JSONObject bd : db().find("bindings", "deviceId", d.get("deviceId"))) {
            JSONObject u = db().one("users", "userId", bd.get("memberId"));
            String k = "user" + Math.min(2, bd.getIntValue("buttonNo"));
            o.put(k + "Id", bd.get("memberId"));
            o.put(k + "Name", u == null ? "" : FamilyActions.name(u));
            names.add(u == null ? "" : FamilyActions.name(u));
        }
        o.put("userName", String.join(",", names));
        return o;
    }

    /** 20810301's reply. */
    private static JSONObject detail(JSONObject d, String wechatNo) {
        JSONObject dd = item(d);
        copy(dd, d, "remarks", "endDate", "serviceStatus");
        dd.put("qrcodeImgUrl", abs(d.get("qrcodeImgUrl")));
        JSONArray list = new JSONArray();
        for (JSONObject bd : db().find("bindings", "deviceId", d.get("deviceId"))) {
            JSONObject u = db().one("users", "userId", bd.get("memberId"));
            list.add(o("userId", String.valueOf(bd.get("memberId")), "userName", u == null ? "" : FamilyActions.name(u),
                    "appPhoto", u == null ? "" : FamilyActions.picUrl(u), "buttonNo", bd.getIntValue("buttonNo")));
        }
        dd.put("bindingList", list);
        JSONObject me = db().one("followers", "deviceId", d.get("deviceId"), "wechatNo", wechatNo);
        return o("deviceDetail", dd, "followCount", db().find("followers", "deviceId", d.get("deviceId")).size(),
                "isRoot", me != null && me.getBooleanValue("root"), "readServerCount", db().find("readings", "device_id", d.get("deviceId")).size());
    }

    /** The people measured on a company device (UPD_YMD_HMS in microseconds, as the app divides it by 1000). */
    private static List<JSONObject> companyUsers(JSONObject d) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        List<Object> seen = new ArrayList<Object>();
        for (JSONObject r : HealthActions.sorted(db().find("readings", "device_id", d.get("deviceId")), "time")) {
            JSONObject u = db().one("users", "userId", r.get("memberId"));
            if (u != null && !seen.contains(String.valueOf(u.get("userId")))) {
                seen.add(String.valueOf(u.get("userId")));
                out.add(o("USER_ID", u.get("userId"), "FIRSTNAME", s(u, "firstName"), "LASTNAME", s(u, "lastName"), "APPPHOTO",
                        FamilyActions.pic(u), "PICTURE_URL", FamilyActions.picUrl(u), "WECHAT_NAME", s(u, "wechatName"),
                        "UPD_YMD_HMS", r.getLongValue("millis") * 1000));
            }
        }
        return out;
    }

    /** The ECG receiver (500001, {data:{userid, devicesn, heartRate, testTime, pic, ...}}): a new ECG reading. */
    static Object ecgReceive(JSONObject req) {
        JSONObject a = req.getJSONObject("data");
        JSONObject d = db().one("devices", "deviceNo", a.getString("devicesn"));
        JSONObject r = db().add("readings", "readingId", o("memberId", a.getString("userid"), "kind", "ecg",
                "device_id", d == null ? "" : String.valueOf(d.get("deviceId")), "DEVICE_NO", a.getString("devicesn"),
                "time", a.getString("testTime"), "ecg_test_time", a.getString("testTime"), "heartVal", a.getString("heartRate")));
        copy(r, a, "pic", "dGSResult", "pR", "qT", "qTc", "qRSwaveT", "pwaveT", "rV5", "sV1", "rV6", "sV2");
        return o("result", "ok", "readingId", r.get("readingId"));
    }

    /** The file upload (500000): the report is stored under upload/; {result: its name}. */
    static Object ecgFile(Map<String, byte[]> parts) {
        String name = db().newId() + "." + new String(parts.containsKey("extension") ? parts.get("extension") : "png".getBytes(),
                StandardCharsets.UTF_8).replace(".", "");
        db().files.put("upload/" + name, parts.get("file"));
        return o("result", name);
    }

    /**
     * The ECG analysis API: reads the .ecg file (header "EM-98X": channel count at byte 14; the 4-lead
     * file has its sample rate at 38 and samples per channel at 44, the single-lead record at 42 and 460;
     * the samples interleaved at the end, little-endian), finds the R peaks on lead II (or the single
     * lead) and answers the heart rate with the codes EcgAnalyzeResponse describes.
     */
    static Object ecgAnalyse(Map<String, byte[]> parts) {
        byte[] f = parts.get("ecgData");
        if (f == null || f.length < 64 || !new String(f, 0, 6, StandardCharsets.ISO_8859_1).equals("EM-98X")) {
            return o("ResultCode", "101", "NormalECG", "no");
        }
        ByteBuffer bb = ByteBuffer.wrap(f).order(ByteOrder.LITTLE_ENDIAN);
        int channels = f[14], rate = bb.getShort(channels == 1 ? 42 : 38), n = bb.getInt(channels == 1 ? 460 : 44);
        int start = f.length - channels * n * 2;
        if (channels < 1 || rate <= 0 || n <= 0 || start < 0) {
            return o("ResultCode", "101", "NormalECG", "no");
        }
        double[] x = new double[n];
        for (int i = 0; i < n; i++) {
            x[i] = bb.getShort(start + (i * channels + Math.min(1, channels - 1)) * 2);
        }
        double[] sorted = x.clone();
        Arrays.sort(sorted);
        double median = sorted[n / 2], top = sorted[n - 1] - median;
        if (top < 1e-6 || sorted[n - 1] - sorted[0] < 20) {
            return o("ResultCode", "102", "NormalECG", "no");
        }
        List<Integer> peaks = new ArrayList<Integer>();
        int refractory = rate / 4;
        for (int i = 1; i < n - 1; i++) {
            if (x[i] - median > 0.6 * top && x[i] >= x[i - 1] && x[i] > x[i + 1]
                    && (peaks.isEmpty() || i - peaks.get(peaks.size() - 1) > refractory)) {
                peaks.add(i);
            }
        }
        if (peaks.size() < 2) {
            return o("ResultCode", "101", "NormalECG", "no");
        }
        double sum = 0, sq = 0;
        for (int i = 1; i < peaks.size(); i++) {
            double rr = (peaks.get(i) - peaks.get(i - 1)) / (double) rate;
            sum += rr;
            sq += rr * rr;
        }
        int beats = peaks.size() - 1;
        double mean = sum / beats, cv = Math.sqrt(Math.max(0, sq / beats - mean * mean)) / mean;
        long hr = Math.round(60 / mean);
        String dgs = cv > 0.15 ? "FP" : hr < 60 ? "HB" : hr > 100 ? "BB" : "none";
        return o("HeartRate", String.valueOf(hr), "DGSResult", dgs, "NormalECG", dgs.equals("none") ? "yes" : "no", "ResultCode", "0");
    }
}
