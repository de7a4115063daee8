/*
 * Connects an AboutActivity to its inflated layout. The constructor finds each view by id and
 * stores it in the activity's matching field. Each clickable view gets a debounced listener that
 * forwards to the activity's one onClick method, so all clicks meet in that switch. The four
 * clickable views are also kept in private fields, so unbind can detach their listeners after
 * clearing the activity's fields. A binding can be unbound only once.
 */
package com.ixlero.tongke.ui.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View websiteRowView;
  private View weixinRowView;
  private View hotlineRowView;
  private View backButtonView;

  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup throws an exception naming the quoted field if the id is missing from the
    // layout or the view has another type, so layout ids and field types must stay in step.
    target.ivAboutIcon = Utils.findRequiredViewAsType(source, R.id.iv_about_icon, "field 'ivAboutIcon'", ImageView.class);
    target.tvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tvAboutVersion'", TextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.rl_about_tongke, "field 'rlAboutTongke' and method 'onClick'");
    target.rlAboutTongke = Utils.castView(view, R.id.rl_about_tongke, "field 'rlAboutTongke'", RelativeLayout.class);
    // Kept only so unbind can remove this listener later.
    websiteRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.rl_about_weixin, "field 'rlAboutWeixin' and method 'onClick'");
    target.rlAboutWeixin = Utils.castView(view, R.id.rl_about_weixin, "field 'rlAboutWeixin'", RelativeLayout.class);
    weixinRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.tvAboutPhone = Utils.findRequiredViewAsType(source, R.id.tv_about_phone, "field 'tvAboutPhone'", TextView.class);

    view = Utils.findRequiredView(source, R.id.rl_about_hotline, "field 'rlAboutHotline' and method 'onClick'");
    target.rlAboutHotline = Utils.castView(view, R.id.rl_about_hotline, "field 'rlAboutHotline'", RelativeLayout.class);
    hotlineRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The back button has no field on the activity; it is looked up only for its click handler,
    // and backButtonView is the one reference to it held here.
    view = Utils.findRequiredView(source, R.id.iv_about_back, "method 'onClick'");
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
    // target is set to null at the end of this method, so a second call stops at this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAboutIcon = null;
    target.tvAboutVersion = null;
    target.rlAboutTongke = null;
    target.rlAboutWeixin = null;
    target.tvAboutPhone = null;
    target.rlAboutHotline = null;

    // The listeners are anonymous classes that capture target, so detaching them stops the views
    // from keeping the activity reachable.
    websiteRowView.setOnClickListener(null);
    websiteRowView = null;
    weixinRowView.setOnClickListener(null);
    weixinRowView = null;
    hotlineRowView.setOnClickListener(null);
    hotlineRowView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    this.target = null;
  }
}
