// Stand-in backend, endpoint groups C and D: SMS codes, login, register, password reset, the account
// and the service intentions (see StubServer). Users live in StubServer.users (seeded from the
// catalogue's "accounts"); a login binds the user to the request's tongkeid session.
package com.ixlero.tongke.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

class AccountGroup {
    static void register(StubServer s) {
        for (Object o : s.list("accounts")) {
            JSONObject u = (JSONObject) ((JSONObject) o).clone();
            s.users.put(u.getString("userId"), u);
        }
        s.route("/user/sendsmscode", c -> sms(c, c.param("telephone")));
        s.route("/user/send-sms-code", c -> sms(c, c.param("user_tel")));
        s.route("/user/find-pasword-send-sms-code", c -> {
            if (byPhone(s, c.param("user_tel")) == null) throw new StubServer.Fail(-1, "该手机号未注册");
            return sms(c, c.param("user_tel"));
        });
        s.route("/user/smscodeLogin", c -> {
            checkCode(c, c.param("telephone"), c.param("smscode"));
            JSONObject u = byPhone(s, c.param("telephone"));
            return login(c, u == null ? create(s, c.param("telephone"), null) : u);
        });
        s.route("/mobile/sign-in-app", c -> {
            JSONObject u = byPhone(s, c.param("user_telephone"));
            if (u == null || u.getString("password") == null || !u.getString("password").equals(c.param("user_password"))) {
                throw new StubServer.Fail(-1, "手机号或密码错误");
            }
            return login(c, u);
        });
        s.route("/user/check-user-is-exist", c -> {
            if (byPhone(s, c.param("user_tel")) != null) throw new StubServer.Fail(-1, "该手机号已注册");
            return null;
        });
        s.route("/user/user-registert", c -> {
            if (byPhone(s, c.param("user_tel")) != null) throw new StubServer.Fail(-1, "该手机号已注册");
            checkCode(c, c.param("user_tel"), c.param("sms_code"));
            create(s, c.param("user_tel"), c.param("user_password"));
            return null;
        });
        s.route("/user/user-reset-password-by-phone", c -> {
            JSONObject u = byPhone(s, c.param("user_tel"));
            if (u == null) throw new StubServer.Fail(-1, "该手机号未注册");
            checkCode(c, c.param("user_tel"), c.param("sms_code"));
            u.put("password", c.param("user_password"));
            return null;
        });
        s.route("/usercenter/saveAccountInfo", c -> {
            JSONObject u = c.user();
            if (c.param("avatarUrl") != null) u.put("headPortraitImage", c.param("avatarUrl"));
            if (c.param("realname") != null) u.put("realname", c.param("realname"));
            u.put("socialIdentity", c.param("socialIdentity"));
            return null;
        });
        s.route("/usercenter/updateNickName", c -> {
            JSONObject u = c.user();
            String name = c.param("nickName");
            if (name == null || name.length() < 2 || name.length() > 16) throw new StubServer.Fail(-1, "昵称2-16个字符");
            u.put("nickName", name);
            return null;
        });
        // Intentions of a user, or of a visitor (by the visitorId header) before login.
        Map<String, JSONArray> intentions = new HashMap<>();
        s.route("/mobile/get-service-intention", c -> intentions.getOrDefault(owner(c), new JSONArray()));
        s.route("/mobile/add-service-intention", c -> {
            String ids = c.param("ids");
            String[] list = ids == null || ids.isEmpty() ? new String[0] : ids.split(",");
            if (list.length < 1 || list.length > 5) throw new StubServer.Fail(-1, "服务意向1-5个");
            JSONArray chosen = new JSONArray();
            for (String id : list) {
                JSONObject cat = null;
                for (Object o : s.list("categories")) if (((JSONObject) o).getString("id").equals(id)) cat = (JSONObject) o;
                if (cat == null) throw new StubServer.Fail(-1, "服务类别不存在");
                JSONObject p = new JSONObject();
                p.put("id", StubServer.hex());
                p.put("categoryId", id);
                p.put("categoryName", cat.getString("name"));
                p.put("categoryGrade", cat.getIntValue("grade"));
                p.put("userId", c.session == null ? null : c.session.userId);
                p.put("visitorId", c.header("visitorId"));
                chosen.add(p);
            }
            intentions.put(owner(c), chosen);
            if (c.session != null && c.session.userId != null) c.user().put("isIntention", 1);
            c.msg = "服务意向设置成功";
            return chosen.size();
        });
    }

    private static String owner(StubServer.Call c) {
        return c.session != null && c.session.userId != null ? "u:" + c.session.userId : "v:" + c.header("visitorId");
    }

    static JSONObject byPhone(StubServer s, String phone) {
        for (JSONObject u : s.users.values()) if (u.getString("phone").equals(phone)) return u;
        return null;
    }

    /** Makes a 4-digit code for the phone and logs it, as the SMS gateway would deliver it. */
    private static Object sms(StubServer.Call c, String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new StubServer.Fail(-1, "请输入正确的手机号码");
        String code = String.valueOf(ThreadLocalRandom.current().nextInt(1000, 10000));
        c.server.smsCodes.put(phone, code);
        System.out.println("[stub] sms to " + phone + ": " + code);
        c.msg = "验证码已发送";
        return null;
    }

    /** A code is good once: a wrong one is refused, a right one is used up. */
    static void checkCode(StubServer.Call c, String phone, String code) {
        String sent = phone == null ? null : c.server.smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) throw new StubServer.Fail(-1, "验证码错误");
        c.server.smsCodes.remove(phone);
    }

    private static JSONObject create(StubServer s, String phone, String password) {
        JSONObject u = new JSONObject();
        u.put("userId", StubServer.hex());
        u.put("phone", phone);
        u.put("password", password);
        u.put("nickName", "痛客" + phone.substring(7));
        u.put("realname", "");
        u.put("grade", 1);
        u.put("isIntention", 0);
        u.put("socialIdentity", 4);
        u.put("isHaveChat", "0");
        s.users.put(u.getString("userId"), u);
        return u;
    }

    /** Binds the user to the session and answers the LoginResult; the user's IM token is issued here. */
    private static JSONObject login(StubServer.Call c, JSONObject u) {
        c.cookieSession().userId = u.getString("userId");
        if (u.getString("imToken") == null) u.put("imToken", StubServer.hex());
        RongIMClient.TOKENS.put(u.getString("imToken"), u.getString("userId"));
        JSONObject r = new JSONObject();
        for (String k : List.of("grade", "isIntention", "socialIdentity", "headPortraitImage", "phone", "nickName",
                "realname", "userId", "isHaveChat", "voipAccount")) {
            r.put(k, u.get(k));
        }
        r.put("imgRootPath", c.base() + "/img/");
        r.put("messageCount", AppGroup.unread(c.server, u.getString("userId")));
        return r;
    }
}
