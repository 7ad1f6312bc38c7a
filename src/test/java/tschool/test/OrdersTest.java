/*
 * Robolectric tests that drive the order screens against the in-process Backend and check what
 * each role sees as a task moves from waiting, through taken and delivered, to rated. Each test
 * logs users in, creates and advances tasks through api calls, then opens activities and asserts
 * on the text their views show. The private helpers at the bottom share one piece of state: the
 * user set on the CommLayout singleton is the current viewer. The order of loggedIn, sender and as
 * calls therefore decides which role each following screen renders for. List tabs are read by
 * building row views straight from their adapters, not by looking at the rows already on screen.
 */
package tschool.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.baidu.mapapi.map.MapView;
import com.garmevan.tschool.R;
import com.school.mode.CommentsMode;
import com.school.mode.UserInfoMode;
import com.ui.activity.myorder.CommentPaiActivity;
import com.ui.activity.myorder.MyOrderInfoActivity;
import com.ui.activity.myorder.MyPutInActivity;
import com.ui.activity.myorder.MyPutoutActivity;
import com.ui.activity.myorder.OrderTrackActivity;
import com.ui.activity.base.baidu.TrackMapActivity;
import com.ui.activity.order.OrderCommentsFragment;
import com.ui.activity.order.OrderCommnetActivity;
import com.ui.activity.order.OrderInfoActivity;
import com.util.CommLayout;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tschool.server.Backend;

/** My lists, the order detail by role and state, tracking, rating, task comments. */
public class OrdersTest extends Screens {

	@Test
	public void myPublishListShowsWaitingTasksAndARowOpensTheDetail() {
		UserInfoMode a = loggedIn("发布者");
		publish(a, "送书");
		// The purchase is published second. The regex below expects its 6.0 row to come before the
		// 8.0 delivery row, so it fixes newest-first order. It also means clicking row 0 opens the
		// purchase, not the delivery.
		api("TaskAction/publishAgentPurchase", "publisherId", "" + a.getId(), "title", "买咖啡", "goodsName", "咖啡", "receiverName", "我",
				"receiverPhone", receiverPhone(a), "receiverStreet", "三环路3号", "receiverAreaId", "2693", "reward", "6", "publisherPhone", a.getPhone());
		MyPutoutActivity list = start(MyPutoutActivity.class);
		ListView pending = tab(list, 0);
		waitFor(() -> pending.getCount() == 2);
		assertTrue(rows(pending), rows(pending).matches(".*未接 \\| 代买费 \\| 6.0元 .*未接 \\| 跑腿费 \\| 8.0元 .*"));
		row(pending).performClick();
		OrderInfoActivity detail = next(OrderInfoActivity.class);
		// This is the same readiness poll the detail helper uses before any button is read or
		// clicked.
		waitFor(() -> detail.findViewById(R.id.left_button) != null);
		String shown = texts(detail.getWindow().getDecorView());
		assertTrue(shown, shown.contains("发布者 | 未接...") && shown.contains("订单类型：代买") && shown.contains("到付金额 | 6.0元")
				&& shown.contains("返回首页 | 取消订单"));
	}

