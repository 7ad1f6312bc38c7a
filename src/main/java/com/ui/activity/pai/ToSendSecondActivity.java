/*
 * Second step of publishing a delivery order: it takes the first-step data and base freight from
 * the Intent, shows goods value, freight and total, and collects contacts, a finish time, an
 * optional voice note, up to three photos and a text note. Photos go from a slot click (which sets
 * CUR_TYPE) through addPicture, onActivityResult and cropImageUri to uploadPicture, which stores
 * the returned id in that slot's imgUrl field. Voice notes are recorded in the audio dialog and
 * uploaded by upLoadAudio, which sets audioID and isHaveAudio. toSendNow validates the form and
 * posts every collected field, and on success returns to the main tab.
 */
package com.ui.activity.pai;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.BaseListMode;
import com.school.mode.ToSendFirstMode;
import com.school.mode.UserInfoMode;
import com.prirolix.AudioHelper;
import com.prirolix.MusicCallBack;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.widgets.MyScrollView;
import com.ui.activity.base.widgets.RoundButtonView;
import com.ui.activity.base.widgets.RoundButtonView.RoundValueCallback;
import com.ui.activity.login.WebViewActivity;
import com.ui.activity.maintab.MainTabActivity;
import com.ui.base.activity.widgets.AudioCallBack;
import com.ui.base.activity.widgets.DialogHelper;
import com.util.CommLayout;
import com.util.Const;
import com.util.IntentTool;
import com.util.LogHelper;
import com.util.PhotoPath;
import com.util.StringTool;
import com.util.ViewTool;
import com.util.XActivityManager;
import com.xhttp.OnSucNetCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发货第二页
 */

public class ToSendSecondActivity extends BaseFragmentActivity
{
	@ViewInject(R.id.btn_sendnow)
	Button btn_sendnow;
	
	@ViewInject(R.id.iv_voice)
	ImageView iv_voice;
	@ViewInject(R.id.iv_delete)
	ImageView iv_delete;
	@ViewInject(R.id.iv_ps_left)
	ImageView iv_ps_left;
	@ViewInject(R.id.iv_ps_middle)
	ImageView iv_ps_middle;
	@ViewInject(R.id.iv_ps_right)
	ImageView iv_ps_right;
	@ViewInject(R.id.iv_dele_left)
	ImageView iv_dele_left;
	@ViewInject(R.id.iv_dele_middle)
	ImageView iv_dele_middle;
	@ViewInject(R.id.iv_dele_right)
	ImageView iv_dele_right;
	
	//完成时间选择
	@ViewInject(R.id.iv_finishtime)
	ImageView iv_finishtime;
	@ViewInject(R.id.rl_finishtime)
	View rl_finishtime;
	
	@ViewInject(R.id.roundbutton)
	RoundButtonView roundbutton;
	
	@ViewInject(R.id.tv_time)
	TextView tv_time;
	@ViewInject(R.id.ll_sound)
	View ll_sound;
	
	@ViewInject(R.id.et_notice)
	EditText et_notice;
	
	@ViewInject(R.id.tv_finishtime)
	TextView tv_finishtime;

	@ViewInject(R.id.tv_goods_rmb)
	TextView tv_goods_rmb;
	@ViewInject(R.id.tv_all_rmb)
	TextView tv_all_rmb;
	@ViewInject(R.id.tv_rmb)
	TextView tv_rmb;
	
	@ViewInject(R.id.et_name_send)
	EditText et_name_send;
	@ViewInject(R.id.et_phone_send)
	EditText et_phone_send;
	@ViewInject(R.id.et_get_name)
	EditText et_get_name;
	@ViewInject(R.id.et_phone_get)
	EditText et_phone_get;
	
	@ViewInject(R.id.rl_forbidden)
	View rl_forbidden;

	AlertDialog audioDialog;

	private static final int REQUEST_CODE_TAKE_PHOTO = 0X1; // 相机
	private static final int REQUEST_CODE_PICK_PHOTO = 0X2; // 相册

	/**
	 * Index of the photo slot the pending pick or capture belongs to (0 left, 1 middle, 2 right),
	 * or -1 before any slot is tapped. createPath uses it in the file name, and uploadPicture
	 * reads it when the response arrives to choose which view and imgUrl field to fill.
	 */
	private int CUR_TYPE = -1;

