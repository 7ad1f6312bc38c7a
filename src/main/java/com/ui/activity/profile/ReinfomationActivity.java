/*
 * Edits the current user's profile: nickname, sex, an address picked from a sorted list, a
 * birthday from a date picker, and an avatar. The user comes from the intent extra or the shared
 * CommLayout store, and initUI fills the form from it. Click handlers open the photo dialog, the
 * address dialog or the date picker. The avatar goes through three steps: the gallery or camera
 * result is written to imageUri, then cropped into imageUri, then uploaded, and the upload
 * callback stores the returned url in headImageUrl. Saving posts every field through loadInitData;
 * on success it copies nickname, sex and avatar url into the shared user and finishes.
 */
package com.ui.activity.profile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.UserInfoMode;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.widgets.CircleImageView;
import com.ui.activity.base.widgets.sortlistview.CharacterParser;
import com.ui.activity.base.widgets.sortlistview.PinyinComparator;
import com.ui.activity.base.widgets.sortlistview.SideBar;
import com.ui.activity.base.widgets.sortlistview.SortModel;
import com.ui.adapter.SortAdapter;
import com.ui.base.activity.widgets.DialogHelper;
import com.ui.base.activity.widgets.PopChooseDialog;
import com.util.CommLayout;
import com.util.LogHelper;
import com.util.PhotoPath;
import com.util.ViewTool;
import com.xhttp.OnSucNetCallback;

import java.io.File;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