	@Test
	public void thePublisherCancelsAWaitingTaskAndItShowsUnderCancelled() {
		UserInfoMode a = loggedIn("取消者");
		String id = publish(a, "不送了");
		OrderInfoActivity detail = detail(id);
		// For a waiting task seen by its publisher, the right button is the cancel button, as the
		// first test's button text shows.
		click(detail, R.id.right_button);
		waitFor(detail::isFinishing);
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
		MyPutoutActivity list = start(MyPutoutActivity.class);
		// Tab index 2 is the cancelled list and index 0 the waiting list. The cancelled task must
		// move from one to the other, not appear in both.
		ListView cancelled = tab(list, 2);
		waitFor(() -> cancelled.getCount() == 1);
		assertTrue(texts(row(cancelled)).contains("取消 | 跑腿费"));
		assertEquals(0, tab(list, 0).getCount());
		row(cancelled).performClick();
		// A cancelled row must start no activity, so the queue of started activities stays empty
		// after the click.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void aSenderGrabsAfterTheCountdownAndFindsTheTaskInMyTakenList() {
		UserInfoMode a = loggedIn("甲");
		String id = publish(a, "取快递");
		sender("乙");
		OrderInfoActivity detail = detail(id);
		String title = texts(detail.findViewById(R.id.rl_order_title));
		assertTrue(title, title.contains("甲 | 未接...") && title.contains("距离你的位置:约1km"));
		assertTrue(texts(detail.getWindow().getDecorView()).contains("物品价格: 20.0元"));
		// The middle button first shows a seconds countdown. waitFor must keep polling longer than
		// the countdown lasts, until the label turns into the plain grab text.
		assertTrue(text(detail, R.id.middle_button).endsWith("秒后可抢单"));
		waitFor(() -> text(detail, R.id.middle_button).equals("抢单"));
		click(detail, R.id.middle_button);
		// A successful grab leads straight to the taken list, where tab 0 holds tasks still being
		// delivered.
		MyPutInActivity taken = next(MyPutInActivity.class);
		ListView pending = tab(taken, 0);
		waitFor(() -> pending.getCount() == 1);
		View row = row(pending);
		assertTrue(texts(row), texts(row).contains("派送中 | 跑腿费") && texts(row).contains("订单追踪"));
		row.findViewById(R.id.but_bbs).performClick();
		OrderTrackActivity track = next(OrderTrackActivity.class);
		waitFor(() -> text(track, R.id.left_head_text).equals("乙"));

		// The viewer switches back to the publisher without a new login. The same task should now
		// show the sender's name, a call button and a live-tracking button.
		as(a);
		OrderInfoActivity mine = detail(id);
		assertTrue(texts(mine.findViewById(R.id.rl_order_title)).contains("乙 | 派送中..."));
		assertEquals("电话联系", text(mine, R.id.left_button));
		assertEquals("实时追踪", text(mine, R.id.right_button));
	}

	@Test
	public void aVisitorCannotGrabAndAnotherSenderSeesATakenTask() {
		UserInfoMode a = loggedIn("丙");
		String id = publish(a, "买水");
		// This user never gets sender status, so the grab below is refused with a toast instead of
		// opening the taken list.
		loggedIn("游客");
		OrderInfoActivity detail = detail(id);
		waitFor(() -> text(detail, R.id.middle_button).equals("抢单"));
		click(detail, R.id.middle_button);
		toast("亲,你还不是派送人哦!");

		// A third user takes the task through the API directly. The test then checks that a fourth
		// sender sees it as already taken, with only the return button left.
		accept(id, sender("丁"));
		sender("戊");
		OrderInfoActivity late = detail(id);
		assertTrue(texts(late.findViewById(R.id.rl_order_title)).contains("订单已被抢"));
		assertEquals("返回首页", text(late, R.id.right_button));
		assertEquals(View.GONE, late.findViewById(R.id.left_button).getVisibility());
	}

