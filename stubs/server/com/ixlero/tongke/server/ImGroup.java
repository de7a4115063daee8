// Stand-in backend, endpoint group B: the IM user info and token (see StubServer).
package com.ixlero.tongke.server;

import com.alibaba.fastjson.JSONObject;

import io.rong.imlib.RongIMClient;

class ImGroup {
    static void register(StubServer s) {
        s.route("/mobile/im/getInfo", c -> {
            String id = c.param("userId");
            JSONObject u = id == null || id.isEmpty() ? c.user() : s.users.get(id), r = new JSONObject();
            if (u != null) {
                r.put("userId", u.getString("userId"));
                r.put("headPortraitImage", java.util.Objects.toString(u.getString("headPortraitImage"), ""));
                r.put("realname", u.getString("nickName"));
                r.put("phone", u.getString("phone"));
                r.put("imToken", u.getString("imToken"));
                return r;
            }
            for (Object o : s.list("merchants")) {
                JSONObject m = (JSONObject) o;
                if (id.equals(m.getString("serverId"))) {
                    r.put("userId", id);
                    r.put("headPortraitImage", m.getString("logoUrl"));
                    r.put("realname", m.getString("libName"));
                    r.put("phone", m.getString("officePhone"));
                    return r;
                }
            }
            throw new StubServer.Fail(-1, "用户不存在");
        });
        s.route("/mobile/im/getToken", c -> {
            JSONObject u = c.user(), r = new JSONObject();
            if (u.getString("imToken") == null || "1".equals(c.param("refreshToken"))) {
                if (u.getString("imToken") != null) RongIMClient.TOKENS.remove(u.getString("imToken"));
                u.put("imToken", StubServer.hex());
            }
            // the IM server's side: the token handed out is the one the IM stand-in accepts for this user
            RongIMClient.TOKENS.put(u.getString("imToken"), u.getString("userId"));
            r.put("appkey", s.catalogue.getString("imAppKey"));
            r.put("imToken", u.getString("imToken"));
            return r;
        });
    }
}
