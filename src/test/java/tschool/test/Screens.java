/*
 * Shared base of the Robolectric screen tests. Before each test the Backend is started and the
 * app's progress dialog and CommLayout singletons are reset. After it the started activities are
 * closed, the push alias is cleared and every request still queued in NetWorkVolley is cancelled.
 * Activities must be started through start or next, which record their controllers in one static
 * list; controller, closeScreens and later starts use that list to find, destroy or close them.
 * Replies come in on other threads and are posted to the main looper, so most helpers idle that
 * looper themselves or poll it through waitFor. api, newPhone and loggedIn reach the backend
 * directly to set up users and data outside the app's screens.
 */
package tschool.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.http.manager.Callback;
import com.http.manager.LogInManager;
import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.school.mode.UserInfoMode;
import com.ui.activity.login.LaunchActivity;
import com.ui.activity.base.widgets.XProgressDialog;
import com.util.CommLayout;
import com.util.MD5Tool;
import com.util.SharedPreferencesTool;
import com.xhttp.NetWorkVolley;

import cn.jpush.android.api.JPushInterface;

import tschool.server.Backend;

/** What the tests share: the backend stand-in, waiting on the main looper, following started screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
	/**
	 * Controllers of the screens started here, oldest first. It is static, so it outlives one
	 * test: closeScreens empties it after each test, and start drops entries whose activity is
	 * finishing.
	 */
	private static final List<ActivityController<?>> shown = new ArrayList<>();

	/**
	 * The app's singletons outlive a test (the progress dialog, CommLayout's listeners): each test starts them
	 * afresh, as a new process would.
	 */
	@Before
	public void startBackend() {
		Backend.start();
		XProgressDialog.getInstance(null).destroy();
		CommLayout.getInstance().desotry();
	}

	/**
	 * Ends the test as the process would end: the screens are closed, replies still on their way are dropped and
	 * the device no longer takes the user's pushes.
	 */
	@After
	public void endTest() throws ReflectiveOperationException {
		closeScreens();
		JPushInterface.setAlias(RuntimeEnvironment.getApplication(), "", null);
		// NetWorkVolley keeps its RequestQueue in a private field named queue, so it is read by
		// reflection; renaming that field makes this throw NoSuchFieldException. A filter that
		// accepts every request makes cancelAll drop all pending ones, so their callbacks cannot
		// reach the next test's screens.
		Field queue = NetWorkVolley.class.getDeclaredField("queue");
		queue.setAccessible(true);
		((RequestQueue) queue.get(NetWorkVolley.getInstance())).cancelAll(request -> true);
	}

	/** Lets the progress dialog's delayed dismissal run, then closes the screens the test opened, as leaving them would. */
	public static void closeScreens() {
		// idleFor moves the main looper's clock forward, so posts delayed by up to a second run
		// now without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Newest first, as a back stack unwinds; remove(i) empties the list as it goes, and
		// walking backwards keeps the remaining indices valid.
		for (int i = shown.size() - 1; i >= 0; i--) {
			close(shown.remove(i));
		}
		XProgressDialog.getInstance(null).destroy();
	}

	private static void close(ActivityController<?> screen) {
		// Any RuntimeException from the life cycle calls is taken to mean the screen was already
		// closed and is swallowed, so one such screen does not stop the others from closing.
		try {
			screen.pause().stop().destroy();
		} catch (RuntimeException alreadyClosed) {
			// closed by the test itself
		}
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	public static void waitFor(BooleanSupplier condition) {
		// The deadline is wall-clock time. Each round moves the looper's clock 100 ms and also
		// sleeps 20 ms of real time so reply threads can run. With quick checks, about 500 rounds
		// fit in ten seconds, moving looper time by about 50 seconds.
		long end = System.currentTimeMillis() + 10000;
		// The condition is checked before any idling, so a condition that already holds returns at
		// once without touching the looper.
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

	/**
	 * Uses a plain explicit intent for the class, with no extras, built on the application
	 * context.
	 */
	public static <A extends Activity> A start(Class<A> screen) {
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/** Starts the screen; the screens the app finished are destroyed first, as the system does. */
	public static <A extends Activity> A start(Class<A> screen, Intent intent) {
		// Only finishing screens are destroyed here; screens still running stay in the list until
		// closeScreens.
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).get().isFinishing()) {
				close(shown.remove(i));
			}
		}
		// setup() takes the activity through create, start, post-create, resume and visible; the
		// idle after it runs what those steps posted to the main looper.
		ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
		shown.add(controller);
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	/** The controller of a screen started here, to move it through its life cycle. */
	@SuppressWarnings("unchecked")
	public static <A extends Activity> ActivityController<A> controller(A screen) {
		// Matches by identity, so only an instance returned by start or next is found; a screen
		// the app started on its own is not in the list and fails.
		for (ActivityController<?> c : shown) {
			if (c.get() == screen) {
				return (ActivityController<A>) c;
			}
		}
		throw new AssertionError("not started here: " + screen);
	}

	/** Starts the app again with the user's saved account, as after a restart: configuration and user are loaded anew. */
	public static LaunchActivity newStart(UserInfoMode user) {
		// Saves the phone and the fixed password 123456 that loggedIn gives every user, so only
		// users made by loggedIn can be restarted this way.
		SharedPreferencesTool.setEditor(RuntimeEnvironment.getApplication(), "username.txt", user.getPhone());
		SharedPreferencesTool.setEditor(RuntimeEnvironment.getApplication(), "password.txt", "123456");
		return start(LaunchActivity.class);
	}

	/** The next screen the app starts, which must be the given one. */
	public static Intent started(Class<? extends Activity> screen) {
		// The one-element array lets the lambda keep the intent it polled. getNextStartedActivity
		// takes the intent out of Robolectric's record, so each call to started gets the next one
		// in order.
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		// Compares full class names, so a screen of the same simple name in another package does
		// not match.
		if (!screen.getName().equals(started[0].getComponent().getClassName())) {
			throw new AssertionError("started " + started[0].getComponent().getClassName());
		}
		return started[0];
	}

	/**
	 * Waits for the app to start a screen, checks that it is the given one and starts it once the user got there
	 * (the last screen's progress dialog gone).
	 */
	public static <A extends Activity> A next(Class<A> screen) {
		Intent intent = started(screen);
		// A second of looper time lets the previous screen's dialog dismissal and finish run
		// first, so start then destroys that screen if it finished.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return start(screen, intent);
	}

	/** Clicks as a person can: once the screen's progress dialog is gone, a second after what came before. */
	public static void click(Activity screen, int id) {
		// Only a FragmentActivity can hold the dialog fragment tagged pdialog; for other
		// activities the wait is skipped.
		if (screen instanceof FragmentActivity) {
			waitFor(() -> ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("pdialog") == null);
		}
		// The second of looper time runs delayed posts from earlier steps; the idle after the
		// click runs what the click posted at once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		screen.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * setText runs any TextWatcher at once, but no idle follows, so work they post waits until the
	 * next idle.
	 */
	public static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	/**
	 * id must name a TextView, or a subclass such as EditText or Button, on the screen.
	 */
	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Waits for the toast to be the last one shown. */
	public static void toast(String text) {
		// Only the text of the latest toast counts, so a matching toast that a later one replaced
		// is never seen.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The first view of the type in the tree under v. */
	public static <V extends View> V find(View v, Class<V> type) {
		// Depth-first and pre-order: v itself, then each child's subtree in index order. Hidden
		// views are included, and null is returned when nothing matches.
		if (type.isInstance(v)) {
			return type.cast(v);
		}
		// The instanceof test sits in the loop condition, so a plain View skips the loop.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			V found = find(((ViewGroup) v).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Writes a small JPEG photo to the file. */
	public static File jpeg(File f) {
		f.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(f)) {
			// A 60 by 60 ARGB_8888 bitmap compressed as JPEG at quality 90; mkdirs above lets f
			// sit in a folder that does not exist yet.
			Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return f;
	}

	/** A call to the stand-in (pairs of name and value) as another device would make it, answered in plain JSON. */
	public static JsonObject api(String path, String... kv) {
		try {
			// needdecrypt=false is always sent first, ahead of the caller's pairs.
			StringBuilder b = new StringBuilder("needdecrypt=false");
			for (int i = 0; i < kv.length; i += 2) {
				// kv must hold name and value pairs; an odd length throws
				// ArrayIndexOutOfBoundsException. Only values are URL-encoded and names go as
				// given. For example, api("x", "a", "b c") sends needdecrypt=false&a=b+c.
				b.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
			}
			// The address is fixed here, unlike the push poller's host, which a system property
			// can change. setDoOutput(true) makes the connection send the body as a POST.
			HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8080/school-mobile/" + path).openConnection();
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(b.toString().getBytes(StandardCharsets.UTF_8));
			}
			// HttpURLConnection.getInputStream throws on an HTTP error status, and getAsJsonObject
			// throws if the reply is not a JSON object; both surface as RuntimeException.
			return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The texts a screen shows, in layout order. */
	public static String texts(View view) {
		StringBuilder b = new StringBuilder();
		// A view that is not visible yields nothing, its children included, because this check
		// comes before the recursion.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		// Each non-empty text ends with " | ". For example, a layout showing Name and Save gives
		// "Name | Save | ".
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

	/**
	 * Never reset, so numbers stay unique across all tests for as long as the class is loaded.
	 */
	private static int phones;

	/** A phone number no user of the stand-in has yet. */
	public static String newPhone() {
		// Pre-increment: the first call gives 13900000001, the second 13900000002.
		return String.valueOf(13900000000L + ++phones);
	}

	/** A new user of the stand-in, logged in through the app's LogInManager (password 123456). */
	public static UserInfoMode loggedIn(String nickname) {
		String phone = newPhone();
		// The user is stored with the MD5 of the password, computed by the app's own MD5Tool.
		Backend.addUser(phone, MD5Tool.getMD5("123456"), nickname);
		UserInfoMode[] user = new UserInfoMode[1];
		// The reply arrives through the callback, and waitFor idles the main looper until user[0]
		// is set.
		new LogInManager().logIn(RuntimeEnvironment.getApplication(), phone, "123456", new Callback() {
			public void Netcallback(Object data, Object extra) {
				user[0] = (UserInfoMode) data;
			}

			public void NetFail(Object data) {
				throw new AssertionError("login failed");
			}
		});
		waitFor(() -> user[0] != null);
		// Puts the phone used to log in on the returned model, where newStart reads it back.
		user[0].setPhone(phone);
		return user[0];
	}
}
