/*
 * Writes error messages to the Android log under one fixed tag.
 */
package com.game.dy.support;

import android.util.Log;

public class DYLog {
	private static final String TAG = "DYSupport";
	
	public static void e(String msg) 
	{
		Log.e(TAG, msg);
	}
}
