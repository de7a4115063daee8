/*
 * Binds ReleaseFiltrateConditionDialog to its layout. The two price inputs, the category label and
 * the city list become fields only. The six option TextViews become both fields and click sources.
 * The category row, reset and OK are click sources only. Every click source gets a debounced
 * listener that calls the dialog's single onClick, which branches on the view id. unbind nulls all
 * ten dialog fields and the click view references and throws IllegalStateException if called
 * again.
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

public class ReleaseFiltrateConditionDialog_ViewBinding<T extends ReleaseFiltrateConditionDialog> implements Unbinder {
  protected T target;

  /**
   * References to the nine clickable views, held only so unbind can remove their listeners.
   */
  private View tvDisplayView;

  private View tvNoDisplayView;

  private View tvAllDisplayView;

  private View tvAuthAllView;

  private View tvAuthAlreadyView;

  private View tvAuthNotView;

  private View serviceCategoryView;

  private View btnResetView;

  private View btnOkView;

  public ReleaseFiltrateConditionDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Field-only views are found and cast in one call. A missing id or a wrong type throws
    // IllegalStateException with the quoted description.
    target.et_min_price = Utils.findRequiredViewAsType(source, R.id.et_min_price, "field 'et_min_price'", EditText.class);
    target.et_max_price = Utils.findRequiredViewAsType(source, R.id.et_max_price, "field 'et_max_price'", EditText.class);
    target.tv_category_name = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tv_category_name'", TextView.class);
    // A view that is both field and click source is found once, cast for the field, stored for
    // unbind and then given its listener. The same steps repeat for each of the six options.
    view = Utils.findRequiredView(source, R.id.tv_display, "field 'tv_display' and method 'onClick'");
    target.tv_display = Utils.castView(view, R.id.tv_display, "field 'tv_display'", TextView.class);
    tvDisplayView = view;
    // The debouncing listener ignores a tap that arrives too soon after an earlier one, then
    // forwards the view to onClick so the id switch picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_display, "field 'tv_no_display' and method 'onClick'");
    target.tv_no_display = Utils.castView(view, R.id.tv_no_display, "field 'tv_no_display'", TextView.class);
    tvNoDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_display, "field 'tv_all_display' and method 'onClick'");
    target.tv_all_display = Utils.castView(view, R.id.tv_all_display, "field 'tv_all_display'", TextView.class);
    tvAllDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auth_all, "field 'tv_auth_all' and method 'onClick'");
    target.tv_auth_all = Utils.castView(view, R.id.tv_auth_all, "field 'tv_auth_all'", TextView.class);
    tvAuthAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auth_already, "field 'tv_auth_already' and method 'onClick'");
    target.tv_auth_already = Utils.castView(view, R.id.tv_auth_already, "field 'tv_auth_already'", TextView.class);
    tvAuthAlreadyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auth_not, "field 'tv_auth_not' and method 'onClick'");
    target.tv_auth_not = Utils.castView(view, R.id.tv_auth_not, "field 'tv_auth_not'", TextView.class);
    tvAuthNotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rv_citys is bound as a field only; no listener is attached here.
    target.rv_citys = Utils.findRequiredViewAsType(source, R.id.rv_citys, "field 'rv_citys'", RecyclerView.class);
    // The category row, reset and OK have no dialog fields, so they are stored only here and are
    // not cast.
    view = Utils.findRequiredView(source, R.id.ll_service_category, "method 'onClick'");
    serviceCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the dialog's view fields are null, so dialog code that touches them would throw
    // NullPointerException.
    target.et_min_price = null;
    target.et_max_price = null;
    target.tv_category_name = null;
    target.tv_display = null;
    target.tv_no_display = null;
    target.tv_all_display = null;
    target.tv_auth_all = null;
    target.tv_auth_already = null;
    target.tv_auth_not = null;
    target.rv_citys = null;

    // Listeners are removed from all nine click views, so none can call onClick on a dialog that
    // has been unbound.
    tvDisplayView.setOnClickListener(null);
    tvDisplayView = null;
    tvNoDisplayView.setOnClickListener(null);
    tvNoDisplayView = null;
    tvAllDisplayView.setOnClickListener(null);
    tvAllDisplayView = null;
    tvAuthAllView.setOnClickListener(null);
    tvAuthAllView = null;
    tvAuthAlreadyView.setOnClickListener(null);
    tvAuthAlreadyView = null;
    tvAuthNotView.setOnClickListener(null);
    tvAuthNotView = null;
    serviceCategoryView.setOnClickListener(null);
    serviceCategoryView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;

    // Clearing target marks this binder as used for the check at the top.
    this.target = null;
  }
}
