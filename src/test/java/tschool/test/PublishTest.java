/*
 * Drives the publishing flows under Robolectric, from the main screen's task dialog through the
 * two form screens of a delivery or a purchase, then reads the stored task back through the app's
 * own list and detail API. Each field is set by typing, by list dialogs that pick a position, or
 * by simulated touches on the reward dial and voice button. The album, crop and camera apps are
 * answered by the test in the order the screen starts them. The fields helper joins server values
 * with "|" so that one assertion covers many fields at once.
 */
package tschool.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.garmevan.tschool.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prirolix.AudioHelper;
import com.ui.activity.comments.CommentsActivity;
import com.ui.activity.maintab.MainTabActivity;
import com.ui.activity.order.OrderConfirmActivity;
import com.ui.activity.order.OrderSuccessActivity;
import com.ui.activity.pai.ChooseSenderActivity;
import com.ui.activity.pai.ToBuyFirstActivity;
import com.ui.activity.pai.ToBuySecondActivity;
import com.ui.activity.pai.ToSendFirstActivity;
import com.ui.activity.pai.ToSendSecondActivity;
import com.util.CommLayout;
import com.util.SharedPreferencesTool;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Delivery, purchase and the screens nothing starts, from the main screen's centre button to the task held by the stand-in. */
public class PublishTest extends Screens {

	@Test
	public void deliveryTaskIsPublishedWithPhotoVoiceAndReward() throws Exception {
		// The centre task button opens a dialog whose send button leads to the delivery form.
		MainTabActivity main = MainTabTest.mainTab("发货人");
		main.findViewById(R.id.rb_task).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sendbut).performClick();
		ToSendFirstActivity first = next(ToSendFirstActivity.class);
		type(first, R.id.et_name_order, "送一本教材");
		// Pick position 1 of the get-time list shows "半小时内" and is stored as HALF_HOUR. Goods type
		// 0 is stored as DOCUMENT.
		pick(first, R.id.rl_tv_gettime, 1);
		pick(first, R.id.rl_goods_type, 0);
		type(first, R.id.et_goods_name, "高数教材");
		type(first, R.id.et_goods_weight, "2");
		pick(first, R.id.rl_goods_guige, 1);
		type(first, R.id.et_goods_price, "30");
		type(first, R.id.et_address_start, "一号宿舍楼");
		// The start and end area picks decide the task's city; here the stored city is 武侯区.
		pick(first, R.id.et_address_start_choose, 1);
		type(first, R.id.et_address_end, "图书馆门口");
		pick(first, R.id.et_address_end_choose, 3);
		assertEquals("半小时内", text(first, R.id.tv_gettime));
		first.findViewById(R.id.btn_count).performClick();

		ToSendSecondActivity second = next(ToSendSecondActivity.class);
		// A weight of 2 with size option 1 gives a freight of 9.0, and the total adds the goods
		// price: 30 + 9.0 = 39.0.
		assertEquals("￥9.0", text(second, R.id.tv_rmb));
		assertEquals("商品总额:  ￥39.0", text(second, R.id.tv_all_rmb));
		type(second, R.id.et_name_send, "张三");
		type(second, R.id.et_phone_send, "13811112222");
		type(second, R.id.et_get_name, "李四");
		type(second, R.id.et_phone_get, "13833334444");
		pick(second, R.id.rl_finishtime, 2);

