/*
 * Shows a three-row sort menu for comprehensive, price and grade sorting, where at most one row
 * shows a ticked box and a highlighted label. A click on a row moves the tick and the highlight to
 * it, calls the matching SortListener method if a listener is set, and then closes the window.
 * When defaultChecked is true at view creation, the comprehensive row starts out selected;
 * otherwise no row is marked until the first click.
 */
package com.ixlero.tongke.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.dialog.SimplePopupWindow;
import com.common.core.utils.DensityUtils;
import com.ixlero.tongke.R;
import com.common.core.widget.NoEventCheckBox;

/**
 * 排序的弹出式子窗口，选择包括综合排序、价格排序、积分排序等
 */
public class SortSelectPopupWindow extends SimplePopupWindow {
    public interface SortListener {
        void onComprehensiveSort();

        void onPriceSort();

        void onGradeSort();
    }

    @BindView(R.id.cb_comprehensive)
    NoEventCheckBox cb_comprehensive;
    @BindView(R.id.cb_price)
    NoEventCheckBox cb_price;
    @BindView(R.id.cb_grade)
    NoEventCheckBox cb_grade;
    @BindView(R.id.tv_comprehensive_sort)
    TextView tv_comprehensive_sort;
    @BindView(R.id.tv_price_sort)
    TextView tv_price_sort;
    @BindView(R.id.tv_grade_sort)
    TextView tv_grade_sort;
    private SortListener listener;
    private boolean defaultChecked;

    /**
     * All three boxes are cleared before cb is ticked, so that cb ends up as the only checked box
     * even when it was already checked.
     */
    private void selectCheckBox(CheckBox cb) {
        cb_comprehensive.setChecked(false);
        cb_grade.setChecked(false);
        cb_price.setChecked(false);
        cb.setChecked(true);
    }

    /**
     * Resets all three labels to the common color, then paints tv with the highlight color; a null
     * tv leaves every label in the common color.
     */
    private void highlightSortLabel(TextView tv) {
        int comprehensiveColor = DensityUtils.getColor(getContext(), R.color.product_detail_common);
        tv_comprehensive_sort.setTextColor(comprehensiveColor);
        tv_grade_sort.setTextColor(comprehensiveColor);
        tv_price_sort.setTextColor(comprehensiveColor);
        if (tv != null)
            tv.setTextColor(DensityUtils.getColor(getContext(), R.color.color_nav_bg));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_sort_select;
    }

    @Override
    protected void onViewCreated() {
        // defaultChecked is only read here, so it must be set before the content view is created
        // to have any effect.
        if (defaultChecked) {
            selectCheckBox(cb_comprehensive);
            highlightSortLabel(tv_comprehensive_sort);
        }
    }

    @Override
    public int getAnimationStyle() {
        return R.style.PopupWindowVisibleInHideOut;
    }

    @OnClick({R.id.tr_comprehensive_sort, R.id.tr_price_sort, R.id.tr_grade_sort})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tr_comprehensive_sort:
                selectCheckBox(cb_comprehensive);
                highlightSortLabel(tv_comprehensive_sort);
                // The box and label are updated before the listener is called, so the new
                // selection is already drawn when the listener runs.
                if (listener != null) listener.onComprehensiveSort();
                break;

            case R.id.tr_price_sort:
                selectCheckBox(cb_price);
                highlightSortLabel(tv_price_sort);
                if (listener != null) listener.onPriceSort();
                break;

            case R.id.tr_grade_sort:
                selectCheckBox(cb_grade);
                highlightSortLabel(tv_grade_sort);
                if (listener != null) listener.onGradeSort();
                break;
        }
        // This runs after the switch, so the window closes even for an id that matches none of the
        // cases.
        dismiss();
    }

    protected SortSelectPopupWindow() {
        super(null);
    }
}
