/*
 * Drives the logged-in main screen under Robolectric against the Backend server: the home feed,
 * the runner list, the update check and the side menu. Tests publish tasks through the API helper,
 * log a user in with loggedIn from Screens and start MainTabActivity. They then take a home page's
 * list fragment out of the view pager and poll with waitFor until adapters or views change. Tests
 * that stop Backend or change Const fields restore them in finally blocks, because that state is
 * static and would leak into later tests.
 */
package tschool.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.school.mode.UserInfoMode;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.activity.base.fragment.BaseListFragment;
import com.ui.activity.base.widgets.MyViewPager;
import com.ui.activity.base.widgets.pullrefresh.PullToRefreshListView;
import com.ui.activity.fragment.home.HomeFragment;
import com.ui.activity.fragment.profile.SetingFragment;
import com.ui.activity.login.ForgetPasswdActivity;
import com.ui.activity.login.LoginChoice;
import com.ui.activity.login.WebViewActivity;
import com.ui.activity.maintab.MainTabActivity;
import com.ui.activity.order.OrderInfoActivity;
import com.ui.activity.profile.MyInfomationActivity;
import com.ui.adapter.ViewPagerAdapter;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.util.CommLayout;
import com.util.Const;
import com.util.SharedPreferencesTool;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tschool.server.Backend;

/** Update check, side menu, home feed and runner list: from the logged-in main screen. */
public class HomeTest extends Screens {

	// home feed

	@Test
	public void feedShowsPublishedTasksNewestFirstPageByPageWithTheirComments() {
		// Clearing tasks first makes the counts exact: eleven tasks are published, and the first
		// page shows ten of them.
		Backend.clearTasks();
		UserInfoMode poster = loggedIn("发布者");
		int first = publish(poster, "任务0");
		// The comment goes on the oldest task, so it only appears once the second page brings that
		// task into the list.
		api("TaskCommentAction/publishComment", "taskId", "" + first, "userId", "" + poster.getId(), "content", "谁顺路");
		for (int i = 1; i <= 10; i++)
			publish(poster, "任务" + i);
		loggedIn("浏览者");
		MainTabActivity main = main();
		BaseListFragment feed = home(main, 0);
		ListView rows = rows(feed);
		waitFor(() -> rows.getChildCount() > 0);
		assertEquals(10, rows.getCount());
		// Newest first: the top row is the last task published, task 10, with the reward 12 and
		// score 5 that publish sends.
		assertTrue(texts(rows.getChildAt(0)).startsWith("发布者 | 刚刚 | 任务10 | 12元 | 5积分 | 暂无评论 | "));

		// Each load installs a new adapter, so a changed adapter is how the test knows that a page
		// arrived.
		Object page1 = rows.getAdapter();
		feed.onPullUpToRefresh();
		waitFor(() -> rows.getAdapter() != page1);
		// Page 2 adds the one remaining task, giving 10 + 1 = 11 rows. Row 10 is built through the
		// adapter because it may lie off screen.
		assertEquals(11, rows.getCount());
		assertTrue(texts(rows.getAdapter().getView(10, null, rows)).contains("任务0 | 12元 | 5积分 | 发布者: | 谁顺路 | 查看全部1条评论 | "));

		Object page2 = rows.getAdapter();
		feed.onPullUpToRefresh();
		waitFor(() -> rows.getAdapter() != page2);
		// A third pull finds nothing more: the count stays at 11, and the empty view stays hidden
		// because rows are already shown.
		assertEquals(11, rows.getCount());
		assertEquals(View.GONE, feed.getView().findViewById(R.id.ll_empty).getVisibility());

		Object before = rows.getAdapter(); // the user leaves the screen and comes back: the feed starts again at page 1
		// Taking the activity through pause, stop, restart and resume reloads the feed from page
		// 1, so the 11 rows drop back to 10.
		controller(main).pause().stop().restart().resume();
		waitFor(() -> rows.getAdapter() != before);
		assertEquals(10, rows.getCount());
	}