	@Test
	public void theSenderUploadsPickUpPhotosAndThePublisherSeesThem() {
		UserInfoMode a = loggedIn("寄件人");
		String id = publish(a, "送花");
		UserInfoMode b = sender("取件人");
		accept(id, b);
		OrderInfoActivity detail = detail(id);
		View photos = detail.findViewById(R.id.rl_order_photo);
		// Tapping the first photo slot opens a chooser dialog, and its album entry starts the
		// picker for a result.
		photos.findViewById(R.id.pic1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
		IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
		File picked = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg"));
		// Answering the picker with a file Uri makes the detail screen start a second activity for
		// a result, the crop step.
		shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		IntentForResult crop = shadowOf(detail).getNextStartedActivityForResult();
		// The crop request names its output file in EXTRA_OUTPUT. The test must write a JPEG there
		// before replying, because the reply carries no data of its own.
		jpeg(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(detail).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		// Polls until the first slot's drawable is no longer built from the camera placeholder
		// resource, which shows the cropped image was loaded.
		waitFor(() -> shadowOf(((android.widget.ImageView) photos.findViewById(R.id.pic1)).getDrawable()).getCreatedFromResId() != R.drawable.camera);
		photos.findViewById(R.id.btn_sure_upload).performClick();
		toast("操作成功");

		as(a);
		View seen = detail(id).findViewById(R.id.rl_order_photo);
		// Only one photo was uploaded, so for the publisher the first slot opens it and the second
		// slot has no listener. That still holds after delivery is confirmed below.
		assertTrue(seen.findViewById(R.id.pic1).hasOnClickListeners());
		assertFalse(seen.findViewById(R.id.pic2).hasOnClickListeners());
		api("TaskAction/confirmTaskSms", "taskId", id);
		// Confirmation needs the code sent to the receiver's phone, read back from Backend.lastSms
		// under the number receiverPhone derives.
		api("TaskAction/confirmTask", "taskId", id, "verifyCode", Backend.lastSms(receiverPhone(a)));
		assertTrue(detail(id).findViewById(R.id.rl_order_photo).findViewById(R.id.pic1).hasOnClickListeners());
	}

	@Test
	public void theSenderCallsReportsAndBefriendsThePublisherFromTheDetail() {
		UserInfoMode a = loggedIn("主顾");
		String id = publish(a, "送饭");
		UserInfoMode b = sender("跑腿");
		accept(id, b);
		OrderInfoActivity detail = detail(id);
		click(detail, R.id.left_button);
		// For the sender, the left button opens a dialog that lists both the shipper's and the
		// receiver's phone. Row 0 must dial the publisher, which the tel: Uri checks.
		ListView phones = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_phone);
		assertTrue(rows(phones), rows(phones).contains("拨打发货人电话") && rows(phones).contains("拨打收货人电话"));
		row(phones).performClick();
		assertEquals("tel:" + a.getPhone(), shadowOf(detail).getNextStartedActivity().getDataString());

		click(detail, R.id.singlemsg);
		toast("举报成功，我们会尽快处理");
		// A second report of the same order is refused with a different toast, so report state is
		// kept per order.
		click(detail, R.id.singlemsg);
		toast("你已经举报过该订单");

		click(detail, R.id.attention);
		// The attention click sends a friend request from the sender to the publisher. The
		// publisher's acceptance is retried until the backend reports success.
		waitFor(() -> api("UserAction/isAcceptRequestUserFriend", "requestUserId", "" + b.getId(), "userId", "" + a.getId(), "agree", "true")
				.get("success").getAsBoolean());
	}

	@Test
	public void thePublisherTracksTheTaskAndOpensTheMapFromTheMarker() {
		UserInfoMode a = loggedIn("跟踪者");
		String id = publish(a, "送伞");
		accept(id, sender("快跑"));
		as(a);
		click(detail(id), R.id.right_button);
		OrderTrackActivity track = next(OrderTrackActivity.class);
		waitFor(() -> text(track, R.id.left_head_text).equals("快跑"));
		String shown = rows((ListView) track.findViewById(R.id.listview_track));
		assertTrue(shown, shown.contains("发布订单") && shown.contains("接单完毕") && shown.contains("派送中"));
		MapView map = (MapView) track.findViewById(R.id.bmapView);
		// The tap lands two pixels above the map's centre. A DOWN/UP pair at the same point counts
		// as a click on the marker and opens the full map.
		float x = map.getWidth() / 2f, y = map.getHeight() / 2f - 2;
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		TrackMapActivity full = next(TrackMapActivity.class);
		// Only the latitude passed in the intent extra is checked, within a tolerance of 0.1.
		assertEquals(30.67, full.getIntent().getDoubleExtra("lat", 0), 0.1);
	}

	@Test
	public void theSenderConfirmsWithTheReceiversCodeAfterAWrongOneIsRefusedAndRates() {
		UserInfoMode a = loggedIn("收件方");
		String id = publish(a, "送药");
		accept(id, sender("确认人"));
		OrderInfoActivity detail = detail(id);
		assertEquals("确认收货", text(detail, R.id.right_button));
		click(detail, R.id.right_button);
		toast("发送验证码成功");
		Dialog input = ShadowDialog.getLatestDialog();
		((EditText) input.findViewById(R.id.edit_inputtext)).setText("0");
		input.findViewById(R.id.ok_but).performClick();
		toast("验证失败");
		((EditText) input.findViewById(R.id.edit_inputtext)).setText(Backend.lastSms(receiverPhone(a)));
		input.findViewById(R.id.ok_but).performClick();
		CommentPaiActivity rate = next(CommentPaiActivity.class);
		// The rating page for the sender names the publisher, since the sender rates the person
		// who published the task.
		assertEquals("收件方", text(rate, R.id.nickname));
		rate(rate, "爽快");

		MyPutInActivity taken = start(MyPutInActivity.class);
		// After confirmation, the task moves to tab 1 of the taken list, the finished tab.
		ListView done = tab(taken, 1);
		waitFor(() -> done.getCount() == 1);
		assertTrue(texts(row(done)).contains("已完成"));
	}

	@Test
	public void thePublisherRatesTheSenderOnceAfterDelivery() {
		UserInfoMode a = loggedIn("评价者");
		String id = publish(a, "送书包");
		accept(id, sender("被评者"));
		api("TaskAction/confirmTaskSms", "taskId", id);
		api("TaskAction/confirmTask", "taskId", id, "verifyCode", Backend.lastSms(receiverPhone(a)));
		as(a);
		OrderInfoActivity detail = detail(id);
		assertTrue(texts(detail.findViewById(R.id.rl_order_title)).contains("被评者 | 订单已完成"));
		click(detail, R.id.left_button);
		CommentPaiActivity rate = next(CommentPaiActivity.class);
		// Submitting with no text fails before any request, and the page stays open for the rate
		// helper.
		rate.findViewById(R.id.btn_submit).performClick();
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		rate(rate, "准时");

		// A fresh detail screen still offers the left button. The rule that a task is rated only
		// once is enforced on submit, by the toast below.
		click(detail(id), R.id.left_button);
		CommentPaiActivity again = next(CommentPaiActivity.class);
		type(again, R.id.edit_comment, "再评");
		again.findViewById(R.id.btn_submit).performClick();
		toast("你已经评价过了");

		ListView done = tab(start(MyPutoutActivity.class), 1);
		waitFor(() -> done.getCount() == 1);
		assertTrue(texts(row(done)).contains("已完成 | 跑腿费") && texts(row(done)).contains("已评价"));
	}

	@Test
	public void theCommentsTabListsLikesAndTakesANewComment() {
		UserInfoMode a = loggedIn("楼主");
		String id = publish(a, "求带饭");
		api("TaskCommentAction/publishComment", "taskId", id, "userId", "" + a.getId(), "content", "顶");
		UserInfoMode c = loggedIn("路人");
		CommentsMode mode = new CommentsMode();
		mode.setUserId("" + c.getId());
		mode.setReplyedUserId("" + a.getId());
		mode.setTaskId(id);
		Bundle bundle = new Bundle();
		bundle.putSerializable("comment", mode);
		// Extra 4 opens the detail on its comments content. The bundled CommentsMode carries the
		// commenting user, the user being replied to and the task.
		OrderInfoActivity detail = start(OrderInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class).putExtra("taskId", id)
				.putExtra("extra_to_order", 4).putExtra("comment", bundle));
		waitFor(() -> texts(detail.findViewById(R.id.content)).contains("求带饭"));
		ListView comments = find(detail.findViewById(R.id.content), ListView.class);
		// The publisher's earlier comment is the last row, and its empty reply field ends the row
		// with a trailing separator.
		assertTrue(rows(comments), rows(comments).endsWith("楼主 | 刚刚 | 顶 | "));

		click(detail, R.id.action_good);
		// The second like is refused, so like state is kept per user and task.
		waitFor(() -> text(detail, R.id.action_good).equals("已赞"));
		click(detail, R.id.action_good);
		toast("你已经赞过了");

		click(detail, R.id.action_comment);
		// Pausing and stopping the detail screen while the writer is in front, then resuming it,
		// mimics coming back to it. The resume is what makes the comment list load again.
		controller(detail).pause().stop();
		OrderCommnetActivity write = next(OrderCommnetActivity.class);
		type(write, R.id.et_content, "我也要");
		write.findViewById(R.id.tx_send).performClick();
		waitFor(write::isFinishing);
		controller(detail).restart().start().resume();
		waitFor(() -> rows(comments).contains("路人 | 刚刚 | 我也要 | 楼主"));
	}

