package com.common.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * The invisible trampoline behind AppManager.startActivityForResult and requestPermissions: it
 * starts the "intent" extra for a result, or asks for the "permissions" extra, and reports back
 * through the "Messenger" extra (arg1 request code, arg2 result code, obj data, as AppManager reads them). For permissions
 * it reports once the user has answered: RESULT_OK when all are granted, else RESULT_CANCELED.
 */
public class IntentActivity extends Activity {
    private Messenger messenger;
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messenger = getIntent().getParcelableExtra("Messenger");
        requestCode = getIntent().getIntExtra("requestCode", 0);
        if (savedInstanceState != null) {
            return;
        }
        String[] permissions = getIntent().getStringArrayExtra("permissions");
        if (permissions != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, requestCode);
            } else {
                onRequestPermissionsResult(requestCode, permissions, new int[0]);
            }
        } else {
            startActivityForResult((Intent) getIntent().getParcelableExtra("intent"), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = true;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        granted &= grantResults.length == (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? permissions.length : 0);
        send(granted ? RESULT_OK : RESULT_CANCELED, null);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        send(resultCode, data);
        finish();
    }

    private void send(int resultCode, Intent data) {
        if (messenger == null) return;
        try {
            messenger.send(Message.obtain(null, 0, requestCode, resultCode, data));
        } catch (RemoteException ignored) {
        }
    }
}
