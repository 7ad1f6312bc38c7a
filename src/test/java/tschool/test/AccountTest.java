/*
 * Robolectric tests that drive the sign-in screens through their views against Backend. They check
 * toasts, stored preferences, the current user in CommLayout and which activity starts next. Each
 * test makes its own accounts with a fresh phone number, either directly in Backend or through the
 * registration screens, and reads SMS codes back from Backend, so no test relies on another's
 * data. SmsInbox acts as the phone's SMS store, so that filling in codes from incoming messages
 * can be exercised.
 */
package tschool.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.garmevan.tschool.R;
import com.http.HttpPath;
import com.school.mode.UserInfoMode;
import com.ui.activity.base.widgets.MyViewPager;
import com.ui.activity.login.AgreeMentActivity;
import com.ui.activity.login.ForgetPasswdActivity;
import com.ui.activity.login.LaunchActivity;
import com.ui.activity.login.LoginActivity;
import com.ui.activity.login.LoginChoice;
import com.ui.activity.login.NewUserActivity;
import com.ui.activity.login.SetPassWordActivity;
import com.ui.activity.login.SetPasswdActivity;
import com.ui.activity.login.ThirdVerificationActivity;
import com.ui.activity.login.VerificationActivity;
import com.ui.activity.login.WebViewActivity;
import com.ui.activity.logo.LogoSwitchActivity;
import com.ui.activity.maintab.MainTabActivity;
import com.util.CommLayout;
import com.util.MD5Tool;
import com.util.SharedPreferencesTool;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import tschool.server.Backend;

/** Log in, register, SMS code fill, forgotten password, third-party login, web pages and screens by Intent. */
public class AccountTest extends Screens {

	/**
	 * Creates the account in Backend with the MD5 hex of the password and the nickname 用户 followed
	 * by the phone, and returns the phone to log in with.
	 */
	private static String registered(String password) {
		String phone = newPhone();
		Backend.addUser(phone, MD5Tool.getMD5(password), "用户" + phone);
		return phone;
	}

	private static void noScreenStarted() {
		// Passes only when no activity start is pending.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	private static String wrongCode(String phone) {
		// Any code other than the one sent is wrong: if the last SMS was 000000 it uses 000001,
		// otherwise 000000.
		return Backend.lastSms(phone).equals("000000") ? "000001" : "000000";
	}

	private static String pref(String key) {
		return SharedPreferencesTool.getSharedPreferences(RuntimeEnvironment.getApplication(), key, "");
	}

	private static LoginChoice loginChoice() {
		// With is_firstlogin stored as false, the launch screen is expected to go on to
		// LoginChoice.
		SharedPreferencesTool.setEditor(RuntimeEnvironment.getApplication(), "is_firstlogin", false);
		start(LaunchActivity.class);
		return next(LoginChoice.class);
	}

	/** The next start logs in by itself and lands on the main screen as the given user. */
	private static void nextStartLogsIn(String nickname) {
		// An empty user replaces the current one, so the nickname check passes only if the start
		// fetched the user again.
		CommLayout.getInstance().setUser(new UserInfoMode());
		start(LaunchActivity.class);
		next(MainTabActivity.class);
		assertEquals(nickname, CommLayout.getInstance().getUser().getNickname());
	}

	@Test
	public void logInWithAccountAndPasswordOpensTheMainScreenAndTheNextStartLogsInBySelf() {
		String phone = registered("secret1");
		LoginChoice login = loginChoice();
		type(login, R.id.et_username, phone);
		type(login, R.id.et_password, "secret1");
		click(login, R.id.btn_login);
		next(MainTabActivity.class);
		assertEquals("用户" + phone, CommLayout.getInstance().getUser().getNickname());
		// A successful login stores the phone under username.txt.
		assertEquals(phone, pref("username.txt"));

		nextStartLogsIn("用户" + phone);
		// With the stored password cleared, the next start stops at LoginChoice, with the saved
		// phone already in the field.
		SharedPreferencesTool.setEditor(RuntimeEnvironment.getApplication(), "password.txt", "");
		login = loginChoice();
		assertEquals(phone, text(login, R.id.et_username));
	}

