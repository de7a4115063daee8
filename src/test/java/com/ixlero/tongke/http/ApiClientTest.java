/*
 * Sends requests through ApiClient to the stub server that StubScreens starts, and checks which
 * callback each response reaches. The Result callback records the data, the error and whether the
 * call finished. Each test fires one request, waits on the main looper until onFinish, then
 * asserts. The cases are a good call that leaves a session, an error code from the server, a body
 * that is not JSON, and a port where nothing listens.
 */
package com.ixlero.tongke.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.common.core.http.bean.ResponseItem;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.http.callback.SimpleCallback;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.response.AppVersionInfoResult;
import com.ixlero.tongke.model.response.GetLoginStatus;
import com.ixlero.tongke.ui.StubScreens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Requests through ApiClient and HttpCallback to the backend stand-in, and the errors HttpCallback decides. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest extends StubScreens {
    /** A route that answers a page that is no JSON. */
    @BeforeClass
    public static void addGarbageRoute() {
        // JUnit runs the superclass @BeforeClass first, so the server already exists when this
        // route is added; its bytes are sent as they are, and parsing them fails.
        server.rawRoute("/garbage", c -> "<html>busy</html>".getBytes(StandardCharsets.UTF_8));
    }

    /** Collects what the callback hears; the test waits until onFinish. */
    static class Result<T> extends SimpleCallback<T> {
        T data;
        ResponseException error;
        boolean finished;

        @Override
        public void onSuccess(T t, List<ResponseItem> list, int requestCode) {
            data = t;
        }

        @Override
        public void onError(ResponseException e, int requestCode) {
            error = e;
        }

        @Override
        public void onFinish(int requestCode) {
            finished = true;
        }

        /**
         * StubScreens.await runs the main looper every 50 ms for up to 5 s, so callbacks posted
         * back to the main thread get delivered; if onFinish never comes, it fails with "no
         * answer".
         */
        Result<T> await() throws InterruptedException {
            StubScreens.await("no answer", () -> finished);
            return this;
        }
    }

    @Test
    public void versionInfoGivesTheSessionCookie() throws Exception {
        // The trailing {} makes an anonymous subclass, so the full type argument is kept in its
        // class signature at run time.
        Result<BaseResponse<AppVersionInfoResult>> r = new Result<BaseResponse<AppVersionInfoResult>>() {};
        AppConfigManager.getInstance().getAppVersionInfo(r);
        r.await();
        assertEquals(AppVersionInfoResult.UpdateType.NEWEST, r.data.data.updateType);
        // The server's sessions are keyed by session id, so the token the app stored must be one
        // the server issued.
        assertTrue(server.sessions.containsKey(UserManager.getInstance().getToken()));
    }

    @Test
    public void serverErrorCodeReachesOnError() throws Exception {
        Result<BaseResponse<GetLoginStatus>> r = new Result<BaseResponse<GetLoginStatus>>() {};
        new ApiClient(this).post("http://www.service.example/system/getLoginStatus", null, 1, r);
        r.await();
        // The -1 and its message come from the server's own answer to a request without a
        // logged-in session, and they reach onError, not onSuccess.
        assertEquals(-1, r.error.getResult_state());
        assertEquals("请先登录", r.error.getResult_msg());
    }

    @Test
    public void unparseableBodyIsCodeMinus2() throws Exception {
        Result<BaseResponse<String>> r = new Result<BaseResponse<String>>() {};
        new ApiClient(this).post("http://www.service.example/garbage", null, 1, r);
        r.await();
        // -2 marks a body that could not be parsed, as opposed to a code sent by the server.
        assertEquals(-2, r.error.getResult_state());
    }

    @Test
    public void noServerIsANetworkError() throws Exception {
        int port;
        // Port 0 gets a free port from the system; the socket closes at once, so nothing is
        // listening there and the connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // The finally block puts back the stub server's address so the other tests in this class
        // reach it again.
        System.setProperty("tongke.server", "http://127.0.0.1:" + port);
        try {
            Result<BaseResponse<String>> r = new Result<BaseResponse<String>>() {};
            new ApiClient(this).post("http://www.service.example/mobile/getVisitorId", null, 1, r);
            r.await();
            // A connection failure arrives wrapped in a ResponseException that keeps the cause and
            // carries a fixed message for the user.
            assertNotNull(r.error.getCause());
            assertEquals("网络开小差咯~", r.error.getResult_msg());
        } finally {
            System.setProperty("tongke.server", server.url());
        }
    }
}
