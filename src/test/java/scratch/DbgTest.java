package scratch;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.cynorio.menstrualcalendar.GraphicInterfaces.Tabs.Tabs_Main;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.cynorio.menstrualcalendar.RealTabs;
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Activity.class})
public class DbgTest {
  void dump(View v, String ind) {
    System.out.println(ind + v.getClass().getName() + " id=" + Integer.toHexString(v.getId()) + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility());
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
  }
  @Test public void t() {
    Object at = org.robolectric.util.ReflectionHelpers.callStaticMethod(org.robolectric.util.ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.app.ActivityThread"), "currentActivityThread");
    org.robolectric.util.ReflectionHelpers.setField(at, "mSystemContext", org.robolectric.RuntimeEnvironment.getApplication());
    System.out.println("DATA DIR " + android.os.Environment.getDataDirectory());
    Tabs_Main a = Robolectric.buildActivity(Tabs_Main.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("tabhost " + a.getTabHost() + " widget " + a.getTabWidget() + " count " + a.getTabWidget().getTabCount() + " cur " + a.getTabHost().getCurrentTab());
    dump(a.getWindow().getDecorView(), "");
  }
}
