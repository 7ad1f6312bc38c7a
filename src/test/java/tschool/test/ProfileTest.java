/*
 * Exercises the profile side of the app under Robolectric against the Backend server: the profile
 * tab and the screens its rows open, profile editing, received evaluations, the sender application
 * in each review state, the area pickers, feedback, settings and the exchange screens. Each test
 * first sets up accounts and tasks through Backend calls or the post helper, then drives real
 * activities by clicks, typing and answered activity results. Afterwards it checks what the
 * screens show or what the server stored. The photo helpers fix the order of intents the app must
 * start: the pick or camera request first, then the crop.
 */
package tschool.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.google.gson.JsonObject;
import com.http.HttpPath;
import com.school.mode.AreMode;
import com.school.mode.CommentsMode;
import com.school.mode.UserInfoMode;
import com.ui.activity.base.widgets.XProgressBar;
import com.ui.activity.base.widgets.pullrefresh.PullToRefreshListView;
import com.ui.activity.exchange.ExChangeOrderActivity;
import com.ui.activity.exchange.ExchangeAddressListActivity;
import com.ui.activity.exchange.ExchangeRoomActivity;
import com.ui.activity.feedbackandhelp.FeedBackActivity;
import com.ui.activity.feedbackandhelp.HelpActivity;
import com.ui.activity.fragment.profile.ProfileListViewFragment;
import com.ui.activity.login.AgreeMentActivity;
import com.ui.activity.login.LoginChoice;
import com.ui.activity.login.VerificationActivity;
import com.ui.activity.login.WebViewActivity;
import com.ui.activity.maintab.MainTabActivity;
import com.ui.activity.myorder.MyPutInActivity;
import com.ui.activity.myorder.MyPutoutActivity;
import com.ui.activity.profile.MyCommentsActivity;
import com.ui.activity.profile.MyInfomationActivity;
import com.ui.activity.profile.ReinfomationActivity;
import com.ui.activity.profile.TaskActivity;
import com.ui.activity.requestsender.LeftSlidingMenuFragment;
import com.ui.activity.requestsender.RequestSenderActivity;
import com.ui.activity.requestsender.SenderSucessActivity;
import com.ui.activity.set.SetActivity;
import com.util.CommLayout;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Map;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import tschool.server.Backend;

/** Profile tab, own profile, evaluations, sender application, feedback, settings, exchange screens. */
public class ProfileTest extends Screens {

	@Test
	public void profileTabShowsCountsAndLevelAndOpensItsRows() throws Exception {
		// Publishing and following happen before the tab opens so that the counts are already on
		// the server when the tab loads them.
		UserInfoMode me = loggedIn("小刘");
		publish(me.getId(), "取快递");
		follow(me);
		MainTabActivity main = profileTab();
		// The counts arrive asynchronously, so the test waits for the publish count before
		// checking the other labels.
		waitFor(() -> texts(main.getWindow().getDecorView()).contains("发布:(1)"));
		assertEquals("粉丝:1", text(main, R.id.textfans));
		assertEquals("初学乍练", text(main, R.id.tv_level));
		assertEquals("小刘", text(main, R.id.usernickname));
		assertEquals(0, ((RatingBar) main.findViewById(R.id.level_putout_ratingbar)).getRating(), 0);

		// Each row is clicked and the matching started activity is checked right away, because
		// started and next take the next started intent in order.
		click(main, R.id.myputoutlayout);
		started(MyPutoutActivity.class);
		click(main, R.id.myorderlayout);
		started(MyPutInActivity.class);
		click(main, R.id.feedbacklayout);
		started(FeedBackActivity.class);
		click(main, R.id.helpsetlayout);
		assertEquals(HttpPath.helpPath, started(WebViewActivity.class).getStringExtra("url"));
		click(main, R.id.rl_task);
		assertEquals(HttpPath.task, shadowOf((WebView) next(TaskActivity.class).findViewById(R.id.webview)).getLastLoadedUrl());
		click(main, R.id.exchangelayout);
		assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
		click(main, R.id.setimagebutton);
		// The settings button opens the sliding menu in place instead of starting a screen.
		assertTrue(main.getSlidMenu().isMenuShowing());
		click(main, R.id.headimage);
		// The head image hands the logged-in user to the info screen under the "usrinfomode"
		// extra, and the ids are compared to check it is the same user.
		assertEquals(me.getId(), ((UserInfoMode) started(MyInfomationActivity.class).getSerializableExtra("usrinfomode")).getId());
		click(main, R.id.request_sender);
		assertEquals("申请成为派送人", text(next(RequestSenderActivity.class), R.id.tv_title));

		// Calls the fragment's static post helper directly with "needdecrypt" set to "false", so
		// the reply comes back as readable JSON.
		String reply = ProfileListViewFragment.execPost(HttpPath.getUserInfoPath, Map.of("needdecrypt", "false", "userId", "" + me.getId()));
		assertTrue(reply, reply.contains("\"nickname\":\"小刘\""));
		XProgressBar bar = new XProgressBar(main);
		// Starts an animation towards 500 and retargets it to 100 after 120 ms; after 1.5 s the
		// bar must rest at the later target, not the earlier one.
		bar.setCurValueAnim(500);
		Thread.sleep(120);
		bar.setCurValueAnim(100);
		Thread.sleep(1500);
		assertEquals(100, bar.getCurValue(), 0);
	}

