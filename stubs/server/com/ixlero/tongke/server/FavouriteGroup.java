// Stand-in backend, endpoint group H: favourites (collect) of the logged-in user (see StubServer).
//
// The one favourites representation, shared by every group that reads or writes favourites:
// StubServer.favourites maps a userId to that user's favourites, oldest first; each favourite is a
// JSONObject {category, businessId, businessName, businessUrl, time} with category as the app sends
// it (server-content = a catalogue service id, server-lib = a merchant serverId, server-case = a
// case id). One (category, businessId) pair stands at most once. isCollected answers "is it a
// favourite of this user".
package com.ixlero.tongke.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class FavouriteGroup {
    static final int PAGE_SIZE = 10;

    static void register(StubServer s) {
        // option true collects, false uncollects; data says whether the action was done
        s.route("/usercenter/favorite", c -> {
            String userId = c.user().getString("userId"), category = c.param("category"), id = c.param("businessId");
            if (category == null || id == null || id.isEmpty()) throw new StubServer.Fail(-1, "参数错误");
            List<JSONObject> mine = s.favourites.computeIfAbsent(userId, k -> new ArrayList<>());
            JSONObject old = find(mine, category, id);
            if (!Boolean.parseBoolean(c.param("option"))) return old != null && mine.remove(old);
            if (old == null) {
                JSONObject f = new JSONObject();
                for (String k : List.of("category", "businessId", "businessName", "businessUrl")) f.put(k, c.param(k));
                f.put("time", System.currentTimeMillis());
                mine.add(f);
            }
            return true;
        });
        // the user's favourite services, in the order they were collected, PAGE_SIZE a page
        s.route("/user/mine/favorite-server-content/fetch-asc/*", c -> {
            int page = Integer.parseInt(c.path.substring(c.path.lastIndexOf('/') + 1));
            JSONArray all = new JSONArray();
            for (JSONObject f : s.favourites.getOrDefault(c.user().getString("userId"), List.of())) {
                JSONObject service = byKey(s.list("services"), "id", f.getString("businessId"));
                if ("server-content".equals(f.getString("category")) && service != null) all.add(row(s, f, service));
            }
            int pages = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE), from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
            JSONObject r = new JSONObject();
            r.put("pageNo", page);
            r.put("pageSize", PAGE_SIZE);
            r.put("totalRows", all.size());
            r.put("totalPage", pages);
            r.put("startNo", from + 1);
            r.put("endNo", Math.min(all.size(), from + PAGE_SIZE));
            r.put("isExists", !all.isEmpty());
            r.put("imager", c.base() + "/img/");
            r.put("list", new JSONArray(all.subList(from, Math.min(all.size(), from + PAGE_SIZE))));
            return r;
        });
    }

    /** Whether userId has collected (category, businessId). */
    static boolean isCollected(StubServer s, String userId, String category, String businessId) {
        return userId != null && find(s.favourites.getOrDefault(userId, List.of()), category, businessId) != null;
    }

    private static JSONObject find(List<JSONObject> favourites, String category, String businessId) {
        for (JSONObject f : favourites) {
            if (category.equals(f.getString("category")) && businessId.equals(f.getString("businessId"))) return f;
        }
        return null;
    }

    static JSONObject byKey(JSONArray list, String key, String value) {
        for (Object o : list) if (value != null && value.equals(((JSONObject) o).getString(key))) return (JSONObject) o;
        return null;
    }

    /** A CollectService row: the catalogue's service with its merchant's and category's names. */
    private static JSONObject row(StubServer s, JSONObject f, JSONObject service) {
        JSONObject r = new JSONObject(), merchant = byKey(s.list("merchants"), "serverId", service.getString("serverId"));
        JSONObject category = byKey(s.list("categories"), "id", service.getString("categoryId"));
        r.putAll(service);
        r.put("businessId", f.getString("businessId"));
        r.put("category", f.getString("category"));
        r.put("xminPrice", service.getString("minPrice"));
        r.put("subcategoryName", category == null ? null : category.getString("name"));
        r.put("supplierName", merchant == null ? null : merchant.getString("libName"));
        return r;
    }
}
