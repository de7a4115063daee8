/*
 * Fills FiltrateConditionDialog's two price inputs, its category label and its city grid from the
 * inflated layout. Clicks on the category row and on the reset and confirm buttons go to the
 * dialog's single onClick, which switches on the view id. Every lookup is required and typed, so a
 * missing id or a view of the wrong class fails during binding. The three click views are kept
 * here only for unbind, which detaches their listeners, nulls the dialog's fields and then the
 * target, so a second unbind throws.
 */
package com.ixlero.tongke.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class FiltrateConditionDialog_ViewBinding<T extends FiltrateConditionDialog> implements Unbinder {
  protected T target;

  private View serviceCategoryView;

  private View btnResetView;

  private View btnOkView;

  public FiltrateConditionDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts the view; the quoted text names the field in any
    // error it raises.
    target.et_min_price = Utils.findRequiredViewAsType(source, R.id.et_min_price, "field 'et_min_price'", EditText.class);
    target.et_max_price = Utils.findRequiredViewAsType(source, R.id.et_max_price, "field 'et_max_price'", EditText.class);
    target.tv_category_name = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tv_category_name'", TextView.class);
    target.rv_citys = Utils.findRequiredViewAsType(source, R.id.rv_citys, "field 'rv_citys'", RecyclerView.class);
    // The category row has no field on the dialog; only its click is bound.
    serviceCategoryView = Utils.findRequiredView(source, R.id.ll_service_category, "method 'onClick'");
    serviceCategoryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnResetView = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    btnResetView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnOkView = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    // With debouncing, a second tap on confirm that arrives before the first is handled is
    // dropped, so one quick double tap does not report the result twice.
    btnOkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Checked first, so a repeat call fails before it touches views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_min_price = null;
    target.et_max_price = null;
    target.tv_category_name = null;
    target.rv_citys = null;

    serviceCategoryView.setOnClickListener(null);
    serviceCategoryView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;

    this.target = null;
  }
}
