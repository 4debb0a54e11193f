package com.soltalin.shenlun;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.galtato.util.PreferenceUtils;
import com.galtato.util.ToastUtils;
import com.soltalin.shenlun.activites.LoginActivity;
import com.soltalin.shenlun.application.BaseApplication;
import com.soltalin.shenlun.base.BaseHTActivity;
import com.soltalin.shenlun.bean.request.FetchVerifyCodeRequest;
import com.soltalin.shenlun.bean.request.RegisterRequest;
import com.soltalin.shenlun.bean.response.BaseResp;
import com.soltalin.shenlun.bean.response.FetchVerifyCodeResp;
import com.soltalin.shenlun.bean.response.RegisterResp;
import com.soltalin.shenlun.common.network.api.callback.ResponseSubscriber;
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
    private static int users;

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
        // ToastUtils likewise keeps the first Toast it made.
        Field toast = ToastUtils.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
        // ButterKnife blocks clicks until a post runs on the main looper; a test may end before it.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        CommonValueSetter.setToken(null);
        CommonValueSetter.setUserId(-1);
    }

    /**
     * Registers a new user through the app's own requests and saves the session as the app does.
     * Returns the phone number.
     */
    protected static String signIn() throws Exception {
        final String phone = String.valueOf(13000000000L + (++users) * 7919 + System.nanoTime() % 1000);
        BaseHTActivity host = start(LoginActivity.class);
        final BaseResp[] answer = new BaseResp[1];
        FetchVerifyCodeRequest codeRequest = new FetchVerifyCodeRequest();
        codeRequest.phone = phone;
        host.interactor.fetchVerifyCode(codeRequest, new ResponseSubscriber<FetchVerifyCodeResp>(null) {
            @Override
            public void onSuccess(FetchVerifyCodeResp resp) {
                answer[0] = resp;
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        });
        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.phone = phone;
        registerRequest.passwd = "secret1";
        registerRequest.verify_code = server().verifyCode(phone);
        answer[0] = null;
        host.interactor.register(registerRequest, new ResponseSubscriber<RegisterResp>(null) {
            @Override
            public void onSuccess(RegisterResp resp) {
                answer[0] = resp;
                PreferenceUtils.saveInt("KEY_USER_ID", resp.data.uid);
                PreferenceUtils.saveString("KEY_USER_TOKEN", resp.data.token);
                PreferenceUtils.saveString("KEY_USER_PHONE", phone);
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        });
        return phone;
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
