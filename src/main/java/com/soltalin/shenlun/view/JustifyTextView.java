/*
 * Draws a TextView's plain text justified: each wrapped line except the last, and except lines
 * ending a paragraph, is stretched to the view's measured width by drawing its characters one at a
 * time with equal extra space between them. onDraw walks the lines of the TextView's own layout
 * and keeps the current baseline in lineY and the target width in viewWidth. It then hands each
 * stretchable line to drawJustifiedLine, which reads both fields. Text carrying any character
 * style goes back to TextView's normal drawing.
 */
package com.soltalin.shenlun.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustifyTextView  extends TextView
{
    /**
     * Baseline y of the line being drawn; onDraw advances it and drawJustifiedLine draws at it.
     */
    private int lineY;
    private int viewWidth;

    public JustifyTextView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public JustifyTextView(final Context context ,int width)
    {
        super(context);
        lineY=width;
    }

    public JustifyTextView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs);
        lineY=defStyle;
    }

    public JustifyTextView(final Context context, final AttributeSet attrs, final int defStyle, final int width)
    {
        super(context, attrs, defStyle);
        lineY=width;
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(final Canvas canvas)
    {
        // Styled text (underlines, images) is drawn by TextView: the justified drawing below draws
        // plain characters only.
        if (getText() instanceof Spanned && ((Spanned) getText()).getSpans(0, length(), CharacterStyle.class).length > 0)
        {
            super.onDraw(canvas);
            return;
        }
        // TextView's own drawing is skipped on this path, so the paint gets the current text color
        // and drawable state here.
        final TextPaint paint = this.getPaint();
        paint.setColor(this.getCurrentTextColor());
        paint.drawableState = getDrawableState();
        viewWidth = this.getMeasuredWidth();
        final String text = this.getText().toString();
        // Reset on every draw so each redraw starts at the top; the first baseline sits one text
        // size down.
        lineY=0;
        lineY+=this.getTextSize();
        final Layout layout = this.getLayout();
        if (layout!=null)
        {
            // 行高：字体高度乘以行距倍数再加上额外行距
            final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // For example, descent minus ascent of 27.3 rounds up to 28; a multiplier of 1.2 and
            // an extra 4 give 37.6, truncated to 37 px between baselines.
            int textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
            textHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());

            for (int i = 0; i < layout.getLineCount(); i++)
            {
                final int lineStart = layout.getLineStart(i);
                final int lineEnd = layout.getLineEnd(i);
                // Natural width of the line as laid out, which drawJustifiedLine subtracts from
                // viewWidth to get the space to spread.
                final float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd,
                        getPaint());
                final String line = text.substring(lineStart, lineEnd);
                if (i < layout.getLineCount() - 1)
                {
                    // A line ending in a newline closes a paragraph and is drawn at its natural
                    // width, like the last line.
                    if (isJustifiable(line))
                    {
                        drawJustifiedLine(canvas, lineStart, line, width);
                    }else {
                        canvas.drawText(line, 0, lineY, paint);
                    }

                } else
                {
                    canvas.drawText(line, 0, lineY, paint);
                }
                lineY += textHeight;
            }
        }
    }

    /**
     * Must run inside onDraw's loop, since it reads lineY and viewWidth set there. Each character
     * is drawn at x, then x moves by that character's width plus a fixed extra space.
     */
    private void drawJustifiedLine(final Canvas canvas, final int lineStart, String line, final float width)
    {

        float x = 0;

        // Two leading ASCII spaces are drawn as one unstretched block and cut from line, so gaps
        // are counted only over the rest.
        if (hasIndent(lineStart, line))
        {
            canvas.drawText("  ", x, lineY, getPaint());
            x += StaticLayout.getDesiredWidth("  ", getPaint());
            line = line.substring("  ".length());
        }
        // Index of the last character, equal to the number of gaps between all characters of the
        // remaining line.
        final int lineLength = line.length() - 1;
        int i = 0;
        // A leading pair of ideographic spaces (a full-width indent) is also drawn unstretched; i
        // skips past it, so the gap count below drops by two.
        if (line.length() > 2 && line.charAt(0) == '\u3000'
                && line.charAt(1) == '\u3000')
        {
            final String part = line.substring(0, 2);
            final float w = StaticLayout.getDesiredWidth(part, getPaint());
            canvas.drawText(part, x, lineY, getPaint());
            i += part.length();
            x += w;
        }

        // Extra space per gap between the characters drawn one by one (an indent block drawn
        // above is not stretched). For example, a view width of 600, a line width of 560 and 11
        // characters give 10 gaps of 4 px.
        final float extraSpace = (viewWidth - width) / (lineLength - i);
        while (i < line.length())
        {
            final String part = String.valueOf(line.charAt(i));
            final float w = StaticLayout.getDesiredWidth(part, getPaint());
            canvas.drawText(part, x, lineY, getPaint());
            i += part.length();
            x += w + extraSpace;
        }
    }

    private boolean hasIndent(final int lineStart, final String line)
    {
        // True only for lines longer than three characters that start with two spaces: "  ab"
        // qualifies, "  a" does not.
        return line.length() > "   ".length() && line.charAt(0) == ' ' && line.charAt(1) == ' ';
    }

    private boolean isJustifiable(final String line)
    {
        return line != null && line.length() != 0 && line.charAt(line.length() - 1) != '\n';
    }
}
