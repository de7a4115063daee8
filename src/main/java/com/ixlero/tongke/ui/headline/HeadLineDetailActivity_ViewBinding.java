/*
 * Connects HeadLineDetailActivity to its layout: the constructor assigns the five view fields from
 * the source view and sends clicks on the back area to the activity's onClick, while unbind clears
 * those fields and the listener. The field names here must match the activity's annotated fields,
 * and each lookup fails at construction if its id is missing.
 */
package com.ixlero.tongke.ui.headline;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class HeadLineDetailActivity_ViewBinding<T extends HeadLineDetailActivity> implements Unbinder {
  protected T target;

  private View clickableView;

  public HeadLineDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_pv = Utils.findRequiredViewAsType(source, R.id.tv_pv, "field 'tv_pv'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // 绑定控件，关联点击事件
    clickableView = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    // The debouncing listener drops further clicks until the main thread has handled the first, so
    // one quick double tap cannot run onClick twice.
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
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_pv = null;
    target.tv_time = null;
    target.tv_bar_title = null;
    target.webview = null;
    // 解绑控件
    clickableView.setOnClickListener(null);
    clickableView = null;

    this.target = null;
  }
}
