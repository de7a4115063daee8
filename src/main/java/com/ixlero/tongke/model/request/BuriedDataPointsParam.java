/*
 * Request body for an analytics event: a label, an event name and a parameters string.
 */
package com.ixlero.tongke.model.request;

public class BuriedDataPointsParam {

    public String label;
    public String eventName;
    public String parameters;

}
