/*
 * Runs the form for applying to become a delivery person: four photos (half-body, hand-held ID
 * card, ID front, ID back), a region, and text fields that are checked and then posted to the
 * server. Tapping a photo slot sets CUR_TYPE and opens a picker dialog. onActivityResult sends
 * camera or gallery images through a crop step, then decodes and uploads the cropped file.
 * callbacklistener writes the returned image id and URL into rmode for the slot named by CUR_TYPE.
 * When the launching intent carries an RMODE extra, the same layout is shown read-only instead.
 */
package com.ui.activity.requestsender;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.AreMode;
import com.school.mode.RMode;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.login.WebViewActivity;
import com.ui.base.activity.widgets.AreChooseDialog;
import com.ui.base.activity.widgets.DialogHelper;
import com.util.CommLayout;
import com.util.Const;
import com.util.IDCard;
import com.util.IntentTool;
import com.util.LogHelper;
import com.util.PhotoPath;
import com.util.StringTool;
import com.util.ViewTool;
import com.xhttp.OnSucNetCallback;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 申请成为派送人
 */
public class RequestSenderActivity extends BaseFragmentActivity implements
		View.OnClickListener, AreChooseDialog.AreChooseCallback {
	private View root;
	private AreChooseDialog areChoose = null;
	/**
	 * Slot codes USER to IDCARD_B double as CUR_TYPE values and as request codes, so one number
	 * names the image slot through pick, crop and upload.
	 */
	public static final int USER = 2;
	public static final int IDCARD_HAND = 3;
	public static final int IDCARD_A = 4;
	public static final int IDCARD_B = 5;
	/**
	 * Current image slot; the upload callback reads it later to choose which rmode fields to fill,
	 * so it must still name the same slot when the upload finishes.
	 */
	public int CUR_TYPE = 0;
	/**
	 * TAKE_PHOTO, CHOOSE_IMAGE and CRO_FINISH are ACTION_TYPE values that tell onActivityResult
	 * which stage of the picture flow a result belongs to.
	 */
	public static final int TAKE_PHOTO = 6;
	public static final int CHOOSE_IMAGE = 7;
	public static final int CRO_FINISH = 8;
	public int ACTION_TYPE = 0;

	// 注册控件
	@ViewInject(R.id.imageview_picture)
	private ImageView imageview_picture;
	@ViewInject(R.id.hand_idcard)
	private ImageView hand_idcard;
	@ViewInject(R.id.imageidcard_a)
	private ImageView imageidcard_a;
	@ViewInject(R.id.imageidcard_b)
	private ImageView imageidcard_b;

	@ViewInject(R.id.edittext_address)
	private TextView edittext_address;
	@ViewInject(R.id.edittext_name)
	private EditText edittext_name;
	@ViewInject(R.id.edittext_idcard)
	private EditText edittext_idcard;
	@ViewInject(R.id.edittext_f_phonenum)
	private EditText edittext_f_phonenum;
	@ViewInject(R.id.edittext_school)
	private EditText edittext_school;
	@ViewInject(R.id.edittext_knowledge)
	private EditText edittext_knowledge;
	@ViewInject(R.id.edittext_time)
	private EditText edittext_time;
	@ViewInject(R.id.pho_stu)
	private TextView pho_stu;
	@ViewInject(R.id.edittext_commend_id)
	private EditText edittext_commend_id;
	@ViewInject(R.id.edittext_fcode)
	private EditText edittext_fcode;
	@ViewInject(R.id.text_agreen_infos)
	private TextView text_agreen_infos;
	@ViewInject(R.id.cb_agreen)
	private CheckBox cb_agreen;

	@ViewInject(R.id.able_gettime)
	private RelativeLayout able_gettime;
	@ViewInject(R.id.but_ok)
	private Button but_ok;
	// ViewInject-end

	private RMode rmode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			rmode = (RMode) savedInstanceState.getSerializable("rmode");
			HttpTool.getBitmapInstance(ct, R.drawable.carmo).display(
					imageview_picture, rmode.half);
			;
			HttpTool.getBitmapInstance(ct, R.drawable.u36_normal).display(
					hand_idcard, rmode.handid);
			;
			HttpTool.getBitmapInstance(ct, R.drawable.u36_normal).display(
					imageidcard_a, rmode.ida);
			;
			HttpTool.getBitmapInstance(ct, R.drawable.u36_normal).display(
					imageidcard_b, rmode.idb);
			;
			setUIContent();

			areChoose = new AreChooseDialog(ct);
			areChoose.setClickCallback(this);
		}
	}

	/**
	 * Returns the external storage root when it is mounted; otherwise it returns the app's private
	 * files directory, created if missing, since prefixing the empty start leaves only that path.
	 */
	public String getSDPath() {
		String sdDir = "";
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory().toString(); // 获取跟目录
		} else {
			sdDir = sdDir + ct.getFilesDir().getAbsolutePath();
			File f = new File(sdDir);
			if (!f.exists()) {
				f.mkdirs();
			}
		}
		return sdDir;
	}

	private String FileName = "";
	Uri imageUri = null;

	/**
	 * Only builds a name and stores its Uri in imageUri; no file is created. For IDCARD_HAND the
	 * name is "3_<millis>.jpg" under TSchool/Image, so every call yields a fresh target that both
	 * the camera and the cropper write into.
	 */
	private void createPath() {
		FileName = getSDPath() + File.separator + "TSchool/Image";
		File f = new File(FileName);
		if (!f.exists()) {
			f.mkdirs();
		}

		File out = new File(FileName, CUR_TYPE + "_"
				+ System.currentTimeMillis() + ".jpg");
		imageUri = Uri.fromFile(out);
	}

	/**
	 * requestCode equals CUR_TYPE, so the result can be routed back
	 * to the right image slot.
	 */
	private void addPicture(Context ct, final int requestCode) {
		// Both listeners call createPath before launching, so imageUri names a new file; the first
		// starts a content picker limited to images, the second starts the camera.
		DialogHelper.getPhotoDialog(ct, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ACTION_TYPE = CHOOSE_IMAGE;
				createPath();
				// 选择照片
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
				intent.setType("image/*");
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				startActivityForResult(intent, requestCode);
			}
		}, new View.OnClickListener() {

			@Override
			public void onClick(View v) {// 拍照
				ACTION_TYPE = TAKE_PHOTO;
				createPath();
				try {
					Intent intenta = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// With EXTRA_OUTPUT the camera writes the full image to imageUri, which is why
					// the result handler reads that file rather than the returned intent.
					intenta.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(intenta, requestCode);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Sets ACTION_TYPE to CRO_FINISH first, so the crop's result falls into the decode-and-upload
	 * branch. It asks for a square crop (aspect 2:2) scaled to outputX by outputY, written as JPEG
	 * to imageUri. With return-data false no bitmap comes back in the result intent.
	 */
	private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode) {
		ACTION_TYPE = CRO_FINISH;
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 2);
		intent.putExtra("aspectY", 2);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, requestCode);
	}

	@Override
	public void onClick(View v) {
		if (v == imageview_picture) {
			CUR_TYPE = USER;
			addPicture(ct, CUR_TYPE);
		} else if (v == hand_idcard) {
			CUR_TYPE = IDCARD_HAND;
			addPicture(ct, CUR_TYPE);
		} else if (v == imageidcard_a) {
			CUR_TYPE = IDCARD_A;
			addPicture(ct, CUR_TYPE);
		} else if (v == imageidcard_b) {
			CUR_TYPE = IDCARD_B;
			addPicture(ct, CUR_TYPE);
		} else if (v == edittext_address) {
			areChoose.show(edittext_address);
		} else if (v == pho_stu) {
			Intent it = new Intent(ct, WebViewActivity.class);
			it.putExtra("url", HttpPath.senderVerificationUrl);
			IntentTool.startActivity(ct, it);
			activitySwitch(R.anim.activity_open_anim_y,
					R.anim.activity_close_anim_y);
		} else if (v == text_agreen_infos) {
			Intent it = new Intent(ct, WebViewActivity.class);
			it.putExtra("url",
					HttpPath.people);
			IntentTool.startActivity(ct, it);
			activitySwitch(R.anim.activity_open_anim_y,
					R.anim.activity_close_anim_y);
		} else if (v == but_ok) {
			// Copies the text fields into rmode first so the checks see current input; image ids
			// come from upload callbacks and city from the area callback.
			getViewInfotoMode();

			if (rmode.imageview_picture_url == null
					|| rmode.imageview_picture_url.length() <= 0) {
				showTost("请上传用户半身像");
				return;
			}

			if (rmode.city <= 0) {
				showTost("请选择省市区");
				return;
			}

			// A name of one character or less is rejected, so at least two characters are needed.
			if (rmode.name == null || rmode.name.length() <= 1) {
				showTost("请输入真实姓名");
				return;
			}

			if (rmode.idcardId == null
					|| (!new IDCard().verify("" + rmode.idcardId))) {
				showTost("身份证号码未输入或格式不对");
				return;
			}

			if (rmode.phone == null || (!StringTool.matePhoneNumber(rmode.phone))) {
				showTost("请输入电话号码");
				return;
			}

			if (rmode.hand_idcard_url == null
					|| rmode.hand_idcard_url.length() <= 0) {
				showTost("请上传手持身份证");
				return;
			}

			if (rmode.imageidcard_a_url == null
					|| rmode.imageidcard_a_url.length() <= 0) {
				showTost("请上传身份证正面");
				return;
			}

			if (rmode.imageidcard_b_url == null
					|| rmode.imageidcard_b_url.length() <= 0) {
				showTost("请上传身份证反面");
				return;
			}

			// Degree, time, recommender id and F-code are not checked; they are sent as entered.
			if (rmode.school == null || rmode.school.length() <= 0) {
				showTost("请输入学校");
				return;
			}

			if (!cb_agreen.isChecked()) {
				showTost("你未同意派送人协议");
				return;
			}

			subMit();
		}
	}

	/**
	 * 是否已经是派送人
	 */
	private boolean isSender = false;

	/**
	 * The name, card number, school, degree and fCode are URL-encoded as UTF-8, while ids and
	 * phone go in raw. enableSendTime is always sent as an encoded empty string, even though
	 * rmode.time is collected.
	 */
	private void subMit() {
		boolean needdecrypt = true;
		Map<String, String> params = new HashMap<String, String>();
		params.put("needdecrypt", needdecrypt + "");
		try {
			params.put("userId", CommLayout.getInstance().getUser().getId()
					+ "");
			params.put("halfBodyUrl", rmode.imageview_picture_url);
			params.put("areaId", rmode.city + "");
			params.put("name", URLEncoder.encode(rmode.name, "UTF-8") + "");
			params.put("cardNumber", URLEncoder.encode("" + rmode.idcardId, "UTF-8"));
			params.put("phone", rmode.phone + "");
			params.put("studentCardFrontUrl", rmode.hand_idcard_url);
			params.put("cardIdFrontUrl", rmode.imageidcard_a_url);
			params.put("cardIdOppositeUrl", rmode.imageidcard_b_url);
			params.put("school", URLEncoder.encode(rmode.school, "UTF-8"));
			params.put("degree", URLEncoder.encode(rmode.knowledge, "UTF-8"));
			params.put("enableSendTime", URLEncoder.encode("", "UTF-8"));
			params.put("recommendId", rmode.commend_id);
			params.put("fCode", URLEncoder.encode(rmode.fcode, "UTF-8"));

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The progress dialog shown here is dismissed in both the success and failure callbacks.
		showDialog();
		HttpTool.volleyPost(HttpPath.requestSender + "?", params,
				new OnSucNetCallback<String>() {

					@Override
					public void onSuc(String t) {
						LogHelper.e("requestSender=", t);
						DismissDialog();
						JSONObject root;
						try {
							root = new JSONObject(t);
							String methodCallStatus = root
									.optString("methodCallStatus");
							boolean success = root.optBoolean("success");
							String message = root.optString("message");
							showTost(message);
							if (success) {
								finishActivity();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void OnFail(VolleyError ve) {
						DismissDialog();
						LogHelper.d(ve.toString());
					}
				}, false, needdecrypt);
	}

	/**
	 * Creates rmode if absent and overwrites only the text fields; image ids, URLs and the region
	 * stay as earlier callbacks set them.
	 */
	private void getViewInfotoMode() {
		if (rmode == null) {
			rmode = new RMode();
		}
		rmode.name = edittext_name.getText().toString();
		rmode.idcardId = edittext_idcard.getText().toString();
		rmode.phone = edittext_f_phonenum.getText().toString();
		rmode.school = edittext_school.getText().toString();
		rmode.knowledge = edittext_knowledge.getText().toString();
		rmode.time = edittext_time.getText().toString();
		rmode.commend_id = edittext_commend_id.getText().toString();
		rmode.fcode = edittext_fcode.getText().toString();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		getViewInfotoMode();

		outState.putSerializable("rmode", rmode);
		super.onSaveInstanceState(outState);
	}

	@SuppressWarnings("deprecation")
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			try {
				Log.e("Photo=", "aaa1=" + data + " " + ACTION_TYPE);
				// With EXTRA_OUTPUT set, the camera writes to imageUri and returns null data or an
				// intent without a Uri; either way the file at imageUri goes to the cropper.
				if ((data == null || data.getData() == null) && ACTION_TYPE == TAKE_PHOTO) {
					cropImageUri(imageUri, 600, 600, requestCode);
				} else {
					Log.e("Photo=", "aaa2=" + data + " " + ACTION_TYPE);
					Uri uri = null;
					if (data != null && data.getData() != null && ACTION_TYPE == CHOOSE_IMAGE) {
						uri = data.getData();

						// Gives the crop a new output file under the image directory; the crop
						// source is the gallery image resolved to a local file path.
						createPath();
						String path = PhotoPath.getPath(ct, uri);
						uri = Uri.fromFile(new File(path));
						cropImageUri(uri, 600, 600, requestCode);
					} else {
						Log.e("Photo=", "aaa3=" + data + " " + ACTION_TYPE);
						Bitmap bitmap = null;
						if (imageUri != null) {
							// Upload starts from imageUri's file path. callbacklistener stores the
							// result by CUR_TYPE, while the preview below is chosen by
							// requestCode; both carry the same slot code.
							bitmap = BitmapFactory
									.decodeStream(getContentResolver()
											.openInputStream(imageUri));

							HttpTool.UploadFile("" + imageUri.getPath(),
									callbacklistener);
						}
						if (bitmap != null) {
							if (requestCode == USER) {
								imageview_picture.setImageBitmap(bitmap);
							} else if (requestCode == IDCARD_HAND) {
								hand_idcard.setImageBitmap(bitmap);
							} else if (requestCode == IDCARD_A) {
								imageidcard_a.setImageBitmap(bitmap);
							} else if (requestCode == IDCARD_B) {
								imageidcard_b.setImageBitmap(bitmap);
							}
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			Log.e("Photo=", "aaa=error=" + data + " " + ACTION_TYPE);
			showTost("请重新操作");
		}

	}

	/**
	 * Expects a JSON array whose first object has id, url and success. The id goes into the *_url
	 * field that submit checks and sends; the url goes into half, handid, ida or idb for
	 * redisplay. For example, with CUR_TYPE IDCARD_A the id goes to imageidcard_a_url and the url
	 * to ida. Any parse error leaves success false and shows the failure toast.
	 */
	RequestCallBack<String> callbacklistener = new RequestCallBack<String>() {

		@Override
		public void onStart() {
			LogHelper.e("onStart");
			showDialog();
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading) {
			LogHelper.e("上传进度=" + current + "/" + total);
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			LogHelper.e("onSuccess=" + responseInfo.result + "  "
					+ responseInfo.toString());
			boolean success = false;
			try {

				JSONObject obj = (new JSONArray(responseInfo.result))
						.getJSONObject(0);
				String Imageid = obj.optString("id");
				String ImageUrl = obj.optString("url");

				success = obj.optBoolean("success");
				if (success) {
					if (CUR_TYPE == USER) {
						rmode.imageview_picture_url = Imageid;
						rmode.half = ImageUrl;
					} else if (CUR_TYPE == IDCARD_HAND) {
						rmode.hand_idcard_url = Imageid;
						rmode.handid = ImageUrl;
					} else if (CUR_TYPE == IDCARD_A) {
						rmode.imageidcard_a_url = Imageid;
						rmode.ida = ImageUrl;
					} else if (CUR_TYPE == IDCARD_B) {
						rmode.imageidcard_b_url = Imageid;
						rmode.idb = ImageUrl;
					}
				}

			} catch (Exception e1) {
				e1.printStackTrace();
			}

			if (success) {
				showTost("上传成功");
			} else {
				showTost("上传失败");
			}
			DismissDialog();
		}

		@Override
		public void onFailure(HttpException error,
				String msg) {
			// The failure toast appends the local path of the file that was being uploaded.
			showTost("上传失败" + imageUri.getPath());
			DismissDialog();
		}
	};

	@Override
	protected boolean intentData() {
		try {
			rmode = (RMode) getIntent().getExtras().get("RMODE");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (rmode == null) {
			isSender = false;
			rmode = new RMode();
		} else {
			isSender = true;
		}
		return true;
	}

	@SuppressLint("NewApi")
	@Override
	protected void initView(Bundle savedInstanceState) {

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		root = View.inflate(this, R.layout.activity_requestsender, null);
		setContentView(root);
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				View decorView = getWindow().getDecorView();
				// Hide the navigation bar.
				int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
				decorView.setSystemUiVisibility(uiOptions);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null text fields show the placeholder "无"; knowledge and commend_id also show it when empty.
	 * The fcode field gets one of two fixed messages chosen by whether fcode is empty, never the
	 * code itself.
	 */
	private void setUIContent() {
		edittext_address.setText(rmode.citys);
		edittext_name
				.setText(rmode.name == null ? "无" : rmode.name);
		edittext_idcard
				.setText(rmode.idcardId == null ? "无" : rmode.idcardId);
		edittext_f_phonenum
				.setText(rmode.phone == null ? "无" : rmode.phone);
		edittext_school
				.setText(rmode.school == null ? "无" : rmode.school);
		edittext_knowledge.setText((rmode.knowledge == null || rmode.knowledge
				.length() <= 0) ? "无" : rmode.knowledge);
		edittext_time.setText(rmode.time == null ? "无" : rmode.time);
		edittext_commend_id
				.setText((rmode.commend_id == null || rmode.commend_id.length() <= 0) ? "无"
						: rmode.commend_id);
		edittext_fcode.setText((rmode.fcode == null || rmode.fcode.length() <= 0) ? "您的审核通过，派送人！快去抢单吧"
				: "R码申请用户");
	}

	@Override
	protected void initUI() {
		int w = Const.SW;
		int h = w / 3 - 2;
		hand_idcard.getLayoutParams().height = h;
		imageidcard_a.getLayoutParams().height = h;
		imageidcard_b.getLayoutParams().height = h;
		able_gettime.setVisibility(View.GONE);

		if (isSender) {

			ViewTool.setTitileInfo(this, "你已经是派送人", new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					finishActivity();
				}
			}, R.id.tv_title, R.id.iv_back);

			but_ok.setVisibility(View.GONE);
			cb_agreen.setVisibility(View.GONE);
			text_agreen_infos.setVisibility(View.GONE);
			HttpTool.getBitmapInstance(ct, R.drawable.carmo).display(
					imageview_picture, rmode.imageview_picture_url);
			HttpTool.getBitmapInstance(ct, R.drawable.u36_normal).display(
					hand_idcard, rmode.hand_idcard_url);
			HttpTool.getBitmapInstance(ct, R.drawable.u36_normal).display(
					imageidcard_a, rmode.imageidcard_a_url);
			HttpTool.getBitmapInstance(ct, R.drawable.u36_normal).display(
					imageidcard_b, rmode.imageidcard_b_url);
			setUIContent();
			edittext_name.setEnabled(false);
			edittext_idcard.setEnabled(false);
			edittext_f_phonenum.setEnabled(false);
			edittext_school.setEnabled(false);
			edittext_knowledge.setEnabled(false);
			edittext_time.setEnabled(false);
			edittext_commend_id.setEnabled(false);
			edittext_fcode.setEnabled(false);
		} else {
			ViewTool.setTitileInfo(this, "申请成为派送人", new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					finish();
				}
			}, R.id.tv_title, R.id.iv_back);

			// The dialog may already exist from onCreate's restore branch, so it is only created
			// when missing; the callback is attached either way.
			if (areChoose == null) {
				areChoose = new AreChooseDialog(ct);
			}
			areChoose.setClickCallback(this);

			hand_idcard.setOnClickListener(this);
			imageidcard_a.setOnClickListener(this);
			imageidcard_b.setOnClickListener(this);

			imageview_picture.setOnClickListener(this);
			edittext_address.setOnClickListener(this);
			text_agreen_infos.setOnClickListener(this);
			but_ok.setOnClickListener(this);
			text_agreen_infos.setText(Html
					.fromHtml("<u>《派送人注册协议》</u>"));
		}
		// The tutorial link is wired in both modes, unlike the other listeners.
		pho_stu.setOnClickListener(this);
		pho_stu.setText(Html
				.fromHtml("<u>《派送人学习教程》</u>"));
	}

	@Override
	protected void loadInitData() {

	}

	@Override
	protected void setUI() {

	}

	@Override
	public void callback(AreMode province, AreMode city, AreMode district) {
		edittext_address.setText(province.getName() + "/" + city.getName() + "/"
				+ district.getName());

		if (district.getId() > 0) {
			rmode.city = district.getId();

			rmode.citys = district.getName();
		} else if (city.getId() > 0) {
			rmode.city = city.getId();

			rmode.citys += city.getName();
		} else if (province.getId() > 0) {
			rmode.city = province.getId();

			rmode.citys += province.getName();
		} else {
			rmode.city = 269;
		}
	}
}
