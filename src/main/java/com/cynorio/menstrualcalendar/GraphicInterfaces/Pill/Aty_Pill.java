/*
 * Activity that shows the pill calendar: onCreate inflates the pill layout, creates a PillView,
 * which draws 28 pill circles in four columns of seven, and adds it to the layout's LinearLayout.
 * The activity is the layout's own touch listener and consumes touches without changing anything,
 * and onStart sends a view_Pill analytics event.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Pill;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cynorio.menstrualcalendar.R;

public class Aty_Pill extends FragmentActivity implements View.OnTouchListener {


    PillView pillView;
    LinearLayout pillLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_pill);

        // The PillView is added to this layout in code after the lookup, so it follows any
        // children the layout already declares.
        pillLayout = (LinearLayout)findViewById(R.id.Pill_Lay);

        // touch pill screen
        pillLayout.setOnTouchListener(this);

        // create new pill view
        pillView = new PillView(this);

        // add pill view to our layout
        pillLayout.addView(pillView);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {

        super.onStart();

        // Google Analytics
        Tracker t = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
        t.setScreenName("view_Pill");
        t.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("submit").build());
    }

    @Override
    protected void onStop() { super.onStop(); }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        // Returning true consumes each gesture that reaches the layout, so those touches go no
        // further up the view hierarchy.
        return true;
    }
}
