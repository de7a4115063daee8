// Stand-in backend, endpoint groups G (service/detail) and J (createOrder, payment) of the service screens;
// the SMS code they send is AccountGroup's (see StubServer).
// Payment answers with the order strings the pay SDKs take; the order itself stays unpaid (billing stand-in).
package com.ixlero.tongke.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class DetailOrderGroup {
    static void register(StubServer s) {
        s.route("/service/detail", c -> detail(s, c));
        // usercenter/favorite: FavouriteGroup; mobile/submitRequirementForUser: NeedGroup
        s.route("/serverPay/createOrder", c -> createOrder(s, c));
        s.route("/serverPay/payment", c -> {
            JSONObject order = null;
            for (JSONObject o : s.orders) if (o.getString("id").equals(c.param("orderId"))) order = o;
            if (order == null) throw new StubServer.Fail(-1, "订单不存在");
            String platform = String.valueOf(c.param("platform"));
            order.put("platform", platform);
            switch (platform) {
                case "alipay":
                    // Holds only app_id, method, out_trade_no, total_amount and subject as plain
                    // text. A real Alipay app-pay order string puts the trade fields inside a
                    // biz_content JSON value, and also carries charset, timestamp, version,
                    // sign_type and a sign over the other fields. None of those appear here.
                    return "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + order.getString("id")
                            + "&total_amount=" + order.getString("payAmount") + "&subject=" + order.getString("serverName");
                case "wechat":
                    JSONObject wx = new JSONObject();
                    wx.put("appid", "stub-wx-appid");
                    wx.put("partnerid", "stub-partner");
                    wx.put("prepayid", "wx" + StubServer.hex());
                    wx.put("package", "Sign=WXPay");
                    wx.put("noncestr", StubServer.hex());
                    wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    // Here sign is random upper-case hex, and prepayid on the line above is random
                    // too. WeChat Pay's app-payment parameters carry a sign computed from the
                    // other fields with the merchant key, and a prepayid returned by its
                    // unified-order call.
                    wx.put("sign", StubServer.hex().toUpperCase());
                    wx.put("qrCode", "weixin://wxpay/bizpayurl?pr=" + order.getString("id"));
                    return wx;
                case "offline":
                    order.put("paymentMethod", 3);
                    c.msg = "已提交线下对公转账申请";
                    return null;
                default:
                    throw new StubServer.Fail(-1, "不支持的支付方式");
            }
        });
    }

    static JSONObject service(StubServer s, String id) {
        for (Object o : s.list("services")) if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        throw new StubServer.Fail(-1, "服务不存在");
    }

    private static Object detail(StubServer s, StubServer.Call c) {
        JSONObject sv = service(s, c.param("serviceId")), r = new JSONObject(), content = new JSONObject();
        String userId = c.session == null ? null : c.session.userId;
        int favorites = sv.getIntValue("favoriteTimes"), favorited = 0;
        for (List<JSONObject> mine : s.favourites.values()) {
            for (JSONObject f : mine) {
                if ("server-content".equals(f.getString("category")) && sv.getString("id").equals(f.getString("businessId"))) {
                    favorites++;
                    if (mine == s.favourites.get(userId)) favorited = 1;
                }
            }
        }
        content.putAll(sv);
        for (String k : new String[]{"scope", "specs", "skus", "cases", "serverQQ"}) content.remove(k);
        JSONArray srcs = new JSONArray();
        if (sv.containsKey("srcs")) for (Object src : sv.getJSONArray("srcs")) srcs.add(new JSONObject().fluentPut("source", src));
        content.put("srcs", srcs);
        content.put("favoriteTimes", favorites);
        content.put("xminPrice", money(sv.getBigDecimal("minPrice")));
        content.put("minPriceFormat", money(sv.getBigDecimal("minPrice")));
        r.put("content", content);
        r.put("imager", c.base() + "/img/");
        r.put("contentId", sv.getString("id"));
        r.put("logined", userId == null ? 0 : 1);
        r.put("favorited", favorited);
        r.put("serverQQ", sv.getString("serverQQ"));
        for (Object m : s.list("merchants")) {
            if (((JSONObject) m).getString("serverId").equals(sv.getString("serverId"))) r.put("officePhone", ((JSONObject) m).getString("officePhone"));
        }
        JSONArray skus = sv.getJSONArray("skus");
        if (skus != null) {
            BigDecimal min = null, max = null;
            JSONArray out = new JSONArray();
            for (Object o : skus) {
                JSONObject sku = (JSONObject) ((JSONObject) o).clone();
                BigDecimal p = sku.getBigDecimal("price");
                min = min == null || p.compareTo(min) < 0 ? p : min;
                max = max == null || p.compareTo(max) > 0 ? p : max;
                sku.put("xprice", money(p));
                sku.put("serviceId", sv.getString("id"));
                out.add(sku);
            }
            r.put("skus", out);
            r.put("prices", new JSONObject().fluentPut("minPrice", min.toPlainString()).fluentPut("maxPrice", max.toPlainString())
                    .fluentPut("xminPrice", money(min)).fluentPut("xmaxPrice", money(max)));
        }
        r.put("scope", sv.get("scope"));
        r.put("specs", sv.get("specs"));
        JSONArray cases = sv.getJSONArray("cases");
        r.put("cases", cases == null ? new JSONArray() : cases);
        r.put("caseRows", cases == null ? 0 : cases.size());
        JSONArray likes = new JSONArray();
        for (Object o : s.list("services")) {
            JSONObject other = (JSONObject) o;
            if (other == sv) continue;
            JSONObject like = new JSONObject();
            for (String k : new String[]{"id", "name", "intro", "coverUrl", "serviceType", "salesVolumn", "favoriteTimes"}) like.put(k, other.get(k));
            like.put("minPrice", other.getString("minPrice"));
            like.put("xminPrice", money(other.getBigDecimal("minPrice")));
            like.put("minPriceFormat", money(other.getBigDecimal("minPrice")));
            like.put("lowest", 1);
            likes.add(like);
        }
        r.put("likes", likes);
        return r;
    }

    /** Orders one SKU; a guest is checked by the SMS code and logged in on this session as the phone's user. */
    private static Object createOrder(StubServer s, StubServer.Call c) {
        JSONObject sv = service(s, c.param("goodId")), sku = null;
        for (Object o : sv.getJSONArray("skus") == null ? new JSONArray() : sv.getJSONArray("skus")) {
            if (((JSONObject) o).getString("skuId").equals(c.param("skuId"))) sku = (JSONObject) o;
        }
        if (sku == null) throw new StubServer.Fail(-1, "没有对应规格的商品");
        int number = Integer.parseInt(String.valueOf(c.param("number")));
        if (number < 1 || number > 99) throw new StubServer.Fail(-1, "购买数量应在1到99之间");
        if (c.session == null || c.session.userId == null) {
            String phone = c.param("telephone"), code = c.param("smscode");
            if (phone == null || code == null || !code.equals(s.smsCodes.get(phone))) throw new StubServer.Fail(-1, "验证码错误");
            s.smsCodes.remove(phone);
            JSONObject user = null;
            for (JSONObject u : s.users.values()) if (phone.equals(u.getString("phone"))) user = u;
            if (user == null) {
                user = new JSONObject();
                user.put("userId", "u" + StubServer.hex().substring(0, 8));
                user.put("phone", phone);
                user.put("nickName", phone.substring(0, 3) + "****" + phone.substring(7));
                user.put("realname", "");
                user.put("grade", 1);
                user.put("isIntention", 0);
                s.users.put(user.getString("userId"), user);
            }
            c.cookieSession().userId = user.getString("userId");
        }
        BigDecimal price = sku.getBigDecimal("price");
        JSONObject order = new JSONObject();
        order.put("id", "TK" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (s.orders.size() + 1));
        order.put("platform", "");
        order.put("buyerId", c.session.userId);
        order.put("userId", c.session.userId);
        order.put("regionId", c.param("regionId"));
        order.put("createTime", now());
        order.put("serverName", sv.getString("name"));
        order.put("serverId", sv.getString("serverId"));
        order.put("goodId", sv.getString("id"));
        order.put("serverSku", sku.getString("skuId"));
        order.put("buyNum", number);
        order.put("unitPrice", price.intValue());
        order.put("totalAmount", price.multiply(BigDecimal.valueOf(number)).intValue());
        order.put("payAmount", price.multiply(BigDecimal.valueOf(number)).intValue());
        order.put("payStat", 0);
        order.put("paymentMethod", 0);
        order.put("progress", 0);
        order.put("message", c.param("message"));
        order.put("telephone", c.param("telephone"));
        s.orders.add(order);
        return order;
    }

    private static String money(BigDecimal v) {
        return v.stripTrailingZeros().toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
