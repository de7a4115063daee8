// Stand-in backend: scan-to-buy (ScanBuyService), the phone handing a scanned page over to the computer (see StubServer).
package com.ixlero.tongke.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class ScanGroup {
    static void register(StubServer s) {
        List<JSONObject> scans = new ArrayList<>();
        s.route("/mobile/scan/submit", c -> {
            String type = String.valueOf(c.param("type")), content = c.param("content");
            if (content == null || content.isEmpty()) throw new StubServer.Fail(-1, "扫码内容为空");
            JSONObject scan = new JSONObject();
            switch (type) {
                case "100": // log the computer in as this user
                    scan.put("userId", c.user().getString("userId"));
                    c.msg = "电脑端已登录";
                    break;
                case "200": // the order's detail on the computer
                    c.msg = "请在电脑端查看订单详情";
                    break;
                case "201": // the purchase continues on the computer
                    c.msg = "请在电脑端完成购买流程";
                    break;
                default:
                    throw new StubServer.Fail(-1, "不支持的扫码类型");
            }
            scan.put("id", StubServer.hex());
            scan.put("type", type);
            scan.put("content", content);
            scan.put("sid", c.session == null ? null : c.session.sid);
            scans.add(scan);
            return scan.getString("id");
        });
    }
}
