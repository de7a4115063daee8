/*
 * Butter Knife binding that assigns nine view fields on BackgroundCheckActivity from the source
 * view and routes taps on tv_background_search to the activity's onClick. unbind sets all nine
 * fields to null, removes that click listener and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.ixlero.tongke.ui.backgroundcheck;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.component.ClearEditText;
import com.ixlero.tongke.ui.component.RefreshRecyclerView;
import com.ixlero.tongke.ui.component.RefreshView2;

// Generated code from Butter Knife. Do not modify!
public class BackgroundCheckActivity_ViewBinding<T extends BackgroundCheckActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View backgroundSearchView;

  public BackgroundCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.refresh_view2 = Utils.findRequiredViewAsType(source, R.id.refresh_view2, "field 'refresh_view2'", RefreshView2.class);
    target.tv_service_provider = Utils.findRequiredViewAsType(source, R.id.tv_service_provider, "field 'tv_service_provider'", ClearEditText.class);
    // Looked up once as a plain View so the click listener can be attached, then cast for the
    // field. The message names both the field and the method for a missing-view error.
    backgroundSearchView = Utils.findRequiredView(source, R.id.tv_background_search, "field 'tv_background_search' and method 'onClick'");
    target.tv_background_search = Utils.castView(backgroundSearchView, R.id.tv_background_search, "field 'tv_background_search'", TextView.class);
    // Butter Knife's debouncing listener collapses rapid repeat taps into a single onClick call.
    backgroundSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // target is final in the constructor so this inner listener can reach it.
        target.onClick(view);
      }
    });
    target.tv_bacground_text = Utils.findRequiredViewAsType(source, R.id.tv_bacground_text, "field 'tv_bacground_text'", TextView.class);
    target.btn_banckground_all_provider = Utils.findRequiredViewAsType(source, R.id.btn_banckground_all_provider, "field 'btn_banckground_all_provider'", Button.class);
    target.tv_result_provider = Utils.findRequiredViewAsType(source, R.id.tv_result_provider, "field 'tv_result_provider'", TextView.class);
    target.rl_all_provider = Utils.findRequiredViewAsType(source, R.id.rl_all_provider, "field 'rl_all_provider'", RelativeLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RefreshRecyclerView.class);
    target.ll_search_result_provider = Utils.findRequiredViewAsType(source, R.id.ll_search_result_provider, "field 'll_search_result_provider'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh_view2 = null;
    target.tv_service_provider = null;
    target.tv_background_search = null;
    target.tv_bacground_text = null;
    target.btn_banckground_all_provider = null;
    target.tv_result_provider = null;
    target.rl_all_provider = null;
    target.recycler_view = null;
    target.ll_search_result_provider = null;

    // Removing the listener stops the view from holding a reference to the activity through it.
    backgroundSearchView.setOnClickListener(null);
    backgroundSearchView = null;

    this.target = null;
  }
}