	@Test
	public void theCommentsPageOnWithoutRepeatsComeBackFromTheFirstPageAndShowOnlyTheirOwnAvatars() {
		UserInfoMode a = loggedIn("楼主");
		String id = publish(a, "求带饭");
		// Only the publisher gets a head image, so only the publisher's rows should ever show a
		// loaded avatar.
		api("UserAction/updateUserInfo", "userId", "" + a.getId(), "headImageUrl", jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.jpg")).getPath());
		for (int i = 1; i <= 11; i++)
			api("TaskCommentAction/publishComment", "taskId", id, "userId", "" + a.getId(), "content", "第" + i + "楼");
		api("TaskCommentAction/publishComment", "taskId", id, "userId", "" + loggedIn("路人").getId(), "content", "第12楼");
		OrderInfoActivity detail = start(OrderInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class).putExtra("taskId", id)
				.putExtra("extra_to_order", 4));
		ListView comments = find(detail.findViewById(R.id.content), ListView.class);
		// The first load yields 11 rows even though 12 comments exist. The count rises to 13 only
		// after the fragment is asked for the next page.
		waitFor(() -> comments.getCount() == 11);
		Object page1 = comments.getAdapter();
		((OrderCommentsFragment) detail.getSupportFragmentManager().findFragmentByTag("comments")).onPullUpToRefresh();
		waitFor(() -> comments.getAdapter() != page1);
		assertEquals(13, comments.getCount());
		// The oldest comments close the list exactly once, so the second page adds rows without
		// repeating those already shown.
		assertTrue(rows(comments).endsWith("楼主 | 刚刚 | 第2楼 | 楼主 | 刚刚 | 第1楼 | "));

		View row = comments.getAdapter().getView(2, null, comments);
		ImageView head = (ImageView) row.findViewById(R.id.iv_head);
		// Row 2 belongs to the publisher, so its avatar eventually changes away from the default
		// resource.
		waitFor(() -> shadowOf(head.getDrawable()).getCreatedFromResId() != R.drawable.u105_normal);
		comments.getAdapter().getView(1, row, comments);
		// The same view is reused for row 1. Its image must go back to the default, so a recycled
		// row never keeps another user's avatar.
		assertEquals(R.drawable.u105_normal, shadowOf(head.getDrawable()).getCreatedFromResId());

		controller(detail).pause().stop();
		Object page2 = comments.getAdapter();
		controller(detail).restart().start().resume();
		// Coming back to the screen reloads from the first page. The count falls back to 11, and
		// the newest comment from the other user is shown again.
		waitFor(() -> comments.getAdapter() != page2);
		assertEquals(11, comments.getCount());
		assertTrue(rows(comments).contains("路人 | 刚刚 | 第12楼 | 楼主 | 刚刚 | 第11楼 | "));
	}

