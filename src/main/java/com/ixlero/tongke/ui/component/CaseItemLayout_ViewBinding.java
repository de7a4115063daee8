/*
 * Copies the image, name and price views of a CaseItemLayout out of a source view into its fields.
 * It fails with an error naming the field if a view is missing or has the wrong type. unbind
 * clears those fields and the target, and a second call throws IllegalStateException.
 */
package com.ixlero.tongke.ui.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;

public class CaseItemLayout_ViewBinding<T extends CaseItemLayout> implements Unbinder {
    protected T target;

    public CaseItemLayout_ViewBinding(T target, View source) {
        this.target = target;

        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_img = null;
        target.tv_name = null;
        target.tv_price = null;

        this.target = null;
    }
}
