package com.common.core.widget.xrecyclerview;

import android.graphics.Rect;

/**
 * GridSpacingDecoration under the name the filter and city screens use.
 */
public class GridSpaceItemDecoration extends GridSpacingDecoration {

    public GridSpaceItemDecoration(Rect spacing, int spanCount) {
        super(spacing, spanCount);
    }
}
