/*
 * Drives the day editor screens for 10 March 2026 and checks the effect of each edit. Each screen
 * is opened with that date as intent extras, a grid cell is tapped, and the dialog it opens is
 * answered. The test then checks that the cell redraws with the new label, icon or stars and that
 * the value is stored. Most checks reload the day records from storage first, so they test
 * persistence and not just memory.
 */
package com.cynorio.menstrualcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cynorio.menstrualcalendar.GraphicInterfaces.UserChoice.UsrCh_Facts;
import com.cynorio.menstrualcalendar.GraphicInterfaces.UserChoice.UsrCh_Note;
import com.cynorio.menstrualcalendar.GraphicInterfaces.UserChoice.UsrCh_Symptoms;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.calculation.CycleCalculator;
import com.cynorio.menstrualcalendar.data.model.AppState;
import com.cynorio.menstrualcalendar.data.model.DailyFact;
import com.cynorio.menstrualcalendar.data.model.DayRecord;
import com.cynorio.menstrualcalendar.data.model.EventFlag;
import com.cynorio.menstrualcalendar.data.model.Symptom;
import com.cynorio.menstrualcalendar.marker.MemoryType;
import com.cynorio.menstrualcalendar.marker.ShortTriplet;
import com.cynorio.menstrualcalendar.service.DataUpdater;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The day editor (Facts, Symptoms, Note tabs) on 10 March 2026. */
@RunWith(RobolectricTestRunner.class)
public class DayEditorTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clears the static day list and settings so each test edits an empty day.
        CoreTestSupport.reset();
    }

    /**
     * Matches the intent extras built in open(): month 2 counts from 0, so this is March.
     */
    private static ShortTriplet day() {
        ShortTriplet d = new ShortTriplet();
        d.first = 2026;
        d.second = 2;
        d.third = 10;
        return d;
    }

    private <T extends Activity> ActivityController<T> open(Class<T> screen) {
        // The screens take the day from the Year, Month and Day extras.
        Intent i = new Intent(ctx, screen).putExtra("Year", 2026).putExtra("Month", 2).putExtra("Day", 10);
        // setup() takes the activity through create, start and resume, so the grid is built before
        // it is tapped.
        return Robolectric.buildActivity(screen, i).setup();
    }

    /** Taps a grid cell and returns the dialog it opens. */
    private static AlertDialog tap(GridView grid, int position) {
        // Taps with no view and an item id of 0; the screen works from the position alone. The
        // dialog it opens is taken from the last one shown.
        grid.performItemClick(null, position, 0);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static View cell(GridView grid, int position) {
        // With no view to reuse, the adapter builds a fresh cell that reflects the current stored
        // value.
        return grid.getAdapter().getView(position, null, grid);
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    private static int image(View cell, int id) {
        // Returns the resource id the cell's drawable was loaded from, so icons can be compared
        // with R.drawable constants.
        return shadowOf(((ImageView) cell.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void ok(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main thread before the test reads the results.
        ShadowLooper.idleMainLooper();
    }

    /** Drops the day records in memory and loads them back from storage, as a cold start does. */
    private DailyRecordStore reload() {
        // Clearing first forces updateData to load the day records from storage, as a cold start
        // does. The returned store then reads those reloaded records.
        AppState.pendingItems.clear();
        new DataUpdater(ctx).updateData(ctx, MemoryType.DAYS_INFORMATIONS);
        return new DailyRecordStore(ctx);
    }

    @Test
    public void choiceFactShowsIconAndLabelAndIsSaved() {
        GridView grid = open(UsrCh_Facts.class).get().findViewById(R.id.UserCh_GridView);
        // One cell per daily fact.
        assertEquals(15, grid.getAdapter().getCount());
        int act = DailyFact.SEXUAL_ACT.ordinal();

        // Picks the third choice, index 2. It is shown as "Protected" and stored as 2.
        shadowOf(tap(grid, act)).clickOnItem(2);

        assertEquals("Protected", text(cell(grid, act), R.id.UcMatrix_Legend));
        assertEquals(R.drawable.ic_protected_sex, image(cell(grid, act), R.id.UcMatrix_Icon));
        assertEquals(2, reload().getFact(day(), act).intValue());
    }

    @Test
    public void numericFactIsStoredTimes100AndShown() {
        GridView grid = open(UsrCh_Facts.class).get().findViewById(R.id.UserCh_GridView);
        int temp = DailyFact.TEMPERATURE.ordinal();
        AlertDialog dialog = tap(grid, temp);

        ((EditText) shadowOf(dialog).getView()).setText("36.55");
        ok(dialog);

        // A typed 36.55 is stored as the integer 3655, which is 36.55 × 100.
        assertEquals(3655, new DailyRecordStore(ctx).getFact(day(), temp).intValue());
        // The stored 3655 is divided back to show "36.55".
        assertEquals("36.55", text(cell(grid, temp), R.id.UcMatrix_Legend));

        // A lone decimal point holds no number and clears the value, as an empty box does.
        dialog = tap(grid, temp);
        ((EditText) shadowOf(dialog).getView()).setText(".");
        ok(dialog);
        assertEquals(0, new DailyRecordStore(ctx).getFact(day(), temp).intValue());
    }

    @Test
    public void periodMarksAStartAndReestimatesTheCycle() {
        GridView grid = open(UsrCh_Facts.class).get().findViewById(R.id.UserCh_GridView);

        // Index 2 of the period choices is "Medium". Choosing it marks the day as a period start
        // and triggers a new estimate.
        shadowOf(tap(grid, DailyFact.PERIOD.ordinal())).clickOnItem(2);

        CycleCalculator cc = new CycleCalculator();
        // indexOfDate gives the day's position in the pending day list.
        DayRecord start = AppState.pendingItems.get(cc.indexOfDate(day()));
        assertTrue(start.eventFlags[EventFlag.START_OF_PERIOD.ordinal()]);
        assertEquals("Medium", text(cell(grid, DailyFact.PERIOD.ordinal()), R.id.UcMatrix_Legend));
        // With the default 28-day cycle, the next period is estimated at 7 April 2026.
        DayRecord next = AppState.pendingItems.get(cc.indexOfDate(cc.addDays(day(), 28)));
        assertTrue(next.eventFlags[EventFlag.ESTIMATE_NEXT_PERIOD.ordinal()]);
    }

    @Test
    public void symptomRatingIsStoredShownAndSaved() {
        GridView grid = open(UsrCh_Symptoms.class).get().findViewById(R.id.UserCh_GridView);
        // One cell per symptom.
        assertEquals(49, grid.getAdapter().getCount());
        int cramps = Symptom.CRAMPES.ordinal();
        AlertDialog dialog = tap(grid, cramps);

        ((RatingBar) shadowOf(dialog).getView().findViewById(R.id.ratingbar)).setRating(3);
        ok(dialog);

        // A rating of 3 fills the first three stars and leaves the fourth empty.
        assertEquals(R.drawable.ic_starfilled, image(cell(grid, cramps), R.id.UcMatrix_Star3));
        assertEquals(R.drawable.ic_starempty, image(cell(grid, cramps), R.id.UcMatrix_Star4));
        assertEquals(3, reload().getSymptom(day(), cramps).intValue());
    }

    @Test
    public void typedNoteIsSavedAndBackWhenTheDayReopens() {
        ActivityController<UsrCh_Note> note = open(UsrCh_Note.class);
        LinearLayout page = note.get().findViewById(R.id.Simple_InLayout);
        ((EditText) page.getChildAt(0)).setText("Headache after lunch");
        // The test relies on leaving the screen through pause, stop and destroy to save the typed
        // text.
        note.pause().stop().destroy();

        // The reload clears memory, so the reopened screen must read the note back from storage.
        reload();
        page = open(UsrCh_Note.class).get().findViewById(R.id.Simple_InLayout);
        assertEquals("Headache after lunch", ((EditText) page.getChildAt(0)).getText().toString());
    }
}
