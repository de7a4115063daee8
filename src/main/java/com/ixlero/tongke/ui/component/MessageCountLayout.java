/*
 * A FrameLayout badge for a message count whose shape follows the length of the text passed to
 * setTextStr. One character gets the round background with no padding and is measured square,
 * using its height as its width. Longer text gets the other background with horizontal padding and
 * keeps its normal width. The text only drives these choices; nothing here draws it.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixlero.tongke.R;

public class MessageCountLayout extends FrameLayout {
    
    private String text;
    
    public MessageCountLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageCountLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(text != null && text.length() != 0) {
            int w = getMeasuredWidth();
            int h = getMeasuredHeight();
            if(text.length() == 1) {
                w = h;
            }
            setMeasuredDimension(w, h);
        }
    }
    
    /**
     * str must be non-null. An empty string changes neither the background nor the padding but is
     * still stored, so onMeasure then skips the squaring. The padding of 5 is in raw pixels.
     */
    public void setTextStr(String str) {
        if(str.length() == 1) {
            setBackgroundResource(R.drawable.shape_message_circle_1);
            setPadding(0, 0, 0, 0);
        }
        else if(str.length() > 1) {
            setBackgroundResource(R.drawable.shape_message_circle);
            setPadding(5, 0, 5, 0);
        }
        text = str;
        requestLayout();
    }

}
