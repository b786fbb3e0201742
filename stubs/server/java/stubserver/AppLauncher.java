/*
 * The host's part of starting the app here: Robolectric stands in for the device. It starts the
 * stand-in server, points the app's HTTP at it, opens the activity that the manifest names for
 * the launcher intent (the application MyApp first), lets it load and prints what the main screen
 * shows. Run it with the README's start command; it is not part of the test suite.
 */
package stubserver;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.seldero.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Calls Screens.server(), asks Robolectric's package manager for the first activity of this
 * package that answers the launcher intent, builds it through setup(), waits until a shown
 * ListView has rows beyond its headers and footers, then prints the screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

  /** Opens the launcher activity of the app, as the device's launcher does. */
  public static Activity launch() throws Exception {
    Screens.server();
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
        .queryIntentActivities(intent, 0).get(0);
    intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  @Test
  public void start() throws Exception {
    Activity activity = launch();
    View root = activity.getWindow().getDecorView();
    Screens.waitUntil("the first articles", () -> rowCount(root) > 0);
    System.out.println("=== " + activity.getClass().getSimpleName() + " shows:");
    System.out.println(Screens.texts(root));
  }

  private static int rowCount(View view) {
    if (view instanceof ListView && view.isShown()) {
      ListView list = (ListView) view;
      return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
    int rows = 0;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        rows += rowCount(((ViewGroup) view).getChildAt(i));
      }
    }
    return rows;
  }
}
