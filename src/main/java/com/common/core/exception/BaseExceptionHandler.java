/*
 * Uncaught-exception handler whose subclasses get the first chance to handle a crash. When
 * handleException returns false, it asks AppManager to restart the app, shows an apology toast
 * from a new looper thread, and writes the stack trace with its causes to a file under FileUtils'
 * storage directory.
 */
package com.common.core.exception;

import android.content.Context;
import android.os.Looper;

import com.common.core.manager.AppManager;
import com.common.core.utils.FileUtils;
import com.common.core.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * File-Description : 未捕获异常处理类 <br>
 * 当应用程序发生未捕获的异常的时候，由该类来接管程序，并记录错误日志
 * 
 */
public abstract class BaseExceptionHandler implements Thread.UncaughtExceptionHandler {
    protected Context context;

    public BaseExceptionHandler(Context context) {
        this.context = context;
    }

    /**
     * 保存当前的日志到本地
     * 
     * @param info
     * @return 总是返回null
     */
    private String saveLog(String info) {
        try {
            // The file is named after the current time in milliseconds. For example, 12345 gives
            // log/12345.log under the storage directory.
            String date = System.currentTimeMillis() + "";
            String fileName = "log/" + date + ".log";
            String rootPath = FileUtils.getStorageDir(context);
            FileOutputStream fos = new FileOutputStream(rootPath + File.separator + fileName);
            fos.write(info.getBytes());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * log错误日志
     * @param ex
     */
    private void logStackTrace(Throwable ex) {
        final StringWriter writer = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Each nested cause is printed after the exception, in order, into the same text.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        saveLog(writer.toString());
        printWriter.close();
    }

    /**
     * 交给子类处理的异常
     */
    protected abstract boolean handleException(Throwable ex);

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // 如果子类没有处理该异常，则使用默认处理方式
        if (!handleException(ex)) {
            // The restart request comes before the toast thread starts and the log is written.
            AppManager.getInstance().restartApp(context);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Toasts need a Looper on the calling thread. loop() keeps this thread alive
                    // so the toast can be shown.
                    Looper.prepare();
                    ToastUtils.show(context, "很抱歉,程序出现异常");
                    Looper.loop();
                }
            }).start();
            logStackTrace(ex);
        }
    }

}
