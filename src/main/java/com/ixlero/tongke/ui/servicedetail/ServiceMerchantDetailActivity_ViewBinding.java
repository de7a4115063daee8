/*
 * Binds the merchant-detail screen's views to fields on a ServiceMerchantDetailActivity and sends
 * clicks on eleven views to the activity's single onClick(View), which must tell them apart by the
 * clicked view. The constructor needs an inflated layout that holds every listed id, because each
 * lookup is required and fails when the id is absent or the view has the wrong type. Every view
 * that gets a click listener is also kept in a private field here, including views bound only for
 * the method, so that unbind can detach their listeners. unbind then clears the activity's fields
 * and this object's target, and it may run only once.
 */
package com.ixlero.tongke.ui.servicedetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.core.widget.indicator.TabPageIndicator;
import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.component.CustScrollView;
import com.ixlero.tongke.ui.component.DragLayout;
import com.ixlero.tongke.ui.component.RefreshView2;

public class ServiceMerchantDetailActivity_ViewBinding<T extends ServiceMerchantDetailActivity> implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, and that null is how a second
     * unbind is detected.
     */
    protected T target;
    /**
     * Each private View field holds a view whose click listener this binding installed, so unbind
     * can remove the listener even when the activity keeps no field for that view.
     */
    private View viewGoRequire;
    private View viewCase2;
    /**
     * 第一条案例的可点击View
     */
    private View viewCase1;
    private View viewMoreCase;
    private View viewMoreServer;
    private View viewBack;
    private View viewGoShopDetail;
    private View viewMerchantBackground;
    private View viewShare;
    private View viewBottomCollect;
    private View viewBottomConsult;

    /**
     * Lookups run in the order written and the first missing or mistyped view throws, so a layout
     * that drops an id stops binding at that point and leaves the later fields unset.
     */
    public ServiceMerchantDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the id under source and casts the view to the given
        // class; the quoted text names the field in the exception raised when the view is absent.
        target.titlePageIndicator = Utils.findRequiredViewAsType(source, R.id.titlePageIndicator, "field 'titlePageIndicator'", TabPageIndicator.class);
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.fl_title_bar = Utils.findRequiredView(source, R.id.fl_title_bar, "field 'fl_title_bar'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustScrollView.class);
        // A view that is both a field and a click target is looked up once as a plain View and
        // kept for unbind, then cast for the field.
        viewGoRequire = Utils.findRequiredView(source, R.id.tv_go_require, "field 'tv_go_require' and method 'onClick'");
        target.tv_go_require = Utils.castView(viewGoRequire, R.id.tv_go_require, "field 'tv_go_require'", TextView.class);
        // DebouncingOnClickListener drops a click that arrives before the previous click's reset
        // has run on the main thread, so a fast double tap usually reaches onClick only once.
        viewGoRequire.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener in this binding calls the same handler, so the activity has to
                // switch on the clicked view's id.
                target.onClick(clickedView);
            }

        });
        target.iv_bottom_collect = Utils.findRequiredViewAsType(source, R.id.iv_bottom_collect, "field 'iv_bottom_collect'", ImageView.class);
        target.tv_bottom_collect = Utils.findRequiredViewAsType(source, R.id.tv_bottom_collect, "field 'tv_bottom_collect'", TextView.class);
        target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.drawlayout = Utils.findRequiredViewAsType(source, R.id.drawlayout, "field 'drawlayout'", DragLayout.class);
        target.iv_case_1 = Utils.findRequiredViewAsType(source, R.id.iv_case_1, "field 'iv_case_1'", ImageView.class);
        target.tv_case_name_1 = Utils.findRequiredViewAsType(source, R.id.tv_case_name_1, "field 'tv_case_name_1'", TextView.class);
        target.tv_case_money_1 = Utils.findRequiredViewAsType(source, R.id.tv_case_money_1, "field 'tv_case_money_1'", TextView.class);
        // ll_case_2 is stored without a cast, which matches a field typed as plain View in the
        // activity.
        viewCase2 = Utils.findRequiredView(source, R.id.ll_case_2, "field 'll_case_2' and method 'onClick'");
        target.ll_case_2 = viewCase2;
        viewCase2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });
        target.ll_case_item = Utils.findRequiredView(source, R.id.ll_case_item, "field 'll_case_item'");
        target.iv_case_2 = Utils.findRequiredViewAsType(source, R.id.iv_case_2, "field 'iv_case_2'", ImageView.class);
        target.iv_logo_blur = Utils.findRequiredViewAsType(source, R.id.iv_logo_blur, "field 'iv_logo_blur'", ImageView.class);
        target.tv_case_name_2 = Utils.findRequiredViewAsType(source, R.id.tv_case_name_2, "field 'tv_case_name_2'", TextView.class);
        target.tv_case_money_2 = Utils.findRequiredViewAsType(source, R.id.tv_case_money_2, "field 'tv_case_money_2'", TextView.class);
        target.tv_case_item = Utils.findRequiredViewAsType(source, R.id.tv_case_item, "field 'tv_case_item'", TextView.class);
        target.tv_sale_server_item = Utils.findRequiredViewAsType(source, R.id.tv_sale_server_item, "field 'tv_sale_server_item'", TextView.class);
        viewMoreCase = Utils.findRequiredView(source, R.id.tv_more_case, "field 'tv_more_case' and method 'onClick'");
        target.tv_more_case = Utils.castView(viewMoreCase, R.id.tv_more_case, "field 'tv_more_case'", TextView.class);
        viewMoreCase.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });
        target.tv_shop_produce = Utils.findRequiredViewAsType(source, R.id.tv_shop_produce, "field 'tv_shop_produce'", TextView.class);
        viewMoreServer = Utils.findRequiredView(source, R.id.tv_more_server, "field 'tv_more_server' and method 'onClick'");
        target.tv_more_server = Utils.castView(viewMoreServer, R.id.tv_more_server, "field 'tv_more_server'", TextView.class);
        viewMoreServer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });
        target.refresh_service_empty = Utils.findRequiredViewAsType(source, R.id.refresh_service_empty, "field 'refresh_service_empty'", RefreshView2.class);
        target.refresh_case = Utils.findRequiredViewAsType(source, R.id.refresh_case, "field 'refresh_case'", RefreshView2.class);
        // Bound as a plain View, like fl_title_bar and ll_case_item, so any view type under this
        // id is accepted.
        target.ll_fdslkjmnfdskmjfds = Utils.findRequiredView(source, R.id.ll_fdslkjmnfdskmjfds, "field 'll_fdslkjmnfdskmjfds'");
        target.recycler_sale_servers = Utils.findRequiredViewAsType(source, R.id.recycler_sale_servers, "field 'recycler_sale_servers'", RecyclerView.class);
        // From here on, views are bound only for their clicks and the activity has no field for
        // them, so the private field is the only reference unbind can use.
        viewBack = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });
        // 查看详情
        viewGoShopDetail = Utils.findRequiredView(source, R.id.tv_go_shop_detail, "method 'onClick'");
        viewGoShopDetail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });
        viewMerchantBackground = Utils.findRequiredView(source, R.id.tv_merchant_background, "method 'onClick'");
        viewMerchantBackground.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });
        // 案例
        viewCase1 = Utils.findRequiredView(source, R.id.ll_case_1, "method 'onClick'");
        viewCase1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });
        // 分享
        viewShare = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
        viewShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });
        // 底部收藏
        viewBottomCollect = Utils.findRequiredView(source, R.id.fl_bottom_collect, "method 'onClick'");
        viewBottomCollect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });
        // 底部咨询
        viewBottomConsult = Utils.findRequiredView(source, R.id.fl_bottom_consult, "method 'onClick'");
        viewBottomConsult.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }

        });

    }

    @Override
    public void unbind() {
        // target is read once into a local; a null value means unbind already ran, and that is
        // reported as an IllegalStateException rather than ignored.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The activity's view fields are cleared first, so the activity no longer holds these
        // views after unbind.
        target.titlePageIndicator = null;
        target.iv_share = null;
        target.iv_back = null;
        target.fl_title_bar = null;
        target.scrollView = null;
        target.tv_go_require = null;
        target.iv_bottom_collect = null;
        target.tv_bottom_collect = null;
        target.tv_company = null;
        target.tv_city = null;
        target.tv_collect = null;
        target.iv_logo = null;
        target.drawlayout = null;
        target.iv_case_1 = null;
        target.tv_case_name_1 = null;
        target.tv_case_money_1 = null;
        target.ll_case_2 = null;
        target.ll_case_item = null;
        target.iv_case_2 = null;
        target.iv_logo_blur = null;
        target.tv_case_name_2 = null;
        target.tv_case_money_2 = null;
        target.tv_case_item = null;
        target.tv_sale_server_item = null;
        target.tv_more_case = null;
        target.tv_shop_produce = null;
        target.tv_more_server = null;
        target.refresh_service_empty = null;
        target.refresh_case = null;
        target.ll_fdslkjmnfdskmjfds = null;
        target.recycler_sale_servers = null;

        // Each listener is removed before its reference is dropped, because otherwise the view
        // would keep a listener that captures target.
        viewGoRequire.setOnClickListener(null);
        viewGoRequire = null;
        viewCase2.setOnClickListener(null);
        viewCase2 = null;
        viewMoreCase.setOnClickListener(null);
        viewMoreCase = null;
        viewMoreServer.setOnClickListener(null);
        viewMoreServer = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewGoShopDetail.setOnClickListener(null);
        viewGoShopDetail = null;
        viewMerchantBackground.setOnClickListener(null);
        viewMerchantBackground = null;
        viewCase1.setOnClickListener(null);
        viewCase1 = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewBottomCollect.setOnClickListener(null);
        viewBottomCollect = null;
        viewBottomConsult.setOnClickListener(null);
        viewBottomConsult = null;


        // Clearing target last makes any later unbind call fail the null check above.
        this.target = null;
    }
}
