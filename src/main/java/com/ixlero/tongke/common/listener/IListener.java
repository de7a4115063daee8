package com.ixlero.tongke.common.listener;

/**
 * Callback for a tap on an operation item (NoticlistTextView's headline).
 */
public interface IListener<T> {
    void onOperationClick(T t);
}
