/*
 * Covers the main screen reached from a cold start: mainTab logs a new user in, starts the app and
 * waits for MainTabActivity. Tests switch tabs, watch the friend-request badge, open the side
 * menu, use the back key and open the centre publish dialog. One test zeroes the static runner
 * radius, and it is restored after every test.
 */
package tschool.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.ui.activity.base.widgets.MyViewPager;
import com.ui.activity.fragment.profile.SetingFragment;
import com.ui.activity.maintab.MainTabActivity;
import com.ui.activity.pai.ToBuyFirstActivity;
import com.ui.activity.pai.ToSendFirstActivity;
import com.util.CommLayout;
import com.util.Const;
import com.util.MD5Tool;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tschool.server.Backend;

/** The main screen and the publish menu, reached as a user reaches them: saved account → auto-login → MainTabActivity. */
public class MainTabTest extends Screens {

	/** A new user with a saved account, started from LaunchActivity into the main screen. */
	static MainTabActivity mainTab(String nickname) {
		newStart(loggedIn(nickname));
		return next(MainTabActivity.class);
	}

	@After
	public void restoreTheRadius() {
		// Runs after each test, so a zero radius set by one test does not carry into the next.
		Const.DistanceForRunner = Const.Default_DistanceForRunner;
	}

	@Test
	public void tabsSwitchTheRadiusIsFetchedTheBadgeShowsAndBackTwiceLeaves() {
		// Zero means the wait below passes only once the main screen has fetched the radius of
		// 10000.
		Const.DistanceForRunner = 0;
		int friend = Backend.addUser(newPhone(), MD5Tool.getMD5("123456"), "派友");
		MainTabActivity main = mainTab("主页");
		waitFor(() -> Const.DistanceForRunner == 10000);

		MyViewPager pager = (MyViewPager) main.findViewById(R.id.viewPager);
		int[] tabs = { R.id.rb_message, R.id.rb_friends, R.id.rb_profile, R.id.rb_home };
		// Each tab maps to a pager page, checked in click order: message 1, friends 2, profile 3,
		// home 0.
		int[] pages = { 1, 2, 3, 0 };
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			assertEquals(pages[i], pager.getCurrentItem());
		}

		TextView badge = (TextView) main.findViewById(R.id.message_count);
		assertEquals(View.GONE, badge.getVisibility());
		// A friend request sent through the API to the logged-in user raises the message badge to
		// 1.
		api("UserAction/sendRequestFriendSms", "userId", "" + CommLayout.getInstance().getUser().getId(), "requestUserId", "" + friend);
		waitFor(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals("1", badge.getText().toString());

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_left_fragment) instanceof SetingFragment);
		main.showLeftMenu(true);
		View conver = main.findViewById(R.id.conver);
		assertEquals(View.VISIBLE, conver.getVisibility());
		// With the menu open, back only closes the menu, and the activity stays.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		waitFor(() -> conver.getVisibility() == View.GONE);
		assertFalse(main.isFinishing());

		// With the menu closed, the first back press only shows a toast, and the second finishes
		// the activity.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序!", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void centreButtonOffersSendOrBuy() {
		MainTabActivity main = mainTab("发布");
		main.findViewById(R.id.rb_task).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sendbut).performClick();
		// Choosing send closes the dialog. The next press of the centre button shows the dialog
		// again for the buy choice.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		next(ToSendFirstActivity.class);

		main.findViewById(R.id.rb_task).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.bagbut).performClick();
		next(ToBuyFirstActivity.class);
	}
}
