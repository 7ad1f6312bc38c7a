/*
 * Robolectric tests of the launch flow. On a first run the guide appears and the fetched
 * configuration is saved; later runs go straight to LoginChoice. With the backend stopped and
 * nothing cached, LaunchActivity shows its retry texts and then a failure. The tests steer the app
 * only through SharedPreferences keys set before LaunchActivity starts and through Backend. Tests
 * that stop Backend restart it in a finally block. One test calls HttpTool directly and checks the
 * raw reply.
 */
package tschool.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.http.HttpCallBack;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.exception.HttpException;
import com.school.mode.BaseMode;
import com.ui.activity.base.widgets.MyViewPager;
import com.ui.activity.fragment.logo.LogoActivity;
import com.ui.activity.login.LaunchActivity;
import com.ui.activity.login.LoginChoice;
import com.ui.adapter.ViewPagerAdapter;
import com.util.CommLayout;
import com.util.SharedPreferencesTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import tschool.server.Backend;

/** The start and the guide pages. */
public class StartTest extends Screens {

	@Test
	public void firstRunLoadsTheConfigurationAndTheLastGuidePageLeadsToLoginChoice() {
		// No preferences are set beforehand, so this start is a first run and the configuration
		// comes from the running backend.
		start(LaunchActivity.class);
		LogoActivity guide = next(LogoActivity.class);
		assertTrue(SharedPreferencesTool.getSharedPreferences(guide, "share_start", "").contains("AREA_RESP_LIST"));
		assertTrue(CommLayout.getInstance().getAddressList().size() > 0);

		MyViewPager pager = (MyViewPager) guide.findViewById(R.id.logo_viewpager);
		// Index 2 is taken as the last guide page. Its fragment's view exists only once the pager
		// has created it, hence the wait before clicking.
		pager.setCurrentItem(2);
		waitFor(() -> ((ViewPagerAdapter) pager.getAdapter()).getItem(2).getView() != null);
		((ViewPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.logo_bg).performClick();
		next(LoginChoice.class);
		// Checked after next, whose second of looper time lets the guide finish itself.
		assertTrue(guide.isFinishing());
	}

	@Test
	public void laterRunWithoutAccountGoesToLoginChoice() {
		// is_firstlogin false skips the guide, and no username is saved, so the launch has no
		// account to log in with.
		SharedPreferencesTool.setEditor(RuntimeEnvironment.getApplication(), "is_firstlogin", false);
		start(LaunchActivity.class);
		next(LoginChoice.class);
	}

	@Test
	public void volumeKeysAreLeftToTheSystemAndBackLeavesTheScreen() {
		SharedPreferencesTool.setEditor(RuntimeEnvironment.getApplication(), "is_firstlogin", false);
		start(LaunchActivity.class);
		LoginChoice login = next(LoginChoice.class);
		KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
		// false leaves the volume key to the system; true for back means the screen handled it and
		// finished.
		assertFalse(login.onKeyDown(volume.getKeyCode(), volume));
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(login.onKeyDown(back.getKeyCode(), back));
		assertTrue(login.isFinishing());
	}

	@Test
	public void httpToolGetHandsOnAReplyWhoseObjectIsAJsonObject() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("needdecrypt", "false");
		String[] reply = new String[1];
		HttpTool.get(HttpPath.getAddressUrl, params, new HttpCallBack() {
			public void onSuccess(BaseMode model, String result) {
				reply[0] = result;
			}

			public void onFailure(HttpException error, String msg) {
				reply[0] = msg;
			}
		});
		waitFor(() -> reply[0] != null);
		// On failure reply[0] holds the error message, and the assertion prints the reply as its
		// message.
		assertTrue(reply[0], reply[0].contains("AREA_RESP_LIST"));
	}

	@Test
	public void withoutBackendOrCachedConfigurationItRetriesThenFails() {
		// With the backend down and no preferences saved, no cached configuration exists.
		Backend.stop();
		try {
			LaunchActivity launch = start(LaunchActivity.class);
			TextView info = (TextView) launch.findViewById(R.id.info);
			List<String> shown = new ArrayList<String>();
			// The watcher is attached after start, so only the texts shown after setup are
			// recorded.
			info.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int a, int b, int c) {
				}

				public void onTextChanged(CharSequence s, int a, int b, int c) {
				}

				public void afterTextChanged(Editable s) {
					shown.add(s.toString());
				}
			});
			// The first recorded text is a retry message ending in (3) and the fourth is the final
			// failure; the two between are not checked.
			waitFor(() -> shown.size() == 4);
			assertEquals("加载配置失败重试中...(3)", shown.get(0));
			assertEquals("加载配置失败,请检查网络或稍后再试", shown.get(3));
		} finally {
			// Restarted even when an assertion fails.
			Backend.start();
		}
	}

	@Test
	public void withoutBackendTheCachedConfigurationIsUsed() {
		SharedPreferencesTool.setEditor(RuntimeEnvironment.getApplication(), "is_firstlogin", false);
		// This first start, with the backend up, fills the cache the later starts use.
		start(LaunchActivity.class);
		next(LoginChoice.class);
		Backend.stop();
		try {
			start(LaunchActivity.class);
			next(LoginChoice.class);
			// The second offline start runs with thirduuid and thirdtype saved, and it must also
			// reach LoginChoice.
			SharedPreferencesTool.setEditor(RuntimeEnvironment.getApplication(), "thirduuid", "wxdevice1");
			SharedPreferencesTool.setIntValue(RuntimeEnvironment.getApplication(), "thirdtype", 1);
			start(LaunchActivity.class);
			next(LoginChoice.class);
		} finally {
			Backend.start();
		}
	}
}
