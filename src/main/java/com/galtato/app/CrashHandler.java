package com.galtato.app;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Records each uncaught exception in the app's files folder (crash.log) and the log, then hands it
 * on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler previousHandler;
    private File crashLog;
    private boolean installed;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Installs the handler once; a later call only moves the log to the given context's folder.
     */
    public synchronized void init(Context context) {
        crashLog = new File(context.getFilesDir(), "crash.log");
        if (!installed) {
            installed = true;
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHandler", "uncaught exception in " + thread.getName(), throwable);
        try (PrintWriter writer = new PrintWriter(new FileWriter(crashLog, true))) {
            writer.println(new Date() + " " + thread.getName());
            throwable.printStackTrace(writer);
        } catch (IOException e) {
            Log.e("CrashHandler", "crash.log not written", e);
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
