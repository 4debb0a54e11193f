/*
 * Drives the account screens end to end against the API server. Tests sign in or register through
 * the app and click real views. Each time a screen starts the next one, follow rebuilds that
 * activity from the intent it sent. The instance fields home and homeController are set only by
 * logIn (mine calls it), so tests must run one of them before reading those fields. Replies come
 * from the server's thread, so waits go through waitFor. click idles once so ButterKnife's
 * debounce flag is reset before the next click.
 */
package com.soltalin.shenlun.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galtato.util.PreferenceUtils;
import com.soltalin.shenlun.AppTestSupport;
import com.soltalin.shenlun.R;
import com.soltalin.shenlun.activites.AddressAddActivity;
import com.soltalin.shenlun.activites.AddressMgrActivity;
import com.soltalin.shenlun.activites.AdviceActivity;
import com.soltalin.shenlun.activites.FindPwdActivity;
import com.soltalin.shenlun.activites.HtMainActivity;
import com.soltalin.shenlun.activites.LoginActivity;
import com.soltalin.shenlun.activites.NickNameActivity;
import com.soltalin.shenlun.activites.ReceiveCodeActivity;
import com.soltalin.shenlun.activites.RegisterActivity;
import com.soltalin.shenlun.activites.SelectLocalActivity;
import com.soltalin.shenlun.activites.SplashActivity;
import com.soltalin.shenlun.activites.UserInfoActivity;
import com.soltalin.shenlun.bean.request.GetAreaRequest;
import com.soltalin.shenlun.utils.CommonValueSetter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The account screens and log out, against the API stand-in. */
public class AccountTest extends AppTestSupport {

    private static final String PWD = "secret1"; // the password signIn() registers with
    /**
     * Static counter behind newPhone; it keeps growing across every test in the same run, so
     * numbers never repeat.
     */
    private static int accounts;

