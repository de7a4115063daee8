// Stand-in backend, endpoint groups E and F (the ones the home tab, search and the service results call):
// the home category blocks, recommended services, hot and saved search terms (kept under "searchHistory"), and the service search
// (see StubServer). Services come from the catalogue's "services" list, filtered and paged here.
package com.ixlero.tongke.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class HomeSearchGroup {
    static void register(StubServer s) {
        JSONArray history = new JSONArray();
        s.catalogue.put("searchHistory", history);
        s.route("/selectIndexes", c -> {
            JSONArray selfs = new JSONArray();
            for (Object o : AppGroup.active(s.list("categories"), "sortWeight")) {
                JSONObject d = (JSONObject) o;
                if (!"0".equals(d.getString("parentId"))) continue;
                JSONArray digests = new JSONArray();
                for (JSONObject sv : services(s, d.getString("id"), c.param("cityId"), null)) {
                    if (digests.size() < 4) digests.add(sv);
                }
                JSONObject self = new JSONObject();
                self.put("id", d.getString("id"));
                self.put("name", d.getString("name"));
                self.put("code", d.getString("symbol"));
                self.put("digests", digests);
                selfs.add(self);
            }
            JSONObject r = new JSONObject();
            r.put("imager", c.base() + "/img/");
            r.put("selfs", selfs);
            return r;
        });
        s.route("/mobile/selectRecmdDataList", c -> {
            String cityId = "";
            for (Object o : s.list("cities")) {
                if (((JSONObject) o).getString("cityName").equals(c.param("cityName"))) cityId = ((JSONObject) o).getString("cityId");
            }
            List<JSONObject> all = services(s, null, cityId, null);
            all.sort(Comparator.comparingInt(o -> -o.getIntValue("salesVolumn")));
            JSONObject r = page(c, all, "recmdList");
            r.put("imagePath", c.base() + "/img/");
            return r;
        });
        s.route("/mobile/get-hot-search", c -> AppGroup.active(s.list("hotSearches"), "sorting"));
        s.route("/mobile/add-history-search", c -> {
            String keyword = c.param("keyword");
            if (keyword == null || keyword.isEmpty()) throw new StubServer.Fail(-1, "keyword is required");
            JSONObject h = new JSONObject();
            h.put("type", c.param("type"));
            h.put("keyword", keyword);
            h.put("visitorId", c.header("visitorId"));
            history.add(h);
            return null;
        });
        s.route("/serverlib/searchServices", c -> {
            List<JSONObject> found = services(s, c.param("attrId"), c.param("cityId"), c.param("keyword"));
            JSONObject r = page(c, found, "serveContentList");
            r.put("totalRecords", found.size());
            r.put("imgRootPath", c.base() + "/img/");
            return r;
        });
    }

    /** Services under a category (any level), in a city (or nationwide ones), whose name or intro holds the keyword. */
    static List<JSONObject> services(StubServer s, String attrId, String cityId, String keyword) {
        List<JSONObject> r = new ArrayList<>();
        for (Object o : s.list("services")) {
            JSONObject sv = (JSONObject) o;
            String city = sv.getString("cityId");
            if (attrId != null && !attrId.isEmpty() && !ancestry(s, sv.getString("categoryId")).contains(attrId)
                    || cityId != null && !cityId.isEmpty() && city != null && !city.isEmpty() && !city.equals(cityId)
                    || keyword != null && !(sv.getString("name") + sv.getString("intro")).contains(keyword)) {
                continue;
            }
            r.add(sv);
        }
        return r;
    }

    /** A category id with the ids of all its parents. */
    private static List<String> ancestry(StubServer s, String id) {
        List<String> r = new ArrayList<>();
        while (id != null && !"0".equals(id) && !r.contains(id)) {
            r.add(id);
            String parent = null;
            for (Object o : s.list("categories")) {
                if (id.equals(((JSONObject) o).getString("id"))) parent = ((JSONObject) o).getString("parentId");
            }
            id = parent;
        }
        return r;
    }

    /** The requested page (pageNo, pageSize) of a list under key, with its pagination. */
    static JSONObject page(StubServer.Call c, List<JSONObject> all, String key) {
        int no = Math.max(1, parse(c.param("pageNo"), 1)), size = Math.max(1, parse(c.param("pageSize"), 10));
        int pages = (all.size() + size - 1) / size;
        JSONObject p = new JSONObject();
        p.put("nowPage", no);
        p.put("totalPage", pages);
        p.put("totalRecord", all.size());
        p.put("startPage", 1);
        p.put("endPage", pages);
        JSONObject r = new JSONObject();
        r.put(key, new JSONArray(new ArrayList<>(all.subList(Math.min(all.size(), (no - 1) * size), Math.min(all.size(), no * size)))));
        r.put("pagination", p);
        return r;
    }

    private static int parse(String v, int dflt) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
