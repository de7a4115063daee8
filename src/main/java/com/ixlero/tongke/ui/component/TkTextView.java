package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class TkTextView extends TextView
{
  public TkTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public TkTextView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // Measures the width with AT_MOST and a very large size, so the text ignores the
    // parent's width limit. Height passes through unchanged.
    super.onMeasure(View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST), heightMeasureSpec);
  }
}