	@Test
	public void afterAFailedFirstLoadAPullUpLoadsMore() {
		Backend.clearTasks();
		loggedIn("浏览者");
		// With Backend stopped the first load fails. The finally block restarts it even if the
		// wait times out, so later tests still reach the server.
		Backend.stop();
		BaseListFragment feed;
		try {
			feed = home(main(), 0);
			waitFor(() -> texts(feed.getView()).contains("加载失败,重新加载"));
		} finally {
			Backend.start();
		}
		// After the failed first load, a pull-up against the running server still loads. Here it
		// ends on the empty view, because no tasks exist.
		feed.onPullUpToRefresh();
		waitFor(() -> feed.getView().findViewById(R.id.ll_empty).isShown());
	}

	@Test
	public void emptyFeedSaysSo() {
		Backend.clearTasks();
		loggedIn("浏览者");
		BaseListFragment feed = home(main(), 0);
		waitFor(() -> feed.getView().findViewById(R.id.ll_empty).isShown());
		assertEquals("暂无该项数据 | ", texts(feed.getView().findViewById(R.id.ll_empty)));
	}

	@Test
	public void aLikeCountsOnceAndShowsTheLiker() {
		publish(loggedIn("发布者"), "帮我取快递");
		loggedIn("点赞者");
		BaseListFragment feed = home(main(), 0);
		ListView rows = rows(feed);
		waitFor(() -> rows.getChildCount() > 0);
		View like = rows.getChildAt(0).findViewById(R.id.text_like);
		like.performClick();
		// A second like on the same row brings a different toast, so a like counts only once.
		toast("点赞成功");
		like.performClick();
		toast("你已经赞过了");

		Object before = rows.getAdapter();
		// A pull-down rebuilds the row from the server: the liker strip shows one avatar, and the
		// like icon uses zan_c.
		feed.onPullDownToRefresh();
		waitFor(() -> rows.getAdapter() != before && rows.getChildCount() > 0);
		View row = rows.getChildAt(0);
		assertTrue(row.findViewById(R.id.ll_agree).isShown());
		assertEquals(1, ((ViewGroup) ((ViewGroup) row.findViewById(R.id.headlayout)).getChildAt(0)).getChildCount());
		assertEquals(R.drawable.zan_c, shadowOf(row.findViewById(R.id.text_like).getBackground()).getCreatedFromResId());
	}

	@Test
	public void aTaskOpensFromItsRowAndItsCommentButtonAndIsShared() {
		int task = publish(loggedIn("发布者"), "帮我买奶茶");
		loggedIn("浏览者");
		BaseListFragment feed = home(main(), 0);
		ListView rows = rows(feed);
		waitFor(() -> rows.getChildCount() > 0);
		View row = rows.getChildAt(0);

		row.findViewById(R.id.text_share).performClick();
		// getShared on the social service returns what was shared, and the last entry belongs to
		// this click.
		List<WeiXinShareContent> shared = UMServiceFactory.getUMSocialService("com.umeng.share").getShared();
		assertEquals("发布了一个派送[帮我买奶茶]", shared.get(shared.size() - 1).getShareContent());

		row.findViewById(R.id.text_comment).performClick();
		Intent comment = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The comment button opens the task with extra_to_order set to 4 and the task id passed as
		// a string.
		assertEquals(4, comment.getIntExtra("extra_to_order", 0));
		assertEquals("" + task, comment.getStringExtra("taskId"));

		row.performClick();
		OrderInfoActivity info = next(OrderInfoActivity.class);
		waitFor(() -> texts(info.getWindow().getDecorView()).contains("帮我买奶茶"));
	}

