/*
 * Binds the invoice view of an OrderListActivity on top of the web-page bindings of its base
 * class. The constructor looks up tv_invoice, stores it in both the target and viewInvoice, and
 * sends its clicks through a debouncing listener to onOrderClick. unbind undoes this after the
 * base unbinding.
 */
package com.ixlero.tongke.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.web.TkWebPageActivity_ViewBinding;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> extends TkWebPageActivity_ViewBinding<T> {
    private View viewInvoice;

    public OrderListActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_invoice, "field 'tv_invoice' and method 'onOrderClick'");
        target.tv_invoice = view;
        viewInvoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so the field below is cleared
        // through this local whatever the base unbinding does to its own reference.
        T target = this.target;

        super.unbind();

        target.tv_invoice = null;

        viewInvoice.setOnClickListener(null);
        viewInvoice = null;
    }
}
