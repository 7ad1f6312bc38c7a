/*
 * Covers pushes, system and order messages, friend requests, chat, fans and friends' tasks. Each
 * test registers users in Backend, calls its API directly and checks what the app shows or stores.
 * Several users take turns in one app: switchTo closes the screens and logs another user in
 * through LogInManager, so later pushes are polled for that user. Helpers wait through waitFor for
 * lists, rows, toasts and stored messages rather than reading them at once, because replies and
 * pushes arrive later.
 */
package tschool.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.http.manager.Callback;
import com.http.manager.LogInManager;
import com.school.mode.MessageMode;
import com.school.mode.OrderMessageMode;
import com.school.mode.SystemMessageMode;
import com.school.mode.UserInfoMode;
import com.school.mode.order.TaskResp;
import com.school.syseng.MessageCache;
import com.school.syseng.MessageEng;
import com.ui.activity.fragment.friends.ChatActivity;
import com.ui.activity.maintab.MainTabActivity;
import com.ui.activity.message.OrderMessageActivity;
import com.ui.activity.message.SysMessageActivity;
import com.ui.activity.myfans.MyFansActivity;
import com.ui.activity.myorder.OrderTrackActivity;
import com.ui.activity.order.OrderInfoActivity;
import com.ui.activity.profile.MyInfomationActivity;
import com.ui.activity.secrectlife.SecrectActivity;
import com.util.CommLayout;
import com.util.FileTool;
import com.util.MD5Tool;
import com.util.T;

import cn.jpush.android.api.JPushInterface;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tschool.server.Backend;

/** Pushes, messages, friends, chat, fans, friends' tasks. */
public class MessagesTest extends Screens {

	@Test
	public void friendRequestAcceptedThenChat() {
		// b is registered first, and loggedIn runs last for a, so a is the user the app starts as.
		UserInfoMode b = loggedIn("乙");
		UserInfoMode a = loggedIn("甲");
		MainTabActivity main = start(MainTabActivity.class);
		main.findViewById(R.id.rb_friends).performClick();
		// Page 1 of the friends tab lists b, and the row's action button sends the request.
		row(friends(main, 1), "乙").findViewById(R.id.bt_action).performClick();
		toastShown("好友请求已发送");

		switchTo(b);
		MainTabActivity mainB = start(MainTabActivity.class);
		// The request reaches b as a push that raises the message badge to 1.
		waitFor(() -> "1".equals(shownText(mainB, R.id.message_count)));
		mainB.findViewById(R.id.rb_message).performClick();
		assertEquals("1", shownText(page(mainB, R.id.viewPager, 1), R.id.sysmessage_count));
		page(mainB, R.id.viewPager, 1).findViewById(R.id.ll_sysmessage).performClick();
		SysMessageActivity sys = next(SysMessageActivity.class);
		row(sys.findViewById(R.id.lv_sys_message), "[甲]请求添加你为好友").findViewById(R.id.ok).performClick();
		toastShown("已添加为好友");
		// Accepting removes the request both from the list and from the stored system messages.
		assertEquals(0, ((ListView) sys.findViewById(R.id.lv_sys_message)).getCount());
		assertTrue(FileTool.getSystemMessage(sys).isEmpty());
		row(friends(mainB, 0), "甲");

		switchTo(a);
		// Logged in again, a receives the acceptance as a stored system message before opening the
		// friends list.
		notified("[乙]同意添加你为好友");
		MainTabActivity mainA = start(MainTabActivity.class);
		mainA.findViewById(R.id.rb_friends).performClick();
		row(friends(mainA, 0), "乙").performClick();
		ChatActivity chat = next(ChatActivity.class);
		send(chat, "你好");
		waitFor(() -> texts(chat.findViewById(R.id.listView)).contains("你好"));

		switchTo(b);
		MainTabActivity main2 = start(MainTabActivity.class);
		main2.findViewById(R.id.rb_friends).performClick();
		View friendA = row(friends(main2, 0), "甲");
		// b's row for a shows one unread chat message, the one a sent.
		waitFor(() -> "1".equals(shownText(friendA, R.id.message_count)));
		friendA.performClick();
		ChatActivity chatB = next(ChatActivity.class);
		waitFor(() -> texts(chatB.findViewById(R.id.listView)).contains("你好"));
		api("MessageAction/pushChatMessage", "sendUserId", "" + a.getId(), "receiverUserId", "" + b.getId(), "content", "在吗");
		waitFor(() -> texts(chatB.findViewById(R.id.listView)).contains("在吗"));
		// With b's chat open, a pushed message shows at once and leaves no unread count for a.
		assertEquals(0, MessageEng.getInstance(app()).getUserMessageCount(a.getId()));
	}

