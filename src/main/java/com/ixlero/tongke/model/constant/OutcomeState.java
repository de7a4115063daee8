package com.ixlero.tongke.model.constant;

/**
 * Int states for whether an outcome can be published: 0, 1 or 2.
 */
public interface OutcomeState {
    // 不需要发布
    int NO_PUBLISH = 0;
    // 业务进行中
    int GOING = 1;
    // 可以发布
    int CAN_PUBLISH = 2;
}
