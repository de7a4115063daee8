package com.common.core.widget.xrecyclerview;

import android.content.Context;
import android.graphics.Rect;

/**
 * RecyclerDividerDecoration under the name two list screens use.
 */
public class SpaceItemDecoration extends RecyclerDividerDecoration {

    public SpaceItemDecoration(Context context, Rect offsets, int headerCount, int footCount) {
        super(context, offsets, headerCount, footCount);
    }
}
