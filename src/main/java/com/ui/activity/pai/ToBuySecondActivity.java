/*
 * Second step of a "buy for me" order form. It collects the receiver's name, phone and address, a
 * completion time, a reward from a round slider, and either a text note or an uploaded voice
 * recording, then posts them with the title and goods fields carried in from the first step.
 * initView reads the first step's ToBuyFirstMode, and initUI prefills the last used address, loads
 * the time options and wires every listener. A recording goes from the audio dialog through
 * AudioHelper to HttpTool.UploadFile. A successful upload fills audioID and isHaveAudio, which
 * toBuyNow later reads to decide whether a text note is required. A successful submit finishes
 * this screen and calls XActivityManager's finish; the title back arrow and the hardware back key
 * both ask for confirmation before leaving.
 */
package com.ui.activity.pai;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.BaseListMode;
import com.school.mode.ToBuyFirstMode;
import com.school.mode.UserInfoMode;
import com.prirolix.AudioHelper;
import com.prirolix.MusicCallBack;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.widgets.MyScrollView;
import com.ui.activity.base.widgets.RoundButtonView;
import com.ui.activity.login.WebViewActivity;
import com.ui.base.activity.widgets.AudioCallBack;
import com.ui.base.activity.widgets.DialogHelper;
import com.util.CommLayout;
import com.util.Const;
import com.util.FileTool;
import com.util.IntentTool;
import com.util.LogHelper;
import com.util.SharedPreferencesTool;
import com.util.StringTool;
import com.util.ViewTool;
import com.util.XActivityManager;
import com.xhttp.OnSucNetCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in fields shared between the listeners created in initUI and the submit in
 * toBuyNow, so every listener sees the latest values at click time.
 */
public class ToBuySecondActivity extends BaseFragmentActivity {

    /**
     * Looked up by findViewById in initUI, not injected, and handed to roundbutton as its disTouch
     * view.
     */
    MyScrollView ms;

    //收货人名字
    @ViewInject(R.id.et_get_name)
    EditText et_get_name;
    //收货人电话
    @ViewInject(R.id.et_phone_send)
    EditText et_phone_send;
    //收货人手机
    @ViewInject(R.id.et_phone_get)
    EditText et_phone_get;
    //收货人地址
    @ViewInject(R.id.et_address)
    EditText et_address;
    //完成时间
    @ViewInject(R.id.rl_finishtime)
    View rl_finishtime;
    //完成时间文本
    @ViewInject(R.id.tv_finishtime)

    TextView tv_finishtime;
    //注意事项
    @ViewInject(R.id.et_notice)
    EditText et_notice;
    //语音
    @ViewInject(R.id.iv_voice)
    ImageView iv_voice;
    /**
     * Playback row, hidden at start and after a delete, and shown only when an upload succeeds;
     * clicking it plays audioFile.
     */
    @ViewInject(R.id.ll_sound)
    View ll_sound;
    @ViewInject(R.id.iv_finishtime)
    ImageView iv_finishtime;
    /**
     * Shows the recording length after a successful upload, truncated to an int and followed by an
     * apostrophe.
     */
    @ViewInject(R.id.tv_time)
    TextView tv_time;
    //语音功能
    AudioHelper audioHelper;
    // 声音波形窗口
    AlertDialog audioDialog;
    /**
     * Length reported by the audio dialog when the press is released. The dialog's confirm rejects
     * values of 1 or less, a delete resets it to 0, and toBuyNow sends it as audioTime.
     */
    long soundTime;
    /**
     * Null until taken from AudioHelper.getAudioFile(); a delete clears it, so the next playback
     * or upload fetches it from the helper again.
     */
    File audioFile;

    /**
     * 时限Dialog
     */
    Dialog timeDialog;
    /**
     * 完成时间选择
     */
    private AdapterView.OnItemClickListener timeListener;
    /**
     * Position in timeList chosen in the time dialog; it starts at 0, so the first entry's value
     * is sent if the user never picks a time.
     */
    private int getOrderTimeIdx = 0;
    /**
     * index对应的时间集合
     */
    private ArrayList<BaseListMode> timeList;

