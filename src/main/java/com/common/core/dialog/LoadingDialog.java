/*
 * Borderless loading dialog with a rotating image, a tip text and a spinning progress bar. show()
 * goes through showWithMode(0), which builds a new rotation animation on each call before the
 * dialog appears, and also starts the progress bar. cancel and dismiss stop the rotation and reset
 * it, so the next show begins from 0 degrees. Both expect show to have run at least once, since
 * rotateAnimation is only assigned there.
 */
package com.common.core.dialog;

import android.content.Context;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.core.R;
import com.common.core.widget.LoadingProgressBar;

/**
 * 加载对话框
 */
public class LoadingDialog extends BaseDialog {



   private ImageView progressImage;
    private TextView  tipView;

    private LoadingProgressBar progressBar;

    private int             showMode;

    public LoadingDialog(Context context) {
        super(context,R.style.AppDialog_Nobg);
    }


    // 旋转动画
    private RotateAnimation rotateAnimation;

    /**
     * 加载框旋转动画
     */
    private void initDialog() {
        // One full turn around the image's center. With the 1000 ms duration, linear speed and
        // infinite restart, this is one turn per second for as long as the dialog shows.
        rotateAnimation = new RotateAnimation(0.0f, 360.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        progressImage.setAnimation(rotateAnimation);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_progress;
    }

    /**
     * Show loading dialog with specified displaying mode.
     * @param showMode
     */
    public void showWithMode(int showMode) {
        // The mode is only stored. The rest of the show path is the same for every value.
        this.showMode = showMode;
        initDialog();
        rotateAnimation.startNow();

        super.show();


    }

    public void setTipText(String tip) {
        tipView.setText(tip);
    }

    @Override
    public void initViews() {
       this.tipView = findViewInContent(R.id.loading_tip);
        this.progressImage = findViewInContent(R.id.progressBar);
        this.progressBar = findViewInContent(R.id.load_progressBar);
        // Overrides BaseDialog's defaults: back cancels the dialog, but an outside touch does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        showMode = 0;
    }

    @Override
    public void cancel() {
        rotateAnimation.cancel();
        rotateAnimation.reset();
        super.cancel();
    }

    @Override
    public void dismiss() {
        rotateAnimation.cancel();
        rotateAnimation.reset();
        super.dismiss();
        // The progress bar is stopped after the window is dismissed.
        progressBar.stopSpinning();
    }

    @Override
    public void show() {
        showWithMode(0);
        progressBar.startSpinning();




    }
}