//編輯資料
public class ReinfomationActivity extends BaseFragmentActivity implements
		View.OnClickListener, PopChooseDialog.YearsCallback {

	/**
	 * Request code for every startActivityForResult in the avatar flow; onActivityResult ignores
	 * it and branches on ACTION_TYPE instead.
	 */
	private static final int REQUEST_CODE_TAKE_PHOTO = 1;
	private static final int REQUEST_CODE_PICK_PHOTO = 2;
	

	
	/**
	 * Pending avatar step: the dialog buttons set TAKE_PHOTO or CHOOSE_IMAGE, and cropImageUri
	 * sets CRO_FINISH just before the crop starts, so onActivityResult knows which step just
	 * returned.
	 */
	public int ACTION_TYPE = 0;
	public static final int TAKE_PHOTO = 6;
	public static final int CHOOSE_IMAGE = 7; 
	public static final int CRO_FINISH = 8; 
	
	@ViewInject(R.id.iv_head)
	CircleImageView iv_head;
	@ViewInject(R.id.rl_head)
	View rl_head;
	@ViewInject(R.id.et_school)
	TextView et_school;
	@ViewInject(R.id.et_birth)
	TextView et_birth;
	@ViewInject(R.id.saveandback)
	Button saveandback;
	@ViewInject(R.id.rb_group)
	RadioGroup rb_group;
	@ViewInject(R.id.rb_boy)
	RadioButton rb_boy;
	@ViewInject(R.id.rb_girl)
	RadioButton rb_girl;
	@ViewInject(R.id.ll_school)
	View rl_address;
	@ViewInject(R.id.ll_birth)
	View ll_birth;
	@ViewInject(R.id.et_nickname)
	EditText et_nickname;
	@ViewInject(R.id.rl_name)
	View rl_name;

	/**
	 * Avatar loader with R.drawable.girl as its default image; its memory cache is cleared after a
	 * successful save.
	 */
	private BitmapUtils finalbitmap;
	/**
	 * Server url of the uploaded avatar, null until an upload succeeds; it is sent and stored only
	 * when longer than 7 characters.
	 */
	private String headImageUrl;

	/**
	 * Mirrors the radio group; initUI seeds it from the user and the listener below keeps it
	 * current.
	 */
	private String sex = "";
	private String NickName = "";
	/**
	 * 头像ID
	 */
	private int headid;
	UserInfoMode user;

	/**
	 * Any failure reading the "usrinfomode" extra (no extras, wrong type) is swallowed and the
	 * shared user is used instead; always returns true.
	 */
	@Override
	protected boolean intentData() {
		try {
			user = (UserInfoMode) getIntent().getExtras().getSerializable("usrinfomode");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (user == null)
			user = CommLayout.getInstance().getUser();
		return true;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_reinfomation);

	}

	@Override
	protected void initUI() {
		initTitle();
		finalbitmap = HttpTool.getBitmapInstance(this, R.drawable.girl);

		// An avatar url of 7 characters or fewer is skipped and the default image stays.
		if (user != null) {
			if (user.getHeadImgUrl() != null
					&& user.getHeadImgUrl().length() > 7)
				finalbitmap.display(iv_head, user.getHeadImgUrl());

		}
		// Caps nickname input at 12 bytes.
		com.util.T.setByteMaxLength(et_nickname, 12);
		if (user.getAddress() != null) {
			et_school.setText("" + user.getAddress());
		}

		et_nickname.setText("" + user.getNickname());
		// Any sex value other than "男" checks the girl button, so an unknown value ends up as "女".
		if (user.getSex().equals("男")) {
			rb_boy.setChecked(true);
			sex = "男";
		} else {
			rb_girl.setChecked(true);
			sex = "女";
		}

		rl_address.setOnClickListener(this);
		et_school.setOnClickListener(this);
		rl_name.setOnClickListener(this);
		rl_head.setOnClickListener(this);
		ll_birth.setOnClickListener(this);
		saveandback.setOnClickListener(this);
		// Keeps the sex field in step with the radio buttons, so save sends whatever is checked at
		// that moment.
		rb_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup arg0, int cheackid) {

				switch (cheackid) {
				case R.id.rb_boy:
					sex = "男";
					break;
				case R.id.rb_girl:
					sex = "女";
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * 初始化标题
	 */
	private void initTitle() {
		ViewTool.setTitileInfo(this, "编辑资料", new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ReinfomationActivity.this.finish();
			}
		}, R.id.tv_title, R.id.iv_back);
	}

	@Override
	protected void loadInitData() {
		// needdecrypt is sent as a parameter and also passed to volleyPost; iscanche is passed as
		// the cache flag.
		boolean needdecrypt = true;
		boolean iscanche = false;

		try {

			// Read into a field so the success callback writes the same nickname into the shared
			// user that was posted.
			NickName = et_nickname.getText().toString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("needdecrypt", "" + needdecrypt);
			params.put("userId", "" + user.getId());
			// Nickname, avatar url and sex are URL-encoded as UTF-8; address and birthday are sent
			// unencoded.
			params.put("nickName", URLEncoder.encode(NickName, "UTF-8"));

			if (headImageUrl != null && headImageUrl.length() > 7)

				params.put("headImageUrl",
						"" + URLEncoder.encode(headImageUrl, "UTF-8"));
			params.put("sex", URLEncoder.encode("" + sex, "UTF-8"));

			// The address is the id of the SortModel picked in the address dialog and is left out
			// if nothing was picked; birthday is "" until a date is chosen.
			if (mode != null) {
				params.put("address", mode.getId());
			}
			params.put("birthday", YMD);

			showDialog();
			HttpTool.volleyPost(HttpPath.modifyUserInfoPath + "?", params,
					new OnSucNetCallback<String>() {

						@Override
						public void onSuc(String t) {
							LogHelper.e(t);
							try {
								DismissDialog();
								JSONObject root = new JSONObject(t);
								root.optString("methodCallStatus");
								String message = root.optString("message");
								boolean success = root.optBoolean("success");
								// The reply is a JSON object whose success flag picks the branch;
								// its message is shown as a toast either way.
								if (success) {
									showTost(message);

									// The shared user gets the new nickname, sex and (if uploaded)
									// avatar url so other screens see them; address and birthday
									// are not copied.
									finishActivity();
									if (headImageUrl != null
											&& headImageUrl.length() > 7)
										CommLayout.getInstance().getUser()
												.setHeadImgUrl(headImageUrl);
									CommLayout.getInstance().getUser()
											.setNickname(NickName);
									CommLayout.getInstance().getUser()
											.setSex(sex);

									finalbitmap.clearMemoryCache();

								} else {
									showTost(message);
								}

							} catch (Exception e) {

								e.printStackTrace();

							}
						}

						@Override
						public void OnFail(VolleyError ve) {
							// A network failure is only logged and the progress dialog dismissed;
							// no toast is shown.
							LogHelper.d("" + ve.toString());
							DismissDialog();
						}
					}, iscanche, needdecrypt);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void setUI() {
	}

	@Override
	public void onClick(View arg0) {
		// Only the head row, school text, birth row and save button act here.
		switch (arg0.getId()) {
		case R.id.rl_head:

			addPicture(ct, ReinfomationActivity.REQUEST_CODE_TAKE_PHOTO);
			break;
		case R.id.et_school:
			initDialog().show();

			break;
		case R.id.ll_birth:
			PopChooseDialog pd = new PopChooseDialog(ReinfomationActivity.this);
			pd.addContent();
			pd.setCallback(ReinfomationActivity.this);
			pd.show(arg0);

			break;
		case R.id.saveandback:
			loadInitData();
			break;
		default:
			break;
		}

	}

	/**
	 * The requestCode parameter is passed on to startActivityForResult. onActivityResult branches on
	 * ACTION_TYPE, not on this code.
	 */
	private void addPicture(Context ct, final int requestCode) {
		// The first listener opens the gallery, the second the camera; both call createPath first
		// so imageUri names a fresh file for the camera photo or the later crop output.
		DialogHelper.getPhotoDialog(ct, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ACTION_TYPE = CHOOSE_IMAGE;
				createPath();
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
				intent.setType("image/*");
				intent.addCategory(Intent.CATEGORY_OPENABLE);

				startActivityForResult(intent, requestCode);

			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ACTION_TYPE = TAKE_PHOTO;
				createPath();

				try {
					Intent intent1 = new Intent(
							android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
					intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(intent1, requestCode); // 采用ForResult打开
				} catch (Exception e) {

					e.printStackTrace();
				}

			}
		});

	}

	File mAvatarFile;

	private String HeadFilePath;

	/**
	 * Returns the external storage root when it is mounted, otherwise the app's internal files
	 * directory, created if missing.
	 */
	public String getSDPath() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			return Environment.getExternalStorageDirectory().toString();
		} else {
			String path = ct.getFilesDir().getAbsolutePath();
			File file = new File(path);

			if (!file.exists())
				file.mkdirs();
			return path;

		}

	}

	public int CUR_TYPE = 0;
	// 文件路径
	private String FileName = "";
	Uri imageUri = null;

	private void createPath() {
		// Example: with CUR_TYPE 0 the target is <root>/TSchool/Image/0_<current millis>.jpg; only
		// the directory is created here, and the file's Uri is kept in imageUri.
		FileName = getSDPath() + File.separator + "TSchool/Image";
		File f = new File(FileName);
		if (!f.exists()) {
			f.mkdirs();
		}

		File fp = new File(FileName, CUR_TYPE + "_" + System.currentTimeMillis()
				+ ".jpg");
		try {
			imageUri = Uri.fromFile(fp);
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * Asks the system crop activity for a square (aspect 1:1) JPEG of outputX by outputY. With
	 * return-data false, the result is written to imageUri and not returned in the intent, so the
	 * next result carries no bitmap.
	 */
	private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode) {
		ACTION_TYPE = CRO_FINISH;
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel at any step shows a retry toast and leaves ACTION_TYPE unchanged.
		if (resultCode != RESULT_OK) {
			showTost("请重新操作");
			return;
		}
		try {
			// Camera case: the result has no data Uri because the photo is already at imageUri, so
			// that file is cropped in place.
			if ((data == null || data.getData() == null) && ACTION_TYPE == TAKE_PHOTO) {// 没有数据返回 拍照直接保存到内存卡 创建一个Uri变量
				cropImageUri(imageUri, 100, 100, requestCode);
			} else if (data != null && (data.getData() != null) && ACTION_TYPE == CHOOSE_IMAGE) {// 选择相册 得到一个Uri变量 但是这个Uri变量是系统相册的路径
				Uri uri = data.getData();
				// Gallery case: createPath gives a fresh output file for the crop, and PhotoPath
				// turns the content Uri into a file path that is wrapped as a file Uri for the
				// crop input.
				createPath();

				String path = PhotoPath.getPath(ct, uri);
				uri = Uri.fromFile(new File(path));
				cropImageUri(uri, 100, 100, requestCode);
			} else {
				// Remaining case, normally the crop result: decodes the cropped file for the
				// preview and uploads that file path; the server url arrives later in
				// callbacklistener.
				Bitmap bitmap = null;
				if (imageUri != null) {
					bitmap = BitmapFactory.decodeStream(getContentResolver()
							.openInputStream(imageUri));
					HttpTool.UploadFile(imageUri.getPath() + "",
							callbacklistener);
				}
				if (bitmap != null) {
					iv_head.setImageBitmap(bitmap);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 文件上传回调，返回 JSON 数组，第一项含 success、id、url
	 */
	RequestCallBack<String> callbacklistener = new RequestCallBack<String>() {

		// 开始上传时调用
		@Override
		public void onStart() {
			LogHelper.e("onStart");
			// A progress dialog is shown for the whole upload and dismissed on both success and
			// failure.
			showDialog();
		}

		// 上传过程中调用，反应上传进度
		@Override
		public void onLoading(long total, long current, boolean isUploading) {
			LogHelper.e("上传进度=" + current + "/" + total);
		}

		// 上传成功时调用
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			LogHelper.e("onSuccess=" + responseInfo.result + "  "
					+ responseInfo.toString());
			boolean success = false;
			try {
				JSONArray array = new JSONArray(responseInfo.result);
				JSONObject obj = array.getJSONObject(0);
				obj.optString("id");
				headImageUrl = obj.optString("url");
				success = obj.optBoolean("success");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (success)
				showTost("上传成功");
			else
				showTost("上传失败");
			DismissDialog();
		}

		// 上传失败时调用
		@Override
		public void onFailure(HttpException error, String msg) {
			LogHelper.e("onFailure=" + msg);
			showTost("上传失败");
			DismissDialog();

		}
	};
	private String YMD = "";

	@Override
	public void callbackYears(int year, int month, int day) {
		et_birth.setText(year + "." + month + "." + day);
		YMD = year + "-" + month + "-" + day;

	}

	private SideBar sideBar;
	private TextView tv_dialog;
	private SortAdapter adapter;
	private ListView sortListView;
	private EditText mClearEditText;

	/**
	 * Builds a new address picker on each call. The dialog is shown before setContentView so the
	 * custom layout is not overwritten when the alert installs its own layout on creation.
	 */
	private AlertDialog initDialog() {

		/**
		 * 汉字转换成拼音的类
		 */
		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();

		final AlertDialog dialog = new AlertDialog.Builder(ct).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		final Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_city);

		sideBar = (SideBar) window.findViewById(R.id.sidrbar);
		tv_dialog = (TextView) window.findViewById(R.id.dialog);
		sideBar.setTextView(tv_dialog);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					sortListView.setSelection(position);
				}

			}
		});

		sortListView = (ListView) window.findViewById(R.id.country_lvcountry);

		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 这里要利用adapter.getItem(position)来获取当前position所对应的对象

				mode = (SortModel) adapter.getItem(position);
				et_school.setText(mode.getName());
				dialog.dismiss();
			}
		});

		// Collections.sort reorders the list returned by getAddressList in place, by pinyin order,
		// before it is handed to the adapter.
		SourceDateList = CommLayout.getInstance().getAddressList();
		// 根据a-z进行排序源数据
		Collections.sort(SourceDateList, pinyinComparator);
		adapter = new SortAdapter(ct, SourceDateList);
		sortListView.setAdapter(adapter);

		return dialog;
	}

	private CharacterParser characterParser;
	private List<SortModel> SourceDateList;

	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	private PinyinComparator pinyinComparator;
	/**
	 * Address chosen in the dialog; null until the user picks one.
	 */
	private SortModel mode;

}
