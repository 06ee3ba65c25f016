/*
 * One Robolectric test lays out the first child of the pill screen's container at 480 by 800,
 * draws it onto a bitmap canvas and counts the draw calls that ShadowCanvas records. Legacy
 * graphics mode makes Robolectric's canvas shadow record these calls, and the counts depend on
 * that.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Pill;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import com.cynorio.menstrualcalendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class AtyPillTest {

    @Test
    public void opensAndDrawsTwentyEightPills() {
        Aty_Pill screen = Robolectric.setupActivity(Aty_Pill.class);
        // The pill view is the first child of Pill_Lay; it is laid out by hand because no window
        // measures it.
        View pills = ((LinearLayout) screen.findViewById(R.id.Pill_Lay)).getChildAt(0);
        pills.layout(0, 0, 480, 800);
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        pills.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);

        // A single round rectangle is drawn for the whole pack.
        assertEquals(1, drawn.getRoundRectPaintHistoryCount());
        // each pill: shadow, pill, ring and ring shade, with its weekday and day number
        assertEquals(28 * 4, drawn.getCirclePaintHistoryCount());
        // Two texts per pill give 56 text events: event 0 is the first text drawn and event 55 is
        // the last.
        assertEquals(28 * 2, drawn.getTextHistoryCount());
        assertEquals("Sunday", drawn.getDrawnTextEvent(0).text);
        assertEquals("13", drawn.getDrawnTextEvent(55).text);
    }
}
