/*
 * Declares no constants, so implementing it adds nothing.
 */
package com.ixlero.tongke.model.constant;

public interface LocationCode {
}
