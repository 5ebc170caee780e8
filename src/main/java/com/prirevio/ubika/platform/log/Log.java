/*
 * Every call is gated on the static active flag and forwarded to android.util.Log under one fixed
 * tag. Because active starts false, nothing is printed until some caller sets it to true.
 */
package com.prirevio.ubika.platform.log;

public final class Log {

	public static boolean active = false;
	public static final String TAG = "Ubika";
	
	public static final void e(String msg) {
		if (active) {
			android.util.Log.e(TAG, msg);
		}
	}

	public static final void e(String msg, Throwable tr) {
		if (active) {
			android.util.Log.e(TAG, msg, tr);
		}
	}


	public static final void i(String msg) {
		if (active) {
			android.util.Log.i(TAG, msg);
		}
	}

	public static final void w(String msg) {
		if (active) {
			android.util.Log.w(TAG, msg);
		}
	}

	public static final void d(String msg) {
		if (active) {
			android.util.Log.d(TAG, msg);
		}
	}

	/**
	 * Despite its name, this writes at verbose level.
	 */
	public static final void ws(String msg) {
		if (active) {
			android.util.Log.v(TAG, msg);
		}
	}
}
