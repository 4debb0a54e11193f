/*
 * Has the mock server announce a release and triggers a failed login so the app saves it. Each
 * test then opens AboutUs and presses check-update. A newer optional release shows the release
 * notes, and its positive button opens the download link in a viewer and closes the dialog. A
 * forced release cannot be cancelled, hides its negative button and stays open. The current
 * version only raises a toast.
 */
package com.soltalin.shenlun.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soltalin.shenlun.AppTestSupport;
import com.soltalin.shenlun.R;
import com.soltalin.shenlun.activites.AboutUsActivity;
import com.soltalin.shenlun.activites.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The update the server announces is offered from AboutUs; a forced one can't be dismissed. */
public class UpdateCheckTest extends AppTestSupport {

    /** Any answer carries ext; a refused login is enough for ResponseSubscriber to save it. */
    private static void answerWithRelease(String version, boolean force) throws Exception {
        server().setRelease(version, force, "http://127.0.0.1/shenlun.apk", "修复若干问题");
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000000");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("wrong");
        login.findViewById(R.id.bt_submit_login).performClick();
        // A toast shows the refused login's answer was handled, by which point the release it
        // carried has been saved.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Answers after this point announce version 1.0, which the up-to-date case treats as
        // current.
        server().setRelease("1.0", false, "http://127.0.0.1/shenlun.apk", "");
    }

    @Test
    public void newerVersionIsOfferedAndOpensTheStore() throws Exception {
        answerWithRelease("1.2", false);
        AboutUsActivity about = start(AboutUsActivity.class);
        about.findViewById(R.id.tv_check_update).performClick();
        // No waiting follows the click, so the check must show its dialog synchronously from the
        // saved release.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("修复若干问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent store = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://127.0.0.1/shenlun.apk", store.getDataString());
        // For an optional update, the positive button both opens the link and dismisses the
        // dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        answerWithRelease("2.0", true);
        AboutUsActivity about = start(AboutUsActivity.class);
        about.findViewById(R.id.tv_check_update).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive press a forced update's dialog is still showing, so the user can't
        // get past it.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void upToDateIsSaidOnlyWhenAsked() throws Exception {
        answerWithRelease("1.0", false);
        // Clearing the login's toast ensures only a toast raised by the check itself can match.
        ShadowToast.reset();
        AboutUsActivity about = start(AboutUsActivity.class);
        about.findViewById(R.id.tv_check_update).performClick();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // instanceof is false for null too, so this passes both when no dialog appeared and when a
        // non-alert one did.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }
}
