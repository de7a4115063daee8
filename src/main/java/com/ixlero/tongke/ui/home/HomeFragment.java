/*
 * Builds the home screen: a looping image banner with a dot indicator, a category grid, a
 * recommendation child fragment and a floating help icon, all inside a pull-to-refresh scroll
 * view. On the first lazy load it shows the city, resolves a city list if none is selected, then
 * loadData fires the category and banner requests. A refresh, or a city picked in
 * CitySelectActivity, runs the same requests and also toggles the recommendation section off.
 * pendingRequests counts requests in flight so the refresh indicator finishes only after the last
 * one ends. Scrolling fades in the title bar, pins a recommend header, and slides the help icon
 * half out of view until scrolling stops.
 */
package com.ixlero.tongke.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.http.bean.ResponseItem;
import com.common.core.utils.ImageLoader;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AdvertisementManager;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.common.listener.PageChangeListener;
import com.ixlero.tongke.common.listener.ValueCallback2;
import com.ixlero.tongke.http.callback.DataCallback;
import com.ixlero.tongke.http.callback.SimpleCallback;
import com.ixlero.tongke.http.exception.ResponseException;
import com.ixlero.tongke.http.request.ApiClient;
import com.ixlero.tongke.model.BaseResponse;
import com.ixlero.tongke.model.response.AdInformationResult;
import com.ixlero.tongke.model.response.CityListResult;
import com.ixlero.tongke.model.response.SelectIndexesResult;
import com.ixlero.tongke.ui.adapter.ImagePagerAdapter;
import com.ixlero.tongke.ui.address.CitySelectActivity;
import com.ixlero.tongke.ui.base.LoadingFragment;
import com.ixlero.tongke.ui.category.SearchCategorySelectActivity;
import com.ixlero.tongke.ui.component.DocContainerView;
import com.ixlero.tongke.ui.component.HomeCategoryLayout;
import com.ixlero.tongke.ui.component.TkPullRefreshView;
import com.ixlero.tongke.ui.component.TkScrollView;
import com.ixlero.tongke.ui.component.TkViewPager;
import com.ixlero.tongke.ui.dialog.StewardServiceDialog;
import com.ixlero.tongke.ui.recommand.RecommendFragment;
import com.ixlero.tongke.ui.scan.ScanActivity;
import com.ixlero.tongke.ui.search.SearchActivity;
import com.ixlero.tongke.ui.servicedetail.ServiceDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class HomeFragment extends LoadingFragment {

    /**
     * Created on the first tap of the help icon and reused afterwards.
     */
    private StewardServiceDialog stewardDialog;
    @BindView(R.id.fl_title_bar)
    View fl_title_bar;
    @BindView(R.id.viewpager_img)
    TkViewPager viewpager_img;
    @BindView(R.id.scrollView)
    TkScrollView scrollView;
    @BindView(R.id.layout_home_category)
    HomeCategoryLayout layout_home_category;
    @BindView(R.id.doc_container)
    DocContainerView doc_container;

    @BindView(R.id.tk_pull_refresh)
    TkPullRefreshView tk_pull_refresh;

    @BindView(R.id.tv_city)
    TextView tv_city;

    @BindView(R.id.iv_tel)
    View iv_tel;

    @BindView(R.id.iv_back_top)
    View iv_back_top;

    @BindView(R.id.ll_top__recommend)
    View ll_top__recommend;

    @BindView(R.id.ll_recommend)
    View ll_recommend;

    private ImagePagerAdapter bannerAdapter;

    /**
     * The recommendation child fragment, seen through ToggleListener; assigned at the end of
     * onViewReady.
     */
    ToggleListener recommendController;

    /**
     * Incremented by each request's onStart and decremented in onLoadFinished; e.g. two requests
     * go 0, 1, 2, the first finish leaves 1 and does nothing, the second reaches 0 and ends the
     * refresh.
     */
    AtomicInteger pendingRequests=new AtomicInteger();

    /**
     * Issues both requests, each reporting its own start and finish to pendingRequests.
     */
    private void loadData(){
        loadCategories();
        loadBanners();
    }

    private void refreshData(){
        loadData();
        if (recommendController != null){
            // Unlike the first load, a refresh also switches the recommendation section off.
            recommendController.onToggleOff();
        }
    }

    /**
     * Called from each request's onFinish. Auto-play resumes on every finish, but the refresh
     * indicator and title bar wait until the count drops to zero or below.
     */
    final void onLoadFinished(){
        viewpager_img.resumeAutoPlay();
        if(pendingRequests.decrementAndGet()<=0) {
            tk_pull_refresh.finishRefresh();
            fl_title_bar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onViewReady() {
        // The gradient bitmap becomes the title bar background, starting fully transparent so the
        // banner shows through until the user scrolls.
        Bitmap bmap=BitmapFactory.decodeResource(getResources(),R.mipmap.daohanglanjianbian);
        BitmapDrawable bitmapDrawable= new BitmapDrawable(getResources(),bmap);
        fl_title_bar.setBackground(bitmapDrawable);
        fl_title_bar.getBackground().setAlpha(0);

        scrollView.setOnSlideChangeListener(new TkScrollView.SlideListener() {
            @Override
            public void onSlideStart() {
                // Banner auto-play pauses while the user scrolls and resumes in onSlideEnd.
                viewpager_img.stopAutoPlay();

                // Clearing any running animation first lets the new one start cleanly when slides
                // begin in quick succession.
                iv_tel.clearAnimation();

                // Slides the help icon right so its left edge lands at the parent's width minus
                // half the icon's width, leaving half of it outside; e.g. parent 1080, icon 120
                // wide at x 900 gives a shift of 1080 - 60 - 900 = 120.
                TranslateAnimation translateAnimation = new TranslateAnimation(
                    TranslateAnimation.ABSOLUTE, 0,
                    TranslateAnimation.ABSOLUTE, ((View)iv_tel.getParent()).getWidth() - iv_tel.getWidth()/2 - iv_tel.getX(),
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0);

                translateAnimation.setDuration(500);
                // Fill-after keeps the icon at its end position after the 500 ms animation instead
                // of snapping back.
                translateAnimation.setFillAfter(true);

                iv_tel.startAnimation(translateAnimation);
            }

            @Override
            public void onSlide(int l, int t, int oldl, int oldt) {
                // Alpha ramps linearly over the first 400 px of scroll and is clamped to 0..1;
                // e.g. t = 100 gives 0.25 and alpha 63, t = 600 gives 255, and negative overscroll
                // gives 0.
                float a = 400;
                float alpha = Math.max(0,Math.min(t/a,1));

                fl_title_bar.getBackground().setAlpha((int) (alpha*255));

                // Recommendations toggle on once t is within 20 of the scroll range minus the view
                // height; e.g. range 3000 and height 1800 switch on above 1180. This runs on every
                // slide event, so onToggle is called repeatedly.
                if (t > scrollView.getScrollVerticalRange() - scrollView.getHeight() - 20){
                    recommendController.onToggle(true);
                } else {
                    recommendController.onToggle(false);
                }

                // A negative t means overscroll from the pull gesture; the bar stays hidden only
                // while a refresh is actually running.
                if (t < 0){
                    if (tk_pull_refresh.isRefreshing()){
                        fl_title_bar.setVisibility(View.GONE);
                    } else {
                        fl_title_bar.setVisibility(View.VISIBLE);
                    }
                } else {
                    fl_title_bar.setVisibility(View.VISIBLE);
                }

               // Screen y positions are compared on every scroll step; e.g. pinned header at 200
               // and section at 150 means the section has passed above it, so the header shows,
               // while a section at 260 keeps it hidden.
               int[] locationTop = new int[2];
               ll_top__recommend.getLocationOnScreen(locationTop);

                int[] locationBottom = new int[2];
                ll_recommend.getLocationOnScreen(locationBottom);

                // the pinned header only shows once the recommend section has scrolled above it
                if (locationBottom[1] >= locationTop[1]){
                    ll_top__recommend.setVisibility(View.GONE);
                }else {
                    ll_top__recommend.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSlideEnd() {
                // Reverses onSlideStart: auto-play resumes and the icon slides back from the
                // half-hidden offset to its laid-out position.
                viewpager_img.resumeAutoPlay();

                iv_tel.clearAnimation();

                TranslateAnimation translateAnimation = new TranslateAnimation(
                    TranslateAnimation.ABSOLUTE, ((View)iv_tel.getParent()).getWidth() - iv_tel.getWidth()/2 - iv_tel.getX(),
                    TranslateAnimation.ABSOLUTE, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0);

                translateAnimation.setDuration(500);
                translateAnimation.setFillAfter(true);

                iv_tel.startAnimation(translateAnimation);
            }
        });

        tk_pull_refresh.setOnRefreshListener(new TkPullRefreshView.OnRefreshListener() {
            @Override
            public void onRefreshStart() {
                // Auto-play stops during the pull and resumes from onLoadFinished when a request
                // ends.
                viewpager_img.stopAutoPlay();
                fl_title_bar.setVisibility(View.GONE);
            }

            @Override
            public void onRefresh() {
                // The indicator is not finished here; onLoadFinished does that once every request
                // has ended.
                refreshData();
            }

            @Override
            public void onRefreshEnd() {
                fl_title_bar.setVisibility(View.VISIBLE);
            }
        });

        viewpager_img.addOnPageChangeListener(new PageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                // The adapter loops, so page positions run past the banner count and the modulo
                // maps them back; e.g. 4 banners and position 9 select dot 1.
                doc_container.setSelectedDot(position % bannerAdapter.getRealCount());
            }
        });

        layout_home_category.setOnCategorySelectListener(new HomeCategoryLayout.OnCategorySelectListener() {
            @Override
            public void onCategorySelected(String category, String categoryId) {
                // Only the category name is passed on; categoryId is not used.
                Intent intent=new Intent(getActivity(), SearchCategorySelectActivity.class);
                intent.putExtra("category",category);
                startActivityWithSlide(intent, false);
            }
        });

        layout_home_category.setOnOperationClickListener(new ValueCallback2<SelectIndexesResult.DigestBean>() {
            @Override
            public void onValue(SelectIndexesResult.DigestBean bean) {
                ServiceDetailActivity.launch(getActivity(), bean.id);
            }
        });

        // The child fragment doubles as recommendController, which the scroll and refresh handlers
        // call.
        RecommendFragment recommendFragment = new RecommendFragment();
        recommendFragment.setUserVisibleHint(true);
        recommendController = recommendFragment;
        getChildFragmentManager().beginTransaction().replace(R.id.viewpager_recommand, recommendFragment).commit();
    }

    @Override
    protected void lazyLoad() {
        // Shows the stored city name at once, before any network call.
        tv_city.setText(AppConfigManager.getInstance().getCityName());

        // loadButlerService is started with a null callback, so its result is not handled here.
        AppConfigManager.getInstance().loadButlerService((DataCallback) null);

        // With no selected city yet, the city list is fetched first, and loadData runs in onFinish
        // so the home requests go out whether or not the city lookup succeeded.
        if (AppConfigManager.getInstance().getSelectedCity() == null){
            AppConfigManager.getInstance().getCityList(new SimpleCallback<BaseResponse<CityListResult>>() {
                @Override
                public void onSuccess(BaseResponse<CityListResult> response, List<ResponseItem> responseList, int flag) {
                    // The selected city can still be null after a successful response, so the
                    // label changes only when one was set.
                    if (AppConfigManager.getInstance().getSelectedCity() != null){
                        tv_city.setText(AppConfigManager.getInstance().getSelectedCity().cityName);
                    }
                }

                @Override
                public void onFinish(int flag) {
                    loadData();
                }
            });
        } else {
            loadData();
        }
    }

    @Override
    protected boolean isLazy() {
        return true;
    }

    @OnClick({R.id.tv_saoyisaoicon,R.id.tv_search_service, R.id.btn_all_category,R.id.tv_city, R.id.iv_tel, R.id.iv_back_top})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_city:
                // Request code 256 is matched in onActivityResult.
                openActivityForResult(CitySelectActivity.class, 256);
                break;
            case R.id.btn_all_category:
                openActivityWithSlide(SearchCategorySelectActivity.class);
                break;
            case R.id.tv_search_service:
                Intent intent=new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("isShow","3");
                startActivity(intent);
                break;
            case R.id.tv_saoyisaoicon:
                openActivityWithSlide(ScanActivity.class);
                break;
            case R.id.iv_tel:
                showStewardDialog();
                break;
            case R.id.iv_back_top:
                // Jumps straight to the top without smooth scrolling.
                scrollView.scrollTo(0,0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch(requestCode){
            case 256:
                // Only a confirmed pick updates the city label and reloads; a cancelled picker
                // leaves everything as is.
                if (resultCode == Activity.RESULT_OK){
                    tv_city.setText(AppConfigManager.getInstance().getCityName());
                    refreshData();
                }
                break;
        }
    }

    private void showStewardDialog(){
        // Logged on every tap, even when the dialog is already showing.
        AppConfigManager.getInstance().trackEvent("首页-客服","/consult_server","^19^首页客服^");
        if (stewardDialog == null){
            stewardDialog = new StewardServiceDialog(getActivity());
            // The offset is the on-screen vertical centre of the help icon, computed once when the
            // dialog is first built; e.g. icon top at 1500 and height 120 give 1560, and later
            // layout changes do not update it.
            int[] location = new int[2];
            iv_tel.getLocationOnScreen(location);
            stewardDialog.setOffset(location[1] + iv_tel.getMeasuredHeight() / 2);
        }
        // A tap while the dialog is open does nothing more.
        if(!stewardDialog.isShowing()){
            stewardDialog.initDialog();
        }
    }

    private void loadCategories(){
        Map<String,String>map=new HashMap<>();
        // Categories are requested for the current city id, which is why a city change triggers a
        // reload.
        map.put("cityId", AppConfigManager.getInstance().getCityId());
        new ApiClient(this).postJson("http://www.tongke.cn/selectIndexes", map, 0, new LoadingFragment.FragmentCallback<BaseResponse<SelectIndexesResult>>(){
            @Override
            public void onStart(int flag) {
                // Counted here and released through onLoadFinished in onFinish.
                pendingRequests.incrementAndGet();
            }

            @Override
            public void onSuccess(BaseResponse<SelectIndexesResult> response, List<ResponseItem> responseList, int flag) {
                layout_home_category.setCategoryList(response.data.selfs);
            }

            @Override
            public void onFinish(int flag) {
                onLoadFinished();
            }
        });
    }

    private void loadBanners(){
        AdvertisementManager.getInstance().loadAd("1001",new SimpleCallback<BaseResponse<AdInformationResult>>(){
            @Override
            public void onStart(int flag) {
                pendingRequests.incrementAndGet();
            }

            @Override
            public void onError(ResponseException exception, int flag) {
                super.onError(exception, flag);
                // On failure the dot indicator is emptied.
                doc_container.setNumber(0);
            }

            @Override
            public void onSuccess(BaseResponse<AdInformationResult> response, List<ResponseItem> responseList, int flag) {
                // A missing payload leaves the current banners and dots untouched.
                if (response.data == null || response.data.list == null){
                    return;
                }
                final String imageRootPath = response.data.imgRootPath;
                doc_container.setNumber(response.data.list.size());
                // Resets to the first page so the selected dot 0 matches the shown image.
                doc_container.setSelectedDot(0);
                if (viewpager_img.getCurrentItem() >= 0){
                    viewpager_img.setCurrentItem(0);
                }

                // The adapter is built once and later responses only swap its data, so the
                // imageRootPath captured by loadCustomImage stays the one from the first response.
                if (bannerAdapter == null){
                    ImagePagerAdapter adapter = new ImagePagerAdapter(getActivity(), response.data.list){
                        @Override
                        public boolean loadCustomImage(Object data, ImageView imageView) {
                            AdInformationResult.AdInformationBean bean = (AdInformationResult.AdInformationBean) data;
                            ImageLoader.load(imageRootPath + bean.cover_url, imageView, ImageLoader.defaultOptions);
                            return true;
                        }
                    };
                    bannerAdapter = adapter;

                    adapter.setInfiniteLoop(true);
                    adapter.setItemClickListener(new ValueCallback2<AdInformationResult.AdInformationBean>() {
                        @Override
                        public void onValue(AdInformationResult.AdInformationBean dataBean) {
                            // Types 1 and 2 open open_link; any other type only records the click.
                            switch (dataBean.open_type){
                                case 1:
                                case 2:
                                    String url = dataBean.open_link;
                                    openWebPage("", url);
                                    break;
                            }
                            // With the loop, getCurrentItem can exceed the banner count; e.g. item
                            // 13 with 5 banners logs index 3.
                            int index = viewpager_img.getCurrentItem() % bannerAdapter.getRealCount();
                            AppConfigManager.getInstance().trackEvent("首页-顶部幻灯片点击","/banner","^2^"+ dataBean.id +"^"+ index +"^");
                        }
                    });
                    viewpager_img.setAdapter(adapter);
                } else {
                    bannerAdapter.setData(response.data.list);
                    bannerAdapter.notifyDataSetChanged();
                }
                // Auto-play restarts after each successful load, passing 5000L.
                viewpager_img.startAutoPlay(5000L);
            }

            @Override
            public void onFinish(int flag) {
                onLoadFinished();
            }
        });
    }
}
