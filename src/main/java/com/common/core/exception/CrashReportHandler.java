/*
 * Crash handler that appends a timestamped stack trace to applicationerror.txt under the external
 * storage root, inside a folder named after the package if one was given. It then passes the crash
 * to the handler that was the default when it was built.
 */
package com.common.core.exception;

import android.os.Environment;
import android.text.TextUtils;

import com.common.core.utils.FileUtils;
import com.common.core.utils.HttpDateUtils;
import com.common.core.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public class CrashReportHandler implements Thread.UncaughtExceptionHandler {
	
	  private Thread.UncaughtExceptionHandler defaultHandler; 
	  private String PACKAGE_NAME;
	  
	  public CrashReportHandler(Thread.UncaughtExceptionHandler defaultHandler, String pkgName){ 
		  this.defaultHandler = defaultHandler; 
		  this.PACKAGE_NAME = pkgName;
	  }
	
	  protected void writeErrorLog(Throwable ex){
		  if(ex != null){  
		      ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		      // For package name com.example.app, the path is <external
		      // storage>/com.example.app/applicationerror.txt. An empty name puts the file
		      // directly at the storage root.
		      FileUtils.appendText(Environment.getExternalStorageDirectory().getPath() + (TextUtils.isEmpty(PACKAGE_NAME) ? "" : "/" + PACKAGE_NAME) + "/applicationerror.txt", HttpDateUtils.getCurrentDateTime() + ":\r\n");
		      try { 
		          // The trace is encoded as UTF-8 bytes in memory before it goes to the file.
		          PrintWriter pw = new PrintWriter(new OutputStreamWriter(baos,"utf-8")); 
		          ex.printStackTrace(pw); 
			      pw.flush();
			      FileUtils.writeBytes(Environment.getExternalStorageDirectory().getPath() + (TextUtils.isEmpty(PACKAGE_NAME) ? "" : "/" + PACKAGE_NAME) + "/applicationerror.txt", baos.toByteArray());
		          pw.close(); 
		          baos.close(); 
		      } catch (Exception ee) {
			      // If printing or writing fails, only the exception message is recorded.
			      FileUtils.appendText(Environment.getExternalStorageDirectory().getPath() + (TextUtils.isEmpty(PACKAGE_NAME) ? "" : "/" + PACKAGE_NAME) + "/applicationerror.txt", ex.getMessage());
		      }
		      FileUtils.appendText(Environment.getExternalStorageDirectory().getPath() + (TextUtils.isEmpty(PACKAGE_NAME) ? "" : "/" + PACKAGE_NAME) + "/applicationerror.txt", "\r\n\n");
		  }
	    } 
	    
  
	    @Override
	    public void uncaughtException(Thread thread, Throwable ex) { 
	    	this.writeErrorLog(ex);
	        // The log is written before delegating, since the default handler may end the process.
	        // With no previous handler, the crash stops here.
	        if(defaultHandler!=null){ 
			    LogUtils.log("umeng", defaultHandler + "---");
	        	defaultHandler.uncaughtException(thread, ex);  
	        } 
	    }  
}
