/*
 * A FrameLayout holding four children laid over one another: a left and a right image button, each
 * a 48dp square and hidden until set, a centred title, and a right text. The right button and the
 * right text exclude each other, since setting one hides the other. setRightVisible picks between
 * them by whether rightText holds any text, which is why setRightButton clears that text.
 */
package com.common.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.core.R;

/**
 * The custom view SimpleActivity puts into the action bar: a left (back) button, a centred title
 * and a right button or text, on the app's navigation colour.
 */
public class ActionBarContainer extends FrameLayout {
    private final ImageView leftButton, rightButton;
    private final TextView titleView, rightText;

    public ActionBarContainer(Context context) {
        super(context);
        setBackgroundColor(getResources().getColor(R.color.color_nav_bg));
        // 48dp in pixels; at a density of 3 that is 144. The value is used as the minimum bar
        // height and the button size, and a quarter of it (36 at that density) pads the right
        // text.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(size);
        leftButton = button(size, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        rightButton = button(size, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        titleView = text(18, Gravity.CENTER);
        rightText = text(15, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        rightText.setPadding(size / 4, 0, size / 4, 0);
    }

    private ImageView button(int size, int gravity) {
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.CENTER);
        // Buttons stay hidden, and take no room, until setLeftButton or setRightButton shows them.
        view.setVisibility(GONE);
        addView(view, new LayoutParams(size, size, gravity));
        return view;
    }

    private TextView text(float sp, int gravity) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setTextSize(sp);
        // The view is only as wide as its text and fills the bar's height. The text is centred
        // inside it, and the layout gravity given to addView places the view itself within the
        // bar.
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public void setLeftButton(int resId, View.OnClickListener listener) {
        leftButton.setImageResource(resId);
        leftButton.setOnClickListener(listener);
        leftButton.setVisibility(VISIBLE);
    }

    public void setBackButton(int resId, View.OnClickListener listener) {
        setLeftButton(resId, listener);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setRightButton(int resId, View.OnClickListener listener) {
        rightButton.setImageResource(resId);
        rightButton.setOnClickListener(listener);
        rightButton.setVisibility(VISIBLE);
        // Empties the right text so that a later setRightVisible acts on the button.
        rightText.setText(null);
        rightText.setVisibility(GONE);
    }

    public void setRightText(CharSequence text, View.OnClickListener listener) {
        rightText.setText(text);
        rightText.setOnClickListener(listener);
        rightText.setVisibility(VISIBLE);
        // The button keeps its image and listener, so calling setRightButton again shows it as
        // before.
        rightButton.setVisibility(GONE);
    }

    /** Shows or hides whichever right control was set. */
    public void setRightVisible(boolean visible) {
        // With neither control set, the text is empty and rightButton is the one toggled.
        View right = rightText.getText().length() > 0 ? rightText : rightButton;
        right.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Room for the status bar when the bar is drawn under it. */
    public void setPaddingTop(int top) {
        // Only the top changes; the other padding keeps its current values.
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }
}