	@Test
	public void withNoScreenOpenPushesAreCountedAndStored() {
		UserInfoMode s = loggedIn("跑腿员");
		Backend.setSenderStatus(s.getPhone(), "SENDER");
		UserInfoMode p = user("发单人"), other = user("别的跑腿员");
		Backend.setSenderStatus(other.getPhone(), "SENDER");
		// The count before publishing lets the check below expect exactly two more pushes.
		int pushed = CommLayout.getInstance().getOrderMessageList().size();
		String task = publish(p, "代送快递");
		// s, a SENDER, receives the new task as an order message. The unread count becomes 1, and
		// one message is stored with the task id.
		waitFor(() -> T.getOrderMessageCount(app()) == 1);
		List<OrderMessageMode> stored = FileTool.getOrderMessage(app());
		assertEquals(1, stored.size());
		assertEquals("新发布", stored.get(0).getOrderStatus());
		assertEquals(task, "" + stored.get(0).getOrderId());

		api("TaskAction/acceptTask", "taskId", task, "acceptUserId", "" + other.getId());
		// Another runner's acceptance is a second push, yet the stored messages and the unread
		// count both stay at one.
		waitFor(() -> CommLayout.getInstance().getOrderMessageList().size() == pushed + 2);
		assertEquals(1, T.getOrderMessageCount(app()));
		assertEquals(1, FileTool.getOrderMessage(app()).size());

		pushText("今晚系统维护");
		// A plain-text push is stored as a system message of TYPE_SYSTEM.
		waitFor(() -> T.getSysMessageCount(app()) == 1);
		assertEquals("今晚系统维护", FileTool.getSystemMessage(app()).get(0).getContent());
		assertEquals(SystemMessageMode.TYPE_SYSTEM, FileTool.getSystemMessage(app()).get(0).getMsgtype());

		api("MessageAction/pushChatMessage", "sendUserId", "" + p.getId(), "receiverUserId", "" + s.getId(), "content", "谢谢");
		// A chat push with no chat screen open is counted and kept under the sender's id.
		waitFor(() -> MessageEng.getInstance(app()).getUserMessageCount(p.getId()) == 1);
		assertEquals("谢谢", MessageEng.getInstance(app()).getUserMessage(p.getId()).get(0).getContent());
	}

	@Test
	public void orderMessageOpensTheTaskTracksAndIsDeleted() {
		UserInfoMode p = loggedIn("发单人");
		UserInfoMode s = user("派送员");
		Backend.setSenderStatus(s.getPhone(), "SENDER");
		String task = publish(p, "代送快递");
		api("TaskAction/acceptTask", "taskId", task, "acceptUserId", "" + s.getId());
		MainTabActivity main = start(MainTabActivity.class);
		waitFor(() -> "1".equals(shownText(main, R.id.message_count)));
		main.findViewById(R.id.rb_message).performClick();
		assertEquals("1", shownText(page(main, R.id.viewPager, 1), R.id.ordermessage_count));
		page(main, R.id.viewPager, 1).findViewById(R.id.ll_order).performClick();
		OrderMessageActivity orders = next(OrderMessageActivity.class);
		// Opening the order messages resets their unread count to 0.
		assertEquals(0, T.getOrderMessageCount(orders));
		View row = row(orders.findViewById(R.id.listView), "派送中");
		assertTrue(texts(row).contains("(派送订单)"));

		row.performClick();
		// A row opens the task by its id. The row's track button opens tracking with taskType 1
		// and the task itself.
		Intent info = started(OrderInfoActivity.class);
		assertEquals(task, info.getStringExtra("taskId"));
		row.findViewById(R.id.tv_catch).performClick();
		Intent track = started(OrderTrackActivity.class);
		assertEquals(1, track.getIntExtra("taskType", 0));
		assertEquals(task, "" + ((TaskResp) track.getSerializableExtra("order")).getId());

		row.findViewById(R.id.tv_delete).performClick();
		// Deleting asks for confirmation first. Confirming empties both the list and the stored
		// order messages.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
		assertEquals(0, find(orders.findViewById(R.id.listView), ListView.class).getCount());
		assertTrue(FileTool.getOrderMessage(orders).isEmpty());
	}

