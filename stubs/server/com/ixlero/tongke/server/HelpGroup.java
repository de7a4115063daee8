// Stand-in backend, endpoint group L: the help questions and the headlines (see StubServer), served
// from the catalogue's "helpTypes", "helpQuestions", "headlineBoards" and "headlines".
package com.ixlero.tongke.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;

class HelpGroup {
    static void register(StubServer s) {
        s.route("/help/question/type", c -> {
            JSONObject r = new JSONObject();
            r.put("strImgrootpath", c.base() + "/img/");
            r.put("list", s.list("helpTypes"));
            return r;
        });
        s.route("/help/question/hot", c -> {
            JSONArray hot = new JSONArray();
            for (Object o : s.list("helpQuestions")) if (((JSONObject) o).getIntValue("isHot") == 1) hot.add(o);
            hot.sort(Comparator.comparingInt(o -> -((JSONObject) o).getIntValue("vote")));
            int size = c.param("pageSize") == null ? hot.size() : Integer.parseInt(c.param("pageSize"));
            JSONObject r = new JSONObject();
            r.put("totalRows", hot.size());
            r.put("pageSize", size);
            r.put("pageFrom", 1);
            r.put("list", new JSONArray(hot.subList(0, Math.min(size, hot.size()))));
            return r;
        });
        s.route("/help/question/list/*", c -> {
            String type = c.path.substring(c.path.lastIndexOf('/') + 1);
            JSONArray r = new JSONArray();
            for (Object o : s.list("helpQuestions")) {
                JSONObject q = (JSONObject) o, item = new JSONObject();
                if (!type.equals(q.getString("typeId"))) continue;
                item.put("id", q.getString("id"));
                item.put("name", q.getString("name"));
                r.add(item);
            }
            return r;
        });
        s.route("/help/question/detail/*", c -> find(s.list("helpQuestions"), "id",
                c.path.substring(c.path.lastIndexOf('/') + 1), "问题不存在"));
        s.route("/mobile/platformmessage/board", c -> s.list("headlineBoards"));
        s.route("/mobile/platformmessage/list", c -> {
            JSONArray all = new JSONArray();
            for (Object o : s.list("headlines")) {
                if (((JSONObject) o).getString("board").equals(c.param("board"))) all.add(o);
            }
            all.sort(Comparator.comparing(o -> ((JSONObject) o).getString("putawayTime"), Comparator.reverseOrder()));
            int page = Integer.parseInt(c.param("pageNo")), size = Integer.parseInt(c.param("pageSize"));
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.add(entry((JSONObject) all.get(i), s));
            JSONObject r = new JSONObject();
            r.put("imgRootPath", c.base() + "/img/");
            r.put("platformMessages", list);
            r.put("pageNo", page);
            r.put("totalPages", (all.size() + size - 1) / size);
            r.put("totalRecords", all.size());
            return r;
        });
        s.route("/mobile/platformmessage/detail", c -> {
            JSONObject m = find(s.list("headlines"), "messageId", c.param("messageId"), "头条消息不存在");
            m.put("pv", m.getIntValue("pv") + 1);
            JSONObject r = entry(m, s);
            r.put("keywords", m.getString("keywords"));
            r.put("detail", m.getString("detail"));
            r.put("imgRootPath", c.base() + "/img/");
            return r;
        });
    }

    /** A headline as the list shows it, with its board's name. */
    private static JSONObject entry(JSONObject m, StubServer s) {
        JSONObject r = new JSONObject();
        for (String k : new String[]{"messageId", "messageName", "messageNo", "putawayTime", "listImage", "pv", "type", "userName", "introduce"}) {
            r.put(k, m.get(k));
        }
        r.put("boardName", find(s.list("headlineBoards"), "board", m.getString("board"), "板块不存在").getString("boardName"));
        return r;
    }

    private static JSONObject find(JSONArray all, String key, String value, String missing) {
        for (Object o : all) if (((JSONObject) o).getString(key).equals(value)) return (JSONObject) o;
        throw new StubServer.Fail(-1, missing);
    }
}
