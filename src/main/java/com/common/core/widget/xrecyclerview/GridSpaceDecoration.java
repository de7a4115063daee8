package com.common.core.widget.xrecyclerview;

import android.graphics.Rect;

/**
 * GridSpacingDecoration under the name the filter and city screens use.
 */
public class GridSpaceDecoration extends GridSpacingDecoration {

    public GridSpaceDecoration(Rect spacing, int spanCount) {
        super(spacing, spanCount);
    }
}
