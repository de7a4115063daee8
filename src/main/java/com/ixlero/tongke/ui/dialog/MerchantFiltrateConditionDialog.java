/*
 * Shows a side panel that slides in from the right, where the user picks a service category and a
 * city to filter merchants. Pressing OK dismisses it and hands a FilterCondition to the
 * ConditionListener. Callers seed it with setCategoryName and setCondition, and those values
 * become the baseline that the reset button restores. The category comes from a lazily created
 * CategoryDialog whose selection callback writes into the shared condition, while the city is read
 * from the SelectCityAdapter only when OK is pressed. The label text is applied again in
 * onDialogCreated and show so that it matches categoryName once the views exist.
 */
package com.ixlero.tongke.ui.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.utils.DensityUtils;
import com.common.core.utils.ScreenUtils;
import com.common.core.widget.xrecyclerview.AutoGridLayoutManager;
import com.common.core.widget.xrecyclerview.GridSpaceItemDecoration;
import com.ixlero.tongke.R;
import com.ixlero.tongke.app.AppConfigManager;
import com.ixlero.tongke.common.listener.ItemCallback;
import com.ixlero.tongke.model.response.ServerAttrListBean;
import com.ixlero.tongke.ui.adapter.SelectCityAdapter;

public class MerchantFiltrateConditionDialog extends SizeAwareDialog {
    public  ConditionListener listener;
    private CategoryDialog categoryDialog;
    @BindView(R.id.tv_category_name)
    TextView tv_category_name;
    @BindView(R.id.rv_citys)
    RecyclerView rv_citys;
    /**
     * categoryName is the label currently shown, while defaultCategoryName keeps the name given to
     * setCategoryName so that reset can return to it.
     */
    private String categoryName;
    private String categoryId;
    private SelectCityAdapter cityAdapter;
    private String defaultCategoryName;

    public MerchantFiltrateConditionDialog(Context context) {
        super(context, R.style.AppDialog_FullScreenHeight);
    }

    /**
     * One instance is reused for every OK press. The listener gets this object itself, not a copy,
     * so later picks in this dialog change what it holds.
     */
    private FilterCondition condition = new FilterCondition();

    /**
     * Baseline grade from setCondition, which reset copies back into condition; it stays -1 until
     * setCondition is called.
     */
    public int grade = -1;

    /**
     * Values passed to ConditionListener: categoryId and grade come from setCondition or the
     * category picker, and cityId comes from the city grid at OK time.
     */
    public static class FilterCondition {

        public String categoryId;
        public int grade;
        public String cityId;

    }

    public void setConditionListener(ConditionListener listener) {
        this.listener = listener;
    }


    /**
     * Both the current label and the reset baseline take this name; the label is only written for
     * a non-empty name, otherwise the layout's text stays.
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        defaultCategoryName = categoryName;
        if (!TextUtils.isEmpty(categoryName))
            tv_category_name.setText(categoryName);
    }


    @Override
    protected void onConfigureWindow(WindowManager.LayoutParams attr) {
        super.onConfigureWindow(attr);

        // Width is 300dp capped at 80% of the screen. For example, a 1080 px screen at density 3
        // gives 900 px, which is above 864, so the width becomes 864.
        attr.width = DensityUtils.dp2px(getContext(), 300);
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        attr.x = screenWidth;
        if (attr.width > screenWidth * 0.8) {
            attr.width = (int) (screenWidth * 0.8);
        }

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_merchant_filtrate_condition;
    }

    @Override
    protected void initViews() {
        // Three-column city grid; the Rect gives each cell 10dp of top and right spacing, and the
        // decoration is told the same span count of 3 as the layout manager.
        GridSpaceItemDecoration citySpace = new GridSpaceItemDecoration(
                new Rect(0, DensityUtils.dp2px(getContext(), 10), DensityUtils.dp2px(getContext(), 10), 0), 3);
        citySpace.includeEdge = true;
        rv_citys.setLayoutManager(new AutoGridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        rv_citys.addItemDecoration(citySpace);

    }

    @Override
    protected void onDialogCreated() {

        // The adapter is built from the app's cached city list and preselects the app-wide
        // selected city; the stored category name is written again so the label reflects it after
        // creation.
        cityAdapter = new SelectCityAdapter(getContext(), AppConfigManager.getInstance().getCachedCityList());

        rv_citys.setAdapter(cityAdapter);

        cityAdapter.selectCity(AppConfigManager.getInstance().getSelectedCity());
        if (!TextUtils.isEmpty(categoryName)) {
            tv_category_name.setText(categoryName);
        }

    }

    @Override
    protected int getAnimationStyle() {
        return R.style.Animation_DialogRightToLeft;
    }


    /**
     * Sets the baseline category id and grade that reset restores, and also copies them into the
     * outgoing condition.
     */
    public void setCondition(String categoryId,int grade) {
        this.categoryId = categoryId;
        this.grade = grade;
        condition.grade = grade;
        condition.categoryId = categoryId;

    }


