/*
 * Lists butler service contacts with one-tap calling and offers two ways to publish a need, by
 * photo or by text. initViews wires a ButlerServiceAdapter whose item callback confirms a call and
 * records a tracking event. It then loads the list through AppConfigManager and replaces the
 * adapter's items with the result. The two publish buttons open their editors only for a logged-in
 * user and send everyone else to LoginActivity.
 */
package com.ixlero.tongke.ui.need;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.http.bean.ResponseItem;
import com.common.core.widget.xrecyclerview.AutoLinearLayoutManager;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.app.ContactHelper;
import com.ixlero.tongke.app.UserManager;
import com.ixlero.tongke.common.listener.ValueCallback2;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.response.GetButlerService;
import com.ixlero.tongke.model.response.GetButlerServiceResult;
import com.ixlero.tongke.ui.adapter.ButlerServiceAdapter;
import com.ixlero.tongke.ui.base.DefaultActivity;
import com.ixlero.tongke.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class RefersActivity extends DefaultActivity {

    @BindView(R.id.rl_refer_recycleview)
    RecyclerView rl_refer_recycleview;

    @BindView(R.id.tv_refer_photo)TextView tv_refer_photo;
    @BindView(R.id.tv_refer_text)TextView tv_refer_text;




    /**
     * Its item list and imageBaseUrl are updated on each successful load.
     */
    ButlerServiceAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refer;
    }

    @Override
    public void initViews() {

        adapter = new ButlerServiceAdapter(getContext(),new ArrayList<GetButlerService>());
        rl_refer_recycleview.setLayoutManager(new AutoLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rl_refer_recycleview.setAdapter(adapter);
        // Called with the tapped service item.
        adapter.setListener(new ValueCallback2<GetButlerService>() {
            @Override
            public void onValue(GetButlerService item) {
                // Items without a phone number skip the call prompt but are still tracked.
                if(!TextUtils.isEmpty(item.tel)){
                    new ContactHelper(getContext()).confirmCall(item.tel);;
                }
                AppConfigManager.getInstance().trackEvent("人工咨询","/consult_serve4","^23^一键拨号咨询^我要"+item.name+"^");
            }
        });

        AppConfigManager.getInstance().loadButlerService(new ActivityCallback<BaseResponse<GetButlerServiceResult>>() {
            @Override
            public void onSuccess(BaseResponse<GetButlerServiceResult> response, List<ResponseItem> items, int code) {
                // Clearing before the null check means a response with no data or no list leaves
                // an empty list instead of stale items. In that case imageBaseUrl keeps its
                // previous value.
                adapter.getItems().clear();
                if(response.data!=null && response.data.list!=null){
                    adapter.imageBaseUrl = response.data.imgRootPath;
                    adapter.getItems().addAll(response.data.list);
                }
                adapter.notifyDataSetChanged();

            }
        });

    }

    @Override
    public boolean isHomeAsUpEnabled() {
        return super.setTitleWithBack("人工服务  一键拨号", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
    }

    @OnClick({R.id.tv_refer_photo, R.id.tv_refer_text})
    public void onClick(View view){
        switch(view.getId()){
            case R.id.tv_refer_photo:
                // Publishing needs a signed-in user. Otherwise the login screen opens with
                // extra_login_direct_out set to true.
                if(UserManager.getInstance().isLoggedIn()){
                    AppConfigManager.getInstance().trackEvent("发布需求弹框", "/requirement1", "^27^发布需求弹框^拍照^");
                    launchActivity(TakePhotoNeedActivity.class);
                }else{
                    Intent intent =new Intent(getContext(), LoginActivity.class);
                    intent.putExtra("extra_login_direct_out",true);
                    launchIntent(intent,false);
                }
                break;
            case R.id.tv_refer_text:
                // The same login gate as the photo button, with its own tracking label and the
                // text editor as the target.
                if(UserManager.getInstance().isLoggedIn()){
                    AppConfigManager.getInstance().trackEvent("发布需求弹框", "/requirement1", "^27^发布需求弹框^文字^");
                    launchActivity(TextReleaseNeedActivity.class);
                }else{
                    Intent intent =new Intent(getContext(), LoginActivity.class);
                    intent.putExtra("extra_login_direct_out",true);
                    launchIntent(intent,false);
                }
                break;

        }
    }
}