	@Test
	public void creditsOf1200OrMoreShowTheTopLevel() {
		UserInfoMode me = loggedIn("老司机");
		// The loop count of 240 publishes is what this test relies on to reach the top level shown
		// as 元转纯熟.
		for (int i = 0; i < 240; i++)
			publish(me.getId(), "取快递");
		MainTabActivity main = profileTab();
		waitFor(() -> "元转纯熟".equals(text(main, R.id.tv_level)));
		Backend.clearTasks(); // 240 tasks would crowd the other tests' lists
	}

	@Test
	public void editedProfileShowsAfterANewStart() throws IOException {
		UserInfoMode me = loggedIn("老王");
		follow(me);
		// Restarting with the saved account loads the user into CommLayout, which supplies the
		// intent extra on the next line.
		restart(me);
		Intent own = new Intent(RuntimeEnvironment.getApplication(), MyInfomationActivity.class).putExtra("usrinfomode", CommLayout.getInstance().getUser());
		MyInfomationActivity info = start(MyInfomationActivity.class, own);
		// The phone number appears only once the server's user info has been loaded, so it marks
		// the screen as ready.
		waitFor(() -> texts(info.getWindow().getDecorView()).contains(me.getPhone()));
		click(info, R.id.tv_reinfo);
		ReinfomationActivity edit = next(ReinfomationActivity.class);
		assertEquals("老王", text(edit, R.id.et_nickname));

		// The head photo goes through both upload paths, the album first and then the camera, and
		// each one waits for its "上传成功" toast.
		pickPhoto(edit, R.id.rl_head);
		takePhoto(edit, R.id.rl_head);
		type(edit, R.id.et_nickname, "王小二");
		click(edit, R.id.rb_boy);
		click(edit, R.id.et_school);
		ListView districts = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.country_lvcountry);
		// The district is looked up by its text rather than by a fixed index, so a change in the
		// list's order does not move the pick.
		int wuhou = position(districts, "武侯区");
		districts.performItemClick(districts.getAdapter().getView(wuhou, null, districts), wuhou, wuhou);
		assertEquals("武侯区", text(edit, R.id.et_school));
		click(edit, R.id.ll_birth);
		// The birth popup holds year, month and day lists. Positions are zero-based: month 1 gives
		// 2 and day 27 gives 28, while year 20 gives the current year minus 20. The age shown
		// later is therefore "20".
		ListView[] ymd = columns(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
		ymd[0].performItemClick(null, 20, 20);
		ymd[1].performItemClick(null, 1, 1);
		ymd[2].performItemClick(null, 27, 27);
		assertEquals((LocalDate.now().getYear() - 20) + ".2.28", text(edit, R.id.et_birth));
		// The reset makes sure the toast read after saving comes from the save and not from the
		// earlier uploads.
		ShadowToast.reset();
		click(edit, R.id.saveandback);
		waitFor(edit::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

		// A second restart proves the edits were stored and not just kept in memory. The nickname,
		// sex, area, age and head URL are all read back from the reloaded user.
		restart(me);
		assertEquals("王小二", CommLayout.getInstance().getUser().getNickname());
		MyInfomationActivity again = start(MyInfomationActivity.class, own.putExtra("usrinfomode", CommLayout.getInstance().getUser()));
		waitFor(() -> texts(again.getWindow().getDecorView()).contains("王小二"));
		assertEquals("男", text(again, R.id.tv_sex));
		assertEquals("四川省成都市武侯区", text(again, R.id.tv_school));
		assertEquals("20", text(again, R.id.tv_age));
		assertEquals("1", text(again, R.id.tv_attentions));
		assertEquals("0/4", text(again, R.id.tv_ratin_info_putin));
		assertTrue(CommLayout.getInstance().getUser().getHeadImgUrl().contains("/school-file/files/"));
	}

	@Test
	public void profileScreensWithoutAUserOrAServerStayUsable() throws InterruptedException {
		// Started with no "usrinfomode" extra, the info screen must still create its title and not
		// fail.
		assertEquals("个人信息", text(start(MyInfomationActivity.class), R.id.tv_title));
		UserInfoMode me = loggedIn("小周");
		ReinfomationActivity edit = start(ReinfomationActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ReinfomationActivity.class).putExtra("usrinfomode", me));
		// With the server stopped, saving must still end in a dismissed "pdialog" progress dialog
		// instead of one left open.
		Backend.stop();
		try {
			click(edit, R.id.saveandback);
			// Polls for up to 20 rounds. Each round advances the main looper by a second so queued
			// UI work and timeouts can run, then sleeps 100 ms of real time for the network
			// thread.
			for (int i = 0; i < 20 && edit.getSupportFragmentManager().findFragmentByTag("pdialog") != null; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
				Thread.sleep(100);
			}
			assertEquals(null, edit.getSupportFragmentManager().findFragmentByTag("pdialog"));
		} finally {
			// The server is started again even if the assertion fails, because later tests need
			// it.
			Backend.start();
		}
	}

