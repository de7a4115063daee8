/*
 * Right-side filter panel that collects a category, a city, a price range, an authentication
 * status and a display flag into one FilterConditions object. Tapping an option updates conditions
 * and the matching group of selectable TextViews at once. The category row opens a CategoryDialog
 * whose choice writes the name, id and grade back here. OK dismisses, reads the city and prices
 * from the views and hands conditions to the listener. Reset returns every field to the values
 * given to setCategory and setCategoryName, or to a null id, grade 0 and a fixed label if those
 * were never called.
 */
package com.ixlero.tongke.ui.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.utils.DensityUtils;
import com.common.core.utils.PriceUtils;
import com.common.core.utils.ScreenUtils;
import com.common.core.widget.xrecyclerview.AutoGridLayoutManager;
import com.common.core.widget.xrecyclerview.GridItemDecoration;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.common.listener.ItemCallback;
import com.ixlero.tongke.model.response.ServerAttrListBean;
import com.ixlero.tongke.ui.adapter.SelectCityAdapter;

/**
 * 发布过滤条件dialog
 */
public class ReleaseFiltrateConditionDialog extends BaseStyleDialog {

    @BindView(R.id.tv_category_name)
    TextView tv_category_name;
    @BindView(R.id.rv_citys)
    RecyclerView rv_citys;
    @BindView(R.id.tv_display)
    TextView tv_display;
    @BindView(R.id.tv_no_display)
    TextView tv_no_display;
    @BindView(R.id.tv_all_display)
    TextView tv_all_display;
    @BindView(R.id.et_min_price)
    EditText et_min_price;
    @BindView(R.id.et_max_price)
    EditText et_max_price;
    @BindView(R.id.tv_auth_all)
    TextView tv_auth_all;
    @BindView(R.id.tv_auth_already)
    TextView tv_auth_already;
    @BindView(R.id.tv_auth_not)
    TextView tv_auth_not;
    /**
     * Built in onDialogCreated and null until then, which the reset and OK paths check for.
     */
    private SelectCityAdapter cityAdapter;
    /**
     * Receives the same conditions instance on every OK, so a caller that keeps the reference sees
     * later edits made in this dialog.
     */
    private ItemCallback<FilterConditions> listener;
    /**
     * Created on the first tap of the category row and reused afterwards.
     */
    private CategoryDialog categoryDialog;
    /**
     * defaultGrade, defaultCategoryName and categoryId hold the values reset returns to.
     * categoryName is the label currently shown and changes with each category pick.
     */
    private int defaultGrade;
    private String defaultCategoryName;
    private String categoryName;
    private String categoryId;
    /**
     * One long-lived instance changed by every option tap. Its null boxed fields mean no filter on
     * that attribute.
     */
    private FilterConditions conditions = new FilterConditions();

    public ReleaseFiltrateConditionDialog(Context context) {
        super(context, R.style.AppDialog_FullScreenHeight);
    }

    /**
     * Makes the three display options act as a single-choice group: all are cleared, then
     * tv_select is marked. Passing null leaves none selected.
     */
    private void selectDisplayFilter(TextView tv_select) {
        tv_all_display.setSelected(false);
        tv_display.setSelected(false);
        tv_no_display.setSelected(false);
        if (tv_select != null) {
            tv_select.setSelected(true);
        }
    }

