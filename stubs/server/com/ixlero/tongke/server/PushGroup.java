// Stand-in backend, endpoint group K: the system (push) messages of a user (see StubServer). Each user's
// messages start as a copy of the catalogue's pushMessages and live in StubServer.messages.
package com.ixlero.tongke.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class PushGroup {
    static void register(StubServer s) {
        s.route("/mobile/pushMsg/list", c -> {
            List<JSONObject> all = messages(s, c.user().getString("userId"));
            int no = Math.max(1, parse(c.param("pageNo"), 1)), size = Math.max(1, parse(c.param("pageSize"), 10));
            int start = Math.min((no - 1) * size, all.size()), end = Math.min(start + size, all.size());
            List<JSONObject> page = new ArrayList<>();
            for (JSONObject m : all.subList(start, end)) {
                JSONObject o = (JSONObject) m.clone();
                o.put("openLink", c.base() + m.getString("openLink"));
                page.add(o);
                m.put("status", 1); // listed means read
            }
            JSONObject r = new JSONObject();
            r.put("pageNo", no);
            r.put("pageSize", size);
            r.put("totalRows", all.size());
            r.put("totalPage", (all.size() + size - 1) / size);
            r.put("startNo", start + 1);
            r.put("endNo", end);
            r.put("isExists", !all.isEmpty());
            r.put("imgRootPath", c.base() + "/img/");
            r.put("list", page);
            return r;
        });
        s.route("/mobile/pushMsg/del", c -> {
            String id = c.param("ids");
            if (!messages(s, c.user().getString("userId")).removeIf(m -> m.getString("id").equals(id)))
                throw new StubServer.Fail(-1, "消息不存在");
            c.msg = "删除成功";
            return 1;
        });
    }

    /** The user's messages, newest first; made from the catalogue on first use. */
    static List<JSONObject> messages(StubServer s, String userId) {
        return s.messages.computeIfAbsent(userId, id -> {
            List<JSONObject> l = new ArrayList<>();
            for (Object o : s.list("pushMessages")) l.add((JSONObject) ((JSONObject) o).clone());
            return l;
        });
    }

    private static int parse(String v, int dflt) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