	@Test
	public void myEvaluationsListTheRatingsReceived() throws IOException {
		UserInfoMode sender = loggedIn("跑腿小哥");
		// Only a user with sender status may accept the tasks below.
		Backend.setSenderStatus(sender.getPhone(), "SENDER");
		int publisher = Backend.addUser(newPhone(), "x", "张同学");
		// Each task goes through accept, a confirmation SMS, confirmation with the code sent to
		// the receiver phone 13600000000 that publish uses, and then a rating. The stars are 5 and
		// then 4.
		for (String stars : new String[] { "5", "4" }) {
			int task = publish(publisher, "买奶茶");
			post("TaskAction/acceptTask", "taskId", "" + task, "acceptUserId", "" + sender.getId());
			post("TaskAction/confirmTaskSms", "taskId", "" + task);
			post("TaskAction/confirmTask", "taskId", "" + task, "verifyCode", Backend.lastSms("13600000000"));
			post("JudgeAction/publisherJudge", "taskId", "" + task, "startLevel", stars, "content", "送得很快");
		}

		MyCommentsActivity comments = start(MyCommentsActivity.class);
		ListView list = (ListView) comments.findViewById(R.id.lv_comments);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(0, null, list);
		// The list shows the newest rating first, so row 0 holds the 4-star rating. Its texts are
		// the publisher's nickname and the comment, followed by an empty text.
		assertEquals("张同学 | 送得很快 | ", texts(row));
		assertEquals(4, ((RatingBar) row.findViewById(R.id.rb_level)).getRating(), 0);
		((CommentsMode) list.getAdapter().getItem(0)).getBaseUserView().setHeadImgUrl(jpeg(File.createTempFile("head", ".jpg")).getPath());
		ImageView head = (ImageView) list.getAdapter().getView(0, row, list).findViewById(R.id.civ_comments_head);
		// A drawable with -1 as its resource id is one that was not built from a resource, which
		// means the loaded image has replaced the placeholder.
		waitFor(() -> resId(head.getDrawable()) == -1);
		// Binding row 1 into the same recycled view must put the default head back, so a reused
		// row never shows the previous person's photo.
		list.getAdapter().getView(1, row, list);
		assertEquals(R.drawable.default_head, resId(head.getDrawable()));
		closeScreens();
		MyInfomationActivity info = start(MyInfomationActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyInfomationActivity.class).putExtra("usrinfomode", sender));
		// The received score adds up the two ratings out of five each: 5 + 4 = 9 out of 2 × 5 =
		// 10.
		waitFor(() -> text(info, R.id.tv_ratin_info_putin).equals("9/10"));
		assertEquals("0/4", text(info, R.id.tv_ratin_info_putout));
	}

	@Test
	public void applyingAsSenderIsStoredThenPendingThenReadOnly() throws Exception {
		UserInfoMode me = loggedIn("小李");
		restart(me);
		MainTabActivity main = profileTab();
		CommLayout.getInstance().setAreaRoot(null); // not cached yet: the area dialog reads it from the stored configuration
		click(main, R.id.request_sender);
		RequestSenderActivity form = next(RequestSenderActivity.class);
		// All four image slots must hold an uploaded photo before the form can be submitted. The
		// first slot is then replaced once more through the camera path.
		for (int photo : new int[] { R.id.imageview_picture, R.id.hand_idcard, R.id.imageidcard_a, R.id.imageidcard_b })
			pickPhoto(form, photo);
		takePhoto(form, R.id.imageview_picture);
		click(form, R.id.edittext_address);
		// The province wheel is set to 2 and the area wheel to 3, which the stored configuration
		// maps to 四川省/成都市/武侯区.
		View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((WheelView) wheels.findViewById(R.id.id_province)).setCurrentItem(2);
		((WheelView) wheels.findViewById(R.id.id_area)).setCurrentItem(3);
		wheels.findViewById(R.id.ok).performClick();
		assertEquals("四川省/成都市/武侯区", text(form, R.id.edittext_address));
		type(form, R.id.edittext_name, "李四");
		type(form, R.id.edittext_idcard, "110105194912310021");
		type(form, R.id.edittext_f_phonenum, "13800138000");
		type(form, R.id.edittext_school, "四川大学");
		type(form, R.id.edittext_knowledge, "本科");
		click(form, R.id.but_ok);
		// The ID number ending in 1 is refused and the same number ending in X is accepted, so the
		// format check decides on the last character.
		assertEquals("身份证号码未输入或格式不对", ShadowToast.getTextOfLatestToast());
		type(form, R.id.edittext_idcard, "11010519491231002X");
		click(form, R.id.but_ok);
		waitFor(form::isFinishing);
		assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());

		// While the application is pending, a tap only shows a toast and starts no screen.
		applyAgain(main);
		toast("你的信息已提交，请等待审核");
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		// After a rejection the form opens again for editing together with a toast, and the title
		// stays that of a new application.
		Backend.setSenderStatus(me.getPhone(), "REJECT");
		applyAgain(main);
		assertEquals("申请成为派送人", text(next(RequestSenderActivity.class), R.id.tv_title));
		assertEquals("申请驳回，请重新提交", ShadowToast.getTextOfLatestToast());

		// Once the user is a sender, the form shows the stored values read-only with the submit
		// button hidden. The address comes back joined without slashes.
		Backend.setSenderStatus(me.getPhone(), "SENDER");
		applyAgain(main);
		RequestSenderActivity mine = next(RequestSenderActivity.class);
		assertEquals("你已经是派送人", text(mine, R.id.tv_title));
		assertEquals("李四", text(mine, R.id.edittext_name));
		assertEquals("11010519491231002X", text(mine, R.id.edittext_idcard));
		assertEquals("四川省成都市武侯区", text(mine, R.id.edittext_address));
		assertFalse(mine.findViewById(R.id.edittext_name).isEnabled());
		assertEquals(View.GONE, mine.findViewById(R.id.but_ok).getVisibility());
	}

	@Test
	public void senderAreaPickersTakeABareProvinceAndTheFirstRoot() {
		AreMode root = new AreMode(), city = new AreMode();
		// Province ids are assigned as list size plus one, giving 1 and 2, and only the first
		// province gets a city.
		for (String name : new String[] { "四川省", "台湾省" }) {
			AreMode province = new AreMode();
			province.setId(root.getSublist().size() + 1);
			province.setName(name);
			root.getSublist().add(province);
		}
		city.setName("成都市");
		root.getSublist().get(0).getSublist().add(city);
		CommLayout.getInstance().setAreaRoot(root);
		RequestSenderActivity form = start(RequestSenderActivity.class);
		click(form, R.id.edittext_address);
		View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((WheelView) wheels.findViewById(R.id.id_province)).setCurrentItem(1);
		wheels.findViewById(R.id.ok).performClick();
		assertEquals("台湾省//", text(form, R.id.edittext_address));

		LeftSlidingMenuFragment menu = new LeftSlidingMenuFragment();
		String[] picked = new String[1];
		// The listener is set before the fragment is added so that the first item click already
		// reports to it.
		menu.setTreemenulistener((province, area) -> picked[0] = province + "/" + area);
		form.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commit();
		// Running the pending transactions at once creates the fragment's view, so getView is not
		// null on the next line.
		form.getSupportFragmentManager().executePendingTransactions();
		((ListView) menu.getView().findViewById(R.id.listview_tree1)).performItemClick(null, 1, 1);
		assertEquals("河北省（冀）/德阳_0", picked[0]);
		assertEquals(picked[0], ((TextView) menu.getView().findViewById(R.id.tips)).getText().toString());
	}

	@Test
	public void senderSuccessScreenLeadsToTheAgreement() {
		click(start(SenderSucessActivity.class), R.id.but_ok);
		started(AgreeMentActivity.class);
	}

	@Test
	public void feedbackIsSentAndAnEmptyOneRefused() {
		loggedIn("小张");
		FeedBackActivity feedback = start(FeedBackActivity.class);
		// An empty feedback must show a toast and keep the screen open.
		click(feedback, R.id.but_ok);
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());
		type(feedback, R.id.edit_feedback, "希望能加个夜间模式 & 更多学校");
		click(feedback, R.id.but_ok);
		waitFor(feedback::isFinishing);
		assertEquals("感谢你的反馈", ShadowToast.getTextOfLatestToast());
		assertEquals("帮助", text(start(HelpActivity.class), R.id.tv_title));
	}

	@Test
	public void settingsChangePasswordAndLogOut() {
		SetActivity set = start(SetActivity.class);
		click(set, R.id.modifypassword);
		started(VerificationActivity.class);
		click(set, R.id.logoutlayout);
		started(LoginChoice.class);
		// Logging out sends the finish broadcast, and it is expected to be the first broadcast of
		// the test, at index 0.
		assertEquals("com.school.ts.finish", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
		assertTrue(set.isFinishing());
	}

	@Test
	public void exchangeScreensShowTheirLocalData() {
		ExchangeRoomActivity room = start(ExchangeRoomActivity.class);
		// The exchange screens show data built inside the app: 5 goods, 3 orders and 3 addresses
		// on the first page.
		assertEquals(5, ((GridView) room.findViewById(R.id.gridview_shop)).getAdapter().getCount());
		click(room, R.id.button_pay);
		assertEquals("积分不够", ShadowToast.getTextOfLatestToast());
		click(room, R.id.shopcar);
		ExChangeOrderActivity orders = next(ExChangeOrderActivity.class);
		waitFor(() -> list(orders) != null && list(orders).getAdapter().getCount() == 3);
		click(room, R.id.text_modifyaddress);
		ExchangeAddressListActivity addresses = next(ExchangeAddressListActivity.class);
		waitFor(() -> list(addresses) != null && list(addresses).getAdapter().getCount() == 3);
		assertTrue(texts(list(addresses)).contains("testuser2"));
		ListView rows = list(addresses);
		View row = rows.getAdapter().getView(0, null, rows);
		// The first click on editinfos turns the row into edit mode. The row is then bound again
		// so that it holds the editable fields.
		row.findViewById(R.id.editinfos).performClick();
		row = rows.getAdapter().getView(0, row, rows);
		((TextView) row.findViewById(R.id.toname)).setText("王五");
		((TextView) row.findViewById(R.id.tophonenum)).setText("13800138000");
		((TextView) row.findViewById(R.id.toaddress)).setText("望江路29号");
		// The second click saves the typed values. Binding row 0 again shows them, and row 1 still
		// shows only its name.
		row.findViewById(R.id.editinfos).performClick();
		assertEquals("王五 | 13800138000 | 望江路29号 | ", texts(rows.getAdapter().getView(0, row, rows)));
		assertEquals("testuser1 | ", texts(rows.getAdapter().getView(1, row, rows)));
		PullToRefreshListView pull = (PullToRefreshListView) addresses.findViewById(R.id.listView);
		// Each round scrolls to the last row, lets the looper run for a second, then reports an
		// idle scroll. That makes the pull list load its next page, and two rounds grow the list
		// from 3 to 5 rows.
		for (int i = 0; i < 2; i++) {
			rows.setSelection(rows.getCount() - 1);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			pull.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		}
		assertEquals(5, rows.getAdapter().getCount());
		click(room, R.id.back);
		assertTrue(room.isFinishing());
	}

	/** A new user follows the given one. */
	private static void follow(UserInfoMode me) {
		// A new user named 粉丝 is created and made to follow the given user, so the given user
		// gains exactly one fan on each call.
		post("UserAction/focusUser", "focusId", "" + Backend.addUser(newPhone(), "x", "粉丝"), "beFocusId", "" + me.getId());
	}

	/** The grid takes one tap on 申请派送人 per two seconds. */
	private static void applyAgain(MainTabActivity main) throws InterruptedException {
		Thread.sleep(2000);
		click(main, R.id.request_sender);
	}

	/** The main screen on its profile tab. */
	private static MainTabActivity profileTab() {
		// The profile radio button switches the main screen's tab in place.
		MainTabActivity main = start(MainTabActivity.class);
		click(main, R.id.rb_profile);
		return main;
	}

	/** Starts the app again with the saved account and waits for it to reach the main screen. */
	private static void restart(UserInfoMode me) {
		newStart(me);
		// Waits until the restart reaches the main screen, which also takes that started intent
		// from the queue.
		started(MainTabActivity.class);
	}

	/** Answers the album pick and the crop with a photo, then waits for its upload. */
	private static void pickPhoto(Activity screen, int id) throws IOException {
		ShadowActivity shadow = shadowOf(screen);
		click(screen, id);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.tv_album).performClick();
		File photo = jpeg(File.createTempFile("photo", ".jpg"));
		// The album's answer carries the chosen photo as a file Uri, and the app then requests a
		// crop whose output path it chose itself.
		shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Intent crop = shadow.getNextStartedActivity();
		Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Files.copy throws if the crop output already exists, so this relies on the app using a
		// new path for each crop.
		Files.copy(photo.toPath(), new File(cropped.getPath()).toPath());
		// The toast is cleared so that the "上传成功" waited for below comes from this upload.
		ShadowToast.reset();
		shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().setData(cropped));
		toast("上传成功");
	}

	/** Answers the camera with an empty intent, as some camera apps do, and the crop with none; then waits for the upload. */
	private static void takePhoto(Activity screen, int id) {
		ShadowActivity shadow = shadowOf(screen);
		click(screen, id);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.tv_photo).performClick();
		Intent camera = shadow.getNextStartedActivity();
		// The JPEG is written to the camera's output Uri before the empty answer comes back, so
		// the app can only find the photo at the path it asked for.
		jpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadow.receiveResult(camera, Activity.RESULT_OK, new Intent());
		Intent crop = shadow.getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		jpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		ShadowToast.reset();
		// A null result intent for the crop makes the app read the cropped file from the output
		// path it supplied.
		shadow.receiveResult(crop, Activity.RESULT_OK, null);
		toast("上传成功");
	}

	private static int resId(Drawable d) {
		// Returns the resource id the drawable was created from, and -1 for one built from a
		// bitmap or file.
		return shadowOf(d).getCreatedFromResId();
	}

	private static ListView[] columns(View root) {
		ViewGroup g = (ViewGroup) root;
		// Takes the first three children of the popup's root as the year, month and day lists, in
		// that order.
		return new ListView[] { (ListView) g.getChildAt(0), (ListView) g.getChildAt(1), (ListView) g.getChildAt(2) };
	}

	private static int position(ListView list, String text) {
		// Returns the first row whose texts contain the given text, and fails the test if no row
		// does.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (texts(list.getAdapter().getView(i, null, list)).contains(text))
				return i;
		throw new AssertionError(text + " not listed");
	}

	private static ListView list(Activity screen) {
		// Searches the whole window for the first ListView, so it suits screens with a single
		// list.
		return find(screen.getWindow().getDecorView(), ListView.class);
	}

	/** Publishes a purchase task through the stand-in's API; returns its id. */
	private static int publish(int publisher, String title) {
		// The receiver phone 13600000000 is where confirmation codes are sent, which the
		// evaluation test reads back with lastSms.
		return post("TaskAction/publishAgentPurchase", "publisherId", "" + publisher, "title", title, "goodsName", title, "receiverName", "收货人",
				"receiverPhone", "13600000000", "receiverStreet", "望江路29号", "reward", "5").getAsJsonObject("object").get("id").getAsInt();
	}

	private static JsonObject post(String method, String... kv) {
		JsonObject r = api(method, kv);
		// Fails with the method name and the whole reply when the server reports no success, and
		// returns the reply otherwise.
		assertTrue(method + ": " + r, r.get("success").getAsBoolean());
		return r;
	}
}
