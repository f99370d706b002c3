package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Personal actions of the stand-in backend (see StubServer): my settings, feedback, family weather
 * cities and the weather service, the family calendar and its reminders, favourites, greetings and
 * the server's messages. Collections: "cities" (choosable), "weatherCities" {userId, cityCode,
 * cityName, sort}, "weather" {cityid, result:[5 days {temperature, weather_icon}]}, "calendars",
 * "favorites" {userId, infomationId, infomationType 1 article, 2 course, 3 event, 4 sport course,
 * insTime}, "greetings" {fromId, toId, handle_time, read}, "messages" {messageId, userId, type,
 * itemType, title, content, sendTime (ms), paraJson, haveRead}, "feedbacks".
 */
class PersonalActions extends Actions {

    @Override
    int[] ids() {
        return new int[]{402001, 402003, 402004, 402006, 402007, 402008, 402009, 402010, 402011, 402012, 402013, 402014,
                402015, 402017, 402019, 2020033, 2020034, 4030201, 4030202, 4030203, 4030204};
    }

    @Override
    Object run(int id, JSONObject b) throws Fail {
        JSONObject u;
        switch (id) {
            case 402003: { // 我的设置: phone, password, devices, today's calendar reminders
                u = user(b, "userId");
                List<String> ids = new ArrayList<String>();
                List<String> names = new ArrayList<String>();
                for (JSONObject c : reminders(u)) {
                    ids.add(String.valueOf(c.get("calendarId")));
                    names.add(s(c, "calendarName"));
                }
                JSONObject set = db().one("version");
                return o("poneNum", s(u, "userCode"), "isSetPoneNum", s(u, "userCode").isEmpty() ? "0" : "1",
                        "isSetPassword", s(u, "userPsd").isEmpty() ? "0" : "1",
                        "devicesNum", String.valueOf(db().find("followers", "wechatNo", u.get("openId")).size()),
                        "userAgreement", set == null ? "" : abs(set.get("userAgreement")), "bannerList", db().all("banners"),
                        "calendarIdList", String.join(",", ids), "calendarCount", String.valueOf(ids.size()),
                        "calendarTitle", ids.isEmpty() ? "" : "今日提醒", "calendarText", String.join(",", names),
                        "calendarUrl", base() + "html/my-festival.html");
            }
            case 402017: // 今日提醒不再提醒
                for (String c : s(b, "calendarIdList").split(",")) {
                    db().add("dismissed", null, o("userId", s(b, "userId"), "calendarId", c.trim(), "date", today()));
                }
                StubServer.okMsg = "今日不再提醒";
                return o();
            case 402004: // 意见反馈
                if (s(b, "feedback").trim().isEmpty()) {
                    throw fail("KEY_FAIL", "empty feedback");
                }
                db().add("feedbacks", "feedbackId", o("userId", s(b, "userId"), "feedback", s(b, "feedback"), "time", now()));
                return o();
            case 402012: // 可选城市
                return o("cityList", db().all("cities"));
            case 402007: { // 添加亲情天气城市
                if (db().one("weatherCities", "userId", s(b, "userId"), "cityCode", s(b, "cityCode")) != null) {
                    throw fail("KEY_FAIL", "城市已添加");
                }
                db().add("weatherCities", null, o("userId", s(b, "userId"), "cityCode", s(b, "cityCode"), "cityName",
                        s(b, "cityName"), "sort", db().newId()));
                StubServer.okMsg = "添加成功";
                return o();
            }
            case 402006:
                db().remove("weatherCities", "userId", s(b, "userId"), "cityCode", s(b, "cityCode"));
                return o();
            case 402008: { // 城市排序
                String[] order = {s(b, "firstCity"), s(b, "secondCity"), s(b, "thirdCity")};
                for (int i = 0; i < order.length; i++) {
                    for (JSONObject c : db().find("weatherCities", "userId", s(b, "userId"), "cityCode", order[i])) {
                        c.put("sort", i);
                    }
                }
                StubServer.okMsg = "排序已保存";
                return o();
            }
            case 402001: { // 我的亲情天气城市
                List<JSONObject> l = db().find("weatherCities", "userId", s(b, "userId"));
                l.sort(new java.util.Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject c) {
                        return Long.compare(a.getLongValue("sort"), c.getLongValue("sort"));
                    }
                });
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject c : l) {
                    out.add(copy(o(), c, "cityCode", "cityName", "remarks"));
                }
                return o("cityList", out);
            }
            case 402009: // 添加日程
            case 402019: { // 修改日程
                if (s(b, "calendarName").trim().isEmpty() || !s(b, "calendarYMD").matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
                    throw fail("KEY_FAIL", "name and date yyyy-M-d are needed");
                }
                JSONObject c = id == 402009 ? db().add("calendars", "calendarId", o("userId", s(b, "userId")))
                        : db().one("calendars", "calendarId", s(b, "calendarId"), "userId", s(b, "userId"));
                if (c == null) {
                    throw fail("KEY_NO_EXIST", "no calendar " + s(b, "calendarId"));
                }
                copy(c, b, "calendarName", "calendarType", "calendarYMD", "solarLunar", "drinkingQuantity");
                String[] ymd = s(b, "calendarYMD").split("-"); // kept as a date: yyyy-MM-dd
                c.put("calendarYMD", String.format("%s-%02d-%02d", ymd[0], Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2])));
                return o();
            }
            case 402011: // one id, or the checked ones as "7,9,"
                for (String c : s(b, "calendarId").split(",")) {
                    db().remove("calendars", "calendarId", c.trim(), "userId", s(b, "userId"));
                }
                // falls through
            case 402010: {
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject c : db().find("calendars", "userId", s(b, "userId"))) {
                    out.add(c.clone().fluentPut("column", column(c)));
                }
                return o("calendarList", out);
            }
            case 402013: // 收藏
                if (db().one("favorites", "userId", s(b, "userId"), "infomationId", s(b, "inFomationId")) == null) {
                    db().add("favorites", null, o("userId", s(b, "userId"), "infomationId", s(b, "inFomationId"),
                            "infomationType", s(b, "inFomationType"), "remarks", s(b, "remarks"), "insTime", now()));
                }
                return o();
            case 402015: // 取消收藏: the toast CollectActivity shows
                StubServer.okMsg = db().remove("favorites", "userId", s(b, "userId"), "infomationId", s(b, "inFomationId")) > 0
                        ? "已取消收藏" : "未收藏";
                return o();
            case 402014: { // 我的收藏: newest first, rowsFrom rows older than insTime
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject f : HealthActions.sorted(db().find("favorites", "userId", s(b, "userId")), "insTime")) {
                    if (out.size() < n(b, "rowsFrom", 10) && (s(b, "insTime").isEmpty() || s(f, "insTime").compareTo(s(b, "insTime")) < 0)) {
                        out.add(favorite(f, s(b, "userId")));
                    }
                }
                return o("favoriteList", out);
            }
            case 2020034: { // 我的问安: a record a day, newest first, with the pictures of who greeted me and whom I greeted
                String me = s(b, "user_id");
                String month = today().substring(0, 7);
                Map<String, JSONObject> days = new LinkedHashMap<String, JSONObject>();
                int rec = 0, sent = 0;
                for (JSONObject g : HealthActions.sorted(db().all("greetings"), "handle_time")) {
                    boolean in = s(g, "toId").equals(me), outgoing = s(g, "fromId").equals(me);
                    String day = s(g, "handle_time").length() < 10 ? s(g, "handle_time") : s(g, "handle_time").substring(0, 10);
                    if ((in || outgoing) && (days.containsKey(day) || days.size() < n(b, "rowCount", 31))) {
                        if (!days.containsKey(day)) {
                            days.put(day, o("handle_time", day, "receive_picture_url", "", "send_picture_url", ""));
                        }
                        JSONObject other = db().one("users", "userId", in ? g.get("fromId") : g.get("toId"));
                        String key = in ? "receive_picture_url" : "send_picture_url", pics = s(days.get(day), key);
                        days.get(day).put(key, (pics.isEmpty() ? "" : pics + ",") + (other == null ? "" : FamilyActions.pic(other)));
                    }
                    rec += in && s(g, "handle_time").startsWith(month) ? 1 : 0;
                    sent += outgoing && s(g, "handle_time").startsWith(month) ? 1 : 0;
                }
                return o("monthlyRecReportTotal", String.valueOf(rec), "monthlySentReportTotal", String.valueOf(sent),
                        "rowCount", days.size(), "recordList", new ArrayList<JSONObject>(days.values()));
            }
            case 2020033: // 问安已读
                for (JSONObject g : db().find("greetings", "toId", s(b, "userId").isEmpty() ? s(b, "user_id") : s(b, "userId"))) {
                    g.put("read", true);
                }
                return o();
            case 4030201: { // 消息: the latest of each type with its unread count
                Map<String, JSONObject> latest = new LinkedHashMap<String, JSONObject>();
                for (JSONObject m : HealthActions.sorted(db().find("messages", "userId", s(b, "userId")), "sendTime")) {
                    JSONObject x = latest.get(s(m, "type"));
                    if (x == null) {
                        latest.put(s(m, "type"), x = copy(o("unreadCount", 0), m, "messageId", "type", "title", "content", "sendTime", "haveRead"));
                    }
                    x.put("unreadCount", x.getIntValue("unreadCount") + (m.getIntValue("haveRead") == 0 ? 1 : 0));
                }
                return o("messageList", new ArrayList<JSONObject>(latest.values()));
            }
            case 4030202: // 某类消息
                return o("messageList", page(HealthActions.sorted(db().find("messages", "userId", s(b, "userId"), "type", s(b, "type")),
                        "sendTime"), n(b, "pageNo", 1), n(b, "pageSize", 10), 1));
            case 4030203: { // 月报已读: the messages of this type, item type and report (paraJson)
                JSONObject para = JSON.parseObject(s(b, "paraJson"));
                for (JSONObject m : db().find("messages", "userId", s(b, "userId"), "type", s(b, "type"), "itemType", s(b, "itemType"))) {
                    JSONObject mp = JSON.parseObject(s(m, "paraJson"));
                    boolean same = mp != null && para != null;
                    for (String k : para == null ? new java.util.HashSet<String>() : para.keySet()) {
                        same &= mp != null && n(mp, k, -1) == n(para, k, -2);
                    }
                    if (same) {
                        m.put("haveRead", 1);
                    }
                }
                return o();
            }
            case 4030204: { // 删除消息: the owner's messages left, as 4030201 lists them
                JSONObject m = db().one("messages", "messageId", s(b, "messageId"));
                db().remove("messages", "messageId", s(b, "messageId"));
                return run(4030201, o("userId", m == null ? "" : s(m, "userId")));
            }
            default:
                throw fail("KEY_FAIL", "unknown action");
        }
    }

    /** Today's reminders: the user's calendars on today's month and day (solar dates), not dismissed today. */
    private static List<JSONObject> reminders(JSONObject u) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        String[] t = today().split("-");
        for (JSONObject c : db().find("calendars", "userId", u.get("userId"))) {
            String[] d = s(c, "calendarYMD").split("-");
            if (d.length == 3 && !"2".equals(s(c, "solarLunar")) && Integer.parseInt(d[1]) == Integer.parseInt(t[1])
                    && Integer.parseInt(d[2]) == Integer.parseInt(t[2])
                    && db().one("dismissed", "userId", u.get("userId"), "calendarId", c.get("calendarId"), "date", today()) == null) {
                out.add(c);
            }
        }
        return out;
    }

    /**
     * The list group of a calendar entry by the days to its next day (the date, or its next
     * anniversary when it repeats every year): "1" within a week, "2" within a month, else "3".
     */
    private static String column(JSONObject c) {
        java.time.LocalDate today = java.time.LocalDate.now(), day;
        try {
            String[] d = s(c, "calendarYMD").split("-");
            day = java.time.LocalDate.of(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]));
        } catch (RuntimeException e) {
            return "3";
        }
        if (!"0".equals(s(c, "drinkingQuantity"))) {
            day = day.withYear(today.getYear());
            day = day.isBefore(today) ? day.plusYears(1) : day;
        }
        long days = java.time.temporal.ChronoUnit.DAYS.between(today, day);
        return days >= 0 && days < 7 ? "1" : days >= 0 && days <= 31 ? "2" : "3";
    }

    /** A favourite as the list shows it, from its article, course or event. */
    private static JSONObject favorite(JSONObject f, String user) {
        String type = s(f, "infomationType");
        JSONObject x = o("infomationId", f.get("infomationId"), "infomationType", type, "insTime", f.get("insTime"), "remarks", f.get("remarks"),
                "favoriteCount", String.valueOf(db().find("favorites", "infomationId", f.get("infomationId")).size()));
        JSONObject t = type.equals("1") ? db().one("articles", "scienceId", f.get("infomationId"))
                : type.equals("3") ? db().one("activities", "activityId", f.get("infomationId")) : db().one("courses", "curriculumId", f.get("infomationId"));
        if (t == null) {
            return x;
        }
        JSONObject c = type.equals("1") ? CommunityActions.article(t, user) : type.equals("3") ? t : CommunityActions.course(t, user);
        x.putAll(o("infomationTitle", type.equals("3") ? c.get("activityTitle") : c.get("infomationTitle"), "thumbanailUrl",
                type.equals("3") ? c.get("activityCoverPic") : c.get("thumbnailUrl"), "infomationAbstract", c.get("infomationAbstract"),
                "watchCnt", s(c, "watchCnt"), "praiseCnt", s(c, "praiseCnt"), "playType", s(c, "informationType"),
                "aleumName", c.get("albumName"), "aleumCnt", s(c, "albumSize"), "time", s(c, "activityBeginTime"), "place", c.get("place")));
        return x;
    }

    /** The weather service (-1000: GET weather?app=weather.future&weaid=CITY...): the city's five days. */
    static Object weather(Map<String, String> q) {
        JSONObject w = db().one("weather", "cityid", q.get("weaid"));
        if (w == null) {
            return o("success", "0", "msg", "no weather for " + q.get("weaid"));
        }
        List<JSONObject> days = new ArrayList<JSONObject>();
        for (int i = 0; i < w.getJSONArray("result").size(); i++) {
            days.add(copy(o("cityid", q.get("weaid")), w.getJSONArray("result").getJSONObject(i), "temperature", "weather_icon"));
        }
        return o("success", "1", "result", days);
    }
}
