/*
 * Robolectric tests for the main tab screen and the user-choice tab screen, run with the RealTabs
 * shadows so the framework's real tab code starts each tab's activity. Before every test,
 * freshData resets shared state and refreshes the daily record store. Each test builds its
 * activity and idles the main looper before checking it. The ads prompt tests click one dialog
 * button, then check both the in-memory config array and the "tpsc" preferences file. The offline
 * test removes the active network before start, and the last test checks that each of three tabs
 * receives the day from the launch intent.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;

import com.cynorio.menstrualcalendar.CoreTestSupport;
import com.cynorio.menstrualcalendar.GraphicInterfaces.Calendar.Caldr_Calendar;
import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.data.model.Config;
import com.cynorio.menstrualcalendar.data.model.ConfigDate;
import com.cynorio.menstrualcalendar.data.model.ConfigElement;
import com.cynorio.menstrualcalendar.marker.UserResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.cynorio.menstrualcalendar.RealTabs;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Activity.class, RealTabs.NoSandbox.class})
public class TabsMainTest {

	private final Context context = RuntimeEnvironment.getApplication();
	// Ordinal of the ads prompt element, used both as the index into Config.configElements and as
	// the suffix of the "EL:" preference key.
	private final int response = ConfigElement.USER_RESPONSE_DIALOGBOX_CLICK_ON_ADS.ordinal();

	// Runs before every test, so each one starts from the same reset state rather than from what
	// an earlier test left behind.
	@Before
	public void freshData() {
		CoreTestSupport.reset();
		new DailyRecordStore(context).updateAllData();
	}

	private Tabs_Main start() {
		Tabs_Main tabs = Robolectric.buildActivity(Tabs_Main.class).setup().get();
		// Runs whatever the activity posted to the main looper during setup, so tabs and any
		// prompt dialog are in place before the test inspects them.
		shadowOf(Looper.getMainLooper()).idle();
		return tabs;
	}

	private SharedPreferences settings() {
		return context.getSharedPreferences("tpsc", Context.MODE_PRIVATE);
	}

	@Test
	public void showsFourIconTabsWithCalendarOpen() {
		Tabs_Main tabs = start();
		// Expected icon for each tab, in tab order: entry i is checked against tab i.
		int[] icons = {R.drawable.ic_calendar_wh, R.drawable.ic_alarm_wh, R.drawable.ic_chart1_wh, R.drawable.ic_tools1_wh};
		assertEquals(icons.length, tabs.getTabWidget().getTabCount());
		for (int i = 0; i < icons.length; i++) {
			ImageView icon = (ImageView) tabs.getTabWidget().getChildTabViewAt(i).findViewById(R.id.TabsIcon);
			// getCreatedFromResId gives the resource the drawable was inflated from, which ties
			// each tab to its icon.
			assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
		assertEquals(0, tabs.getTabHost().getCurrentTab());
		assertTrue(tabs.getLocalActivityManager().getCurrentActivity() instanceof Caldr_Calendar);
	}

	// Takes the latest dialog, requires that it is showing, and checks the label of the requested
	// button, such as BUTTON_NEGATIVE labelled "Yes". It fails if no dialog was ever shown.
	private Button adsPromptButton(int which, String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		Button button = dialog.getButton(which);
		assertEquals(text, button.getText().toString());
		return button;
	}

	@Test
	public void adsPromptYesIsRecordedAndSaved() {
		start();
		adsPromptButton(DialogInterface.BUTTON_NEGATIVE, "Yes").performClick();
		// Lets the work triggered by the click run before both stores are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(UserResponse.YES.ordinal(), (short) Config.configElements[response]);
		assertEquals(UserResponse.YES.ordinal(), settings().getInt("EL:" + response, -1));
	}

	@Test
	public void adsPromptLaterIsRecordedWithTodayAndSaved() {
		start();
		adsPromptButton(DialogInterface.BUTTON_POSITIVE, "Later").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Calendar now = Calendar.getInstance();
		int later = ConfigDate.USER_CLICKED_LATER_DATE.ordinal();
		assertEquals(UserResponse.LATER.ordinal(), settings().getInt("EL:" + response, -1));
		// The date is saved as three ints under the "DTD:", "DTM:" and "DTY:" prefixes plus the
		// ordinal. The month comes from Calendar.MONTH and is zero-based, so March is stored as 2.
		assertEquals(now.get(Calendar.DAY_OF_MONTH), settings().getInt("DTD:" + later, -1));
		assertEquals(now.get(Calendar.MONTH), settings().getInt("DTM:" + later, -1));
		assertEquals(now.get(Calendar.YEAR), settings().getInt("DTY:" + later, -1));
	}

	@Test
	public void offlineCollapsesAdsBarAndAsksNothing() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Set before start(), so the activity has no active network while it is created.
		shadowOf(cm).setActiveNetworkInfo(null);
		Tabs_Main tabs = start();
		assertEquals(0, tabs.findViewById(R.id.AdsLayout).getHeight());
		// A null latest dialog means no dialog was shown at all during this test.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void userChoiceForwardsTheDayToItsThreeTabs() {
		// With Month 2, the same three extras must reach every tab unchanged.
		Intent day = new Intent(context, Tabs_UserChoice.class).putExtra("Year", 2026).putExtra("Month", 2).putExtra("Day", 9);
		Tabs_UserChoice tabs = Robolectric.buildActivity(Tabs_UserChoice.class, day).setup().get();
		assertEquals(3, tabs.getTabWidget().getTabCount());
		for (int i = 0; i < 3; i++) {
			// Switching tabs makes the local activity manager start that tab's activity, so
			// getCurrentActivity returns the activity hosted by tab i.
			tabs.getTabHost().setCurrentTab(i);
			Intent tab = tabs.getLocalActivityManager().getCurrentActivity().getIntent();
			assertEquals(2026, tab.getIntExtra("Year", 0));
			assertEquals(2, tab.getIntExtra("Month", 0));
			assertEquals(9, tab.getIntExtra("Day", 0));
		}
	}
}
