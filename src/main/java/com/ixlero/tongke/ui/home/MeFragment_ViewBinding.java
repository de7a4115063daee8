/*
 * Connects MeFragment to its inflated layout. The constructor looks up each required view in
 * source, casts it and assigns the fragment field, and gives nine views a debouncing click
 * listener that calls target.onClick. It keeps its own reference to every clickable view,
 * including three that have no field in the fragment, so unbind can remove their listeners. unbind
 * nulls the ten fragment fields and those references and clears target; a second call throws
 * IllegalStateException.
 */
package com.ixlero.tongke.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * These view references exist only so unbind can detach the click listeners, even for views the
   * fragment keeps no field for.
   */
  private View viewRlMeIcon;

  private View viewTvOrder;

  private View viewTvDiscount;

  private View viewTvNeed;

  private View viewTvService;

  private View viewTvHelp;

  private View viewRlCall;

  private View viewIvSetting;

  private View viewLlUserLable;

  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_me_icon, "field 'rlMeIcon' and method 'onClick'");
    // castView checks that the found view is an ImageView before the fragment field receives it.
    target.rlMeIcon = Utils.castView(view, R.id.rl_me_icon, "field 'rlMeIcon'", ImageView.class);
    viewRlMeIcon = view;
    // The debouncing listener drops further taps until the main thread has run its posted reset,
    // then forwards the view to onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call.
    target.tvMeName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'tvMeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onClick'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    viewTvOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount' and method 'onClick'");
    target.tvDiscount = Utils.castView(view, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    viewTvDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_need, "field 'tvNeed' and method 'onClick'");
    target.tvNeed = Utils.castView(view, R.id.tv_need, "field 'tvNeed'", TextView.class);
    viewTvNeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onClick'");
    target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
    viewTvHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_call, "field 'rlCall' and method 'onClick'");
    target.rlCall = Utils.castView(view, R.id.rl_call, "field 'rlCall'", RelativeLayout.class);
    viewRlCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tv_tel_phone = Utils.findRequiredViewAsType(source, R.id.tv_tel_phone, "field 'tv_tel_phone'", TextView.class);
    target.tv_my_purpose_data = Utils.findRequiredViewAsType(source, R.id.tv_my_purpose_data, "field 'tv_my_purpose_data'", TextView.class);
    // This view and the next two are clickable but have no fragment field, so only the local
    // reference is stored.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
    viewTvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_lable, "method 'onClick'");
    viewLlUserLable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets the guard run before any field is touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields releases the views; MeFragment.onResume relies on its tvMeName null
    // check after this point.
    target.rlMeIcon = null;
    target.tvMeName = null;
    target.tvOrder = null;
    target.tvDiscount = null;
    target.tvNeed = null;
    target.tvHelp = null;
    target.rlCall = null;
    target.tvNumber = null;
    target.tv_tel_phone = null;
    target.tv_my_purpose_data = null;

    // Removing the listeners stops taps on a surviving view from reaching a fragment whose views
    // are gone.
    viewRlMeIcon.setOnClickListener(null);
    viewRlMeIcon = null;
    viewTvOrder.setOnClickListener(null);
    viewTvOrder = null;
    viewTvDiscount.setOnClickListener(null);
    viewTvDiscount = null;
    viewTvNeed.setOnClickListener(null);
    viewTvNeed = null;
    viewTvHelp.setOnClickListener(null);
    viewTvHelp = null;
    viewRlCall.setOnClickListener(null);
    viewRlCall = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewTvService.setOnClickListener(null);
    viewTvService = null;
    viewLlUserLable.setOnClickListener(null);
    viewLlUserLable = null;

    this.target = null;
  }
}
