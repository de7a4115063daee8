/*
 * A narrow panel that collects a service category, a city and a price range and hands them back as
 * one FilterParams when the user confirms. filterParams holds the working selection. setCategory
 * seeds its category and grade, the nested CategoryDialog changes them, the city grid and price
 * fields are read into it on confirm, and initDialog restores the seeded defaults. The city grid
 * is filled in onDialogCreated from the app's cached city list, with the app's current city
 * preselected. The same FilterParams object is reused and passed to the result listener on every
 * confirm.
 */
package com.ixlero.tongke.ui.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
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
import com.common.core.widget.xrecyclerview.GridSpaceDecoration;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.common.listener.ItemCallback;
import com.ixlero.tongke.model.response.ServerAttrListBean;
import com.ixlero.tongke.ui.adapter.SelectCityAdapter;

public class FiltrateConditionDialog extends SizeAwareDialog {

    @BindView(R.id.et_min_price)
    EditText et_min_price;
    @BindView(R.id.et_max_price)
    EditText et_max_price;
    @BindView(R.id.tv_category_name)
    TextView tv_category_name;
    @BindView(R.id.rv_citys)
    RecyclerView rv_citys;
    /**
     * One mutable instance for the dialog's lifetime; the listener receives this same object each
     * time, not a copy.
     */
    private FilterParams filterParams = new FilterParams();
    /**
     * Set by setCategoryName; initDialog falls back to a fixed label when it is empty.
     */
    private String defaultCategoryName;
    private String categoryId;
    /**
     * Name currently on the label; show() and onDialogCreated reapply it whenever it is non-empty.
     */
    private String currentCategoryName;
    private SelectCityAdapter filterAdapter;
    private ItemCallback<FilterParams> resultListener;
    /**
     * Stays -1 until setCategory supplies a grade; initDialog resets filterParams.grade to this
     * value.
     */
    private int defaultGrade = -1;

    public FiltrateConditionDialog(Context context) {
        super(context, R.style.AppDialog_FullScreenHeight);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_filtrate_condition;
    }

