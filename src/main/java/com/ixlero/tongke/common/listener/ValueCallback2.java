/*
 * Generic single-method callback that hands one value of type T to its receiver.
 */
package com.ixlero.tongke.common.listener;

public interface ValueCallback2<T> {
    void onValue(T t);
}
