/*
 * Keeps the app's user session in one shared instance backed by the "userinfo" preferences: the
 * auth token, the login result stored as JSON, search history and a visitor id. The constructor
 * reloads the token and login result, so a restarted app is still logged in. Login-status, logout
 * and visitor calls through ApiClient update that state. saveLoginResult stores the result,
 * connects IM and sets the push alias, while clearLogin undoes the login and alias. Listeners hear
 * nothing automatically: callers must invoke notifyLoginState themselves.
 */
package com.ixlero.tongke.app;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.JsonUtils;
import com.common.core.utils.SharedPrefs;
import com.ixlero.tongke.application.TkApplication;
import com.ixlero.tongke.http.callback.DataCallback;
import com.ixlero.tongke.http.callback.DelegateCallback;
import com.ixlero.tongke.http.callback.SimpleCallback;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.common.SearchContent;
import com.ixlero.tongke.model.response.GetLoginStatus;
import com.ixlero.tongke.model.response.LoginResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class UserManager {
    private static UserManager instance;
    /**
     * Empty until a token is stored; setToken writes it to "tokenid" so the constructor can
     * restore it.
     */
    private String token = "";

    /**
     * A null value means logged out, and isLoggedIn relies on exactly that.
     */
    private LoginResult loginResult;
    /**
     * A set, so registering the same listener twice still gives a single callback.
     */
    private Set<LoginStateListener> loginListeners = new HashSet<>();

    private SharedPrefs prefs = SharedPrefs.getInstance(
            TkApplication.getInstance(),
            "userinfo");

    private UserManager() {
        // Missing keys fall back to empty strings, which leave the token empty and loginResult
        // null.
        token = prefs.getString("tokenid", "");
        String buffer = prefs.getString("key_user", "");
        if (!TextUtils.isEmpty(buffer)) {
            loginResult = JsonUtils.fromJson(buffer, LoginResult.class);
        }
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }

        return instance;
    }

    /**
     * 保存搜索记录，最多保留9条
     */
    public void saveSearchHistory(final int searchType, final String keyWord) {
        SearchContent searchHistories = new SearchContent();
        searchHistories.searchContent = keyWord;
        searchHistories.searchType = searchType;
        List<SearchContent> histories;
        String buffer = prefs.getString("history_search", "");
        if (TextUtils.isEmpty(buffer)) {
            histories = new ArrayList<>();
        } else {
            histories = JsonUtils.fromJsonList(buffer, SearchContent.class);
        }

        // Entries are matched on keyword alone, so an entry with the same text but a different
        // searchType is also removed.
        Iterator<SearchContent> iterator = histories.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().searchContent.equals(keyWord)) {
                iterator.remove();
            }
        }
        // The newest search goes first. For example, history [a, b, c] plus "b" becomes [b, a, c].
        histories.add(0, searchHistories);

        // With 9 stored entries, a new keyword makes 10, and the oldest (the last one) is dropped.
        if (histories.size() > 9) {
            histories = histories.subList(0, 9);
        }
        prefs.putString("history_search", JsonUtils.toJson(histories));
    }

    public void addLoginListener(LoginStateListener listener) {
        loginListeners.add(listener);
    }

    public void logout(final DataCallback<BaseResponse> callback) {
        new ApiClient(this).post(
                "http://www.service.example/mobile/sign-logout", null, 1, new DelegateCallback<BaseResponse>(callback) {

                    @Override
                    public void onSuccess(BaseResponse result, List<ResponseItem> headers, int fromCache) {
                        // The caller's callback runs before local login state, IM data and the
                        // push alias are cleared.
                        super.onSuccess(result, headers, fromCache);
                        getInstance().clearLogin();
                        AppConfigManager.getInstance().getAppVersionInfo(null);
                        ImManager.getInstance().disconnect();
                        ImManager.getInstance().clearUserData();
                    }
                });
    }

    /***
     * 保存本地登录信息
     *
     * @param loginResult
     */
    public void saveLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult;
        if (this.loginResult.headPortraitImage != null) {
            this.loginResult.userHeaderUrl = loginResult.imgRootPath + loginResult.headPortraitImage;
        }
        if (this.loginResult != null) {
            prefs.putString("key_user", JsonUtils.toJson(loginResult));
        }

        // loginResult was just assigned, so this check passes whenever a result was given.
        if (UserManager.getInstance().isLoggedIn()) {
            ImManager.getInstance().connect();
        }

        // Run after the field is set, because setJPushAlias reads loginResult back through
        // getInstance.
        setJPushAlias();
    }

    public void setToken(String token) {
        this.token = token;
        prefs.putString("tokenid", token);
    }

    public void parseTokenFromCookies(List<ResponseItem> headers) {
        for (ResponseItem header : headers) {
            // The header name is trimmed and lower-cased, so "Set-Cookie" and " SET-COOKIE" both
            // match.
            if (header.getName().trim().toLowerCase().equals("set-cookie")) {
                String value = header.getValue();
                if (!value.contains("tongkeid")) { continue; }

                // For "tongkeid=abc; Path=/", the parts split into "tongkeid=abc", whose value
                // "abc" becomes the token.
                String cookie[] = value.split(";");
                for (String c : cookie) {
                    String[] i = c.split("=");
                    // A part with no "=", or with more than one (such as a value containing "="),
                    // is skipped.
                    if (i.length != 2) { continue; }

                    if (i[0].trim().equals("tongkeid")) {
                        setToken(i[1]);
                        // Stops at the first tongkeid found, so any later Set-Cookie headers are
                        // ignored.
                        return;
                    }
                }

            }
        }
    }

    public void notifyLoginState(boolean isLogin) {
        // Iterating over a copy lets a listener remove itself during its callback without
        // disturbing the loop.
        for (LoginStateListener listener : new ArrayList<>(loginListeners)) {
            listener.onLoginStateChanged(isLogin);
        }
    }

    public String getToken() {
        return token;
    }

    public void removeLoginListener(LoginStateListener listener) {
        loginListeners.remove(listener);
    }

    /**
     * 检测用户的登录状态
     */
    public void fetchLoginStatus(final DataCallback<BaseResponse<GetLoginStatus>> callback) {
        new ApiClient(this)
                .post("http://www.service.example/system/getLoginStatus", null, 1,
                        new DelegateCallback<BaseResponse<GetLoginStatus>>(callback) {
                            @Override
                            public void onSuccess(BaseResponse<GetLoginStatus> result, List<ResponseItem> headers, int fromCache) {
                                // The server fields are merged into the current result, so fields
                                // not copied below keep their earlier values. A new result is
                                // created if none exists yet.
                                LoginResult loginResult = getLoginResult();
                                GetLoginStatus.RetJsonBean retJson = result.data.retJson;

                                if (loginResult == null) {
                                    loginResult = new LoginResult();
                                }
                                loginResult.headPortraitImage = retJson.headPortraitImage;
                                loginResult.userId = retJson.userId;
                                loginResult.grade = retJson.grade;
                                loginResult.imgRootPath = retJson.imgRootPath;
                                loginResult.isHaveChat = retJson.isHaveChat;
                                loginResult.messageCount = retJson.messageCount;
                                loginResult.phone = retJson.phone;
                                loginResult.nickName = retJson.nickName;
                                loginResult.realname = retJson.realname;
                                loginResult.socialIdentity = retJson.socialIdentity;
                                // Saved before the delegate is called, so the caller's callback
                                // already sees the updated login state.
                                saveLoginResult(loginResult);

                                super.onSuccess(result, headers, fromCache);
                            }
                        });
    }

    public LoginResult getLoginResult() {
        return loginResult;
    }

    public boolean isLoggedIn() {
        return loginResult != null;
    }

    public void clearLogin() {
        // The token and search history are kept, and listeners are not notified here.
        loginResult = null;
        prefs.remove("key_user");
        clearJPushAlias();
    }

    public void clearSearchHistory() {
        prefs.remove("history_search");
    }

    /**
     * 获取历史搜索记录
     *
     * @return 历史搜索记录
     */
    public List<SearchContent> getSearchHistory() {
        String buffer = prefs.getString("history_search", "");
        List<SearchContent> histories;
        if (TextUtils.isEmpty(buffer)) {
            // No stored history yields an empty, mutable list rather than null.
            histories = new ArrayList<>();
        } else {
            histories = JsonUtils.fromJsonList(buffer, SearchContent.class);
        }

        return histories;
    }

    public String getVisitorId() {
        return prefs.getString("VisitorId", "");
    }

    public void fetchVisitorId() {
        // Only requested while logged out and when no id is stored yet. Once saved, the id is
        // reused from then on.
        if (loginResult == null && TextUtils.isEmpty(getVisitorId())) {
            new ApiClient(this).post(
                    "http://www.service.example/mobile/getVisitorId", null, 0, new SimpleCallback<BaseResponse<String>>() {
                        @Override
                        public void onSuccess(BaseResponse<String> result, List<ResponseItem> headers, int fromCache) {
                            prefs.putString("VisitorId", result.data);
                        }
                    });
        }
    }

    public void setJPushAlias() {
        LoginResult login = UserManager.getInstance().getLoginResult();
        if (login != null) {
            // The alias is the user id. Nothing is registered when there is no login result.
            JPushInterface.setAlias(TkApplication.getInstance(), 1, login.userId);
        }
    }

    public void clearJPushAlias() {
        // Uses the same sequence number 1 that setJPushAlias passes.
        JPushInterface.deleteAlias(TkApplication.getInstance(), 1);
    }

    /**
     * 登录状态监听
     */
    public interface LoginStateListener {
        /**
         * Receives the value passed to notifyLoginState.
         */
        void onLoginStateChanged(boolean isSuccess);
    }
}
