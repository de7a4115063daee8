/*
 * Shows a small popup that lets the user pick one of three search types and reports the pick
 * through a listener. Once the layout is inflated, the content view is measured so the window
 * takes exactly the content's natural size. A touch outside the window is consumed and turns into
 * a dismissal 200 ms later through a Handler message. A click on any of the three option views
 * first dismisses the window, then passes the option's label and a type code of 1, 2 or 3 to the
 * listener if one is set.
 */
package com.ixlero.tongke.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.common.core.dialog.SimplePopupWindow;
import com.ixlero.tongke.R;

/**
 * 弹简版的选择搜索类型（服务/服务商/需求）的弹窗
 */

public class SearchTypeSelectPopupWindow extends SimplePopupWindow {
    public interface TypeSelectListener {
        void onTypeSelected(String title, int type);
    }

    private TypeSelectListener listener;
    /**
     * Calls dismiss() for any message it receives; the what value is never checked, so the 100
     * sent by the touch interceptor only tags the message.
     */
    private Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismiss();
        }
    };

    public SearchTypeSelectPopupWindow(Context context) {
        super(context);
    }

    public void setListener(TypeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.window_search_type_select;
    }

    @Override
    protected void onViewCreated() {
        // UNSPECIFIED lets the content report its natural size, and the measured width and height
        // then become the window size.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setWidth(getContentView().getMeasuredWidth());
        setHeight(getContentView().getMeasuredHeight());
        setFocusable(true);
        setOutsideTouchable(true);
        // The transparent background, together with setOutsideTouchable, is what lets
        // ACTION_OUTSIDE events reach the interceptor below while only the content stays visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    // dismiss菜单，延迟一点时间
                    dismissHandler.sendEmptyMessageDelayed(100, 200);
                    // Returning true consumes the outside touch, so the window stays open until
                    // the delayed message closes it.
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.tv_service_option, R.id.tv_service_merchant_option, R.id.tv_release_option})
    public void onClick(View v) {
        // The window closes before the listener runs, so with no listener set the click only
        // closes it.
        dismiss();
        if (this.listener == null) return;
        switch (v.getId()) {
            case R.id.tv_service_option:
                // The title is read from the clicked TextView itself, so it is whatever text the
                // layout shows for this option, paired with type 1; the other two options send 2
                // and 3.
                listener.onTypeSelected(((TextView) v).getText().toString(), 1);
                break;

            case R.id.tv_service_merchant_option:
                listener.onTypeSelected(((TextView) v).getText().toString(), 2);
                break;

            case R.id.tv_release_option:
                listener.onTypeSelected(((TextView) v).getText().toString(), 3);
                break;
        }
    }
}
