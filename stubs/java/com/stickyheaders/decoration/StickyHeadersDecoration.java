// Stand-in for the sticky-headers library: a small working replacement, not the real library.
package com.stickyheaders.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Pins the section title of the first visible item at the top of the list, as a filled band with
 * the title in it. The next item's top pushes the band up as it arrives.
 */
public class StickyHeadersDecoration extends RecyclerView.ItemDecoration {
    private final HeaderTitleAdapter adapter;
    private final Paint bandPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int cachedPosition = RecyclerView.NO_POSITION;
    private String cachedTitle;

    public StickyHeadersDecoration(HeaderTitleAdapter adapter) {
        this.adapter = adapter;
        bandPaint.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
        textPaint.setColor(Color.BLACK);
    }

    /** Drops the cached header, so the next draw reads the adapter again. */
    public void invalidateHeaders() {
        cachedPosition = RecyclerView.NO_POSITION;
        cachedTitle = null;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (position != cachedPosition || cachedTitle == null) {
            cachedPosition = position;
            cachedTitle = adapter.getHeaderTitle(position);
        }
        if (cachedTitle == null) {
            return;
        }
        float density = parent.getResources().getDisplayMetrics().density;
        int height = (int) (32 * density);
        int top = 0;
        if (parent.getChildCount() > 1) {
            View next = parent.getChildAt(1);
            top = Math.min(0, next.getTop() - height);
        }
        c.drawRect(0, top, parent.getWidth(), top + height, bandPaint);
        textPaint.setTextSize(14 * parent.getResources().getDisplayMetrics().scaledDensity);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = top + height / 2f - (fm.ascent + fm.descent) / 2f;
        c.drawText(cachedTitle, 12 * density, baseline, textPaint);
    }
}
