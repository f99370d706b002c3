package server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Community actions of the stand-in backend (see StubServer): articles ("articles", by scienceId),
 * courses ("courses", by curriculumId, grouped by albumId; informationType 1 video, 2 audio), comments
 * ("comments"), praise ("praises"), events ("activities"), exercise suggestions and weekly training
 * plans ("suggestions", "plans" {motionSchemeId, memberId, weekday 1..7, curriculumId, kaLuLi},
 * finished plays in "plays"), and the article and event pages.
 */
class CommunityActions extends Actions {

    @Override
    int[] ids() {
        return new int[]{206001, 2060012, 2060013, 2060014, 2060015, 2060016, 2060017, 2060018, 2060019, 2060021, 4030101,
                203008, 203009, 2030091, 203010, 203011, 203012};
    }

    @Override
    Object run(int id, JSONObject b) throws Fail {
        String me = s(b, "currentUserId").isEmpty() ? s(b, "userId") : s(b, "currentUserId");
        switch (id) {
            case 206001: { // 健康资讯列表
                List<JSONObject> all = HealthActions.sorted(new ArrayList<JSONObject>(db().all("articles")), "publishedTime");
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject a : page(all, n(b, "currentHIPage", 1), 10, 1)) {
                    out.add(article(a, me));
                }
                return o("pageCount", (all.size() + 9) / 10, "isBeanList", out);
            }
            case 2060012: { // 资讯详情 (a read counts)
                JSONObject a = find("articles", "scienceId", s(b, "scienceId"));
                a.put("watchCnt", a.getIntValue("watchCnt") + 1);
                return o("isBean", article(a, me), "isCoBeanList", comments(s(b, "scienceId"), "1", me));
            }
            case 2060013: { // 评论列表
                List<JSONObject> all = comments(s(b, "infomationId"), s(b, "infomationType"), me);
                return o("isBeanList", page(all, n(b, "currentPage", 1), 10, 1), "currentPage", n(b, "currentPage", 1),
                        "pageCount", (all.size() + 9) / 10);
            }
            case 2060014: // 点赞 (flag 1 article, 2 comment, 3/4 course), once per user
                if (db().one("praises", "userId", s(b, "userId"), "targetId", s(b, "infomationId"), "flag", s(b, "flag")) != null) {
                    throw fail("KEY_FAIL", "already praised");
                }
                db().add("praises", null, o("userId", s(b, "userId"), "targetId", s(b, "infomationId"), "flag", s(b, "flag")));
                return o();
            case 2060016: { // 发表评论 (flag 1 article, 2 course)
                if (s(b, "commentContent").trim().isEmpty()) {
                    throw fail("KEY_FAIL", "empty comment");
                }
                db().add("comments", "commentId", o("infomationId", s(b, "infomationId"), "infomationType", s(b, "flag"),
                        "userId", s(b, "userId"), "commentContent", s(b, "commentContent"), "insYmdHms", now()));
                return o("isCoBeanList", comments(s(b, "infomationId"), s(b, "flag"), s(b, "userId")));
            }
            case 2060015: { // 课程详情, with its album
                JSONObject c = find("courses", "curriculumId", s(b, "curriculumId"));
                List<JSONObject> album = new ArrayList<JSONObject>();
                for (JSONObject x : s(c, "albumId").isEmpty() ? new ArrayList<JSONObject>() : db().find("courses", "albumId", c.get("albumId"))) {
                    album.add(course(x, me));
                }
                return o("isBean", course(c, me), "isCoBeanList", comments(s(b, "curriculumId"), "2", me), "albumList", album,
                        "albumFlag", album.isEmpty() ? 0 : 1);
            }
            case 2060017: { // 推荐(轮播): articles type "0", courses "1"
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject a : db().find("articles", "recommend", true)) {
                    out.add(copy(o("type", "0"), article(a, me), "infomationTitle", "recommendThumbnailUrl", "praiseFlag",
                            "commentCnt", "praiseCnt", "scienceId"));
                }
                for (JSONObject c : db().find("courses", "recommend", true)) {
                    JSONObject x = course(c, me);
                    out.add(copy(o("type", "1", "scienceId", x.get("curriculumId")), x, "infomationTitle", "recommendThumbnailUrl",
                            "praiseFlag", "commentCnt", "praiseCnt"));
                }
                return o("isBeanList", out);
            }
            case 2060018: { // 更多视频: one list per album
                Map<String, List<JSONObject>> albums = new LinkedHashMap<String, List<JSONObject>>();
                for (JSONObject c : HealthActions.sorted(new ArrayList<JSONObject>(db().all("courses")), "publishedTime")) {
                    String k = s(c, "albumId").isEmpty() ? "c" + c.get("curriculumId") : s(c, "albumId");
                    if (!albums.containsKey(k)) {
                        albums.put(k, new ArrayList<JSONObject>());
                    }
                    albums.get(k).add(course(c, me));
                }
                return o("isBeanList", new ArrayList<List<JSONObject>>(albums.values()));
            }
            case 2060019: { // 课程列表 (of an informationType when one is asked)
                String type = s(b, "informationType").isEmpty() ? s(b, "infoMationType") : s(b, "informationType");
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject c : HealthActions.sorted(new ArrayList<JSONObject>(db().all("courses")), "publishedTime")) {
                    if (type.isEmpty() || type.equals(s(c, "informationType"))) {
                        out.add(course(c, me));
                    }
                }
                return o("isBeanList", out);
            }
            case 2060021: { // 运动资讯: articles ("Ic") and courses labelled infoLable
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject a : db().all("articles")) {
                    if (s(a, "labelList").contains(s(b, "infoLable"))) {
                        out.add(sportItem(a, "scienceId", "Ic"));
                    }
                }
                for (JSONObject c : db().all("courses")) {
                    if (s(c, "labelList").contains(s(b, "courseLable"))) {
                        out.add(sportItem(c, "curriculumId", "Lc"));
                    }
                }
                return o("pageNo", n(b, "pageNo", 1), "pageSize", n(b, "pageSize", 10), "list",
                        page(out, n(b, "pageNo", 1), n(b, "pageSize", 10), 1));
            }
            case 4030101: { // 活动
                List<JSONObject> all = HealthActions.sorted(new ArrayList<JSONObject>(db().all("activities")), "activityBeginTime");
                return o("pageNo", n(b, "pageNo", 1), "pageSize", n(b, "pageSize", 10), "activitiesList",
                        page(all, n(b, "pageNo", 1), n(b, "pageSize", 10), 1));
            }
            case 203008: { // 运动建议
                JSONObject sg = find("suggestions", "suggestionId", s(b, "suggestionId"));
                return o("titleTxt", sg.get("titleTxt"), "suggestionBean", sg);
            }
            case 2030091: { // 本周训练, three days back to three ahead with today fourth: status 0 no plan, 3 all done, 1 otherwise
                Calendar c = Calendar.getInstance();
                String today = today();
                c.add(Calendar.DAY_OF_MONTH, -3);
                String[] names = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
                List<JSONObject> week = new ArrayList<JSONObject>();
                for (int i = 0; i < 7; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
                    String date = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                    List<JSONObject> items = plan(s(b, "memberId"), date);
                    int done = 0;
                    for (JSONObject p : items) {
                        done += "3".equals(p.getString("status")) ? 1 : 0;
                    }
                    week.add(o("weekday", date.equals(today) ? "今天" : names[c.get(Calendar.DAY_OF_WEEK) - 1], "takeTime", date,
                            "status", items.isEmpty() ? 0 : done == items.size() ? 3 : 1));
                }
                return o("bean", week);
            }
            case 203009: { // 某日训练
                List<JSONObject> items = plan(s(b, "memberId"), s(b, "dateTime"));
                return o("suggestionId", items.isEmpty() ? "" : items.get(0).get("suggestionId"), "memberId", s(b, "memberId"),
                        "userId", s(b, "userId"), "dateTime", s(b, "dateTime"), "bean", items);
            }
            case 203010: { // 运动课程(及其专辑)
                JSONObject c = find("courses", "curriculumId", s(b, "curriculumId"));
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject x : s(c, "albumId").isEmpty() ? java.util.Collections.singletonList(c) : db().find("courses", "albumId", c.get("albumId"))) {
                    JSONObject y = course(x, me);
                    y.put("praiseRecordFlag", y.get("praiseFlag")); // the sport screens read this name
                    y.put("playStatus", db().one("plays", "curriculumId", x.get("curriculumId"), "motionSchemeId", s(b, "motionSchemeId"),
                            "date", today()) == null ? 0 : 1);
                    out.add(y);
                }
                return o("courseList", out);
            }
            case 203011: { // 播放一次
                JSONObject c = find("courses", "curriculumId", s(b, "curriculumId"));
                c.put("watchCnt", c.getIntValue("watchCnt") + 1);
                return o();
            }
            case 203012: // 播放完成
                db().remove("plays", "motionSchemeId", s(b, "motionSchemeId"), "curriculumId", s(b, "curriculumId"), "date", today());
                db().add("plays", null, o("userId", s(b, "userId"), "motionSchemeId", s(b, "motionSchemeId"),
                        "curriculumId", s(b, "curriculumId"), "date", today()));
                return o();
            default:
                throw fail("KEY_FAIL", "unknown action");
        }
    }

    private static JSONObject find(String coll, String key, String id) throws Fail {
        JSONObject x = db().one(coll, key, id);
        if (x == null) {
            throw fail("KEY_FAIL", "no " + key + " " + id);
        }
        return x;
    }

    private static int praises(Object id, String... flags) {
        int n = 0;
        for (String f : flags) {
            n += db().find("praises", "targetId", id, "flag", f).size();
        }
        return n;
    }

    private static boolean praised(Object id, String user, String... flags) {
        for (String f : flags) {
            if (db().one("praises", "targetId", id, "flag", f, "userId", user) != null) {
                return true;
            }
        }
        return false;
    }

    /** An article with the counts and this user's flags. */
    static JSONObject article(JSONObject a, String user) {
        JSONObject x = a.clone();
        x.putAll(o("praiseCnt", praises(a.get("scienceId"), "1"), "praiseFlag", praised(a.get("scienceId"), user, "1") ? 1 : 0,
                "commentCnt", db().find("comments", "infomationId", a.get("scienceId"), "infomationType", "1").size(),
                "favoriteRecordFlag", db().one("favorites", "userId", user, "infomationId", a.get("scienceId")) == null ? 0 : 1));
        return x;
    }

    /** A course with the counts and this user's flags. */
    static JSONObject course(JSONObject c, String user) {
        JSONObject x = c.clone();
        x.putAll(o("praiseCnt", praises(c.get("curriculumId"), "3", "4"), "praiseFlag", praised(c.get("curriculumId"), user, "3", "4") ? 1 : 0,
                "commentCnt", db().find("comments", "infomationId", c.get("curriculumId"), "infomationType", "2").size(),
                "favoriteRecordFlag", db().one("favorites", "userId", user, "infomationId", c.get("curriculumId")) == null ? 0 : 1,
                "albumSize", s(c, "albumId").isEmpty() ? 1 : db().find("courses", "albumId", c.get("albumId")).size()));
        return x;
    }

    /** The comments on an article (type 1) or a course (2), newest first. */
    private static List<JSONObject> comments(String id, String type, String user) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject c : HealthActions.sorted(db().find("comments", "infomationId", id, "infomationType", type), "insYmdHms")) {
            JSONObject u = db().one("users", "userId", c.get("userId"));
            u = u == null ? o() : u;
            out.add(o("commentId", String.valueOf(c.get("commentId")), "infomationId", id, "commentContent", c.get("commentContent"),
                    "insYmdHms", c.get("insYmdHms"), "commentTime", c.get("insYmdHms"), "name", FamilyActions.name(u),
                    "firstname", s(u, "firstName"), "lastname", s(u, "lastName"), "appPhoto", FamilyActions.pic(u),
                    "pictureUrl", FamilyActions.picUrl(u), "wechatPictureUrl", s(u, "wechatPictureUrl"),
                    "praiseCnt", praises(c.get("commentId"), "2"), "praiseFlag", praised(c.get("commentId"), user, "2") ? 1 : 0));
        }
        return out;
    }

    private static JSONObject sportItem(JSONObject x, String idKey, String table) {
        long time = 0;
        try {
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s(x, "publishedTime")).getTime();
        } catch (java.text.ParseException e) {
            // an item without a time sorts first
        }
        return o("CURRICULUM_ID", String.valueOf(x.get(idKey)), "INFOMATION_TITLE", x.get("infomationTitle"), "PUBLISHED_TIME", time,
                "formatDate", time, "COMMENT_CNT", db().find("comments", "infomationId", x.get(idKey)).size(), "INFOMATION_TYPE",
                x.getIntValue("informationType"), "PRAISE_CNT", praises(x.get(idKey), "1", "3", "4"), "WATCH_CNT", x.getIntValue("watchCnt"),
                "INFOMATION_ABSTRACT", x.get("infomationAbstract"), "THUMBNAIL_URL", x.get("thumbnailUrl"), "tableName", table);
    }

    /** A member's training items of a date (by weekday): status 3 done, 2 missed (past), 1 to do. */
    private static List<JSONObject> plan(String memberId, String date) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (java.text.ParseException e) {
            return out;
        }
        int day = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        for (JSONObject p : db().find("plans", "memberId", memberId, "weekday", day)) {
            JSONObject course = db().one("courses", "curriculumId", p.get("curriculumId"));
            JSONObject x = copy(o(), course == null ? o() : course, "labelList", "infomationTitle", "thumbnailUrl", "albumId", "lengthTime");
            copy(x, p, "motionSchemeId", "curriculumId", "kaLuLi", "suggestionId", "lengthTime");
            x.put("infomationType", course == null ? 0 : course.getIntValue("informationType"));
            x.put("status", db().one("plays", "motionSchemeId", p.get("motionSchemeId"), "date", date) != null ? "3"
                    : date.compareTo(today()) < 0 ? "2" : "1");
            out.add(x);
        }
        return out;
    }

    /** The article page (scienceId) and the event page (activityId), else null. */
    static String html(String page, Map<String, String> q) {
        JSONObject x = page.startsWith("health-information") ? db().one("articles", "scienceId", q.get("scienceId"))
                : page.equals("my-conference") ? db().one("activities", "activityId", q.get("activityId")) : null;
        if (x == null) {
            return null;
        }
        String title = x.containsKey("activityTitle") ? s(x, "activityTitle") : s(x, "infomationTitle");
        String body = x.containsKey("activityDetail") ? s(x, "activityDetail") : s(x, "infomationContent");
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }
}