    /**
     * Same single-choice pattern for the three authentication options.
     */
    private void selectAuthFilter(TextView tv_select) {
        tv_auth_all.setSelected(false);
        tv_auth_already.setSelected(false);
        tv_auth_not.setSelected(false);
        if (tv_select != null) {
            tv_select.setSelected(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_release_filtrate_condition;
    }

    @Override
    protected void onConfigureWindow(WindowManager.LayoutParams params) {
        super.onConfigureWindow(params);
        // The panel is 300dp wide but capped at 80% of the screen. On a 1080 px screen at 3x
        // density, 900 px exceeds 864, so the width becomes 864. x is set to the screen width
        // after the base class has applied its own settings.
        params.width = DensityUtils.dpToPx(getContext(), 300);
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        params.x = screenWidth;
        if (params.width > screenWidth * 0.8) {
            params.width = (int) (screenWidth * 0.8);
        }
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    public void setListener(ItemCallback<FilterConditions> listener) {
        this.listener = listener;
    }

    /**
     * Sets both the shown name and the name reset restores. An empty value leaves the current
     * label text untouched; a non-empty one needs tv_category_name bound.
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        this.defaultCategoryName = categoryName;
        if (!TextUtils.isEmpty(categoryName)) {
            tv_category_name.setText(categoryName);
        }
    }

    /**
     * Seeds conditions and also records the id and grade as the defaults reset goes back to.
     */
    public void setCategory(String categoryId, int grade) {
        this.conditions.categoryId = categoryId;
        this.conditions.grade = grade;
        this.categoryId = categoryId;
        this.defaultGrade = grade;
    }

    @Override
    protected void initViews() {
        // The Rect gives 10dp of spacing on the top and right of each cell, and 3 matches the span
        // count of the grid below.
        GridItemDecoration decoration = new GridItemDecoration(new Rect(0, DensityUtils.dpToPx(getContext(), 10), DensityUtils.dpToPx(getContext(), 10), 0), 3);
        decoration.drawBorder = true;
        rv_citys.setLayoutManager(new AutoGridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        rv_citys.addItemDecoration(decoration);
    }

    @Override
    protected void onDialogCreated() {
        // The adapter is filled from the city list cached in AppConfigManager and starts with the
        // app's selected city marked, which OK later reads back.
        cityAdapter = new SelectCityAdapter(getContext(), AppConfigManager.getInstance().getCachedCityList());
        rv_citys.setAdapter(cityAdapter);
        cityAdapter.selectCity(AppConfigManager.getInstance().getSelectedCity());
        if (!TextUtils.isEmpty(categoryName)) {
            tv_category_name.setText(categoryName);
        }
        // Both option groups start on their all choices, matching the null authStatus and display
        // of a fresh conditions object.
        this.selectAuthFilter(tv_auth_all);
        this.selectDisplayFilter(tv_all_display);
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.Animation_DialogRightToLeft;
    }

    /**
     * Clears prices, city, authentication and display, and restores the category name, id and
     * grade to their defaults. An empty default name shows the fixed label instead. The city list
     * goes back to the app's selected city, not to no city, so the next OK still sends a cityId.
     */
    public void initDialog() {
        et_max_price.setText("");
        et_min_price.setText("");
        this.conditions.cityId = null;
        this.selectAuthFilter(null);
        this.conditions.authStatus = null;
        this.categoryName = TextUtils.isEmpty(defaultCategoryName) ? "全部分类" : defaultCategoryName;
        tv_category_name.setText(categoryName);
        this.conditions.grade = defaultGrade;
        this.conditions.categoryId = this.categoryId;
        this.conditions.maxPrice = null;
        this.conditions.minPrice = null;
        this.conditions.grade = defaultGrade;
        this.tv_no_display.setSelected(false);
        this.tv_display.setSelected(false);
        this.conditions.display = null;

        // Reapplied after the clears above, so both groups end with their all option marked.
        this.selectAuthFilter(tv_auth_all);
        this.selectDisplayFilter(tv_all_display);
        if (cityAdapter != null) {
            cityAdapter.clearSelection();
            cityAdapter.selectCity(AppConfigManager.getInstance().getSelectedCity());
        }
    }

    /**
     * Opens the category picker. setSelectedCategory is called only when the picker is first
     * built, with the category id in effect at that moment. The pick callback overwrites
     * categoryName, conditions.categoryId and grade and updates the label, so a pick holds until
     * reset or another pick.
     */
    public void applyWindowAttributes() {
        if (categoryDialog == null) {
            categoryDialog = new CategoryDialog(getContext());
            categoryDialog.setSelectedCategory(conditions.categoryId);
            categoryDialog.setSelectListener(new ItemCallback<ServerAttrListBean>() {
                @Override
                public void onItem(ServerAttrListBean data) {
                    categoryName = data.name;
                    conditions.categoryId = data.id;
                    tv_category_name.setText(data.name);
                    conditions.grade = data.grade;
                }
            });
        }
        // Prevents a second show call when the row is tapped while the picker is already showing.
        if (!categoryDialog.isShowing()) {
            categoryDialog.show();
        }
    }

    @OnClick({R.id.btn_ok, R.id.btn_reset, R.id.ll_service_category, R.id.tv_auth_already, R.id.tv_auth_not, R.id.tv_auth_all,
            R.id.tv_all_display, R.id.tv_display, R.id.tv_no_display})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_service_category:
                this.applyWindowAttributes();
                break;
            case R.id.btn_reset:
                this.initDialog();
                break;
            case R.id.btn_ok:
                // Dismissed first. With no listener set, OK only closes, and conditions keep their
                // old cityId and prices.
                this.dismiss();
                if (listener != null) {
                    if (cityAdapter != null) {
                        // cityId is read from the adapter only here, so a city choice reaches
                        // conditions only on OK.
                        conditions.cityId = cityAdapter.getSelectedCity().cityId;
                    }
                    // Empty price text, or text that is not a number, means no bound.
                    String minPriceText = et_min_price.getText().toString();
                    String maxPriceText = et_max_price.getText().toString();
                    conditions.minPrice = PriceUtils.parseBound(minPriceText);
                    conditions.maxPrice = PriceUtils.parseBound(maxPriceText);
                    listener.onItem(conditions);
                }
                break;
            case R.id.tv_auth_all:
                // authStatus null means any status; 1 and 0 are the values sent for the already
                // and not choices.
                this.conditions.authStatus = null;
                this.selectAuthFilter(tv_auth_all);
                break;
            case R.id.tv_auth_already:
                this.conditions.authStatus = 1;
                this.selectAuthFilter(tv_auth_already);
                break;
            case R.id.tv_auth_not:
                this.conditions.authStatus = 0;
                this.selectAuthFilter(tv_auth_not);
                break;
            case R.id.tv_all_display:
                this.selectDisplayFilter(tv_all_display);
                // display is a three-state Boolean: null for all, true for tv_display and false
                // for tv_no_display.
                conditions.display = null;
                break;
            case R.id.tv_display:
                this.selectDisplayFilter(tv_display);
                conditions.display = true;
                break;
            case R.id.tv_no_display:
                this.selectDisplayFilter(tv_no_display);
                conditions.display = false;
                break;
        }
    }

    @Override
    public void show() {
        // After showing, the label is refreshed from categoryName so a name set or picked earlier
        // appears. The null check covers a call before the view is bound.
        super.show();
        if (tv_category_name != null && !TextUtils.isEmpty(categoryName)) {
            tv_category_name.setText(categoryName);
        }
    }

    /**
     * Result object handed to the listener. Only grade is primitive, so it always has a value: 0
     * unless setCategory or a category pick set it.
     */
    public static class FilterConditions {

        public String categoryId;
        public String cityId;
        public Double minPrice;
        public Double maxPrice;
        public Boolean display;
        public int grade;
        public Integer authStatus;
    }
}
