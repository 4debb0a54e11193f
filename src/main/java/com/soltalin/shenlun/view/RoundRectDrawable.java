/*
 * Paints a rounded rectangle with its own radius per corner, filled, outlined or both. setBounds
 * records the bounds and builds the outline path from the current radii and stroke width; draw
 * reuses that path and reads the colors on each call. Radius changes show only after the next
 * setBounds, while setStrokeWidth rebuilds at once from the stored bounds. draw needs the path, so
 * setBounds or setStrokeWidth must run first.
 */
package com.soltalin.shenlun.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundRectDrawable extends Drawable {
    private final Paint paint;
    private final boolean inset;

    private int fillColor;
    private int strokeColor;
    private int strokeWidth = 0;
    private int bottomRightRadius;
    private int bottomLeftRadius;
    private int topRightRadius;
    private int topLeftRadius;
    /**
     * Bounds as passed, before any inset, kept so setStrokeWidth can rebuild the path.
     */
    private int left;
    private int top;
    private int right;
    private int bottom;

    private Path path;

    /**
     * @param radius The corner radius in px.
     * @param inset Whether the path is inset by half the stroke width.
     * @param fillColor The fill color.
     */
    public RoundRectDrawable(int radius, boolean inset, int fillColor) {
        bottomRightRadius = radius;
        bottomLeftRadius = radius;
        topRightRadius = radius;
        topLeftRadius = radius;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.inset = inset;
        this.fillColor = fillColor;
    }

    /**
     * Sets the stroke width in pixels. 0 means no stroke.
     *
     * @param strokeWidth The stroke width.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        setBounds(left, top, right, bottom);
    }

    /**
     * Sets the stroke color.
     *
     * @param strokeColor The stroke color.
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    /**
     * Sets the fill color.
     *
     * @param fillColor The fill color.
     */
    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    /**
     * Sets the corner radius.
     *
     * @param radius The corner radius in px.
     */
    public void setRadius(int radius) {
        bottomRightRadius = radius;
        bottomLeftRadius = radius;
        topRightRadius = radius;
        topLeftRadius = radius;
    }

    public void setRadii(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        topLeftRadius = topLeft;
        topRightRadius = topRight;
        bottomLeftRadius = bottomLeft;
        bottomRightRadius = bottomRight;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);

        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;

        // The stroke is centered on the path, so moving each edge in by half its width keeps the
        // outline inside the bounds. Halving is integer: a width of 4 on bounds 0,0,100,50 gives
        // 2,2,98,48, and a width of 5 also moves in by 2.
        if (inset) {
            left += strokeWidth / 2;
            top += strokeWidth / 2;
            right -= strokeWidth / 2;
            bottom -= strokeWidth / 2;
        }

        path = new Path();
        // Traced clockwise from the top edge just right of the top-left corner; each corner arc
        // sits in a square twice its radius wide and sweeps 90 degrees, starting at -90 (top), 0
        // (right), 90 (bottom) and 180 (left).
        path.moveTo(left + topLeftRadius, top);
        path.lineTo(right - topRightRadius, top);
        path.arcTo(new RectF(right - topRightRadius * 2, top, right, top + topRightRadius * 2), -90, 90);
        path.lineTo(right, bottom - bottomRightRadius);
        path.arcTo(new RectF(right - bottomRightRadius * 2, bottom - bottomRightRadius * 2, right, bottom), 0, 90);
        path.lineTo(left + bottomLeftRadius, bottom);
        path.arcTo(new RectF(left, bottom - bottomLeftRadius * 2, left + bottomLeftRadius * 2, bottom), 90, 90);
        path.lineTo(left, top + topLeftRadius);
        path.arcTo(new RectF(left, top, left + topLeftRadius * 2, top + topLeftRadius * 2), 180, 90);
        path.close();
    }

    @Override
    public void draw(Canvas canvas) {
        // A fill color of 0 (fully transparent) skips the fill.
        if (fillColor != 0) {
            paint.setColor(fillColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);
        }

        // The stroke is drawn after the fill so it lies on top; the shared paint gets its color
        // and style reset for each pass.
        if (strokeWidth > 0) {
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.MITER);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the colors are.
        return PixelFormat.TRANSLUCENT;
    }
}
