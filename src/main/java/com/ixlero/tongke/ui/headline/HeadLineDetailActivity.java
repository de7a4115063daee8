/*
 * Displays one headline message: start packs the message id and board title into the intent,
 * checkPreconditions turns to the error path when the id is missing, initViews puts the board
 * title in the bar, and one detail request fills the title, publish time and a WebView with the
 * formatted HTML body. The success path also records a browse event tagged with the board and
 * message id.
 */
package com.ixlero.tongke.ui.headline;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.activity.BaseActivity;
import com.common.core.http.bean.ResponseItem;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.common.utils.HtmlUtils;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.response.HeadLineDetailResult;
import com.ixlero.tongke.ui.base.DefaultActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeadLineDetailActivity extends DefaultActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_pv)
    TextView tv_pv;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;

    @BindView(R.id.webview)
    WebView webview;

    String messageId;


    /**
     * The board name comes before the message id in the parameters, and both are stored under the
     * same keys that checkPreconditions and initViews read back.
     */
    public static void start(BaseActivity context, String boradName, String headLineId) {
        Intent intent = new Intent(context, HeadLineDetailActivity.class);
        intent.putExtra("messageId", headLineId);
        intent.putExtra("title", boradName);
        context.startActivityMaybeFinish(intent, false);
    }

    @Override
    public boolean checkPreconditions() {
        if (getIntent()!=null) {
            messageId = getIntent().getStringExtra("messageId");
        }
        // A missing intent and a missing extra both leave messageId null and lead to the error
        // path; the result of showErrorAndHideLoading is returned in place of the base check.
        if (messageId==null) {
            return super.showErrorAndHideLoading("头条消息不存在");
        }
        return super.checkPreconditions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_head_line_detail;
    }

    @Override
    public void initViews() {
        if (getIntent()!=null) {
            String title = getIntent().getStringExtra("title");
            // An empty or missing title keeps whatever text the layout gives the bar.
            if (!TextUtils.isEmpty(title))
                tv_bar_title.setText(title);
        }
        setupActionBar();
    }

    private void setupActionBar() {
        ApiClient client = new ApiClient(this);
        String url = "https://www.portal.example/mobile/platformmessage/detail";
        Map<String, String> params = new HashMap<>();
        params.put("messageId", messageId);
        client.postParam(url, params, -1, new ActivityCallback<BaseResponse<HeadLineDetailResult>>() {
            @Override
            public void onSuccess(BaseResponse<HeadLineDetailResult> response, List<ResponseItem> originData, int msgWhat) {
                final HeadLineDetailResult detail = response.data;
                // The label is built as ^39^board^id^, e.g. board "News" and id "12" give
                // "^39^News^12^".
                AppConfigManager.getInstance().trackEvent("痛客头条浏览", "/news", "^39^" + detail.boardName + "^" + messageId + "^");
                tv_title.setText(detail.messageName);
                // The publish time string is shown as received, with a fixed suffix appended.
                tv_time.setText(detail.putawayTime + " 发布");
                // The encoding is set before the HTML is loaded so the formatted HTML renders as UTF-8.
                webview.getSettings().setDefaultTextEncodingName("UTF-8");
                // The body goes through HtmlUtils.formatHtml first; with a null base URL, relative
                // links in it resolve against about:blank.
                webview.loadDataWithBaseURL(null, HtmlUtils.formatHtml(detail.detail), "text/html", "UTF-8", null);
            }
        });
    }

    @OnClick({R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finishCurrentActivity();
                break;
        }
    }
}
