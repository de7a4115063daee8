/*
 * Shows a full-width drop-down list of strings below an anchor view. The entry equal to
 * selectedValue is ticked and colored, and a tapped entry is reported to an ItemCallback. The
 * adapter, layout manager and divider are set up in onViewCreated; the constructor then copies the
 * given items into that adapter and configures focus, outside touches and a transparent
 * background. A tap first updates selectedValue and redraws the list inside the adapter, then the
 * popup closes and passes the string on. showAsDropDown sizes the window to fill the screen below
 * the anchor, and expandArrow and collapseArrow turn an arrow view to match.
 */
package com.ixlero.tongke.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import butterknife.BindView;

import com.common.core.adapter.BaseListAdapter;
import com.common.core.dialog.SimplePopupWindow;
import com.common.core.utils.DensityUtils;
import com.common.core.utils.ScreenUtils;
import com.common.core.widget.xrecyclerview.AutoLinearLayoutManager;
import com.common.core.widget.xrecyclerview.SpacingDecoration;
import com.ixlero.tongke.R;
import com.ixlero.tongke.common.listener.ItemCallback;
import com.ixlero.tongke.ui.base.SparseViewAdapter;

import java.util.List;

public class SingleSelectPopupWindow extends SimplePopupWindow {
    private String selectedValue;
    @BindView(R.id.recycler_view) RecyclerView recycler_view;
    @BindView(R.id.view_background) View view_background;
    @BindView(R.id.ll_root) View ll_root;
    private List<String> items;
    private ItemCallback<String> listener;
    private StringAdapter adapter;
    /**
     * Closes the popup on any message it gets; the touch interceptor posts one 200 ms after each
     * outside touch.
     */
    private Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismiss();
        }
    };

    public SingleSelectPopupWindow(Context context, List<String> items) {
        super(context);
        this.items = items;
        adapter.getItems().addAll(items); // the adapter was made in super(), before items was set

        setFullWidth();
        setFocusable(true);
        setOutsideTouchable(true);
        // The drawable is fully transparent, but a background must still be set for outside
        // touches to be reported to the interceptor below.
        GradientDrawable bg = new GradientDrawable();
        bg.setAlpha(0);
        bg.setColor(Color.TRANSPARENT);
        setBackgroundDrawable(bg);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    // dismiss菜单，延迟一点时间
                    dismissHandler.sendEmptyMessageDelayed(100, 200);
                    // Consuming the outside touch keeps the window open until the delayed message
                    // arrives.
                    return true;
                }
                return false;
            }
        });
    }

    public void expandArrow(View arrow) {
        // Turns the view from 0 to 180 degrees about its own centre, with pivots at 0.5 of its
        // width and height, over 500 ms.
        RotateAnimation rotation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(500);
        // An Animation does not move the view itself, so without fill-after the arrow would snap
        // back to 0 when the animation ends.
        rotation.setFillAfter(true);
        arrow.startAnimation(rotation);
    }

    public void setListener(ItemCallback<String> listener) {
        this.listener = listener;
    }

    /**
     * Only changes which entry is drawn as checked; rows that are already bound keep their look
     * until the list is redrawn.
     */
    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.window_single_select;
    }

    public void collapseArrow(View arrow) {
        // The reverse turn, from 180 back to 0, which assumes the arrow was left at 180 by
        // expandArrow.
        RotateAnimation rotation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(500);
        rotation.setFillAfter(true);
        arrow.startAnimation(rotation);
    }

    @Override
    protected void onViewCreated() {
        adapter = new StringAdapter(getContext(), items);
        recycler_view.setLayoutManager(new AutoLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The 0.5 dp value is converted to pixels first, so the divider keeps the same physical
        // size on any screen density.
        recycler_view.addItemDecoration(new SpacingDecoration(getContext(), 0, DensityUtils.dp2px(getContext(), 0.5f), DensityUtils.getColor(getContext(), R.color.color_dae2e2)));
        recycler_view.setAdapter(adapter);
        // This goes to StringAdapter's override, which only stores the listener, so the adapter's
        // own handler still updates selectedValue before this one runs.
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String item) {
                // The window is dismissed before the callback runs, so with no listener a tap
                // still closes it.
                dismiss();
                if (listener != null) listener.onItem(item);
            }
        });
        // Taps on the background view close the window at once, whereas outside touches wait 200
        // ms.
        view_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getAnimationStyle() {
        return R.style.PopupWindowVisibleInHideOut;
    }

    class StringAdapter extends SparseViewAdapter<String> {
        /**
         * Outer listener set through the override, kept apart from the base adapter's listener,
         * which stays the internal one installed below.
         */
        private OnItemClickListener<String> listener;

        public StringAdapter(Context context, List<String> items) {
            super(context, items);
            // Calling through super skips the override, so the base class receives this internal
            // handler, which marks the tapped string as selected, redraws every row and then
            // forwards to the outer listener if one is set.
            super.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(View v, String item) {
                    selectedValue = item;
                    notifyDataSetChanged();
                    if (StringAdapter.this.listener != null) StringAdapter.this.listener.onItemClick(v, item);
                }
            });
        }

        @Override
        public void setOnItemClickListener(OnItemClickListener<String> listener) {
            this.listener = listener;
        }

        @Override
        protected void bindItem(SparseViewHolder holder, String item) {
            holder.setText(R.id.textView1, item);
            // Matching is by string value, and both branches set the check box and the text color,
            // because a recycled holder would otherwise keep its previous row's state.
            if (item.equals(selectedValue)) {
                holder.setChecked(R.id.cb_checkbox, true);
                holder.setTextColor(R.id.textView1, DensityUtils.getColor(context, R.color.color_00b1bb));
            }
            else {
                holder.setChecked(R.id.cb_checkbox, false);
                holder.setTextColor(R.id.textView1, DensityUtils.getColor(context, R.color.color_555555));
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.adapter_single;
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Fills the space under the anchor: for a 1920 px screen, an anchor top at 300, an anchor
        // height of 120 and a 60 px status bar, the height is 1920 - 300 - 120 - 60 = 1440. The
        // anchor must already be measured, because an unmeasured view reports a height of 0. The
        // height is set before super.showAsDropDown so the window opens at that size.
        setHeight(ScreenUtils.getScreenHeight(getContext()) - location[1] - anchor.getMeasuredHeight() - ScreenUtils.getStatusBarHeight(getContext()));
        super.showAsDropDown(anchor);
    }
}
