/*
 * Binds ScanActivity's views for ButterKnife: the constructor looks up the preview surface, the
 * scanner overlay and the flashlight icon into the activity's fields, and attaches debounced click
 * listeners that forward the flashlight, photo and back buttons to ScanActivity.onClick. The three
 * clickable views are kept so unbind can detach their listeners and null every field, after which
 * a second unbind throws.
 */
package com.ixlero.tongke.ui.scan;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.zxing.client.android.AutoScannerView;
import com.ixlero.tongke.R;

public class ScanActivity_ViewBinding<T extends ScanActivity> implements Unbinder
{
    protected T target;

    /**
     * Clickable views are held only so unbind can remove their listeners.
     */
    private View selectPhotoView;

    private View flashlightView;

    private View backView;

    public ScanActivity_ViewBinding(final T target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type, so a layout change shows up here at bind time.
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'surfaceView'", SurfaceView.class);
        target.autoScannerView = Utils.findRequiredViewAsType(source, R.id.autoscanner_view, "field 'autoScannerView'", AutoScannerView.class);
        target.iv_flashlight = Utils.findRequiredViewAsType(source, R.id.iv_flashlight, "field 'iv_flashlight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_photo, "method 'onClick'");
        selectPhotoView = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the previous
        // one has been dispatched, so a rapid double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_flashlight, "method 'onClick'");
        flashlightView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind()
    {
        final T target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.surfaceView = null;
        target.autoScannerView = null;
        target.iv_flashlight = null;

        // The anonymous listeners capture target, so removing them ends the views' hold on the
        // activity.
        selectPhotoView.setOnClickListener(null);
        selectPhotoView = null;
        flashlightView.setOnClickListener(null);
        flashlightView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
