/*
 * Manages the chat session with the RongIM SDK. It needs the current user's profile and a token
 * from the server, and it keeps copies of both in preferences to use when a request fails.
 * connect() starts whatever fetches are missing; when they complete, updateUserInfo and
 * updateToken call connect() again while a connection is requested, and the SDK connect runs only
 * once both are present and none is in progress. Queued ConnectionListeners run once when the
 * connection succeeds or fails. A network-state listener reconnects when the network returns, and
 * the class also answers the SDK's user-info lookups.
 */
package com.ixlero.tongke.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.common.core.http.bean.ResponseItem;
import com.common.core.manager.AppStateNotifier;
import com.common.core.utils.ActivityUtils;
import com.common.core.utils.JsonUtils;
import com.common.core.utils.LogUtils;
import com.common.core.utils.SharedPrefs;
import com.ixlero.tongke.application.TkApplication;
import com.ixlero.tongke.http.callback.DataCallback;
import com.ixlero.tongke.http.callback.DelegateCallback;
import com.ixlero.tongke.http.callback.SimpleCallback;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.response.ImUserInfoResult;
import com.ixlero.tongke.model.response.TokenResult;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImManager implements RongIM.UserInfoProvider {

    private static ImManager instance;
    private Context context;
    private SharedPrefs prefs;
    private UserInfo currentUser;
    private ImUserInfoResult userInfo;
    private String token;
    /**
     * True from the SDK connect call until failure, a bad token or disconnect; it stays true after
     * success, which blocks repeat connects.
     */
    private boolean connectStarted;
    private boolean connected;
    /**
     * Set by connect and cleared by disconnect; while true, newly arriving user info or token
     * triggers connect again.
     */
    private boolean connectRequested;
    /**
     * Set on any fetch or connect failure and cleared at the start of connect; it lets
     * openConversationList stop waiting.
     */
    private boolean connectFailed;
    private List<ConnectionListener> listeners = new ArrayList<>();
    /**
     * Decremented on each SDK connect attempt and reset by disconnect. Starting at 3, a bad token
     * is retried with a forced new token after the first and second attempts (count 2, then 1) but
     * not after the third (count 0).
     */
    private int retryCount = 3;

    private ImManager() {
        context = TkApplication.getInstance();
        prefs = SharedPrefs.open(context);
    }

    public static ImManager getInstance() {
        if (instance == null) {
            instance = new ImManager();
        }
        return instance;
    }

    /**
     * A null avatar becomes an empty Uri. The first profile sets the SDK's current user, and later
     * ones only refresh its cache.
     */
    private void updateUserInfo(ImUserInfoResult result) {
        String uri = (result.headPortraitImage == null ? "" : result.headPortraitImage);
        currentUser = new UserInfo(result.userId, result.nickName, Uri.parse(uri));
        if (userInfo == null) {
            RongIM.getInstance().setCurrentUserInfo(currentUser);
        } else {
            RongIM.getInstance().refreshUserInfoCache(currentUser);
        }
        userInfo = result;
        // Saved so that fetchUserInfo can fall back to it when the request fails.
        prefs.putString("userinfo", JsonUtils.toJson(userInfo));
        if (connectRequested && !TextUtils.isEmpty(token)) {
            connect();
        }
    }

    /**
     * Saves the token as a fallback and continues a pending connect once the user info is also
     * present.
     */
    private void updateToken(String token) {
        this.token = token;
        prefs.putString("token", this.token);
        if (connectRequested && userInfo != null) {
            connect();
        }
    }

    private void onConnectFinished() {
        // Network changes stop triggering reconnects once connected; connectStarted stays true, so
        // connect() does nothing until disconnect.
        AppStateNotifier.getInstance().removeListener(networkListener);
        connected = true;
        notifyListeners();
    }

    /**
     * Listeners are also run on failure, so callers waiting to open a screen go ahead without a
     * connection.
     */
    private void onConnectFailed() {
        connectStarted = false;
        connectFailed = true;
        notifyListeners();
    }

    private void notifyListeners() {
        // Copies the list and clears it before running, so each listener fires once, and any added
        // during the loop wait for the next notification.
        List<ConnectionListener> pending = new ArrayList<>(listeners);
        listeners.clear();
        for (ConnectionListener listener : pending) {
            listener.onConnected();
        }
    }

    public void openConversationList(final Activity activity, final Conversation.ConversationType type) {
        if (UserManager.getInstance().isLoggedIn()) {
            // A logged-in user who is not connected and has no failure recorded waits for the next
            // connection result; in every other case the list opens at once.
            if (!isConnected() && !connectFailed) {
                addListener(new ConnectionListener() {
                    @Override
                    public void onConnected() {
                        startConversationList(activity, type);
                    }
                });
            } else {
                startConversationList(activity, type);
            }
        } else {
            startConversationList(activity, type);
        }
        // Registered on every call so that a network return can start a connection.
        AppStateNotifier.getInstance().addListener(networkListener);
    }

    public void addListener(ConnectionListener listener) {
        // Pushes the current user into the SDK cache before queuing the listener.
        RongIM.getInstance().refreshUserInfoCache(currentUser);
        listeners.add(listener);
    }

    public void fetchUserInfo(final DataCallback<BaseResponse<ImUserInfoResult>> callback) {
        // A cached profile is returned synchronously with status 1, and no request is made.
        if (userInfo != null) {
            if (callback != null) {
                BaseResponse<ImUserInfoResult> responseBase = new BaseResponse<>();
                responseBase.data = userInfo;
                callback.onSuccess(responseBase, null, 1);
            }
        } else {
            ApiClient apiClient = new ApiClient(this);
            Map<String, String> params = new HashMap<>();
            // An empty userId is sent here, unlike requestUserInfo, which sends a given id.
            params.put("userId", "");
            apiClient.postJson("http://www.sampleapp.example/mobile/im/getInfo", params, 0, new DelegateCallback<BaseResponse<ImUserInfoResult>>(callback) {
                @Override
                public void onError(ResponseException e, int status) {
                    super.onError(e, status);
                    LogUtils.debug("message----", "获取当前用户失败");
                    // The failure is recorded first. If a saved profile exists, updateUserInfo can
                    // call connect(), which clears connectFailed again.
                    onConnectFailed();
                    // fall back to the last saved user info
                    String  data = prefs.getString("userinfo", "");
                    if (!TextUtils.isEmpty(data)) {
                        ImUserInfoResult cached = JsonUtils.fromJson(data, ImUserInfoResult.class);
                        if (callback != null) {
                            BaseResponse<ImUserInfoResult> response = new BaseResponse<>();
                            response.data = cached;
                            callback.onSuccess(response, null, 1);
                        }
                        if (cached != null) {
                            updateUserInfo(cached);
                        }
                    }
                }

                @Override
                public void onSuccess(BaseResponse<ImUserInfoResult> responseBase, List<ResponseItem> responseItems, int status) {
                    super.onSuccess(responseBase, responseItems, status);
                    // Stores the profile only after the caller's callback has run.
                    updateUserInfo(responseBase.data);
                }
            });
        }
    }

    /**
     * Only refreshes the SDK cache with another user's profile; the stored current user is not
     * changed.
     */
    public void refreshUserInfo(String userId) {
        requestUserInfo(userId, new SimpleCallback<BaseResponse<ImUserInfoResult>>() {
            @Override
            public void onSuccess(BaseResponse<ImUserInfoResult> responseBase, List<ResponseItem> responseItems, int status) {
                ImUserInfoResult result = responseBase.data;
                String uri = (result.headPortraitImage == null ? "" : result.headPortraitImage);
                UserInfo info = new UserInfo(result.userId, result.nickName, Uri.parse(uri));
                RongIM.getInstance().refreshUserInfoCache(info);
            }
        });
    }

    public void requestUserInfo(String userId, DataCallback<BaseResponse<ImUserInfoResult>> callback) {
        ApiClient apiClient = new ApiClient(this);
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // The delegate has no overrides, so results go straight to the caller's callback.
        apiClient.postJson("http://www.sampleapp.example/mobile/im/getInfo", params, 0, new DelegateCallback<BaseResponse<ImUserInfoResult>>(callback) {
        });

    }

    public void requestToken(boolean force) {
        Map<String, String> params = new HashMap<>();
        // Adds refreshToken=1 to ask for a new token; it is used after the SDK rejects a token.
        if (force) {
            params.put("refreshToken", "1");
        }
        ApiClient apiClient = new ApiClient(this);
        apiClient.postJson("http://www.sampleapp.example/mobile/im/getToken", params, 0, new SimpleCallback<BaseResponse<TokenResult>>() {
            @Override
            public void onError(ResponseException e, int status) {
                super.onError(e, status);
                LogUtils.debug("message----", "获取token失败");
                onConnectFailed();
                // fall back to the last saved token
                String  data = ImManager.this.prefs.getString("token", "");
                if (!TextUtils.isEmpty(data)) {
                    ImManager.this.updateToken(data);
                }
            }

            @Override
            public void onSuccess(BaseResponse<TokenResult> responseBase, List<ResponseItem> responseItems, int status) {
                if (responseBase.data != null) {
                    RongIM.init(TkApplication.getInstance(), responseBase.data.appkey);
                    updateToken(responseBase.data.imToken);
                }
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        // Set first, so fetches started below will call connect again when they complete.
        connectRequested = true;
        connectFailed = false;
        int ready = 0;
        if (userInfo == null) {
            fetchUserInfo(null);
        } else {
            ready++;
        }
        if (token == null) {
            requestToken(false);
        } else {
            ready++;
        }
        // connect only once both user info and token are available
        if (ready == 2 && !connectStarted) {
            // The retry budget is used up even when the process check below skips the actual
            // connect.
            retryCount--;
            connectStarted = true;
            // Connects only in the main process, whose name equals the package name.
            if (context.getPackageName().equals(ActivityUtils.getProcessName(context))) {
                RongIM.connect(token, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onTokenIncorrect() {
                        // Clears connectStarted so that the new token, delivered through
                        // updateToken while connectRequested is still true, can start another
                        // attempt.
                        connectStarted = false;
                        if (retryCount > 0) {
                            requestToken(true);
                        }
                        LogUtils.debug("message----", "连接失败");
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The SDK passes the connected user's id as the success value.
                        onConnectSuccess((String) o);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        LogUtils.debug("message----", "连接融云失败" + errorCode);
                        onConnectFailed();
                    }

                    public void onConnectSuccess(final String userId) {
                        LogUtils.debug("message----", userId + ":连接融云成功");
                        onConnectFinished();
                    }
                });
            }
        }
    }

    public void startConversationList(Activity activity, Conversation.ConversationType type) {
        // Fails fast on a null activity or an SDK context that is not set up.
        if (activity == null) throw new IllegalArgumentException();
        if (RongContext.getInstance() == null) throw new ExceptionInInitializerError("RongCloud SDK not init");

        // Builds a "rong" scheme URI with the app's package as host, a subconversationlist path,
        // and the conversation type's name as the type parameter.
        Uri uri = Uri.parse("rong://" + activity.getApplicationInfo().packageName)
                .buildUpon()
                .appendPath("subconversationlist")
                .appendQueryParameter("type", type.getName()).build();
        activity.startActivity(new Intent("android.intent.action.VIEW", uri));
        // The calling activity is closed after the list is opened.
        activity.finish();
    }

    /**
     * Resets the retry budget and connection flags but keeps the user info and token, so a later
     * connect can reuse them without fetching.
     */
    public void disconnect() {
        retryCount = 3;
        RongIMClient.getInstance().disconnect();
        connectRequested = false;
        connectStarted = false;
        connected = false;

    }

    /**
     * Clears both the in-memory and the saved copies, so the next connect fetches fresh ones.
     */
    public void clearUserData() {
        userInfo = null;
        token = null;
        prefs.remove("token");
        prefs.remove("userinfo");
    }

    public void registerUserInfoProvider() {
        LogUtils.debug("ddddddddddddddddd", "-----");
        RongIM.getInstance().setUserInfoProvider(this, true);
    }

    @Override
    public UserInfo getUserInfo(String s) {
        refreshUserInfo(s);
        return null;
    }

    public interface ConnectionListener {
        void onConnected();
    }

    private AppStateNotifier.StateListener networkListener = new AppStateNotifier.StateListener() {
        @Override
        public void onStateChanged(int priorState, boolean connected) {
            // Reconnects only when the network comes back for a logged-in user who is not
            // connected yet.
            if (connected && !isConnected() && UserManager.getInstance().isLoggedIn()) {
                connect();
            }
        }
    };
}
