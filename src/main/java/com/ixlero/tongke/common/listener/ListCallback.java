/*
 * Callback that receives a whole list of items of type T.
 */
package com.ixlero.tongke.common.listener;

import java.util.List;

public interface ListCallback<T> {
    void onList(List<T> l);
}
