package com.soltalin.shenlun.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.soltalin.shenlun.R;

/**
 * A row of segments side by side, one of them selected. The texts come from the layout
 * attribute {@code texts}, separated by "|" (e.g. "试题|材料"). Made for a bar in the theme
 * colour: white outline, the selected segment filled white with theme-coloured text.
 */
public class SegmentControl extends View {

    /** Told about a segment the user taps. */
    public interface OnSegmentControlClickListener {
        void onSegmentClick(int index);
    }

    private String[] texts = new String[0];
    private int currentIndex;
    private OnSegmentControlClickListener listener;
    private RoundRectDrawable[] drawables = new RoundRectDrawable[0];
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;
    private final int radius;
    private final int padding;
    private final int stroke;

    public SegmentControl(Context context) {
        this(context, null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = (int) (5 * density);
        padding = (int) (10 * density);
        stroke = Math.max(1, (int) density);
        color = getResources().getColor(R.color.main_theme);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentControl);
        String value = a.getString(R.styleable.SegmentControl_texts);
        a.recycle();
        if (value != null && value.length() > 0) {
            texts = value.split("\\|");
        }
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        this.listener = listener;
    }

    /** Selects a segment without telling the listener. */
    public void setCurrentIndex(int index) {
        currentIndex = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String text : texts) {
            widest = Math.max(widest, textPaint.measureText(text));
        }
        int width = (int) (texts.length * (widest + 4 * padding)) + getPaddingLeft() + getPaddingRight();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int height = (int) (fm.descent - fm.ascent) + padding + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float segmentWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) texts.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = texts.length;
        if (n == 0) {
            return;
        }
        if (drawables.length != n) {
            drawables = new RoundRectDrawable[n];
            for (int i = 0; i < n; i++) {
                RoundRectDrawable d = new RoundRectDrawable(0, true, 0);
                // Only the outer corners of the row are rounded.
                d.setRadii(i == 0 ? radius : 0, i == n - 1 ? radius : 0, i == 0 ? radius : 0, i == n - 1 ? radius : 0);
                d.setStrokeColor(Color.WHITE);
                d.setStrokeWidth(stroke);
                drawables[i] = d;
            }
        }
        float w = segmentWidth();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < n; i++) {
            boolean selected = i == currentIndex;
            int left = getPaddingLeft() + (int) (i * w);
            int right = getPaddingLeft() + (int) ((i + 1) * w);
            RoundRectDrawable d = drawables[i];
            d.setFillColor(selected ? Color.WHITE : 0);
            d.setBounds(left, top, right, bottom);
            d.draw(canvas);
            textPaint.setColor(selected ? color : Color.WHITE);
            canvas.drawText(texts[i], (left + right) / 2f, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (texts.length == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = (int) ((event.getX() - getPaddingLeft()) / segmentWidth());
            index = Math.max(0, Math.min(texts.length - 1, index));
            setCurrentIndex(index);
            if (listener != null) {
                listener.onSegmentClick(index);
            }
            performClick();
        }
        return true;
    }
}
