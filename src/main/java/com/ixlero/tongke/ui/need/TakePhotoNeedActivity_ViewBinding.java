/*
 * Connects the photo request screen's image grid and its four demo image views to fields of
 * TakePhotoNeedActivity, and forwards clicks on each demo image to the activity's onClick. The
 * four clickable views are kept in their own fields so unbind can detach their listeners after
 * clearing the target's fields. unbind may run only once.
 */
package com.ixlero.tongke.ui.need;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class TakePhotoNeedActivity_ViewBinding<T extends TakePhotoNeedActivity> implements Unbinder {
  protected T target;

  private View viewNeedDemo1;

  private View viewNeedDemo2;

  private View viewNeedDemo3;

  private View viewNeedDemo4;

  /**
   * Every id must be present in source with the expected type, or the lookup throws. The gridview
   * is only stored, while each demo image also gets a debouncing click listener.
   */
  public TakePhotoNeedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_need_demo1, "field 'iv_need_demo1' and method 'onClick'");
    target.iv_need_demo1 = Utils.castView(view, R.id.iv_need_demo1, "field 'iv_need_demo1'", ImageView.class);
    viewNeedDemo1 = view;
    // Repeat clicks that arrive before the listener re-enables itself are ignored. The target's
    // onClick maps the view id to a picture index from 0 to 3.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_need_demo2, "field 'iv_need_demo2' and method 'onClick'");
    target.iv_need_demo2 = Utils.castView(view, R.id.iv_need_demo2, "field 'iv_need_demo2'", ImageView.class);
    viewNeedDemo2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_need_demo3, "field 'iv_need_demo3' and method 'onClick'");
    target.iv_need_demo3 = Utils.castView(view, R.id.iv_need_demo3, "field 'iv_need_demo3'", ImageView.class);
    viewNeedDemo3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_need_demo4, "field 'iv_need_demo4' and method 'onClick'");
    target.iv_need_demo4 = Utils.castView(view, R.id.iv_need_demo4, "field 'iv_need_demo4'", ImageView.class);
    viewNeedDemo4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A null target means the bindings were already cleared, so a second call throws instead of
   * touching null views.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
    target.iv_need_demo1 = null;
    target.iv_need_demo2 = null;
    target.iv_need_demo3 = null;
    target.iv_need_demo4 = null;

    // Detaching the listeners stops these views from calling back into the released activity.
    viewNeedDemo1.setOnClickListener(null);
    viewNeedDemo1 = null;
    viewNeedDemo2.setOnClickListener(null);
    viewNeedDemo2 = null;
    viewNeedDemo3.setOnClickListener(null);
    viewNeedDemo3 = null;
    viewNeedDemo4.setOnClickListener(null);
    viewNeedDemo4 = null;
  }
}
