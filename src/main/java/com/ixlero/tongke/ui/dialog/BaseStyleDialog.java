package com.ixlero.tongke.ui.dialog;

import android.content.Context;

import com.common.core.dialog.BaseDialog;

/**
 * A dialog with its own theme; the rest is the helper library's BaseDialog.
 */
public abstract class BaseStyleDialog extends BaseDialog {
    public BaseStyleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
