// Stand-in for Umeng U-Share (not served by any registry): what one share carries.
package com.umeng.socialize;

import com.umeng.socialize.media.UMImage;

public class ShareContent {
    public String mText;
    public String mTitle;
    public UMImage mMedia;
    public String mTargetUrl;
}
