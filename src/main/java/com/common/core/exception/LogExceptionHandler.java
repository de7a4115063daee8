/*
 * Exception handler that keeps crashes to itself. Every non-null exception is printed and reported
 * as handled, so the base class's restart, toast and file log run only for a null exception.
 */
package com.common.core.exception;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 产品普通版的错误打印信息
 * 
 */
public class LogExceptionHandler extends BaseExceptionHandler {

    public LogExceptionHandler(Context context) {
        super(context);
    }
    
    
    
    /**
     * 收集错误堆栈信息
     * @param ex
     */
    private void logStackTrace(Throwable ex) {
        // Writes the exception and each of its causes, in order, into one string.
        StringBuffer exceptionStr = new StringBuffer();
        
        final StringWriter writer = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        exceptionStr.append(result).toString();
    }



    @Override
    protected boolean handleException(Throwable ex) {
        if (ex == null) {
            // Returning false sends a null exception to the base class's default restart path.
            return false;
        }
        
        ex.printStackTrace();
        logStackTrace(ex);
        // Returning true stops the base class from restarting the app or writing its log file.
        return true;
    }

}
