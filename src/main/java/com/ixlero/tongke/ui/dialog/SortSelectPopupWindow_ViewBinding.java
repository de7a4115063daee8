/*
 * Binds the sort popup's three check boxes and three labels from the inflated content into its
 * fields, checking each view's type. Each of the three row views gets a debouncing click listener
 * that forwards to the popup's onClick. The rows are kept only so unbind can remove those
 * listeners. unbind clears all six fields, detaches and drops the rows and nulls the target; a
 * second call throws IllegalStateException because the target is already null.
 */
package com.ixlero.tongke.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;
import com.common.core.widget.NoEventCheckBox;

public class SortSelectPopupWindow_ViewBinding<T extends SortSelectPopupWindow> implements Unbinder {
    protected T target;

    private View comprehensiveRow;
    private View gradeRow;
    private View priceRow;

    public SortSelectPopupWindow_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the given description if the id is missing or if the
        // view is not of the requested class, NoEventCheckBox for the boxes and TextView for the
        // labels.
        target.cb_comprehensive = Utils.findRequiredViewAsType(source, R.id.cb_comprehensive, "field 'cb_comprehensive'", NoEventCheckBox.class);
        target.cb_grade = Utils.findRequiredViewAsType(source, R.id.cb_grade, "field 'cb_grade'", NoEventCheckBox.class);
        target.cb_price = Utils.findRequiredViewAsType(source, R.id.cb_price, "field 'cb_price'", NoEventCheckBox.class);
        target.tv_comprehensive_sort = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive_sort, "field 'tv_comprehensive_sort'", TextView.class);
        target.tv_grade_sort = Utils.findRequiredViewAsType(source, R.id.tv_grade_sort, "field 'tv_grade_sort'", TextView.class);
        target.tv_price_sort = Utils.findRequiredViewAsType(source, R.id.tv_price_sort, "field 'tv_price_sort'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tr_comprehensive_sort, "method 'onClick'");
        this.comprehensiveRow = view;
        // Every row gets its own listener instance, and all of them call the same onClick, which
        // tells the rows apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tr_price_sort, "method 'onClick'");
        this.priceRow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tr_grade_sort, "method 'onClick'");
        this.gradeRow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The fields are cleared through this local copy, and this.target is only nulled at the
        // end, after every row listener has been removed.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cb_comprehensive = null;
        target.cb_grade = null;
        target.cb_price = null;
        target.tv_comprehensive_sort = null;
        target.tv_grade_sort = null;
        target.tv_price_sort = null;

        // The row listeners hold the popup through the captured target, so they are removed before
        // the row references are dropped; otherwise a row view that outlives the binding could
        // still call onClick.
        comprehensiveRow.setOnClickListener(null);
        this.comprehensiveRow = null;
        priceRow.setOnClickListener(null);
        this.priceRow = null;
        gradeRow.setOnClickListener(null);
        this.gradeRow = null;

        this.target = null;
    }
}
