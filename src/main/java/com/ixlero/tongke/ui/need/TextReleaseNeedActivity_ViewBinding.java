/*
 * Connects the layout to TextReleaseNeedActivity by looking up each view by id, casting it to the
 * field type and assigning it to the activity's field. The category row and the add-image icon
 * also get debouncing click listeners that forward to the activity's onClick, and those two views
 * are kept here so their listeners can be removed later. unbind nulls every assigned field,
 * removes both listeners and clears the target, so a second call throws.
 */
package com.ixlero.tongke.ui.need;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class TextReleaseNeedActivity_ViewBinding<T extends TextReleaseNeedActivity> implements Unbinder {
	protected T target;

	private View viewChooseCategory;

	private View viewReleaseIcon;

	public TextReleaseNeedActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredView and findRequiredViewAsType fail with an exception naming the field when
		// the id is absent from the layout.
		target.et_need_content = Utils.findRequiredViewAsType(source, R.id.et_need_content, "field 'et_need_content'", EditText.class);
		view = Utils.findRequiredView(source, R.id.ll_need_choose_category, "field 'll_need_choose_category' and method 'onClick'");
		target.ll_need_choose_category = Utils.castView(view, R.id.ll_need_choose_category, "field 'll_need_choose_category'", LinearLayout.class);
		viewChooseCategory = view;
		// Debouncing drops repeated clicks that arrive in quick succession before passing the view
		// to the activity.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.iv_text_need_del = Utils.findRequiredViewAsType(source, R.id.iv_text_need_del, "field 'iv_text_need_del'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.iv_release_icon, "field 'iv_release_icon' and method 'onClick'");
		target.iv_release_icon = Utils.castView(view, R.id.iv_release_icon, "field 'iv_release_icon'", ImageView.class);
		viewReleaseIcon = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.et_need_budget = Utils.findRequiredViewAsType(source, R.id.et_need_budget, "field 'et_need_budget'", EditText.class);
		target.et_need_phone = Utils.findRequiredViewAsType(source, R.id.et_need_phone, "field 'et_need_phone'", EditText.class);
		target.tv_need_category = Utils.findRequiredViewAsType(source, R.id.tv_need_category, "field 'tv_need_category'", TextView.class);
		target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// The target being null means unbind already ran once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.et_need_content = null;
		target.ll_need_choose_category = null;
		target.iv_text_need_del = null;
		target.iv_release_icon = null;
		target.et_need_budget = null;
		target.et_need_phone = null;
		target.tv_need_category = null;
		target.gridview = null;

		// Removing the listeners stops the stored views from keeping a reference to the target.
		viewChooseCategory.setOnClickListener(null);
		viewChooseCategory = null;
		viewReleaseIcon.setOnClickListener(null);
		viewReleaseIcon = null;

		this.target = null;
	}
}