	private int IV_TYPE = 0;

	/**
	 * Base freight parsed from the "extra_price" extra. Every place shown casts it to int, so a
	 * value such as 12.5 counts as 12 in the goods total.
	 */
	private float price = 0;  //基础运费
	
	/**
	 * Total of freight, goods value and slider value, shown in tv_all_rmb. The request's "reward"
	 * field is taken from runPrice, not from this field.
	 */
	private float reward = 0;  //报酬
	
	/**
	 * -1 means no finish time has been chosen yet, and toSendNow refuses to submit in that state.
	 */
	private int getOrderTimeIdx = -1;

	private ArrayList<BaseListMode> timeList; //时间列表
	
	private ToSendFirstMode toSendFirstMode;
	
	/**
	 * Duration reported by the recorder when the press is released. Confirming requires a value
	 * above 1, and the value is sent as "audioTime".
	 */
	long soundTime;
	AudioHelper audioHelper;
	/**
	 * audioFile stays null until a recording is played or uploaded, and recorderIsExsits reports
	 * whether it is set.
	 */
	File audioFile, mAvatarFile;

	MyScrollView ms;
	
	private String picFilePath = "";

	/**
	 * Id and url from the most recent image upload. The id is copied into the imgUrl field of the
	 * active slot.
	 */
	String headImageid = "", headImageUrl = "";

	private String audioTime = "";
	
	private boolean isHaveAudio = false;

	Uri imageUri = null;
	private String FileName = "";
	/**
	 * Id returned by the audio upload. It is null until an upload succeeds and is sent as
	 * "audioUrl".
	 */
	private String audioID;
	private AdapterView.OnItemClickListener timeListener;
	Dialog timeDialog;
	/**
	 * Value of the chosen time entry, sent as "hopeSendTime".
	 */
	private String timeValue;
	private int goodsPrice;
	/**
	 * Freight plus slider value, sent as "reward".
	 */
	private int runPrice;
	/**
	 * The three fields hold the image id returned for each slot, or null when the slot is empty or
	 * was cleared.
	 */
	private String imgUrl1;
	private String imgUrl2;
	private String imgUrl3;
	
	
	@Override
	protected boolean intentData()
	{
		Intent it=getIntent();
		// The first step's data must arrive as a Serializable under "send" inside a bundle extra
		// also named "send". Float.parseFloat and Integer.parseInt throw if the price strings are
		// missing or not numeric, and a goods price with a decimal part also makes parseInt throw.
		toSendFirstMode=(ToSendFirstMode)it.getBundleExtra("send").getSerializable("send");
		price=Float.parseFloat(it.getStringExtra("extra_price"));
		goodsPrice=Integer.parseInt(toSendFirstMode.getGoodsprice());
		
		tv_goods_rmb.setText("商品价值:  ￥" + goodsPrice + ".0");
		// Example: a freight of 12.5 and goods worth 30 give (int)12.5 + 30 = 42, shown as
		// "￥42.0". The ".0" is literal text.
		tv_all_rmb.setText("商品总额:  ￥" + (((int)price)+goodsPrice) + ".0");
		// Until the slider reports a value, runPrice is the whole freight that tv_rmb shows.
		runPrice=(int)price;
		tv_rmb.setText("￥" + ((int)price) + ".0");
		return true;
	}
	
	@Override
	protected void initView(Bundle arg0)
	{
		setContentView(R.layout.activity_tosend_second);
	}

	@Override
	protected void initUI()
	{
		//时间列表初始化
		timeList=(ArrayList<BaseListMode>) Const.getDataList(ct, Const.HOPE_SEND_TIME_LIST);
		
		timeListener =new AdapterView.OnItemClickListener()
		{
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The listener only fires from inside timeDialog, so timeDialog is already
				// assigned when dismiss is called here.
				getOrderTimeIdx=position;
				tv_finishtime.setText(timeList.get(position).getName());
				timeValue=timeList.get(getOrderTimeIdx).getValue();
				timeDialog.dismiss();
			}
		};
		
		// The playback row stays hidden until an audio upload succeeds.
		ll_sound.setVisibility(View.GONE);
		audioHelper = new AudioHelper(ct);

