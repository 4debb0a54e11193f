package com.soltalin.shenlun;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtato.util.PreferenceUtils;
import com.soltalin.shenlun.application.BaseApplication;
import com.soltalin.shenlun.utils.CommonValueSetter;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

/**
 * Base of the app's tests: one API stand-in server for the run (ApiClient reads its URL once),
 * a fresh session for each test, and helpers to wait for answers and to find views by text.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    private static ApiServer server;

    protected static synchronized ApiServer server() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("shenlun.api.url", server.baseUrl());
        }
        return server;
    }

    @Before
    public void freshSession() throws Exception {
        server();
        // PreferenceUtils keeps the first Application it saw; each test has a new one.
        Field appContext = PreferenceUtils.class.getDeclaredField("appContext");
        appContext.setAccessible(true);
        appContext.set(null, BaseApplication.getInstance());
        CommonValueSetter.setToken(null);
        CommonValueSetter.setUserId(-1);
    }

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds (answers
     * arrive from the server's thread).
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 8000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The class name of the next activity the given one started, waiting for it. */
    protected static String nextStarted(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0].getComponent().getClassName();
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Clicks the first view under root that shows the given text (title-bar actions, rows). */
    protected static void clickText(View root, String text) {
        View view = findText(root, text);
        assertTrue("no view shows " + text, view != null);
        view.performClick();
    }

    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
