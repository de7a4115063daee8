/*
 * Shows the progress of a download. updateProgress turns byte counts into a percentage for the bar
 * and the label, shows both sizes formatted, and switches the content text when the percentage
 * reaches 100.
 */
package com.ixlero.tongke.ui.dialog;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.common.core.utils.FileUtils;
import com.ixlero.tongke.R;
import com.common.core.dialog.BaseDialog;

public class OnlineUpgradeDialog extends BaseDialog {
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_file_size)
    TextView tv_file_size;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    public OnlineUpgradeDialog(Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_online_upgrade;
    }


    public void updateProgress(long currentSize, long totalSize) {

        // Multiplying by 100.0 first keeps the division in floating point, and the cast then
        // truncates. For example, 512 of 2048 bytes gives 25 and 2047 of 2048 gives 99, so the
        // completion text appears only at exactly 100.
        int percent = (int) (100.0 * currentSize / totalSize);
        if (percent == 100) {
            tv_content.setText("下载完成");
        }
        tv_progress.setText(percent + "%");
        progressBar.setProgress(percent);

        tv_file_size.setText(FileUtils.formatFileSize(currentSize) + "/" + FileUtils.formatFileSize(totalSize));
    }

    @Override
    protected void initViews() {
        // A maximum of 100 matches the percentage values passed to setProgress.
        progressBar.setMax(100);
    }
}
