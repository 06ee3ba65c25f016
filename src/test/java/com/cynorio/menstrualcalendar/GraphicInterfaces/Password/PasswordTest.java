/*
 * Robolectric tests drive the password setup screen and the boot password screen with synthetic
 * touches, then check toasts, whether the screen finishes, the stored config and the activity
 * started next. Both screens read and write the static Config arrays, so every test starts from
 * CoreTestSupport.reset(). The setup test also checks persistence: once the activity is torn down,
 * DailyRecordStore.updateAllData reloads Config, and the settings screen must show the Password
 * checkbox checked from that reloaded flag.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.os.Vibrator;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.cynorio.menstrualcalendar.CoreTestSupport;
import com.cynorio.menstrualcalendar.GraphicInterfaces.Settings.Aty_AppSettings;
import com.cynorio.menstrualcalendar.GraphicInterfaces.Tabs.Tabs_Main;
import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.alarm.DailyRecordStore;
import com.cynorio.menstrualcalendar.data.model.Config;
import com.cynorio.menstrualcalendar.data.model.ConfigFlag;
import com.cynorio.menstrualcalendar.data.model.ConfigText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Before
    public void reset() {
        // Config.configFlags and configTexts are static, so without this reset a password or flag
        // set in one test would carry into the next.
        CoreTestSupport.reset();
    }

    /**
     * Sends a down event and then an up event, both at the same time and at point (1, 1), through
     * dispatchTouchEvent as a real touch would, instead of calling performClick.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * Reads the password-activation flag straight from the static flag array, indexed by the enum
     * ordinal.
     */
    private static boolean activation() {
        return Config.configFlags[ConfigFlag.PASSWORD_ACTIVATION.ordinal()];
    }

    @Test
    public void setPasswordRefusesMismatchAndEmptyAndStoresTwoEqualEntries() {
        // setup() runs create, start and resume, so the fields and the OK button exist before they
        // are filled.
        ActivityController<Password> controller = Robolectric.buildActivity(Password.class).setup();
        Password p = controller.get();

        // "1234" against "1235" do not match, so the expected result is the confirm-password
        // toast, an emptied confirm field and the flag still off.
        p.passwordField.setText("1234");
        p.confirmPasswordField.setText("1235");
        tap(p.okButton);
        assertEquals(p.getString(R.string.Please_Confirm_Password), ShadowToast.getTextOfLatestToast());
        assertEquals("", p.confirmPasswordField.getText().toString());
        assertFalse(activation());

        // The confirm field is already empty from the mismatch, and an empty password gives its
        // own toast while the screen stays open.
        p.passwordField.setText("");
        tap(p.okButton);
        assertEquals(p.getString(R.string.Your_Password_Is_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activation());
        assertFalse(p.isFinishing());

        // Two equal entries finish the screen, but the flag and the text are checked only after
        // pause, stop and destroy followed by a reload, so the assertions cover storage and not
        // just memory.
        p.passwordField.setText("1234");
        p.confirmPasswordField.setText("1234");
        tap(p.okButton);
        assertTrue(p.isFinishing());
        controller.pause().stop().destroy();

        // What onStop stored is what a cold start finds.
        new DailyRecordStore(RuntimeEnvironment.getApplication()).updateAllData();
        assertTrue(activation());
        assertEquals("1234", Config.configTexts[ConfigText.USER_PASSWORD.ordinal()]);
        // A settings screen built after the reload must show the Password preference checked.
        Aty_AppSettings settings = Robolectric.buildActivity(Aty_AppSettings.class).setup().get();
        assertTrue(((CheckBoxPreference) settings.findPreference("Password")).isChecked());
    }

    @Test
    public void bootPasswordLetsTheRightOneInAndBuzzesOnAWrongOne() {
        // The stored password is written into the config array before the boot screen is created.
        Config.configTexts[ConfigText.USER_PASSWORD.ordinal()] = "1234";
        Boot_Password b = Robolectric.buildActivity(Boot_Password.class).setup().get();
        View ok = b.findViewById(R.id.Boot_OK_Button);

        // A wrong entry gives a toast and a 1000 ms vibration, read back through the shadow
        // vibrator, and starts no activity.
        b.passwordField.setText("0000");
        tap(ok);
        assertEquals("Incorrect password", ShadowToast.getTextOfLatestToast());
        Vibrator vibrator = (Vibrator) b.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
        assertNull(shadowOf(b).getNextStartedActivity());

        // The right entry starts Tabs_Main and finishes the boot screen.
        b.passwordField.setText("1234");
        tap(ok);
        assertEquals(Tabs_Main.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        assertTrue(b.isFinishing());
    }

    @Test
    public void showPasswordKeepsTheFieldsTypable() {
        // Each screen has its own show-password checkbox, and a click on it must switch that
        // screen's field to visible text.
        Password p = Robolectric.buildActivity(Password.class).setup().get();
        ((CheckBox) p.findViewById(R.id.Show_Passtxt_CheckBox)).performClick();
        Boot_Password b = Robolectric.buildActivity(Boot_Password.class).setup().get();
        ((CheckBox) b.findViewById(R.id.Boot_Show_Passtxt_CheckBox)).performClick();

        // The expected type combines the text class with the visible-password variation;
        // onCheckIsTextEditor still returning true shows the field can still be typed into.
        int visible = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        assertEquals(visible, p.passwordField.getInputType());
        assertEquals(visible, b.passwordField.getInputType());
        assertTrue(b.passwordField.onCheckIsTextEditor());
    }
}
