/*
 * Two callbacks: onToggleOff takes no data, and onToggle carries a boolean toggleOn flag.
 */
package com.ixlero.tongke.ui.home;

public interface ToggleListener {
    void onToggleOff();

    void onToggle(boolean toggleOn);
}
