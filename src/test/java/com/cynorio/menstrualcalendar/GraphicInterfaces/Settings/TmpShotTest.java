package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import com.cynorio.menstrualcalendar.data.model.*;
import com.cynorio.menstrualcalendar.GraphicInterfaces.Password.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpShotTest {
    static void shot(Activity a, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View v = a.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (java.io.FileOutputStream o = new java.io.FileOutputStream("/tmp/settings-shots/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test
    public void shots() throws Exception {
        new Config();
        shot(Robolectric.buildActivity(Aty_AppSettings.class).setup().get(), "settings");
        shot(Robolectric.buildActivity(Password.class).setup().get(), "password");
        shot(Robolectric.buildActivity(Boot_Password.class).setup().get(), "boot");
        Aty_PregnancyMode m = Robolectric.buildActivity(Aty_PregnancyMode.class).setup().get();
        m.datePicker.setVisibility(View.VISIBLE); m.saveButton.setVisibility(View.VISIBLE);
        shot(m, "pregnancy");
        shot(Robolectric.buildActivity(Aty_CalendarConfiguration.class).setup().get(), "cells");
    }
}
