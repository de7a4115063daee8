/*
 * Gives ways to reach a contact. Static methods open a messaging app's chat through a custom URI
 * scheme, one of them only after finding a fixed package among the installed apps. An instance
 * bound to a Context shows a confirm dialog with the phone number formatted, then places the call.
 * The call path is confirmCall → showCallDialog → the dialog's onConfirm → callPhone, which asks
 * for CALL_PHONE permission first when it is not yet granted.
 */
package com.ixlero.tongke.app;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.common.core.manager.AppManager;
import com.common.core.utils.PermissionUtils;
import com.common.core.utils.ToastUtils;
import com.ixlero.tongke.ui.dialog.MessageConfirmDialog;

import java.util.List;

public class ContactHelper {

    private Context context;

    public ContactHelper(Context context) {
        this.context = context;
    }

    /**
     * Does not check that any app handles the scheme; Android's startActivity throws
     * ActivityNotFoundException when none does.
     */
    public static void openQqChat(Context context, String qq) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
    }

    /**
     * Scans every installed package for an exact name match; a null list or no match returns
     * false.
     */
    public static boolean isQqInstalled(Context context) {
        List<PackageInfo> pInfo = context.getPackageManager()
                .getInstalledPackages(0);
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                String pn = pInfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Shows a toast instead of starting the chat when the package is not found.
     */
    public static void openQqChatIfInstalled(Context context, String qq) {
        if (!isQqInstalled(context)) {
            ToastUtils.showToast(context, "请先安装qq");
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
        }
    }

    /**
     * Passes no listener, so confirming just dials.
     */
    public void confirmCall(String phone) {
        showCallDialog(phone, null);
    }

    public void showCallDialog(final String phone, final MessageConfirmDialog.ConfirmListener listener) {
        MessageConfirmDialog dialog = new MessageConfirmDialog(context);
        // phone must be non-null, since the StringBuilder constructor throws on null.
        StringBuilder sb = new StringBuilder(phone);
        // Formats only undashed numbers longer than 8 characters. For example "13812345678"
        // becomes "138-12345678" after the first insert, and the second insert at index 8, which
        // counts the new dash, gives "138-1234-5678".
        if (!phone.contains("-") && sb.length() > 8) {
            sb.insert(3, "-");
            sb.insert(8, "-");
        }
        dialog.setContent(sb.toString());
        dialog.setRightText("呼叫");
        dialog.setLeftText("取消");
        dialog.setListener(new MessageConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The caller's listener runs before dialing, and dialing happens whether or not a
                // listener was given.
                if (listener != null) {
                    listener.onConfirm();
                }
                // Dials the unformatted number, not the dashed text shown in the dialog.
                callPhone(phone);
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        dialog.show();
    }

    public void callPhone(final String phone) {
        int checkPermission = PermissionUtils.checkPermission(context, Manifest.permission.CALL_PHONE);
        // A result of 0 is taken as granted and the call is placed at once.
        if (checkPermission == 0) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                    + phone));
            context.startActivity(intent);
        } else {
            // Only onGranted is handled; if permission is denied, nothing further happens here.
            AppManager.getInstance().requestPermissions(context, new String[] { Manifest.permission.CALL_PHONE }, 0, new AppManager.PermissionCallback() {
                @Override
                public void onGranted() {
                    // Checks the permission again before dialing, and shows a toast if it is still
                    // not granted.
                    int checkPermission = PermissionUtils.checkPermission(context, Manifest.permission.CALL_PHONE);
                    if (checkPermission == 0) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                                + phone));
                        context.startActivity(intent);
                    } else {
                        ToastUtils.showToast(context, "请开启拨打电话权限");
                    }
                }
            });
        }
    }
}
