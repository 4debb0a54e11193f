/*
 * Animates a loading strip of four colored bars centered across the display width. A Handler
 * reposts itself every 16 ms to invalidate the view, so onDraw runs about once per frame. Each
 * drawBar call both paints a bar and grows that color's width by 5 px, wrapping to 0 at stepWidth,
 * so the widths map is the shared animation state. The loop starts in init, is removed on detach
 * and is restarted on attach.
 */
package com.soltalin.shenlun.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CustomLoadingView extends View {
    /**
     * Bars are drawn between y = barHeight and 2 * barHeight, and the view measures 3 * barHeight
     * tall.
     */
    int barHeight = 10;
    int screenWidth;
    int[] colors = {Color.CYAN, Color.GREEN, Color.YELLOW, Color.MAGENTA};
    Map<Integer, Paint> paints = new HashMap<Integer, Paint>();
    /**
     * Current width per color; it is read and advanced on every draw, so it holds the animation
     * state rather than layout.
     */
    Map<Integer, Integer> widths = new HashMap<Integer, Integer>();

    int stepWidth;

    /**
     * Each message invalidates and queues the next one 16 ms later, so the loop keeps running
     * until its messages are removed.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            invalidate();
            sendEmptyMessageDelayed(0, 16);
        }
    };

    public CustomLoadingView(Context context) {
        super(context);
        init(context, null);
    }

    public CustomLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        refreshHandler.sendEmptyMessage(0);

        // With screenWidth 1080, stepWidth = 4 * 1080 / 3 = 1440, and the loop below sets widths
        // 1080, 720, 360 and 0. These are spaced by 360 = stepWidth / 4, so the bars stay evenly
        // staggered as they cycle, and drawing from the widest in cyclic order paints narrower
        // bars on top.
        stepWidth = colors.length * screenWidth / (colors.length - 1);
        for (int i = 0; i < colors.length; i++) {
            int barWidth = (int) (screenWidth * (1 - i / 3.0));
            widths.put(colors[i], barWidth);
            Log.i("CustomLoadingView", "init: " + barWidth);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int maxIndex = getMaxWithIndex();
        for (int i = maxIndex; i < colors.length + maxIndex; i++) {
            drawBar(canvas, colors[i % (colors.length)]);
        }
    }

    /**
     * Ties keep the lower index; if every width is 0, index 0 is returned.
     */
    private int getMaxWithIndex() {
        int max = 0, index = 0;
        for (int i = 0; i < colors.length; i++) {
            if (widths.get(colors[i]) > max) {
                max = widths.get(colors[i]);
                index = i;
            }
        }
        return index;
    }

    private void drawBar(Canvas canvas, int color) {
        if (!paints.containsKey(color)) {
            Paint barPaint = new Paint();
            barPaint.setStyle(Paint.Style.FILL);
            barPaint.setStrokeWidth(1);
            barPaint.setColor(color);
            paints.put(color, barPaint);
        }
        int currWidth = widths.get(color);
        Paint currPaint = paints.get(color);
        // Widths above screenWidth give a negative left and a right past the edge, so the bar
        // fills the full width.
        int currLeft = (screenWidth - currWidth) / 2;
        int currRight = (screenWidth + currWidth) / 2;
        int nextWidth = currWidth + 5;
        canvas.drawRect(currLeft, barHeight, currRight, barHeight * 2, currPaint);
        if (nextWidth >= stepWidth) {
            nextWidth = 0;
        }
        widths.put(color, nextWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(screenWidth, barHeight * 3);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the redraw loop stopped by a detach; init already started it once.
        if (!refreshHandler.hasMessages(0)) {
            refreshHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting redraw, which would otherwise hold the view forever.
        refreshHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

}