    @Override
    protected void onConfigureWindow(WindowManager.LayoutParams attributes) {
        super.onConfigureWindow(attributes);
        // Width is 300dp, capped at 80% of the screen width. On a 1080-px screen where 300dp is
        // 900 px, the cap of 0.8 × 1080 = 864 wins; on a 1440-px screen the 900 px stays.
        attributes.width = DensityUtils.dp2px(getContext(), 300.0F);
        attributes.x = ScreenUtils.getScreenWidth(getContext());
        if (attributes.width > ScreenUtils.getScreenWidth(getContext()) * 0.8) {
            attributes.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setOnResultListener(ItemCallback<FilterParams> listener) {
        this.resultListener = listener;
    }

    public void setCategoryName(String name) {
        // Both the default and the current name change, so a later reset returns to this name.
        defaultCategoryName = name;
        currentCategoryName = name;
        if (!TextUtils.isEmpty(name)) {
            tv_category_name.setText(name);
        }
    }

    public void setCategory(String categoryId, int grade) {
        // categoryId and defaultGrade are what initDialog restores, and filterParams takes the
        // same values now as its starting selection.
        this.categoryId = categoryId;
        this.defaultGrade = grade;
        this.filterParams.grade = grade;
        this.filterParams.categoryId = categoryId;
    }

    @Override
    protected void initViews() {
        // The decoration and the layout manager below both use 3 columns, with 10dp spacing on the
        // top and right of each cell.
        GridSpaceDecoration decoration = new GridSpaceDecoration(new Rect(0, DensityUtils.dp2px(getContext(), 10.0F), DensityUtils.dp2px(getContext(), 10.0F), 0), 3);
        decoration.includeEdge = true;
        rv_citys.setLayoutManager(new AutoGridLayoutManager(getContext(), 3, AutoGridLayoutManager.VERTICAL, false));
        rv_citys.addItemDecoration(decoration);
    }

    @Override
    protected void onDialogCreated() {
        if (!TextUtils.isEmpty(currentCategoryName)) {
            tv_category_name.setText(currentCategoryName);
        }
        // The adapter is built here rather than in initViews, so filterAdapter stays null until
        // the dialog is created; initDialog and the confirm handler both check for that.
        filterAdapter = new SelectCityAdapter(getContext(), AppConfigManager.getInstance().getCachedCityList());
        rv_citys.setAdapter(filterAdapter);
        filterAdapter.selectCity(AppConfigManager.getInstance().getSelectedCity());
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.Animation_DialogRightToLeft;
    }

    /**
     * Resets the form to its seeded state: empty price fields, no city in filterParams, the
     * default category and grade, and the grid back on the app's current city.
     */
    public void initDialog() {
        et_max_price.setText("");
        et_min_price.setText("");
        filterParams.cityId = null;
        currentCategoryName = TextUtils.isEmpty(defaultCategoryName) ? "全部分类" : defaultCategoryName;
        tv_category_name.setText(currentCategoryName);
        filterParams.categoryId = categoryId;
        filterParams.maxPrice = null;
        filterParams.minPrice = null;
        filterParams.grade = defaultGrade;
        if (filterAdapter != null) {
            filterAdapter.clearSelection();
            filterAdapter.selectCity(AppConfigManager.getInstance().getSelectedCity());
        }
    }

    public void applyWindowAttributes() {
        // The category dialog is created on first use and then reused; its initial selection comes
        // from filterParams.categoryId at creation only.
        if (categoryDialog == null) {
            categoryDialog = new CategoryDialog(getContext());
            categoryDialog.setSelectedCategory(filterParams.categoryId);
            categoryDialog.setSelectListener(new ItemCallback<ServerAttrListBean>() {
                @Override
                public void onItem(ServerAttrListBean item) {
                    // A picked category updates the current name, the label, and the category id
                    // and grade in filterParams together.
                    currentCategoryName = item.name;
                    filterParams.categoryId = item.id;
                    tv_category_name.setText(item.name);
                    filterParams.grade = item.grade;
                }
            });
        }
        // Keeps a second show from being issued while the category dialog is already visible.
        if (!categoryDialog.isShowing()) {
            categoryDialog.show();
        }
    }

    private CategoryDialog categoryDialog;

    @OnClick({R.id.ll_service_category, R.id.btn_reset, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_service_category:
                applyWindowAttributes();
                break;
            case R.id.btn_reset:
                initDialog();
                break;
            case R.id.btn_ok:
                // The panel is dismissed first; the params are then filled and reported only when
                // a listener is set.
                dismiss();
                if (resultListener != null) {
                    if (filterAdapter != null) {
                        // cityId is read from the grid's current selection, replacing the null set
                        // by a reset.
                        filterParams.cityId = filterAdapter.getSelectedCity().cityId;
                    }
                    String min = et_min_price.getText().toString();
                    String max = et_max_price.getText().toString();
                    // Empty text, or text that is not a number, means no bound (null).
                    filterParams.minPrice = PriceUtils.parseBound(min);
                    filterParams.maxPrice = PriceUtils.parseBound(max);
                    resultListener.onItem(filterParams);
                }
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
    }

    @Override
    public void show() {
        // After the dialog is shown, the last chosen category name is put back on the label if
        // there is one.
        super.show();
        if (tv_category_name != null) {
            if (!TextUtils.isEmpty(currentCategoryName)) {
                tv_category_name.setText(currentCategoryName);
            }
        }
    }

    /**
     * Result of a confirm. minPrice and maxPrice are null when their field was empty or not a
     * number, and grade is 0 until setCategory or initDialog assigns it.
     */
    public static class FilterParams {
        public String categoryId;
        public String cityId;
        public Double minPrice;
        public Double maxPrice;
        public int grade;
    }
}
