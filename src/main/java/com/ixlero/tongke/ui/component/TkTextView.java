package com.ixlero.tongke.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class TkTextView extends TextView
{
  public TkTextView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public TkTextView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  protected void onMeasure(int paramInt1, int paramInt2)
  {
    // Measures the width with AT_MOST and a very large size, so the text ignores the
    // parent's width limit. Height passes through unchanged.
    super.onMeasure(View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST), paramInt2);
  }
}