		// The title back button asks for confirmation, the same way the hardware back key does in
		// onKeyDown.
		ViewTool.setTitileInfo(this, "我要发货", new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				 // 是否放弃编辑
				 DialogHelper.getDialogWithBtnDialog(ct, "", "是否放弃编辑", null,
				 new View.OnClickListener()
				 {
				
				 @Override
				 public void onClick(View v)
				 {
					 finishActivity();
				 }
				 }).show();
				 
			}
		}, R.id.tv_title, R.id.iv_back);

		ms = (MyScrollView) findViewById(R.id.ms);
		// The slider is drawn above its siblings, and touches on it are kept from scrolling the
		// ScrollView while it is dragged.
		roundbutton.bringToFront();
		roundbutton.setDisTouchView(ms); // 禁止ScrollView的移动
		roundbutton.setCallback(new RoundValueCallback()
		{

			@Override
			public void onCallback(float value)
			{
				// Example: price 12.5, goods 30, slider 7.6. reward = 12 + 30 + 7 = 49, shown as
				// "￥49.0" because reward is a float. The freight label shows (int)(20.1) = "￥
				// 20.0", and runPrice becomes 20. The total truncates each part, while the freight
				// truncates the sum.
				reward=(int)price+goodsPrice+(int) value;
				tv_rmb.setText("￥  " + (int) (price + value) + ".0");
				tv_all_rmb.setText("商品总额:  ￥"+reward);
				runPrice=(int)(price+value);
			}
		});

		initOnclic(); // 加载监听
	}

	private void initOnclic()
	{
		
		//时间选择
		rl_finishtime.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				timeDialog=DialogHelper.getListViewDialog(ct,timeList,timeListener);
				timeDialog.show();
			}
		});
		
		// Each slot records its index in CUR_TYPE before opening the picker, and the same index is
		// passed as the request code.
		iv_ps_left.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				CUR_TYPE = 0;
				addPicture(ct, CUR_TYPE);
			}
		});

		iv_ps_middle.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				CUR_TYPE = 1;
				addPicture(ct, CUR_TYPE);
			}
		});

		iv_ps_right.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				CUR_TYPE = 2;
				addPicture(ct, CUR_TYPE);
			}
		});

		btn_sendnow.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				toSendNow();
			}
		});

		iv_voice.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				
				// The first listener plays the current recording, the flag tells the dialog
				// whether a recording already exists, the AudioCallBack starts and stops the
				// recorder, and the last listener confirms the note.
				audioDialog = DialogHelper
						.getAudioDialog(ct, new OnClickListener()
						{

							@Override
							public void onClick(View v)
							{
								audioFile = audioHelper.getAudioFile();
								audioHelper.playMicFile(audioFile,
										new MusicCallBack()
										{

											@Override
											public void onMusicCompletion(
													MediaPlayer mediaPlayer) {
											}

										});
							}
						}, inflater, (recorderIsExsits() == true), new AudioCallBack()
						{
							
							@Override
							// 松开录音
							public void onUpPress(long time) {
								// If stop throws, the exception is swallowed and soundTime keeps
								// its previous value.
								try {
									audioHelper.stop();
									soundTime = time;
								} catch (Exception e) {
								}
							}
							
							@Override
							// 开始录音
							public void onPress() {
								audioHelper.start();
								
							}
						}, new OnClickListener(){
							
							//确认添加
							public void onClick(View v)
							{
								// A press of 1 or less in the dialog's units is rejected.
								// Otherwise the upload starts and the dialog closes without
								// waiting for its result.
								if (soundTime <= 1) {
									showTost("说话时间太短");
								} else {
									upLoadAudio();
									audioDialog.dismiss();
								}
							}
						});
				
				audioDialog.show();
			}
		});
		
		//删除语音
		iv_delete.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Clearing audioFile makes the next playback or upload ask audioHelper for its
				// file again.
				audioFile=null;
				// The uploaded recording is no longer sent with the order.
				audioID=null;
				soundTime=0;
				ll_sound.setVisibility(View.GONE);
				iv_delete.setVisibility(View.GONE);
				isHaveAudio = false;
			}
		});
		
		//语音播放
		ll_sound.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// With no file kept from an earlier play or upload, the helper's current recording
				// is used. If the helper also returns null, only a toast is shown.
				if (audioFile == null) {
					audioFile = audioHelper.getAudioFile();

				}
				if (null == audioFile) {
					showTost("没有录音记录");
				} else {
					audioHelper.playMicFile(audioFile, new MusicCallBack() {

						@Override
						public void onMusicCompletion(MediaPlayer mp) {
						}
					});
				}
			}
		});
	
		rl_forbidden.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Opens the web view at HttpPath.forbidden with a vertical slide animation.
				Intent it=new Intent(ct,WebViewActivity.class);
				it.putExtra("url", HttpPath.forbidden);
				IntentTool.startActivity(ct, it);
				activitySwitch(R.anim.activity_open_anim_y,R.anim.activity_close_anim_y);
			}
		});
	
	}

	// 判断SD卡是否存在，不存在则使用应用内部目录
	public String getSDPath() {
		// Uses the external storage root when it is mounted. Otherwise it falls back to the app's
		// internal files directory, creating that directory if needed.
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		String path = "";
		if (sdCardExist) {
			path = Environment.getExternalStorageDirectory().toString();
		} else {
			path = path + ct.getFilesDir().getAbsolutePath();
			File dir = new File(path);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		}
		return path;
	}

	private void createPath() {
		// Photos go under TSchool/Image in that root, named slot_millis.jpg, for example
		// "1_<millis>.jpg" for the middle slot. Only the Uri is prepared here, and the camera or
		// the crop page writes the file.
		FileName = getSDPath() + File.separator + "TSchool/Image";
		File f = new File(FileName);
		if (!f.exists()) {
			f.mkdirs();
		}
		
		File out = new File(FileName, CUR_TYPE + "_" + System.currentTimeMillis()+ ".jpg");
		imageUri = Uri.fromFile(out);
	}

	/**
	 * 填充图片
	 * 
	 * @param ct
	 * @param requestCode
	 */
	private void addPicture(Context ct, final int requestCode) {
		// The first button picks from the gallery and the second captures with the camera. Both
		// call createPath first so each attempt gets a fresh target Uri. A failure to launch the
		// camera is only logged.
		DialogHelper.getPhotoDialog(ct, new OnClickListener() {

			@Override
			public void onClick(View v) {
				createPath();
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
				intent.setType("image/*");
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				startActivityForResult(intent, requestCode);
			}
		}, new OnClickListener() {

			@Override
			public void onClick(View v) {
				createPath();
				try {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(intent, requestCode);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * uri 剪裁
	 * 
	 * @param uri
	 * @param outputX
	 * @param outputY
	 * @param requestCode
	 */
	private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode) {
		// Requests a square crop (aspect 2:2) scaled to outputX by outputY. The result is written
		// to imageUri rather than returned as data, and it comes back to onActivityResult with the
		// same request code.
		Intent intent = new Intent("com.android.camera.action.CROP");// 调用Android系统自带的一个图片剪裁页面
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 2);// 剪裁框的宽高比例
		intent.putExtra("aspectY", 2);
		intent.putExtra("outputX", outputX);// 剪裁图片的宽高
		intent.putExtra("outputY", outputY);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, requestCode);
	}

	private boolean recorderIsExsits() {
		if (null == audioFile) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored. The three branches tell the steps apart by the
		// returned Intent, and any exception in them is only logged.
		if (resultCode == RESULT_OK) {
			try {
				if (data == null) {
					// A null Intent is treated as a camera result, so the photo already written to
					// imageUri is sent to crop.
					cropImageUri(imageUri, 600, 600, requestCode);
				} else if (data.getData() != null) {
					// A gallery pick carries a content Uri. It is resolved to a file path and
					// passed to crop as a file Uri, while createPath gives the crop a new output
					// target.
					Uri uri = data.getData();
					createPath();
					String path = PhotoPath.getPath(ct, uri);
					uri = Uri.fromFile(new File(path));
					cropImageUri(uri, 600, 600, requestCode);
				} else {
					// An Intent without data is treated as the crop result, which was written to
					// imageUri. That file is decoded and uploaded.
					Bitmap bitmap = null;
					if (imageUri != null) {
						bitmap = BitmapFactory.decodeStream(getContentResolver()
								.openInputStream(imageUri));
						uploadPicture(bitmap, imageUri.getPath() + "");
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void upLoadAudio() {
		// Without a kept file, the helper's current recording is uploaded.
		if (audioFile == null) {
			audioFile = audioHelper.getAudioFile();
			LogHelper.d("音频文件路劲" + audioFile.getAbsolutePath());
		}

		HttpTool.UploadFile(audioFile.getAbsolutePath(),
				new RequestCallBack<String>() {

			
					@Override
					public void onSuccess(ResponseInfo<String> arg0)
					{
						LogHelper.e(arg0.result + "");
						JSONObject jo;
						try
						{
							// The response is a JSON array, and its first element counts as
							// success only when its "name" is "file". A JSON error is logged
							// without any toast, and the note stays unattached.
							jo = new JSONArray(arg0.result).getJSONObject(0);
							if (jo.optString("name").equals("file"))
							{
								audioID = jo.optString("id");
								iv_delete.setVisibility(View.VISIBLE);
								ll_sound.setVisibility(View.VISIBLE);
								tv_time.setText((int) soundTime + "'");
								showTost("添加成功");
								isHaveAudio = true;
							} else
								showTost("添加失败");
						} catch (JSONException e)
						{
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException arg0, String arg1)
					{
						LogHelper.e(arg1);
						showTost("网络异常");
					}
				});
	}

	
	// 提交图片
		private void uploadPicture(final Bitmap photo, String filePath) {
			// A progress dialog is shown here, and both callbacks dismiss it.
			showDialog();
			
			HttpTool.UploadFile(filePath, new RequestCallBack<String>(){

				@Override
				public void onSuccess(ResponseInfo<String> arg0){
					DismissDialog();
					LogHelper.e("onSuccess=" + arg0.result+"  "+arg0.toString());
					boolean success = false;
					try {
						// headImageid is overwritten even when "success" is false. If the response
						// cannot be parsed, success stays false and no slot changes.
						JSONObject obj = new JSONArray(arg0.result).getJSONObject(0);
						headImageid = obj.optString("id");
						headImageUrl = obj.optString("url");
						success = obj.optBoolean("success");

					} catch (Exception e1) {
						e1.printStackTrace();
					}
					
					if(success)
					{
						// CUR_TYPE is read when the response arrives, so the slot tapped last
						// receives the bitmap and id.
						switch (CUR_TYPE)
						{
						case 0:
							iv_ps_left.setImageBitmap(photo);
							setdelete(iv_ps_left,iv_dele_left);
							
							imgUrl1=headImageid;
							break;
						case 1:
							iv_ps_middle.setImageBitmap(photo);
							setdelete(iv_ps_middle,iv_dele_middle);
							
							imgUrl2=headImageid;
							break;
						case 2:
							iv_ps_right.setImageBitmap(photo);
							setdelete(iv_ps_right,iv_dele_right);
							
							imgUrl3=headImageid;
							
							break;
						}
					}

				}

				@Override
				public void onFailure(HttpException error, String msg)
				{
					DismissDialog();
						LogHelper.e("onFailure="+msg);
				}});
			
			
	}

	/**
	 * 删除按钮的显示和隐藏
	 * 
	 * @param view
	 * @param deleView
	 */
	private void setdelete(final ImageView view, final ImageView deleView)
	{
		// Deleting resets the picture, hides the delete icon and clears the slot's image id, so the
		// photo is not sent.
		deleView.setVisibility(View.VISIBLE);
		// Each call replaces the delete icon's previous listener for that slot.
		deleView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				deleView.setVisibility(View.GONE);
				view.setImageResource(R.drawable.camera);
				// The slot is matched by reference. Any view other than the left or middle one
				// clears the third id.
				if (view == iv_ps_left)
					imgUrl1 = null;
				else if (view == iv_ps_middle)
					imgUrl2 = null;
				else
					imgUrl3 = null;
			}
		});
	}

	@Override
	protected void loadInitData()
	{

	}

	@Override
	protected void setUI()
	{

	}

	private void toSendNow()
	{
		// Checks run in order, and the first failure shows its message and stops submission.
		// Example: with audio attached, an empty note passes, while a 201-character note fails the
		// length check.
		if(TextUtils.isEmpty(et_name_send.getText().toString()))
			showTost("发货人不能为空");
		else if(!StringTool.matePhoneNumber(et_phone_send.getText().toString()))
			showTost("请输入正确的发货人电话号码");
		else if(TextUtils.isEmpty(et_get_name.getText().toString()))
			showTost("收货人不能为空");
		else if(!StringTool.matePhoneNumber(et_phone_get.getText().toString()))
			showTost("请输入正确的收货人电话号码");
		else if(getOrderTimeIdx==-1)
			showTost("请选择完成时间");
		else if(!isHaveAudio&&TextUtils.isEmpty(et_notice.getText().toString()))
			showTost("请添加语音说明或200个字符以内的文字说明");
		else if(et_notice.getText().length()>200)
			showTost("请输入200个字符以内的文字说明");
		else
		{
			showDialog();
			
			// The publisher id comes from the user held by CommLayout.
			UserInfoMode userMode=CommLayout.getInstance().getUser();
			
			HashMap<String, String> params=new HashMap<>();
			//发货第一页
			params.put("title", StringTool.getUTF8(toSendFirstMode.getOrdertitle()));
			params.put("goodsTypeCode", toSendFirstMode.getGoodsid());
			params.put("goodsName", StringTool.getUTF8(toSendFirstMode.getGoodsname()));
			params.put("pickTime", toSendFirstMode.getGetGoosTime());
			params.put("goodsPrice", goodsPrice+"");
			
			//第二页
			params.put("hopeSendTime", timeValue);
			params.put("publishAreaId", toSendFirstMode.getGoodsstartid());  
			params.put("receiverAreaId", toSendFirstMode.getGoodsendid());
			params.put("publishStreet", StringTool.getUTF8(toSendFirstMode.getGoodsstartaddress()));
			params.put("receiverStreet", StringTool.getUTF8(toSendFirstMode.getGoodsgetaddress()));
			params.put("reward", runPrice+"");
			
			//固定参数
			params.put("publisherId", userMode.getId()+"");
			
			params.put("receiverName", StringTool.getUTF8(et_get_name.getText().toString()));
			params.put("publisherPhone", et_phone_send.getText().toString());
			// "score" and "distance" are fixed values, 20 and 0.
			params.put("score", "20");
			params.put("detail", StringTool.getUTF8(et_notice.getText().toString()));
			params.put("receiverPhone", et_phone_get.getText().toString());
			//可能传空
			params.put("img1Url", imgUrl1);
			params.put("img2Url", imgUrl2);
			params.put("img3Url", imgUrl3);
			params.put("audioUrl", audioID);
			// soundTime is sent even without audio: it is 0 after a deletion, or the last recorded
			// length if a recording was never confirmed.
			params.put("audioTime", soundTime+"");
			params.put("weight", toSendFirstMode.getGoodsweight()+"");
			params.put("distance", "0");
			params.put("isOverVolume", toSendFirstMode.getIsOverVolume());
			
			HttpTool.volleyPost(HttpPath.toSendNow+"?", params, new OnSucNetCallback<String>()
			{

				@Override
				public void onSuc(String t)
				{
					DismissDialog();
					LogHelper.i(t);
					try
					{
						// A missing "success" key throws a JSONException, which is logged. The
						// progress dialog is already closed by then, and no message is shown.
						boolean success=new JSONObject(t).getBoolean("success");
						if(success)
						{
							// On success this page closes, XActivityManager's finish is called,
							// and the main tab is started from ct.
							Intent it=new Intent(ct,MainTabActivity.class);
							finishActivity();
							XActivityManager.getInstance().finish();
							IntentTool.startActivity(ct, it);
						}
						else
							showTost("网络异常,请稍后重试");
					} catch (JSONException e)
					{
						e.printStackTrace();
					}

				}

				@Override
				public void OnFail(VolleyError ve)
				{
					// A failed request only closes the progress dialog, so the form stays as
					// filled in and can be submitted again.
					DismissDialog();
				}
			},false,true);
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 是否放弃编辑
			DialogHelper.getDialogWithBtnDialog(ct, "", "是否放弃编辑", null,
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							finishActivity();
						}
					}).show();
			return true;
		}
		// Back asks before leaving instead of closing the page; other keys go to the default
		// handling.
		return super.onKeyDown(keyCode, event);
	}

}
