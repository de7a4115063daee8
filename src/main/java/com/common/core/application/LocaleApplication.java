/*
 * Sets up the game application: Umeng statistics and crash catching, image loading, app state
 * notification and keep-alive, and a crash handler that writes a crash file before handing off to
 * the previous default handler.
 */
package com.common.core.application;

import com.common.core.exception.CrashReportHandler;
import com.common.core.manager.AppStateNotifier;
import com.common.core.manager.KeepLiveManager;
import com.common.core.utils.ImageLoaderUtils;
import com.umeng.analytics.MobclickAgent;

public class LocaleApplication extends BaseApplication {
	@Override
	public Thread.UncaughtExceptionHandler getUncaughtExceptionHandler() {
		// The previous default handler is captured when this method runs, and the package name
		// becomes the crash file's folder.
		return new CrashReportHandler(Thread.getDefaultUncaughtExceptionHandler(), getPackageName());
	}
	
	@Override
	public void onCreate() {
	    // The Umeng scenario and crash catching are set before super.onCreate() runs.
	    MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_GAME); //游戏场景统计
	    MobclickAgent.setCatchUncaughtExceptions(true);
	    
		super.onCreate();
		com.nostra13.universalimageloader.utils.L.writeLogs(false);
		ImageLoaderUtils.init(this);
		MobclickAgent.setDebugMode( true );
		AppStateNotifier.getInstance();
		KeepLiveManager.getInstance().start(this);
		KeepLiveManager.getInstance().startKeepLiveService(this);
	}
}
