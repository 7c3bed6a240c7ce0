/*
 * Draws a filled circle in the leading margin of the line where the span starts, and reserves the
 * same margin width on every line the span covers. The bullet is centred vertically on that line
 * and placed one radius in from the margin edge, in the paragraph's direction. The paint's colour
 * and style are changed only for the draw and then restored, so the caller's Paint comes back as
 * it was.
 */
package com.renrivel.renrivel.screens.stats.site;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public final class BulletSpan implements LeadingMarginSpan {

    private final int color;
    private final int indent;
    private final int radius;
    /**
     * Circle centred on the origin, built on the first hardware-accelerated draw and reused after
     * that; each draw translates the canvas to move it into place.
     */
    private Path circlePath;
    private final boolean useColor;

    public BulletSpan(int indent, int color, int radius) {
        this(indent, color, true, radius);
    }

    private BulletSpan(int indent, int color, boolean useColor, int radius) {
        this.indent = indent;
        this.radius = radius;
        this.color = color;
        this.useColor = useColor;
    }

    public final int getRadius() {
        return this.radius;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        // The margin is drawn for every line of the paragraph, so only the line where this span
        // starts gets a bullet.
        if (((Spanned) text).getSpanStart(this) == start) {
            Paint.Style style = paint.getStyle();
            int oldColor = 0;
            if (this.useColor) {
                oldColor = paint.getColor();
                paint.setColor(this.color);
            }

            paint.setStyle(Paint.Style.FILL);
            float yPosition = (top + bottom) / 2.0f;
            // dir is 1 for left-to-right and -1 for right-to-left; with x 0, dir 1 and radius 6
            // the centre is at 6, so the whole circle sits inside the margin.
            float xPosition = (float) x + (float) dir * (float) this.radius;

            if (canvas.isHardwareAccelerated()) {
                Path bulletPath = this.circlePath;
                if (bulletPath == null) {
                    bulletPath = new Path();
                    bulletPath.addCircle(0.0f, 0.0f, (float) this.getRadius(), Path.Direction.CW);
                }

                this.circlePath = bulletPath;
                canvas.save();
                canvas.translate(xPosition, yPosition);
                canvas.drawPath(bulletPath, paint);
                canvas.restore();
            } else {
                canvas.drawCircle(xPosition, yPosition, (float) this.radius, paint);
            }

            if (this.useColor) {
                paint.setColor(oldColor);
            }

            paint.setStyle(style);
        }
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Bullet diameter plus the gap, reserved on every line; for example, radius 6 and indent
        // 10 give 22 pixels.
        return 2 * this.radius + this.indent;
    }
}
