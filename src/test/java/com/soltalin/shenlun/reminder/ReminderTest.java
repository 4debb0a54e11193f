/*
 * Tests the daily reminders from AlarmSetActivity, the repeating alarms it arms, the notification
 * an alarm fires and the notifications list. A screen is opened by clicking a Mine row, reading
 * the intent that started and building that activity while home is paused. back finishes the
 * screen and resumes home to read Mine's reminder label. rows and armed reduce the list and the
 * alarm schedule to short strings, so each step checks visible rows and armed alarms together.
 */
package com.soltalin.shenlun.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltalin.shenlun.AppTestSupport;
import com.soltalin.shenlun.R;
import com.soltalin.shenlun.activites.AlarmSetActivity;
import com.soltalin.shenlun.activites.HtMainActivity;
import com.soltalin.shenlun.activites.NotifyActivity;
import com.soltalin.shenlun.activites.NotifyDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Daily reminders, the reminder's notification, the notifications screen. */
public class ReminderTest extends AppTestSupport {

    /**
     * This is the action prefix of the reminder alarms. armed strips it, leaving only each alarm's
     * suffix in its output.
     */
    private static final String EVERYDAY = "com.tongzhuo.gongkao.everyday";

    /** From Mine: rows and alarms through add, edit, delete, off, on, leave and reopen. */
    @Test
    public void remindersKeepRowsAndAlarms() throws Exception {
        ActivityController<HtMainActivity> home = mine();
        AlarmSetActivity alarms = open(home, R.id.rl_alarm_remainder, AlarmSetActivity.class);
        add(alarms, 7, 5);
        add(alarms, 8, 30);
        ListView list = alarms.findViewById(R.id.lv_common_list);
        // Tapping the second row (08:30) opens the picker for that row, and picking 9:15 replaces
        // it in place.
        list.performItemClick(list.getChildAt(1), 1, 1);
        pick(9, 15);
        assertEquals("07:05+ 09:15+", rows(alarms));
        // Each enabled row has its own alarm, suffixed by its list position. After row 0 is
        // deleted below, 09:15 is re-armed as 0.
        assertEquals("0@07:05 1@09:15", armed());
        delete(alarms, 0);
        assertEquals("09:15+", rows(alarms));
        assertEquals("0@09:15", armed());
        // With one enabled row left, Mine's label shows the on text.
        assertEquals("开启", back(home, alarms));

        alarms = open(home, R.id.rl_alarm_remainder, AlarmSetActivity.class);
        assertEquals("09:15+", rows(alarms));
        toggle(alarms, 0);
        // Turning the only row off cancels its alarm, so nothing is armed and Mine shows the off
        // label.
        assertEquals("", armed());
        assertEquals("未开启", back(home, alarms));

        alarms = open(home, R.id.rl_alarm_remainder, AlarmSetActivity.class);
        // The off state survives leaving and reopening the screen.
        assertEquals("09:15-", rows(alarms));
        toggle(alarms, 0);
        assertEquals("0@09:15", armed());
        delete(alarms, 0);
        // Joining both strings checks that neither a row nor an alarm remains.
        assertEquals("", rows(alarms) + armed());
        assertEquals("未开启", back(home, alarms));
    }

