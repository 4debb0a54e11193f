/*
 * Launches the splash screen under Robolectric and idles the main looper in 100 ms steps until the
 * splash starts another activity. It then builds that activity from the exact intent the splash
 * sent, so any extras arrive. Next it runs twenty rounds of 100 ms looper time plus 100 ms real
 * sleep, which gives replies from the server's thread time to land. Finally it prints the
 * activity's class and lays out its window at the full display size. It then writes that window as
 * a PNG.
 */
package com.soltalin.shenlun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.soltalin.shenlun.activites.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The app's start in its host (not a test of a job; run by name, see README): launches
 * SplashActivity against the server that -Dshenlun.api.url names, follows it to the screen it
 * opens, prints that activity's name and saves a screenshot to target/host-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next;
        // This loop has no deadline, so it spins for as long as the splash starts nothing.
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The cast is unchecked: whatever class the intent's component names is loaded and
        // followed.
        Class<Activity> type = (Class<Activity>) Class.forName(next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, next).setup().get();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        System.out.println("Started: " + screen.getClass().getName());

        DisplayMetrics metrics = screen.getResources().getDisplayMetrics();
        View root = screen.getWindow().getDecorView();
        // Nothing has laid out the window yet, so it is measured and laid out here at exact
        // display size. Without this the decor view could keep zero size, and createBitmap would
        // throw for a zero width or height.
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; try-with-resources closes the stream, and
        // PNG ignores the quality of 100.
        try (OutputStream out = new FileOutputStream("target/host-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/host-start.png");
    }
}
