/*
 * Wires an AttentionWXActivity to its layout in the same way as the about screen's binding.
 * Required lookups fill the icon and number fields, and the copy and back buttons get debounced
 * listeners that forward to onClick. Those two buttons have no fields on the activity, so their
 * views are held here, and unbind releases everything once.
 */
package com.ixlero.tongke.ui.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class AttentionWXActivity_ViewBinding<T extends AttentionWXActivity> implements Unbinder {
  protected T target;

  private View copyButtonView;
  private View backButtonView;

  public AttentionWXActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivAttentionwxIcon = Utils.findRequiredViewAsType(source, R.id.iv_attentionwx_icon, "field 'ivAttentionwxIcon'", ImageView.class);
    target.tvAttentionwxNumber = Utils.findRequiredViewAsType(source, R.id.tv_attentionwx_number, "field 'tvAttentionwxNumber'", TextView.class);

    View view;
    // The copy button is needed only for its click; if the id is missing, the lookup throws an
    // exception naming onClick.
    view = Utils.findRequiredView(source, R.id.btn_attention_copy, "method 'onClick'");
    copyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_weixin_back, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null below, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAttentionwxIcon = null;
    target.tvAttentionwxNumber = null;

    copyButtonView.setOnClickListener(null);
    copyButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    this.target = null;
  }
}
