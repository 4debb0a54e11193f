/*
 * Handles two kinds of broadcast. The daily reminder alarm, whose action starts with a fixed
 * prefix, posts a notification that opens HtMainActivity. Device events (user present, boot
 * completed, package restarted) re-arm that alarm through ReminderUtils. buildNotification
 * assembles the notification with sound and vibration defaults and auto-cancel.
 */
package com.soltalin.shenlun;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galtato.util.ReminderUtils;
import com.soltalin.shenlun.activites.HtMainActivity;

public class PushBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 定时推送机制
		if (intent.getAction().startsWith("com.tongzhuo.gongkao.everyday")) {
			// NEW_TASK is needed because the activity is started from a receiver context, outside
			// any task.
			Intent intentMain = new Intent(context, HtMainActivity.class);
			intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Request code 0 with FLAG_UPDATE_CURRENT means every alarm reuses one PendingIntent
			// and updates it instead of creating a new one.
			Notification notification = buildNotification(context, "砖题库申论", "开始答题", "亲，答题时间到", 0, PendingIntent.getActivity(
					context, 0, intentMain, PendingIntent.FLAG_UPDATE_CURRENT));
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// The fixed id 1 makes each new reminder replace the previous notification instead of
			// adding another.
			manager.notify(1, notification);

		} else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())
				|| Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
				|| Intent.ACTION_PACKAGE_RESTARTED.equals(intent.getAction())) {
			// Re-arms with the same action string the first branch checks, so the alarm comes back
			// to this receiver.
			ReminderUtils.setDailyAlarm(context, "com.tongzhuo.gongkao.everyday", 0, 0);
		}

	}

	public static Notification buildNotification(Context context, String title, String text, String tickerText,
			long requestTime, PendingIntent pendingIntent) {
		Notification.Builder builder = new Notification.Builder(context);
		builder.setSmallIcon(R.drawable.ic_launcher);
		// Ticker is set only for non-empty text; a requestTime of 0 or less keeps the builder's
		// default timestamp.
		if (!TextUtils.isEmpty(tickerText)) {
			builder.setTicker(tickerText);
		}
		builder.setContentTitle(title);
		builder.setContentText(text);
		builder.setContentIntent(pendingIntent);
		builder.setAutoCancel(true);

		if (requestTime > 0) {
			builder.setWhen(requestTime);
		}
		Notification notification = builder.getNotification();

		// ORs the sound and vibration flags onto the built notification, so any defaults already
		// set stay in place.
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		builder.setDefaults(notification.defaults);
		return notification;
	}
}
