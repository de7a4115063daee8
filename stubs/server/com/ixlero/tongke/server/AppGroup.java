// Stand-in backend, endpoint group A: app start, config and session (see StubServer).
package com.ixlero.tongke.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class AppGroup {
    static void register(StubServer s) {
        s.route("/mobile/getVisitorId", c -> {
            String id = StubServer.hex();
            if (c.session != null) c.session.visitorId = id;
            return id;
        });
        s.route("/mobile/get-app-version-info", AppGroup::version);
        s.route("/logger/app/", c -> {
            if (c.param("eventName") == null) throw new StubServer.Fail(-1, "eventName is required");
            JSONObject e = new JSONObject();
            e.putAll(c.params);
            e.put("sid", c.session == null ? null : c.session.sid);
            s.events.add(e);
            System.out.println("[stub] event " + e);
            return null;
        });
        s.route("/serverlib/queryServerCityList", c -> {
            JSONObject r = new JSONObject();
            JSONArray cities = s.list("cities");
            cities.sort(Comparator.comparing(o -> ((JSONObject) o).getString("pinyinName")));
            r.put("cityList", cities);
            r.put("futureList", s.list("futureCities"));
            for (Object o : cities) {
                if (((JSONObject) o).getString("cityId").equals(s.catalogue.getString("defaultCityId"))) r.put("select", o);
            }
            return r;
        });
        s.route("/serverlib/queryAllServerAttrList", c -> {
            JSONObject r = new JSONObject();
            r.put("imgRootPath", c.base() + "/img/");
            JSONArray tree = children(s.list("categories"), "0");
            JSONObject hotGroup = node("hot-2", "hot", "热门服务", 2);
            for (Object o : s.list("categories")) {
                if (((JSONObject) o).getIntValue("isHot") == 1) hotGroup.getJSONArray("serverAttrList").add(o);
            }
            JSONObject hot = node("hot", "hot", "热门", 1);
            hot.getJSONArray("serverAttrList").add(hotGroup);
            tree.add(0, hot);
            r.put("list", tree);
            return r;
        });
        s.route("/mobile/get-butler-service", c -> {
            JSONObject r = new JSONObject();
            r.put("imgRootPath", c.base() + "/img/");
            r.put("list", active(s.list("butlers"), "sorting"));
            return r;
        });
        s.route("/mobile/get-ad-information", c -> {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            JSONArray ads = new JSONArray();
            for (Object o : active(s.list("ads"), "sorting")) {
                JSONObject ad = (JSONObject) o;
                String city = ad.getString("city_id");
                if (ad.getString("position_id").equals(c.param("positionId"))
                        && (city == null || city.isEmpty() || city.equals(c.param("cityId")))
                        && ad.getString("start_time").compareTo(now) <= 0 && ad.getString("end_time").compareTo(now) >= 0) {
                    ads.add(ad);
                }
            }
            JSONObject r = new JSONObject();
            r.put("imgRootPath", c.base() + "/img/");
            r.put("list", ads);
            return r;
        });
        s.route("/system/getLoginStatus", c -> {
            JSONObject u = c.user(), ret = new JSONObject();
            for (String k : List.of("headPortraitImage", "grade", "isIntention", "realname", "socialIdentity",
                    "nickName", "phone", "userId", "isHaveChat", "voipAccount")) {
                ret.put(k, u.get(k));
            }
            ret.put("imgRootPath", c.base() + "/img/");
            ret.put("messageCount", unread(s, u.getString("userId")));
            JSONObject r = new JSONObject();
            r.put("tkweb_login", c.session.sid);
            r.put("retJson", ret);
            return r;
        });
        s.route("/mobile/sign-logout", c -> {
            if (c.session != null) s.sessions.remove(c.session.sid);
            c.msg = "退出成功";
            return null;
        });
        s.route("/mobile/pushMsg/unreadNumber", c -> unread(s, c.user().getString("userId")));
    }

    /** Compares the client's version with the catalogue's app entry; answers on a (new) session. */
    private static Object version(StubServer.Call c) {
        c.cookieSession();
        JSONObject app = c.server.catalogue.getJSONObject("app");
        String v = c.param("version");
        if (v == null) throw new StubServer.Fail(-1, "version is required");
        JSONObject r = new JSONObject();
        r.put("id", app.getString("versionCode"));
        r.put("appOs", c.param("appOs"));
        r.put("versionCode", app.getString("versionCode"));
        r.put("appChannel", app.getString("appChannel"));
        r.put("updateTime", app.getString("updateTime"));
        r.put("updateContent", app.getString("updateContent"));
        boolean newest = compare(v, app.getString("versionCode")) >= 0;
        r.put("updateType", newest ? 0 : compare(v, app.getString("minVersion")) < 0 ? 2 : 1);
        r.put("downloadUrl", newest ? "" : c.base() + app.getString("downloadPath"));
        return r;
    }

    /** Compares dotted version numbers part by part. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    static int unread(StubServer s, String userId) {
        int n = 0;
        for (JSONObject m : PushGroup.messages(s, userId)) if (m.getIntValue("status") == 0) n++;
        return n;
    }

    /** Entries with status 1, ordered by the given key. */
    static JSONArray active(JSONArray all, String order) {
        JSONArray r = new JSONArray();
        for (Object o : all) if (((JSONObject) o).getIntValue("status") == 1) r.add(o);
        r.sort(Comparator.comparingInt(o -> ((JSONObject) o).getIntValue(order)));
        return r;
    }

    /** The category tree under parentId; groups and categories ordered by sortWeight. */
    private static JSONArray children(JSONArray all, String parentId) {
        JSONArray r = new JSONArray();
        for (Object o : active(all, "sortWeight")) {
            JSONObject n = (JSONObject) o;
            if (parentId.equals(n.getString("parentId"))) {
                JSONObject copy = (JSONObject) n.clone();
                copy.put("serverAttrList", children(all, n.getString("id")));
                r.add(copy);
            }
        }
        return r;
    }

    private static JSONObject node(String id, String category, String name, int grade) {
        JSONObject n = new JSONObject();
        n.put("id", id);
        n.put("category", category);
        n.put("name", name);
        n.put("grade", grade);
        n.put("status", 1);
        n.put("serverAttrList", new JSONArray());
        return n;
    }
}
