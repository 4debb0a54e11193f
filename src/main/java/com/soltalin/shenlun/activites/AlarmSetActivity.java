/*
 * Lists daily reminder times stored with LiteOrm and keeps each one's system alarm in step with
 * its on/off status. initViews creates the title-bar add button, the adapter and the row handlers;
 * initData then loads the saved rows and gives that list to the adapter, so initViews must run
 * first. Adding and editing go through showTimePicker, deleting through a long-press menu, and
 * switching on or off through each row's image. Each alarm's broadcast action is a fixed prefix
 * plus the row's list position, and KEY_ALARM_ID in preferences records whether any alarm is on.
 */
package com.soltalin.shenlun.activites;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;

import com.galtato.util.PreferenceUtils;
import com.galtato.util.ReminderUtils;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.annotation.Table;
import com.soltalin.shenlun.R;
import com.soltalin.shenlun.application.BaseApplication;
import com.soltalin.shenlun.base.BaseHTActivity;
import com.soltalin.shenlun.common.titlebar.ActionHelper;

import java.util.ArrayList;
import java.util.Date;

public class AlarmSetActivity extends BaseHTActivity {

    @Bind(R.id.lv_common_list)
    ListView timerListView;

    private TimerAdapter timerAdapter;

    /**
     * Database handle taken from the application object and used for every insert, update, delete
     * and query of AlarmTime rows.
     */
    private LiteOrm liteOrm = BaseApplication.getInstance().getLiteOrm();

