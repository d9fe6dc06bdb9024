/*
 * Installs itself as the process-wide default handler for uncaught exceptions when constructed,
 * and remembers the handler it replaced. A subclass gets the first chance at each exception. If
 * the subclass reports it handled, or there was no earlier handler, the thread sleeps for a short
 * delay and then the process is killed.
 */
package com.jallalor.core.exception;

import android.app.Application;

/**
 * 全局未捕获异常处理基类：构造时设为线程默认处理器，子类在handleException中处理
 * （提示、保存日志等）。未处理的异常交回原来的默认处理器。
 */
public abstract class AbsExceptionHandler implements Thread.UncaughtExceptionHandler {

    /**
     * 处理后留给提示显示的时间
     */
    private static final long EXIT_DELAY_MILLIS = 3000;

    private final Application application;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    public AbsExceptionHandler(Application application) {
        this.application = application;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public Application getApplication() {
        return application;
    }

    /**
     * @return true 表示已处理
     */
    public abstract boolean handleException(Throwable ex);

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // An unhandled exception goes to the earlier handler, which then owns termination. If
        // there is none, control falls through and this code ends the process itself.
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
            return;
        }
        try {
            Thread.sleep(EXIT_DELAY_MILLIS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }
}
