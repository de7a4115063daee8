/*
 * Callback given a view's new scroll position x, y and its previous position oldx, oldy.
 */
package com.ixlero.tongke.common.listener;

import android.view.View;

public interface ScrollCallback {
    void onScroll(View view, int x, int y,int oldx,int oldy);
}
