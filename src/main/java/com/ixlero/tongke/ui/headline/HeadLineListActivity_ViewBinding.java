/*
 * Binds HeadLineListActivity's pager and tab strip from the source view and forwards back-area
 * clicks to its onClick; unbind clears both fields and detaches the listener, and may run only
 * once.
 */
package com.ixlero.tongke.ui.headline;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.core.widget.indicator.PagerSlidingTabStrip;
import com.ixlero.tongke.R;

public class HeadLineListActivity_ViewBinding<T extends HeadLineListActivity> implements Unbinder {
  protected T target;

  private View clickableView;

  public HeadLineListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The view at this id must be a PagerSlidingTabStrip, or the lookup fails when the binding is
    // constructed.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    // 绑定控件，关联点击事件
    clickableView = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    clickableView.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v) {
        ((T) target).onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;
    target.tabs = null;
    // 解绑控件
    clickableView.setOnClickListener(null);
    clickableView = null;

    this.target = null;
  }
}
