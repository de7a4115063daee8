// Stand-in backend: image upload, and the uploaded images served back under /img/ (see StubServer).
package com.ixlero.tongke.server;

import com.alibaba.fastjson.JSONObject;

class UploadGroup {
    static void register(StubServer s) {
        s.route("/resource/upload/image", c -> {
            byte[] image = c.files.get("name");
            if (image == null || image.length == 0) throw new StubServer.Fail(-1, "请选择图片");
            String name = c.fileNames.get("name"), path = "upload/" + StubServer.hex() + name.substring(Math.max(0, name.lastIndexOf('.')));
            s.images.put(path, image);
            JSONObject r = new JSONObject();
            r.put("type", "image");
            r.put("fileName", name);
            r.put("filePath", path);
            r.put("rootPath", c.base() + "/img/");
            return r;
        });
        s.rawRoute("/img/", c -> {
            byte[] image = s.images.get(c.path.substring(5));
            if (image == null) throw new StubServer.Fail(404, "no such image");
            return image;
        });
    }
}