    /** The alarm fires the notification that opens home; system events re-arm. */
    @Test
    public void alarmNotifiesAndSystemEventsRearm() throws Exception {
        add(start(AlarmSetActivity.class), 7, 5);
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Firing the first scheduled alarm delivers its broadcast. Idling lets the receiver post
        // the notification, which is read back under id 1.
        shadowOf(manager).fireAlarm(shadowOf(manager).getScheduledAlarms().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf((NotificationManager) app
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("砖题库申论", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("开始答题", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        shown.contentIntent.send();
        assertEquals(HtMainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        for (String action : new String[]{Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_USER_PRESENT,
                Intent.ACTION_PACKAGE_RESTARTED}) {
            // Each round first cancels the alarm with the bare EVERYDAY action and flags 0. The
            // following broadcast must then re-arm it, seen as the entry with an empty suffix at
            // 00:00, next to the numbered 07:05 reminder.
            manager.cancel(PendingIntent.getBroadcast(app, 0, new Intent(EVERYDAY), 0));
            app.sendBroadcast(new Intent(action));
            shadowOf(Looper.getMainLooper()).idle();
            // The action is the failure message, so a failure names which broadcast failed to
            // re-arm.
            assertEquals(action, "0@07:05 @00:00", armed());
        }
    }

    /** Mine's rl_notify opens the notifications screen; a row opens its detail. */
    @Test
    public void notifyRowOpensDetail() throws Exception {
        NotifyActivity notify = open(mine(), R.id.rl_notify, NotifyActivity.class);
        // The heading is found by walking the whole decor view, wherever the layout places it.
        assertTrue(findText(notify.getWindow().getDecorView(), "通知") != null);
        ListView list = notify.findViewById(R.id.lv_common_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(NotifyDetailActivity.class.getName(), nextStarted(notify));
    }

    /** Registers a user through the app's requests, saves the session as the app does, opens Mine. */
    private static ActivityController<HtMainActivity> mine() throws Exception {
        signIn();
        ActivityController<HtMainActivity> home = Robolectric.buildActivity(HtMainActivity.class).setup();
        home.get().findViewById(R.id.iv_Mine).performClick();
        // Idling runs the work the tab click queued on the main looper before callers look up
        // Mine's rows.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Clicks a row of Mine and starts the screen it opens, home going to the back. */
    private static <T extends Activity> T open(ActivityController<HtMainActivity> home, int row,
            Class<T> type) {
        home.get().findViewById(row).performClick();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Pausing home before building the new screen lets back's later resume act as a return to
        // it.
        home.pause();
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Leaves the screen for home; returns Mine's reminder label. */
    private static String back(ActivityController<HtMainActivity> home, Activity screen) {
        screen.finish();
        home.resume();
        return ((TextView) home.get().findViewById(R.id.tv_alarm_remainder)).getText().toString();
    }

    /** Taps the title bar's add icon and sets hour:minute in the time picker. */
    private static void add(AlarmSetActivity alarms, int hour, int minute) {
        icon(alarms.findViewById(R.id.titleBar), R.drawable.ic_remainder_add).performClick();
        pick(hour, minute);
    }

    /** Long-presses row i and picks "删除". */
    private static void delete(AlarmSetActivity alarms, int i) {
        ListView list = alarms.findViewById(R.id.lv_common_list);
        // The long-click listener is called directly with i as both position and id. The existing
        // comment says entry 0 of the dialog's list is the delete choice.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(i), i, i);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
    }

    /**
     * Clicks the on/off button inside row i. i indexes the list's current children, so the row
     * must be laid out.
     */
    private static void toggle(AlarmSetActivity alarms, int i) {
        ((ListView) alarms.findViewById(R.id.lv_common_list)).getChildAt(i)
                .findViewById(R.id.iv_open_btn).performClick();
    }

    private static void pick(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The time is set on the dialog and then confirmed through its own positive button, so the
        // activity's callback receives the hour and minute; idling then runs whatever that
        // callback queued.
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View icon(View root, int drawable) {
        // Depth-first search for the first ImageView whose drawable came from the given resource
        // id. It returns null when none matches, which rows reads as an off switch.
        if (root instanceof ImageView && ((ImageView) root).getDrawable() != null
                && shadowOf(((ImageView) root).getDrawable()).getCreatedFromResId() == drawable) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = icon(((ViewGroup) root).getChildAt(i), drawable);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The rows shown, e.g. "07:05+ 09:15-" (+ on, - off). */
    private static String rows(AlarmSetActivity alarms) {
        // Idling first ensures list updates posted by the last action are laid out before children
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = alarms.findViewById(R.id.lv_common_list);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            shown.append(((TextView) row.findViewById(R.id.tv_times)).getText())
                    .append(icon(row, R.drawable.ic_remainder_open) != null ? "+ " : "- ");
        }
        // trim drops the trailing space, and an empty list gives an empty string.
        return shown.toString().trim();
    }

    /** The daily alarms set, e.g. "0@07:05 1@09:15" (action suffix @ time), sorted. */
    private static String armed() {
        AlarmManager manager = (AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE);
        List<String> found = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
            // Every scheduled alarm must repeat daily; any other interval fails the check.
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
            // Removing the EVERYDAY prefix leaves only the suffix, which is empty for the bare
            // action. The first trigger time is formatted as HH:mm in the default time zone.
            found.add(shadowOf(alarm.operation).getSavedIntent().getAction().replace(EVERYDAY, "")
                    + "@" + new SimpleDateFormat("HH:mm").format(alarm.triggerAtTime));
        }
        // Sorting makes the result independent of the order in which the alarm manager holds its
        // alarms.
        Collections.sort(found);
        return TextUtils.join(" ", found);
    }
}