    /**
     * After initData this is the same list object the adapter holds, so adding or removing here
     * changes the rows shown once notifyDataSetChanged runs.
     */
    private ArrayList<AlarmTime> alarmList = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.ht_act_alarm_remainder;
    }

    @Override
    public void initViews() {
        setRightText("每日答题开启").setRightIconListener(R.drawable.ic_remainder_add, new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing null means the picker's confirm inserts a new row instead of editing
                // one.
                showTimePicker(null);
            }
        });

        // The adapter starts on the empty list; initData swaps in the queried rows.
        timerAdapter = new TimerAdapter(alarmList);
        timerListView.setAdapter(timerAdapter);

        timerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping a row reopens the picker preset to that row's time; confirming updates
                // the row and switches it on.
                final AlarmTime alarm = alarmList.get(i);

                showTimePicker(alarm);
            }
        });
        timerListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A long press opens a one-item menu whose only entry deletes this row.
                final AlarmTime alarm = alarmList.get(i);

                AlertDialog.Builder builder = new AlertDialog.Builder(AlarmSetActivity
                        .this);
                builder.setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        liteOrm.delete(alarm);
                        // Alarm actions end with the row position, which shifts for the rows
                        // below: cancel every row's alarm, then re-arm the rows still on.
                        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                        // The loop uses the size before removal, so the last row's suffix is
                        // cleared too; with rows 0, 1 and 2 and row 1 deleted, suffixes 0 to 2 are
                        // cancelled and the old row 2 is re-armed below as suffix 1.
                        for (int k = 0; k < alarmList.size(); k++) {
                            alarmManager.cancel(PendingIntent.getBroadcast(AlarmSetActivity.this,
                                    0, new Intent("com.tongzhuo.gongkao.everyday" + k),
                                    PendingIntent.FLAG_CANCEL_CURRENT));
                        }
                        alarmList.remove(alarm);
                        // Cleared first, then set true again below only if a remaining row is on.
                        PreferenceUtils.saveBoolean("KEY_ALARM_ID", false);
                        for (int k = 0; k < alarmList.size(); k++) {
                            if (alarmList.get(k).status == 1) {
                                // Times are stored as "HH:mm", so "07:05" splits into 7 and 5.
                                String[] time = alarmList.get(k).getTime().split(":");
                                ReminderUtils.setDailyAlarm(AlarmSetActivity.this,
                                        "com.tongzhuo.gongkao.everyday" + k,
                                        Integer.parseInt(time[0]), Integer.parseInt(time[1]));
                                PreferenceUtils.saveBoolean("KEY_ALARM_ID", true);
                            }
                        }
                        timerAdapter.notifyDataSetChanged();
                    }
                });
                builder.show();
                // Returning true consumes the long press, so the row's ordinary click handler does
                // not also fire.
                return true;
            }
        });
    }

    @Override
    public void initData() {
        // Replaces the field with the queried list; a null result becomes an empty list so the
        // adapter and handlers never see null.
        alarmList = liteOrm.query(AlarmTime.class);
        if (alarmList == null) {
            alarmList = new ArrayList<>();
        }
        // Points the adapter at this same list object and redraws it.
        timerAdapter.setItems(alarmList);
    }

    @Override
    public void refreshData() {

    }

    /**
     * Shows each AlarmTime as a row with its time, a fixed daily label and an on/off image that
     * also acts as the switch.
     */
    private class TimerAdapter extends BaseAdapter {

        ArrayList<AlarmTime> items;
        String dayLabel = "每日";

        public void setItems(ArrayList<AlarmTime> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public TimerAdapter(ArrayList<AlarmTime> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // Returns zero when items is null, so the list shows no rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are the positions themselves.
            return position;
        }

        @Override
        public View getView(final int position, View itemView, ViewGroup parent) {
            // Inflates only when no recycled view is given; a recycled row is refilled below,
            // including a new click listener bound to this position.
            if (itemView == null) {
                itemView = LayoutInflater.from(AlarmSetActivity.this).inflate(R.layout
                        .ht_item_timer, null);
            }

            final AlarmTime alarm = items.get(position);

            TextView timeDisplayView = (TextView) itemView.findViewById(R.id.tv_times);
            TextView timeDayView = (TextView) itemView.findViewById(R.id.tv_times_day);

            timeDisplayView.setText(alarm.time);
            timeDayView.setText(dayLabel);

            ImageView openBtn = (ImageView) itemView.findViewById(R.id.iv_open_btn);
            // Status 1 shows the open image; any other value shows the closed one.
            openBtn.setImageResource(alarm.status == 1 ? R.drawable.ic_remainder_open : R
                    .drawable.ic_remainder_close);

            openBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String[] result = alarm.getTime().split(":");

                    // Switching off cancels the broadcast for this position's action, then sets
                    // KEY_ALARM_ID true only if another item is still on.
                    if (alarm.status == 1) {
                        alarm.status = 0;
                        ((ImageView) view).setImageResource(R.drawable.ic_remainder_close);

                        Intent intent = new Intent("com.tongzhuo.gongkao.everyday" + position);
                        PendingIntent p = PendingIntent.getBroadcast(AlarmSetActivity.this, 0,
                                intent, PendingIntent.FLAG_CANCEL_CURRENT);
                        AlarmManager mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                        mAlarmManager.cancel(p);
                        PreferenceUtils.saveBoolean("KEY_ALARM_ID", false);

                        for (AlarmTime alarmTime : items) {
                            if (alarmTime.status == 1) {
                                PreferenceUtils.saveBoolean("KEY_ALARM_ID", true);
                                break;
                            }
                        }
                    } else {
                        // Switching on arms a daily alarm at the row's stored hour and minute
                        // under this position's action.
                        alarm.status = 1;
                        ((ImageView) view).setImageResource(R.drawable.ic_remainder_open);

                        ReminderUtils.setDailyAlarm(AlarmSetActivity.this, "com.tongzhuo.gongkao.everyday" +
                                position, Integer.valueOf(result[0]), Integer.valueOf(result[1]));
                        PreferenceUtils.saveBoolean("KEY_ALARM_ID", true);
                    }
                    // Saves the new status in both branches.
                    liteOrm.update(alarm);
                }
            });

            return itemView;
        }
    }

    /**
     * Reset for each dialog so that dialog's time is saved at most once.
     */
    private boolean timePicked;

    private void showTimePicker(final AlarmTime alarm) {
        Date date = new Date();
        // A new alarm defaults to the current hour and the following minute; an existing alarm's
        // stored time replaces both.
        int defaultHour = date.getHours();
        int defaultMinute = date.getMinutes() + 1;

        if (alarm != null) {
            String[] result = alarm.getTime().split(":");

            defaultHour = Integer.parseInt(result[0]);
            defaultMinute = Integer.parseInt(result[1]);
        }
        timePicked = false;
        TimePickerDialog dialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {

                if (!timePicked) {
                    timePicked = true;
                    if (alarm != null) {
                        Log.i("TimePickerDialog ", " update = " + hour + ":" + minute);
                        // Zero-padded, so hour 9 and minute 5 become "09:05", the form that the
                        // split and parse calls elsewhere expect.
                        alarm.setTime(String.format("%02d:%02d", hour, minute));
                        alarm.setStatus(1);
                        liteOrm.update(alarm);
                    } else {
                        // New rows start switched on and are appended, so their index is size - 1;
                        // with two rows already listed the new one gets suffix 2 below.
                        AlarmTime alarmTime = new AlarmTime(String.format("%02d:%02d", hour, minute), 1);
                        liteOrm.insert(alarmTime);
                        alarmList.add(alarmTime);
                    }
                }
                // This runs outside the timePicked guard, so it is called on every onTimeSet call.
                // The action ends with the row's position, the same suffix its switch cancels.
                ReminderUtils.setDailyAlarm(AlarmSetActivity.this, "com.tongzhuo.gongkao.everyday" +
                        (alarm != null ? alarmList.indexOf(alarm) : alarmList.size() - 1), hour, minute);
                timerAdapter.notifyDataSetChanged();
                // Any confirmed time leaves at least one alarm on.
                PreferenceUtils.saveBoolean("KEY_ALARM_ID", true);
            }
        }, defaultHour, defaultMinute, true);
        dialog.show();
    }

    /**
     * Saved reminder row in table RemainTimes: time is an "HH:mm" string, and status is 1 when on
     * and 0 when off.
     */
    @Table("RemainTimes")
    public static class AlarmTime {
        public String time;
        public int status;

        public AlarmTime() {

        }

        public AlarmTime(String time, int status) {
            this.time = time;
            this.status = status;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    @Override
    public void showToast(String msg) {
        // Toasts go through the shared title-bar action helper.
        ActionHelper.show(this, msg);
    }
}