	@Test
	public void thePostersCardSendsAFriendRequestAndOpensTheProfile() throws Exception {
		UserInfoMode poster = loggedIn("名片主");
		publish(poster, "帮我带饭");
		UserInfoMode viewer = loggedIn("关注者");
		ListView rows = rows(home(main(), 0));
		waitFor(() -> rows.getChildCount() > 0);
		rows.getChildAt(0).findViewById(R.id.headimage).performClick();
		// The card is waited for by its text, which starts with the poster's name and the counts 1
		// and 0 for this single published task.
		waitFor(() -> dialog().startsWith("名片主 | 派任务:1 | 接任务:0 | "));
		Dialog card = shown();

		card.findViewById(R.id.action_attention).performClick();
		toast("添加好友成功");
		// The request is checked on the server side by reading over HTTP the pushes queued for the
		// poster's id. The body must name the request type and the viewer.
		String pushes = new String(new URL("http://127.0.0.1:8080/jpush/fetch?alias=" + poster.getId()).openStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(pushes, pushes.contains("ADD_FRIEND") && pushes.contains("关注者"));
		// Sending the request does not change the logged-in user.
		assertEquals(viewer.getId(), CommLayout.getInstance().getUser().getId());

		card.findViewById(R.id.action_lookuserinfo).performClick();
		MyInfomationActivity profile = next(MyInfomationActivity.class);
		assertEquals(poster.getId(), ((UserInfoMode) profile.getIntent().getSerializableExtra("usrinfomode")).getId());
	}

	@Test
	public void onesOwnCardRefusesTheFriendRequest() {
		publish(loggedIn("自己"), "帮我打印");
		ListView rows = rows(home(main(), 0));
		waitFor(() -> rows.getChildCount() > 0);
		rows.getChildAt(0).findViewById(R.id.headimage).performClick();
		waitFor(() -> dialog().startsWith("自己 | "));
		shown().findViewById(R.id.action_attention).performClick();
		// The toast is read straight after the click, with no wait.
		assertEquals("不能添加自己为好友", ShadowToast.getTextOfLatestToast());
	}

	// runner list

	@Test
	public void runnerListShowsOpenTasksPageByPageWithTheirDistanceAndARowOpensTheTask() {
		Backend.clearTasks();
		UserInfoMode poster = loggedIn("发布者");
		int first = publish(poster, "送文件到教学楼");
		for (int i = 1; i <= 10; i++)
			publish(poster, "任务" + i);
		loggedIn("跑腿者");
		MainTabActivity main = main();
		main.findViewById(R.id.rb_run).performClick();
		BaseListFragment runners = home(main, 1);
		ListView rows = rows(runners);
		waitFor(() -> rows.getChildCount() > 0);
		assertEquals(10, rows.getCount());
		// A runner row shows the poster, the task type, the title, the publish street and a
		// distance of 1km.
		assertEquals("发布者 | 刚刚 | (DELIVER) | 任务10 | 图书馆 | 1km | ", texts(rows.getChildAt(0)));

		Backend.stop(); // the next page fails once, and the user pulls up again
		try {
			// The failing page produces a toast rather than an error screen. The finally block
			// restarts Backend so the retry below reaches it.
			runners.onPullUpToRefresh();
			toast("网络异常");
		} finally {
			Backend.start();
		}
		// The retry loads the missing page, giving 11 rows. setSelection(10) scrolls the oldest
		// task into view so its row exists and can be clicked.
		runners.onPullUpToRefresh();
		waitFor(() -> rows.getCount() == 11);
		rows.setSelection(10);
		waitFor(() -> texts(rows).contains("送文件到教学楼"));
		View last = rows.getChildAt(rows.getChildCount() - 1);
		assertTrue(texts(last).contains("送文件到教学楼"));
		last.performClick();
		OrderInfoActivity info = next(OrderInfoActivity.class);
		assertEquals("" + first, info.getIntent().getStringExtra("taskId"));
	}

	@Test
	public void aPushedTaskComesOnTopAndLeavesWhenTaken() {
		// The counter is static, so it is reset to keep counts left by earlier tests out of the
		// badge, which must read exactly 1.
		HomeFragment.NewRunerCount = 0;
		UserInfoMode poster = loggedIn("发布者");
		publish(poster, "旧任务");
		UserInfoMode taker = loggedIn("抢单者");
		// Both runners are given SENDER status before any task push is expected.
		Backend.setSenderStatus(taker.getPhone(), "SENDER");
		UserInfoMode runner = loggedIn("跑腿者");
		Backend.setSenderStatus(runner.getPhone(), "SENDER");
		MainTabActivity main = main();
		ListView rows = rows(home(main, 1));
		waitFor(() -> rows.getChildCount() > 0);

		// Publishing while the runner's main screen is open pushes the new task, which raises the
		// run badge to 1.
		int task = publish(poster, "新任务");
		TextView badge = (TextView) main.findViewById(R.id.runner_count);
		waitFor(badge::isShown);
		assertEquals("1", badge.getText().toString());
		main.findViewById(R.id.rb_run).performClick();
		waitFor(() -> texts(rows.getChildAt(0)).contains("新任务"));
		// Opening the run tab hides the badge, and the pushed task sits at the top of the list.
		assertFalse(badge.isShown());

		// When another runner accepts the task, it leaves this list while the older task stays.
		api("TaskAction/acceptTask", "taskId", "" + task, "acceptUserId", "" + taker.getId());
		waitFor(() -> !texts(rows).contains("新任务"));
		assertTrue(texts(rows).contains("旧任务"));
	}

	@Test
	public void emptyRunnerListShowsItsImage() {
		Backend.clearTasks();
		loggedIn("跑腿者");
		BaseListFragment runners = home(main(), 1);
		ImageView image = (ImageView) runners.getView().findViewById(R.id.empty_image);
		waitFor(image::isShown);
		// The empty image is identified by the drawable resource it was created from.
		assertEquals(R.drawable.m1, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	// update check

	@Test
	public void updateCheckFromTheSideMenuSaysTheVersionIsCurrent() {
		loggedIn("用户");
		menu(main()).findViewById(R.id.checkupdate).performClick();
		toast("已是最新版本");
	}

	@Test
	public void anOlderInstallIsOfferedTheUpdateInTheSideMenuAndOnTheMainScreen() {
		loggedIn("用户");
		MainTabActivity main = main();
		// Setting the static Const.Version to 0.9 makes the check offer an update. The finally
		// block restores the installed value.
		String installed = Const.Version;
		Const.Version = "0.9";
		try {
			menu(main).findViewById(R.id.checkupdate).performClick();
			waitFor(() -> dialog().equals("提示 | 有新版本，请升级 | 以后再说 | 立即更新 | "));
			shown().findViewById(R.id.tv_ok).performClick();
			Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals("http://127.0.0.1:8088/school-website/app/index.html", view.getDataString());

			// Starting the main screen again runs the check again. It shows a one-button form of
			// the dialog, whose button opens the same address.
			main();
			assertEquals("提示 | 有新版本，请升级 | 确定 | ", dialog());
			shown().findViewById(R.id.tv_ok).performClick();
			assertEquals(view.getDataString(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		} finally {
			Const.Version = installed;
		}
	}

	@Test
	public void anUpdateLinkGivenWithTheSecureSchemeOpensAsGiven() {
		loggedIn("用户");
		String installed = Const.Version, link = Const.updateUrl;
		Const.Version = "0.9";
		// The update address is used as given: a link with the secure scheme opens unchanged.
		Const.updateUrl = "https://127.0.0.1:8088/school-website/app/index.html";
		try {
			main();
			shown().findViewById(R.id.tv_ok).performClick();
			assertEquals("https://127.0.0.1:8088/school-website/app/index.html", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		} finally {
			Const.Version = installed;
			Const.updateUrl = link;
		}
	}

	// side menu

	@Test
	public void sideMenuOpensFromTheProfileTabAndLeadsToItsPages() {
		loggedIn("菜单用户");
		MainTabActivity main = main();
		main.findViewById(R.id.rb_profile).performClick();
		main.findViewById(R.id.setimagebutton).performClick();
		assertTrue(main.getSlidMenu().isMenuShowing());
		assertTrue(main.findViewById(R.id.conver).isShown());
		View menu = menu(main);
		assertEquals("菜单用户", ((TextView) menu.findViewById(R.id.set_nickname)).getText().toString());

		menu.findViewById(R.id.modifypassword).performClick();
		Intent password = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ForgetPasswdActivity.class.getName(), password.getComponent().getClassName());
		assertTrue(password.getBooleanExtra("modifypwd", false));

		menu.findViewById(R.id.headimage).performClick();
		Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MyInfomationActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("菜单用户", ((UserInfoMode) profile.getSerializableExtra("usrinfomode")).getNickname());

		menu.findViewById(R.id.aboutlayout).performClick();
		Intent about = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8088/school-website/app/index.html", about.getStringExtra("url"));

		View header = menu.findViewById(R.id.set_headlayout);
		header.performClick();
		// After one click the saved choice reads 1, where 0 is the default when nothing is saved,
		// and the header uses setbg_2.
		assertEquals(1, SharedPreferencesTool.getIntValue(main, SetingFragment.bgPath, 0));
		assertEquals(R.drawable.setbg_2, shadowOf(header.getBackground()).getCreatedFromResId());
	}

	@Test
	public void sideMenuLogOutReturnsToLoginChoice() {
		loggedIn("用户");
		MainTabActivity main = main();
		menu(main).findViewById(R.id.logoutlayout).performClick();
		next(LoginChoice.class);
		// Logging out finishes the main screen as well as opening LoginChoice.
		assertTrue(main.isFinishing());
	}

	private static MainTabActivity main() {
		return start(MainTabActivity.class);
	}

	/** The dialog last shown of those that show. */
	private static Dialog shown() {
		// Scanning from the end finds the latest dialog that is still showing; null is returned
		// when every shown dialog has been dismissed.
		List<Dialog> all = ShadowDialog.getShownDialogs();
		for (int i = all.size() - 1; i >= 0; i--)
			if (all.get(i).isShowing())
				return all.get(i);
		return null;
	}

	/** Its texts. */
	private static String dialog() {
		// Returns an empty string when no dialog shows, so waits that poll the text never meet a
		// null.
		return shown() != null ? texts(shown().getWindow().getDecorView()) : "";
	}

	private static View menu(MainTabActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.main_left_fragment).getView();
	}

	/** A page of the home tab: 0 the feed, 1 the runner list. */
	private static BaseListFragment home(MainTabActivity main, int page) {
		MyViewPager pager = (MyViewPager) main.findViewById(R.id.home_top_viewPager);
		// The fragment comes from the pager's adapter, and the code waits until its view exists,
		// because callers look up views in it at once.
		BaseFragment fragment = (BaseFragment) ((ViewPagerAdapter) pager.getAdapter()).getItem(page);
		waitFor(() -> fragment.getView() != null);
		return (BaseListFragment) fragment;
	}

	private static ListView rows(BaseListFragment fragment) {
		// The ListView inside the pull-to-refresh wrapper holds the rows and the adapter that the
		// tests read.
		return ((PullToRefreshListView) fragment.getView().findViewById(R.id.listView)).getRefreshableView();
	}

	/** A delivery task published by the user through the stand-in's API; returns its id. */
	private static int publish(UserInfoMode user, String title) {
		// The reply is JSON with the new task under "object", and that task's id is returned.
		return api("TaskAction/publishDeliverGoods", "publisherId", "" + user.getId(), "title", title, "goodsName", "书", "receiverName", "小王",
				"receiverPhone", "13800000000", "receiverStreet", "一食堂", "publishStreet", "图书馆", "publishAreaId", "2692", "reward", "12", "score", "5")
				.getAsJsonObject("object").get("id").getAsInt();
	}
}
