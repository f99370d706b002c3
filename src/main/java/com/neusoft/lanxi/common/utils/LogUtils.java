/*
 * Wraps android.util.Log behind the global isOpen switch. When the switch is off, every method
 * returns 0 without logging. Otherwise null tags and messages become empty strings before the call
 * is passed on, and Log's return value comes back to the caller.
 */
package com.neusoft.lanxi.common.utils;

import android.util.Log;

public class LogUtils {
	private LogUtils() {
	}

	/**
	 * Public and mutable, so setting it to false from anywhere stops all output from this class.
	 */
	public static boolean isOpen = true;
	public final static int VERBOSE = 0;
	public final static int DEBUG = 1;
	public final static int INFO = 2;
	public final static int WARN = 3;
	public final static int ERROR = 4;
	public final static int ASSERT = 5;

	public static int v(String tag, String msg) {
		if (!isOpen)
			return 0;
		if (tag == null)
			tag = "";
		if (msg == null)
			msg = "";
		return Log.v(tag, msg);
	}

	public static int v(String tag, String msg, Throwable tr) {
		if (!isOpen)
			return 0;
		if (tag == null)
			tag = "";
		if (msg == null)
			msg = "";
		return Log.v(tag, msg, tr);
	}

	public static int d(String tag, String msg) {
		if (!isOpen)
			return 0;
		if (tag == null)
			tag = "";
		if (msg == null)
			msg = "";
		return Log.d(tag, msg);
	}

	public static int d(String tag, String msg, Throwable tr) {
		if (!isOpen)
			return 0;
		if (tag == null)
			tag = "";
		if (msg == null)
			msg = "";
		return Log.d(tag, msg, tr);
	}

	public static int i(String tag, String msg) {
		if (!isOpen)
			return 0;
		if (tag == null)
			tag = "";
		if (msg == null)
			msg = "";
		return Log.i(tag, msg);
	}

	public static int i(String tag, String msg, Throwable tr) {
		if (!isOpen)
			return 0;
		if (tag == null)
			tag = "";
		if (msg == null)
			msg = "";
		return Log.i(tag, msg, tr);
	}

	public static int w(String tag, String msg) {
		if (!isOpen)
			return 0;
		if (tag == null)
			tag = "";
		if (msg == null)
			msg = "";
		return Log.w(tag, msg);
	}

	public static int w(String tag, String msg, Throwable tr) {
		if (!isOpen)
			return 0;
		if (tag == null)
			tag = "";
		if (msg == null)
			msg = "";
		return Log.w(tag, msg, tr);
	}

	/**
	 * Only the tag needs a null check here, because the message comes from the throwable.
	 */
	public static int w(String tag, Throwable tr) {
		if (!isOpen)
			return 0;
		if (tag == null)
			tag = "";
		return Log.w(tag, tr);
	}

	public static int e(String tag, String msg) {
		if (!isOpen)
			return 0;
		if (tag == null)
			tag = "";
		if (msg == null)
			msg = "";
		return Log.e(tag, msg);
	}

	public static int e(String tag, String msg, Throwable tr) {
		if (!isOpen)
			return 0;
		if (tag == null)
			tag = "";
		if (msg == null)
			msg = "";
		return Log.e(tag, msg, tr);
	}

	/**
	 * Prints the stack trace to standard error and also logs under an empty tag. A null exception
	 * or a closed switch returns 0.
	 */
	public static int e(Exception e) {
		int i = 0;
		if (isOpen && e != null) {
			e.printStackTrace();
			// Concatenation uses toString, so only the exception's class and message reach Log,
			// not its stack trace.
			i = Log.e("", e + "");
		}
		return i;

	}
}
