// Stand-in for RongCloud IMLib (not served by any registry): the connection client. Tokens are those the
// IM server issued; the backend stand-in registers each token it hands out through mobile/im/getToken.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RongIMClient {
    /** token -> user id, filled by the server side (the backend stand-in) when it issues a token */
    public static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static final RongIMClient instance = new RongIMClient();
    private String userId;

    public static RongIMClient getInstance() {
        return instance;
    }

    /** Checks the token against the issued ones and answers on the main thread, as the SDK does. */
    public void connect(final String token, final ConnectCallback callback) {
        final String id = token == null ? null : TOKENS.get(token);
        userId = id;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                if (id == null) callback.onTokenIncorrect();
                else callback.onSuccess(id);
            }
        });
    }

    public String getCurrentUserId() {
        return userId;
    }

    public void disconnect() {
        userId = null;
    }

    public enum ErrorCode { UNKNOWN }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(Object userId);

        public abstract void onError(ErrorCode errorCode);
    }
}
