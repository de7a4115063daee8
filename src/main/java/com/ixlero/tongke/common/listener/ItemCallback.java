/*
 * Generic callback that receives a single item of type T.
 */
package com.ixlero.tongke.common.listener;

public interface ItemCallback <T>{
    void onItem(T t);
}