		photo(second);
		// The voice note is held about two seconds, and the length label shows "2'".
		File recorded = voice(second, MotionEvent.ACTION_UP);
		assertEquals("2'", text(second, R.id.tv_time));
		List<DataSource> played = new ArrayList<DataSource>();
		// The media provider records every source the player is asked to open and reports it as
		// 2000 ms long. Tapping the sound row must play exactly the recorded file and nothing
		// else.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo(2000, 0);
		});
		second.findViewById(R.id.ll_sound).performClick();
		assertEquals(List.of(DataSource.toDataSource(recorded.getAbsolutePath())), played);

		View dial = second.findViewById(R.id.roundbutton);
		// Dragging the dial from (120, 70) to (170, 120) sets the reward shown on the delivery
		// screen to 15.0.
		dial.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 120, 70));
		dial.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 170, 120));
		dial.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 170, 120));
		assertEquals("￥  15.0", text(second, R.id.tv_rmb));
		type(second, R.id.et_notice, "请轻拿轻放");
		second.findViewById(R.id.btn_sendnow).performClick();
		// Publishing a delivery returns to the main screen and finishes both form screens.
		next(MainTabActivity.class);
		assertTrue(second.isFinishing() && first.isFinishing());

		JsonObject task = myLastTask("DELIVER");
		// Finish-time pick 2 is stored as TODAY, and the get time picked on the first screen is
		// kept as HALF_HOUR.
		assertEquals("送一本教材|高数教材|DOCUMENT|HALF_HOUR|TODAY|30.0|2.0|61|15.0|一号宿舍楼|图书馆门口|李四|13833334444|13811112222|请轻拿轻放|2|WAIT_ORDER",
				fields(task, "title", "goodsName", "goodsType", "gettime", "hopeSendTime", "goodsPrice", "weight", "isOverVolume", "reward",
						"publishStreet", "receiverStreet", "receiverName", "receiverPhone", "publisherPhone", "detail", "audioTime", "status"));
		assertEquals("武侯区", task.get("city").getAsString());
		assertTrue(task.get("img1Url").getAsString().endsWith(".jpg") && task.get("audioUrl").getAsString().endsWith(".amr"));
	}

	@Test
	public void purchaseTaskIsPublishedWithTextNoteAndReward() {
		// With external storage mounted, the purchase path uses storage as usual; the no-storage
		// test below covers the other state.
		ShadowEnvironment.setExternalStorageState("mounted");
		MainTabActivity main = MainTabTest.mainTab("代买人");
		main.findViewById(R.id.rb_task).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bagbut).performClick();
		ToBuyFirstActivity first = next(ToBuyFirstActivity.class);
		KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
		// The form does not consume a volume key, so it returns false and leaves the key to the
		// system.
		assertFalse(first.onKeyDown(volume.getKeyCode(), volume));
		type(first, R.id.et_name_order, "帮买一杯奶茶");
		pick(first, R.id.rl_goods_type, 1);
		type(first, R.id.et_goods_name, "珍珠奶茶");
		first.findViewById(R.id.btn_count).performClick();

		ToBuySecondActivity second = next(ToBuySecondActivity.class);
		type(second, R.id.et_get_name, "王五");
		type(second, R.id.et_phone_get, "13855556666");
		type(second, R.id.et_address, "三号教学楼");
		pick(second, R.id.rl_finishtime, 2);
		type(second, R.id.et_notice, "少冰半糖");
		View dial = second.findViewById(R.id.roundbutton);
		dial.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 120, 70));
		dial.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 170, 120));
		dial.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 170, 120));
		// The same drag on the purchase dial shows "￥ 6元" and is stored as a reward of 6.0.
		assertEquals("￥ 6元", text(second, R.id.tv_rmb));
		second.findViewById(R.id.btn_sendnow).performClick();
		waitFor(second::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		assertTrue(first.isFinishing());

		JsonObject task = myLastTask("PURCHASE");
		// On the purchase form, finish-time pick 2 is stored as hopeArrivetime ONE_HOUR, and goods
		// type 1 is stored as FOOD.
		assertEquals("帮买一杯奶茶|珍珠奶茶|FOOD|ONE_HOUR|6.0|三号教学楼|王五|13855556666|少冰半糖|WAIT_ORDER",
				fields(task, "title", "goodsName", "goodsType", "hopeArrivetime", "reward", "receiverStreet", "receiverName", "receiverPhone", "detail",
						"status"));
		// The publisher phone is taken from the stored login name, not from anything typed into
		// the form.
		assertEquals(SharedPreferencesTool.getSharedPreferences(second, "username.txt", ""), task.get("publisherPhone").getAsString());
	}

	@Test
	public void deliveryNeedsAFinishTimeSendsTheFreightShownAndLeavesOutDeletedAttachments() throws Exception {
		MainTabTest.mainTab("只填必填");
		ToSendFirstActivity first = start(ToSendFirstActivity.class);
		type(first, R.id.et_name_order, "送一把伞");
		type(first, R.id.et_goods_name, "雨伞");
		type(first, R.id.et_goods_weight, "1");
		type(first, R.id.et_goods_price, "20");
		type(first, R.id.et_address_start, "二号宿舍楼");
		type(first, R.id.et_address_end, "体育馆");
		first.findViewById(R.id.btn_count).performClick();
		ToSendSecondActivity second = next(ToSendSecondActivity.class);
		// A weight of 1 with no size option picked gives the base freight of 5.0.
		assertEquals("￥5.0", text(second, R.id.tv_rmb));
		type(second, R.id.et_name_send, "张三");
		type(second, R.id.et_phone_send, "13811112222");
		type(second, R.id.et_get_name, "李四");
		type(second, R.id.et_phone_get, "13833334444");
		type(second, R.id.et_notice, "放门卫室");
		second.findViewById(R.id.btn_sendnow).performClick();
		// The finish time has no default, so sending without one is refused with a toast.
		assertEquals("请选择完成时间", ShadowToast.getTextOfLatestToast());
		// Finish-time pick 0 on the delivery form is stored as ONE_HOUR.
		pick(second, R.id.rl_finishtime, 0);
		photo(second);
		// The photo and the voice note are added and then deleted, so neither may reach the
		// server.
		second.findViewById(R.id.iv_dele_left).performClick();
		voice(second, MotionEvent.ACTION_CANCEL); // the system took the touch away as the finger lifted
		second.findViewById(R.id.iv_delete).performClick();
		second.findViewById(R.id.btn_sendnow).performClick();
		next(MainTabActivity.class);

		JsonObject task = myLastTask("DELIVER");
		// Fields never picked take their defaults: gettime NOW, goods type DOCUMENT and city 锦江区.
		// The deleted attachments are stored as empty URLs and an audio time of 0.
		assertEquals("送一把伞|5.0|20.0|ONE_HOUR|NOW|DOCUMENT|锦江区|||0", fields(task, "title", "reward", "goodsPrice", "hopeSendTime", "gettime", "goodsType",
				"city", "img1Url", "audioUrl", "audioTime"));
	}

	@Test
	public void withoutExternalStorageAPurchaseIsSentWithTheRewardItShows() {
		ShadowEnvironment.setExternalStorageState("removed");
		MainTabTest.mainTab("无存储卡");
		ToBuyFirstActivity first = start(ToBuyFirstActivity.class);
		type(first, R.id.et_name_order, "帮买一支笔");
		pick(first, R.id.rl_goods_type, 0);
		type(first, R.id.et_goods_name, "笔");
		first.findViewById(R.id.btn_count).performClick();
		ToBuySecondActivity second = next(ToBuySecondActivity.class);
		type(second, R.id.et_get_name, "王五");
		type(second, R.id.et_phone_get, "13855556666");
		type(second, R.id.et_address, "三号教学楼");
		type(second, R.id.et_notice, "黑色");
		View dial = second.findViewById(R.id.roundbutton);
		dial.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 120, 70));
		// A dial value of 4.97 is shown as "￥ 4元". The reward sent, 4.0, is that whole number
		// shown and not the raw dial value.
		dial.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 110)); // 4.97 on the dial
		dial.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 150, 110));
		assertEquals("￥ 4元", text(second, R.id.tv_rmb));
		second.findViewById(R.id.btn_sendnow).performClick();
		waitFor(second::isFinishing);
		assertEquals("帮买一支笔|4.0", fields(myLastTask("PURCHASE"), "title", "reward"));
	}

	@Test
	public void formsWithARequiredFieldLeftEmptyAreRefused() {
		ShadowEnvironment.setExternalStorageState("mounted");
		MainTabTest.mainTab("漏填");
		ToSendFirstActivity send = start(ToSendFirstActivity.class);
		type(send, R.id.et_name_order, "送一份文件");
		type(send, R.id.et_goods_name, "文件");
		type(send, R.id.et_goods_price, "10");
		send.findViewById(R.id.btn_count).performClick();
		// The delivery form checks weight before moving on, so a missing weight stops it on the
		// first screen.
		assertEquals("请输入物品重量", ShadowToast.getTextOfLatestToast());

		ToBuyFirstActivity buy = start(ToBuyFirstActivity.class);
		type(buy, R.id.et_name_order, "帮买文具");
		type(buy, R.id.et_goods_name, "笔");
		buy.findViewById(R.id.btn_count).performClick();
		assertEquals("请选择物品类型", ShadowToast.getTextOfLatestToast());
		pick(buy, R.id.rl_goods_type, 0);
		buy.findViewById(R.id.btn_count).performClick();
		ToBuySecondActivity buy2 = next(ToBuySecondActivity.class);
		type(buy2, R.id.et_get_name, "王五");
		type(buy2, R.id.et_phone_get, "13855556666");
		buy2.findViewById(R.id.btn_sendnow).performClick();
		// The receiver address is required on the second purchase screen: the screen stays open
		// and starts nothing.
		assertEquals("请输入收货人地址", ShadowToast.getTextOfLatestToast());
		assertTrue(!buy2.isFinishing() && shadowOf(buy2).getNextStartedActivity() == null);
	}

	@Test
	public void screensNothingStartsOpenByTheirIntent() {
		ChooseSenderActivity choose = start(ChooseSenderActivity.class);
		assertEquals("选择派送人", text(choose, R.id.tv_title));
		// The right icon of the choose-sender screen only shows a toast.
		choose.findViewById(R.id.iv_right).performClick();
		assertEquals("点我了", ShadowToast.getTextOfLatestToast());
		assertEquals("接单信息", text(start(OrderConfirmActivity.class), R.id.tv_title));
		assertEquals("接单信息", text(start(OrderSuccessActivity.class), R.id.tv_title));
		CommentsActivity comments = start(CommentsActivity.class);
		assertEquals("评论", text(comments, R.id.tv_title));
		comments.findViewById(R.id.iv_back).performClick();
		assertTrue(comments.isFinishing());
	}

	/** Taps the row and picks the entry at position in the list dialog it opens. */
	private static void pick(Activity screen, int row, int position) {
		screen.findViewById(row).performClick();
		// Every picker row opens a dialog holding the start_list list.
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.start_list);
		// The clicked view comes from the adapter, and the item id passed is the position itself.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Adds a photo from the album to the left slot, the album and crop apps answered by the test. */
	private static void photo(ToSendSecondActivity second) {
		second.findViewById(R.id.iv_ps_left).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
		// The album request is answered with a file Uri of a fresh JPEG; the screen then asks for
		// a crop.
		Intent album = asked(second, Intent.ACTION_GET_CONTENT);
		File picked = new File(second.getCacheDir(), "picked.jpg");
		jpeg(picked);
		shadowOf(second).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Intent crop = asked(second, "com.android.camera.action.CROP");
		// The crop output is written to the path the screen put in EXTRA_OUTPUT, and an empty
		// result makes the screen read it from there.
		jpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(second).receiveResult(crop, Activity.RESULT_OK, new Intent());
		// The delete button appears only after the photo has been placed, which shows the slot is
		// filled.
		waitFor(() -> second.findViewById(R.id.iv_dele_left).getVisibility() == View.VISIBLE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the user looks at the photo
	}

	/** Records a voice note held two seconds, the touch ending with the given action, and adds it; returns the recording. */
	private static File voice(ToSendSecondActivity second, int end) throws Exception {
		second.findViewById(R.id.iv_voice).performClick();
		Dialog audio = ShadowDialog.getLatestDialog();
		View talk = audio.findViewById(R.id.btn_audio);
		// The sleep of 2.1 s of real time between press and release makes a recording longer than
		// two seconds.
		talk.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
		Thread.sleep(2100);
		talk.dispatchTouchEvent(touch(end, 0, 0));
		// The recording file is reached through the screen's private audioHelper field, so
		// renaming that field breaks this helper.
		Field helper = ToSendSecondActivity.class.getDeclaredField("audioHelper");
		helper.setAccessible(true);
		File recorded = ((AudioHelper) helper.get(second)).getAudioFile();
		Files.write(recorded.toPath(), "#!AMR\n".getBytes(StandardCharsets.ISO_8859_1)); // what the microphone gave
		audio.findViewById(R.id.btn_audio_sure).performClick();
		// After confirming, the sound row becomes visible once the note has been attached.
		waitFor(() -> second.findViewById(R.id.ll_sound).getVisibility() == View.VISIBLE);
		return recorded;
	}

	/** The intent the screen started for a result, answered by the test in place of the album or crop app. */
	private static Intent asked(Activity screen, String action) {
		// getNextStartedActivity takes the intent out of the queue, so requests must be checked in
		// the order the screen started them.
		Intent asked = shadowOf(screen).getNextStartedActivity();
		assertEquals(action, asked.getAction());
		return asked;
	}

	private static MotionEvent touch(int action, float x, float y) {
		// Down time and event time are both now, and the meta state is 0.
		return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
	}

	private static String fields(JsonObject o, String... keys) {
		StringBuilder b = new StringBuilder();
		for (String k : keys)
			b.append(b.length() > 0 ? "|" : "").append(o.get(k).getAsString());
		return b.toString();
	}

	/** The detail of the logged-in user's newest published task of that type, by the app's own list and detail calls. */
	private static JsonObject myLastTask(String type) {
		String me = "" + CommLayout.getInstance().getUser().getId();
		JsonArray mine = api("TaskAction/getMyPublishList", "userId", me).getAsJsonArray("object");
		String id = "";
		// Each match overwrites id while the loop walks backwards, so the match kept last is the
		// one nearest the front, the newest.
		for (int i = mine.size() - 1; i >= 0; i--) // the list is newest first
			if (mine.get(i).getAsJsonObject().get("taskType").getAsString().equals(type))
				id = mine.get(i).getAsJsonObject().get("id").getAsString();
		JsonObject detail = api("TaskAction/getTaskDetail", "userId", me, "taskId", id).getAsJsonObject("object");
		// The detail reply nests the task under a different key for deliveries than for purchases.
		return detail.getAsJsonObject(type.equals("DELIVER") ? "taskDeliverGoodsResp" : "taskAgentPurchaseResp");
	}
}
