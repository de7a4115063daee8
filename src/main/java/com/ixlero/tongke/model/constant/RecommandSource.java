/*
 * String tags naming a recommendation source, such as service or payment.
 */
package com.ixlero.tongke.model.constant;

public interface RecommandSource {

    String SERVECNT = "servecnt";

    String SERVICE = "service";

    String SERVER = "server";

    String PAYMENT = "payment";

}
