/*
 * Each instance owns its own single-thread executor, so the tasks given to one instance run one at
 * a time in the order they were submitted.
 */
package com.frame.core.base.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 单线程池：任务按提交顺序在同一个后台线程执行
 */
public class SingleThreadPool {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
