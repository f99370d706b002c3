package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Health archive actions of the stand-in backend (see StubServer): body measures, short-term
 * targets, habits/allergies/history, medication plans, lab sheets, meal times, monthly reports
 * computed from the readings, the member's doctors, and the measurement history pages. Readings are
 * "readings" {readingId, memberId, kind (bp, bs, ecg, bmi, sleep), device_id, time, values in the
 * field names the app reads}, put there by the seed and the ECG upload.
 */
class HealthActions extends Actions {
    private static final String[] TARGETS = {"sbpLowerLimit", "sbpUpperLimit", "dbpLowerLimit", "dbpUpperLimit",
            "ifgLowerLimit", "ifgUpperLimit", "ppbsLowerLimit", "ppbsUpperLimit"};
    private static final Object[] DEFAULT_TARGETS = {90, 140, 60, 90, 3.9, 6.1, 4.4, 7.8};
    /** The report titles by device_type. */
    private static final String[] REPORTS = {"", "血压月报", "血糖月报", "", "", "睡眠月报"};

    @Override
    int[] ids() {
        return new int[]{203002, 2030021, 2030022, 2030023, 2030024, 2030026, 2030011, 20300111, 20300112, 2030012,
                20300121, 20300122, 2030031, 2030032, 2030033, 2030034, 20300401, 20300403, 20300404, 20300405, 20300407,
                20300408, 2040018, 2040019, 2030051, 2030052, 2030053, 2030054, 203006, 203007, 2010041, 2010051};
    }