	@Test
	public void rejectedRequestMakesNoFriendsAndTellsTheRequester() {
		UserInfoMode a = loggedIn("甲");
		UserInfoMode b = loggedIn("乙");
		SysMessageActivity sys = start(SysMessageActivity.class);
		ListView list = (ListView) sys.findViewById(R.id.lv_sys_message);
		// The request is sent while b's system message screen is open, so it arrives as a push
		// into the shown list.
		api("UserAction/sendRequestFriendSms", "requestUserId", "" + a.getId(), "userId", "" + b.getId());
		row(list, "[甲]请求添加你为好友");
		pushText("今晚系统维护");
		waitFor(() -> list.getCount() == 2);
		// The later notice sits at position 0, and a plain notice hides the accept and reject
		// buttons.
		assertEquals("今晚系统维护", ((SystemMessageMode) list.getAdapter().getItem(0)).getContent());
		assertEquals(View.GONE, row(list, "今晚系统维护").findViewById(R.id.butlayout).getVisibility());

		row(list, "[甲]请求添加你为好友").findViewById(R.id.reject).performClick();
		toastShown("已拒绝好友请求");
		waitFor(() -> list.getCount() == 1);
		// After the rejection the server lists no friends for b, and a is told through a system
		// message.
		assertEquals(0, api("UserAction/getUserFriend", "userId", "" + b.getId()).getAsJsonArray("object").size());

		switchTo(a);
		notified("[乙]拒绝添加你为好友");
	}

	@Test
	public void friendIsRemovedAndARepeatedRequestIsRefused() {
		UserInfoMode b = loggedIn("乙");
		UserInfoMode a = loggedIn("甲");
		user("丙");
		befriend(a, b);
		notified("[乙]同意添加你为好友");
		MainTabActivity main = start(MainTabActivity.class);
		main.findViewById(R.id.rb_friends).performClick();
		View friend = row(friends(main, 0), "乙");
		assertEquals("取消", shownText(friend, R.id.bt_action));
		friend.findViewById(R.id.bt_action).performClick();
		// Cancelling a friend removes the row. noDialog then waits out the progress dialog before
		// the server is checked.
		waitFor(() -> !texts(friends(main, 0)).contains("乙"));
		noDialog();
		assertEquals(0, api("UserAction/getUserFriend", "userId", "" + a.getId()).getAsJsonArray("object").size());

		View stranger = row(friends(main, 1), "丙");
		stranger.findViewById(R.id.bt_action).performClick();
		toastShown("好友请求已发送");
		// A second request to the same person, sent before any answer, is refused with a toast.
		stranger.findViewById(R.id.bt_action).performClick();
		toastShown("你已添加过了，请等待对方同意");
	}

	@Test
	public void chatLoadsOlderHistoryPageByPageAndKeepsWhatWasSent() {
		UserInfoMode b = loggedIn("乙");
		UserInfoMode a = loggedIn("甲");
		befriend(a, b);
		for (int i = 1; i <= 12; i++)
			api("MessageAction/pushChatMessage", "sendUserId", "" + a.getId(), "receiverUserId", "" + b.getId(), "content", "第" + i + "条");
		ChatActivity chat = start(ChatActivity.class, new Intent(app(), ChatActivity.class).putExtra("usermode", b));
		ListView list = (ListView) find(chat.findViewById(R.id.listView), ListView.class);
		// History stays empty until a pull-down, and each pull loads ten older messages. With 12
		// sent, the first pull shows messages 3 to 12 and the second adds 1 and 2.
		assertEquals(0, list.getCount());
		pullDown(chat.findViewById(R.id.listView));
		waitFor(() -> list.getCount() == 10);
		assertEquals("第3条", content(list, 0));
		assertEquals("第12条", content(list, 9));
		pullDown(chat.findViewById(R.id.listView));
		waitFor(() -> list.getCount() == 12);
		assertEquals("第1条", content(list, 0));

		// The text contains a percent sign and an ampersand, and the history read back below
		// checks that it reached the server unchanged.
		send(chat, "100% 好 & 快");
		waitFor(() -> list.getCount() == 13);
		send(chat, "再来");
		// A send right after another is refused with a toast, and the history's first entry is
		// still the earlier text.
		toastShown("不能频繁发送消息");
		assertEquals("100% 好 & 快", api("MessageAction/getChatMessageHistory", "sendUserId", "" + a.getId(), "receiverUserId", "" + b.getId())
				.getAsJsonArray("object").get(0).getAsJsonObject().getAsJsonObject("content").get("content").getAsString());
		// The sent message is cached in a file named from both ids. Waiting for the write before
		// closing the screens lets a new chat screen show it at position 0.
		String cache = MessageCache.getInstance(app()).getFileName(a.getId(), b.getId());
		waitFor(() -> MessageCache.getInstance(app()).getMessagewithFilename(cache).size() == 1);
		closeScreens();
		ChatActivity again = start(ChatActivity.class, new Intent(app(), ChatActivity.class).putExtra("usermode", b));
		assertEquals("100% 好 & 快", content((ListView) find(again.findViewById(R.id.listView), ListView.class), 0));

		// Two chat screens with b are now open. A push from b shows in the first, while the
		// second's adapter still holds one entry.
		ListView twice = (ListView) find(start(ChatActivity.class, new Intent(app(), ChatActivity.class).putExtra("usermode", b))
				.findViewById(R.id.listView), ListView.class);
		api("MessageAction/pushChatMessage", "sendUserId", "" + b.getId(), "receiverUserId", "" + a.getId(), "content", "收到");
		waitFor(() -> texts(again.findViewById(R.id.listView)).contains("收到"));
		assertEquals(1, twice.getAdapter().getCount());
	}