    @OnClick({R.id.ll_service_category, R.id.btn_reset, R.id.btn_ok})
    public void onClick(View view) {
        // The category row opens the picker, btn_reset restores the baseline, and btn_ok dismisses
        // the dialog before reporting.
        switch (view.getId()) {
            case R.id.ll_service_category:
                applyWindowAttributes();
                break;
            case R.id.btn_reset:
                initDialog();
                break;
            case R.id.btn_ok:
                dismiss();
                // cityId is filled only when a listener exists, and it is read from the adapter at
                // this moment, so the grid's live selection replaces the null that reset leaves.
                if (listener != null) {
                    if (cityAdapter != null) {
                        condition.cityId = cityAdapter.getSelectedCity().cityId;
                    }
                    listener.onSelected(condition);
                }
                break;
        }
    }

    // Restores the default category and city selection.
    public void initDialog() {
        // The label first gets the fixed fallback text, then categoryName resolves to
        // defaultCategoryName, or to that fallback when the default is empty.
        tv_category_name.setText("全部分类");

        categoryName = TextUtils.isEmpty(defaultCategoryName) ? "全部分类" : defaultCategoryName;
        tv_category_name.setText(categoryName);
        // categoryId and grade return to the setCondition baseline; cityId is cleared, and the
        // adapter falls back to the app's selected city, which OK reads again.
        condition.categoryId = categoryId;
        condition.cityId = null;
        // categoryName itself reverts to the raw default, which may be empty; in that case a later
        // show leaves the label as the reset text.
        categoryName = defaultCategoryName;
        condition.grade = grade;
        if (cityAdapter != null) {
            cityAdapter.clearSelection();
            cityAdapter.selectCity(AppConfigManager.getInstance().getSelectedCity());
        }
    }

    // Lazily creates the category picker and shows it.
    public void applyWindowAttributes() {
        // The picker is built once and reused, and its initial selection is set only here, from
        // condition.categoryId at creation time. Each pick updates categoryId, grade, categoryName
        // and the label.
        if (categoryDialog == null) {
            categoryDialog = new CategoryDialog(getContext());
            categoryDialog.setSelectedCategory(condition.categoryId);
            categoryDialog.setSelectListener(new ItemCallback<ServerAttrListBean>() {
                @Override
                public void onItem(ServerAttrListBean bean) {
                    condition.categoryId = bean.id;
                    categoryName = bean.name;
                    tv_category_name.setText(bean.name);
                    condition.grade = bean.grade;
                }
            });
        }
        // The isShowing guard keeps a repeated tap from showing the picker twice.
        if (!categoryDialog.isShowing()) {
            categoryDialog.show();

        }
    }

    @Override
    public void show() {
        super.show();
        // The null check covers show being called before the views are bound; an empty
        // categoryName leaves the label untouched.
        if (tv_category_name != null && !TextUtils.isEmpty(categoryName)) {
            tv_category_name.setText(categoryName);
        }

    }

    /**
     * Receives the condition when OK is pressed, after the dialog has been dismissed.
     */
    public interface ConditionListener {
        void onSelected(FilterCondition condition);
    }

}
