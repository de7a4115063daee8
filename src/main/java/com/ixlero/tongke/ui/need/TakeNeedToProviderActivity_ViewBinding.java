/*
 * Connects each view of a provider request screen to a field of the target activity, and later
 * disconnects them. The constructor looks up every required id in the source view and stores the
 * typed view in the target. For the category text and the release icon it also attaches a click
 * listener that forwards to the target's onClick. Those two views are kept in fields of their own
 * so that unbind can detach their listeners after it has nulled every target field.
 */
package com.ixlero.tongke.ui.need;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.component.AutoRecyclerView;
import com.ixlero.tongke.ui.component.BorderImageView;

public class TakeNeedToProviderActivity_ViewBinding<T extends TakeNeedToProviderActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener set on the category view. The same instance
   * is also stored in the target's tv_provider_category field.
   */
  private View viewProviderCategory;

  private View viewReleaseIcon;

  /**
   * Each lookup throws, naming the field, when the id is missing from source or the view has
   * another type. The layout must therefore contain all twenty ids before any of the activity's
   * fields can be used.
   */
  public TakeNeedToProviderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rl_provider_text = Utils.findRequiredViewAsType(source, R.id.rl_provider_text, "field 'rl_provider_text'", RelativeLayout.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", BorderImageView.class);
    target.tv_proivder_title = Utils.findRequiredViewAsType(source, R.id.tv_proivder_title, "field 'tv_proivder_title'", TextView.class);
    target.tv_provider_count = Utils.findRequiredViewAsType(source, R.id.tv_provider_count, "field 'tv_provider_count'", TextView.class);
    target.tv_provider_counter = Utils.findRequiredViewAsType(source, R.id.tv_provider_counter, "field 'tv_provider_counter'", TextView.class);
    target.tv_grade_provider = Utils.findRequiredViewAsType(source, R.id.tv_grade_provider, "field 'tv_grade_provider'", TextView.class);
    target.tv_city_name = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
    target.tv_province_name = Utils.findRequiredViewAsType(source, R.id.tv_province_name, "field 'tv_province_name'", TextView.class);
    target.et_provider_content = Utils.findRequiredViewAsType(source, R.id.et_provider_content, "field 'et_provider_content'", EditText.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", AutoRecyclerView.class);
    target.ll_provider_choose_category = Utils.findRequiredViewAsType(source, R.id.ll_provider_choose_category, "field 'll_provider_choose_category'", LinearLayout.class);
    // The view is fetched untyped first because it serves both the field and the click binding.
    // castView then checks that it is a TextView before storing it.
    view = Utils.findRequiredView(source, R.id.tv_provider_category, "field 'tv_provider_category' and method 'onClick'");
    target.tv_provider_category = Utils.castView(view, R.id.tv_provider_category, "field 'tv_provider_category'", TextView.class);
    viewProviderCategory = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread. doClick passes the clicked view to the target's onClick, which tells the
    // two clickable views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_provider_budget = Utils.findRequiredViewAsType(source, R.id.et_provider_budget, "field 'et_provider_budget'", EditText.class);
    target.et_provider_phone = Utils.findRequiredViewAsType(source, R.id.et_provider_phone, "field 'et_provider_phone'", EditText.class);
    target.iv_text_provider_del = Utils.findRequiredViewAsType(source, R.id.iv_text_provider_del, "field 'iv_text_provider_del'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_release_icon, "field 'iv_release_icon' and method 'onClick'");
    target.iv_release_icon = Utils.castView(view, R.id.iv_release_icon, "field 'iv_release_icon'", ImageView.class);
    viewReleaseIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_label3 = Utils.findRequiredViewAsType(source, R.id.tv_label3, "field 'tv_label3'", TextView.class);
    target.tv_label2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tv_label2'", TextView.class);
    target.tv_label1 = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'tv_label1'", TextView.class);
    // Bound as a plain View with no type check, so the target field must be declared as View or a
    // supertype of it.
    target.ll_more_info = Utils.findRequiredView(source, R.id.ll_more_info, "field 'll_more_info'");
  }

  /**
   * Nulls the target reference first, then every bound field, then detaches both click listeners.
   * After this call the activity holds no views and the views no longer reach the activity.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_provider_text = null;
    target.iv_img = null;
    target.tv_proivder_title = null;
    target.tv_provider_count = null;
    target.tv_provider_counter = null;
    target.tv_grade_provider = null;
    target.tv_city_name = null;
    target.tv_province_name = null;
    target.et_provider_content = null;
    target.gridview = null;
    target.ll_provider_choose_category = null;
    target.tv_provider_category = null;
    target.et_provider_budget = null;
    target.et_provider_phone = null;
    target.iv_text_provider_del = null;
    target.iv_release_icon = null;
    target.tv_label3 = null;
    target.tv_label2 = null;
    target.tv_label1 = null;
    target.ll_more_info = null;

    // Removing the listeners breaks the link from these views back to target that the anonymous
    // listeners hold.
    viewProviderCategory.setOnClickListener(null);
    viewProviderCategory = null;
    viewReleaseIcon.setOnClickListener(null);
    viewReleaseIcon = null;
  }
}
