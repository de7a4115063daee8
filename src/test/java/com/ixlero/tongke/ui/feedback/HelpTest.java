/*
 * Walks through the help screens and the headline screens using the stub server's help and
 * headline data. Each step waits until the expected text is drawn and clicks it with clickText.
 * The next activity is then built from the intent the previous one started, so each test follows
 * the same intents the app sends.
 */
package com.ixlero.tongke.ui.feedback;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.StubScreens;
import com.ixlero.tongke.ui.headline.HeadLineDetailActivity;
import com.ixlero.tongke.ui.headline.HeadLineListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Help (types, a type's questions, hot questions, details) and the headlines. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest extends StubScreens {
    @Test
    public void helpTypeListsItsQuestionsAndADetailLoadsById() throws Exception {
        // start with a null intent builds a plain intent for the class.
        MyHelpActivity h = start(MyHelpActivity.class, null);
        await(() -> findText(h.findViewById(R.id.rv_question_type), "账号问题") != null);
        // clickText climbs from the matching text view to the nearest ancestor with a click
        // listener, since the row handles the click, not the text.
        clickText(h.findViewById(R.id.rv_question_type), "账号问题");
        // Robolectric records started activities without launching them, so the intent is taken
        // with next and started by hand.
        QuestionListActivity l = start(QuestionListActivity.class, next(h));
        await(() -> findText(l.findViewById(R.id.rv_list_recycleview), "忘记密码怎么办？") != null);
        clickText(l.findViewById(R.id.rv_list_recycleview), "忘记密码怎么办？");
        QuestionDetailActivity d = start(QuestionDetailActivity.class, next(l));
        await(() -> text(d, R.id.tv_question_content).equals("在密码登录页点击忘记密码，用短信验证码重设。"));
    }

    @Test
    public void hotQuestionsOpenWithTheirText() throws Exception {
        MyHelpActivity h = start(MyHelpActivity.class, null);
        await(() -> findText(h.findViewById(R.id.rv_hot_question), "忘记密码怎么办？") != null);
        click(h, R.id.tv_hot_more);
        HotQuestionListActivity all = start(HotQuestionListActivity.class, next(h));
        await(() -> findText(all.findViewById(R.id.rv_hot_question), "如何注册账号？") != null);
        clickText(all.findViewById(R.id.rv_hot_question), "如何注册账号？");
        QuestionDetailActivity d = start(QuestionDetailActivity.class, next(all));
        // Read without waiting, so this text must be on screen as soon as setup returns, unlike
        // the detail reached from a type list, which is awaited.
        assertEquals("在登录页输入手机号获取验证码即可注册。", text(d, R.id.tv_question_content));
    }

    @Test
    public void headlinesByBoardThenDetail() throws Exception {
        HeadLineListActivity a = start(HeadLineListActivity.class, null);
        // Searches the whole window, since the headlines are not looked up by a view id.
        android.view.View decor = a.getWindow().getDecorView();
        await(() -> findText(decor, "代理记账常见问题") != null);
        clickText(decor, "代理记账常见问题");
        Intent i = next(a);
        // The board's name goes along as the title extra and becomes the detail screen's bar
        // title.
        assertEquals("行业资讯", i.getStringExtra("title"));
        HeadLineDetailActivity d = start(HeadLineDetailActivity.class, i);
        await(() -> text(d, R.id.tv_title).equals("代理记账常见问题"));
        assertEquals("2019-05-22 09:00:00 发布", text(d, R.id.tv_time));
        assertEquals("行业资讯", text(d, R.id.tv_bar_title));
        // A detail started without extras finds no headline and says so in a toast.
        start(HeadLineDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), HeadLineDetailActivity.class));
        assertEquals("头条消息不存在", ShadowToast.getTextOfLatestToast());
    }
}
