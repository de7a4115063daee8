// Stand-in for RongCloud IMKit (not served by any registry). Keeps what the app's IM screens rest on:
// the connection (through RongIMClient's token check), a user-info cache filled through the registered
// provider, and the conversations started in this process, opened as rong://<package>/conversation/...
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIM {
    private static final RongIM instance = new RongIM();
    private static UserInfoProvider provider;
    private static boolean cacheUserInfo;
    private final Map<String, UserInfo> users = new HashMap<>();
    /** the conversations started in this process, latest first */
    private final List<UIConversation> conversations = new ArrayList<>();

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public static void init(Context context) {
        RongContext.instance = new RongContext();
    }

    public static void init(Context context, String appKey) {
        init(context);
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static RongIM connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
        return instance;
    }

    public static void setUserInfoProvider(UserInfoProvider userInfoProvider, boolean isCacheUserInfo) {
        provider = userInfoProvider;
        cacheUserInfo = isCacheUserInfo;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        refreshUserInfoCache(userInfo);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null) users.put(userInfo.getUserId(), userInfo);
    }

    /** The cached user, else the provider's answer (which may be null while it fetches it). */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = users.get(userId);
        if (info == null && provider != null) {
            info = provider.getUserInfo(userId);
            if (info != null && cacheUserInfo) users.put(userId, info);
        }
        return info;
    }

    public List<UIConversation> getConversations() {
        return conversations;
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        UIConversation kept = null;
        for (UIConversation c : conversations) {
            if (c.getConversationType() == type && c.getConversationTargetId().equals(targetId)) kept = c;
        }
        if (kept == null) kept = new UIConversation(type, targetId, title);
        else conversations.remove(kept);
        if (title != null) kept.setUIConversationTitle(title);
        conversations.add(0, kept);
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title == null ? "" : title).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