	@Test
	public void closedFriendsTabLeavesNoCallbacks() throws ReflectiveOperationException {
		loggedIn("甲");
		// The callback lists are read before and after the friends tab lives, so a screen that
		// registers without unregistering shows up as a larger count.
		int chats = callbacks(MessageEng.getInstance(app()), "callbacklist");
		int friends = callbacks(CommLayout.getInstance(), "agreenAddFriendsCallback");
		friends(start(MainTabActivity.class), 1);
		closeScreens();
		assertEquals(chats, callbacks(MessageEng.getInstance(app()), "callbacklist"));
		assertEquals(friends, callbacks(CommLayout.getInstance(), "agreenAddFriendsCallback"));
	}

	@Test
	public void myFansListsWhoFollowsMe() {
		UserInfoMode b = loggedIn("乙");
		UserInfoMode a = user("甲");
		// Here a is the focusId and b the beFocusId, and the fans list b then opens must show a.
		api("UserAction/focusUser", "focusId", "" + a.getId(), "beFocusId", "" + b.getId());
		MyFansActivity fans = start(MyFansActivity.class);
		row(fans.findViewById(R.id.content), "甲").performClick();
		Intent profile = started(MyInfomationActivity.class);
		assertEquals(a.getId(), ((UserInfoMode) profile.getSerializableExtra("usrinfomode")).getId());
	}

	@Test
	public void friendsTasksShowOnlyWhatFriendsPublished() {
		UserInfoMode a = loggedIn("甲");
		UserInfoMode b = user("乙"), c = user("丙");
		befriend(b, a);
		publish(b, "好友的任务");
		publish(c, "陌生人的任务");
		SecrectActivity tasks = start(SecrectActivity.class);
		// Only b, a friend of a, has a task that shows; c's task stays out.
		pullDown(tasks.findViewById(R.id.listView));
		row(tasks.findViewById(R.id.listView), "好友的任务");
		assertFalse(texts(tasks.findViewById(R.id.listView)).contains("陌生人的任务"));
	}

