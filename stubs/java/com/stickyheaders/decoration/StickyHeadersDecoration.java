// Stand-in for the sticky-headers library: a small working replacement, not the real library.
package com.stickyheaders.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a header band with the section title above the first item of each section (an item whose
 * title differs from the one before), and pins the band of the first visible item's section at
 * the top of the list. The next section's band pushes the pinned one up as it arrives.
 */
public class StickyHeadersDecoration extends RecyclerView.ItemDecoration {
    private final HeaderTitleAdapter adapter;
    private final Paint bandPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickyHeadersDecoration(HeaderTitleAdapter adapter) {
        this.adapter = adapter;
        bandPaint.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
        textPaint.setColor(Color.BLACK);
        textPaint.setFakeBoldText(true);
    }

    /** Titles are read from the adapter on each layout and draw, so nothing is kept to drop. */
    public void invalidateHeaders() {
    }

    private boolean startsSection(int position) {
        String title = adapter.getHeaderTitle(position);
        return title != null && (position == 0 || !title.equals(adapter.getHeaderTitle(position - 1)));
    }

    private static int bandHeight(RecyclerView parent) {
        return (int) (36 * parent.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, position != RecyclerView.NO_POSITION && startsSection(position) ? bandHeight(parent) : 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int height = bandHeight(parent);
        String pinned = null;
        int pinnedTop = 0;
        boolean first = true;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (first) {
                first = false;
                pinned = adapter.getHeaderTitle(position);
                pinnedTop = Math.max(0, child.getTop() - height);
            } else if (startsSection(position)) {
                int top = child.getTop() - height;
                pinnedTop = Math.min(pinnedTop, top - height);
                drawBand(c, parent, adapter.getHeaderTitle(position), top);
            }
        }
        if (pinned != null) {
            drawBand(c, parent, pinned, pinnedTop);
        }
    }

    private void drawBand(Canvas c, RecyclerView parent, String title, int top) {
        float density = parent.getResources().getDisplayMetrics().density;
        int height = bandHeight(parent);
        c.drawRect(0, top, parent.getWidth(), top + height, bandPaint);
        textPaint.setTextSize(16 * parent.getResources().getDisplayMetrics().scaledDensity);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = top + height / 2f - (fm.ascent + fm.descent) / 2f;
        c.drawText(title, 12 * density, baseline, textPaint);
    }
}