	@Test
	public void logInRefusesEmptyFieldsShortAndWrongPasswords() {
		String phone = registered("secret1");
		LoginChoice login = loginChoice();
		type(login, R.id.et_username, phone);
		click(login, R.id.btn_login);
		toast("请输入帐号或密码");
		// Five characters are too short for the 6 to 16 rule.
		type(login, R.id.et_password, "12345");
		click(login, R.id.btn_login);
		toast("密码为6—16位字符，不允许中文字符或空格");
		type(login, R.id.et_password, "secret2");
		click(login, R.id.btn_login);
		toast("用户名或密码错误");
		noScreenStarted();
		// A failed login stores no user name.
		assertEquals("", pref("username.txt"));
	}

	@Test
	public void registerWithPhoneCodeNicknameSexAvatarAndPassword() throws Exception {
		String phone = newPhone();
		LoginChoice login = loginChoice();
		click(login, R.id.btn_rigester);
		VerificationActivity verify = next(VerificationActivity.class);
		type(verify, R.id.et_phonenumber, phone);
		click(verify, R.id.btn_get_code);
		toast("验证码已发送");
		type(verify, R.id.et_code, Backend.lastSms(phone));
		// A 12-digit number fails the phone check, so the screen stays.
		type(verify, R.id.et_phonenumber, phone + "0");
		click(verify, R.id.tv_next);
		toast("请输入正确的电话号码");
		type(verify, R.id.et_phonenumber, phone);
		click(verify, R.id.tv_next);

		NewUserActivity user = next(NewUserActivity.class);
		// The code typed earlier is still accepted once the original number is back.
		assertTrue(!ShadowToast.showedToast("验证码错误"));
		type(user, R.id.et_user_name, "小芳");
		click(user, R.id.rb_famale);
		click(user, R.id.iv_head);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_album).performClick();
		// Choosing the album starts a GET_CONTENT pick for a result.
		Intent pick = shadowOf(user).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		File picture = new File(user.getCacheDir(), "album.jpg");
		jpeg(picture);
		// The pick returns a file Uri, and the screen then asks for a crop of that same file.
		shadowOf(user).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Intent crop = shadowOf(user).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(picture.getPath(), crop.getData().getPath());
		// The crop output file is written through jpeg, and its bytes are kept to compare later
		// with the uploaded avatar.
		byte[] cropped = Files.readAllBytes(jpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())).toPath());
		shadowOf(user).receiveResult(crop, Activity.RESULT_OK, null);
		// Drops any start queued during the upload, so the next call sees the password screen.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		toast("上传头像成功");
		click(user, R.id.tv_next);

		SetPassWordActivity password = next(SetPassWordActivity.class);
		type(password, R.id.et_pass, "newpass1");
		type(password, R.id.et_passwd, "newpass1");
		click(password, R.id.tv_next);
		next(MainTabActivity.class);
		assertEquals(phone, pref("username.txt"));
		// Registration stores the plain password, not its hash, under password.txt.
		assertEquals("newpass1", pref("password.txt"));

		nextStartLogsIn("小芳");
		UserInfoMode me = CommLayout.getInstance().getUser();
		assertEquals("女", me.getSex());
		// The avatar URL must serve exactly the cropped bytes.
		try (InputStream in = new URL(me.getHeadImgUrl()).openStream()) {
			assertArrayEquals(cropped, in.readAllBytes());
		}
	}

	@Test
	public void registerRefusesABadPhoneAWrongCodeAShortNicknameNoSexAndUnequalPasswords() {
		String phone = newPhone();
		// Each screen of the flow is started directly, so each refusal is tested on its own.
		VerificationActivity verify = start(VerificationActivity.class);
		type(verify, R.id.et_phonenumber, "1234567");
		click(verify, R.id.btn_get_code);
		toast("请输入正确的电话号码");
		// A number already in Backend is refused before any code is sent.
		type(verify, R.id.et_phonenumber, registered("secret1"));
		click(verify, R.id.btn_get_code);
		toast("该手机号已注册");
		type(verify, R.id.et_phonenumber, phone);
		click(verify, R.id.btn_get_code);
		toast("验证码已发送");
		type(verify, R.id.et_code, wrongCode(phone));
		click(verify, R.id.tv_next);
		toast("验证码错误");
		noScreenStarted();
		// Unticking the agreement disables the next button.
		click(verify, R.id.ll_agree);
		assertTrue(!verify.findViewById(R.id.tv_next).isEnabled());

		Intent intent = new Intent(verify, NewUserActivity.class).putExtra(SetPassWordActivity.EXTRA_PHONENUM, phone);
		NewUserActivity user = start(NewUserActivity.class, intent);
		// A one-character nickname is below the 2 to 6 limit.
		type(user, R.id.et_user_name, "芳");
		click(user, R.id.tv_next);
		toast("请输入2-6个字符的昵称");
		type(user, R.id.et_user_name, "小芳");
		click(user, R.id.tv_next);
		toast("请选择性别");
		noScreenStarted();

		intent = new Intent(verify, SetPassWordActivity.class).putExtra(SetPassWordActivity.EXTRA_PHONENUM, phone).putExtra("username", "小芳");
		SetPassWordActivity password = start(SetPassWordActivity.class, intent);
		type(password, R.id.et_pass, "12345");
		click(password, R.id.tv_next);
		toast("设置密码长度6-13位");
		type(password, R.id.et_pass, "newpass1");
		type(password, R.id.et_passwd, "newpass2");
		click(password, R.id.tv_next);
		toast("两次密码输入不一致，请重新输入");
		noScreenStarted();
	}

	/** The phone's SMS inbox: a row inserted into content://sms/inbox is announced to observers of content://sms. */
	public static class SmsInbox extends ContentProvider {
		private final List<String> bodies = new ArrayList<String>();

		public boolean onCreate() {
			return true;
		}

		/**
		 * Bodies are kept in arrival order; a query always returns only the newest one, in a
		 * single body column, whatever the selection or order.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { "body" });
			if (!bodies.isEmpty())
				c.addRow(new Object[] { bodies.get(bodies.size() - 1) });
			return c;
		}

		public Uri insert(Uri uri, ContentValues values) {
			bodies.add(values.getAsString("body"));
			// Observers learn of the new row only through this notification.
			getContext().getContentResolver().notifyChange(uri, null);
			return uri;
		}

		public String getType(Uri uri) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private static void smsArrives(String body) {
		ContentValues sms = new ContentValues();
		sms.put("body", body);
		RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);
	}

	@Test
	public void theNewestRegistrationSmsFillsTheCodeField() {
		Robolectric.setupContentProvider(SmsInbox.class, "sms");
		String phone = newPhone();
		VerificationActivity verify = start(VerificationActivity.class);
		type(verify, R.id.et_phonenumber, phone);
		click(verify, R.id.btn_get_code);
		toast("验证码已发送");
		// The code is embedded in the kind of text a registration SMS carries; waitFor then
		// expects the field to hold exactly that code.
		smsArrives("【青春派】您的注册验证码是" + Backend.lastSms(phone) + "，5分钟内有效，请勿泄露。");
		waitFor(() -> text(verify, R.id.et_code).equals(Backend.lastSms(phone)));
		// A later SMS with a four-digit pickup code must not replace the field's content; idling
		// for 2 s lets any delayed handling run first.
		smsArrives("【快递】您的包裹已到，取件码 8812");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(Backend.lastSms(phone), text(verify, R.id.et_code));
		click(verify, R.id.tv_next);
		next(NewUserActivity.class);
	}

	@Test
	public void forgottenPasswordIsResetWithTheSmsCodeAndTheNewPasswordLogsIn() {
		String phone = registered("oldpass1");
		LoginChoice login = loginChoice();
		click(login, R.id.forget_password);
		ForgetPasswdActivity forget = next(ForgetPasswdActivity.class);
		type(forget, R.id.et_phonenumber, phone);
		click(forget, R.id.btn_get_code);
		toast("验证码已发送");
		type(forget, R.id.et_code, Backend.lastSms(phone));
		click(forget, R.id.btn_submit);
		// A correct code reveals the password fields in place.
		waitFor(() -> forget.findViewById(R.id.ll_passwd).isShown());
		type(forget, R.id.et_passwd_first, "newpass1");
		type(forget, R.id.et_passwd_second, "newpass1");
		click(forget, R.id.btn_submit);
		// Success closes the screen and returns to the LoginChoice opened earlier, where the old
		// password now fails.
		waitFor(forget::isFinishing);
		toast("密码修改成功");

		type(login, R.id.et_username, phone);
		type(login, R.id.et_password, "oldpass1");
		click(login, R.id.btn_login);
		toast("用户名或密码错误");
		type(login, R.id.et_password, "newpass1");
		click(login, R.id.btn_login);
		next(MainTabActivity.class);
	}

	@Test
	public void changingThePasswordRefusesAnUnknownPhoneAWrongCodeAndUnequalPasswordsThenReturnsToLogIn() {
		String phone = registered("oldpass1");
		// The modifypwd extra puts the screen in change-password mode, with the title 修改密码.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPasswdActivity.class).putExtra("modifypwd", true);
		ForgetPasswdActivity change = start(ForgetPasswdActivity.class, intent);
		assertEquals("修改密码", text(change, R.id.tv_title));
		type(change, R.id.et_phonenumber, newPhone());
		click(change, R.id.btn_get_code);
		toast("该手机号尚未注册");
		type(change, R.id.et_phonenumber, phone);
		click(change, R.id.btn_get_code);
		toast("验证码已发送");
		type(change, R.id.et_code, wrongCode(phone));
		click(change, R.id.btn_submit);
		toast("验证码错误");
		// A wrong code keeps the password fields hidden.
		assertTrue(!change.findViewById(R.id.ll_passwd).isShown());
		type(change, R.id.et_code, Backend.lastSms(phone));
		click(change, R.id.btn_submit);
		waitFor(() -> change.findViewById(R.id.ll_passwd).isShown());
		type(change, R.id.et_passwd_first, "newpass1");
		type(change, R.id.et_passwd_second, "newpass2");
		click(change, R.id.btn_submit);
		toast("两次输入的密码不一致");
		noScreenStarted();
		type(change, R.id.et_passwd_second, "newpass1");
		click(change, R.id.btn_submit);
		next(LoginChoice.class);
		// On success the screen finishes and LoginChoice is started.
		assertTrue(change.isFinishing());
	}

	/** Picks an entry of the third-party menu: 0 WeChat, 1 QQ, 2 Weibo. */
	private static void thirdParty(LoginChoice login, int entry) {
		click(login, R.id.third_login);
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((ListView) menu.findViewById(R.id.list_popdialog)).performItemClick(null, entry, entry);
	}

	@Test
	public void thirdPartyLoginBindsAPhoneAndTheNextStartLogsInWithTheThirdPartyId() {
		// A distinct ANDROID_ID per run, so the third-party id made from the device is new to
		// Backend.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device" + newPhone());
		String phone = newPhone();
		thirdParty(loginChoice(), 0);
		ThirdVerificationActivity bind = next(ThirdVerificationActivity.class);
		type(bind, R.id.et_phonenumber, phone);
		click(bind, R.id.btn_get_code);
		toast("验证码已发送");
		type(bind, R.id.et_code, Backend.lastSms(phone));
		click(bind, R.id.tv_next);
		next(MainTabActivity.class);
		String nickname = CommLayout.getInstance().getUser().getNickname();
		assertTrue(nickname.startsWith("微信用户"));
		// The stored third-party id starts with wx followed by the device id, and no phone account
		// is stored.
		assertTrue(pref("thirduuid").startsWith("wxdevice"));
		assertEquals("", pref("username.txt"));

		nextStartLogsIn(nickname);
	}

	@Test
	public void thirdPartyBindingRefusesAShortOrWrongCodeAndQqIsNotOpen() {
		String phone = newPhone();
		LoginChoice login = loginChoice();
		thirdParty(login, 1);
		toast("暂未开通");
		noScreenStarted();

		thirdParty(login, 0);
		ThirdVerificationActivity bind = next(ThirdVerificationActivity.class);
		type(bind, R.id.et_phonenumber, phone);
		click(bind, R.id.btn_get_code);
		toast("验证码已发送");
		// Four digits count as no code.
		type(bind, R.id.et_code, "1234");
		click(bind, R.id.tv_next);
		toast("请输入验证码");
		type(bind, R.id.et_code, wrongCode(phone));
		click(bind, R.id.tv_next);
		toast("验证码错误");
		noScreenStarted();
		// Failed bindings store no third-party id.
		assertEquals("", pref("thirduuid"));
	}

	@Test
	public void theTermsLinkShowsTheStandInsPageAndEveryPageTheAppLinksIsServed() throws Exception {
		VerificationActivity verify = start(VerificationActivity.class);
		click(verify, R.id.tv_intro);
		WebViewActivity web = next(WebViewActivity.class);
		WebView page = (WebView) web.findViewById(R.id.webView1);
		assertEquals(HttpPath.usrVerificationUrl, shadowOf(page).getLastLoadedUrl());
		// Fires the WebView client's page start and finish callbacks as if the page had loaded.
		shadowOf(page).performSuccessfulPageLoadClientCallbacks();
		click(web, R.id.iv_back);
		assertTrue(web.isFinishing());
		// Every page URL the app links to must return HTML with a non-empty title; (?s) lets .
		// match across line breaks.
		for (String url : new String[] { HttpPath.usrVerificationUrl, HttpPath.senderVerificationUrl, HttpPath.forbidden, HttpPath.helpPath,
				HttpPath.aboutPath, HttpPath.people, HttpPath.task }) {
			try (InputStream in = new URL(url).openStream()) {
				assertTrue(url, new String(in.readAllBytes(), "UTF-8").matches("(?s).*<title>.+</title>.*"));
			}
		}
	}

	@Test
	public void alternativeLoginOpensTheMainScreenAndLeadsToRegisterAndForgottenPassword() {
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.btn_login);
		toast("请输入帐号或密码");
		type(login, R.id.et_username, registered("secret1"));
		type(login, R.id.et_passwd, "12345");
		click(login, R.id.btn_login);
		toast("密码为6—16位字符，不允许中文字符或空格");
		type(login, R.id.et_passwd, "secret2");
		click(login, R.id.btn_login);
		toast("用户名或密码错误");
		noScreenStarted();
		// With Backend stopped the request fails, so the screen shows 网络异常 and hides its progress
		// bar. finally restarts Backend for the steps that follow and for other tests.
		Backend.stop();
		try {
			click(login, R.id.btn_login);
			toast("网络异常");
			assertEquals(View.GONE, login.findViewById(R.id.progressBar_View).getVisibility());
		} finally {
			Backend.start();
		}
		type(login, R.id.et_passwd, "secret1");
		click(login, R.id.btn_login);
		next(MainTabActivity.class);
		assertTrue(login.isFinishing());

		// The register and forgotten-password buttons each open their screen from a fresh
		// LoginActivity.
		click(start(LoginActivity.class), R.id.btn_regist);
		next(NewUserActivity.class);
		click(start(LoginActivity.class), R.id.btn_forget);
		next(ForgetPasswdActivity.class);
	}

	@Test
	public void agreementSetPasswordAndGuideScreensOpenByTheirIntents() {
		AgreeMentActivity agreement = start(AgreeMentActivity.class);
		// The window's text, as texts gathers it, starts with the title and the agreement heading.
		assertTrue(texts(agreement.getWindow().getDecorView()).startsWith("用户协议 | 用户协议："));
		click(agreement, R.id.iv_back);
		assertTrue(agreement.isFinishing());

		SetPasswdActivity password = start(SetPasswdActivity.class);
		assertEquals("完善资料", text(password, R.id.tv_title));
		type(password, R.id.et_password, "12345");
		click(password, R.id.btn_submit);
		toast("密码为6—16位字符，不允许中文字符或空格");
		type(password, R.id.et_password, "secret1");
		type(password, R.id.et_passwd_agin, "secret2");
		click(password, R.id.btn_submit);
		toast("两次输入密码不一致");

		MyViewPager guide = (MyViewPager) start(LogoSwitchActivity.class).findViewById(R.id.viewpager);
		assertEquals(3, guide.getAdapter().getCount());
		// On the last of the three guide pages, clicking each page view is expected to start
		// MainTabActivity.
		guide.setCurrentItem(2);
		for (int i = 0; i < guide.getChildCount(); i++) {
			guide.getChildAt(i).performClick();
		}
		started(MainTabActivity.class);
		// LogoActivity stays open right after starting and starts nothing at once.
		assertTrue(!start(com.ui.activity.logo.LogoActivity.class).isFinishing());
		noScreenStarted();
	}
}
