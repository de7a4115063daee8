/*
 * Shares a title, text, image URL and target link to QQ, WeChat chats or WeChat Moments through
 * Umeng's ShareAction, building a new action on each call. Each share forwards Umeng's result,
 * error or cancel to the single ShareCallback held by the helper. The field is read when the
 * outcome arrives, not when share() is called, and a null callback drops outcomes silently. The
 * constructor turns off Umeng debug output and sets the platform keys.
 */
package com.ixlero.tongke.app;

import android.app.Activity;

import com.common.core.utils.LogUtils;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享
 */
public class ShareHelper {

    /**
     * Every share here passes tag 0. thirdParty is "QQ" for QQ shares, while both WeChat targets
     * pass one common label, so that argument does not tell them apart.
     */
    public interface ShareCallback {
        void onSuccess(int tag, String thirdParty);

        void onError(int tag, String thirdParty, Throwable throwable);

        void onCancel(int tag, String thirdParty);
    }

    /**
     * Optional; each listener checks it for null before forwarding.
     */
    private ShareCallback shareCallback;

    /**
     * Passed to every UMImage and ShareAction.
     */
    private Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
        // These are global Umeng settings, so each new ShareHelper sets debug logging and the
        // WeChat and QQ platform keys again.
        Config.DEBUG = false;
        PlatformConfig.setWeixin("", "");
        PlatformConfig.setQQZone("", "");

    }

    /**
     * 设置分享回调
     */
    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    /**
     * 分享到qq
     *
     * @param mTitle     标题
     * @param mText      内容
     * @param image      图片url
     * @param mTargetUrl 网址url
     */
    public void shareQQ(final String mTitle, final String mText, final String image, final String mTargetUrl) {
        ShareContent content = new ShareContent();
        content.mText = mText;
        content.mTitle = mTitle;
        content.mMedia = new UMImage(activity, image);
        content.mTargetUrl = mTargetUrl;
        // Builds and fires the share in one chain. The listener maps Umeng's three outcomes onto
        // ShareCallback with tag 0 and the label "QQ".
        new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).setShareContent(content).setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                if (shareCallback != null) {
                    shareCallback.onSuccess(0, "QQ");
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (shareCallback != null) {
                    shareCallback.onError(0, "QQ", throwable);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (shareCallback != null) {
                    shareCallback.onCancel(0, "QQ");
                }
            }
        }).share();
    }

    /**
     * 分享到微信
     *
     * @param mTitle     标题
     * @param mText      内容
     * @param image      图片url
     * @param mTargetUrl 网址url
     */
    public void shareWeixin(final String mTitle, final String mText, final String image, final String mTargetUrl) {

        ShareContent content = new ShareContent();
        content.mText = mText;
        content.mTitle = mTitle;
        content.mMedia = new UMImage(activity, image);
        content.mTargetUrl = mTargetUrl;
        // Same flow as shareQQ, but it targets SHARE_MEDIA.WEIXIN, a chat session, and reports the
        // WeChat label instead of "QQ".
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).setShareContent(content).setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Logs the platform before forwarding; the WeChat listeners log, the QQ one does
                // not.
                LogUtils.d("umeng---", "onResult"+share_media.toString());
                if (shareCallback != null) {
                    shareCallback.onSuccess(0, "");
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                LogUtils.d("umeng---", "onError"+share_media.toString());
                if (shareCallback != null) {
                    // The throwable from Umeng is passed on unchanged for the caller to inspect.
                    shareCallback.onError(0, "", throwable);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                LogUtils.d("umeng---", "onCancel"+share_media.toString());
                if (shareCallback != null) {
                    shareCallback.onCancel(0, "");
                }
            }
        }).share();
    }

    /**
     * 分享朋友圈
     *
     * @param mTitle     标题
     * @param mText      内容
     * @param image      图片url
     * @param mTargetUrl 网址url
     */
    public void shareWeixinCircle(final String mTitle, final String mText, final String image, final String mTargetUrl) {
        ShareContent content = new ShareContent();
        content.mText = mText;
        content.mTitle = mTitle;
        content.mMedia = new UMImage(activity, image);
        content.mTargetUrl = mTargetUrl;
        // Identical to shareWeixin except for SHARE_MEDIA.WEIXIN_CIRCLE, so listeners get the same
        // label as for a WeChat chat share.
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setShareContent(content).setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                LogUtils.d("umeng---", "onResult"+share_media.toString());
                if (shareCallback != null) {
                    shareCallback.onSuccess(0, "");
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                LogUtils.d("umeng---", "onError"+share_media.toString());
                if (shareCallback != null) {
                    shareCallback.onError(0, "", throwable);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                LogUtils.d("umeng---", "onCancel"+share_media.toString());
                if (shareCallback != null) {
                    // Cancel is reported apart from errors and carries no throwable.
                    shareCallback.onCancel(0, "");
                }
            }
        }).share();
    }

}
