// Stand-in for recyclerview-utils' EasySidebar: a small working replacement, not the real library.
package com.github.captain_miao.recyclerviewutils.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical strip of section labels. Touching a label selects its section, shows it in the float
 * view while the finger is down, and tells the listener.
 */
public class EasySidebar extends View {

    /** Told the section index the user touches. */
    public interface OnClickSectionListener {
        void onClickSection(int sectionIndex);
    }

    private final List<String> sections = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private TextView floatView;
    private OnClickSectionListener listener;
    private int sectionIndex;
    private int touchedIndex = -1;

    public EasySidebar(Context context) {
        this(context, null);
    }

    public EasySidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 11 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setFloatView(TextView floatView) {
        this.floatView = floatView;
    }

    public void setSections(List<String> list) {
        sections.clear();
        sections.addAll(list);
        requestLayout();
        invalidate();
    }

    /** Highlights a section. */
    public void setSectionIndex(int index) {
        sectionIndex = index;
        invalidate();
    }

    public void setOnClickSectionListener(OnClickSectionListener listener) {
        this.listener = listener;
    }

    /** Shows the sidebar. */
    public void show() {
        setVisibility(VISIBLE);
    }

    /** Hides the sidebar. */
    public void hide() {
        setVisibility(GONE);
    }

    /** Whether the sidebar is shown. */
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        float widest = 0;
        for (String s : sections) {
            widest = Math.max(widest, paint.measureText(s));
        }
        int width = (int) (widest + textSize) + getPaddingLeft() + getPaddingRight();
        int height = (int) (sections.size() * textSize * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float rowHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) sections.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sections.isEmpty()) {
            return;
        }
        canvas.drawColor(Color.argb(0x22, 0, 0, 0));
        float row = rowHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < sections.size(); i++) {
            String label = sections.get(i);
            // Labels wider than the strip are drawn smaller.
            paint.setTextSize(textSize);
            float w = paint.measureText(label);
            if (w > maxWidth && w > 0) {
                paint.setTextSize(textSize * maxWidth / w);
            }
            paint.setColor(i == sectionIndex ? Color.rgb(0x33, 0x99, 0xFF) : Color.GRAY);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = getPaddingTop() + row * i + row / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(label, centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sections.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) ((event.getY() - getPaddingTop()) / rowHeight());
                index = Math.max(0, Math.min(sections.size() - 1, index));
                if (index != touchedIndex) {
                    touchedIndex = index;
                    setSectionIndex(index);
                    if (floatView != null) {
                        floatView.setText(sections.get(index));
                        floatView.setVisibility(VISIBLE);
                    }
                    if (listener != null) {
                        listener.onClickSection(index);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                if (floatView != null) {
                    floatView.setVisibility(GONE);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }
}
