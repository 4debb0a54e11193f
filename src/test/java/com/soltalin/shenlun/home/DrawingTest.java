/*
 * Draws two custom views into real ARGB bitmaps under native graphics mode and samples single
 * pixels. It also checks that CustomLoadingView queues redraw messages only while it is in a
 * window. The loading-view test draws two frames at the view's own preferred size. The attachment
 * test reaches the private refreshHandler by reflection and looks for queued messages with what =
 * 0.
 */
package com.soltalin.shenlun.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.soltalin.shenlun.AppTestSupport;
import com.soltalin.shenlun.application.BaseApplication;
import com.soltalin.shenlun.common.view.CustomLoadingView;
import com.soltalin.shenlun.view.RoundRectDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

/** CustomLoadingView draws its four bars while attached; RoundRectDrawable draws fill and stroke. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingTest extends AppTestSupport {

    @Test
    public void loadingViewDrawsFourNestedBars() {
        CustomLoadingView view = new CustomLoadingView(BaseApplication.getInstance());
        // UNSPECIFIED lets the view choose its preferred size, so every sample position below is a
        // fraction of the width it reports.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = view.getMeasuredWidth();
        view.layout(0, 0, width, view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The narrowest bar starts at width 0 and has grown by the second frame.
        view.draw(new Canvas(bitmap));
        // For a 200 px wide view, the samples at row 15 fall at x = 100, 125, 150 and 180. Each
        // sample is further from the centre and expects the colour of the next wider bar showing
        // past the narrower ones.
        int middle = width / 2;
        assertEquals(Color.MAGENTA, bitmap.getPixel(middle, 15));
        assertEquals(Color.YELLOW, bitmap.getPixel(middle + width / 8, 15));
        assertEquals(Color.GREEN, bitmap.getPixel(middle + width / 4, 15));
        assertEquals(Color.CYAN, bitmap.getPixel(middle + width * 2 / 5, 15));
        // Row 5 lies above the bars, so the pixel there is still fully transparent (0).
        assertEquals(0, bitmap.getPixel(middle, 5));
    }

    @Test
    public void loadingViewRedrawsOnlyWhileAttached() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();
        CustomLoadingView view = new CustomLoadingView(activity);
        // The handler is private, so reflection is the only way to watch what the view has queued.
        Field field = CustomLoadingView.class.getDeclaredField("refreshHandler");
        field.setAccessible(true);
        Handler redraw = (Handler) field.get(view);
        parent.addView(view);
        // Removing straight after adding checks that detaching drops whatever attaching queued.
        parent.removeView(view);
        assertFalse(redraw.hasMessages(0));
        parent.addView(view);
        assertTrue(redraw.hasMessages(0));
    }

    @Test
    public void roundRectDrawsFillInsideStroke() {
        RoundRectDrawable drawable = new RoundRectDrawable(10, true, Color.BLUE);
        drawable.setStrokeColor(Color.RED);
        drawable.setStrokeWidth(4);
        // The bounds match the 100x60 bitmap. So (50, 2) falls in the 4 px stroke band along the
        // top edge, and (50, 30) falls in the filled centre.
        drawable.setBounds(0, 0, 100, 60);
        Bitmap bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        assertEquals(Color.BLUE, bitmap.getPixel(50, 30));
        assertEquals(Color.RED, bitmap.getPixel(50, 2));
        // Rounded corner: nothing drawn at the very corner.
        assertEquals(0, bitmap.getPixel(0, 0));
    }
}
