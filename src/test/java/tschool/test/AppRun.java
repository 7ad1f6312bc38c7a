/*
 * Walks the app from its launcher activity through up to ten screens under Robolectric and prints
 * the texts each screen shows. Each activity is built and set up from the intent that led to it.
 * The next started intent, awaited through Screens.waitFor, becomes the next screen. The walk ends
 * when no intent comes within the wait or after ten screens.
 */
package tschool.test;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host, Robolectric: the manifest's launcher activity against the running backend
 * stand-in, printing what each screen it reaches shows (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The cap of ten keeps the walk finite even if screens keep starting one another in a
		// loop.
		for (int screen = 0; intent != null && screen < 10; screen++) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			Intent[] started = new Intent[1];
			try {
				// waitFor ends in an AssertionError when the condition never holds, so catching it
				// means the screen started nothing and the walk stops.
				Screens.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
			} catch (AssertionError staysOnThisScreen) {
				// no further screen within the wait
			}
			System.out.println("screen " + type.getSimpleName() + ": " + Screens.texts(activity.getWindow().getDecorView()));
			intent = started[0];
		}
	}
}