    /**
     * Opens the rules page in WebViewActivity.
     */
    @ViewInject(R.id.rl_forbidden)
    View rl_forbidden;
    //送出按钮
    @ViewInject(R.id.btn_sendnow)
    Button btn_sendnow;
    //阅量赏金
    @ViewInject(R.id.tv_rmb)
    TextView tv_rmb;
    // 阅量
    @ViewInject(R.id.roundbutton)
    RoundButtonView roundbutton;
    /**
     * 阅量
     */
    private int totalValue;
    /**
     * Shown together with ll_sound after an upload succeeds and hidden again by its own click.
     */
    @ViewInject(R.id.iv_delete)
    ImageView iv_delete;
    /**
     * 判断是否添加语音
     */
    private boolean isHaveAudio = false;
    /**
     * 这里值代表阅量
     */
    private int defaultValue = 0;
    /**
     * 音频ID
     */
    private String audioID = "";
    /**
     * Address saved under "share_address_buy" at the last submit attempt, used here to prefill
     * et_address.
     */
    private String default_address = "";

    /****************************Activity生命周期*************************/
    @Override
    protected boolean intentData() {
        // No intent checks happen here; the extra is read in initView instead.
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tobuy_second);

        // The activity must be started with a Serializable ToBuyFirstMode under "tobuyfirstmode";
        // toBuyNow reads its title, goods type code and goods name.
        tobuyfirstmode = (ToBuyFirstMode) getIntent().getExtras().getSerializable("tobuyfirstmode");
    }


    private ToBuyFirstMode tobuyfirstmode = null;


    @Override
    protected void initUI() {
        default_address = SharedPreferencesTool.getSharedPreferences(ct, "share_address_buy", "");
        if (!TextUtils.isEmpty(default_address)) {
            et_address.setText("" + default_address);
        }
        // The same list backs both the dialog rows and the value sent as hopeArrivetime, so a row
        // position from the dialog indexes straight into it.
        timeList = (ArrayList<BaseListMode>) Const.getDataList(ct, Const.TYPE_TIME);
        timeListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // arg2 is the clicked row position; it is used as the index into timeList.
                getOrderTimeIdx = arg2;
                tv_finishtime.setText(timeList.get(arg2).getName());
                // timeDialog is rebuilt on every click of rl_finishtime, so this dismisses the
                // dialog most recently shown.
                timeDialog.dismiss();
            }
        };

        // Stays hidden until an upload succeeds.
        ll_sound.setVisibility(View.GONE);
        //初始化语音功能
        audioHelper = new AudioHelper(ct);
        // The title back arrow gives the same discard confirmation as the hardware back key in
        // onKeyDown.
        ViewTool.setTitileInfo(ToBuySecondActivity.this, "我要代买", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                DialogHelper.getDialogWithBtnDialog(ct, "", "是否放弃编辑", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishActivity();
                    }
                }).show();
            }
        }, R.id.tv_title, R.id.iv_back);
        ms = (MyScrollView) findViewById(R.id.ms);
        // 赏金值
        tv_rmb.setText("￥ " + defaultValue);
        totalValue = defaultValue;
        //调整阅量的滑动区域
        roundbutton.bringToFront();
        // 添加disTouch
        roundbutton.setDisTouchView(ms);
        roundbutton.setCallback(new RoundButtonView.RoundValueCallback() {
            @Override
            public void onCallback(float value) {
                LogHelper.e(">>>" + value);

                // The reward sent is the slider value truncated, and the label shows the same: 12.7
                // gives totalValue 12 and shows "￥ 12元".
                totalValue = defaultValue + (int) value;
                tv_rmb.setText("￥ " + (int) value + "元");

            }
        });
        rl_finishtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A new dialog is created on each click rather than reused.
                timeDialog = DialogHelper.getListViewDialog(ct, timeList, timeListener);
                timeDialog.show();
            }
        });
        // Recording, deleting and playback are only wired up when external storage exists; the send
        // button and the rules page always are.
        if (!FileTool.isSDExist()) {
            showTost("没有SD卡,无法初始化语音功能");
        } else {
            // 添加录音
            iv_voice.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Arguments in order: a play listener for the current recording, the inflater,
                    // whether a recording exists (evaluated when the dialog opens), press and
                    // release callbacks that start and stop recording, and the confirm listener.
                    audioDialog = DialogHelper.getAudioDialog(ct, new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // Replaces audioFile with the helper's current file before each play,
                            // so the newest recording is heard.
                            audioFile = audioHelper.getAudioFile();
                            audioHelper.playMicFile(audioFile, new MusicCallBack() {
                                //文件播放完成的监听
                                @Override
                                public void onMusicCompletion(MediaPlayer mp) {

                                }
                            });
                        }
                    }, inflater, recorderIsExsits(), new AudioCallBack() {

                        @Override
                        public void onUpPress(long time) {
                            try {
                                // If stop throws, the assignment below is skipped and soundTime
                                // keeps its earlier value.
                                audioHelper.stop();
                                soundTime = time;
                            } catch (Exception e) {

                            }

                        }

                        @Override
                        public void onPress() {
                            audioHelper.start();
                        }
                    }, new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // Example: after a delete soundTime is 0, so confirm shows the
                            // too-short toast and keeps the dialog open until a new press and
                            // release sets a longer time.
                            if (soundTime <= 1) {
                                showTost("说话时间太短");
                            } else {
                                audioDialog.dismiss();
                                // The dialog is closed before the upload starts; the result
                                // arrives later in the upload callbacks.
                                upLoadAudio();
                            }
                        }
                    });
                    audioDialog.show();
                }
            });
            //删除录音
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Clears the local file, the uploaded id and the time and hides the playback
                    // row; isHaveAudio false means a text note is required again.
                    audioFile = null;
                    audioID = "";
                    soundTime = 0;
                    ll_sound.setVisibility(View.GONE);
                    iv_delete.setVisibility(View.GONE);
                    isHaveAudio = false;
                }
            });

            //播放音频
            ll_sound.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Falls back to the helper's file so a recording can be played even if nothing
                    // has set audioFile yet.
                    if (audioFile == null) {
                        audioFile = audioHelper.getAudioFile();
                        if (audioFile == null) {
                            showTost("暂无录音记录");
                            return;
                        }
                    }

                    audioHelper.playMicFile(audioFile,
                            new MusicCallBack() {
                                // 文件播放完成的监听
                                @Override
                                public void onMusicCompletion(MediaPlayer mp) {

                                }
                            });

                }
            });
        }
        btn_sendnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Every validation and the request itself happen in toBuyNow.
                toBuyNow();
            }
        });
        rl_forbidden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens HttpPath.forbidden in WebViewActivity with a vertical transition
                // animation.
                Intent it = new Intent(ct, WebViewActivity.class);
                it.putExtra("url", HttpPath.forbidden);
                IntentTool.startActivity(ct, it);
                activitySwitch(R.anim.activity_open_anim_y, R.anim.activity_close_anim_y);
            }
        });
    }

    /**
     * 判断是否存在录音
     */
    private boolean recorderIsExsits() {
        // audioFile is set by a play in the dialog, by playback, or by an upload, and a delete
        // clears it, so the result tracks those steps.
        if (audioFile == null)
            return false;
        return true;
    }

    @Override
    protected void loadInitData() {
    }

    @Override
    protected void setUI() {

    }


    /**
     * 上传音频文件
     */
    private void upLoadAudio() {
        // The upload uses the helper's current file when nothing has been set yet.
        if (audioFile == null) {
            audioFile = audioHelper.getAudioFile();
            LogHelper.d("音频文件路劲" + audioFile.getAbsolutePath());
        }
        // The response is read as a JSON array; only a first element with name "file" counts as
        // success, and its id becomes audioID.
        HttpTool.UploadFile(
                audioFile.getAbsolutePath(), new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        LogHelper.e("" + arg0.result);
                        try {
                            // If parsing fails, only the stack trace is printed: no toast is shown
                            // and the audio state stays unchanged.
                            JSONObject jo = new JSONArray(arg0.result).getJSONObject(0);
                            if (jo.optString("name").equals("file")) {
                                audioID = jo.optString("id");
                                iv_delete.setVisibility(View.VISIBLE);
                                ll_sound.setVisibility(View.VISIBLE);
                                tv_time.setText((int) soundTime + "\'");
                                showTost("添加成功");
                                // With this flag true, toBuyNow accepts an empty text note.
                                isHaveAudio = true;
                            } else {
                                showTost("添加失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        LogHelper.e(arg1);
                        // On failure, audioID and isHaveAudio keep their previous values.
                        showTost("网络异常");
                    }
                });
    }

    /**
     * 校验输入并提交代买订单
     */
    private void toBuyNow() {
        // Checks run in a fixed order, and the first failure shows a toast with no request sent:
        // name 1 to 6 characters, phone at least 11 characters and accepted by
        // StringTool.matePhoneNumber, address non-empty, audio or a note, note at most 200
        // characters. Example: a valid name with a 10-digit phone gets the enter-phone toast
        // before the pattern check runs.
        HashMap<String, String> params = new HashMap<String, String>();
        String receiverName = et_get_name.getText().toString();
        String receiverPhoneNum = et_phone_get.getText().toString();
        String receiverAddress = et_address.getText().toString();
        String orderInfo = et_notice.getText().toString();
        if (receiverName != null && receiverName.length() > 0 && receiverName.length() <= 6) {
            if (receiverPhoneNum != null && receiverPhoneNum.length() >= 11) {
                if (!StringTool.matePhoneNumber("" + receiverPhoneNum)) {
                    showTost("请输入正确的收货人电话号码");
                } else if (receiverAddress != null && receiverAddress.length() > 0) {
                    // With audio present, an empty note passes; a note over 200 characters is
                    // still rejected even when audio exists.
                    if (!isHaveAudio && TextUtils.isEmpty(orderInfo)) {
                        showTost("请添加语音说明或200字以内的文字说明");
                    } else if (orderInfo.length() > 200) {
                        Toast.makeText(ct, "请输入200字以内的重要说明", Toast.LENGTH_SHORT).show();
                    } else {
                        // The address is saved before the request is sent, so it is prefilled next
                        // time even if the submit fails.
                        SharedPreferencesTool.setEditor(ct, "share_address_buy", receiverAddress);
                        // The progress dialog opened here is closed in both onSuc and OnFail.
                        showDialog();
                        //地址，任务标题，任务描述
                        UserInfoMode userMode = CommLayout.getInstance().getUser();
                        // Free-text fields go through getUTF8; ids, phone numbers, reward, score
                        // and audio fields are sent as they are.
                        params.put("title", getUTF8(tobuyfirstmode.getOrdertitle()));//任务标题
                        params.put("goodsTypeCode", tobuyfirstmode.getGoostypeid());//物品类型代码
                        params.put("goodsName", getUTF8(tobuyfirstmode.getGoodsname()));//物品名字
                        // The value, not the display name, of the chosen time entry.
                        params.put("hopeArrivetime", timeList.get(getOrderTimeIdx).getValue());
                        //  hopeArrivetime 期望送到时间
                        params.put("receiverAreaId", "269");//地区ID
                        params.put("receiverStreet", getUTF8(receiverAddress));// 收货人所在街道地址
                        //reward: 赏金
                        params.put("reward", totalValue + "");// 赏金，阅量
                        params.put("receiverName", "" + getUTF8(receiverName));//收件人姓名
                        params.put("publisherId", "" + userMode.getId());//发布人ID
                        // The publisher phone is read from shared preferences key "username.txt",
                        // falling back to "-1".
                        params.put("publisherPhone", SharedPreferencesTool.getSharedPreferences(ct, "username.txt", "-1"));//发布人电话号码
                        params.put("score", "20");// 信用分, 发布任务的时候，发布者用作抵押的信用分
                        params.put("detail", getUTF8(orderInfo + ""));//订单说明
                        params.put("receiverPhone", receiverPhoneNum + "");//收货人联系电话
                        LogHelper.e("收货人电话:" + receiverPhoneNum);
                        // Empty when no recording was uploaded or it was deleted; audioTime is
                        // then 0 after a delete.
                        params.put("audioUrl", "" + audioID);//录音文件ID
                        params.put("audioTime", "" + soundTime);//录音时间
                        HttpTool.volleyPost(HttpPath.toBuyNow + "?", params, new OnSucNetCallback<String>() {
                            @Override
                            public void onSuc(String t) {
                                DismissDialog();
                                LogHelper.i(t);
                                try {
                                    JSONObject JS = new JSONObject(t);
                                    // The server's message is shown both on success and on
                                    // refusal; on success this screen closes and
                                    // XActivityManager's finish is also called.
                                    if (JS.getBoolean("success")) {
                                        showTost(JS.getString("message"));
                                        finishActivity();
                                        XActivityManager.getInstance().finish();
                                    } else {
                                        showTost(JS.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    showTost("网络异常");
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void OnFail(VolleyError ve) {
                                // On a network failure only the progress dialog is closed; no
                                // toast is shown here.
                                DismissDialog();
                            }
                        }, false, true);
                    }
                } else {
                    Toast.makeText(ct, "请输入收货人地址", Toast.LENGTH_SHORT).show();
                }


            } else {
                Toast.makeText(ct, "请输入收货人电话", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(ct, "请输入6个字以内的收货人名字", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * URL-encodes text as UTF-8 form data; for example "a b&c" becomes "a+b%26c". If the encoding
     * is reported unsupported, it returns an empty string.
     */
    String getUTF8(String str) {
        String utf = "";
        try {
            utf = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return utf;

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks before leaving and is consumed; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same confirmation as the title back arrow; the key is consumed whether or not the
            // user confirms.
            DialogHelper.getDialogWithBtnDialog(ct, "", "是否放弃编辑", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishActivity();
                }
            }).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
