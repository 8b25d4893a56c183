/*
 * Keeps every registered activity in one process-wide instance, so that all of them can be closed
 * together.
 */
package com.dalvebex.sdk.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 管理打开的Activity, 用于退出登录时全部关闭
 *
 */
public class AppManager {

	private static AppManager instance = new AppManager();

	private Stack<Activity> activityStack = new Stack<Activity>();

	private AppManager() {
	}

	public static AppManager getAppManager() {
		return instance;
	}

	/**
	 * 添加Activity到堆栈
	 */
	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 从堆栈移除Activity (在onDestroy中调用)
	 */
	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 结束所有Activity
	 */
	public void finishAllActivity() {
		// The loop walks a copy, so a removeActivity call that follows from a finish changes only
		// the emptied stack and never the list being iterated.
		List<Activity> all = new ArrayList<Activity>(activityStack);
		activityStack.clear();
		for (Activity activity : all) {
			activity.finish();
		}
	}
}
