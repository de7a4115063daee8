/*
 * Connects ReleaseDetailActivity's annotated fields and its onClick handler to views in a source
 * layout, and later removes those links. The constructor looks up each view by id and assigns the
 * typed ones to the target's fields. It wraps the six clickable views in listeners that forward to
 * target.onClick. Those six views are kept in this object's fields so unbind can detach their
 * listeners; unbind also clears the target's fields and may run only once per binding.
 */
package com.ixlero.tongke.ui.servicedetail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class ReleaseDetailActivity_ViewBinding<T extends ReleaseDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  private View viewCollect;

  private View viewShare;

  private View viewBottomConsult;

  private View viewBottomCollect;

  private View viewGoShop;

  private View viewBack;

  public ReleaseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw at bind time if an id is missing from the layout, rather than
    // leaving the field null.
    target.content_wb = Utils.findRequiredViewAsType(source, R.id.content_wb, "field 'content_wb'", WebView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_shop, "field 'tv_go_shop' and method 'onClick'");
    target.tv_go_shop = Utils.castView(view, R.id.tv_go_shop, "field 'tv_go_shop'", TextView.class);
    viewGoShop = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_collect, "field 'tv_bottom_collect' and method 'onClick'");
    target.tv_bottom_collect = Utils.castView(view, R.id.tv_bottom_collect, "field 'tv_bottom_collect'", TextView.class);
    viewBottomCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_consult, "field 'tv_bottom_consult' and method 'onClick'");
    target.tv_bottom_consult = Utils.castView(view, R.id.tv_bottom_consult, "field 'tv_bottom_consult'", TextView.class);
    viewBottomConsult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back, share and collect rows have no field in the activity, so only a listener is
    // attached and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onClick'");
    viewCollect = view;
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
    // A second unbind call fails here instead of hitting the view fields below, which were already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content_wb = null;
    target.iv_collect = null;
    target.iv_share = null;
    target.tv_go_shop = null;
    target.tv_bottom_collect = null;
    target.tv_bottom_consult = null;

    // Removing the listeners drops their references to the target, so these views no longer call
    // into the activity after unbinding.
    viewGoShop.setOnClickListener(null);
    viewGoShop = null;
    viewBottomCollect.setOnClickListener(null);
    viewBottomCollect = null;
    viewBottomConsult.setOnClickListener(null);
    viewBottomConsult = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;

    this.target = null;
  }
}
