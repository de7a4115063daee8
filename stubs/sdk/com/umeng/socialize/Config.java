// Stand-in for Umeng U-Share (not served by any registry): the share kit's debug switch.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG;
}