	@Test
	public void myOrderInfoOpensByItsIntentWithItsSevenTabs() {
		loggedIn("原型");
		MyOrderInfoActivity proto = start(MyOrderInfoActivity.class);
		ViewPager pager = (ViewPager) proto.findViewById(R.id.tab_viewpager);
		// This screen's pager holds seven pages, so the tab helper, which waits for three, cannot
		// be used here.
		waitFor(() -> pager.getChildCount() == 7);
		String tabs = texts(proto.findViewById(R.id.tab_tabs));
		assertTrue(tabs, tabs.contains("发货人看被接") && tabs.contains("派送人未被接") && tabs.contains("吐槽"));
	}

	/**
	 * Marks the user as a sender by phone number. The user stays logged in as the current viewer,
	 * so screens opened next render for a sender.
	 */
	private static UserInfoMode sender(String nickname) {
		UserInfoMode u = loggedIn(nickname);
		Backend.setSenderStatus(u.getPhone(), "SENDER");
		return u;
	}

	/**
	 * Changes only the current viewer on the CommLayout singleton. Tasks and backend state made
	 * under earlier users stay as they are.
	 */
	private static void as(UserInfoMode u) {
		CommLayout.getInstance().setUser(u);
	}

	private static void accept(String taskId, UserInfoMode sender) {
		// Takes the task through the API and fails the test at once if the backend does not report
		// success.
		assertTrue(api("TaskAction/acceptTask", "taskId", taskId, "acceptUserId", "" + sender.getId()).get("success").getAsBoolean());
	}

