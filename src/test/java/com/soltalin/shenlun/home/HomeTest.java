/*
 * Checks HtMainActivity's two tabs and its Mine fragment after signIn. assertSelected verifies,
 * for tab index 0 or 1, both labels' text colours, both icons' source drawables and which fragment
 * is visible. The Mine test reads labels built from saved preferences and clicks each row to see
 * which screen starts. It then edits the preferences and cycles pause/resume so the labels are
 * shown again.
 */
package com.soltalin.shenlun.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtato.util.PreferenceUtils;
import com.soltalin.shenlun.AppTestSupport;
import com.soltalin.shenlun.R;
import com.soltalin.shenlun.activites.AboutUsActivity;
import com.soltalin.shenlun.activites.AdviceActivity;
import com.soltalin.shenlun.activites.AlarmSetActivity;
import com.soltalin.shenlun.activites.HtMainActivity;
import com.soltalin.shenlun.activites.NotifyActivity;
import com.soltalin.shenlun.activites.SelectLocalActivity;
import com.soltalin.shenlun.activites.UserInfoActivity;
import com.soltalin.shenlun.fragment.MainFragment;
import com.soltalin.shenlun.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The home tabs and the Mine screen with its rows. */
public class HomeTest extends AppTestSupport {

    @Test
    public void tabsSwitchFragmentsColoursAndIcons() throws Exception {
        signIn();
        HtMainActivity home = start(HtMainActivity.class);
        assertSelected(home, 0);
        home.findViewById(R.id.iv_Mine).performClick();
        waitFor(() -> true);
        assertSelected(home, 1);
        home.findViewById(R.id.tab1).performClick();
        waitFor(() -> true);
        assertSelected(home, 0);
    }

    private static void assertSelected(HtMainActivity home, int tab) {
        int selected = home.getResources().getColor(R.color.main_theme);
        int other = home.getResources().getColor(R.color.main_dark_theme);
        // Tab 0 expects tab1 in main_theme and tab2 in main_dark_theme; tab 1 expects the reverse.
        assertEquals(tab == 0 ? selected : other, ((TextView) home.findViewById(R.id.tab1)).getCurrentTextColor());
        assertEquals(tab == 1 ? selected : other, ((TextView) home.findViewById(R.id.tab2)).getCurrentTextColor());
        assertEquals(tab == 0 ? R.drawable.ic_tab_main_s : R.drawable.ic_tab_main, iconOf(home, R.id.iv_Main));
        assertEquals(tab == 1 ? R.drawable.ic_tab_mine_s : R.drawable.ic_tab_mine, iconOf(home, R.id.iv_Mine));
        // Any fragment that is neither MainFragment nor MineFragment gets shown = false, so it
        // must be hidden on both tabs. The class's simple name is the failure message.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            boolean shown = fragment instanceof MainFragment ? tab == 0 : fragment instanceof MineFragment && tab == 1;
            assertEquals(fragment.getClass().getSimpleName(), shown, fragment.isVisible());
        }
    }

    private static int iconOf(HtMainActivity home, int id) {
        // Icons are compared by the resource id Robolectric recorded for the drawable, not by
        // pixels.
        return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void mineShowsTheUserAndOpensItsScreens() throws Exception {
        String phone = signIn();
        // The activity is built here rather than through start so the controller is kept for the
        // pause/resume cycles below.
        ActivityController<HtMainActivity> controller = Robolectric.buildActivity(HtMainActivity.class).setup();
        HtMainActivity home = controller.get();
        home.findViewById(R.id.tab2).performClick();
        waitFor(() -> true);
        // The user label first shows the phone signIn returned, and the area and reminder rows
        // show their default texts.
        assertEquals(phone, text(home, R.id.tv_user_info));
        assertEquals("未选择", text(home, R.id.tv_select_type));
        assertEquals("未开启", text(home, R.id.tv_alarm_remainder));

        // screens and rows are parallel arrays: clicking rows[i] must start screens[i], so both
        // must keep the same order and length.
        Class<?>[] screens = {UserInfoActivity.class, AlarmSetActivity.class, NotifyActivity.class,
                SelectLocalActivity.class, AdviceActivity.class, AboutUsActivity.class};
        int[] rows = {R.id.rl_user_info, R.id.rl_alarm_remainder, R.id.rl_notify, R.id.rl_select_type,
                R.id.tv_advices, R.id.tv_about_us};
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(home));
        }

        PreferenceUtils.saveString("KEY_USER_NICK", "小王");
        PreferenceUtils.saveString("KEY_AREA_NAME_ID", "北京");
        PreferenceUtils.saveBoolean("KEY_ALARM_ID", true);
        controller.pause().resume();
        assertEquals("小王", text(home, R.id.tv_user_info));
        assertEquals("北京", text(home, R.id.tv_select_type));
        assertEquals("开启", text(home, R.id.tv_alarm_remainder));

        // With both nickname and phone removed, the label falls back to a third default text.
        PreferenceUtils.remove("KEY_USER_NICK");
        PreferenceUtils.remove("KEY_USER_PHONE");
        controller.pause().resume();
        assertEquals("未设置", text(home, R.id.tv_user_info));
    }

    private static String text(HtMainActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
