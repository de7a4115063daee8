/*
 * Wires QuestionListActivity to its layout: the constructor looks up the RecyclerView and the back
 * icon in the source view and routes back-icon clicks to the activity's onClick, and unbind undoes
 * both once.
 */
package com.ixlero.tongke.ui.feedback;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class QuestionListActivity_ViewBinding<T extends QuestionListActivity> implements Unbinder {
  protected T target;

  private View clickableView;

  public QuestionListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with the quoted field description if the layout lacks this id or the view there is not
    // a RecyclerView.
    target.rv_list_recycleview = Utils.findRequiredViewAsType(source, R.id.rv_list_recycleview, "field 'rv_list_recycleview'", RecyclerView.class);
    // 绑定控件，关联点击事件
    clickableView = Utils.findRequiredView(source, R.id.iv_type_list_back, "method 'onClick'");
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
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_list_recycleview = null;
    // 解绑控件
    clickableView.setOnClickListener(null);
    clickableView = null;

    this.target = null;
  }
}
