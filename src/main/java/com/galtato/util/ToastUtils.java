/*
 * Shows short toast messages through one shared Toast, reusing it so a new message replaces the
 * text of the current one instead of stacking. showMessage first checks whether the caller is a
 * hidden support Fragment; if so, it only logs the message.
 */
package com.galtato.util;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.soltalin.shenlun.application.BaseApplication;

public class ToastUtils {

	/**
	 * Created lazily from the first context passed and kept for the process; later calls only
	 * change its text and duration.
	 */
	private static Toast toast;

	private static void showToast(Context context, String message, int duration) {

		DebugLog.logNetworkError("--Toast--" + message);
		// Only on platforms older than Ice Cream Sandwich is the existing toast cancelled before
		// it is shown again.
		if (toast != null) {
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				toast.cancel();
		} else {
			toast = Toast.makeText(context, message, duration);
		}
		toast.setText(message);
		toast.setDuration(duration);
		toast.show();
	}

	/**
	 * A null or non-Fragment caller counts as visible; a Fragment counts only while isHidden is
	 * false.
	 */
	private static boolean shouldShow(Object context) {
		if(context == null || !(context instanceof Fragment))
			return true;
		else if (!((Fragment) context).isHidden())
			return true;
		else {
			return false;
		}
	}

	public static void showMessage(Object context, String message) {
		if (shouldShow(context)) {
			showToast(BaseApplication.getInstance()
					.getApplicationContext(), message, Toast.LENGTH_SHORT);
		} else {
			DebugLog.logDebug(context.getClass().getSimpleName() + "未显示,不显示:"
					+ message);
		}
	}
}
