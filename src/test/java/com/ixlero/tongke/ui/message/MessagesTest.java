/*
 * Robolectric tests that cover the message tab, a private conversation, the system message list
 * and the IM connection lifecycle. They run against StubServer and the RongIM and RongIMClient
 * classes on the test classpath. Each test logs in a fresh user through logIn, and the @After hook
 * signs out and clears IM state so that the next test starts unconnected. Two tests point the app
 * at a separate server by swapping the "tongke.server" system property; they restore it in a
 * finally block, so a failed await cannot leave later tests on a stopped server. Asynchronous
 * results are awaited by condition, and the main looper is idled before view checks.
 */
package com.ixlero.tongke.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.common.core.widget.ActionBarContainer;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.ImManager;
import com.ixlero.tongke.server.StubServer;
import com.ixlero.tongke.ui.StubScreens;
import com.ixlero.tongke.ui.component.MessageEntranceView;
import com.ixlero.tongke.ui.home.MessageFragment;
import com.ixlero.tongke.ui.web.TkWebPageTitleActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/** The message tab, a conversation, the system messages and the IM connection, on the backend and IM stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends StubScreens {
    @After
    public void logOut() {
        // Signs out, disconnects and clears IM user data so no connection or cached user carries
        // into the next test.
        signOut();
        ImManager.getInstance().disconnect();
        ImManager.getInstance().clearUserData();
    }

    /** A new user (小王) known to the stand-in and logged in on the app. */
    private static String logIn() {
        return logIn(server);
    }

    private static String logIn(StubServer on) {
        // Builds the user id from "u" and the first eight characters of StubServer.hex(), and logs
        // that user in on the given server with phone 13800000000 and nickname 小王.
        return login(on, "u" + StubServer.hex().substring(0, 8), "13800000000", "nickName", "小王");
    }

    private static Intent nextStarted() {
        // Reads from the application's shadow, which records starts made through any context,
        // including ones not made by an activity.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void messageTabListsTheEntranceAndTheConversations() throws Exception {
        logIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Opening a conversation with m1 makes it appear in the list; nextStarted() then removes
        // that start so later reads see only what the list opens.
        RongIM.getInstance().startConversation(host, Conversation.ConversationType.PRIVATE, "m1", "启程");
        nextStarted();
        MessageFragment tab = new MessageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        TkConversationListFragment conversations = (TkConversationListFragment)
                tab.getChildFragmentManager().findFragmentById(R.id.fragment_conversation_list);
        TextView badge = conversations.getEntranceView().findViewById(R.id.tv_unready_count);
        // Waits until the entrance badge shows two unread items.
        await("unread badge", () -> "2".equals(badge.getText().toString()));

        ListView list = (ListView) conversations.getView();
        // Row 0 is the system-message entry and leads to MessageListActivity; row 1 is the m1
        // conversation.
        assertEquals(2, list.getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(MessageListActivity.class.getName(), nextStarted().getComponent().getClassName());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("m1", nextStarted().getData().getQueryParameter("targetId"));

        host.findViewById(R.id.tv_customer).performClick();
        // Under Robolectric QQ is not installed, so the customer entry shows the install toast.
        assertEquals("请先安装qq", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void conversationShowsThePeerAndCallsIt() throws Exception {
        logIn();
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.ixlero.tongke/conversation/private?targetId=m1&title=启程"));
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();
        ActionBarContainer bar = (ActionBarContainer) chat.getSupportActionBar().getCustomView();
        // Child 1 of the custom action bar is the call button and child 2 is the title.
        View call = bar.getChildAt(1);
        assertEquals("启程", ((TextView) bar.getChildAt(2)).getText().toString());
        // The call button appears only after the peer's info has loaded.
        await("call button", () -> call.getVisibility() == View.VISIBLE);
        assertEquals("北京启程企业服务有限公司", RongIM.getInstance().getUserInfo("m1").getName());
        call.performClick();
        // The call starts a tel: URI with the peer's number.
        assertEquals("tel:01000000011", shadowOf(chat).getNextStartedActivity().getDataString());

        Intent noPeer = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.ixlero.tongke/conversation/private?title=x"));
        // Without a targetId in the link the conversation screen finishes at once.
        assertTrue(Robolectric.buildActivity(ConversationActivity.class, noPeer).setup().get().isFinishing());
    }

    @Test
    public void systemMessagesOpenAndDeleteOnTheStandIn() throws Exception {
        String user = logIn();
        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        await("messages", () -> screen.adapter.getItems().size() == 3);
        // Idling after the items arrive lets the RecyclerView lay out, so
        // findViewHolderForAdapterPosition can return a holder.
        shadowOf(Looper.getMainLooper()).idle();

        // Header rows come first, so the first message sits at position getHeaderCount().
        View first = list.findViewHolderForAdapterPosition(screen.getHeaderCount()).itemView;
        first.performClick();
        Intent web = nextStarted();
        assertEquals(TkWebPageTitleActivity.class.getName(), web.getComponent().getClassName());
        // The detail URL is the server base plus the static page named after the message id, p1.
        assertEquals(server.url() + "/static/h5/msg/p1.html", web.getStringExtra("url"));

        // A long click opens a confirm dialog, and btn_right confirms the delete.
        first.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        await("deleted", () -> screen.adapter.getItems().size() == 2);
        // The delete reached the server: p1 is gone from this user's messages.
        assertFalse(server.messages.get(user).stream().anyMatch(m -> m.getString("id").equals("p1")));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // With the server's list emptied, a new screen shows the empty text.
        server.messages.get(user).clear();
        MessageListActivity empty = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        await("empty view", () -> shown(empty.getWindow().getDecorView(), "没有查找到哦~"));
    }

    /**
     * Walks the view tree depth-first and returns true only for a TextView that is shown and has
     * exactly this text.
     */
    private static boolean shown(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shown(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void imConnectsWithTheIssuedTokenAndProvidesUsers() throws Exception {
        String user = logIn();
        await("connected", () -> ImManager.getInstance().isConnected());
        // IM connects with the token the backend issued, as the logged-in user's id.
        assertEquals(user, RongIMClient.getInstance().getCurrentUserId());

        ImManager.getInstance().registerUserInfoProvider();
        // The first lookup returns null while the info is fetched; a later lookup returns the
        // loaded user.
        assertNull(RongIM.getInstance().getUserInfo("m2"));
        await("user info", () -> RongIM.getInstance().getUserInfo("m2") != null);
        assertEquals("上海标准知识产权代理有限公司", RongIM.getInstance().getUserInfo("m2").getName());
    }

    @Test
    public void badTokenIsRefreshedAtMostThreeTimesThenTheNetworkReconnects() throws Exception {
        // an IM server that rejects every token the backend hands out
        StubServer rejecting = StubServer.start();
        List<String> asked = new ArrayList<>();
        rejecting.route("/mobile/im/getToken", c -> {
            // Records the refreshToken parameter of each token request; String.valueOf turns an
            // absent one into "null".
            asked.add(String.valueOf(c.param("refreshToken")));
            JSONObject r = new JSONObject();
            r.put("appkey", "k");
            // The tokens are numbered by request count, so the three requests hand out rejected1,
            // rejected2 and rejected3.
            r.put("imToken", "rejected" + asked.size());
            return r;
        });
        // Points the app's requests at the rejecting server; the finally block restores the shared
        // server's URL.
        System.setProperty("tongke.server", rejecting.url());
        String user;
        try {
            user = logIn(rejecting);
            await("three tries", () -> asked.size() == 3);
            // The pause and the looper idle leave time for a fourth request to arrive, so the
            // assertion below can show that it never does.
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();
        } finally {
            System.setProperty("tongke.server", server.url());
            rejecting.stop();
        }
        // The first request carries no refreshToken and the two retries ask with "1", which makes
        // three requests in all.
        assertEquals(List.of("null", "1", "1"), asked);
        assertFalse(ImManager.getInstance().isConnected());

        // the IM server takes the last token now; the network's return makes the app connect again
        RongIMClient.TOKENS.put("rejected3", user);
        FragmentActivity launcher = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImManager.getInstance().openConversationList(launcher, Conversation.ConversationType.PRIVATE);
        // The connectivity broadcast makes the app reconnect, and the conversation list it was
        // asked to open is started.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await("reconnected", () -> ImManager.getInstance().isConnected());
        assertEquals("rong://com.ixlero.tongke/subconversationlist?type=private", shadowOf(launcher).getNextStartedActivity().getDataString());
    }

    @Test
    public void aFailedTokenRequestLeavesTheImUnconnectedAndTheListStillOpens() throws Exception {
        StubServer failing = StubServer.start();
        List<String> asked = new ArrayList<>();
        failing.route("/mobile/im/getToken", c -> {
            asked.add("token");
            // Every token request fails with HTTP 500.
            throw new StubServer.Fail(500, "down");
        });
        System.setProperty("tongke.server", failing.url());
        try {
            logIn(failing);
            await("asked", () -> !asked.isEmpty());
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();
        } finally {
            System.setProperty("tongke.server", server.url());
            failing.stop();
        }
        assertFalse(ImManager.getInstance().isConnected());
        FragmentActivity launcher = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Even without IM, opening the conversation list still starts the Rong list activity.
        ImManager.getInstance().openConversationList(launcher, Conversation.ConversationType.PRIVATE);
        assertEquals("rong://com.ixlero.tongke/subconversationlist?type=private", shadowOf(launcher).getNextStartedActivity().getDataString());
    }

    @Test
    public void unreadBadgeHidesZeroAndCapsAt99() {
        MessageEntranceView entrance = new MessageEntranceView(RuntimeEnvironment.getApplication());
        TextView badge = entrance.findViewById(R.id.tv_unready_count);
        entrance.setUnReadyCount(98);
        assertEquals("98", badge.getText().toString());
        // 99 already shows "99+", so only 98 and below show the exact number.
        entrance.setUnReadyCount(99);
        assertEquals("99+", badge.getText().toString());
        // Zero hides the badge instead of showing "0".
        entrance.setUnReadyCount(0);
        assertEquals(View.GONE, badge.getVisibility());
    }
}
