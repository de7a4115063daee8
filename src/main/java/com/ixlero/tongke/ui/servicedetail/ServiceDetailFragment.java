package com.ixlero.tongke.ui.servicedetail;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.base.LoadingFragment;

/**
 * Fragment that supplies fragment_service_detail as its layout and declares a WebView, a refresh
 * view and a bottom bar, which its ViewBinding class fills by id.
 */
public class ServiceDetailFragment extends LoadingFragment{

    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.refresh_view2)
    View refresh_view2;
    @BindView(R.id.ll_bottom)
    View ll_bottom;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_detail;
    }

    @Override
    protected void lazyLoad() {

    }
}
