// Stand-in backend, endpoint groups F, G and H: the merchant, case and review lists, the merchant, shop
// and case detail pages, a merchant's categories, favourites, and the need addressed to a merchant
// (see StubServer). Everything is computed from the catalogue's merchants, services, cases and reviews.
package com.ixlero.tongke.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

class MerchantGroup {
    static final String DETAIL = "/mobile/serverLibByApp/queryServerDetailsBySlId/";

    static void register(StubServer s) {
        s.route("/serverlib/searchserverlist", c -> {
            List<JSONObject> found = filter(s.list("merchants"), m -> m.getJSONArray("categoryIds").stream().anyMatch(id -> matches(s, c, m.getString("cityId"), (String) id))
                    && contains(m.getString("libName"), c.param("keyword")));
            String sort = String.valueOf(c.param("sortType"));
            if (sort.equals("score")) found.sort(Comparator.comparingDouble((JSONObject m) -> -score(s, m.getString("serverId"), "score")));
            if (sort.equals("sales")) found.sort(Comparator.comparingInt((JSONObject m) -> -m.getIntValue("salesVolumn")));
            if (sort.equals("trade")) found.sort(Comparator.comparingInt((JSONObject m) -> -cases(s, m.getString("serverId")).size()));
            JSONArray rows = new JSONArray();
            for (JSONObject m : found) rows.add(merchant(s, m));
            JSONObject r = page(c, rows, "serverList", true);
            r.put("totalPages", r.getJSONObject("pagination").get("totalPage"));
            r.put("totalRecords", rows.size());
            return r;
        });
        s.route("/serverlib/searchOflineTranslist", c -> {
            List<JSONObject> found = filter(s.list("cases"), k -> matches(s, c, k.getString("cityId"), k.getString("categoryId"))
                    && contains(k.getString("projectName"), c.param("keyword"))
                    && (c.param("minPrice") == null || k.getDoubleValue("projectPrice") >= Double.parseDouble(c.param("minPrice")))
                    && (c.param("maxPrice") == null || k.getDoubleValue("projectPrice") <= Double.parseDouble(c.param("maxPrice")))
                    && (c.param("dataType") == null || k.getString("dataType").equals(c.param("dataType")))
                    && (c.param("isResults") == null || Boolean.parseBoolean(c.param("isResults")) == "IS".equals(k.getString("isResults"))));
            String sort = String.valueOf(c.param("sortType"));
            if (sort.startsWith("price-")) {
                found.sort(Comparator.comparingDouble((JSONObject k) -> k.getDoubleValue("projectPrice")));
                if (sort.equals("price-desc")) java.util.Collections.reverse(found);
            }
            JSONArray rows = new JSONArray();
            for (JSONObject k : found) rows.add(caseItem(s, k));
            return page(c, rows, "serverCaseOFlineList", true);
        });
        s.route("/case/selectMores", c -> caseList(c, s, c.param("serviceId")));
        s.route("/serverlib/relevanceList/", c -> caseList(c, s, c.param("serviceId")));
        s.route("/serverlib/queryListByMore/queryListBysaleServerContent/*", c -> {
            JSONObject r = page(c, services(s, last(c)), "contentList", true);
            r.put("totalRecords", r.getJSONObject("pagination").get("totalRecord"));
            return r;
        });
        s.route(DETAIL + "messageInfo/*", c -> detail(s, c, false));
        s.route(DETAIL + "provider/*", c -> detail(s, c, true));
        s.route(DETAIL + "comment/*", c -> {
            String id = last(c);
            JSONObject r = detailRoot(s, c, id), comment = page(c, reviews(s, id), "list", false);
            r.put("comment", comment);
            r.put("evaluation", evaluation(s, id));
            r.put("score", scores(s, id, false));
            return r;
        });
        // /evaluation/paging/{type}/{refer}/{serverId}/{filter}/{page}: the id is not the last segment, so
        // this route answers with its own envelope.
        s.rawRoute("/evaluation/paging/", c -> {
            String[] p = c.path.split("/");
            c.params.put("pageNo", p[7]);
            JSONObject r = page(c, reviews(s, p[5]), "list", false);
            r.putAll(scores(s, p[5], true));
            JSONObject out = new JSONObject();
            out.put("code", 1);
            out.put("msg", "ok");
            out.put("data", r);
            return JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8);
        });
        s.route("/serverlib/queryNewDetailsByCaseId", c -> {
            JSONObject k = find(s.list("cases"), "id", c.param("transacId"));
            if (k == null) throw new StubServer.Fail(-1, "案例不存在");
            JSONObject r = caseItem(s, k), m = find(s.list("merchants"), "serverId", k.getString("serverId"));
            r.put("imgRootPath", c.base() + "/img/");
            r.put("imager", c.base() + "/img/");
            r.put("projectPrice", k.getIntValue("priceOpen") == 1 ? k.getString("projectPrice") : "保密");
            r.put("isfavorite", favourite(c, "server-case", k.getString("id")) ? 1 : 0);
            r.put("serverlib", m);
            JSONArray proofs = new JSONArray();
            for (Object o : k.getJSONArray("proofs")) {
                JSONObject p = new JSONObject();
                p.put("name", "证明材料");
                p.put("source", o);
                proofs.add(p);
            }
            r.put("proofdataList", proofs);
            r.put("serveProjectList", projects(m));
            JSONObject service = find(s.list("services"), "id", k.getString("serviceId"));
            if (service != null) r.put("serverContent", service(s, service));
            return r;
        });
        s.route("/mobile/serverLibByApp/queryServerCategoryBySlId", c -> {
            JSONObject m = find(s.list("merchants"), "serverId", c.param("serverlibId"));
            if (m == null) throw new StubServer.Fail(-1, "服务商不存在");
            // The groups holding the merchant's categories, each with those categories as its
            // children: the shape the category picker gets from the full list.
            JSONArray list = new JSONArray();
            for (Object o : s.list("categories")) {
                JSONObject group = (JSONObject) ((JSONObject) o).clone();
                JSONArray mine = new JSONArray();
                for (Object id : m.getJSONArray("categoryIds")) {
                    JSONObject cat = find(s.list("categories"), "id", (String) id);
                    if (group.getString("id").equals(cat.getString("parentId"))) mine.add(cat);
                }
                group.put("serverAttrList", mine);
                if (!mine.isEmpty()) list.add(group);
            }
            JSONObject r = new JSONObject();
            r.put("imgRootPath", c.base() + "/img/");
            r.put("list", list);
            return r;
        });
        // usercenter/favorite: FavouriteGroup; mobile/submitRequirementForUser: NeedGroup
    }

    /** Rows of one page: pageNo or pageNum (1-based) and pageSize from the request; paging as an object or flat keys. */
    static JSONObject page(StubServer.Call c, JSONArray all, String key, boolean object) {
        String n = c.param("pageNo") != null ? c.param("pageNo") : c.param("pageNum");
        int no = n == null ? 1 : Integer.parseInt(n), size = c.param("pageSize") == null ? 10 : Integer.parseInt(c.param("pageSize"));
        int total = (all.size() + size - 1) / size, from = Math.min(all.size(), (no - 1) * size), to = Math.min(all.size(), from + size);
        JSONObject r = new JSONObject(), p = object ? new JSONObject() : r;
        r.put(key, new JSONArray(all.subList(from, to)));
        r.put("imgRootPath", c.base() + "/img/");
        r.put("imager", c.base() + "/img/");
        p.put(object ? "nowPage" : "pageNo", no);
        p.put("totalPage", total);
        p.put(object ? "totalRecord" : "totalRows", all.size());
        p.put(object ? "startPage" : "startNo", 1);
        p.put(object ? "endPage" : "endNo", Math.max(total, 1));
        if (object) r.put("pagination", p);
        else r.put("pageSize", size);
        return r;
    }

    static JSONObject detail(StubServer s, StubServer.Call c, boolean provider) {
        String id = last(c);
        JSONObject m = find(s.list("merchants"), "serverId", id);
        if (m == null) throw new StubServer.Fail(-1, "服务商不存在");
        JSONObject r = detailRoot(s, c, id), info = merchant(s, m);
        info.put("avg_score", score(s, id, "score"));
        info.put("readme", m.get("readme"));
        info.put("companyFullName", m.getString("libName"));
        info.put("favoriteCount", count(s, id));
        info.put("evaluation", evaluation(s, id));
        info.put("saleServerContentList", services(s, id));
        info.put("serveProjectList", projects(m));
        JSONArray success = new JSONArray();
        for (JSONObject k : cases(s, id)) success.add(caseItem(s, k));
        info.put("successCaseList", success);
        info.put("successCaseCount", success.size());
        r.put("messageInfo", info);
        if (provider) {
            JSONObject cert = new JSONObject();
            cert.put("serverId", id);
            cert.put("companyName", m.getString("libName"));
            cert.put("license", m.getString("license"));
            r.put("certificationInfo", cert);
            r.put("serveProjectList", projects(m));
            r.put("workEnvironmentList", images(m.getJSONArray("environment")));
            r.put("honorList", images(m.getJSONArray("honors")));
        }
        return r;
    }

    static JSONObject detailRoot(StubServer s, StubServer.Call c, String id) {
        JSONObject r = new JSONObject();
        r.put("imgRootPath", c.base() + "/img/");
        r.put("imager", c.base() + "/img/");
        r.put("isfavorite", favourite(c, "server-lib", id) ? 1 : 0);
        return r;
    }

    /** A merchant as the lists show it (ServerMerchant, BackgroundCheckResult's rows, the detail's messageInfo). */
    static JSONObject merchant(StubServer s, JSONObject m) {
        JSONObject r = new JSONObject();
        r.putAll(m);
        String id = m.getString("serverId");
        r.put("id", id);
        r.put("name", m.getString("libName"));
        r.put("companyFullName", m.getString("libName"));
        r.put("categoryId", categoryOf(s, m));
        r.put("avgScore", score(s, id, "score"));
        r.put("saleServeCntCount", services(s, id).size());
        r.put("serveProjectCount", projects(m).size());
        r.put("serveProjects", String.join(";", m.getJSONArray("projects").toJavaList(String.class)));
        return r;
    }

    static JSONObject caseItem(StubServer s, JSONObject k) {
        JSONObject r = new JSONObject();
        r.putAll(k);
        JSONObject m = find(s.list("merchants"), "serverId", k.getString("serverId")), cat = find(s.list("categories"), "id", k.getString("categoryId"));
        r.put("libName", m.getString("libName"));
        r.put("compayName", m.getString("libName"));
        r.put("libLogoUrl", m.getString("logoUrl"));
        r.put("caselogoUrl", k.getString("logoUrl"));
        r.put("categoryName", cat == null ? "" : cat.getString("name"));
        r.put("subcategoryName", r.getString("categoryName"));
        boolean open = k.getIntValue("priceOpen") == 1;
        r.put("projectPrice", open ? k.getDoubleValue("projectPrice") : 0);
        r.put("xprojectPrice", open ? k.getString("projectPrice") : "保密");
        r.put("projectPriceAlias", r.get("xprojectPrice"));
        r.put("consumerNameAlias", k.getString("consumerName"));
        r.put("uuno", k.getString("id"));
        return r;
    }

    static JSONObject service(StubServer s, JSONObject v) {
        JSONObject r = new JSONObject();
        r.putAll(v);
        r.put("logoUrl", "service/" + v.getString("id") + ".png");
        r.put("serverLogo", r.get("logoUrl"));
        r.put("contentName", v.get("name"));
        return r;
    }

    static JSONArray services(StubServer s, String serverId) {
        JSONArray r = new JSONArray();
        for (JSONObject v : filter(s.list("services"), v -> serverId.equals(v.getString("serverId")))) r.add(service(s, v));
        return r;
    }

    static List<JSONObject> cases(StubServer s, String serverId) {
        return filter(s.list("cases"), k -> serverId.equals(k.getString("serverId")));
    }

    /** The cases of one service, for the flat-paged lists. */
    static JSONObject caseList(StubServer.Call c, StubServer s, String serviceId) {
        JSONArray rows = new JSONArray();
        for (JSONObject k : filter(s.list("cases"), k -> k.getString("serviceId").equals(serviceId))) rows.add(caseItem(s, k));
        JSONObject r = page(c, rows, "list", false);
        r.put("isExists", !rows.isEmpty());
        return r;
    }

    static JSONArray reviews(StubServer s, String serverId) {
        JSONArray r = new JSONArray();
        for (JSONObject v : filter(s.list("reviews"), v -> serverId.equals(v.getString("serverId")))) {
            JSONObject row = new JSONObject();
            row.putAll(v);
            row.put("serverName", find(s.list("merchants"), "serverId", serverId).getString("libName"));
            row.put("integrationLevel", v.get("score"));
            r.add(row);
        }
        return r;
    }

    static JSONObject evaluation(StubServer s, String serverId) {
        JSONObject e = new JSONObject();
        e.put("evaluationCount", reviews(s, serverId).size());
        e.put("avgScore", score(s, serverId, "score"));
        return e;
    }

    /** The average of one review field for a merchant (null for all merchants); 0 without reviews. */
    static double score(StubServer s, String serverId, String field) {
        List<JSONObject> rows = filter(s.list("reviews"), v -> serverId == null || serverId.equals(v.getString("serverId")));
        return rows.stream().mapToDouble(v -> v.getDoubleValue(field)).average().orElse(0);
    }

    /** Quality, speed and attitude scores, each with its rate in percent against all merchants' average. */
    static JSONObject scores(StubServer s, String serverId, boolean flat) {
        JSONObject r = new JSONObject();
        for (String[] f : new String[][]{{"quality", "quality"}, {"velocity", "velocity"}, {"attitude", "attitude"}}) {
            double mine = score(s, serverId, f[1]), all = score(s, null, f[1]);
            r.put(f[0] + "Score", mine);
            r.put(f[0] + "Rate", all == 0 ? 0 : Math.round((mine - all) / all * 1000) / 10.0);
        }
        r.put("avgScore", score(s, serverId, "score"));
        return r;
    }

    static int count(StubServer s, String id) {
        int n = 0;
        for (List<JSONObject> l : s.favourites.values()) {
            for (JSONObject f : l) if ("server-lib".equals(f.getString("category")) && id.equals(f.getString("businessId"))) n++;
        }
        return n;
    }

    static boolean favourite(StubServer.Call c, String category, String id) {
        String user = c.session == null ? null : c.session.userId;
        for (JSONObject f : c.server.favourites.getOrDefault(user, new ArrayList<>())) {
            if (category.equals(f.getString("category")) && id.equals(f.getString("businessId"))) return true;
        }
        return false;
    }

    static JSONArray projects(JSONObject m) {
        JSONArray r = new JSONArray();
        for (Object o : m.getJSONArray("projects")) {
            JSONObject p = new JSONObject();
            p.put("typeName", o);
            r.add(p);
        }
        return r;
    }

    static JSONArray images(JSONArray paths) {
        JSONArray r = new JSONArray();
        for (Object o : paths) {
            JSONObject p = new JSONObject();
            p.put("id", String.valueOf(r.size() + 1));
            p.put("imgUrl", o);
            r.add(p);
        }
        return r;
    }

    /** The request's city and each category level it names: a row matches a category or any of its ancestors. */
    static boolean matches(StubServer s, StubServer.Call c, String cityId, String categoryId) {
        String city = c.param("cityId");
        if (city != null && !city.isEmpty() && !city.equals(cityId)) return false;
        for (String level : new String[]{"basecategoryId", "categoryId", "subcategoryId", "mincategoryId"}) {
            String want = c.param(level);
            if (want == null || want.isEmpty()) continue;
            boolean hit = false;
            for (String id = categoryId; id != null && !hit; ) {
                hit = id.equals(want);
                JSONObject cat = find(s.list("categories"), "id", id);
                id = cat == null ? null : cat.getString("parentId");
            }
            if (!hit) return false;
        }
        return true;
    }

    static String categoryOf(StubServer s, JSONObject m) {
        return m.getJSONArray("categoryIds").getString(0);
    }

    static boolean contains(String text, String keyword) {
        return keyword == null || keyword.isEmpty() || (text != null && text.contains(keyword));
    }

    static String last(StubServer.Call c) {
        return c.path.substring(c.path.lastIndexOf('/') + 1);
    }

    static JSONObject find(JSONArray list, String key, String value) {
        for (Object o : list) if (((JSONObject) o).getString(key).equals(value)) return (JSONObject) o;
        return null;
    }

    static List<JSONObject> filter(JSONArray list, Predicate<JSONObject> p) {
        List<JSONObject> r = new ArrayList<>();
        for (Object o : list) if (p.test((JSONObject) o)) r.add((JSONObject) o);
        return r;
    }
}
