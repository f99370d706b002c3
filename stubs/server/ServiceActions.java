package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Service tab actions of the stand-in backend (see StubServer): the service home (banner, video,
 * the user's team, recommended doctors), goods, the doctor and manager lists and details, chat
 * contacts and the doctors' online status from their schedules. Doctors are the seed's "doctors"
 * {doctorId, name, station 1 health manager / 2 family doctor, type (0/3 doctor, 1/2 manager), schedule
 * [{dayWeek "1,2,3" (days with the same hours, in order), sTimeAm, eTimeAm, ...}], ...};
 * a user's team is "teams" {userId, doctorId}, doctor comments "doctorComments", chat friends "friends" {userId, doctorId}.
 */
class ServiceActions extends Actions {

    @Override
    int[] ids() {
        return new int[]{2050011, 2050012, 2050051, 205006, 205008, 401009, 401010, 1020035};
    }

    @Override
    Object run(int id, JSONObject b) throws Fail {
        JSONObject svc = db().one("service");
        svc = svc == null ? o() : svc;
        switch (id) {
            case 2050011: { // 服务首页
                JSONObject me = db().one("users", "openId", s(b, "wechatNo"));
                List<JSONObject> team = new ArrayList<JSONObject>();
                for (JSONObject d : HealthActions.doctors(me == null ? null : me.get("userId"))) {
                    team.add(o("userId", d.get("doctorId"), "name", d.get("name"), "jobTitle", d.get("title"), "serviceObject",
                            d.get("serviceObject"), "mobilePhone", d.get("phone"), "pictureUrl", d.get("pictureUrl"), "userType", d.get("type"), "ismsg", false));
                }
                List<JSONObject> rec = new ArrayList<JSONObject>();
                for (JSONObject d : db().find("doctors", "recommend", true)) {
                    rec.add(o("station", d.get("station"), "userId", d.get("doctorId"), "pictureUrl", d.get("pictureUrl"), "name",
                            d.get("name"), "isHealthManager", "1".equals(s(d, "station")) ? "1" : "0", "jobTitle", d.get("title"),
                            "score", d.get("score"), "servicePlace", d.get("hospitalName")));
                }
                return copy(o("userId", me == null ? "" : String.valueOf(me.get("userId")), "familyServiceTeam", team, "lxRecommend", rec,
                        "bannerUrl", abs(svc.get("bannerUrl"))), svc, "bannerPic", "videoUrl", "videoCover");
            }
            case 2050012: { // 商品推荐
                List<JSONObject> goods = new ArrayList<JSONObject>();
                for (JSONObject g : db().all("goods")) {
                    JSONObject x = g.clone();
                    x.put("goodsUrl", abs(g.get("goodsUrl")));
                    goods.add(x);
                }
                return o("storeUrl", abs(svc.get("storeUrl")), "yzRecommend", goods);
            }
            case 2050051: { // 医生/健康管理师列表
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (JSONObject d : db().find("doctors", "station", s(b, "station"))) {
                    out.add(manager(d));
                }
                return o("docList", page(out, n(b, "pageNo", 1), n(b, "pageSize", 10), 1));
            }
            case 205006: { // 健康管理师详情
                JSONObject d = doctor(s(b, "memberId"));
                List<JSONObject> comments = new ArrayList<JSONObject>();
                for (JSONObject c : db().find("doctorComments", "doctorId", d.get("doctorId"))) {
                    comments.add(copy(o(), c, "userName", "photo", "commentContent", "dateTime", "score"));
                }
                JSONObject bean = o("scores", String.valueOf(d.get("score")), "labelName", JSON.toJSONString(s(d, "labelName").split(",")),
                        "depName", d.get("depName"), "greet", d.get("greet"), "title", d.get("title"), "cityNM", d.get("cityNm"), "introduce", d.get("introduce"),
                        "userStatus", status(d)[0], "hmoList", d.get("schedule"), "coList", comments, "tel", d.get("phone"),
                        "picUrl", d.get("pictureUrl"), "memberName", d.get("name"));
                return o("bean", bean, "memberId", String.valueOf(d.get("doctorId")), "userId", s(b, "userId"));
            }
            case 205008: { // 家庭医生详情, with the doctor's courses
                JSONObject d = doctor(s(b, "userId"));
                return o("isBean", manager(d), "onList", db().find("courses", "lecturerId", d.get("doctorId")));
            }
            case 401009: { // 好友关系: a user and a doctor, in either order, become friends on the chat service (__contacts)
                boolean userFirst = db().one("users", "userId", s(b, "user1")) != null;
                String user = s(b, userFirst ? "user1" : "user2"), doctorId = s(b, userFirst ? "user2" : "user1");
                doctor(doctorId);
                if (db().one("friends", "userId", user, "doctorId", doctorId) == null) {
                    db().add("friends", null, o("userId", user, "doctorId", doctorId));
                }
                return o();
            }
            case 401010: { // 医生联系人信息
                List<JSONObject> out = new ArrayList<JSONObject>();
                for (String did : s(b, "userIdArray").split(",")) {
                    JSONObject d = db().one("doctors", "doctorId", did.trim());
                    if (d != null) {
                        out.add(o("doctorId", String.valueOf(d.get("doctorId")), "doctorName", d.get("name"), "title", d.get("title"),
                                "phone", d.get("phone"), "pictureUrl", d.get("pictureUrl")));
                    }
                }
                return o("doctorUserList", out);
            }
            case 1020035: { // 在线状态
                String[] st = status(doctor(s(b, "userId")));
                return o("status", st[0], "statusMessage", st[1]);
            }
            default:
                throw fail("KEY_FAIL", "unknown action");
        }
    }

    private static JSONObject doctor(String id) throws Fail {
        JSONObject d = db().one("doctors", "doctorId", id);
        if (d == null) {
            throw fail("KEY_FAIL", "no doctor " + id);
        }
        return d;
    }

    private static JSONObject manager(JSONObject d) {
        return copy(o("userId", d.get("doctorId")), d, "name", "title", "physicianTitle", "labelName", "pictureUrl", "pictureUrl2",
                "cityNm", "hospitalName", "depName", "introduce", "greet", "score");
    }

    /** "(在线)" within today's hours of the doctor's schedule, else "(离线)" with the doctor's auto reply. */
    static String[] status(JSONObject d) {
        Calendar c = Calendar.getInstance();
        int day = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        String now = String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        if (d.getJSONArray("schedule") != null) {
            for (int i = 0; i < d.getJSONArray("schedule").size(); i++) {
                JSONObject sc = d.getJSONArray("schedule").getJSONObject(i);
                if (("," + s(sc, "dayWeek") + ",").contains("," + day + ",")) {
                    for (String p : new String[]{"Am", "Pm", "Ev"}) {
                        if (now.compareTo(s(sc, "sTime" + p)) >= 0 && now.compareTo(s(sc, "eTime" + p)) < 0) {
                            return new String[]{"(在线)", ""};
                        }
                    }
                }
            }
        }
        return new String[]{"(离线)", s(d, "autoReply")};
    }
}
