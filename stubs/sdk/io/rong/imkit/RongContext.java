// Stand-in for RongCloud IMKit (not served): the kit's context, present once RongIM.init ran.
package io.rong.imkit;

public class RongContext {
    static RongContext instance;

    public static RongContext getInstance() {
        return instance;
    }
}
