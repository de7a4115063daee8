/*
 * Binds the fragment's view fields to views found by id in an inflated layout, and clears them
 * again. The constructor looks up each id in the source view and assigns the result, cast to the
 * field's type, to the matching field on the target. unbind sets every one of those fields to null
 * and drops the target reference. A second unbind call fails with an exception.
 */
package com.ixlero.tongke.ui.servicedetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlero.tongke.R;
import com.ixlero.tongke.ui.component.AutoRefreshRecyclerView;
import com.ixlero.tongke.ui.component.AvgScoreView;
import com.ixlero.tongke.ui.component.BottomTipView;
import com.ixlero.tongke.ui.component.CustScrollView;
import com.ixlero.tongke.ui.component.RefreshView2;
import com.ixlero.tongke.ui.component.StarView;

/**
 * The type parameter allows the binder to be used with EvaluateFragment or a subclass of it.
 */
public class EvaluateFragment_ViewBinding<T extends EvaluateFragment> implements Unbinder {
    /**
     * Held from construction until unbind; null means the bindings have already been cleared.
     */
    protected T target;

    /**
     * Each lookup is a required one: a missing id or a view of the wrong class makes construction
     * fail. The quoted field text names the field in that failure message.
     */
    public EvaluateFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.tv_user_comment = Utils.findRequiredViewAsType(source, R.id.tv_user_comment, "field 'tv_user_comment'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustScrollView.class);
        target.avg_sv = Utils.findRequiredViewAsType(source, R.id.avg_sv, "field 'avg_sv'", AvgScoreView.class);
        target.sv_finish = Utils.findRequiredViewAsType(source, R.id.sv_finish, "field 'sv_finish'", StarView.class);
        target.tv_finish_compare = Utils.findRequiredViewAsType(source, R.id.tv_finish_compare, "field 'tv_finish_compare'", TextView.class);
        target.tv_quality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tv_quality'", TextView.class);
        target.iv_quality_finish_compare = Utils.findRequiredViewAsType(source, R.id.iv_quality_finish_compare, "field 'iv_quality_finish_compare'", ImageView.class);
        target.sv_speed_score = Utils.findRequiredViewAsType(source, R.id.sv_speed_score, "field 'sv_speed_score'", StarView.class);
        target.tv_speed_compare = Utils.findRequiredViewAsType(source, R.id.tv_speed_compare, "field 'tv_speed_compare'", TextView.class);
        target.tv_speed_ratio = Utils.findRequiredViewAsType(source, R.id.tv_speed_ratio, "field 'tv_speed_ratio'", TextView.class);
        target.iv_speed_icon = Utils.findRequiredViewAsType(source, R.id.iv_speed_icon, "field 'iv_speed_icon'", ImageView.class);
        target.sv_atitude = Utils.findRequiredViewAsType(source, R.id.sv_atitude, "field 'sv_atitude'", StarView.class);
        target.tv_atitude_compare = Utils.findRequiredViewAsType(source, R.id.tv_atitude_compare, "field 'tv_atitude_compare'", TextView.class);
        target.tv_atitude_ratio = Utils.findRequiredViewAsType(source, R.id.tv_atitude_ratio, "field 'tv_atitude_ratio'", TextView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", BottomTipView.class);
        target.tv_atitude_icon = Utils.findRequiredViewAsType(source, R.id.tv_atitude_icon, "field 'tv_atitude_icon'", ImageView.class);
        target.refresh_view2 = Utils.findRequiredViewAsType(source, R.id.refresh_view2, "field 'refresh_view2'", RefreshView2.class);
        // This field is declared as a plain View, so the untyped lookup is used and no cast check
        // is made.
        target.ll_comprehensive = Utils.findRequiredView(source, R.id.ll_comprehensive, "field 'll_comprehensive'");
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", AutoRefreshRecyclerView.class);
        target.tv_next_page_tip = Utils.findRequiredViewAsType(source, R.id.tv_next_page_tip, "field 'tv_next_page_tip'", TextView.class);
        target.tv_previous_page_tip = Utils.findRequiredViewAsType(source, R.id.tv_previous_page_tip, "field 'tv_previous_page_tip'", TextView.class);
    }

    /**
     * Nulls exactly the fields the constructor assigned, so the fragment keeps no views from the
     * old layout after this runs.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind is reported with an IllegalStateException instead of being silently
        // ignored.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The fields are cleared through a local copy of target, so the reference is still
            // available while each one is reset.
            target.tv_user_comment = null;
            target.scrollView = null;
            target.avg_sv = null;
            target.sv_finish = null;
            target.tv_finish_compare = null;
            target.tv_quality = null;
            target.iv_quality_finish_compare = null;
            target.sv_speed_score = null;
            target.tv_speed_compare = null;
            target.tv_speed_ratio = null;
            target.iv_speed_icon = null;
            target.sv_atitude = null;
            target.tv_atitude_compare = null;
            target.tv_atitude_ratio = null;
            target.ll_bottom = null;
            target.tv_atitude_icon = null;
            target.refresh_view2 = null;
            target.ll_comprehensive = null;
            target.recycler_view = null;
            target.tv_next_page_tip = null;
            target.tv_previous_page_tip = null;
            // Clearing target last marks this binder as used, so any later unbind call takes the
            // exception branch above.
            this.target = null;
        }
    }
}
