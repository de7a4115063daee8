// Stand-in backend, endpoint group I: needs (requirements) submitted by the app, kept in
// StubServer.needs, and the H5 page of the user's needs that the app opens after publishing (see StubServer).
package com.ixlero.tongke.server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class NeedGroup {
    static void register(StubServer s) {
        // a guest may submit (an enquiry with a phone, checked by its SMS code when one is sent);
        // a logged-in user's need is kept under the user
        s.route("/mobile/submitRequirementForUser", c -> {
            if (empty(c.param("telephone"))) throw new StubServer.Fail(-1, "请填写联系电话");
            if (c.param("smscode") != null) AccountGroup.checkCode(c, c.param("telephone"), c.param("smscode"));
            if (empty(c.param("detail"))) throw new StubServer.Fail(-1, "请填写需求描述");
            if (empty(c.param("demandTypeId"))) throw new StubServer.Fail(-1, "需求类型不能为空");
            JSONObject need = new JSONObject(true);
            need.put("id", String.valueOf(s.needs.size() + 1));
            JSONObject u = c.session == null || c.session.userId == null ? null : s.users.get(c.session.userId);
            need.put("userId", u == null ? null : u.getString("userId"));
            for (String k : List.of("telephone", "realName", "detail", "demandTypeId", "budgetPrice", "push", "accessoryPath",
                    "fromSource", "firstCategoryId", "secondCategoryId", "serviceId", "serverId")) {
                need.put(k, c.param(k));
            }
            need.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.needs.add(need);
            c.msg = "提交成功";
            return need.getString("id");
        });
        // "我的需求": the needs of the session's user, newest first; the session comes from the
        // tongkeid cookie or, as the page asks the app's TKApp bridge for it, the tongkeid query
        s.rawRoute("/usercenter/request", c -> {
            String sid = c.param("tongkeid");
            StubServer.Session session = sid == null ? c.session : s.sessions.get(sid);
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>我的需求</title></head><body>");
            if (session == null || session.userId == null) {
                html.append("<p>请先登录</p><script>if(window.TKApp&&!/tongkeid=/.test(location.search))"
                        + "location.replace(location.pathname+'?tongkeid='+TKApp.wb_getTongkeId())</script>");
            } else {
                html.append("<ul>");
                for (int i = s.needs.size() - 1; i >= 0; i--) {
                    JSONObject n = s.needs.get(i);
                    if (!session.userId.equals(n.getString("userId"))) continue;
                    html.append("<li>").append(esc(n.getString("detail"))).append(" · ").append(n.getString("createTime"));
                    String budget = n.getString("budgetPrice");
                    if (!empty(budget)) html.append(" · 预算").append(esc(budget)).append("元");
                    for (String img : empty(n.getString("accessoryPath")) ? new String[0] : n.getString("accessoryPath").split(",")) {
                        html.append("<img width=\"80\" src=\"").append(esc(img)).append("\">");
                    }
                    html.append("</li>");
                }
                html.append("</ul>");
            }
            return html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        });
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
