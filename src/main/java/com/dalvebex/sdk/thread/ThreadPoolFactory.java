/*
 * Shares one cached thread pool across the app. The pool reuses idle threads and starts new ones
 * on demand, so tasks are never held in a queue.
 */
package com.dalvebex.sdk.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求使用的线程池(单例)
 *
 */
public class ThreadPoolFactory {

	private static ThreadPoolFactory factory = new ThreadPoolFactory();

	private ExecutorService pool = Executors.newCachedThreadPool();

	private ThreadPoolFactory() {
	}

	public static ThreadPoolFactory getInstance() {
		return factory;
	}

	public void execute(Runnable runnable) {
		pool.execute(runnable);
	}
}
