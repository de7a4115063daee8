/*
 * Int codes for the attached evidence: none, contract or invoice.
 */
package com.ixlero.tongke.model.constant;

public interface EvidenceType {
    int CONTRACT = 1;
    int INVOICE = 2;
    int NONE = 0;
}
