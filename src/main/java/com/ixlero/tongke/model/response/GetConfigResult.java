/*
 * Public-field holder for one entry: id, key, value, enable flag, timestamp string.
 */
package com.ixlero.tongke.model.response;

public class GetConfigResult {

    public int id;
    public String configKey;
    public String configValue;
    public boolean enable;
    public String createTimestamp;
}
