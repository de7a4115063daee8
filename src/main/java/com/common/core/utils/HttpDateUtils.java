/*
 * Keeps an estimate of the server's current time: syncServerTime parses a GMT date string and
 * stores it along with the device uptime at that moment. getCurrentDateTime then adds the uptime
 * elapsed since the sync, and until a sync succeeds it uses the device clock.
 */
package com.common.core.utils;

import android.annotation.SuppressLint;
import android.os.SystemClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 用于与服务器之间时间统一
 * 
 */
@SuppressLint("SimpleDateFormat")
public class HttpDateUtils{

	private static long serverTimeMillis;
	private static long uptimeBase;
	private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日");
	
	public static String getCurrentDateTime() {
		// Zero means no server time has been stored yet.
		if (serverTimeMillis == 0) {
			return formatDateTime(new Date());
		}
		// Example: server time 1,000,000 stored at uptime 5,000; at uptime 8,000 this formats
		// 1,003,000.
		return formatDateTime(new Date(serverTimeMillis + (SystemClock.uptimeMillis() - uptimeBase)));
	}

	public static String formatDateTime(Date date) {
		return dateTimeFormat.format(date);
	}

	public static void setServerTime(long serverDateTime) {
		serverTimeMillis = serverDateTime;
		uptimeBase = SystemClock.uptimeMillis();
	}

	public static void syncServerTime(String serverTimeStr) {
		// The US locale keeps English day and month names parseable on any device; on a
		// ParseException the stored time stays unchanged.
		SimpleDateFormat s = new SimpleDateFormat(
				"EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
		Calendar.getInstance();
		s.setTimeZone(TimeZone.getTimeZone("GMT"));
		Date d;
		try {
			d = s.parse(serverTimeStr);
			HttpDateUtils.setServerTime(d.getTime());
			LogUtils.d("DateUtils", HttpDateUtils.formatDateTime(d));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}


}
