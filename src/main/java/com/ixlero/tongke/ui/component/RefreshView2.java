/*
 * A white refresh header that inflates view_refresh_2 into itself and keeps the icon and tip text
 * views from that layout; setText replaces the tip text. The inflate call must run before the two
 * lookups, because findViewById searches the children it adds.
 */
package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlero.tongke.R;

public class RefreshView2 extends FrameLayout {
    
    ImageView refreshIcon;
    TextView refreshTip;

    public RefreshView2(Context context) {
        this(context, null);
    }

    public RefreshView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_refresh_2, this);
        refreshIcon = (ImageView) findViewById(R.id.iv_refresh);
        refreshTip = (TextView) findViewById(R.id.tv_refresh_tip);
        setBackgroundColor(Color.WHITE);
    }
    
    public void setText(CharSequence text) {
        refreshTip.setText(text);
    }

}