	/** How many callbacks the singleton holds in the named list. */
	private static int callbacks(Object singleton, String list) throws ReflectiveOperationException {
		// getDeclaredField looks only in the singleton's own class, so the field must be declared
		// there rather than inherited.
		Field f = singleton.getClass().getDeclaredField(list);
		f.setAccessible(true);
		return ((List<?>) f.get(singleton)).size();
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** A user of the stand-in who is not logged in here. */
	private static UserInfoMode user(String nickname) {
		// The user is added in Backend with 123456 hashed by MD5Tool, the same password switchTo
		// logs in with.
		UserInfoMode u = new UserInfoMode();
		u.setPhone(newPhone());
		u.setNickname(nickname);
		u.setId(Backend.addUser(u.getPhone(), MD5Tool.getMD5("123456"), nickname));
		return u;
	}

	/** a asks b and b agrees, through the stand-in. */
	private static void befriend(UserInfoMode a, UserInfoMode b) {
		api("UserAction/sendRequestFriendSms", "requestUserId", "" + a.getId(), "userId", "" + b.getId());
		api("UserAction/isAcceptRequestUserFriend", "requestUserId", "" + a.getId(), "userId", "" + b.getId(), "agree", "true");
	}

	/** A delivery task published by the user through the stand-in; returns its id. */
	private static String publish(UserInfoMode u, String title) {
		return api("TaskAction/publishDeliverGoods", "publisherId", "" + u.getId(), "title", title, "goodsName", "书", "goodsTypeCode", "1",
				"receiverName", "收货人", "receiverPhone", "13800138000", "publishStreet", "一环路1号", "receiverStreet", "二环路2号",
				"publishAreaId", "270", "receiverAreaId", "271", "reward", "8", "publisherPhone", u.getPhone(), "weight", "1")
				.getAsJsonObject("object").get("id").getAsString();
	}

	/** A plain-text system notice, delivered as the push SDK delivers one. */
	private static void pushText(String text) {
		// The broadcast is limited to the app's package and carries the text as the push message
		// extra, so the app's receiver handles it like a delivered push.
		app().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app().getPackageName())
				.putExtra(JPushInterface.EXTRA_MESSAGE, text));
	}

	/** Drags the pull-to-refresh list down far enough to refresh. */
	private static void pullDown(View pull) {
		long t = SystemClock.uptimeMillis();
		// Each pair is an action and a y coordinate: down at 10, moves to 60 and 600, then up at
		// 600. All events share x 50 and one timestamp.
		for (float[] e : new float[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 60 }, { MotionEvent.ACTION_MOVE, 600 },
				{ MotionEvent.ACTION_UP, 600 } })
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 50, e[1], 0));
	}

	private static String content(ListView list, int i) {
		return ((MessageMode) list.getAdapter().getItem(i)).getContent();
	}

	/** Waits until the progress dialog is gone (the app hides it half a second after the reply). */
	private static void noDialog() {
		// Null also counts as gone, for the case where no dialog has been shown yet.
		waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
	}

	/** Waits for the system message to be stored. */
	private static void notified(String content) {
		// Polls the stored system messages, because the push may be stored some time after it is
		// sent.
		waitFor(() -> FileTool.getSystemMessage(app()).stream().anyMatch(m -> m.getContent().equals(content)));
	}

	/** Waits for the toast to have been shown (the friends list toasts after some). */
	private static void toastShown(String text) {
		waitFor(() -> ShadowToast.showedToast(text));
	}

	private static void send(ChatActivity chat, String text) {
		type(chat, R.id.edit_input, text);
		chat.findViewById(R.id.sendmsg).performClick();
	}

	/** List i of the friends tab: 0 friends, 1 relations. */
	private static View friends(MainTabActivity main, int i) {
		return page(page(main, R.id.viewPager, 2), R.id.tab_viewpager, i);
	}

	private static View page(Object host, int pagerId, int i) {
		// The host may be an activity or a view, since nested pagers are found inside a page's
		// view.
		ViewPager pager = (ViewPager) (host instanceof Activity ? ((Activity) host).findViewById(pagerId) : ((View) host).findViewById(pagerId));
		// Waits until the adapter exists and the fragment at i has a view, because the page is
		// read straight after.
		waitFor(() -> pager.getAdapter() != null && ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView() != null);
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
	}

	/** The text of the view, if it shows. */
	private static String shownText(Object host, int id) {
		View v = host instanceof Activity ? ((Activity) host).findViewById(id) : ((View) host).findViewById(id);
		// Returns empty unless the view is VISIBLE, so a hidden badge reads as empty rather than
		// as its old text.
		return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
	}

	/** Waits for a shown row of the list under root that shows the text. */
	private static View row(View root, String text) {
		ListView list = find(root, ListView.class);
		View[] found = new View[1];
		// Only laid-out children are searched, so the row must be on screen. found carries the
		// match out of the lambda.
		waitFor(() -> {
			for (int i = 0; i < list.getChildCount(); i++)
				if (texts(list.getChildAt(i)).contains(text))
					return (found[0] = list.getChildAt(i)) != null;
			return false;
		});
		return found[0];
	}

	/** Closes the screens and logs the user in again, so the app is theirs and polls their pushes. */
	private static void switchTo(UserInfoMode u) {
		closeScreens();
		// A one-element array lets the callback set a flag that the waiting lambda reads.
		boolean[] done = new boolean[1];
		new LogInManager().logIn(RuntimeEnvironment.getApplication(), u.getPhone(), "123456", new Callback() {
			public void Netcallback(Object data, Object extra) {
				done[0] = true;
			}

			public void NetFail(Object data) {
				throw new AssertionError("login failed");
			}
		});
		waitFor(() -> done[0]);
	}
}