    @Test
    public void logInWithPassword() throws Exception {
        // signIn registers this number with PWD and saves a session; the login below then goes
        // through the login screen anyway.
        String phone = signIn();
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, "wrong");
        // The wrong password must surface as the server's message in a toast before the second
        // attempt.
        click(login, R.id.bt_submit_login);
        waitForToast("手机号或密码错误"); // status 1: the server's msg
        type(login, R.id.et_pwd, PWD);
        click(login, R.id.bt_submit_login);
        // follow asserts that the next started activity is the home screen and builds it.
        follow(login, HtMainActivity.class);
        // areas only returns once the area list has rows, which needs a request that carried the
        // login's session.
        areas(start(SelectLocalActivity.class)); // the session of the login
        // A restart keeps the session in preferences only.
        CommonValueSetter.setToken(null);
        CommonValueSetter.setUserId(-1);
        follow(start(SplashActivity.class), HtMainActivity.class);
        areas(start(SelectLocalActivity.class));
    }

    @Test
    public void register() throws Exception {
        // A new number, because this flow must register it itself rather than find it already
        // registered.
        String phone = newPhone();
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity register = follow(login, RegisterActivity.class).get();
        type(register, R.id.et_phone, phone);
        type(register, R.id.et_pwd, PWD);
        // The next-step action is clicked by its shown text, as clickText takes the first visible
        // TextView showing it.
        clickText(register.getWindow().getDecorView(), "下一步");
        ReceiveCodeActivity code = follow(register, ReceiveCodeActivity.class).get();
        // verifyCode reads back the code the server issued for this phone.
        type(code, R.id.et_code, server().verifyCode(phone));
        clickText(code.getWindow().getDecorView(), "下一步");
        SelectLocalActivity select = follow(code, SelectLocalActivity.class).get();
        // The new session, saved to preferences only, serves getArea and setUserProfile.
        pickFirstArea(select);
        // Choosing an area must finish the select screen and then open the home screen.
        follow(select, HtMainActivity.class);
    }

    @Test
    public void resendCodeAfterCountdown() throws Exception {
        // RxJava's own hook puts the countdown's computation scheduler on a test clock.
        TestScheduler clock = new TestScheduler();
        // The hook stays in force until reset in finally; skipping the reset would leave later
        // tests' computation scheduler on this frozen clock.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        try {
            String phone = newPhone();
            // The extras carry the phone, password and register flag the code screen reads; the
            // key names stand as the screen uses them.
            ReceiveCodeActivity code = start(ReceiveCodeActivity.class, new Intent()
                    .putExtra("phoneNumber", phone).putExtra("passwd", PWD).putExtra("fromeRegister", true));
            TextView resend = code.findViewById(R.id.bt_submit_login);
            // triggerActions runs only what is due at time zero (the first tick), and idle
            // delivers it on the main looper, so the button shows 59.
            clock.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("59", resend.getText().toString());
            // One second at a time, as a real clock delivers the ticks.
            for (int second = 1; second <= 59; second++) {
                assertFalse(resend.isClickable());
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(resend.isClickable());
            assertEquals("重新发送", resend.getText().toString());
            // The click must send a new code request; waitFor polls until the server holds a code
            // for this phone.
            resend.performClick();
            waitFor(() -> server().verifyCode(phone) != null);
        } finally {
            RxJavaHooks.reset();
        }
    }

    @Test
    public void forgotPassword() throws Exception {
        String phone = signIn();
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        // Forgot-password takes the phone already typed on the login screen.
        click(login, R.id.tv_forget_pwd);
        ReceiveCodeActivity code = follow(login, ReceiveCodeActivity.class).get();
        type(code, R.id.et_code, server().verifyCode(phone));
        clickText(code.getWindow().getDecorView(), "下一步");
        FindPwdActivity find = follow(code, FindPwdActivity.class).get();
        // Reached from the code screen, the old-password row is hidden; changePassword checks the
        // other path.
        assertEquals(View.GONE, find.findViewById(R.id.ll_old_pwd).getVisibility());
        type(find, R.id.et_pwd1, "secret2");
        type(find, R.id.et_pwd2, "secret2");
        clickText(find.getWindow().getDecorView(), "完成");
        waitForToast("密码找回成功");
        // Success finishes the screen. The same login activity is still there, and its phone field
        // still holds the number.
        assertTrue(find.isFinishing());
        type(login, R.id.et_pwd, "secret2");
        click(login, R.id.bt_submit_login);
        follow(login, HtMainActivity.class);
    }

    @Test
    public void changePassword() throws Exception {
        String phone = signIn();
        // mine logs in with PWD and opens the Mine tab; the user-info row lives on home, which
        // logIn set.
        click(mine(phone), R.id.rl_user_info);
        UserInfoActivity info = follow(home, UserInfoActivity.class).get();
        click(info, R.id.ll_modify_pwd);
        FindPwdActivity find = follow(info, FindPwdActivity.class).get();
        // Opened from user info, the screen requires the old password.
        type(find, R.id.et_old_pwd, PWD);
        type(find, R.id.et_pwd1, "secret2");
        type(find, R.id.et_pwd2, "secret2");
        click(find, R.id.bt_submit_login);
        waitForToast("密码重置成功");
        assertTrue(find.isFinishing());
        // Logging in with the new password proves the server stored it; logIn's follow fails if
        // login does not reach the home screen.
        logIn(phone, "secret2");
    }

    @Test
    public void nickname() throws Exception {
        String phone = signIn();
        click(mine(phone), R.id.rl_user_info);
        // The controller is kept, not just the activity, so the screen can be paused and resumed
        // later.
        ActivityController<UserInfoActivity> info = follow(home, UserInfoActivity.class);
        click(info.get(), R.id.rl_modify_nickname);
        NickNameActivity nick = follow(info.get(), NickNameActivity.class).get();
        type(nick, R.id.et_modify_nickname, "张三_1");
        clickText(nick.getWindow().getDecorView(), "完成");
        waitForToast("设置昵称成功");
        assertTrue(nick.isFinishing());
        // Pausing and resuming re-runs onResume, where the shown nickname must be refreshed.
        info.pause().resume();
        assertEquals("张三_1", text(info.get(), R.id.tv_modify_nickname));
        // The home screen gets the same lifecycle cycle through the controller logIn saved.
        homeController.pause().resume();
        assertEquals("张三_1", text(home, R.id.tv_user_info));
        // A fresh login overwrites the saved nickname with the login reply, so the preference now
        // reflects what the server kept.
        logIn(phone, PWD); // the server kept it: login answers with it
        assertEquals("张三_1", PreferenceUtils.loadString("KEY_USER_NICK", null));
    }

    @Test
    public void receiptAddress() throws Exception {
        // UserInfoActivity is started directly and relies on the session this login saved to
        // preferences.
        logIn(signIn(), PWD);
        UserInfoActivity info = start(UserInfoActivity.class);
        click(info, R.id.ll_modify_address);
        AddressMgrActivity mgr = follow(info, AddressMgrActivity.class).get();
        // The address manager's add control has the same id as the user-info row that opened it.
        click(mgr, R.id.ll_modify_address);
        AddressAddActivity add = follow(mgr, AddressAddActivity.class).get();
        type(add, R.id.et_nickname, "张三");
        type(add, R.id.et_phone, "13912345678");
        type(add, R.id.et_city, "北京市海淀区");
        type(add, R.id.et_street, "中关村大街1号");
        click(add, R.id.bt_save);
        waitForToast("地址添加成功");
        assertTrue(add.isFinishing());
        // serverUser reads the server's stored record: city and street arrive joined by one space.
        assertEquals("北京市海淀区 中关村大街1号", serverUser("addr"));
    }

    @Test
    public void feedback() throws Exception {
        click(mine(signIn()), R.id.tv_advices);
        AdviceActivity advice = follow(home, AdviceActivity.class).get();
        type(advice, R.id.et_advice_content, "题目很好");
        type(advice, R.id.et_street, "me@example.com");
        click(advice, R.id.bt_submit);
        waitForToast("反馈成功");
        assertTrue(advice.isFinishing());
        // The latest dialog is the request's progress dialog, and it must already be dismissed
        // once the reply arrives.
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed()); // the request's progress dialog
    }

    @Test
    public void chooseExamArea() throws Exception {
        click(mine(signIn()), R.id.rl_select_type);
        // A new account has no exam area yet, so the row shows the unchosen label.
        assertEquals("未选择", text(home, R.id.tv_select_type));
        String area = pickFirstArea(follow(home, SelectLocalActivity.class).get());
        // The chosen area's name is saved under KEY_AREA_NAME_ID.
        assertEquals(area, PreferenceUtils.loadString("KEY_AREA_NAME_ID", null));
        // Resuming home makes it reread the saved area for its label.
        homeController.pause().resume();
        assertEquals(area, text(home, R.id.tv_select_type));
    }

    @Test
    public void logOut() throws Exception {
        click(mine(signIn()), R.id.tv_logout);
        // Logging out must open login and finish home, and assertSessionCleared then checks that
        // no id or token remains.
        follow(home, LoginActivity.class);
        assertTrue(home.isFinishing());
        assertSessionCleared();
        // A session the server does not know: the first request is answered with HTTP 401.
        PreferenceUtils.saveInt("KEY_USER_ID", 1);
        PreferenceUtils.saveString("KEY_USER_TOKEN", "stale");
        HtMainActivity main = start(HtMainActivity.class);
        follow(main, LoginActivity.class);
        assertEquals("为了您的账号安全,请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        assertSessionCleared();
    }

    @Test
    public void screensRefuseBadInput() throws Exception {
        // No sign-in is needed, because every check here happens before any request. Each
        // assertion reads the latest toast straight away, so the toast must appear synchronously
        // on the click.
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_pwd, PWD);
        clickText(register.getWindow().getDecorView(), "下一步");
        assertEquals("手机号或密码不能为空", ShadowToast.getTextOfLatestToast());
        // An 11-digit number that the screen rejects on format.
        type(register, R.id.et_phone, "12912345678");
        clickText(register.getWindow().getDecorView(), "下一步");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // Its two icons are shown: one switches the password's input type, the other empties the phone.
        assertTrue(register.findViewById(R.id.iv_clear_pwd).isShown() && register.findViewById(R.id.iv_clear_phone).isShown());
        TextView pwd = register.findViewById(R.id.et_pwd);
        // Despite its id, this icon toggles masking: the first click shows plain text and the
        // second masks it again.
        click(register, R.id.iv_clear_pwd);
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(register, R.id.iv_clear_pwd);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(register, R.id.iv_clear_phone);
        assertEquals("", text(register, R.id.et_phone));
        // "下一步" stands on the right: the left "返回" still closes the screen, with RESULT_OK.
        clickText(register.getWindow().getDecorView(), "返回");
        assertTrue(register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        LoginActivity login = start(LoginActivity.class);
        // With the phone field empty, forgot-password only asks for a number.
        click(login, R.id.tv_forget_pwd);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits fail the format check.
        type(login, R.id.et_phone, "1391234567");
        click(login, R.id.tv_forget_pwd);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // Started with no extras, the screen checks the old password first.
        FindPwdActivity change = start(FindPwdActivity.class);
        click(change, R.id.bt_submit_login);
        assertEquals("原密码不能为空", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_old_pwd, PWD);
        type(change, R.id.et_pwd1, "secret2");
        // The confirmation is still empty here, so the check order is old password, then
        // confirmation, then whether the two new entries match.
        click(change, R.id.bt_submit_login);
        assertEquals("确认密码不能为空", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_pwd2, "secret3");
        click(change, R.id.bt_submit_login);
        assertEquals("重置密码和确认密码不同", ShadowToast.getTextOfLatestToast());
        NickNameActivity nick = start(NickNameActivity.class);
        // One character, a space, and thirteen letters: each breaks the length or character rule
        // that the toast states.
        for (String bad : new String[]{"张", "张 三", "abcdefghijklm"}) {
            type(nick, R.id.et_modify_nickname, bad);
            clickText(nick.getWindow().getDecorView(), "完成");
            assertEquals("昵称只支持中英文、数字和下划线，长度为2-12字符", ShadowToast.getTextOfLatestToast());
        }
        clickText(nick.getWindow().getDecorView(), "返回");
        assertTrue(nick.isFinishing());
    }

    // --- helpers ---

    private HtMainActivity home;
    /**
     * Both fields are set only by logIn. JUnit makes a new instance per test, so they are null
     * until logIn runs in that test.
     */
    private ActivityController<HtMainActivity> homeController;

    /** A phone number no other test uses. */
    private static String newPhone() {
        // The fixed prefix plus a four-digit counter gives 0 → 15500030000 and 1 → 15500030001;
        // past 9999 the number grows to twelve digits.
        return String.format("1550003%04d", accounts++);
    }

    /** Logs in through the login screen; the home screen it opens becomes home. */
    private HtMainActivity logIn(String phone, String pwd) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, pwd);
        click(login, R.id.bt_submit_login);
        // The controller is kept so tests can pause and resume the home screen.
        homeController = follow(login, HtMainActivity.class);
        return home = homeController.get();
    }

    /** Logs in and opens the Mine tab. */
    private HtMainActivity mine(String phone) throws Exception {
        // tab2 opens the Mine tab; idling lets the tab switch run before its rows are clicked.
        click(logIn(phone, PWD), R.id.tab2);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Waits for the next activity that from starts, checks its type and starts it with that intent. */
    private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) throws Exception {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so the lambda stores the one it polled
        // instead of asking again.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        // setup takes the screen through create, start and resume; the controller is returned so
        // callers can drive its lifecycle.
        return Robolectric.buildActivity(type, next[0]).setup();
    }

    /** Waits for getArea's rows (proof that the request carried a session) and lays them out. */
    private static ListView areas(SelectLocalActivity select) throws Exception {
        ListView list = select.findViewById(R.id.lv_common_list);
        // The adapter must already be set by setup; the wait only counts its rows.
        waitFor(() -> list.getAdapter().getCount() > 0);
        // populateItems creates the row views, so getChildAt(0) returns a real row.
        shadowOf(list).populateItems();
        return list;
    }

    /** Taps the first area (setUserProfile) and returns its name. */
    private static String pickFirstArea(SelectLocalActivity select) throws Exception {
        View row = areas(select).getChildAt(0);
        row.performClick();
        waitForToast("设置成功");
        assertTrue(select.isFinishing());
        // The row view keeps its text after the screen finishes.
        return text(row, R.id.tv_item_name);
    }

    private static void assertSessionCleared() {
        // A freshly built request must also see no session, so the in-memory values must be
        // cleared as well as the preferences.
        assertEquals(-1, PreferenceUtils.loadInt("KEY_USER_ID", -1));
        assertNull(PreferenceUtils.loadString("KEY_USER_TOKEN", null));
        GetAreaRequest request = new GetAreaRequest();
        assertNull(request.token);
        assertEquals(-1, request.userId);
    }

    /** A field of the server's record of the logged-in user (what arrived there). */
    private static Object serverUser(String field) throws Exception {
        // The map is private to ApiServer and keyed by token.
        Field sessions = ApiServer.class.getDeclaredField("sessions");
        sessions.setAccessible(true);
        Object user;
        // The map is read while holding the server's monitor.
        synchronized (server()) {
            user = ((Map<?, ?>) sessions.get(server())).get(PreferenceUtils.loadString("KEY_USER_TOKEN", null));
        }
        // If the saved token is not in the map, user is null and this throws.
        Field f = user.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(user);
    }

    /**
     * setText goes straight to the field without key events; text watchers still run.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks, then lets ButterKnife's click debouncing (a static flag reset by a post) enable clicks again. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The idle runs ButterKnife's post that re-enables clicks, without which the next click
        // would be dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * This overload serves list rows, which are views rather than activities.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
