package com.soltalin.shenlun.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.galtato.util.PreferenceUtils;
import com.galtato.util.ToastUtils;
import com.soltalin.shenlun.activites.LoginActivity;

/**
 * Session and update helpers shared by the screens.
 */
public class AppHelper {

    /**
     * Clears the saved session and opens the login screen in place of the current task.
     */
    public static void logout(Activity activity) {
        for (String key : new String[]{"KEY_USER_ID", "KEY_USER_TOKEN", "KEY_USER_NICK", "KEY_USER_PHONE",
                "KEY_AREA_ID", "KEY_AREA_NAME_ID"}) {
            PreferenceUtils.remove(key);
        }
        CommonValueSetter.setToken(null);
        CommonValueSetter.setUserId(-1);
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Offers the update that the last server answer announced when its version is newer than the
     * app's. A forced update's dialog cannot be dismissed. Unless quiet, says when the app is up to
     * date.
     */
    public static void checkUpdate(final Activity activity, boolean quiet) {
        String serverVersion = PreferenceUtils.loadString("KEY_UPDATE_VERSION", null);
        if (compareVersions(serverVersion, appVersion(activity)) <= 0) {
            if (!quiet) {
                ToastUtils.showMessage(activity, "已是最新版本");
            }
            return;
        }
        final String url = PreferenceUtils.loadString("KEY_UPDATE_URL", "");
        final boolean force = PreferenceUtils.loadBoolean("KEY_UPDATE_FORCE", false);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + serverVersion)
                .setMessage(PreferenceUtils.loadString("KEY_UPDATE_MSG", ""))
                .setCancelable(!force)
                .setPositiveButton("更新", null);
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        final AlertDialog dialog = builder.show();
        // Set after show so that the dialog stays open, as a forced update needs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                if (!force) {
                    dialog.dismiss();
                }
            }
        });
    }

    private static String appVersion(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Compares dotted version numbers part by part: "1.10" is newer than "1.9". A missing version
     * counts as 0.
     */
    static int compareVersions(String first, String second) {
        String[] a = TextUtils.isEmpty(first) ? new String[0] : first.split("\\.");
        String[] b = TextUtils.isEmpty(second) ? new String[0] : second.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int difference = part(a, i) - part(b, i);
            if (difference != 0) {
                return difference;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int index) {
        try {
            return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
