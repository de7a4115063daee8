/*
 * Binds RefersActivity's two text views and its RecyclerView from a root view with ButterKnife,
 * and routes clicks on both text views to the activity's onClick. The constructor fills the
 * target's fields and keeps the clicked views. unbind clears all of them and may run only once,
 * because a second call throws.
 */
package com.ixlero.tongke.ui.need;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class RefersActivity_ViewBinding<T extends RefersActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener; unbind nulls the target's field
   * separately.
   */
  private View referPhotoView;

  private View referTextView;

	public RefersActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.tv_refer_photo, "field 'tv_refer_photo' and method 'onClick'");
		target.tv_refer_photo = Utils.castView(view, R.id.tv_refer_photo, "field 'tv_refer_photo'", TextView.class);
		referPhotoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_refer_text, "field 'tv_refer_text' and method 'onClick'");
		target.tv_refer_text = Utils.castView(view, R.id.tv_refer_text, "field 'tv_refer_text'", TextView.class);
		referTextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.rl_refer_recycleview = Utils.findRequiredViewAsType(source, R.id.rl_refer_recycleview, "field 'rl_refer_recycleview'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A null target means unbind has already run, so a repeated call fails here instead of
		// failing on a null view.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tv_refer_photo = null;
		target.tv_refer_text = null;
		target.rl_refer_recycleview = null;

		referPhotoView.setOnClickListener(null);
		referPhotoView = null;
		referTextView.setOnClickListener(null);
		referTextView = null;

		this.target = null;
	}
}
