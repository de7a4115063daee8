/*
 * Maps an image upload response; fastjson binds the JSON keys filePath and rootPath onto picPath
 * and strImgrootpath.
 */
package com.ixlero.tongke.model.response;

import com.alibaba.fastjson.annotation.JSONField;

public class UploadImgResult {

    public String type;
    public String fileName;
    @JSONField(name = "filePath")
    public String picPath;
    @JSONField(name = "rootPath")
    public String strImgrootpath;


}
