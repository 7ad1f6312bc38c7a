package tschool.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.ui.activity.base.widgets.MyViewPager;
import com.ui.activity.fragment.logo.LogoActivity;
import com.ui.activity.login.LaunchActivity;
import com.ui.activity.login.LoginChoice;
import com.ui.adapter.ViewPagerAdapter;
import com.util.CommLayout;
import com.util.SharedPreferencesTool;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import tschool.server.Backend;

/** L1 start and L2 guide pages. */
public class StartTest extends Screens {

	@Test
	public void firstRunLoadsTheConfigurationAndTheLastGuidePageLeadsToLoginChoice() {
		start(LaunchActivity.class);
		LogoActivity guide = next(LogoActivity.class);
		assertTrue(SharedPreferencesTool.getSharedPreferences(guide, "share_start", "").contains("AREA_RESP_LIST"));
		assertTrue(CommLayout.getInstance().getAddressList().size() > 0);

		MyViewPager pager = (MyViewPager) guide.findViewById(R.id.logo_viewpager);
		pager.setCurrentItem(2);
		waitFor(() -> ((ViewPagerAdapter) pager.getAdapter()).getItem(2).getView() != null);
		((ViewPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.logo_bg).performClick();
		next(LoginChoice.class);
		assertTrue(guide.isFinishing());
	}

	@Test
	public void laterRunWithoutAccountGoesToLoginChoice() {
		SharedPreferencesTool.setEditor(RuntimeEnvironment.getApplication(), "is_firstlogin", false);
		start(LaunchActivity.class);
		next(LoginChoice.class);
	}

	@Test
	public void withoutBackendOrCachedConfigurationItRetriesThenFails() {
		Backend.stop();
		try {
			LaunchActivity launch = start(LaunchActivity.class);
			TextView info = (TextView) launch.findViewById(R.id.info);
			List<String> shown = new ArrayList<String>();
			info.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int a, int b, int c) {
				}

				public void onTextChanged(CharSequence s, int a, int b, int c) {
				}

				public void afterTextChanged(Editable s) {
					shown.add(s.toString());
				}
			});
			waitFor(() -> shown.size() == 4);
			assertEquals("加载配置失败重试中...(3)", shown.get(0));
			assertEquals("加载配置失败,请检查网络或稍后再试", shown.get(3));
		} finally {
			Backend.start();
		}
	}

	@Test
	public void withoutBackendTheCachedConfigurationIsUsed() {
		SharedPreferencesTool.setEditor(RuntimeEnvironment.getApplication(), "is_firstlogin", false);
		start(LaunchActivity.class);
		next(LoginChoice.class);
		Backend.stop();
		try {
			start(LaunchActivity.class);
			next(LoginChoice.class);
		} finally {
			Backend.start();
		}
	}
}