	private static OrderInfoActivity detail(String taskId) {
		// Every call opens a new activity, so a stale screen is never reused after backend state
		// has changed.
		OrderInfoActivity d = start(OrderInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class).putExtra("taskId", taskId));
		waitFor(() -> d.findViewById(R.id.left_button) != null);
		return d;
	}

	private static void rate(CommentPaiActivity screen, String words) {
		((RatingBar) screen.findViewById(R.id.comment_rb)).setRating(4);
		type(screen, R.id.edit_comment, words);
		screen.findViewById(R.id.btn_submit).performClick();
		waitFor(screen::isFinishing);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
	}

	private static ListView tab(Activity screen, int i) {
		ViewPager pager = (ViewPager) screen.findViewById(R.id.tab_viewpager);
		// Waits until the pager has built its three pages. It then searches page i, not whichever
		// page is visible, for its ListView.
		waitFor(() -> pager.getChildCount() == 3);
		return find(pager.getChildAt(i), ListView.class);
	}

	private static View row(ListView list) {
		// Builds a fresh view for position 0 from the adapter, so clicks and text checks use the
		// adapter's current data.
		return list.getAdapter().getView(0, null, list);
	}

	private static String rows(ListView list) {
		StringBuilder b = new StringBuilder();
		// Joins the text of every row, in adapter order, so the assertions can match order across
		// rows with contains, endsWith or a regex.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			b.append(texts(list.getAdapter().getView(i, null, list)));
		return b.toString();
	}

	private static String receiverPhone(UserInfoMode publisher) {
		// Swaps the first three digits of the publisher's phone for 138. For example, 13912345678
		// becomes 13812345678. Because the result is the same for a given publisher, the tests can
		// later read the receiver's confirmation SMS.
		return "138" + publisher.getPhone().substring(3);
	}

	/** A delivery task published by the user through the stand-in's API; returns its id. */
	private static String publish(UserInfoMode u, String title) {
		// Fixed goods price 20 and reward 8 are what the screens show as 20.0元 and 8.0元. The id is
		// read from the response's object field.
		return api("TaskAction/publishDeliverGoods", "publisherId", "" + u.getId(), "title", title, "goodsName", "书", "goodsTypeCode", "FOOD", "pickTime", "NOW", "hopeSendTime", "ONE_HOUR",
				"receiverName", "收货人", "receiverPhone", receiverPhone(u), "publishStreet", "一环路1号", "receiverStreet", "二环路2号",
				"publishAreaId", "2692", "receiverAreaId", "2693", "reward", "8", "publisherPhone", u.getPhone(), "goodsPrice", "20", "weight", "1")
				.getAsJsonObject("object").get("id").getAsString();
	}
}
