/*
 * Text field that draws horizontal rules under its text rows. The constructor prepares a stroke
 * paint, and onDraw lets the normal text draw first and then adds one rule per row, spaced one
 * line height apart.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.UserChoice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

public class RuledEditText extends EditText {
    private Rect bounds;
    private Paint  paint;
    private float lineSpacingMultiplier;

    public RuledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        bounds = new Rect();
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);

        // set line color
        paint.setColor(0xC19A72FF);
        // factor used to estimate the number of ruled lines
        lineSpacingMultiplier = 1.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int lineHeight = getLineHeight();
        int paper_height = getHeight();
        int drawPaddingTop = getTotalPaddingTop();


        // Example: height 600, top padding 30 and lineHeight 40 give 570 / 60 = 9.5, cast down to
        // 9 rules.
        int nbLines = (int)((paper_height-drawPaddingTop) / (lineHeight * lineSpacingMultiplier));
        // Never fewer rules than real text rows, so long text stays ruled.
        nbLines = Math.max(nbLines, getLineCount());

        // Only the left and right edges of the first line are used, as the span of every rule.
        getLineBounds(0, bounds);

        for (int k = 0; k < nbLines; k++) {
            // baseline is coordinate of bottom of letter without accents
            int baseline = lineHeight * (k + 1) + drawPaddingTop;
            canvas.drawLine(bounds.left, baseline + 1, bounds.right, baseline + 1, paint);
        }
    }
}
