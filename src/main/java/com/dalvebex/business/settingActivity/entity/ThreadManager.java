/*
 * Hands out one shared Handler on the main looper, created on the first call. Being synchronized,
 * concurrent first calls still create only one.
 */
package com.dalvebex.business.settingActivity.entity;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler
 */
public class ThreadManager {

	private static Handler mainHandler;

	private ThreadManager() {
	}

	public static synchronized Handler getMainHandler() {
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
		return mainHandler;
	}
}
