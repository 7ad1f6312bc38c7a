package tschool.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.http.manager.Callback;
import com.http.manager.LogInManager;
import com.school.mode.UserInfoMode;
import com.util.MD5Tool;

import tschool.server.Backend;

/** What the tests share: the backend stand-in, waiting on the main looper, following started screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

	@Before
	public void startBackend() {
		Backend.start();
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static <A extends Activity> A start(Class<A> screen) {
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	public static <A extends Activity> A start(Class<A> screen, Intent intent) {
		A activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Waits for the app to start a screen, checks that it is the given one and starts it. */
	public static <A extends Activity> A next(Class<A> screen) {
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		if (!screen.getName().equals(started[0].getComponent().getClassName())) {
			throw new AssertionError("started " + started[0].getComponent().getClassName());
		}
		return start(screen, started[0]);
	}

	/** The texts a screen shows, in layout order. */
	public static String texts(View view) {
		StringBuilder b = new StringBuilder();
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			b.append(((TextView) view).getText()).append(" | ");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				b.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return b.toString();
	}

	private static int phones;

	/** A new user of the stand-in, logged in through the app's LogInManager (password 123456). */
	public static UserInfoMode loggedIn(String nickname) {
		String phone = String.valueOf(13900000000L + ++phones);
		Backend.addUser(phone, MD5Tool.getMD5("123456"), nickname);
		UserInfoMode[] user = new UserInfoMode[1];
		new LogInManager().logIn(RuntimeEnvironment.getApplication(), phone, "123456", new Callback() {
			public void Netcallback(Object data, Object extra) {
				user[0] = (UserInfoMode) data;
			}

			public void NetFail(Object data) {
				throw new AssertionError("login failed");
			}
		});
		waitFor(() -> user[0] != null);
		user[0].setPhone(phone);
		return user[0];
	}
}
