package com.common.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.common.core.R;
import com.common.core.manager.AppManager;

/**
 * Base of every activity: keeps AppManager's stack and lifecycle listeners up to date, and opens
 * and closes screens with the slide transitions BaseFragment uses.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public enum AnimationDirection {
        DEFAULT, LEFT_TO_RIGHT, RIGHT_TO_LEFT
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().pushActivity(this);
        AppManager.getInstance().dispatchLifecycleEvent(this, 1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppManager.getInstance().dispatchLifecycleEvent(this, 2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppManager.getInstance().dispatchLifecycleEvent(this, 3);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppManager.getInstance().dispatchLifecycleEvent(this, 4);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppManager.getInstance().dispatchLifecycleEvent(this, 5);
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().popActivity(this);
        AppManager.getInstance().dispatchLifecycleEvent(this, 6);
        super.onDestroy();
    }

    public Activity getActivity() {
        return this;
    }

    /** Finishes this activity through AppManager, so it also leaves the stack. */
    public void finishCurrentActivity() {
        AppManager.getInstance().finishActivity(this);
    }

    /** Finishes with the left-to-right slide, the reverse of a right-to-left opening. */
    public void finishWithSlideOut() {
        finishCurrentActivity();
        overridePendingTransition(R.anim.ac_slide_left_in, R.anim.ac_slide_right_out);
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void openActivityRightToLeft(Class<?> cls) {
        openActivity(cls);
        overridePendingTransition(R.anim.ac_slide_right_in, R.anim.ac_slide_left_out);
    }

    /** Starts the intent, and finishes this activity too when finish is true. */
    public void startActivityMaybeFinish(Intent intent, boolean finish) {
        startActivity(intent);
        if (finish) {
            finishCurrentActivity();
        }
    }
}