    @Override
    Object run(int id, JSONObject b) throws Fail {
        JSONObject m;
        switch (id) {
            case 2030021: // 身高
            case 2030022: // 体重
            case 2030024: // 腰围
            case 2030026: // 臀围
                m = FamilyActions.member(b);
                copy(m, b, "height", "weight", "waistline", "hipline");
                // falls through: the reply is the measures
            case 203002:
            case 2030023:
                m = FamilyActions.member(b);
                return o("bean", o("app_height", m.get("height"), "app_weight", m.get("weight"), "waistline",
                        m.get("waistline"), "hipline", m.get("hipline")));
            case 20300111: // 目标: the two limits sent, the others kept
            case 20300112:
            case 20300121:
            case 20300122: {
                JSONObject t = targets(s(b, "userId")).get(0).clone();
                copy(t, b, TARGETS);
                t.put("memberId", s(b, "userId"));
                t.put("insYmdHms", today());
                db().remove("targets", "memberId", s(b, "userId"), "insYmdHms", today());
                db().add("targets", null, t);
            }
            // falls through
            case 2030011:
            case 2030012: {
                List<JSONObject> ts = targets(s(b, "userId"));
                Collections.reverse(ts);
                JSONArray dates = new JSONArray();
                for (JSONObject t : ts) {
                    dates.add(t.getString("insYmdHms"));
                }
                JSONObject doc = doctors(s(b, "userId")).isEmpty() ? o() : doctors(s(b, "userId")).get(0);
                return o("bean", o("tel", doc.get("phone"), "roleType", s(b, "userId").equals(s(b, "roleName")) ? "1" : "2",
                        "bean", ts, "bean1", ts, "insYmdHms", dates, "insYmdHms1", dates));
            }
            case 2030032: // 不良习惯/过敏史
            case 2030034: // 既往史
                m = user(b, "userId");
                m.put(id == 2030034 ? "history" : s(b, "type"), s(b, "result"));
                // falls through
            case 2030031:
            case 2030033: {
                m = user(b, "userId");
                String type = id == 2030033 || id == 2030034 ? "history" : s(b, "type");
                JSONObject labels = db().one("labels", "type", type);
                return o("healRecord", o("result", s(m, type)), "label", labels == null ? "" : labels.getString("label"));
            }
            case 20300401: { // 用药记录
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject d : page(sorted(db().find("drugs", "memberId", s(b, "userId")), "startDate"), n(b, "pageNo", 1), n(b, "pageSize", 10), 1)) {
                    out.add(drug(d));
                }
                return o("mediRecordList", out);
            }
            case 20300407: { // 用药计划详情
                JSONObject d = db().one("drugs", "medicationPlanId", s(b, "medicationPlanId"));
                if (d == null) {
                    throw fail("KEY_NO_EXIST", "no medication plan " + s(b, "medicationPlanId"));
                }
                return o("medicationPlan", millis(d.clone()), "mediRecordList", new JSONArray());
            }
            case 20300403:
                db().remove("drugs", "medicationPlanId", s(b, "medicationPlanId"));
                return o();
            case 20300404: { // 保存用药记录 (new, or the medicationPlanId's)
                JSONObject d = db().one("drugs", "medicationPlanId", s(b, "medicationPlanId"));
                if (d == null) {
                    d = db().add("drugs", "medicationPlanId", o("memberId", s(b, "userId")));
                }
                copy(d, b, "drugType", "drugName", "drugId", "startDate", "endDate", "perDose", "takeTime", "frequency",
                        "pictureUrl", "unit");
                return o("medicationPlanId", d.get("medicationPlanId"));
            }
            case 20300405: // 药品类型
                return o("codeList", db().all("drugTypes"));
            case 20300408: { // 药品搜索
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject d : db().all("drugCatalog")) {
                    if ((s(b, "drugType").isEmpty() || s(b, "drugType").equals(s(d, "drugType"))) && s(d, "drugName").contains(s(b, "condition"))) {
                        out.add(d);
                    }
                }
                return o("drugList", out);
            }
            case 2040018: // 三餐时间
                copy(FamilyActions.member(b), b, "breakfastSTime", "breakfastETime", "lunchSTime", "lunchETime", "dinnerSTime", "dinnerETime");
                // falls through
            case 2040019:
                return copy(o(), FamilyActions.member(b), "breakfastSTime", "breakfastETime", "lunchSTime", "lunchETime", "dinnerSTime", "dinnerETime");
            case 2030052: // 检验单列表
                return o("labSheet", page(sorted(db().find("sheets", "memberId", s(b, "userId")), "sheetTime"),
                        n(b, "pageNo", 1), n(b, "pageSize", 10), 1), "path", base() + "upload/diagnosis/");
            case 2030051: { // 检验单
                JSONObject sh = db().one("sheets", "sheetId", s(b, "sheetId"));
                if (sh == null) {
                    throw fail("KEY_NO_EXIST", "no lab sheet " + s(b, "sheetId"));
                }
                return o("labSheet", sh);
            }
            case 2030053: { // 保存检验单
                JSONObject sh = db().one("sheets", "sheetId", s(b, "sheetId"));
                if (sh == null) {
                    sh = db().add("sheets", "sheetId", o("memberId", s(b, "userId")));
                }
                copy(sh, b, "sheetName", "pictureUrl");
                try {
                    sh.put("sheetTime", String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s(b, "sheetTime")).getTime()));
                } catch (java.text.ParseException e) {
                    throw fail("KEY_FAIL", "sheetTime is not yyyy-MM-dd HH:mm:ss");
                }
                return o("sheetId", sh.get("sheetId"));
            }
            case 2030054:
                db().remove("sheets", "sheetId", s(b, "sheetId"));
                return o();
            case 203006: { // 月报列表: the months with blood pressure (1), blood sugar (2) or sleep (5) readings
                Map<String, JSONObject> months = new TreeMap<String, JSONObject>(Collections.<String>reverseOrder());
                for (JSONObject r : db().find("readings", "memberId", s(b, "user_id"))) {
                    String type = r.getString("kind").equals("bp") ? "1" : r.getString("kind").equals("bs") ? "2"
                            : r.getString("kind").equals("sleep") ? "5" : null;
                    if (type != null) {
                        String y = s(r, "time").substring(0, 4), mo = s(r, "time").substring(5, 7);
                        months.put(y + mo + type, o("device_type", type, "year", y, "month", mo, "hdate", y + "-" + mo,
                                "report_type", "1", "rtype", REPORTS[Integer.parseInt(type)], "mtype", "月报"));
                    }
                }
                return o("initBeanList", new ArrayList<JSONObject>(months.values()));
            }
            case 203007: { // 家庭医生
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject d : doctors(s(b, "user_id"))) {
                    out.add(o("health_manager_id", String.valueOf(d.get("doctorId")), "dname", d.get("name"), "health_manager_type",
                            d.get("type"), "picture_url", d.get("pictureUrl"), "title", d.get("title")));
                }
                return o("initBeanList", out);
            }
            case 2010041:
            case 2010051:
                return report(b, id == 2010041 ? "bp" : "bs");
            default:
                throw fail("KEY_FAIL", "unknown action");
        }
    }

    /** The latest reading of a kind (skip 1: the one before it), or null. */
    static JSONObject latest(Object memberId, String kind, int skip) {
        List<JSONObject> l = sorted(db().find("readings", "memberId", memberId, "kind", kind), "time");
        return l.size() > skip ? l.get(skip) : null;
    }

    /** Newest first by a field. */
    static List<JSONObject> sorted(List<JSONObject> l, final String key) {
        Collections.sort(l, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject c) {
                return s(c, key).compareTo(s(a, key));
            }
        });
        return l;
    }

    /** The member's targets, newest first (the defaults when none was saved). */
    static List<JSONObject> targets(String memberId) {
        List<JSONObject> l = sorted(db().find("targets", "memberId", memberId), "insYmdHms");
        if (l.isEmpty()) {
            JSONObject t = o("memberId", memberId, "insYmdHms", today());
            for (int i = 0; i < TARGETS.length; i++) {
                t.put(TARGETS[i], DEFAULT_TARGETS[i]);
            }
            l.add(t);
        }
        return l;
    }

    /** The doctors of a member's team. */
    static List<JSONObject> doctors(Object userId) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject t : db().find("teams", "userId", userId)) {
            JSONObject d = db().one("doctors", "doctorId", t.get("doctorId"));
            if (d != null) {
                out.add(d);
            }
        }
        return out;
    }

    /** Whether a reading is within the member's targets. */
    static boolean normal(JSONObject r, Object memberId) {
        JSONObject t = targets(String.valueOf(memberId)).get(0);
        if (r.getString("kind").equals("bp")) {
            return in(r.getDoubleValue("highVal"), t, "sbp") && in(r.getDoubleValue("lowVal"), t, "dbp");
        }
        if (r.getString("kind").equals("bs")) {
            return in(r.getDoubleValue("bsVal"), t, s(r, "period").endsWith("R") ? "ppbs" : "ifg");
        }
        return true;
    }

    private static boolean in(double v, JSONObject t, String k) {
        return v >= t.getDoubleValue(k + "LowerLimit") && v <= t.getDoubleValue(k + "UpperLimit");
    }

    /** Puts a card's colour (green within targets, red outside) and its arrow against the reading before (u, d, r). */
    static void compare(JSONObject part, JSONObject member, String kind) {
        JSONObject r = latest(member.get("userId"), kind, 0), before = latest(member.get("userId"), kind, 1);
        String key = kind.equals("bp") ? "highVal" : kind.equals("bs") ? "bsVal" : "heartVal";
        String mark = before == null ? "" : r.getDoubleValue(key) > before.getDoubleValue(key) ? "u"
                : r.getDoubleValue(key) < before.getDoubleValue(key) ? "d" : "r";
        String p = kind.equals("bp") ? "bp" : "bs";
        part.put(p + "_contrast_mark", mark);
        part.put(p + "_contrast_color", normal(r, member.get("userId")) ? "green" : "red");
    }

    /** 202004's reply: the latest readings and the member's archive. */
    static JSONObject archive(JSONObject link, JSONObject m) {
        JSONObject out = o();
        JSONObject bp = latest(m.get("userId"), "bp", 0), bs = latest(m.get("userId"), "bs", 0);
        JSONObject ecg = latest(m.get("userId"), "ecg", 0), bmi = latest(m.get("userId"), "bmi", 0);
        if (bp != null) {
            copy(out, o("preSbp", bp.get("highVal"), "preDbp", bp.get("lowVal"), "preHeartRate", bp.get("heartVal"),
                    "preTestTime", bp.get("time"), "preDeviceId", bp.get("device_id")), "preSbp", "preDbp", "preHeartRate", "preTestTime", "preDeviceId");
        }
        if (bs != null) {
            copy(out, o("bloodHeartRate", bs.get("bsVal"), "bloodTimeIntervalName", bs.get("periodName"), "bloodTestTime",
                    bs.get("time"), "bloodDeviceId", bs.get("device_id")), "bloodHeartRate", "bloodTimeIntervalName", "bloodTestTime", "bloodDeviceId");
        }
        if (ecg != null) {
            copy(out, o("ecgHeartRate", ecg.get("heartVal"), "ecgTestTime", ecg.get("time"), "ecgDeviceId", ecg.get("device_id")),
                    "ecgHeartRate", "ecgTestTime", "ecgDeviceId");
        }
        if (bmi != null) {
            copy(out, o("bmiBmi", bmi.get("bmi"), "bmiFatRate", bmi.get("fatRate"), "bmiTestTime", bmi.get("time"),
                    "bmiDeviceId", bmi.get("device_id")), "bmiBmi", "bmiFatRate", "bmiTestTime", "bmiDeviceId");
        }
        JSONObject h = copy(o(), m, "sex", "phone", "birthDay", "height", "weight", "waistline", "hipline", "allergy", "history",
                "medicalRecords", "breakfastSTime", "breakfastETime", "lunchSTime", "lunchETime", "dinnerSTime", "dinnerETime");
        copy(h, targets(String.valueOf(m.get("userId"))).get(0), TARGETS);
        List<JSONObject> sheets = new ArrayList<JSONObject>();
        for (JSONObject sh : sorted(db().find("sheets", "memberId", m.get("userId")), "sheetTime")) {
            sheets.add(o("sheetId", sh.get("sheetId"), "sheetName", sh.get("sheetName"), "pictureUrl", s(sh, "pictureUrl").split(",")[0]));
        }
        List<JSONObject> docs = new ArrayList<JSONObject>();
        for (JSONObject d : doctors(m.get("userId"))) {
            docs.add(o("health_manager_id", d.get("doctorId"), "dname", d.get("name"), "health_manager_type", d.get("type")));
        }
        h.putAll(o("userId", String.valueOf(m.get("userId")), "userName", FamilyActions.name(m), "appPhoto", FamilyActions.pic(m),
                "age", String.valueOf(FamilyActions.age(m)), "isAdmin", s(link, "isAdmin"), "call", s(link, "call"),
                "appHeight", m.get("height"), "appWeight", m.get("weight"), "appWaistline", m.get("waistline"),
                "appHipline", m.get("hipline"), "nohabits", m.get("habit"), "lsList", sheets, "docList", docs));
        out.put("bean", h);
        return out;
    }

    /** A medication plan as the list shows it. */
    private static JSONObject drug(JSONObject d) {
        JSONObject t = db().one("drugTypes", "CD", d.get("drugType"));
        String today = today();
        String state = today.compareTo(s(d, "startDate").split(" ")[0]) < 0 ? "未开始" : !s(d, "endDate").isEmpty()
                && today.compareTo(s(d, "endDate").substring(0, 10)) > 0 ? "已停用" : "服用中";
        return millis(copy(o("typeName", t == null ? "" : t.get("CDNM"), "useStatus", state), d, "medicationPlanId", "drugName", "unit",
                "frequency", "perDose", "takeTime", "startDate", "endDate"));
    }

    /** A plan's dates ("yyyy-MM-dd HH:mm:ss" as saved) as the millisecond texts the screens parse. */
    private static JSONObject millis(JSONObject d) {
        for (String k : new String[]{"startDate", "endDate"}) {
            try {
                if (!s(d, k).isEmpty()) {
                    d.put(k, String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s(d, k)).getTime()));
                }
            } catch (java.text.ParseException e) {
                d.remove(k);
            }
        }
        return d;
    }

    /** A monthly report computed from the month's readings, with the seed's texts for it ("reports"). */
    private static JSONObject report(JSONObject b, String kind) throws Fail {
        JSONObject m = user(b, "userId");
        String month = s(b, "year") + "-" + (s(b, "month").length() < 2 ? "0" : "") + s(b, "month");
        List<JSONObject> rs = new ArrayList<JSONObject>();
        for (JSONObject r : db().find("readings", "memberId", m.get("userId"), "kind", kind)) {
            if (s(r, "time").startsWith(month)) {
                rs.add(r);
            }
        }
        Collections.reverse(sorted(rs, "time"));
        JSONObject seed = db().one("reports", "memberId", m.get("userId"), "kind", kind, "month", month);
        JSONObject out = seed == null ? o() : seed.clone();
        JSONObject rp = copy(o("year", s(b, "year"), "month", s(b, "month"), "userId", m.get("userId"), "appPhoto", FamilyActions.pic(m),
                "pictureUrl", FamilyActions.picUrl(m), "firstname", s(m, "firstName"), "lastname", s(m, "lastName"), "reportType", "1"),
                seed == null ? o() : seed.getJSONObject("texts"), "remarks", "adverseReaction", "compliance", "dietaryAdvice1", "dietaryAdvice2",
                "dietaryAdvice3", "measureAdvice1", "measureAdvice2", "measureAdvice3", "sportAdvice1", "sportAdvice2");
        Map<String, double[]> days = new TreeMap<String, double[]>();
        int normal = 0, low = 0, high = 0, mild = 0, mid = 0, serious = 0;
        JSONObject max = null, min = null;
        String key = kind.equals("bp") ? "highVal" : "bsVal";
        for (JSONObject r : rs) {
            double v = r.getDoubleValue(key);
            boolean after = s(r, "period").endsWith("R");
            double[] d = days.get(s(r, "time").substring(8, 10));
            if (d == null) {
                days.put(s(r, "time").substring(8, 10), d = new double[4]);
            }
            double second = kind.equals("bp") ? r.getDoubleValue("lowVal") : v;
            int slot = kind.equals("bp") || !after ? 0 : 2;
            d[slot] += kind.equals("bp") ? second : v;
            d[slot + 1]++;
            if (kind.equals("bp")) {
                d[2] += v;
                d[3]++;
            }
            if (normal(r, m.get("userId"))) {
                normal++;
            } else if (v < (kind.equals("bp") ? 90 : 3.9)) {
                low++;
            } else if (v >= (kind.equals("bp") ? 180 : 11.1)) {
                serious++;
            } else if (kind.equals("bp") && v >= 160) { // the systolic's grades 2 (160 to 179) and 1 (140 to 159)
                mid++;
            } else if (kind.equals("bp") && v >= 140) {
                mild++;
            } else {
                high++;
            }
            max = max == null || v > max.getDoubleValue(key) ? r : max;
            min = min == null || v < min.getDoubleValue(key) ? r : min;
            String hour = s(r, "time").substring(11, 13);
            String part = kind.equals("bp") ? (hour.compareTo("06") < 0 ? "cntEmt" : hour.compareTo("10") < 0 ? "cntAm"
                    : hour.compareTo("14") < 0 ? "cntNoon" : hour.compareTo("18") < 0 ? "cntPm" : "cntEve")
                    : "cnt" + Character.toUpperCase(s(r, "period").charAt(0)) + s(r, "period").substring(1);
            rp.put(part, rp.getIntValue(part) + 1);
        }
        StringBuilder trend = new StringBuilder();
        for (Map.Entry<String, double[]> e : days.entrySet()) {
            double[] d = e.getValue();
            trend.append(trend.length() > 0 ? ";" : "").append(Integer.parseInt(e.getKey())).append(',');
            if (kind.equals("bp")) {
                trend.append(Math.round(d[0] / d[1])).append(',').append(Math.round(d[2] / d[3]));
            } else {
                trend.append(avg(d[0], d[1])).append(',').append(avg(d[2], d[3]));
            }
        }
        rp.putAll(o("cntNormal", normal, "cntLow", low, "cntHigh", high, "cntSerious", serious, "trendEmt", trend.toString(),
                "trendDay", String.valueOf(days.size())));
        if (kind.equals("bp") && max != null) {
            double sum = 0, lows = 0;
            JSONObject ppMax = max, ppMin = max;
            for (JSONObject r : rs) {
                sum += r.getDoubleValue("highVal");
                lows += r.getDoubleValue("lowVal");
                ppMax = pulse(r) > pulse(ppMax) ? r : ppMax;
                ppMin = pulse(r) < pulse(ppMin) ? r : ppMin;
            }
            rp.putAll(o("bpMax", max.get("highVal") + "/" + max.get("lowVal"), "bpMaxTime", max.get("time"),
                    "bpMin", min.get("highVal") + "/" + min.get("lowVal"), "bpMinTime", min.get("time"),
                    "bpAvgEmt", Math.round(sum / rs.size()) + "/" + Math.round(lows / rs.size()),
                    "ppAvg", String.valueOf(Math.round((sum - lows) / rs.size())), "ppMax", String.valueOf(pulse(ppMax)),
                    "ppMaxTime", ppMax.get("time"), "ppMin", String.valueOf(pulse(ppMin)), "ppMinTime", ppMin.get("time"),
                    "cntMild", mild, "cntMid", mid));
        } else if (max != null) {
            double sum = 0;
            for (JSONObject r : rs) {
                sum += r.getDoubleValue("bsVal");
                String fr = s(r, "period").endsWith("R") ? "R" : "F";
                if (!rp.containsKey("gluMax" + fr) || r.getDoubleValue("bsVal") > rp.getDoubleValue("gluMax" + fr)) {
                    rp.putAll(o("gluMax" + fr, r.get("bsVal"), "gluMaxTime" + fr, r.get("time")));
                }
                if (!rp.containsKey("gluMin" + fr) || r.getDoubleValue("bsVal") < rp.getDoubleValue("gluMin" + fr)) {
                    rp.putAll(o("gluMin" + fr, r.get("bsVal"), "gluMinTime" + fr, r.get("time")));
                }
            }
            rp.put("gluAvgEmt", avg(sum, rs.size()));
        }
        out.put(kind.equals("bp") ? "bpRp" : "gluRpt", rp);
        List<JSONObject> meds = new ArrayList<JSONObject>();
        for (JSONObject d : db().find("drugs", "memberId", m.get("userId"))) {
            meds.add(millis(copy(o(), d, "drugName", "unit", "drugType", "startDate", "endDate")));
        }
        out.put("medRecordList", meds);
        return out;
    }

    /** A blood pressure reading's pulse pressure (systolic less diastolic). */
    private static long pulse(JSONObject r) {
        return Math.round(r.getDoubleValue("highVal") - r.getDoubleValue("lowVal"));
    }

    /** An average to one decimal; "-1" (the charts' "no reading") when there is none. */
    private static String avg(double sum, double n) {
        return n == 0 ? "-1" : String.valueOf(Math.round(sum / n * 10) / 10.0);
    }

    /** A measurement history page (OtherStatusActivity): the member's readings of the page's kind. */
    static String html(String page, Map<String, String> q) {
        String kind = page.startsWith("blood-pressure") ? "bp" : page.startsWith("blood-sugar") ? "bs"
                : page.startsWith("ecg") ? "ecg" : page.startsWith("body-fat") ? "bmi" : page.startsWith("sleep") ? "sleep" : null;
        if (kind == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + page + "</title></head><body><table>");
        String member = q.get("memberId") != null ? q.get("memberId") : q.get("userId");
        String month = q.get("startTime") == null || q.get("endTime") == null ? ""
                : q.get("startTime") + "-" + (q.get("endTime").length() < 2 ? "0" : "") + q.get("endTime");
        for (JSONObject r : sorted(db().find("readings", "memberId", member, "kind", kind), "time")) {
            if (!s(r, "time").startsWith(month)) {
                continue;
            }
            sb.append("<tr><td>").append(s(r, "time")).append("</td><td>");
            sb.append(kind.equals("bp") ? s(r, "highVal") + "/" + s(r, "lowVal") + " mmHg " + s(r, "heartVal")
                    : kind.equals("bs") ? s(r, "bsVal") + " mmol/L " + s(r, "periodName")
                    : kind.equals("ecg") ? s(r, "heartVal") + " bpm" : kind.equals("bmi") ? s(r, "bmi") + " " + s(r, "fatRate") + "%"
                    : s(r, "sleep_ua") + " " + s(r, "sleepName"));
            sb.append("</td></tr>");
        }
        return sb.append("</table></body></html>").toString();
    }
}
