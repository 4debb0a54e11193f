/*
 * Hands a made-up exception straight to the application's default uncaught-exception handler. It
 * then checks two results: a UTF-8 crash.log in the app's files directory that names the exception
 * and its message, and an alarm that restarts the app at SplashActivity.
 */
package com.soltalin.shenlun.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.soltalin.shenlun.AppTestSupport;
import com.soltalin.shenlun.activites.SplashActivity;
import com.soltalin.shenlun.application.BaseApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** An uncaught exception is recorded and the app is scheduled to start again. */
public class CrashRestartTest extends AppTestSupport {

    @Test
    public void uncaughtExceptionIsRecordedAndRestartScheduled() throws Exception {
        BaseApplication app = BaseApplication.getInstance();
        // The handler is called directly rather than the exception thrown, so the test thread
        // keeps running and the assertions below can execute.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("boom"));

        // If no crash.log exists, readAllBytes throws and the test fails there.
        String log = new String(Files.readAllBytes(new File(app.getFilesDir(), "crash.log").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(log.contains("IllegalStateException: boom"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Only the first pending alarm is inspected, so the restart must be the one the alarm
        // manager returns first.
        ShadowAlarmManager.ScheduledAlarm restart = alarms.getNextScheduledAlarm();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(restart.operation).getSavedIntent().getComponent().getClassName());
    }
}
