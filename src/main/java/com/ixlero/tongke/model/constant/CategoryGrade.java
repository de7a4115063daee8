/*
 * Category levels one through three as plain int constants.
 */
package com.ixlero.tongke.model.constant;

public interface CategoryGrade {
    int ONE = 1;
    int TWO = 2;
    int THREE = 3;
}
